/*
 * Stand-in for com.google.android.gms.internal.ads.ob0, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.gms.internal.ads;

public class ob0 {
    public ob0() {}
    public static <T> T v(Object a0) { throw new UnsupportedOperationException("ob0.v"); }
    public static <T> T x(Object a0) { throw new UnsupportedOperationException("ob0.x"); }
    public static <T> T z(Object a0) { throw new UnsupportedOperationException("ob0.z"); }
}
