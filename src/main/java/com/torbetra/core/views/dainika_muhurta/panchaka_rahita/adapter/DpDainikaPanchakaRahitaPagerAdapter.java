/*
 * Creates the Panchaka Rahita holder for each pager position. It derives the page date from the
 * position, stores a new DpDainikaPanchakaRahitaHolder in mHolderFragment, and then returns the
 * result of the base createFragment.
 */
package com.torbetra.core.views.dainika_muhurta.panchaka_rahita.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.torbetra.core.views.common.adapter.DpRecycleViewsDailyPagerAdapter;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.dainika_muhurta.panchaka_rahita.fragment.DpDainikaPanchakaRahitaHolder;

import java.util.GregorianCalendar;

import app.date.CalendarState;

public class DpDainikaPanchakaRahitaPagerAdapter extends DpRecycleViewsDailyPagerAdapter {
    public DpDainikaPanchakaRahitaPagerAdapter(
            DpPagerFragment fragment,
            CalendarState   appContext,
            Context         context
    ) {
        super(fragment, appContext, context);
    }

    @Override
    public Fragment createFragment(int holderPagerPosition) {
        // The position and the constant 5 go unchanged to the base date calculation.
        GregorianCalendar pageCalendar =
                getPageGregorianCalendar(holderPagerPosition, 5);

        // Assigned before the super call, so super.createFragment runs with this page's holder
        // already in mHolderFragment.
        mHolderFragment = DpDainikaPanchakaRahitaHolder.newInstance(
                mAppContext, pageCalendar, holderPagerPosition);

        return super.createFragment(holderPagerPosition);
    }
}
