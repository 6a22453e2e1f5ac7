/*
 * Stand-in for com.google.android.gms.internal.ads.dv0, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.gms.internal.ads;

public class dv0 implements java.util.concurrent.Callable {
    public dv0() {}
    public dv0(Object a0, Object a1) {}
    public Object call() { throw new UnsupportedOperationException("dv0.call"); }
}
