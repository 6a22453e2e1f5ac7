/*
 * Supplies a new DpRegionalEventsHolder for each page of a yearly pager.
 */
package com.torbetra.core.views.event_list.hindu_events.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.torbetra.core.views.common.adapter.DpRecycleViewsYearlyPagerAdapter;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.common.fragment.DpRecycleViewsHolder;
import com.torbetra.core.views.event_list.hindu_events.fragment.DpRegionalEventsHolder;

import java.util.GregorianCalendar;

import app.date.CalendarState;

public class DpRegionalEventsPagerAdapter extends DpRecycleViewsYearlyPagerAdapter {
    public DpRegionalEventsPagerAdapter(DpPagerFragment fragment,
                                   CalendarState appContext, Context context) {
        super(fragment, appContext, context);
    }

    @Override
    public Fragment createFragment(int position) {
        // Each page's holder is built from the date derived for its index and is given the pager's
        // fragment view tag. It is stored in mHolderFragment before super.createFragment is
        // called, and whatever super returns becomes the page fragment.
        GregorianCalendar dateCalendar = getPageGregorianCalendar(position, 1);
        mHolderFragment = DpRegionalEventsHolder.
                newInstance(mAppContext, dateCalendar, position);
        ((DpRecycleViewsHolder) mHolderFragment).setFragmentViewTag(mFragmentViewTag);
        return super.createFragment(position);
    }
}
