/*
 * Stand-in for com.google.android.gms.internal.ads.si1, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.gms.internal.ads;

public class si1 {
    public si1() {}
    public <T> T a() { throw new UnsupportedOperationException("si1.a"); }
    public <T> T b(Object a0) { throw new UnsupportedOperationException("si1.b"); }
    public <T> T c(Object a0) { throw new UnsupportedOperationException("si1.c"); }
}
