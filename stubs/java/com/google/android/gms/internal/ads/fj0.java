/*
 * Stand-in for com.google.android.gms.internal.ads.fj0, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.gms.internal.ads;

public class fj0 {
    public fj0() {}
    public <T> T b(Object a0, Object a1, Object a2, Object a3) { throw new UnsupportedOperationException("fj0.b"); }
    public <T> T e(Object a0) { throw new UnsupportedOperationException("fj0.e"); }
}
