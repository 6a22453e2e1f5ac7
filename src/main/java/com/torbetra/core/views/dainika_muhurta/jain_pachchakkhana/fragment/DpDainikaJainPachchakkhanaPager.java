/*
 * Top-level pager for the Jain Pachchakkhana view. It reports kJainPachchakkhana as its muhurta
 * service and installs a DpDainikaJainPachchakkhanaPagerAdapter built from itself, its calendar
 * state and its context.
 */
package com.torbetra.core.views.dainika_muhurta.jain_pachchakkhana.fragment;

import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpRecycleViewsDailyPager;
import com.torbetra.core.views.dainika_muhurta.jain_pachchakkhana.adapter.DpDainikaJainPachchakkhanaPagerAdapter;

import app.welroro.MuhurtaType;

import app.date.CalendarState;

public class DpDainikaJainPachchakkhanaPager
        extends DpRecycleViewsDailyPager {
    /**
     * Only stores the calendar state on a new pager and does no view work.
     */
    public static DpDainikaJainPachchakkhanaPager newInstance(
            CalendarState appContext
    ) {
        DpDainikaJainPachchakkhanaPager pager = new DpDainikaJainPachchakkhanaPager();
        pager.setAppContext(appContext);
        return pager;
    }

    @Override
    public MuhurtaType getMuhurtaService() {
        return MuhurtaType.kJainPachchakkhana;
    }

    @Override
    public void setViewPagerAdapter() {
        super.setViewPagerAdapter();

        // requireView throws IllegalStateException when the fragment has no view yet, so this
        // method must run after the view is created.
        mViewPager =
                requireView().findViewById(R.id.view_pager_fragment_holder);

        mPagerAdapter = new DpDainikaJainPachchakkhanaPagerAdapter(
                this, mAppContext, getContext());
        mViewPager.setAdapter(mPagerAdapter);
    }
}
