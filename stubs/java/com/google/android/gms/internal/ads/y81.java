/*
 * Stand-in for com.google.android.gms.internal.ads.y81, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.gms.internal.ads;

public class y81 extends sb1 {
    public y81() {}
    public c91 A() { throw new UnsupportedOperationException("y81.A"); }
    public <T> T v() { throw new UnsupportedOperationException("y81.v"); }
    public static <T> T y(Object a0, Object a1) { throw new UnsupportedOperationException("y81.y"); }
    public <T> T z() { throw new UnsupportedOperationException("y81.z"); }
}
