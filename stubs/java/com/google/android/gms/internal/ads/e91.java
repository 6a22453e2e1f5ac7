/*
 * Stand-in for com.google.android.gms.internal.ads.e91, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.gms.internal.ads;

public class e91 extends sb1 {
    public e91() {}
    public <T> T v() { throw new UnsupportedOperationException("e91.v"); }
    public static <T> T x(Object a0, Object a1) { throw new UnsupportedOperationException("e91.x"); }
    public c91 y() { throw new UnsupportedOperationException("e91.y"); }
    public c91 z() { throw new UnsupportedOperationException("e91.z"); }
}
