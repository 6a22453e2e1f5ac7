/*
 * Stand-in for com.google.android.gms.internal.ads.at0, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.gms.internal.ads;

public class at0 {
    public at0() {}
    public <T> T f() { throw new UnsupportedOperationException("at0.f"); }
    public <T> T i0(Object a0) { throw new UnsupportedOperationException("at0.i0"); }
    public <T> T l() { throw new UnsupportedOperationException("at0.l"); }
}
