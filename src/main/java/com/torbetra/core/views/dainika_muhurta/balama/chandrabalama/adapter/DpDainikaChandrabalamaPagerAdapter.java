/*
 * Creates one chandrabalama holder fragment per pager position, each bound to the calendar date
 * computed for that position.
 */
package com.torbetra.core.views.dainika_muhurta.balama.chandrabalama.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.torbetra.core.views.common.adapter.DpRecycleViewsDailyPagerAdapter;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.dainika_muhurta.balama.chandrabalama.fragment.DpDainikaChandrabalamaHolder;

import java.util.GregorianCalendar;

import app.date.CalendarState;

public class DpDainikaChandrabalamaPagerAdapter extends DpRecycleViewsDailyPagerAdapter {
    public DpDainikaChandrabalamaPagerAdapter(DpPagerFragment fragment,
                                              CalendarState appContext,
                                              Context context) {
        super(fragment, appContext, context);
    }

    @Override
    public Fragment createFragment(int position) {
        // mHolderFragment is set before super.createFragment runs, so the field holds this page's
        // holder while the superclass works. The fragment returned is whatever the superclass
        // gives back.
        GregorianCalendar pageCalendar = getPageGregorianCalendar(position,
                GregorianCalendar.DATE);
        mHolderFragment = DpDainikaChandrabalamaHolder.newInstance(mAppContext,
                pageCalendar, position);
        return super.createFragment(position);
    }
}
