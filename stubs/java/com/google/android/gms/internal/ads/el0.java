/*
 * Stand-in for com.google.android.gms.internal.ads.el0, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.gms.internal.ads;

public class el0 {
    public el0() {}
    public el0(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5) {}
    public <T> T f() { throw new UnsupportedOperationException("el0.f"); }
}
