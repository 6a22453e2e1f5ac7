/*
 * Provides the page holder for one day of the panjika yoga view. newInstance builds it empty, then
 * sets the app context, the page date and the pager position. The overrides give the base holder
 * its DST note key, its analytics metadata, a header title that depends on screen width, and a new
 * list adapter bound to this holder.
 */
package com.torbetra.core.views.dainika_muhurta.panjika_yoga.fragment;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpRecyclerViewsAdapter;
import com.torbetra.core.views.dainika_muhurta.base.fragment.DpDainikaMuhurtaHolder;
import com.torbetra.core.views.dainika_muhurta.panjika_yoga.adapter.DpDainikaPanjikaYogaAdapter;
import com.google.android.gms.internal.ads.yw;

import java.util.GregorianCalendar;
import java.util.HashMap;

import app.date.CalendarState;
import lanvomex.calendar.LanvomexKey;

/**
 * Holds views for each page in panjika yoga pager.
 */
public class DpDainikaPanjikaYogaHolder
    extends DpDainikaMuhurtaHolder
{
    /**
     * Takes no arguments, because all page state is set afterwards by newInstance.
     */
    public DpDainikaPanjikaYogaHolder() { }

    public static DpDainikaPanjikaYogaHolder
        newInstance(final CalendarState daContext,
                    final GregorianCalendar pageCalendar,
                    final int pagePosition)
    {
        DpDainikaPanjikaYogaHolder adsFragment =
            new DpDainikaPanjikaYogaHolder();

        // Set app context, page date and pager position.
        adsFragment.setDrikAstroAppContext(daContext);
        adsFragment.setPageDateCalendar(pageCalendar);
        adsFragment.setPagePosition(pagePosition);

        return adsFragment;
    }

    @Override
    public LanvomexKey getDSTNoteKey() {
        return LanvomexKey.kKeyPanjikaYoga;
    }

    @Override
    public HashMap<String, String> getAnalyticsScreenViewMeta() {
        // The screen_name entry is added to the returned map as a localized string.
        HashMap<String, String> metaInfo = yw.t(
            "screen_class", DpDainikaPanjikaYogaHolder.class.getSimpleName());
        metaInfo.put("screen_name", getString(R.string.analytics_screen_panjika_yoga));
        return metaInfo;
    }

    @Override
    public String getListHeaderTitle(boolean isPortraitMode) {
        // Narrow screens get the short keyword as title.
        if (mDeviceUtils.getScreenWidthDp(requireContext()) <= 480) {
            return getString(R.string.note_panjika_yoga_keyword);
        } else {
            return getString(R.string.app_day_panjika_yoga_title);
        }
    }

    @Override
    public DpRecyclerViewsAdapter getRecyclerListAdapter() {
        // A new adapter is created on each call, and it reads state back from this holder.
        return new DpDainikaPanjikaYogaAdapter(this);
    }
}
