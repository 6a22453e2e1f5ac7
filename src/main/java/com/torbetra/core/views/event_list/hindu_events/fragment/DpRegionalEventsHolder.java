/*
 * Shows one page of regional calendar events in a recycler list backed by DpRegionalEventsAdapter.
 * A static factory puts the calendar state, page date and page position on a fresh instance. The
 * ordinal of the view tag picks both the analytics screen name and the CalendarSystem, and both
 * switches read the same ordinals 61 to 73 in the same order. At page position 1200 the list data
 * comes from an inner background task, which refreshes the adapter's raw data and then starts view
 * population in the reminder-data state. Every other position uses the inherited build.
 */
package com.torbetra.core.views.event_list.hindu_events.fragment;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpRecyclerViewsAdapter;
import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.common.fragment.DpRecycleViewsHolder;
import com.torbetra.core.views.event_list.hindu_events.adapter.DpRegionalEventsAdapter;
import com.google.android.gms.internal.ads.yw;

import java.util.GregorianCalendar;
import java.util.HashMap;

import app.date.CalendarState;
import app.welroro.CalendarSystem;
import com.torbetra.core.utils.async.AsyncTaskBase;

public class DpRegionalEventsHolder extends DpRecycleViewsHolder {
    /**
     * All three values go through setters on a new instance rather than a constructor, so the
     * fragment keeps its no-argument constructor.
     */
    public static DpRegionalEventsHolder newInstance(CalendarState appContext,
            GregorianCalendar pageDtCalendar, int pagePosition) {
        DpRegionalEventsHolder fragment = new DpRegionalEventsHolder();

        fragment.setDrikAstroAppContext(appContext);
        fragment.setPageDateCalendar(pageDtCalendar);
        fragment.setPagePosition(pagePosition);

        return fragment;
    }

    @Override
    public DpRecyclerViewsAdapter getRecyclerListAdapter() {
        return new DpRegionalEventsAdapter(this);
    }

    @Override
    public void buildRecyclerViewsDataAsynchronously() {
        // Only the exact position 1200 takes the custom task path; any other position falls
        // through to the base class build.
        if (mPagePosition == 1200) {
            new DpEventsAsyncTask().execute();
        } else {
            super.buildRecyclerViewsDataAsynchronously();
        }
    }

    @Override
    public HashMap<String, String> getAnalyticsScreenViewMeta() {
        // Stays 0 unless one of the cases below matches.
        int analyticsServerNameStringId = 0;

        // Regional calendar view tags occupy ordinals 61 to 73.
        switch (mFragmentViewTag.ordinal()) {
            // For example, a tag with ordinal 63 selects the Tamil screen name here and
            // CalendarSystem.kTamil in getAstroCalendar.
            case 61:
                analyticsServerNameStringId = R.string.analytics_screen_regional_calendar_hindu;
                break;
            case 62:
                analyticsServerNameStringId = R.string.analytics_screen_regional_calendar_indian;
                break;
            case 63:
                analyticsServerNameStringId = R.string.analytics_screen_regional_calendar_tamil;
                break;
            case 64:
                analyticsServerNameStringId = R.string.analytics_screen_regional_calendar_telugu;
                break;
            case 65:
                analyticsServerNameStringId = R.string.analytics_screen_regional_calendar_marathi;
                break;
            case 66:
                analyticsServerNameStringId = R.string.analytics_screen_regional_calendar_gujarati;
                break;
            case 67:
                analyticsServerNameStringId = R.string.analytics_screen_regional_calendar_bengali;
                break;
            case 68:
                analyticsServerNameStringId = R.string.analytics_screen_regional_calendar_oriya;
                break;
            case 69:
                analyticsServerNameStringId = R.string.analytics_screen_regional_calendar_kannada;
                break;
            case 70:
                analyticsServerNameStringId = R.string.analytics_screen_regional_calendar_malayalam;
                break;
            case 71:
                analyticsServerNameStringId = R.string.analytics_screen_regional_calendar_jain;
                break;
            case 72:
                analyticsServerNameStringId = R.string.analytics_screen_regional_calendar_assamese;
                break;
            case 73:
                analyticsServerNameStringId = R.string.analytics_screen_regional_calendar_iskcon;
                break;
        }

        HashMap<String, String> screenMeta
                = yw.t("screen_class", "DpRegionalEventsHolder");

        screenMeta.put(
                "screen_name",
                getString(analyticsServerNameStringId));

        return screenMeta;
    }

    /**
     * Inner (non-static) class, so it reads the holder's adapter and population state directly and
     * is bound to the holder's current activity when constructed.
     */
    public class DpEventsAsyncTask extends AsyncTaskBase {
        public DpEventsAsyncTask() {
            super(DpRegionalEventsHolder.this.getActivity());
        }

        @Override
        public Object doInBackground(Object params) {
            // Runs on the background side of the task, so the adapter's raw data is refreshed
            // before onPostExecute starts any population.
            mRecycleViewAdapter.updateNDKRawData();
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            // The population state is set first and view population begins after it, so population
            // starts from the reminder-data stage for this page.
            mPopulationState = DpHolderFragment.DpPopulationState.kPopulateEventReminderData;
            beginViewPopulation();
        }

        @Override
        public void onBackgroundError(Exception error) {
            // On failure the stack trace is printed and nothing else happens; onPostExecute's
            // population step is not reached from here.
            error.printStackTrace();
        }
    }

    public CalendarSystem getAstroCalendar() {
        CalendarSystem astroCalendar;
        // Unlike the analytics switch, this one has a default, so an ordinal outside 61 to 73
        // yields kUndefined rather than leaving the value unset.
        switch (mFragmentViewTag.ordinal()) {
            case 61:
                astroCalendar = CalendarSystem.kHindu;
                break;
            case 62:
                astroCalendar = CalendarSystem.kIndian;
                break;
            case 63:
                astroCalendar = CalendarSystem.kTamil;
                break;
            case 64:
                astroCalendar = CalendarSystem.kTelugu;
                break;
            case 65:
                astroCalendar = CalendarSystem.kMarathi;
                break;
            case 66:
                astroCalendar = CalendarSystem.kGujarati;
                break;
            case 67:
                astroCalendar = CalendarSystem.kBengali;
                break;
            case 68:
                astroCalendar = CalendarSystem.kOriya;
                break;
            case 69:
                astroCalendar = CalendarSystem.kKannada;
                break;
            case 70:
                astroCalendar = CalendarSystem.kMalayalam;
                break;
            case 71:
                astroCalendar = CalendarSystem.kJain;
                break;
            case 72:
                astroCalendar = CalendarSystem.kAssamese;
                break;
            case 73:
                astroCalendar = CalendarSystem.kISKCON;
                break;
            default:
                astroCalendar = CalendarSystem.kUndefined;
        }
        return astroCalendar;
    }
}
