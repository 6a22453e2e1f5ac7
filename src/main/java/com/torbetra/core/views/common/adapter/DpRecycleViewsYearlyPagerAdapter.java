/*
 * Year-scale pager with a fixed count of 2401 pages that stores a destination tag. Its page
 * fragments come from the base DpPagerAdapter's createFragment.
 */
package com.torbetra.core.views.common.adapter;

import android.content.Context;

import com.torbetra.core.views.common.fragment.DpPagerFragment;

import app.constants.Destination;
import app.date.CalendarState;

public class DpRecycleViewsYearlyPagerAdapter extends DpPagerAdapter {
    protected Destination mFragmentViewTag;

    public DpRecycleViewsYearlyPagerAdapter(
            DpPagerFragment fragment, CalendarState appContext, Context context) {
        super(fragment, appContext, context);
    }

    @Override
    public int getItemCount() {
        // The page count is fixed and does not depend on mFragmentViewTag.
        return 2401;
    }

    @Override
    public void setFragmentViewTag(Destination fragmentViewTag) {
        mFragmentViewTag = fragmentViewTag;
    }
}
