/*
 * Shows one month page of yearly events in a recycler list backed by DpYearEventsAdapter, built
 * through a factory that sets the calendar state, page date and page position. After its view
 * exists, it observes peer posts for the lifetime of that view. An "event-list-year-updated" post
 * carries a new first page date. From that date, the page position and Calendar.MONTH it derives
 * this page's date, stores it on the fragment and in the adapter, then restarts view population.
 */
package com.torbetra.core.views.event_list.hindu_events.fragment;

import android.os.Bundle;
import android.view.View;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpRecyclerViewsAdapter;
import com.torbetra.core.views.common.fragment.DpRecycleViewsHolder;
import com.torbetra.core.views.event_list.hindu_events.adapter.DpYearEventsAdapter;
import com.google.android.gms.internal.ads.yw;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import app.date.CalendarState;

public class DpYearlyEventsHolder extends DpRecycleViewsHolder {
    public static DpYearlyEventsHolder newInstance(CalendarState appContext,
            GregorianCalendar pageDtCalendar, int pagePosition) {
        DpYearlyEventsHolder fragment = new DpYearlyEventsHolder();

        fragment.setDrikAstroAppContext(appContext);
        fragment.setPageDateCalendar(pageDtCalendar);
        fragment.setPagePosition(pagePosition);

        return fragment;
    }

    @Override
    public DpRecyclerViewsAdapter getRecyclerListAdapter() {
        return new DpYearEventsAdapter(this);
    }

    @Override
    public HashMap<String, String> getAnalyticsScreenViewMeta() {
        HashMap<String, String> screenMeta
                = yw.t("screen_class", "DpYearlyEventsHolder");

        screenMeta.put(
                "screen_name", getString(R.string.analytics_screen_yearly_events_list));

        return screenMeta;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The observer is registered only after the base view setup, and it is bound to
        // getViewLifecycleOwner, so posts stop arriving once this view is destroyed.
        super.onViewCreated(view, savedInstanceState);

        // Setup a shared data observer.
        mPostman.receivePostForPeers().observe(
                getViewLifecycleOwner(),
                data -> handleYearUpdatedPost(this, data));
    }

    // ==========================================================================================
    // Posts Handlers
    // ==========================================================================================

    private static void handleYearUpdatedPost(
            DpYearlyEventsHolder pager, List sharedData) {
        // The first element must be a String tag, and posts with any other tag are ignored; for
        // the handled tag the second element must be a GregorianCalendar or the cast throws.
        if (((String) sharedData.get(0))
                .equals("event-list-year-updated")) {
            GregorianCalendar firstPageDtCalendar
                    = (GregorianCalendar) sharedData.get(1);

            // Derive this page's date from the new first page date by the month delta
            // and update the adapter.
            GregorianCalendar pageDtCalendar
                    = pager.getPageGregorianCalendar(firstPageDtCalendar, pager.mPagePosition, Calendar.MONTH);
            // The date is kept on the fragment as well as in the adapter, so both hold the same
            // page date before repopulation.
            pager.mPageDtCalendar = pageDtCalendar;

            DpYearEventsAdapter pagerAdapter = (DpYearEventsAdapter) pager.mRecycleViewAdapter;
            pagerAdapter.updatePageDateCalendar(pageDtCalendar);

            // Population runs only after the adapter has the new date, so the list is rebuilt for
            // the updated year.
            pager.beginViewPopulation();
        }
    }
}
