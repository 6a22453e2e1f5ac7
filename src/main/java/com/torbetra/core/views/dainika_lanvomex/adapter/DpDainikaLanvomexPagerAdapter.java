/*
 * Pager adapter for day pages: it reports a fixed page count and builds one holder fragment per
 * position. createFragment turns the position into a GregorianCalendar with
 * getPageGregorianCalendar and creates a DpDainikaLanvomexHolder for that date. It then hands off
 * to the base class to return the fragment.
 */
package com.torbetra.core.views.dainika_lanvomex.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.torbetra.core.views.common.adapter.DpPagerAdapter;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.dainika_lanvomex.fragment.DpDainikaLanvomexHolder;

import java.util.GregorianCalendar;

import app.date.CalendarState;

public class DpDainikaLanvomexPagerAdapter extends DpPagerAdapter {

    // Total number of day pages.
    private static final int PAGER_LENGTH = 72030;

    public DpDainikaLanvomexPagerAdapter(DpPagerFragment pagerFragment,
                                         CalendarState appContext,
                                         Context rootContext) {
        super(pagerFragment, appContext, rootContext);

    }

    @Override
    public int getItemCount() {
        return PAGER_LENGTH;
    }

    @Override
    public Fragment createFragment(int position) {
        // The 5 here is the same value DpDainikaLanvomexPager.getPageShiftDelta returns.
        GregorianCalendar calendar = getPageGregorianCalendar(position, 5);
        // mHolderFragment is assigned before super.createFragment is called, and that call
        // produces the returned fragment.
        mHolderFragment = DpDainikaLanvomexHolder.newInstance(mAppContext, calendar, position);
        return super.createFragment(position);
    }
}
