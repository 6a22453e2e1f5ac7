/*
 * Stand-in for com.google.android.gms.internal.ads.va1, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.gms.internal.ads;

public class va1 extends sb1 {
    public va1() {}
    public <T> T v() { throw new UnsupportedOperationException("va1.v"); }
    public static <T> T x(Object a0, Object a1) { throw new UnsupportedOperationException("va1.x"); }
    public ta1 y() { throw new UnsupportedOperationException("va1.y"); }
}
