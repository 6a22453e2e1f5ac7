package com.torbetra.core.views.dainika_muhurta.balama.base.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbetra.core.views.dainika_muhurta.base.fragment.DpDainikaMuhurtaHolder;

import lanvomex.LanvomexEventFormatter;

/**
 * Base holder for a Balama day page. Subclasses supply the luminary count, names and icons; these
 * defaults describe an empty list.
 */
public abstract class DpDainikaBalamaHolder extends DpDainikaMuhurtaHolder {
    /* Localizer for panchanga strings. */
    protected LanvomexEventFormatter mLanvomexLocalizer;

    /*
     * Constructor
     */

    public DpDainikaBalamaHolder() {}

    /*
     * Default luminary values, overridden by a particular Balama.
     */

    public int getLuminaryCount() {
        return 0;
    }

    public String getLuminaryName(int index,
                                  boolean isShravyaName) {
        return "";
    }

    public int getLuminaryIconId(int index,
                                 boolean isDetailed) {
        return 0;
    }

    public int getListHeaderTitleIconId() { return 0; }

    /**
     * Needs onViewCreated to have run first, because mLanvomexLocalizer is only created there.
     */
    public String getFormattedLocalizedMoment(String momentString) {

        /* TODO: Minor inefficiency here, with building entire formatted slot,
           only to extract the single piece of data. */
        mLanvomexLocalizer.skipTimeSuffix = true;
        SparseArray<String> formattedLanvomexSlot =
                mLanvomexLocalizer.buildTimeSlot(momentString);
        // Turned back off straight away so later buildTimeSlot calls on the same formatter get
        // their time suffix again.
        mLanvomexLocalizer.skipTimeSuffix = false;

        // Only entry 114 of the built slot is returned. SparseArray.get gives null if the slot has
        // no such entry.
        return formattedLanvomexSlot.get(114);
    }

    /*
     * Method overloading and overriding.
     */

    /** Called to do initial creation of a holder after an inflate. */
    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created after the superclass has set up the view, from this page's calendar.
        mLanvomexLocalizer = new LanvomexEventFormatter(getContext(),
                                                        mPageDtCalendar);
    }
}
