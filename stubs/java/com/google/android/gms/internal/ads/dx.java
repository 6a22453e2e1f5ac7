/*
 * Stand-in for com.google.android.gms.internal.ads.dx, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.gms.internal.ads;

public class dx {
    public wh1 E;
    public vw e;
    public wh1 h;
    public wh1 i0;
    public Object j0;
    public qh1 z;
    public dx() {}
}
