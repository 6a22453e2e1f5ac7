/*
 * Stand-in for com.google.android.gms.internal.ads.rn0, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.gms.internal.ads;

public class rn0 {
    public rn0() {}
    public <T> T a(Object a0) { throw new UnsupportedOperationException("rn0.a"); }
}
