/*
 * Muhurta-reminders screen that attaches DpMuhurtaRemindersListAdapter to the common reminder-list
 * holder and reports its own analytics screen metadata.
 */
package com.torbetra.core.views.reminders.fragment;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpRecyclerViewsAdapter;
import com.torbetra.core.views.reminders.adapter.DpMuhurtaRemindersListAdapter;
import com.google.android.gms.internal.ads.yw;

import app.date.CalendarState;

import java.util.GregorianCalendar;
import java.util.HashMap;

public class DpMuhurtaRemindersListHolder
    extends DpRemindersListHolder {

  public DpMuhurtaRemindersListHolder() {
    super();
  }

  /**
   * Sets the calendar state and page date on the fresh instance before handing it back.
   */
  public static DpMuhurtaRemindersListHolder newInstance(
      CalendarState dpc, GregorianCalendar gc) {
    DpMuhurtaRemindersListHolder occasionList =
        new DpMuhurtaRemindersListHolder();
    occasionList.setDrikAstroAppContext(dpc);
    occasionList.setPageDateCalendar(gc);
    return occasionList;
  }

  @Override
  public DpRecyclerViewsAdapter getRecyclerListAdapter() {
    return new DpMuhurtaRemindersListAdapter(this);
  }

  /**
   * This cast holds only while mRecycleViewAdapter is the adapter returned by
   * getRecyclerListAdapter.
   */
  @Override
  public void disableAllEventReminders() {
    ((DpMuhurtaRemindersListAdapter) mRecycleViewAdapter).disableAllEventReminders();
  }

  /**
   * screen_class is this class's literal name, and screen_name is read from a string resource.
   */
  @Override
  public HashMap<String, String> getAnalyticsScreenViewMeta() {
    HashMap<String, String> mMeta = yw.t(
        "screen_class", "DpMuhurtaRemindersListHolder");
    mMeta.put(
        "screen_name", getString(R.string.analytics_screen_muhurta_reminders_list));
    return mMeta;
  }
}
