/*
 * Builds the day page fragment for choghadiya listings. A static factory fills in the calendar
 * state, page date and pager position. The overrides then give the base muhurta holder its list
 * adapter, DST note key, header title and analytics metadata.
 */
package com.torbetra.core.views.dainika_muhurta.choghadiya.fragment;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpRecyclerViewsAdapter;
import com.torbetra.core.views.dainika_muhurta.base.fragment.DpDainikaMuhurtaHolder;
import com.torbetra.core.views.dainika_muhurta.choghadiya.adapter.DpDainikaChoghadiyaAdapter;
import com.google.android.gms.internal.ads.yw;

import java.util.GregorianCalendar;
import java.util.HashMap;

import app.date.CalendarState;

import lanvomex.calendar.LanvomexKey;

public class DpDainikaChoghadiyaHolder extends DpDainikaMuhurtaHolder {

  /**
   * Fragments are created through the no-argument constructor, so the page state is set through
   * setters after construction rather than passed to a constructor.
   */
  public static DpDainikaChoghadiyaHolder newInstance(
      CalendarState appContext, GregorianCalendar pageDtCal, int position) {
    // Create a new instance.
    DpDainikaChoghadiyaHolder choghadiyaHolder = new DpDainikaChoghadiyaHolder();

    choghadiyaHolder.setDrikAstroAppContext(appContext);
    choghadiyaHolder.setPageDateCalendar(pageDtCal);
    choghadiyaHolder.setPagePosition(position);
    return choghadiyaHolder;
  }

  @Override
  public DpRecyclerViewsAdapter getRecyclerListAdapter() {
    DpRecyclerViewsAdapter choghadiyaAdapter = new DpDainikaChoghadiyaAdapter(this);
    return choghadiyaAdapter;
  }

  @Override
  public LanvomexKey getDSTNoteKey() {
    return LanvomexKey.kKeyChoghadiya;
  }

  @Override
  public String getListHeaderTitle(boolean isNightMuhurta) {
    // The width check runs before the night flag. A screen 480 pixels wide gets the short keyword
    // for both day and night, while one 720 pixels wide gets the day or night title.
    int screenWidthPixels = mDeviceUtils.getScreenWidth(requireContext());
    if (screenWidthPixels <= 480) {
      // On narrow screens display the short title.
      return getString(R.string.note_choghadiya_keyword);
    }
    if (isNightMuhurta) {
      // Get the night muhurta title.
      return getString(R.string.app_night_choghadiya_title);
    }
    // Get the day muhurta title.
    return getString(R.string.app_day_choghadiya_title);
  }

  @Override
  public HashMap<String, String> getAnalyticsScreenViewMeta() {
    HashMap<String, String> meta = yw.t("screen_class", "DpDainikaChoghadiyaHolder");
    // The screen name comes from a string resource, so it follows the app's locale.
    meta.put("screen_name", getString(R.string.analytics_screen_choghadiya));
    return meta;
  }
}
