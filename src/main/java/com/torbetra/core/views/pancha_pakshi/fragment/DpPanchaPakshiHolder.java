/*
 * Shows one day of pancha pakshi data by reusing the daily muhurta holder and plugging in its own
 * list adapter, note key and analytics names. Instances are built through newInstance, which sets
 * the context, date and position.
 */
package com.torbetra.core.views.pancha_pakshi.fragment;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpRecyclerViewsAdapter;
import com.torbetra.core.views.dainika_muhurta.base.fragment.DpDainikaMuhurtaHolder;
import com.torbetra.core.views.pancha_pakshi.adapter.DpPanchaPakshiAdapter;
import com.google.android.gms.internal.ads.yw;

import java.util.GregorianCalendar;
import java.util.HashMap;

import app.date.CalendarState;

import lanvomex.calendar.LanvomexKey;

/**
 * One day of pancha pakshi activity cards (route 80).
 */
public class DpPanchaPakshiHolder extends DpDainikaMuhurtaHolder {

    /**
     * The three values are set through setters on the new instance, not through a Bundle of
     * arguments.
     */
    public static DpPanchaPakshiHolder newInstance(
            CalendarState appContext, GregorianCalendar pageDtCal, int position) {
        DpPanchaPakshiHolder panchaPakshiHolder = new DpPanchaPakshiHolder();

        panchaPakshiHolder.setDrikAstroAppContext(appContext);
        panchaPakshiHolder.setPageDateCalendar(pageDtCal);
        panchaPakshiHolder.setPagePosition(position);
        return panchaPakshiHolder;
    }

    @Override
    public DpRecyclerViewsAdapter getRecyclerListAdapter() {
        // Each call creates a new adapter bound to this holder.
        return new DpPanchaPakshiAdapter(this);
    }

    @Override
    public LanvomexKey getDSTNoteKey() {
        // Selects the pancha pakshi key for the DST note, in place of the daily muhurta one.
        return LanvomexKey.kKeyPanchaPakshi;
    }

    @Override
    public HashMap<String, String> getAnalyticsScreenViewMeta() {
        // screen_name is added to the map returned by yw.t. getString needs the fragment attached
        // to a context and throws IllegalStateException otherwise.
        HashMap<String, String> meta = yw.t("screen_class", "DpPanchaPakshiHolder");
        meta.put("screen_name", getString(R.string.analytics_screen_pancha_pakshi));
        return meta;
    }
}
