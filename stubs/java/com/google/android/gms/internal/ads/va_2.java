/*
 * Stand-in for com.google.android.gms.internal.ads.va_2, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.gms.internal.ads;

public class va_2 {
    public va_2() {}
    public static <T> T b(Object a0) { throw new UnsupportedOperationException("va_2.b"); }
    public static <T> T e(Object a0, Object a1) { throw new UnsupportedOperationException("va_2.e"); }
}
