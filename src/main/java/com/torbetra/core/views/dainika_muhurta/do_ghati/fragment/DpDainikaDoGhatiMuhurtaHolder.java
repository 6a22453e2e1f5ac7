/*
 * Builds the day page fragment for do ghati muhurta listings. The static factory sets the calendar
 * state, page date and pager position. The overrides give the base holder a do ghati list adapter,
 * the DST note key, a width-dependent header title and analytics metadata.
 */
package com.torbetra.core.views.dainika_muhurta.do_ghati.fragment;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpRecyclerViewsAdapter;
import com.torbetra.core.views.dainika_muhurta.base.fragment.DpDainikaMuhurtaHolder;
import com.torbetra.core.views.dainika_muhurta.do_ghati.adapter.DpDainikaDoGhatiMuhurtaAdapter;
import com.google.android.gms.internal.ads.yw;

import java.util.GregorianCalendar;
import java.util.HashMap;

import app.date.CalendarState;

import lanvomex.calendar.LanvomexKey;

public class DpDainikaDoGhatiMuhurtaHolder extends DpDainikaMuhurtaHolder {

  /**
   * The fragment is built with its no-argument constructor, and the page state is set afterwards
   * through setters.
   */
  public static DpDainikaDoGhatiMuhurtaHolder newInstance(
      CalendarState appContext, GregorianCalendar pageDtCal, int position) {
    // Create a new instance.
    DpDainikaDoGhatiMuhurtaHolder doGhatiHolder = new DpDainikaDoGhatiMuhurtaHolder();

    doGhatiHolder.setDrikAstroAppContext(appContext);
    doGhatiHolder.setPageDateCalendar(pageDtCal);
    doGhatiHolder.setPagePosition(position);
    return doGhatiHolder;
  }

  @Override
  public DpRecyclerViewsAdapter getRecyclerListAdapter() {
    // Each call creates a fresh adapter bound to this holder.
    DpRecyclerViewsAdapter doGhatiAdapter = new DpDainikaDoGhatiMuhurtaAdapter(this);
    return doGhatiAdapter;
  }

  @Override
  public LanvomexKey getDSTNoteKey() {
    return LanvomexKey.kKeyDoGhatiMuhurta;
  }

  @Override
  public String getListHeaderTitle(boolean isNightMuhurta) {
    // Narrow screens are tested before the night flag. At 480 pixels or less the short keyword is
    // shown for both day and night; at 720 pixels the day or night title is chosen.
    int screenWidthPixels = mDeviceUtils.getScreenWidth(requireContext());
    if (screenWidthPixels <= 480) {
      // On narrow screens display the short title.
      return getString(R.string.note_do_ghati_keyword);
    }
    if (isNightMuhurta) {
      // Get the night muhurta title.
      return getString(R.string.app_night_do_ghati_muhurta_title);
    }
    // Get the day muhurta title.
    return getString(R.string.app_day_do_ghati_muhurta_title);
  }

  @Override
  public HashMap<String, String> getAnalyticsScreenViewMeta() {
    HashMap<String, String> meta = yw.t("screen_class", "DpDainikaDoGhatiMuhurtaHolder");
    // The screen name is read from a string resource, so it follows the app's locale.
    meta.put("screen_name", getString(R.string.analytics_screen_do_ghati_muhurta));
    return meta;
  }
}
