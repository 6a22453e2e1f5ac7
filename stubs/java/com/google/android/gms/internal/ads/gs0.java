/*
 * Stand-in for com.google.android.gms.internal.ads.gs0, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.gms.internal.ads;

public class gs0 implements tc.a_2 {
    public gs0() {}
}
