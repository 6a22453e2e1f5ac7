/*
 * Stand-in for com.google.android.gms.internal.ads.pb1, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.gms.internal.ads;

public class pb1 {
    public pb1() {}
    public static <T> T a(Object a0) { throw new UnsupportedOperationException("pb1.a"); }
    public static <T> T b(Object a0) { throw new UnsupportedOperationException("pb1.b"); }
}
