/*
 * Pages through Panchanga grids by building one grid holder fragment per page position. The grid
 * format setting picks the vertical holder or the horizontal holder, and the page's calendar comes
 * from getPageGregorianCalendar for that position. The chosen fragment is stored in
 * mHolderFragment before the base adapter's createFragment is called.
 */
package com.torbetra.core.views.grid.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.torbetra.core.views.common.adapter.DpPagerAdapter;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.grid.fragment.DpHorizontalGridHolder;
import com.torbetra.core.views.grid.fragment.DpVerticalGridHolder;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.date.CalendarState;

/*
    Class description:
        Virtual paging adapter that holds fragment to display Panchanga grids swiping left
        and right.
*/
public class DpGridPagerAdapter extends DpPagerAdapter {

    public DpGridPagerAdapter(DpPagerFragment containerFragment, CalendarState calendarState,
                              Context activityContext) {
        super(containerFragment, calendarState, activityContext);
    }

    @Override
    public Fragment createFragment(int position) {

        /* Determine appropriate grid holder fragment based on format preference. */
        String gridFormatPreference = mSettings.getGridFormat();
        // Gets the calendar for this page position, passing Calendar.MONTH as the field.
        GregorianCalendar fragmentGregorianCalendar = getPageGregorianCalendar(position, Calendar.MONTH);
        // The match ignores case, so "Vertical" also selects the vertical holder. Any other value,
        // including an empty string, gives the horizontal holder.
        if(gridFormatPreference.equalsIgnoreCase("vertical")) {
            mHolderFragment = DpVerticalGridHolder.newInstance(
                                mAppContext, fragmentGregorianCalendar, position);
        } else {
            mHolderFragment = DpHorizontalGridHolder.newInstance(
                                mAppContext, fragmentGregorianCalendar, position);
        }

        // mHolderFragment is assigned just above, so it is in place when the base method runs.
        return super.createFragment(position);
    }

    @Override
    public int getItemCount() {
        // A fixed count of 2401 pages, so positions run from 0 to 2400.
        return 2401;
    }
}
