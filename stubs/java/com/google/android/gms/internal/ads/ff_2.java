/*
 * Stand-in for com.google.android.gms.internal.ads.ff_2, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.gms.internal.ads;

public class ff_2 {
    public static ff_2 a;
    public ff_2() {}
    public <T> T a(Object a0, Object a1) { throw new UnsupportedOperationException("ff_2.a"); }
}
