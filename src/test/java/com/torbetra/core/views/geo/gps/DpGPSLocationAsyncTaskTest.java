/*
 * Exercises DpCityAddActivity opened for GPS detection. detect grants the location permissions,
 * removes the active network, enables the GPS provider with a last known fix, and polls until the
 * city field is filled. The tests then check the offline placeholders, save a fix north of 66°,
 * and compare the daily panchang's sunrise and sunset row before and after saving a new place.
 * sunriseSunset builds a fresh DpTopViewActivity on each call, so the row reflects whatever city
 * is saved at that moment.
 */
package com.torbetra.core.views.geo.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torbetra.core.R;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;
import com.torbetra.core.views.activity.top_view.DpTopViewActivity;
import com.torbetra.core.views.geo.DpCityAddActivity;
import com.torbetra.core.views.settings.DpSettings;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.constants.Destination;
import app.date.CalendarState;

/**
 * The city add screen opened for GPS detection: with the permission and a last fix but no
 * network, the form is filled with the placeholders and the fix's coordinates; saved, the daily
 * panchang shows the new place's sunrise and sunset.
 */
@RunWith(RobolectricTestRunner.class)
public class DpGPSLocationAsyncTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the city add screen for GPS detection with the given last fix and waits for the form. */
    private DpCityAddActivity detect(double latitude, double longitude) throws Exception {
        // Both location permissions are granted before the activity is built, so its checks see
        // them from the start.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ConnectivityManager connectivity =
                (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the name fields cannot be filled from an online lookup, and the
        // first test expects the placeholders in them instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LocationManager locationManager =
                (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The shadow LocationManager returns this fix as the GPS provider's last known location.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        Intent intent = new Intent(app, DpCityAddActivity.class);
        // The launcher key "kActivityGPS" opens the add screen for detection rather than for a
        // picked city.
        intent.putExtra("kLaunchedActivityKey", "kActivityGPS");
        DpCityAddActivity activity =
                Robolectric.buildActivity(DpCityAddActivity.class, intent).setup().get();
        EditText city = activity.findViewById(R.id.city_name_val);
        // The form is filled by work the looper must run, so the loop polls up to 500 times at 20
        // ms (about 10 s) until the city field is non-empty.
        for (int i = 0; i < 500 && city.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void offlineFixFillsTheFormWithPlaceholders() throws Exception {
        DpCityAddActivity activity = detect(13.08784, 80.27847);
        EditText city = activity.findViewById(R.id.city_name_val);

        assertEquals(app.getString(R.string.city_name_placeholder), city.getText().toString());
        assertEquals(app.getString(R.string.country_name_placeholder),
                ((EditText) activity.findViewById(R.id.city_country_val)).getText().toString());
    }

    @Test
    public void fixNorthOfLatitude66IsShownAndSaved() throws Exception {
        // 69.6492 lies north of the Arctic Circle, where on some days the sun does not rise or
        // set; the save must still store the latitude.
        DpCityAddActivity activity = detect(69.6492, 18.9553);
        // One second of looper time lets work posted by the form finish before save is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.button_save_city).performClick();
        assertEquals(69.6492, DpSettings.getSingletonInstance(app).getCityLatitude(), 1e-3);
    }

    private String sunriseSunset() {
        Intent intent = new Intent(app, DpTopViewActivity.class)
                .putExtra("kViewTag", Destination.kDainikaPanchangam)
                .putExtra("kAppContextKey", new CalendarState(app));
        DpTopViewActivity top = Robolectric.buildActivity(DpTopViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The panchang fragment is found by its tag, and the row's left and right values are
        // joined with a space.
        View row = top.getSupportFragmentManager().findFragmentByTag("kFragmentDainikaPanchangam")
                .requireView().findViewById(R.id.kRowSunriseSunset);
        return ((TextView) row.findViewById(R.id.textview_lanvomex_element_value_left)).getText() + " "
                + ((TextView) row.findViewById(R.id.textview_lanvomex_element_value_right)).getText();
    }

    @Test
    public void savedFixGivesTheDailyPanchangOfTheNewPlace() throws Exception {
        // The first reading is taken before any save, using whatever city the settings already
        // hold.
        String delhi = sunriseSunset();
        DpCityAddActivity activity = detect(25.3176, 82.9739);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.button_save_city).performClick();
        assertEquals(25.3176, DpSettings.getSingletonInstance(app).getCityLatitude(), 1e-6);

        String varanasi = sunriseSunset();
        // The new latitude and longitude must change the times.
        assertNotEquals(delhi, varanasi);
        // Clearing the native cache and reading again must give the same text, which shows the new
        // times come from the saved place and not from a stale cache entry.
        new DaNativeInterface(app).clearCache();
        assertEquals(varanasi, sunriseSunset());
    }
}
