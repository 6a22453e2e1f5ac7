/*
 * Hosts the daily panjika yoga pager. newInstance stores the app context. setViewPagerAdapter runs
 * the base setup first, then finds the ViewPager2 in the already created view and attaches a
 * DpDainikaPanjikaYogaPagerAdapter. That adapter gets this pager, the app context and the context,
 * and builds one holder per day.
 */
package com.torbetra.core.views.dainika_muhurta.panjika_yoga.fragment;

import androidx.viewpager2.widget.ViewPager2;

import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpRecycleViewsDailyPager;
import com.torbetra.core.views.dainika_muhurta.panjika_yoga.adapter.DpDainikaPanjikaYogaPagerAdapter;

import app.date.CalendarState;
import app.welroro.MuhurtaType;

public class DpDainikaPanjikaYogaPager extends DpRecycleViewsDailyPager {
    /**
     * Takes no arguments; newInstance supplies the app context through a setter.
     */
    public DpDainikaPanjikaYogaPager() { }

    public static DpDainikaPanjikaYogaPager
    newInstance(final CalendarState appContext)
    {
        DpDainikaPanjikaYogaPager dainikaPanjikaYogaPager =
            new DpDainikaPanjikaYogaPager();

        // Set app context.
        dainikaPanjikaYogaPager.setAppContext(appContext);
        return dainikaPanjikaYogaPager;
    }

    @Override
    public MuhurtaType getMuhurtaService() {
        // This is the same app.welroro constant that the panjika yoga adapter passes to
        // getMuhurtaForDate.
        return MuhurtaType.kPanjikaYoga;
    }

    /**
     * Create view pager adapter instance.
     * Sets view pager fragment holders to adapter.
     */
    @Override
    public void setViewPagerAdapter() {
        // Let root class do its part first.
        super.setViewPagerAdapter();

        // View pager to swipe views.
        mViewPager = (ViewPager2)requireView().findViewById(
            R.id.view_pager_fragment_holder);

        // Built after the lookup so that it can be attached straight away; requireView needs the
        // pager's view to exist already.
        mPagerAdapter = new DpDainikaPanjikaYogaPagerAdapter(
            this, mAppContext, getContext());
        mViewPager.setAdapter(mPagerAdapter);
    }
}
