/*
 * Shows the muhurta page for one event on one date page, with event meta data and ads.
 * onViewCreated reads the event code from the arguments, picks an adapter variant by the registry
 * that holds the event, and then drives a small state machine through beginViewPopulation. The
 * muhurta computation is posted to the main looper; its runnable moves the machine on to fill the
 * rows. Meta data is shown from the local events database first, and a network task is started
 * only when no cached record exists or the record is older than a day.
 */
package com.torbetra.core.views.event_muhurta.fragment;

import ads.client.ipc.StringUtils;

import okhttp3.Response;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.widget.AnalyticsLogger;
import app.eventdata.ActivityDataHolder;
import app.eventdata.EventMuhurtaTask;
import app.db.DatabaseHelper;
import app.welroro.EventRegistry;
import app.welroro.FestivalEvents;
import app.welroro.RashiCode;
import app.constants.FeatureType;
import app.calendar.Festival;
import app.settings.CalendarRecord;
import app.event.names.EventNames;
import app.date.CalendarState;
import app.support.CompatUtils2;
import app.support.CompatUtils;
import app.picasso.AppUtils;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.event_muhurta.adapter.DpEventMuhurtaAdapter;
import com.torbetra.core.views.event_muhurta.adapter.DpGregEventMuhurtaAdapter;
import com.torbetra.core.views.event_muhurta.adapter.DpLorsanixEventMuhurtaAdapter;
import com.torbetra.core.views.popup_window.DpTextReader;
import com.google.android.gms.internal.ads.yw;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class DpEventMuhurtaHolder extends DpHolderFragment {
    /**
     * Built from the host activity in onViewCreated; supplies the app language for the cache
     * lookup and the activity for the network check.
     */
    private ActivityDataHolder mAPIMngr;
    private Festival mEvent;
    /**
     * Bound to the main looper, so the posted muhurta computation runs after the current
     * population step has returned.
     */
    private Handler mEventMuhurtaHandler;
    /**
     * Chosen by setEventMuhurtaHolderAdapter and null until onViewCreated runs, so every
     * population call depends on that order.
     */
    private DpEventMuhurtaAdapter mEventMuhurtaAdapter;

    /**
     * Sets only the calendar context, page date and position; the event comes later from the
     * "kEventCode" argument or from setEvent.
     */
    public static DpEventMuhurtaHolder newInstance(
            CalendarState calendarState,
            GregorianCalendar gregorianCalendar,
            int position
    ) {
        DpEventMuhurtaHolder eventMuhurtaHolder = new DpEventMuhurtaHolder();
        eventMuhurtaHolder.setDrikAstroAppContext(calendarState);
        eventMuhurtaHolder.setPageDateCalendar(gregorianCalendar);
        eventMuhurtaHolder.setPagePosition(position);

        return eventMuhurtaHolder;
    }

    public void setEvent(Festival astroFestival) {
        mEvent = astroFestival;
    }

    public Festival getEvent() {
        return mEvent;
    }

    /**
     * Checks run in order and the first match wins: events in EventRegistry or weekdayEvents get
     * the Gregorian adapter, then FestivalEvents events get the Lorsanix one, and all others the
     * base adapter. mEvent must already be set.
     */
    public void setEventMuhurtaHolderAdapter() {
        if (
                EventRegistry.events.containsKey(mEvent)
                || RashiCode.weekdayEvents.containsKey(mEvent)
        ) {
            mEventMuhurtaAdapter = new DpGregEventMuhurtaAdapter(this);
        } else if (FestivalEvents.events.containsKey(mEvent)) {
            mEventMuhurtaAdapter = new DpLorsanixEventMuhurtaAdapter(this);
        } else {
            mEventMuhurtaAdapter = new DpEventMuhurtaAdapter(this);
        }
    }

    /**
     * Static accessor that the posted runnable uses to reach the adapter.
     */
    public static DpEventMuhurtaAdapter getEventMuhurtaAdapter(DpEventMuhurtaHolder eventMuhurtaHolder) {
        return eventMuhurtaHolder.mEventMuhurtaAdapter;
    }

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle savedInstanceState
    ) {
        mInflatedView = layoutInflater.inflate(R.layout.content_event_muhurta_holder, viewGroup, false);
        return mInflatedView;
    }

    @Override
    public void onResume() {
        super.onResume();

        Festival festival = mEvent;
        // Drops the first character of the constant name, then splits camel case with spaces, e.g.
        // "xHoliFestival" becomes "HoliFestival" and then "Holi Festival".
        String eventName = festival.name().substring(1);

        Map<String, String> titlesMap = AnalyticsLogger.apiTitles;

        eventName = eventName.replaceAll("([a-z])([A-Z])", "$1 $2");
        String screenTitle = getString(R.string.analytics_screen_event_muhurta);
        HashMap<String, String> analyticsParameters = yw.t(
                "screen_class", DpEventMuhurtaHolder.class.getSimpleName()
        );
        // The localized title and the spaced event name are joined with no separator.
        analyticsParameters.put("screen_name", screenTitle + eventName);
        AnalyticsLogger.logScreenView(requireContext(), analyticsParameters);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        // When arguments exist, their event code replaces any event given through setEvent;
        // without arguments the earlier value stays.
        if (bundle != null) {
            int eventCode = bundle.getInt("kEventCode");
            setEvent(CompatUtils2.fromValue(eventCode));
        }

        // The adapter must exist before the card layout and population calls, and mAPIMngr before
        // the meta data request that population makes.
        setEventMuhurtaHolderAdapter();
        mEventMuhurtaHandler = new Handler(Looper.getMainLooper());
        mAPIMngr = new ActivityDataHolder(mActivity);

        setEventImagePlaceholder();
        mEventMuhurtaAdapter.initializeEventCardLayout();

        beginViewPopulation();
    }

    @Override
    public void beginViewPopulation() {
        // mPopulationState is inherited. Begin and event-view steps advance the state and recurse
        // at once; the muhurta data step stops after posting the computation, and the runnable
        // resumes the machine with kPopulateEventViews.
        switch (mPopulationState) {
            case kPopulationBegin:
                mEventMuhurtaAdapter.insertNativeAdsViews();
                mEventMuhurtaAdapter.prepareForViewPopulation();
                mPopulationState = DpPopulationState.kPopulateMuhurtaData;
                beginViewPopulation();
                break;
            case kPopulateMuhurtaData:
                mEventMuhurtaAdapter.includeMuhurtaPlaceholderCard();
                requestEventMetaDataFromServerAPI();
                buildEventMuhurtaExecData();
                break;
            case kPopulateEventViews:
                mEventMuhurtaAdapter.processEventMuhurtaData();
                mEventMuhurtaAdapter.setEventMuhurtaRows();
                mEventMuhurtaAdapter.setMuhurtaNote();
                mPopulationState = DpPopulationState.kPopulationDone;
                beginViewPopulation();
                break;
            // Requests meta data a second time only for events that have an icon, then resets to
            // begin so the next call repeats the whole sequence.
            case kPopulationDone:
                if (EventNames.eventIcons.containsKey(mEvent)) {
                    requestEventMetaDataFromServerAPI();
                }
                mPopulationState = DpPopulationState.kPopulationBegin;
                break;
        }
    }

    @Override
    public void showNativeAdvancedAdUnit() {
    }

    public void setEventImagePlaceholder() {
        Context context = getContext();
        int resource = AppUtils.getEventImagePlaceholder(context);

        View view = requireView();

        ImageView imageView = view.findViewById(R.id.imageview_festival);
        imageView.setImageResource(resource);
    }

    public void requestEventMetaDataFromServerAPI() {
        ActivityDataHolder activityDataHolder = mAPIMngr;
        long eventCode = getEvent().festivalCode;

        Context context = getContext();
        // Creates the shared events database helper lazily on first use.
        if (DatabaseHelper.eventsInstance == null) {
            DatabaseHelper.eventsInstance = new DatabaseHelper(context, 0);
        }

        // Show the locally cached meta data first, if any
        CalendarRecord eventMetaData = DatabaseHelper.eventsInstance.getEvent(
                activityDataHolder.settings.getAppLanguage(), eventCode);
        if (eventMetaData != null) {
            // The cached record carries the description in countryCode, the image path in
            // locationName and the highlights in label, under the same keys that updateEventData
            // reads.
            HashMap<String, String> eventData = new HashMap<>();
            eventData.put("event-description", eventMetaData.countryCode);
            eventData.put("event-image-url", eventMetaData.locationName);
            eventData.put("event-highlights", eventMetaData.label);
            updateEventData(eventData);
        }

        // Without a network only the cached data, if any, is shown.
        if (CompatUtils.isNetworkAvailable(activityDataHolder.activity)) {
            if (eventMetaData != null) {
                long lastUpdated = eventMetaData.duration;
                // Cached data is still fresh, no server request needed
                if (new Date().getTime() / 1000L - lastUpdated <= ActivityDataHolder.SECONDS_PER_DAY) {
                    return;
                }
            }
            new EventMuhurtaTask(this, eventCode).execute();
        }
    }

    /**
     * Each key is handled on its own; a missing or empty value leaves that part of the page
     * unchanged.
     */
    public void updateEventData(Map<String, String> responseData) {
        String description = responseData.get("event-description");
        if (!TextUtils.isEmpty(description)) {
            mEventMuhurtaAdapter.setEventDescription(responseData.get("event-description"));
        }

        String imageURI = responseData.get("event-image-url");
        if (!TextUtils.isEmpty(imageURI)) {
            // The stored value is a path, so it is appended to the site base before the image card
            // is added.
            imageURI = StringUtils.concat("https://www.almanac-app.example", responseData.get("event-image-url"));
            mEventMuhurtaAdapter.includeEventImageCard(imageURI);
        }

        String eventInfo = responseData.get("event-highlights");
        if (!TextUtils.isEmpty(eventInfo)) {
            mEventMuhurtaAdapter.setEventHighlightsInfo(responseData.get("event-highlights"));
        }
    }

    /**
     * Reports a meta data response to analytics with the API path, its title, the event name and
     * code, and the body text.
     */
    public void logRequestToWebServer(Response response, Long eventCode) {
        String baseURI = "https://www.almanac-app.example";
        String responseURI = "https://www.almanac-app.example/dp-api/muhurta/dp-event-meta-data.php";

        // Removing the base leaves only the path "/dp-api/muhurta/dp-event-meta-data.php".
        String eventMetaDataURI = responseURI.replace(baseURI, "");

        Map<String, String> titlesMap = AnalyticsLogger.apiTitles;
        String apiTitle = titlesMap.get("https://www.jalrovio.com/dp-api/muhurta/dp-event-meta-data.php");

        String eventName = mEvent.name();
        // Gives a lowercase snake-case name, e.g. "xHoliFestival" becomes "holi_festival".
        eventName = eventName.substring(1).replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase();

        // String.valueOf turns a null body into "null" rather than throwing.
        String eventResponse = String.valueOf(response.body());

        HashMap<String, String> analyticsParameters = new HashMap<>();
        analyticsParameters.put("api_url", eventMetaDataURI);
        analyticsParameters.put("api_title", apiTitle);
        analyticsParameters.put("muhurta_meta_event_name", eventName);
        analyticsParameters.put("muhurta_meta_event_code", String.valueOf(eventCode));
        analyticsParameters.put("muhurta_meta_response", eventResponse);
        AnalyticsLogger.logEvent(requireContext(), analyticsParameters);
    }

    private void buildEventMuhurtaExecData() {
        // Posting defers the computation until the current main-thread message ends, so the
        // placeholder card added just before can show first.
        mEventMuhurtaHandler.post(mEventMuhurtaPopulator);
    }

    private final Runnable mEventMuhurtaPopulator = new Runnable() {
        @Override
        public void run() {
            // After computing the execution data, switches the state and re-enters the machine to
            // build the event views.
            getEventMuhurtaAdapter(DpEventMuhurtaHolder.this).buildEventMuhurtaExecData();
            mPopulationState = DpPopulationState.kPopulateEventViews;
            beginViewPopulation();
        }
    };

    /**
     * Opens a text reader popup anchored to the floating button and keeps it in the inherited
     * mTextReaderPopup; the host activity must be a DpActivity or the cast throws.
     */
    public void launchTextReader(String titleText, String bodyText) {
        View view = requireView();
        FloatingActionButton anchorView = view.findViewById(R.id.fab_jalrovio_app);
        FragmentActivity activity = requireActivity();
        mTextReaderPopup = new DpTextReader(
                (DpActivity) activity,
                anchorView,
                titleText,
                bodyText,
                FeatureType.kEventMuhurta
        );
    }
}
