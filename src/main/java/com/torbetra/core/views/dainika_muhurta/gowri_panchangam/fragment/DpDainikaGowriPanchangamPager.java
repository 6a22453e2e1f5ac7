/*
 * Hosts the day-by-day Gowri Panchangam pager: the factory stores the calendar state,
 * getMuhurtaService names the muhurta kind, and setViewPagerAdapter attaches the Gowri Panchangam
 * pager adapter to the view pager.
 */
package com.torbetra.core.views.dainika_muhurta.gowri_panchangam.fragment;

import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpRecycleViewsDailyPager;
import com.torbetra.core.views.dainika_muhurta.gowri_panchangam.adapter.DpDainikaGowriPanchangamPagerAdapter;

import app.date.CalendarState;
import app.welroro.MuhurtaType;

public class DpDainikaGowriPanchangamPager extends DpRecycleViewsDailyPager {

    public static DpDainikaGowriPanchangamPager newInstance(CalendarState drikAstroAppContext) {
        DpDainikaGowriPanchangamPager fragment = new DpDainikaGowriPanchangamPager();

        fragment.setAppContext(drikAstroAppContext);
        return fragment;
    }

    @Override
    public MuhurtaType getMuhurtaService() {
        // Returns the day variant of the Gowri Panchangam muhurta type.
        return MuhurtaType.kDayGowriPanchangam;
    }

    @Override
    public void setViewPagerAdapter() {
        // Base setup runs first, then the view pager and adapter fields are replaced with this
        // screen's own; requireView throws if the fragment's view does not exist yet.
        super.setViewPagerAdapter();

        mViewPager = requireView().findViewById(R.id.view_pager_fragment_holder);
        mPagerAdapter = new DpDainikaGowriPanchangamPagerAdapter(this, mAppContext, getContext());

        mViewPager.setAdapter(mPagerAdapter);
    }
}
