/*
 * Stand-in for com.google.android.gms.internal.ads.ns0, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.gms.internal.ads;

public class ns0 {
    /** The request builder chain a() starts: n() adds a callback, f() builds the future. */
    public static class Chain {
        public Chain n(Object callback) { throw new UnsupportedOperationException("ns0.Chain.n"); }
        public gs0 f() { throw new UnsupportedOperationException("ns0.Chain.f"); }
    }
    public ns0() {}
    public Chain a(Object type, Object inputs) { throw new UnsupportedOperationException("ns0.a"); }
}
