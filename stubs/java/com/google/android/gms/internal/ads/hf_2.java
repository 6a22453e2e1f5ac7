/*
 * Stand-in for com.google.android.gms.internal.ads.hf_2, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.gms.internal.ads;

public class hf_2 {
    public String A;
    public String B;
    public hf_2() {}
    public hf_2(Object a0, Object a1, Object a2) {}
}
