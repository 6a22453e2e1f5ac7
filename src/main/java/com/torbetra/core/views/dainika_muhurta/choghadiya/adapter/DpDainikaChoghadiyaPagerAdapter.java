/*
 * Builds the choghadiya holder fragment for each position of the day pager, turning the position
 * into a page date by a step of Calendar.DATE.
 */
package com.torbetra.core.views.dainika_muhurta.choghadiya.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.torbetra.core.views.common.adapter.DpRecycleViewsDailyPagerAdapter;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.dainika_muhurta.choghadiya.fragment.DpDainikaChoghadiyaHolder;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.date.CalendarState;

public class DpDainikaChoghadiyaPagerAdapter
    extends DpRecycleViewsDailyPagerAdapter {

    public DpDainikaChoghadiyaPagerAdapter(
        final DpPagerFragment parentPager,
        final CalendarState   pagerDateContext,
        final Context         appContext) {

        super(parentPager, pagerDateContext, appContext);
    }

    @Override
    public Fragment createFragment(final int position) {

        GregorianCalendar pageCalendar = getPageGregorianCalendar(
            position, Calendar.DATE);

        // mHolderFragment is assigned before super.createFragment runs, so the base call sees this
        // page's holder, and the base call's result is what the pager receives.
        mHolderFragment = DpDainikaChoghadiyaHolder.newInstance(
            mAppContext, pageCalendar, position);
        return super.createFragment(position);
    }
}
