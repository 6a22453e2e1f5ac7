/*
 * Supplies the hora specifics to the shared daily muhurta holder: a factory that sets the calendar
 * state, the page date and the pager position, then analytics metadata, the hora note key, a title
 * that depends on width and day or night, and a fresh DpDainikaHoraAdapter.
 */
package com.torbetra.core.views.dainika_muhurta.hora.fragment;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpRecyclerViewsAdapter;
import com.torbetra.core.views.dainika_muhurta.base.fragment.DpDainikaMuhurtaHolder;
import com.torbetra.core.views.dainika_muhurta.hora.adapter.DpDainikaHoraAdapter;
import com.google.android.gms.internal.ads.yw;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.date.CalendarState;
import lanvomex.calendar.LanvomexKey;

import java.util.GregorianCalendar;
import java.util.HashMap;

public class DpDainikaHoraHolder extends DpDainikaMuhurtaHolder {

    /**
     * Configures the new instance only through base-class setters; no constructor arguments are
     * used.
     */
    public static DpDainikaHoraHolder newInstance(CalendarState drikAstroAppContext,
                                                  GregorianCalendar pageDate,
                                                  int positionInPager) {
        DpDainikaHoraHolder fragment = new DpDainikaHoraHolder();

        fragment.setDrikAstroAppContext(drikAstroAppContext);
        fragment.setPageDateCalendar(pageDate);
        fragment.setPagePosition(positionInPager);

        return fragment;
    }

    @Override
    public HashMap<String, String> getAnalyticsScreenViewMeta() {
        // The screen class is a hard-coded string and does not follow renames of this class.
        HashMap<String, String> analyticsScreenViewMeta =
                yw.t(
                        FirebaseAnalytics.Param.SCREEN_CLASS,
                        "DpDainikaHoraHolder");
        // getString needs the fragment to be attached, so this runs only while the fragment has a
        // context.
        analyticsScreenViewMeta.put(
                FirebaseAnalytics.Param.SCREEN_NAME,
                getString(R.string.analytics_screen_hora));

        return analyticsScreenViewMeta;
    }

    @Override
    public LanvomexKey getDSTNoteKey() {
        return LanvomexKey.kKeyHora;
    }

    @Override
    public String getListHeaderTitle(boolean isNight) {
        // On narrow screens (480 or less), only the note keyword is used as the title.
        if (mDeviceUtils.getScreenWidthDp(requireContext()) <= 480) {
            return getString(R.string.note_hora_keyword);
        } else {
            // Above 480 dp, isNight selects the night hora title and otherwise the day title.
            return getString(
                    isNight
                            ? R.string.app_night_hora_title
                            : R.string.app_day_hora_title);
        }
    }

    @Override
    public DpRecyclerViewsAdapter getRecyclerListAdapter() {
        // Each call creates a new adapter that holds a reference to this holder.
        return new DpDainikaHoraAdapter(this);
    }
}
