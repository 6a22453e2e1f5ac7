/*
 * Stand-in for com.google.android.gms.internal.ads.ra1, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.gms.internal.ads;

public class ra1 extends sb1 {
    public ra1() {}
    public <T> T v() { throw new UnsupportedOperationException("ra1.v"); }
    public static <T> T x(Object a0, Object a1) { throw new UnsupportedOperationException("ra1.x"); }
}
