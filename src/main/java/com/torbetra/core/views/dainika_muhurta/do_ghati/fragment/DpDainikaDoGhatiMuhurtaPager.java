/*
 * Hosts the daily do ghati muhurta pages. It installs a do ghati pager adapter on the view pager
 * in its layout and reports kDoGhatiMuhurta as its muhurta service.
 */
package com.torbetra.core.views.dainika_muhurta.do_ghati.fragment;

import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpRecycleViewsDailyPager;
import com.torbetra.core.views.dainika_muhurta.do_ghati.adapter.DpDainikaDoGhatiMuhurtaPagerAdapter;

import app.welroro.MuhurtaType;

import app.date.CalendarState;

public class DpDainikaDoGhatiMuhurtaPager extends DpRecycleViewsDailyPager {

  /**
   * Creates a daily pager with do ghati muhurta details.
   */
  public static DpDainikaDoGhatiMuhurtaPager newInstance(CalendarState appContext) {
    // Create a new instance.
    DpDainikaDoGhatiMuhurtaPager doGhatiPager = new DpDainikaDoGhatiMuhurtaPager();

    doGhatiPager.setAppContext(appContext);
    return doGhatiPager;
  }

  // Public methods

  @Override
  public void setViewPagerAdapter() {
    // The base setup runs first. The view pager is then looked up with requireView, which throws
    // IllegalStateException before the fragment's view exists.
    super.setViewPagerAdapter();

    // Find the view pager.
    mViewPager = requireView().findViewById(R.id.view_pager_fragment_holder);

    // Add the PagerAdapter.
    mPagerAdapter = new DpDainikaDoGhatiMuhurtaPagerAdapter(this, mAppContext, getContext());
    mViewPager.setAdapter(mPagerAdapter);
  }

  @Override
  public MuhurtaType getMuhurtaService() {
    return MuhurtaType.kDoGhatiMuhurta;
  }
}
