/*
 * A yearly pager for festival group events. The factory stores the calendar state and the
 * destination tag, and each request for a pager adapter builds a new DpGroupEventsPagerAdapter
 * from this pager, that stored state and the fragment's context.
 */
package com.torbetra.core.views.event_list.group_events.fragment;

import com.torbetra.core.views.common.adapter.DpPagerAdapter;
import com.torbetra.core.views.common.fragment.DpRecycleViewsYearlyPager;
import com.torbetra.core.views.event_list.group_events.adapter.DpGroupEventsPagerAdapter;

import app.constants.Destination;

import app.date.CalendarState;

public class DpGroupEventsPager extends DpRecycleViewsYearlyPager {

    public static DpGroupEventsPager newInstance(CalendarState appContext, Destination fragmentViewTag) {
        DpGroupEventsPager f = new DpGroupEventsPager();
        f.setAppContext(appContext);
        f.setFragmentViewTag(fragmentViewTag);
        return f;
    }

    @Override
    public DpPagerAdapter getRecycleListPagerAdapter() {
        return new DpGroupEventsPagerAdapter(this, mAppContext, getContext());
    }
}
