/*
 * Hosts the day-by-day chandrabalama pages by attaching a chandrabalama pager adapter to the
 * shared balama pager view.
 */
package com.torbetra.core.views.dainika_muhurta.balama.chandrabalama.fragment;

import com.torbetra.core.views.dainika_muhurta.balama.base.fragment.DpDainikaBalamaPager;
import com.torbetra.core.views.dainika_muhurta.balama.chandrabalama.adapter.DpDainikaChandrabalamaPagerAdapter;

import app.date.CalendarState;

public class DpDainikaChandrabalamaPager extends DpDainikaBalamaPager {
    public DpDainikaChandrabalamaPager() {
        // Intentionally empty.
    }

    public static DpDainikaChandrabalamaPager newInstance(CalendarState appContext) {
        DpDainikaChandrabalamaPager newFragment =
                new DpDainikaChandrabalamaPager();

        newFragment.setAppContext(appContext);

        return newFragment;
    }

    @Override
    public void setViewPagerAdapter() {
        // The super call must come first because it is where mViewPager is looked up, so the field
        // points at this view's pager before setAdapter is called.
        super.setViewPagerAdapter();
        mPagerAdapter = new DpDainikaChandrabalamaPagerAdapter(this, mAppContext,
                getContext());
        mViewPager.setAdapter(mPagerAdapter);
    }

}
