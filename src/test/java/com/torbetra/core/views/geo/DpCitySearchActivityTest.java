/*
 * Covers two city selection flows. The first points WebServices at a local WebServicesServer
 * through a system property, types a name, polls until results arrive, and checks the result
 * intent handed back to the chart form. The second opens the search from the daily panchang with
 * no active network, picks the first match, edits it on DpCityAddActivity, and checks that
 * DpSettings and the panchang's location label follow the edit. Robolectric does not launch
 * started activities, so each started intent is taken from the application shadow and built by
 * hand.
 */
package com.torbetra.core.views.geo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.settings.DpSettings;

import app.constants.Destination;

import app.net.WebServices;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import webservices.WebServicesServer;

/**
 * City search online (against the web-services stand-in) for a form, and a city found offline
 * then edited by hand on the city add screen, which the daily panchang then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class DpCitySearchActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The chart form's search: typed text goes to the server, the picked city comes back (code 7). */
    @Test
    public void onlineSearchReturnsThePickedCityToTheForm() throws Exception {
        // Port 0 lets the server take any free port, and its baseUrl is then published under
        // WebServices.PROPERTY.
        WebServicesServer server = WebServicesServer.start(0);
        System.setProperty(WebServices.PROPERTY, server.baseUrl());
        try {
            Intent intent = new Intent(app, DpCitySearchActivity.class)
                    .putExtra("kLaunchedActivityKey", "kFragmentDorrotec");
            DpCitySearchActivity search =
                    Robolectric.buildActivity(DpCitySearchActivity.class, intent).setup().get();
            ListView cities = search.findViewById(R.id.listview_city_search);

            ((EditText) search.findViewById(R.id.edittext_city_search)).setText("New York");
            // The results arrive after the typed text, so the loop sleeps 20 ms and idles the main
            // looper until the adapter has a row, giving up after 1000 rounds (about 20 s).
            for (int i = 0; i < 1000 && cities.getAdapter().getCount() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The first row is picked, and the assertions below expect it to be New York City.
            shadowOf(cities).performItemClick(0);

            ShadowActivity shadow = shadowOf(search);
            assertEquals(Activity.RESULT_OK, shadow.getResultCode());
            Intent result = shadow.getResultIntent();
            assertEquals(7, result.getIntExtra("kRequestCode", 0));
            // The city comes back as a string list indexed by field: the name at 1, the Olson zone
            // at 7 and the offset in hours at 8, so "-5.0" is New York's standard offset.
            ArrayList<String> city = result.getStringArrayListExtra("kCityGeoDataArrayKey");
            assertEquals("New York City", city.get(1));
            assertEquals("America/New_York", city.get(7));
            assertEquals("-5.0", city.get(8));
        } finally {
            // Clearing the property in finally keeps later tests from pointing at a stopped
            // server.
            System.clearProperty(WebServices.PROPERTY);
            server.stop();
        }
    }

    /**
     * The daily panchang's toolbar city item: a city found offline, renamed and moved by hand on
     * the city add screen, is saved and the page shows it when the user comes back.
     */
    @Test
    public void cityEditedByHandIsSavedAndTheDailyPanchangFollowsIt() {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        ActivityController<DpLanvomexActivity> home =
                Robolectric.buildActivity(DpLanvomexActivity.class).setup();
        home.get().buildActivityView(Destination.kDainikaPanchangam);
        shadowOf(Looper.getMainLooper()).idle();
        // Startup and the route switch may have started activities, so clearing them leaves the
        // toolbar click's intent as the next one.
        shadowOf(app).clearNextStartedActivities();
        home.get().findViewById(R.id.textview_city_search).performClick();
        // The home activity is paused and stopped as if the search screen covered it, so the later
        // restart runs its return path.
        home.pause().stop();

        // A null active network takes the search off the web services, so the results come from
        // local data.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        DpCitySearchActivity search = Robolectric.buildActivity(DpCitySearchActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.edittext_city_search)).setText("varanasi");
        // A single idle is relied on to fill the list here, unlike the polling in the online test,
        // and item 0 then starts DpCityAddActivity with the picked city.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((ListView) search.findViewById(R.id.listview_city_search)).performItemClick(0);
        DpCityAddActivity add = Robolectric.buildActivity(DpCityAddActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // 600 ms of looper time lets delayed work posted by the add screen run before its fields
        // are overwritten.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        ((EditText) add.findViewById(R.id.city_name_val)).setText("Sarnath");
        ((Spinner) add.findViewById(R.id.lat_mins)).setSelection(22);
        ((EditText) add.findViewById(R.id.elevation_val)).setText("85");
        Spinner zone = add.findViewById(R.id.tzolson_val_left);
        // The zone is found by value rather than by a fixed index, so a change in the order of the
        // bundled list does not break the test.
        for (int i = 0; i < zone.getCount(); i++) {
            if ("Asia/Kathmandu".equals(zone.getItemAtPosition(i))) {
                zone.setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.button_save_city).performClick();

        assertTrue(add.isFinishing());
        assertEquals("Sarnath", settings.getCity());
        // Latitude is degrees plus minutes over 60, so minute position 22 gives 25 + 22/60 ≈
        // 25.367, which assumes the picked city has 25 degrees and that the spinner position
        // equals the minute.
        assertEquals(25 + 22 / 60d, settings.getCityLatitude(), 0.001);
        assertEquals(85, settings.getCityElevation(), 0);
        assertEquals("Asia/Kathmandu", settings.getOlsonTz());
        // Asia/Kathmandu is UTC+5:45, which is 5.75 hours.
        assertEquals(5.75, settings.getCityTzOffset(), 0);
        // A city edited by hand must have no positive geo id.
        assertTrue(settings.getDpGeoId() <= 0);

        // Restart, start and resume bring the home activity back, so the panchang fragment reads
        // the saved city again.
        home.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The label joins the city and the country, as in "Sarnath, India".
        assertEquals("Sarnath, India", ((TextView) home.get().getSupportFragmentManager()
                .findFragmentById(R.id.layout_fragment_container).requireView()
                .findViewById(R.id.textview_current_location)).getText().toString());
    }
}
