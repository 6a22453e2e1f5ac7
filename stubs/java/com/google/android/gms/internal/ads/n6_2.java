/*
 * Stand-in for com.google.android.gms.internal.ads.n6_2, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.gms.internal.ads;

public interface n6_2 {
    void g(p6_2 value);
}
