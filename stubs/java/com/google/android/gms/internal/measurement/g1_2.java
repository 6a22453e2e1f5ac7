/*
 * Stand-in for com.google.android.gms.internal.measurement.g1_2, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.gms.internal.measurement;

public class g1_2 {
    public g1_2() {}
    public <T> T b(Object a0) { throw new UnsupportedOperationException("g1_2.b"); }
}
