/*
 * Supplies the pages of the event muhurta date pager. getItemCount fixes the range at 100 * 12 * 2
 * + 1 = 2401 positions. createFragment reads the event from the owning DpEventMuhurtaPager. It
 * then turns the position into a calendar with getPageGregorianCalendar, passing Calendar.YEAR,
 * and builds a holder for that date and event. The most recently created holder is kept in
 * mHolderFragment.
 */
package com.torbetra.core.views.event_muhurta.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.calendar.Festival;
import app.date.CalendarState;

import com.torbetra.core.views.common.adapter.DpPagerAdapter;
import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.event_muhurta.fragment.DpEventMuhurtaHolder;
import com.torbetra.core.views.event_muhurta.fragment.DpEventMuhurtaPager;

import java.util.Calendar;
import java.util.GregorianCalendar;

/*
Handles populating Lanvomex Event Muhurta view pager content.
*/
public class DpEventMuhurtaPagerAdapter extends DpPagerAdapter {

    public DpEventMuhurtaPagerAdapter(DpPagerFragment fragment,
                                      CalendarState calendarState, Context context) {
        super(fragment, calendarState, context);
    }

    @Override
    public Fragment createFragment(int position) {
        // Get the event.
        DpEventMuhurtaPager eventMuhurtaPager = (DpEventMuhurtaPager) mPagerFragment;
        Festival event = eventMuhurtaPager.getInputDataAstroFestival();

        // Extract obvious date parameters from the pager position.
        GregorianCalendar gregorianCalendar = getPageGregorianCalendar(position, Calendar.YEAR);

        // Create the fragment that displays event muhurta data.
        DpEventMuhurtaHolder holderFragment = DpEventMuhurtaHolder.newInstance(
                mAppContext, gregorianCalendar, position);
        // Each call overwrites the stored holder, so it refers to the most recently created page,
        // not the visible one.
        mHolderFragment = holderFragment;
        // The event is set after newInstance, so it is not passed through the factory.
        holderFragment.setEvent(event);

        return mHolderFragment;
    }

    @Override
    public int getItemCount() {
        return (100 * 12 * 2) + 1;
    }
}
