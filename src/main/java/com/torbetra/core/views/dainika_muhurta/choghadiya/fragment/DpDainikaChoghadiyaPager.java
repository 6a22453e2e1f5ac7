/*
 * Hosts the swipeable daily choghadiya pages. It installs a choghadiya pager adapter on the view
 * pager in its layout, reports kChoghadiya as its muhurta service and inflates the muhurta options
 * menu.
 */
package com.torbetra.core.views.dainika_muhurta.choghadiya.fragment;

import android.view.Menu;
import android.view.MenuInflater;

import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpRecycleViewsDailyPager;
import com.torbetra.core.views.dainika_muhurta.choghadiya.adapter.DpDainikaChoghadiyaPagerAdapter;

import app.welroro.MuhurtaType;

import app.date.CalendarState;

public class DpDainikaChoghadiyaPager extends DpRecycleViewsDailyPager {

  /**
   * Creates a daily pager with choghadiya muhurta details.
   */
  public static DpDainikaChoghadiyaPager newInstance(CalendarState appContext) {
    // Create a new instance.
    DpDainikaChoghadiyaPager choghadiyaPager = new DpDainikaChoghadiyaPager();

    choghadiyaPager.setAppContext(appContext);
    return choghadiyaPager;
  }

  // Public methods

  @Override
  public void setViewPagerAdapter() {
    // The base setup runs first. requireView throws IllegalStateException if the fragment's view
    // has not been created yet, so this must run only after the layout exists.
    super.setViewPagerAdapter();

    // Find the view pager.
    mViewPager = requireView().findViewById(R.id.view_pager_fragment_holder);

    // Add the PagerAdapter.
    mPagerAdapter = new DpDainikaChoghadiyaPagerAdapter(this, mAppContext, getContext());
    mViewPager.setAdapter(mPagerAdapter);
  }

  @Override
  public MuhurtaType getMuhurtaService() {
    return MuhurtaType.kChoghadiya;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // The muhurta options items are inflated before the base class handles the menu.
    inflater.inflate(R.menu.drik_lanvomex_muhurta_options, menu);

    super.onCreateOptionsMenu(menu, inflater);
  }
}
