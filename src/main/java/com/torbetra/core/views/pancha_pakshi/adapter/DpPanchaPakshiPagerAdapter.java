/*
 * Supplies the fragments of the pancha pakshi day pager: for each position it builds a holder for
 * that page's date, then hands control back to the shared daily adapter.
 */
package com.torbetra.core.views.pancha_pakshi.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.torbetra.core.views.common.adapter.DpRecycleViewsDailyPagerAdapter;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.pancha_pakshi.fragment.DpPanchaPakshiHolder;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.date.CalendarState;

/**
 * Creates one DpPanchaPakshiHolder per weekday page, each for the date of its position.
 */
public class DpPanchaPakshiPagerAdapter extends DpRecycleViewsDailyPagerAdapter {

    public DpPanchaPakshiPagerAdapter(DpPagerFragment parentPager, CalendarState pagerDateContext,
            Context appContext) {
        super(parentPager, pagerDateContext, appContext);
    }

    @Override
    public Fragment createFragment(int position) {
        // The page date comes from the base class for this position, with Calendar.DATE as the
        // step unit.
        GregorianCalendar pageCalendar = getPageGregorianCalendar(position, Calendar.DATE);
        // The new holder is stored in the inherited mHolderFragment field, and the value returned
        // is whatever the base createFragment gives back.
        mHolderFragment = DpPanchaPakshiHolder.newInstance(mAppContext, pageCalendar, position);
        return super.createFragment(position);
    }
}
