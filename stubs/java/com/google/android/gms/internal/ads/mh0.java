/*
 * Stand-in for com.google.android.gms.internal.ads.mh0, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.gms.internal.ads;

public class mh0 {
    public mh0() {}
    public <T> T a(Object a0, Object a1) { throw new UnsupportedOperationException("mh0.a"); }
    public boolean b(Object a0, Object a1) { throw new UnsupportedOperationException("mh0.b"); }
}
