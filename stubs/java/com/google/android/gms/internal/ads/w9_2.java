/*
 * Stand-in for com.google.android.gms.internal.ads.w9_2, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.gms.internal.ads;

public class w9_2 {
    public long a;
    public long b;
    public long c;
    public boolean d;
    public w9_2() {}
}
