/*
 * Hosts the day-by-day tarabalama pages. newInstance stores the calendar state, and
 * setViewPagerAdapter runs the base setup before it installs a tarabalama pager adapter on the
 * view pager.
 */
package com.torbetra.core.views.dainika_muhurta.balama.tarabalama.fragment;

import com.torbetra.core.views.dainika_muhurta.balama.base.fragment.DpDainikaBalamaPager;
import com.torbetra.core.views.dainika_muhurta.balama.tarabalama.adapter.DpDainikaTarabalamaPagerAdapter;

import app.date.CalendarState;

public class DpDainikaTarabalamaPager extends DpDainikaBalamaPager {

    public static DpDainikaTarabalamaPager newInstance(
        final CalendarState appContext) {

        final DpDainikaTarabalamaPager tarabalamaPager =
            new DpDainikaTarabalamaPager();
        tarabalamaPager.setAppContext(appContext);
        return tarabalamaPager;
    }

    public DpDainikaTarabalamaPager() {}

    @Override
    public void setViewPagerAdapter() {

        super.setViewPagerAdapter();

        // The adapter is assigned after the super call, so the tarabalama adapter is the last one
        // stored in mPagerAdapter and attached to mViewPager.
        mPagerAdapter = new DpDainikaTarabalamaPagerAdapter(
            this, mAppContext, getContext());

        mViewPager.setAdapter(mPagerAdapter);
    }
}
