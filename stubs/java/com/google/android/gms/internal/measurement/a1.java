/*
 * Stand-in for com.google.android.gms.internal.measurement.a1, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.gms.internal.measurement;

public class a1 {
    public a1() {}
    public a1(Object a0, Object a1, Object a2, Object a3, Object a4) {}
}
