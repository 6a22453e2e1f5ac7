/*
 * Stand-in for com.google.android.gms.internal.ads.c8_2, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.gms.internal.ads;

public class c8_2 {
    public c8_2() {}
    public <T> T e0() { throw new UnsupportedOperationException("c8_2.e0"); }
    public boolean f0() { throw new UnsupportedOperationException("c8_2.f0"); }
    public boolean g0() { throw new UnsupportedOperationException("c8_2.g0"); }
    public int h0() { throw new UnsupportedOperationException("c8_2.h0"); }
    /** The obfuscated signal state r0() gives: y() whether it is set, v() its code. */
    public static class Signal {
        public boolean y() { throw new UnsupportedOperationException("c8_2.Signal.y"); }
        public int v() { throw new UnsupportedOperationException("c8_2.Signal.v"); }
    }
    public Signal r0() { throw new UnsupportedOperationException("c8_2.r0"); }
    public <T> T s0() { throw new UnsupportedOperationException("c8_2.s0"); }
    public <T> T t0() { throw new UnsupportedOperationException("c8_2.t0"); }
}
