/*
 * Supplies the page-level fragment shared by the balama screens: it inflates a common layout that
 * holds the ViewPager2, and it looks up that pager once the parent has set up its adapter. The
 * timer and muhurta-slot hooks inherited from the daily pager do nothing here, because per-day
 * work lives in the holder fragments.
 */
package com.torbetra.core.views.dainika_muhurta.balama.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpRecycleViewsDailyPager;

import java.util.GregorianCalendar;

public abstract class DpDainikaBalamaPager extends DpRecycleViewsDailyPager {
    public DpDainikaBalamaPager() {
        // Intentionally empty.
    }

    /*
     * Creation routine for view.
     */

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.content_chandrabalama_tarabalama_pager_fragment,
                container, false);
    }

    @Override
    public void setViewPagerAdapter() {
        super.setViewPagerAdapter();
        // requireView throws if this runs before onCreateView has returned a view, and subclasses
        // may read mViewPager only after this super call.
        mViewPager = (ViewPager2) requireView().findViewById(R.id.view_pager_fragment_holder);
    }

    /*
     * Non-applicable methods at Pager level.
     */

    @Override
    public void handleMuhurtaSlotChangeOnSunrise(GregorianCalendar pageGregorianCalendar) {}
    @Override
    public void handleMuhurtaSlotChange() {}
    @Override
    public void setRunningMuhurtaHandler() {}
    @Override
    public void resetTimersOnDateTimeUpdate() {}
}
