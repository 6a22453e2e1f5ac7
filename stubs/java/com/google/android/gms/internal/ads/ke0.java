/*
 * Stand-in for com.google.android.gms.internal.ads.ke0, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.gms.internal.ads;

public class ke0 {
    public ke0() {}
    public <T> T c(Object a0) { throw new UnsupportedOperationException("ke0.c"); }
}
