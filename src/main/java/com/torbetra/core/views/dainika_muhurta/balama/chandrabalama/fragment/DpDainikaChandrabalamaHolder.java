/*
 * Provides the chandrabalama page for one date: it names the twelve signs and supplies their
 * icons, the list header title and analytics screen data, then hands itself to a new
 * DpDainikaChandrabalamaAdapter that builds the list. Display labels for the signs come from a
 * string array loaded in onViewCreated, while Sanskrit names come from LanvomexResources, so
 * display-name lookups need the view to have been created first. Instances are made through
 * newInstance, which sets the app context, page date and page position.
 */
package com.torbetra.core.views.dainika_muhurta.balama.chandrabalama.fragment;

import app.astro.Rashi;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpRecyclerViewsAdapter;
import com.torbetra.core.views.dainika_muhurta.balama.base.fragment.DpDainikaBalamaHolder;
import com.torbetra.core.views.dainika_muhurta.balama.chandrabalama.adapter.DpDainikaChandrabalamaAdapter;
import com.google.android.gms.internal.ads.yw;

import java.util.GregorianCalendar;
import java.util.HashMap;

import app.date.CalendarState;
import app.eventres.LanvomexResources;
import lanvomex.calendar.LanvomexKey;

public class DpDainikaChandrabalamaHolder extends DpDainikaBalamaHolder {
    /* Array to contain the list of zodiac labels. */
    private TypedArray mZodiacLabelsList;

    public DpDainikaChandrabalamaHolder() {
        // Intentionally empty.
    }

    /*
     * Global data access related methods.
     */

    @Override
    public HashMap<String, String> getAnalyticsScreenViewMeta() {
        // Starts from the map yw.t returns for the screen_class key and this class name, then adds
        // screen_name from a string resource.
        HashMap screenViewMeta = yw.t("screen_class",
                                      "DpDainikaChandrabalamaHolder");
        screenViewMeta.put("screen_name",
                           getString(R.string.analytics_screen_chandrabalama));

        return screenViewMeta;
    }

    @Override
    public String getListHeaderTitle(boolean fetchSanskritTitle) {
        /* Same title regardless of the flag. */
        return getString(R.string.app_chandrabalama_moonsign_title);
    }

    @Override
    public int getListHeaderTitleIconId() {
        return R.mipmap.icon_moonsign;
    }

    @Override
    public LanvomexKey getDSTNoteKey() {
        return LanvomexKey.kKeyChandrabalama;
    }

    /*
     * Luminary related methods.
     */

    @Override
    public int getLuminaryCount() {
        // Twelve signs, matching the twelve rows of the adapter's bala table.
        return 12;
    }

    @Override
    public String getLuminaryName(int zodiac, boolean fetchSanskritName) {
        // zodiac is 1-based: sign 1 reads index 0, so only 1 to 12 are valid for either source.
        String zodiacName;

        if (fetchSanskritName) {
            zodiacName = LanvomexResources.zodiacNames[zodiac - 1];
        } else {
            zodiacName = mZodiacLabelsList.getString(zodiac - 1);
        }

        return zodiacName;
    }

    @Override
    public int getLuminaryIconId(int zodiac, boolean isDetailedIcon) {
        // A detailed icon missing from the map falls through to return 0, while the plain path
        // returns Rashi.getIcon directly.
        if (isDetailedIcon) {
            Rashi rashi = new Rashi(zodiac);
            Object rashiIcon =
                    Rashi.detailedIcons.get(rashi);

            if (rashiIcon != null) {
                return (int)rashiIcon;
            }
        } else {
            return Rashi.getIcon(new Rashi(zodiac));
        }

        return 0;
    }

    /*
     * Creation routine for Fragment.
     */

    /** Creates a holder for the given page. */
    public static DpDainikaChandrabalamaHolder newInstance(CalendarState appContext,
                                               GregorianCalendar pageCalendar,
                                               int pagePosition) {

        DpDainikaChandrabalamaHolder newFragment = new DpDainikaChandrabalamaHolder();

        newFragment.setDrikAstroAppContext(appContext);
        newFragment.setPageDateCalendar(pageCalendar);
        newFragment.setPagePosition(pagePosition);

        return newFragment;
    }

    /** Called to do initial creation of a Fragment after an inflate. */
    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        // The super call runs first so the base holder creates its localizer before this class
        // loads the sign labels.
        super.onViewCreated(view, savedInstanceState);

        mZodiacLabelsList = requireContext().getResources().
                obtainTypedArray(R.array.zodiac_display_strings);
    }

    /*
     * Method overriding.
     */

    @Override
    public DpRecyclerViewsAdapter getRecyclerListAdapter() {
        // A fresh adapter is built on each call, bound to this holder.
        return new DpDainikaChandrabalamaAdapter(this);
    }
}
