/*
 * Hosts the pancha pakshi day pager. It inflates its own layout, installs a
 * DpPanchaPakshiPagerAdapter on the view pager found there, reports kPanchaPakshi as its muhurta
 * service and builds the pakshi toolbar on the inflated view. setViewPagerAdapter and
 * setPagerActivityCreatedAddon both call requireView, so they work only after onCreateView has
 * returned a view; before that, requireView throws IllegalStateException.
 */
package com.torbetra.core.views.pancha_pakshi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpRecycleViewsDailyPager;
import com.torbetra.core.views.pancha_pakshi.adapter.DpPanchaPakshiPagerAdapter;
import com.torbetra.core.views.widgets.setting_toolbar.DpPanchaPakshiToolbar;

import app.date.CalendarState;

import app.welroro.MuhurtaType;

/**
 * Weekday pager of the pancha pakshi activities (route 80), with the pakshi toolbar above the
 * pages.
 */
public class DpPanchaPakshiPager extends DpRecycleViewsDailyPager {
    /**
     * Null until setPagerActivityCreatedAddon creates it.
     */
    private DpPanchaPakshiToolbar mPanchaPakshiToolbar;

    public static DpPanchaPakshiPager newInstance(CalendarState appContext) {
        DpPanchaPakshiPager panchaPakshiPager = new DpPanchaPakshiPager();

        panchaPakshiPager.setAppContext(appContext);
        return panchaPakshiPager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.content_pancha_pakshi_pager_fragment,
                container, false);
    }

    @Override
    public void setViewPagerAdapter() {
        super.setViewPagerAdapter();

        // This runs after super, so this screen's pager and adapter replace whatever the inherited
        // mViewPager and mPagerAdapter held. The layout inflated above must contain
        // view_pager_fragment_holder.
        mViewPager = requireView().findViewById(R.id.view_pager_fragment_holder);
        mPagerAdapter = new DpPanchaPakshiPagerAdapter(this, mAppContext, getContext());
        mViewPager.setAdapter(mPagerAdapter);
    }

    @Override
    public MuhurtaType getMuhurtaService() {
        return MuhurtaType.kPanchaPakshi;
    }

    @Override
    public void setPagerActivityCreatedAddon() {
        super.setPagerActivityCreatedAddon();

        // The toolbar gets this fragment through setFragment before it builds its views on the
        // fragment's root view.
        mPanchaPakshiToolbar = new DpPanchaPakshiToolbar(requireActivity(), mAppContext);
        mPanchaPakshiToolbar.setFragment(this);
        mPanchaPakshiToolbar.createPanchaPakshiToolbar(requireView());
    }
}
