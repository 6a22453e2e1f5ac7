/*
 * Stand-in for com.google.android.gms.internal.measurement.d_2, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.gms.internal.measurement;

public class d_2 {
    public d_2() {}
    public <T> T s(Object a0) { throw new UnsupportedOperationException("d_2.s"); }
    public <T> T u() { throw new UnsupportedOperationException("d_2.u"); }
}
