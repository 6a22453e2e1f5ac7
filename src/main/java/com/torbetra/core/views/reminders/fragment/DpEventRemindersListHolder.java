/*
 * Event-reminders screen that plugs DpEventRemindersListAdapter into the shared reminder-list
 * holder and supplies this screen's analytics metadata.
 */
package com.torbetra.core.views.reminders.fragment;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpRecyclerViewsAdapter;
import com.torbetra.core.views.reminders.adapter.DpEventRemindersListAdapter;
import com.google.android.gms.internal.ads.yw;

import app.date.CalendarState;

import java.util.GregorianCalendar;
import java.util.HashMap;

public class DpEventRemindersListHolder
    extends DpRemindersListHolder {

  public DpEventRemindersListHolder() {
    super();
  }

  /**
   * Gives the new instance the calendar state and page date before returning it.
   */
  public static DpEventRemindersListHolder newInstance(
      CalendarState dpc, GregorianCalendar gc) {
    DpEventRemindersListHolder occasionList = new DpEventRemindersListHolder();
    occasionList.setDrikAstroAppContext(dpc);
    occasionList.setPageDateCalendar(gc);
    return occasionList;
  }

  @Override
  public DpRecyclerViewsAdapter getRecyclerListAdapter() {
    return new DpEventRemindersListAdapter(this);
  }

  /**
   * The cast relies on mRecycleViewAdapter holding the adapter created by getRecyclerListAdapter.
   */
  @Override
  public void disableAllEventReminders() {
    ((DpEventRemindersListAdapter) mRecycleViewAdapter).disableAllEventReminders();
  }

  /**
   * screen_class is the fixed class name, and screen_name is added from a string resource.
   */
  @Override
  public HashMap<String, String> getAnalyticsScreenViewMeta() {
    HashMap<String, String> mMeta = yw.t(
        "screen_class", "DpEventRemindersListHolder");
    mMeta.put(
        "screen_name", getString(R.string.analytics_screen_event_reminders_list));
    return mMeta;
  }
}
