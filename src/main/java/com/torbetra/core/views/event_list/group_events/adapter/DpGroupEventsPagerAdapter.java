/*
 * Supplies one DpGroupEventsHolder fragment per yearly page. Each holder is tagged with the
 * pager's festival group, which the group events adapter reads back from the holder to choose what
 * to load.
 */
package com.torbetra.core.views.event_list.group_events.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.torbetra.core.views.common.adapter.DpRecycleViewsYearlyPagerAdapter;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.common.fragment.DpRecycleViewsHolder;
import com.torbetra.core.views.event_list.group_events.fragment.DpGroupEventsHolder;

import java.util.GregorianCalendar;

import app.date.CalendarState;

public class DpGroupEventsPagerAdapter extends DpRecycleViewsYearlyPagerAdapter {
    public DpGroupEventsPagerAdapter(@NonNull DpPagerFragment holderFragment,
                                     @NonNull CalendarState calendarState,
                                     Context context) {
        super(holderFragment, calendarState, context);
    }

    /**
     * Builds the page calendar from its index, creates the holder, stores it in mHolderFragment
     * and sets its view tag before delegating. The field therefore already refers to this page's
     * tagged holder when the base implementation runs.
     */
    @Override
    public Fragment createFragment(int pageIdx) {
        GregorianCalendar pageDt = getPageGregorianCalendar(pageIdx, 1);
        mHolderFragment = DpGroupEventsHolder.newInstance(mAppContext, pageDt, pageIdx);
        ((DpRecycleViewsHolder) mHolderFragment).setFragmentViewTag(mFragmentViewTag);
        return super.createFragment(pageIdx);
    }
}
