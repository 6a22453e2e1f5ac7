/*
 * Stand-in for com.google.android.material.datepicker.l_2, the Material date picker's calendar
 * fragment (MaterialCalendar, obfuscated): X is its selection-mode key, j() toggles between the
 * day grid and the year list.
 */
package com.google.android.material.datepicker;

import androidx.fragment.app.Fragment;

public class l_2 extends Fragment {
    public static int X = 0;
    public boolean showingYears;

    public void j() {
        showingYears = !showingYears;
    }
}
