package com.torbetra.core.views.common.adapter;

import android.content.Context;

import com.torbetra.core.views.common.fragment.DpPagerFragment;

import java.util.Calendar;

import app.date.CalendarState;
import app.eventres.LanvomexResources;

public abstract class DpRecycleViewsDailyPagerAdapter extends DpPagerAdapter {
    public DpRecycleViewsDailyPagerAdapter(
            DpPagerFragment fragment, CalendarState appContext, Context context) {
        super(fragment, appContext, context);
    }

    @Override
    public int getItemCount() {
        // There is one page per weekday. getPageTitle indexes WEEKDAY_SHORT_NAMES by position, so
        // that array needs entries 0 to 6.
        return 7; // Using a fixed number for weekly pages indicator
    }

    /**
     * Use weekday name to display over each fragment.
     */
    public CharSequence getPageTitle(int positionVal) {
        return LanvomexResources.weekdayNamesShort[positionVal];
    }

    /**
     * This adds days to the current first page date, so repeated calls accumulate.
     */
    @Override
    public void resetFirstPageDate(int firstDayOfWk) {
        /**
         * Offset the first page date by the given number of days.
         */
        mFirstPageDateCalendar.add(Calendar.DAY_OF_MONTH, firstDayOfWk);
    }
}
