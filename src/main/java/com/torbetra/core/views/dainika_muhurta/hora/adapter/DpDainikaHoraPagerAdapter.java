/*
 * Creates the per-day hora holder fragments for the hora pager, giving each one the shared
 * calendar state, the date computed for its page and its position. The rest of fragment creation
 * is left to the base adapter.
 */
package com.torbetra.core.views.dainika_muhurta.hora.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.torbetra.core.views.common.adapter.DpRecycleViewsDailyPagerAdapter;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.dainika_muhurta.hora.fragment.DpDainikaHoraHolder;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.date.CalendarState;

public class DpDainikaHoraPagerAdapter extends DpRecycleViewsDailyPagerAdapter {
    public DpDainikaHoraPagerAdapter(DpPagerFragment fragmentHolder,
                                     CalendarState drikAstroAppContext,
                                     Context appContext) {
        super(fragmentHolder, drikAstroAppContext, appContext);
    }

    @Override
    public Fragment createFragment(int position) {
        GregorianCalendar pageCalendarDate =
                getPageGregorianCalendar(position, Calendar.DATE);

        // The holder is stored in mHolderFragment before super.createFragment runs, so any read of
        // that field there sees this page's holder.
        mHolderFragment =
                DpDainikaHoraHolder.newInstance(
                        mAppContext,
                        pageCalendarDate,
                        position);

        return super.createFragment(position);
    }
}
