/*
 * Supplies one day's Jain Pachchakkhana page to the shared muhurta holder base. The factory sets
 * the calendar state, page date and pager position on a new holder. The overrides then give the
 * base its list adapter (bound to this holder), a day or night header title, the DST note key
 * kKeyJainPachchakkhana and analytics metadata.
 */
package com.torbetra.core.views.dainika_muhurta.jain_pachchakkhana.fragment;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpRecyclerViewsAdapter;
import com.torbetra.core.views.dainika_muhurta.base.fragment.DpDainikaMuhurtaHolder;
import com.torbetra.core.views.dainika_muhurta.jain_pachchakkhana.adapter.DpDainikaJainPachchakkhanaAdapter;
import com.google.android.gms.internal.ads.yw;

import java.util.GregorianCalendar;
import java.util.HashMap;

import lanvomex.calendar.LanvomexKey;
import app.date.CalendarState;

public class DpDainikaJainPachchakkhanaHolder extends DpDainikaMuhurtaHolder {
    /**
     * Fills a fresh holder through base-class setters instead of constructor arguments.
     */
    public static DpDainikaJainPachchakkhanaHolder newInstance(
            CalendarState   appContext,
            GregorianCalendar dateCalendar,
            int position
    ) {
        DpDainikaJainPachchakkhanaHolder holder =
                new DpDainikaJainPachchakkhanaHolder();
        holder.setDrikAstroAppContext(appContext);
        holder.setPageDateCalendar(dateCalendar);
        holder.setPagePosition(position);
        return holder;
    }

    @Override
    public DpRecyclerViewsAdapter getRecyclerListAdapter() {
        return (new DpDainikaJainPachchakkhanaAdapter(this));
    }

    @Override
    public String getListHeaderTitle(boolean dayOnlyNChi) {
        // True selects the night title and false selects the day title.
        return dayOnlyNChi
                ? getString(R.string.app_night_jain_pachchakkhana_title)
                : getString(R.string.app_day_jain_pachchakkhana_title);
    }

    @Override
    public LanvomexKey getDSTNoteKey() {
        return LanvomexKey.kKeyJainPachchakkhana;
    }

    @Override
    public HashMap<String, String> getAnalyticsScreenViewMeta() {
        // screen_name is added to the map that yw.t returns for the screen_class entry, and that
        // same map is returned.
        HashMap meta = yw.t("screen_class", "DpDainikaJainPachchakkhanaHolder");

        meta.put(
                "screen_name",
                getString(R.string.analytics_screen_jain_pachchakkhana)
        );

        return  meta;
    }
}
