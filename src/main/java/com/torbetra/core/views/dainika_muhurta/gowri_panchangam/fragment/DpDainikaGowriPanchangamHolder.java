/*
 * Supplies the Gowri Panchangam specifics to the shared daily muhurta holder: a factory that fills
 * in the calendar state, the page date and the pager position, then analytics screen metadata, the
 * note key, a list header that depends on screen width, and the list adapter. The overrides only
 * return values built from constants, resources or this instance, and this class adds no fields of
 * its own.
 */
package com.torbetra.core.views.dainika_muhurta.gowri_panchangam.fragment;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpRecyclerViewsAdapter;
import com.torbetra.core.views.dainika_muhurta.base.fragment.DpDainikaMuhurtaHolder;
import com.torbetra.core.views.dainika_muhurta.gowri_panchangam.adapter.DpDainikaGowriPanchangamAdapter;
import com.google.android.gms.internal.ads.yw;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.date.CalendarState;
import lanvomex.calendar.LanvomexKey;

import java.util.GregorianCalendar;
import java.util.HashMap;

public class DpDainikaGowriPanchangamHolder extends DpDainikaMuhurtaHolder {

    /**
     * Builds the holder for one pager page by calling the no-argument constructor and then the
     * base-class setters for the calendar state, the page's date and its index in the pager.
     */
    public static DpDainikaGowriPanchangamHolder newInstance(CalendarState drikAstroAppContext,
                                                             GregorianCalendar pageDate,
                                                             int positionInPager) {
        DpDainikaGowriPanchangamHolder fragment = new DpDainikaGowriPanchangamHolder();

        fragment.setDrikAstroAppContext(drikAstroAppContext);
        fragment.setPageDateCalendar(pageDate);
        fragment.setPagePosition(positionInPager);

        return fragment;
    }

    @Override
    public HashMap<String, String> getAnalyticsScreenViewMeta() {
        // The screen class is the literal class name, so renaming the class leaves the reported
        // value unchanged until this string is edited too.
        HashMap<String, String> analyticsScreenViewMeta =
                yw.t(
                        FirebaseAnalytics.Param.SCREEN_CLASS,
                        "DpDainikaGowriPanchangamHolder");
        // Fragment.getString resolves through the attached context, so this method must only run
        // while the fragment is attached.
        analyticsScreenViewMeta.put(
                FirebaseAnalytics.Param.SCREEN_NAME,
                getString(R.string.analytics_screen_gowri_panchangam));

        return analyticsScreenViewMeta;
    }

    @Override
    public LanvomexKey getDSTNoteKey() {
        return LanvomexKey.kKeyGowriPanchangam;
    }

    @Override
    public String getListHeaderTitle(boolean isNight) {
        // On narrow screens (480 or less), only the note keyword is used as the title.
        if (mDeviceUtils.getScreenWidthDp(requireContext()) <= 480) {
            return getString(R.string.note_gowri_panchangam_keyword);
        } else {
            // Wider screens choose the title by isNight: true gives the night resource, false
            // gives the day one.
            return getString(
                    isNight
                            ? R.string.app_night_gowri_panchangam_title
                            : R.string.app_day_gowri_panchangam_title);
        }
    }

    @Override
    public DpRecyclerViewsAdapter getRecyclerListAdapter() {
        // Returns a new adapter on every call, bound to this holder.
        return new DpDainikaGowriPanchangamAdapter(this);
    }
}
