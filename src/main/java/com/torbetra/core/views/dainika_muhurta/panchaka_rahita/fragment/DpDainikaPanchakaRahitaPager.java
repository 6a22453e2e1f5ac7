package com.torbetra.core.views.dainika_muhurta.panchaka_rahita.fragment;

import androidx.viewpager2.widget.ViewPager2;

import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpRecycleViewsDailyPager;
import com.torbetra.core.views.dainika_muhurta.panchaka_rahita.adapter.DpDainikaPanchakaRahitaPagerAdapter;

import app.date.CalendarState;
import app.welroro.MuhurtaType;

/**
 * Daily pager for panchaka rahita. Each page is one day, built by
 * DpDainikaPanchakaRahitaPagerAdapter.
 */
public class DpDainikaPanchakaRahitaPager extends DpRecycleViewsDailyPager {
    public static DpDainikaPanchakaRahitaPager
    newInstance(final CalendarState appContext)
    {
        DpDainikaPanchakaRahitaPager dainikaPanchakaRahitaPager =
            new DpDainikaPanchakaRahitaPager();

        // Set app context.
        dainikaPanchakaRahitaPager.setAppContext(appContext);
        return dainikaPanchakaRahitaPager;
    }

    @Override
    public MuhurtaType getMuhurtaService() {
        // Identifies this pager as the panchaka rahita muhurta service.
        return MuhurtaType.kPanchakaRahita;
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

        // requireView() above throws if the fragment's view does not exist yet, so this must run
        // only after the view is created.
        mPagerAdapter =
            new DpDainikaPanchakaRahitaPagerAdapter(this, mAppContext, getContext());
        mViewPager.setAdapter(mPagerAdapter);
    }
}
