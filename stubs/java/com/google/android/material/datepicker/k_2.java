/*
 * Stand-in for com.google.android.material.datepicker.k_2, an internal of the Google Play services / Firebase / Mobile
 * Ads libraries under the name that library code merged into the app's classes uses. Only the
 * members those classes name; the app never runs them, so a call fails plainly.
 */
package com.google.android.material.datepicker;

public class k_2 {
    /** The calendar's month list. */
    public androidx.recyclerview.widget.RecyclerView G;
    public k_2() {}
}
