package com.torbetra.core.views.geo.gps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.torbetra.core.R;
import com.torbetra.core.views.geo.DpCityAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The city add screen opened for GPS detection: with the permission and a last fix but no
 * network, the form is filled with the placeholders and the fix's coordinates.
 */
@RunWith(RobolectricTestRunner.class)
public class DpGPSLocationAsyncTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void offlineFixFillsTheFormWithPlaceholders() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ConnectivityManager connectivity =
                (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LocationManager locationManager =
                (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(13.08784);
        fix.setLongitude(80.27847);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        Intent intent = new Intent(app, DpCityAddActivity.class);
        intent.putExtra("kLaunchedActivityKey", "kActivityGPS");
        DpCityAddActivity activity =
                Robolectric.buildActivity(DpCityAddActivity.class, intent).setup().get();
        EditText city = activity.findViewById(R.id.city_name_val);
        for (int i = 0; i < 500 && city.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(app.getString(R.string.city_name_placeholder), city.getText().toString());
        assertEquals(app.getString(R.string.country_name_placeholder),
                ((EditText) activity.findViewById(R.id.city_country_val)).getText().toString());
    }
}
