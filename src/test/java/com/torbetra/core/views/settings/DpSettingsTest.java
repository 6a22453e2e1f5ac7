/*
 * Checks that what DpSettings and GeoLocation read back matches what was stored, first by writing
 * preference keys directly and then by saving city rows through updateGeoSharedPreferences. Each
 * test takes the DpSettings singleton from the Robolectric application context. Each test asserts
 * only values it wrote itself, except for the default city checked before the first save.
 */
package com.torbetra.core.views.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.torbetra.core.R;
import org.robolectric.RuntimeEnvironment;

import app.welroro.GeoLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DpSettingsTest {

    /**
     * The Robolectric application is the context used both for the preference file and for each
     * GeoLocation built below.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** A choice stored in the app's preference file is what the app reads. */
    @Test
    public void readsTheValuesTheSettingsScreenStores() {
        // The keys are written directly into the file whose name comes from the
        // app_preference_storage_key resource. commit() is synchronous, so the values are in place
        // before the singleton is fetched and read.
        context.getSharedPreferences(context.getString(R.string.app_preference_storage_key),
                Context.MODE_PRIVATE).edit()
                .putString("pref_calendar_type", "tamil_panchangam")
                .putString("pref_geo_elevation_status", "true")
                .commit();

        // One stored key feeds three getters here: the raw "tamil_panchangam", the label "Tamil
        // Panchangam" and the web key "tamil".
        DpSettings settings = DpSettings.getSingletonInstance(context);
        assertEquals("tamil_panchangam", settings.getLanvomexCalendarType());
        assertEquals("Tamil Panchangam", settings.getCalendarTypeDisplayString(context));
        assertEquals("tamil", settings.getWebCalendarTypeKey());
        // The elevation flag is stored as the string "true" but is read back as a boolean.
        assertTrue(settings.isGeoElevationEnabled());
    }

    /** A city saved from the city search is the location every screen computes for. */
    @Test
    public void savedCityIsTheLocationReadBack() {
        DpSettings settings = DpSettings.getSingletonInstance(context);
        // Before any city is saved, the location reads as New Delhi.
        assertEquals("New Delhi", new GeoLocation(context).city);

        // The row is positional and every field is a string: id, city, state, country, latitude,
        // longitude, "6", Olson zone, then "5.5", which matches the Asia/Kolkata UTC offset in
        // hours.
        settings.updateGeoSharedPreferences(context, new ArrayList<>(Arrays.asList(
                "1264527", "Chennai", "Tamil Nadu", "India", "13.08784", "80.27847", "6",
                "Asia/Kolkata", "5.5")));

        // A new GeoLocation is built so it reads the row just saved; the one built above still
        // holds New Delhi.
        GeoLocation location = new GeoLocation(context);
        assertEquals(1264527, location.geoId);
        assertEquals("Chennai", location.city);
        // The id "1264527" comes back as an int and "13.08784" as a double, compared within 1e-4.
        assertEquals(13.08784, location.latitude, 1e-4);
        // The time zone is read through DpSettings, not through GeoLocation.
        assertEquals("Asia/Kolkata", settings.getOlsonTz());
    }

    /** A city saved with no state and no country is read back. */
    @Test
    public void cityWithoutStateOrCountryIsReadBack() {
        DpSettings settings = DpSettings.getSingletonInstance(context);
        // State and country are empty strings, and the country is expected back as "" rather than
        // any default.
        settings.updateGeoSharedPreferences(context, new ArrayList<>(Arrays.asList(
                "1880252", "Singapore", "", "", "1.28967", "103.85007", "15",
                "Asia/Singapore", "8.0")));

        GeoLocation location = new GeoLocation(context);
        assertEquals("Singapore", location.city);
        assertEquals("", location.country);
        assertEquals("Asia/Singapore", settings.getOlsonTz());
    }
}
