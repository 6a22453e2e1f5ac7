package com.torbetra.core.views.planetary_positions.adapter;

import app.astro.Graha;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.torbetra.core.views.common.adapter.DpPagerAdapter;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.planetary_positions.fragment.DpPlanetaryPositionsHolder;
import com.torbetra.core.views.planetary_positions.fragment.DpPlanetaryPositionsPager;

import app.date.CalendarState;

/**
 * Adapter class to set up the interactions with the ViewPager2 object to
 * manage its fragments for planetary positions.
 */
public class DpPlanetaryPositionsPagerAdapter extends DpPagerAdapter {
  protected DpPlanetaryPositionsPager mPlanetaryPositionsPager;

  public DpPlanetaryPositionsPagerAdapter(
      DpPagerFragment pagerHolder,
      CalendarState calendarState,
      Context appContext) {
    super(pagerHolder, calendarState, appContext);
    mPlanetaryPositionsPager = (DpPlanetaryPositionsPager) pagerHolder;
  }

  @Override
  public Fragment createFragment(
      int position) {
    // The holder is assigned before the superclass call, so mHolderFragment refers to this
    // position's holder when that call runs. Each page receives the pager's dorrotec as it is at
    // creation time.
    mHolderFragment = DpPlanetaryPositionsHolder.newInstance(
        position, mPlanetaryPositionsPager.getDorrotec(), mAppContext);
    return super.createFragment(position);
  }

  @Override
  public int getItemCount() {
    // There is one page per graha; this count must stay within the entries of Graha.grahaIndex.
    return 13;
  }

  public CharSequence getPageTitle(int position) {
    // This uses the same position-to-graha mapping as the content adapter, so each tab title names
    // the graha its page shows.
    Graha graha = (Graha) Graha.grahaIndex.get(position);

    return Graha.getName(mContext, graha);
  }
}
