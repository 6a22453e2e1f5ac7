/*
 * Creates the holder for each pager position in the panjika yoga pager. The page date comes from
 * the base getPageGregorianCalendar, stepping by day of month from the position. A new holder is
 * built with the app context, that date and the position, and stored in mHolderFragment. The base
 * createFragment then returns the fragment.
 */
package com.torbetra.core.views.dainika_muhurta.panjika_yoga.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.torbetra.core.views.common.adapter.DpRecycleViewsDailyPagerAdapter;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.dainika_muhurta.panjika_yoga.fragment.DpDainikaPanjikaYogaHolder;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.date.CalendarState;

public class DpDainikaPanjikaYogaPagerAdapter
    extends DpRecycleViewsDailyPagerAdapter
{
    public DpDainikaPanjikaYogaPagerAdapter(final DpPagerFragment parentFragment,
                                            final CalendarState appContext,
                                            final Context context)
    {
        // Call the root class constructor.
        super(parentFragment, appContext, context);
    }

    @Override
    public Fragment createFragment(final int position)
    {
        final GregorianCalendar fragmentDate = getPageGregorianCalendar(
            position, Calendar.DAY_OF_MONTH);
        // Initialize the fragment to be set in viewpager.
        mHolderFragment = DpDainikaPanjikaYogaHolder.newInstance(
            mAppContext, fragmentDate, position);

        // Let root class handle basic fragment creation.
        return super.createFragment(position);
    }
}
