/*
 * Stand-in for com.google.android.gms.internal.ads.q9_2, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.gms.internal.ads;

public class q9_2 {
    public android.content.Context a;
    public java.util.concurrent.ExecutorService b;
    public Object j;
    public static Object k;
    public boolean n;
    public q9_2() {}
}
