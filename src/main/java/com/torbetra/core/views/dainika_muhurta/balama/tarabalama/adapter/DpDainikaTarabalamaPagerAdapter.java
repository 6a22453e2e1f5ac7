/*
 * Builds the Tarabalama pages of a day-by-day pager. Each position is turned into its calendar
 * date, a DpDainikaTarabalamaHolder is created for that date and position, and page creation is
 * then handed to the base adapter.
 */
package com.torbetra.core.views.dainika_muhurta.balama.tarabalama.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.torbetra.core.views.common.adapter.DpRecycleViewsDailyPagerAdapter;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.dainika_muhurta.balama.tarabalama.fragment.DpDainikaTarabalamaHolder;

import java.util.GregorianCalendar;

import app.date.CalendarState;

/**
 * Builds one Tarabalama holder for each pager position.
 */
public class DpDainikaTarabalamaPagerAdapter extends DpRecycleViewsDailyPagerAdapter {
    public DpDainikaTarabalamaPagerAdapter(DpPagerFragment fragment,
                                           CalendarState appContext,
                                           Context context) {
        super(fragment, appContext, context);
    }

    @Override
    public Fragment createFragment(int position) {
        // The position becomes a date stepped in GregorianCalendar.DATE units, so neighbouring
        // positions are one day apart.
        GregorianCalendar pageCalendar = getPageGregorianCalendar(position,
                GregorianCalendar.DATE);
        // The holder is stored in the shared mHolderFragment field before super.createFragment is
        // called. The field is overwritten for each page created.
        mHolderFragment = DpDainikaTarabalamaHolder.newInstance(mAppContext,
                pageCalendar, position);
        return super.createFragment(position);
    }
}
