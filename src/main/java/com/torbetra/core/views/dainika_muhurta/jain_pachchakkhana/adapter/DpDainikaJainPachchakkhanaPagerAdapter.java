/*
 * Creates the per-day Jain Pachchakkhana holder fragments for the pager, passing each one the
 * shared calendar state, the date for its page and its position, and then delegating the rest of
 * creation to the base adapter.
 */
package com.torbetra.core.views.dainika_muhurta.jain_pachchakkhana.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.torbetra.core.views.common.adapter.DpRecycleViewsDailyPagerAdapter;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.dainika_muhurta.jain_pachchakkhana.fragment.DpDainikaJainPachchakkhanaHolder;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.date.CalendarState;

public class DpDainikaJainPachchakkhanaPagerAdapter extends DpRecycleViewsDailyPagerAdapter {
    public DpDainikaJainPachchakkhanaPagerAdapter(DpPagerFragment fragmentHolder,
                                                  CalendarState drikAstroAppContext,
                                                  Context appContext) {
        super(fragmentHolder, drikAstroAppContext, appContext);
    }

    @Override
    public Fragment createFragment(int position) {
        // The page's date is computed from the pager position, with Calendar.DATE given as the
        // calendar field.
        GregorianCalendar pageCalendarDate =
                getPageGregorianCalendar(position, Calendar.DATE);

        // The holder is assigned to mHolderFragment before super.createFragment is called, so the
        // base call sees this page's holder in that field.
        mHolderFragment =
                DpDainikaJainPachchakkhanaHolder.newInstance(
                        mAppContext,
                        pageCalendarDate,
                        position);

        return super.createFragment(position);
    }
}
