/*
 * Provides the page holder for one day of the panchaka rahita view. newInstance builds it with the
 * no-argument constructor and then sets the shared app context, the page's date and its pager
 * position through setters. The overrides give the base holder its DST note key, its analytics
 * screen metadata, its list header title and a fresh list adapter that is bound back to this
 * holder.
 */
package com.torbetra.core.views.dainika_muhurta.panchaka_rahita.fragment;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpRecyclerViewsAdapter;
import com.torbetra.core.views.dainika_muhurta.base.fragment.DpDainikaMuhurtaHolder;
import com.torbetra.core.views.dainika_muhurta.panchaka_rahita.adapter.DpDainikaPanchakaRahitaAdapter;
import com.google.android.gms.internal.ads.yw;

import java.util.GregorianCalendar;
import java.util.HashMap;

import app.date.CalendarState;
import lanvomex.calendar.LanvomexKey;

/**
 * Holds views for each page in daily panchaka rahita.
 */
public class DpDainikaPanchakaRahitaHolder
    extends DpDainikaMuhurtaHolder
{

    /**
     * Takes no arguments, because newInstance fills in all page state through setters after
     * construction.
     */
    public DpDainikaPanchakaRahitaHolder() { }

    public static DpDainikaPanchakaRahitaHolder
        newInstance(final CalendarState daContext,
                    final GregorianCalendar pageCalendar,
                    final int pagePosition)
    {
        DpDainikaPanchakaRahitaHolder adsFragment =
            new DpDainikaPanchakaRahitaHolder();

        // Set app context, page date and pager position.
        adsFragment.setDrikAstroAppContext(daContext);
        adsFragment.setPageDateCalendar(pageCalendar);
        adsFragment.setPagePosition(pagePosition);

        return adsFragment;
    }

    @Override
    public LanvomexKey getDSTNoteKey() {
        return LanvomexKey.kKeyPanchakaRahita;
    }

    @Override
    public HashMap<String, String> getAnalyticsScreenViewMeta() {
        // The screen_name entry is added to the returned map as a localized string, next to the
        // class name passed in.
        HashMap<String, String> metaInfo = yw.t("screen_class",
                DpDainikaPanchakaRahitaHolder.class.getSimpleName());
        metaInfo.put("screen_name",
                getString(R.string.analytics_screen_panchaka_rahita));
        return metaInfo;
    }

    @Override
    public String getListHeaderTitle(boolean isPortraitMode) {
        // isPortraitMode is ignored, so both orientations show the same title.
        return getString(R.string.app_day_panchaka_rahita_title);
    }

    @Override
    public DpRecyclerViewsAdapter getRecyclerListAdapter() {
        // Each call builds a new adapter that points back to this holder.
        return new DpDainikaPanchakaRahitaAdapter(this);
    }
}
