/*
 * Creates the Lagna holder for each pager position. It takes the page date from
 * getPageGregorianCalendar, stores a new DpDainikaLagnaHolder in mHolderFragment, and then returns
 * the result of the base createFragment.
 */
package com.torbetra.core.views.dainika_muhurta.lagna.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.torbetra.core.views.common.adapter.DpRecycleViewsDailyPagerAdapter;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.dainika_muhurta.lagna.fragment.DpDainikaLagnaHolder;

import java.util.GregorianCalendar;

import app.date.CalendarState;

public class DpDainikaLagnaPagerAdapter extends DpRecycleViewsDailyPagerAdapter {
    public DpDainikaLagnaPagerAdapter(
            DpPagerFragment fragment,
            CalendarState   appContext,
            Context         context
    ) {
        super(fragment, appContext,context);
    }

    @Override
    public Fragment createFragment(int holderPagerPosition) {
        GregorianCalendar pageCalendar =
                getPageGregorianCalendar(holderPagerPosition, 5);

        // mHolderFragment is assigned before super.createFragment runs, so the base call sees this
        // page's holder.
        mHolderFragment = DpDainikaLagnaHolder.newInstance(
                mAppContext, pageCalendar, holderPagerPosition);

        return super.createFragment(holderPagerPosition);
    }
}
