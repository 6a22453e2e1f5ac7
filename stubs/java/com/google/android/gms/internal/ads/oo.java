/*
 * Stand-in for com.google.android.gms.internal.ads.oo, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.gms.internal.ads;

public class oo {
    public oo() {}
    public static <T> T F(Object a0, Object a1, Object a2, Object a3) { throw new UnsupportedOperationException("oo.F"); }
    public <T> T a(Object a0, Object a1, Object a2) { throw new UnsupportedOperationException("oo.a"); }
}
