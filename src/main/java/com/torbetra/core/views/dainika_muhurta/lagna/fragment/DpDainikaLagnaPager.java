/*
 * Top-level pager for the Lagna table. getMuhurtaService reports kLagnaTable, and
 * setViewPagerAdapter installs a DpDainikaLagnaPagerAdapter on the view pager found in this
 * fragment's view.
 */
package com.torbetra.core.views.dainika_muhurta.lagna.fragment;

import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpRecycleViewsDailyPager;
import com.torbetra.core.views.dainika_muhurta.lagna.adapter.DpDainikaLagnaPagerAdapter;

import app.welroro.MuhurtaType;

import app.date.CalendarState;

public class DpDainikaLagnaPager
        extends DpRecycleViewsDailyPager {
    public static DpDainikaLagnaPager newInstance(
            CalendarState appContext
    ) {
        DpDainikaLagnaPager pager = new DpDainikaLagnaPager();
        pager.setAppContext(appContext);
        return pager;
    }

    @Override
    public MuhurtaType getMuhurtaService() {
        return MuhurtaType.kLagnaTable;
    }

    @Override
    public void setViewPagerAdapter() {
        // The base setup runs first, and then the view pager is looked up through requireView,
        // which needs the view to exist already.
        super.setViewPagerAdapter();

        mViewPager =
                requireView().findViewById(R.id.view_pager_fragment_holder);

        mPagerAdapter = new DpDainikaLagnaPagerAdapter(
                this, mAppContext, getContext());
        mViewPager.setAdapter(mPagerAdapter);
    }
}
