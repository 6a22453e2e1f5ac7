/*
 * Holds the yearly pager for regional event lists. newInstance stores the calendar state and
 * destination tag on a fresh instance. The pager adapter is built from this fragment, that state
 * and the current context.
 */
package com.torbetra.core.views.event_list.hindu_events.fragment;

import com.torbetra.core.views.common.adapter.DpPagerAdapter;
import com.torbetra.core.views.common.fragment.DpRecycleViewsYearlyPager;
import com.torbetra.core.views.event_list.hindu_events.adapter.DpRegionalEventsPagerAdapter;

import app.constants.Destination;
import app.date.CalendarState;

public class DpRegionalEventsPager extends DpRecycleViewsYearlyPager {
    public static DpRegionalEventsPager
    newInstance(CalendarState appContext, Destination fragmentViewTag) {
        DpRegionalEventsPager fragment = new DpRegionalEventsPager();
        fragment.setAppContext(appContext);
        fragment.setFragmentViewTag(fragmentViewTag);
        return fragment;
    }

    @Override
    public DpPagerAdapter getRecycleListPagerAdapter() {
        return new DpRegionalEventsPagerAdapter(this, mAppContext, getContext());
    }
}
