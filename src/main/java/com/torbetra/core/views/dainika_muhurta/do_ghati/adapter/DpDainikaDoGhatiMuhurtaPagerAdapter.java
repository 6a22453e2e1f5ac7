/*
 * Creates one do ghati holder fragment for each pager position, each for its own day.
 */
package com.torbetra.core.views.dainika_muhurta.do_ghati.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.torbetra.core.views.common.adapter.DpRecycleViewsDailyPagerAdapter;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.dainika_muhurta.do_ghati.fragment.DpDainikaDoGhatiMuhurtaHolder;

import java.util.GregorianCalendar;

import app.date.CalendarState;

public class DpDainikaDoGhatiMuhurtaPagerAdapter extends DpRecycleViewsDailyPagerAdapter {
  public DpDainikaDoGhatiMuhurtaPagerAdapter(DpPagerFragment fragment, CalendarState appContext, Context context) {
    super(fragment, appContext, context);
  }

  /**
   * The page date comes from getPageGregorianCalendar with DAY_OF_MONTH as the calendar field, and
   * is passed with the position into the holder factory.
   */
  @Override
  public Fragment createFragment(int position) {
    // Get GregorianCalendar for the current page position.
    GregorianCalendar pageDtCal =
        getPageGregorianCalendar(position, GregorianCalendar.DAY_OF_MONTH);

    // Create new holder fragment for the current day.
    mHolderFragment = DpDainikaDoGhatiMuhurtaHolder.newInstance(mAppContext, pageDtCal, position);

    // The new holder is left in the shared mHolderFragment field instead of being returned here;
    // the fragment handed back comes from super.createFragment.
    return super.createFragment(position);
  }
}
