package com.torbetra.core.views.event_list.group_events.fragment;

import android.os.Bundle;
import android.view.View;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpRecyclerViewsAdapter;
import com.torbetra.core.views.common.fragment.DpRecycleViewsHolder;
import com.torbetra.core.views.event_list.group_events.adapter.DpGroupEventsAdapter;
import com.google.android.gms.internal.ads.yw;

import java.util.GregorianCalendar;
import java.util.HashMap;

import app.welroro.GroupCalendar;

import app.date.CalendarState;

/**
 * Page holder for one festival group; the inherited view tag decides which group, analytics screen
 * name and padding apply.
 */
public class DpGroupEventsHolder extends DpRecycleViewsHolder {

    /**
     * Written only by getGroupCalendar and reset in onViewCreated. Durga Puja and Ashwina Navratri
     * get 2; every other tag gets 0.
     */
    private int mFestivalPaddedDays;

    /**
     * Builds a holder for one pager position, carrying the shared calendar state and that page's
     * date.
     */
    public static DpGroupEventsHolder newInstance(CalendarState appContext,
                                                       GregorianCalendar dateCalendar, int position) {
        DpGroupEventsHolder f = new DpGroupEventsHolder();
        f.setDrikAstroAppContext(appContext);
        f.setPageDateCalendar(dateCalendar);
        f.setPagePosition(position);
        return f;
    }

    @Override
    public HashMap<String, String> getAnalyticsScreenViewMeta() {
        // Each festival tag maps to its own analytics screen-name resource.
        int screenNameId = 0;
        switch (mFragmentViewTag) {
            case DEEPAVALI_CALENDAR:
                screenNameId = R.string.analytics_screen_deepavali_calendar;
                break;
            case DURGA_PUJA_CALENDAR:
                screenNameId = R.string.analytics_screen_durga_puja_calendar;
                break;
            case ONAM_CALENDAR:
                screenNameId = R.string.analytics_screen_onam_calendar;
                break;
            case ASHWINA_NAVRATRI_CALENDAR:
                screenNameId = R.string.analytics_screen_ashwina_navratri_calendar;
                break;
            case CHAITRA_NAVRATRI_CALENDAR:
                screenNameId = R.string.analytics_screen_chaitra_navratri_calendar;
                break;
            case ASHADHA_NAVRATRI_CALENDAR:
                screenNameId = R.string.analytics_screen_ashadha_navratri_calendar;
                break;
            case MAGHA_NAVRATRI_CALENDAR:
                screenNameId = R.string.analytics_screen_magha_navratri_calendar;
                break;
            case SARASWATI_PUJA_CALENDAR:
                screenNameId = R.string.analytics_screen_saraswati_puja_calendar;
                break;
            case CHHATH_PUJA_CALENDAR:
                screenNameId = R.string.analytics_screen_chhath_puja_calendar;
                break;
            case MAKARA_SANKRANTI_CALENDAR:
                screenNameId = R.string.analytics_screen_makara_sankranti_calendar;
                break;
            case DASARA_CALENDAR:
                screenNameId = R.string.analytics_screen_dasara_calendar;
                break;
            default:
                break;
        }

        HashMap<String, String> evtMeta = yw
                .t("screen_class", "DpGroupEventsHolder");
        evtMeta.put("screen_name", getString(screenNameId));
        return evtMeta;
    }

    /**
     * Holds the value set by the most recent getGroupCalendar call, or 0 after onViewCreated. Call
     * getGroupCalendar first.
     */
    public int getFestivalPaddedDays() {
        return mFestivalPaddedDays;
    }

    /**
     * Also sets mFestivalPaddedDays as a side effect. Unmatched tags return kUndefined with 0
     * padding.
     */
    public GroupCalendar getGroupCalendar() {
        GroupCalendar groupCalendar = GroupCalendar.kUndefined;
        switch (mFragmentViewTag) {
            case DEEPAVALI_CALENDAR:
                groupCalendar = GroupCalendar.kDeepavali;
                mFestivalPaddedDays = 0;
                break;
            case DURGA_PUJA_CALENDAR:
                groupCalendar = GroupCalendar.kDurgaPuja;
                mFestivalPaddedDays = 2;
                break;
            case DASARA_CALENDAR:
                groupCalendar = GroupCalendar.kDasara;
                mFestivalPaddedDays = 0;
                break;
            case ONAM_CALENDAR:
                groupCalendar = GroupCalendar.kOnam;
                mFestivalPaddedDays = 0;
                break;
            case ASHWINA_NAVRATRI_CALENDAR:
                groupCalendar = GroupCalendar.kAshwinaNavratri;
                mFestivalPaddedDays = 2;
                break;
            case CHAITRA_NAVRATRI_CALENDAR:
                groupCalendar = GroupCalendar.kChaitraNavratri;
                mFestivalPaddedDays = 0;
                break;
            case ASHADHA_NAVRATRI_CALENDAR:
                groupCalendar = GroupCalendar.kAshadhaNavratri;
                mFestivalPaddedDays = 0;
                break;
            case MAGHA_NAVRATRI_CALENDAR:
                groupCalendar = GroupCalendar.kMaghaNavratri;
                mFestivalPaddedDays = 0;
                break;
            case SARASWATI_PUJA_CALENDAR:
                groupCalendar = GroupCalendar.kSaraswatiPuja;
                mFestivalPaddedDays = 0;
                break;
            case CHHATH_PUJA_CALENDAR:
                groupCalendar = GroupCalendar.kChhathPuja;
                mFestivalPaddedDays = 0;
                break;
            case MAKARA_SANKRANTI_CALENDAR:
                groupCalendar = GroupCalendar.kMakaraSankranti;
                mFestivalPaddedDays = 0;
                break;
            default:
                mFestivalPaddedDays = 0;
                break;
        }
        return groupCalendar;
    }

    @Override
    public DpRecyclerViewsAdapter getRecyclerListAdapter() {
        return new DpGroupEventsAdapter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Padding stays 0 from here until getGroupCalendar runs again.
        mFestivalPaddedDays = 0;
    }
}
