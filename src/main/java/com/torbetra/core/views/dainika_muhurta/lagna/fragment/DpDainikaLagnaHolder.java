/*
 * Supplies one day's Lagna page to the shared muhurta holder base. The factory sets the calendar
 * state, date and pager position on a new holder. The overrides give the DST note key kKeyLagna, a
 * DpDainikaLagnaAdapter bound to this holder, a header title chosen by screen width, and analytics
 * metadata.
 */
package com.torbetra.core.views.dainika_muhurta.lagna.fragment;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpRecyclerViewsAdapter;
import com.torbetra.core.views.dainika_muhurta.base.fragment.DpDainikaMuhurtaHolder;
import com.torbetra.core.views.dainika_muhurta.lagna.adapter.DpDainikaLagnaAdapter;
import com.google.android.gms.internal.ads.yw;

import java.util.GregorianCalendar;
import java.util.HashMap;

import app.date.CalendarState;

import lanvomex.calendar.LanvomexKey;

public class DpDainikaLagnaHolder extends DpDainikaMuhurtaHolder {
    /**
     * Sets state through base-class setters on a fresh holder rather than through constructor
     * arguments.
     */
    public static DpDainikaLagnaHolder newInstance(
            CalendarState   appContext,
            GregorianCalendar dateCalendar,
            int pagePosition
    ) {
        DpDainikaLagnaHolder holder = new DpDainikaLagnaHolder();

        holder.setDrikAstroAppContext(appContext);
        holder.setPageDateCalendar(dateCalendar);
        holder.setPagePosition(pagePosition);

        return holder;
    }

    @Override
    public LanvomexKey getDSTNoteKey() {
        return LanvomexKey.kKeyLagna;
    }

    /**
     * dayOnlyNChi is ignored here. The cutoff is inclusive, so a width of exactly 480 dp already
     * gets the note_lagna_keyword title. requireContext throws IllegalStateException when the
     * fragment is not attached.
     */
    @Override
    public String getListHeaderTitle(boolean dayOnlyNChi) {
        // Shorter title on narrow screens
        return mDeviceUtils.getScreenWidthDp(requireContext()) <= 480
                ? getString(R.string.note_lagna_keyword)
                : getString(R.string.app_lagna_title);
    }

    @Override public DpRecyclerViewsAdapter getRecyclerListAdapter() {
        return new DpDainikaLagnaAdapter(this);
    }

    @Override
    public HashMap<String, String> getAnalyticsScreenViewMeta() {
        // screen_name is added to the map returned by yw.t, and that same map is returned.
        HashMap meta = yw.t("screen_class", "DpDainikaLagnaHolder");

        meta.put(
                "screen_name",
                getString(R.string.analytics_screen_lagna)
        );

        return  meta;
    }
}
