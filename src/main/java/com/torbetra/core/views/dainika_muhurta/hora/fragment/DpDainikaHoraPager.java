/*
 * Hosts the day-by-day hora pager: the factory stores the calendar state, getMuhurtaService
 * reports kHora, and setViewPagerAdapter attaches a DpDainikaHoraPagerAdapter to the view pager.
 */
package com.torbetra.core.views.dainika_muhurta.hora.fragment;

import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpRecycleViewsDailyPager;
import com.torbetra.core.views.dainika_muhurta.hora.adapter.DpDainikaHoraPagerAdapter;

import app.date.CalendarState;
import app.welroro.MuhurtaType;

public class DpDainikaHoraPager extends DpRecycleViewsDailyPager {

    public static DpDainikaHoraPager newInstance(CalendarState drikAstroAppContext) {
        DpDainikaHoraPager fragment = new DpDainikaHoraPager();

        fragment.setAppContext(drikAstroAppContext);

        return fragment;
    }

    @Override
    public MuhurtaType getMuhurtaService() {
        // DpDainikaHoraAdapter passes this same app.welroro constant to its native query.
        return MuhurtaType.kHora;
    }

    @Override
    public void setViewPagerAdapter() {
        // Must run after the view exists because requireView throws otherwise; the base setup runs
        // first and its fields are then overwritten here.
        super.setViewPagerAdapter();

        mViewPager = requireView().findViewById(R.id.view_pager_fragment_holder);
        mPagerAdapter = new DpDainikaHoraPagerAdapter(this, mAppContext, getContext());

        mViewPager.setAdapter(mPagerAdapter);

    }
}
