/*
 * A yearly pager adapter that builds a DpVrataUpavasaHolder for each page, using the page's
 * calendar and position. It gives each holder the pager's fragment view tag before passing control
 * to the base createFragment.
 */
package com.torbetra.core.views.event_list.vrata_upavasa_events.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.torbetra.core.views.common.adapter.DpRecycleViewsYearlyPagerAdapter;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.common.fragment.DpRecycleViewsHolder;
import com.torbetra.core.views.event_list.vrata_upavasa_events.fragment.DpVrataUpavasaHolder;

import java.util.GregorianCalendar;

import app.date.CalendarState;

public class DpVrataUpavasaPagerAdapter
        extends DpRecycleViewsYearlyPagerAdapter {
    public DpVrataUpavasaPagerAdapter(DpPagerFragment parentFragment,
                                      CalendarState calendarState,
                                      Context appContext) {
        super(parentFragment, calendarState, appContext);
    }

    /**
     * The holder is stored in mHolderFragment and tagged before super.createFragment runs, so it
     * is fully set up by the time the base method is called.
     */
    @Override
    public Fragment createFragment(int linearFragmentPos) {
        GregorianCalendar pageCalendar =getPageGregorianCalendar(
                linearFragmentPos, 1);
        mHolderFragment = DpVrataUpavasaHolder.newInstance(
                mAppContext, pageCalendar, linearFragmentPos);
        ((DpRecycleViewsHolder) mHolderFragment).setFragmentViewTag(mFragmentViewTag);
        return super.createFragment(linearFragmentPos);
    }
}
