/*
 * Pages through the twelve months of a year, with one DpYearlyEventsHolder per month and each page
 * titled by its Gregorian month name.
 */
package com.torbetra.core.views.event_list.hindu_events.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.torbetra.core.views.common.adapter.DpRecycleViewsYearlyPagerAdapter;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.event_list.hindu_events.fragment.DpYearlyEventsHolder;

import java.util.GregorianCalendar;

import app.date.CalendarState;

import app.eventres.LanvomexResources;

public class DpYearEventsPagerAdapter extends DpRecycleViewsYearlyPagerAdapter {

    public DpYearEventsPagerAdapter(DpPagerFragment fragment,
                                    CalendarState appContext, Context context) {
        super(fragment, appContext, context);
    }

    @Override
    public Fragment createFragment(int position) {
        // Each page's holder gets the date derived for its index and is stored in mHolderFragment
        // before the base createFragment runs.
        GregorianCalendar dateCalendar = getPageGregorianCalendar(position, 2);
        mHolderFragment = DpYearlyEventsHolder.
                newInstance(mAppContext, dateCalendar, position);
        return super.createFragment(position);
    }

    @Override
    public void resetFirstPageDate(int position) {
        // Moves the first page date forward by position years; for example, a position of 1 makes
        // it one year later.
        mFirstPageDateCalendar.add(GregorianCalendar.YEAR, position);
    }

    @Override
    public int getItemCount() {
        // Fixed at 12, so positions run from 0 to 11, matching getPageTitle's index into the month
        // names.
        return 12;
    }

    public CharSequence getPageTitle(int position) {
        // Position 0 takes the first name in the array, and each later position takes the next
        // one.
        return LanvomexResources.gregorianMonthNames[position];
    }
}
