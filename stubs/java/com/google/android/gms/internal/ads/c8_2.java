/*
 * Stand-in for com.google.android.gms.internal.ads.c8_2, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.gms.internal.ads;

public class c8_2 {
    public c8_2() {}
    public <T> T e0() { throw new UnsupportedOperationException("c8_2.e0"); }
    public <T> T f0() { throw new UnsupportedOperationException("c8_2.f0"); }
    public <T> T g0() { throw new UnsupportedOperationException("c8_2.g0"); }
    public int h0() { throw new UnsupportedOperationException("c8_2.h0"); }
    public <T> T r0() { throw new UnsupportedOperationException("c8_2.r0"); }
    public <T> T s0() { throw new UnsupportedOperationException("c8_2.s0"); }
    public <T> T t0() { throw new UnsupportedOperationException("c8_2.t0"); }
}
