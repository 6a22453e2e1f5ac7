/*
 * Runs the screen for adding or editing one city, and holds its record in cityGeoData as nine
 * strings: ID, name, state, country, latitude, longitude, elevation, Olson zone and offset.
 * onCreate fills that record in one of three ways: from a GPS fix that GpsLocationTask
 * reverse-geocodes once location permission is granted, from lists passed in by a city search, or
 * from AppConfig.userLocation. populateFields copies the record into the text fields and the
 * degree/minute/second spinners, and keeps the starting values. saveCityGeoData compares the
 * widgets with those starting values and writes back only the entries that changed. It then saves
 * the record and re-initializes the native interface if any location value changed.
 */
package com.torbetra.core.geo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.torbetra.core.R;
import com.torbetra.core.views.language.DpLanguageSelectionActivity;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;

import access.PermissionChecker;
import base.BaseActivity;
import codes.PermissionCodes;
import config.AppConfig;
import dialogs.DialogUtils;
import format.UnitFormatter;
import app.support.CompatUtils;
import permission.PermissionRequester;
import task.BackgroundTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * themeHelper, userSettings, setupToolbar and applyTitleBarStyle are not declared in this class,
 * so they come from BaseActivity.
 */
public class DpCityAddActivity extends BaseActivity {
    /**
     * Set to false while GPS mode still lacks location permission, so saveCityGeoData closes the
     * screen without saving; a granted permission result sets it back to true.
     */
    public boolean isDataValid;

    /**
     * Created and shown in GpsLocationTask.onPreExecute, and dismissed in onPostExecute once the
     * fields are filled.
     */
    public androidx.appcompat.app.d_2 progressDialog;
    public EditText cityNameField, cityStateField, cityCountryField,
                    elevationField, timezoneOffsetField;

    public Location lastKnownLocation;

    /* Original latitude and longitude, each split into
     * [degs, mins, secs, sign] */
    public int[] latitudeParts;
    public int[] longitudeParts;
    /**
     * Index layout of latitudeParts and longitudeParts; the Lat-named indices are used for
     * longitude too, and sign 1 means negative (south or west).
     */
    private static final int locationSelectorsSize = 4;
    private static final int selectorLatDegs = 0;
    private static final int selectorLatMins = 1;
    private static final int selectorLatSecs = 2;
    private static final int selectorLatSign = 3;

    /* cityGeoData.get(0) stores the city database ID; all values are
     * stored as Strings */
    public ArrayList<String> cityGeoData;

    /**
     * Each entry has the form "zone|offset", so field 0 is the name shown in the spinner and field
     * 1 is the offset copied into timezoneOffsetField.
     */
    public ArrayList<String> olsonTimezones;
    /**
     * Maps a spinner position to its full "zone|offset" entry; positions match olsonTimezones
     * indices because both are built in the same loop.
     */
    public SparseArray<String> olsonTimezoneById;
    /**
     * Derived in onCreate from the current city ID and written to slot 0 of cityGeoData whenever a
     * location value changes.
     */
    public int dataVersion;
    /**
     * Snapshot taken by populateFields; saveCityGeoData compares against these strings to decide
     * which slots to overwrite.
     */
    public String originalCityName, originalCityState, originalCityCountry,
                  originalLatitude, originalLongitude, originalElevation,
                  originalOlsonZone, originalTimezoneOffset;
    public Spinner latDegsSpinner, latMinsSpinner, latSecsSpinner,
                   latSignSpinner, longDegsSpinner, longMinsSpinner,
                   longSecsSpinner, longSignSpinner, olsonZoneSpinner;

    /**
     * Fixed coordinates used by GpsLocationTask when no provider has a last-known fix.
     */
    private static final double defaultLatitude  = 23.18333;
    private static final double defaultLongitude = 75.76667;

    @Override
    public void setupTitleBar(String anchorString) {
        ImageView appIcon = findViewById(R.id.imageview_title_bar_icon);
        appIcon.setImageResource(R.mipmap.icon_actionbar_add_city);
        applyTitleBarStyle();

        TextView appTitle = findViewById(R.id.textview_title_bar_app_name);
        appTitle.setText(anchorString);
    }

    /**
     * Reads the raw pipe-separated zone table line by line and keeps fields 1 and 2 of each row as
     * "zone|offset", dropping field 0. With a non-null userTimezone, it also writes a matching row
     * into cityGeoData slots 7 and 8.
     */
    public final void loadOlsonTimezones(String userTimezone) {
        olsonTimezones = new ArrayList<>();

        InputStream inputStream = getResources().openRawResource(R.raw.dp_olson_tz);

        BufferedReader bufferedReader
            = new BufferedReader(new InputStreamReader(inputStream));

        String line;
        try {
            while ((line = bufferedReader.readLine()) != null) {
                String[] olsonTimezone = line.split("\\|");

                // The match ignores case. add(7, ...) needs cityGeoData to hold at least seven
                // entries already; GpsLocationTask calls this after filling slots 0 to 6, while
                // the default path passes null and skips this branch.
                if ((null != userTimezone)
                    && olsonTimezone[1].equalsIgnoreCase(userTimezone)) {
                    cityGeoData.add(7, olsonTimezone[1]);
                    cityGeoData.add(8, olsonTimezone[2]);
                }
                olsonTimezones.add(olsonTimezone[1] + "|" + olsonTimezone[2]);
            }
        } catch (IOException ignore) {} // Loading Olson timezone database failed
    }

    /**
     * Requires cityGeoData to hold at least nine entries and olsonTimezones to be loaded, since it
     * reads slots 1 to 8 and builds the zone spinner from that list.
     */
    public final void populateFields() {
        originalCityName = cityGeoData.get(1);
        originalCityState = cityGeoData.get(2);
        originalCityCountry = cityGeoData.get(3);

        originalLatitude = cityGeoData.get(4);
        originalLongitude = cityGeoData.get(5);

        originalElevation = cityGeoData.get(6);

        originalOlsonZone = cityGeoData.get(7);
        originalTimezoneOffset = cityGeoData.get(8);

        Set<String> countryOlsonMap = new HashSet<>();

        cityNameField.setText(originalCityName);
        cityStateField.setText(originalCityState);
        cityCountryField.setText(originalCityCountry);
        elevationField.setText(originalElevation);
        timezoneOffsetField.setText(originalTimezoneOffset);

        ArrayList<String> olsonZones
            = new ArrayList<>(olsonTimezones.size());
        // A fresh map per call, filled before the spinner's adapter is set, so the selection
        // listener always finds entries that match the current list.
        olsonTimezoneById = new SparseArray<>();
        int textColor
            = themeHelper.resolveColor(R.attr.contentTextColor);

        String[] olsonTimezone;
        /* Load available Olson zones */
        for (int i = 0, olsonTimezonesSize = olsonTimezones.size();
             i < olsonTimezonesSize; i++) {
            String olsonZone = olsonTimezones.get(i);

            olsonTimezone = olsonZone.split("\\|");

            olsonZones.add(olsonTimezone[0]);
            olsonTimezoneById.put(i, olsonZone);
            countryOlsonMap.add(olsonTimezone[1]);
        }

        ArrayAdapter<String> olsonZonesAdapter
            = new ArrayAdapter<>(this,
                                 android.R.layout.simple_spinner_item,
                                 olsonZones);
        olsonZonesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        olsonZoneSpinner.setAdapter(olsonZonesAdapter);

        /* Tint the spinner backgrounds with the content text color */
        PorterDuffColorFilter colorFilter
            = new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN);

        // Picks the spinner row whose zone name equals the stored zone string exactly.
        int selectedZonePosition = olsonZones.indexOf(originalOlsonZone);
        olsonZoneSpinner.setSelection(selectedZonePosition);
        olsonZoneSpinner.getBackground().setColorFilter(colorFilter);

        ArrayList<String> latMinsSecsData = new ArrayList<>();
        ArrayList<String> latDegsData = new ArrayList<>();
        ArrayList<String> longDegsData = new ArrayList<>();
        // Labels are two-digit strings, so a spinner position equals its numeric value. Minutes
        // and seconds offer 00 to 59, latitude degrees 00 to 90, and longitude degrees 00 to 179.
        for (int i = 0; i < 180; i++) {
            String valueString = Integer.toString(i);
            if (1 == valueString.length()) {
                valueString = "0" + valueString;
            }
            if (i <= 59) {
                latMinsSecsData.add(valueString);
            }
            if (i <= 90) {
                latDegsData.add(valueString);
            }
            longDegsData.add(valueString);
        }

        // One minutes/seconds adapter (00 to 59) is shared by all four minute and second spinners.
        ArrayAdapter<String> latMinsSecsAdapter
            = new ArrayAdapter<>(this,
                                 android.R.layout.simple_spinner_item,
                                 latMinsSecsData);
        latMinsSecsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter<String> latDegsAdapter
            = new ArrayAdapter<>(this,
                                 android.R.layout.simple_spinner_item,
                                 latDegsData);
        latDegsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter<String> longDegsAdapter
            = new ArrayAdapter<>(this,
                                 android.R.layout.simple_spinner_item,
                                 longDegsData);
        longDegsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Sign spinners come from string-array resources; position 1 is treated as negative by
        // splitCoordinate and saveCityGeoData.
        ArrayAdapter<CharSequence> latSignAdapter
            = ArrayAdapter.createFromResource(
                  this, R.array.city_lat_sign_value,
                  android.R.layout.simple_spinner_item);
        latSignAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter<CharSequence> longSignAdapter
            = ArrayAdapter.createFromResource(
                  this, R.array.city_long_sign_value,
                  android.R.layout.simple_spinner_item);
        longSignAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // New zeroed arrays matter here, because splitCoordinate sets the sign slot only for
        // negative values and relies on it already being 0 otherwise.
        latitudeParts = new int[locationSelectorsSize];
        longitudeParts = new int[locationSelectorsSize];

        splitCoordinate(originalLatitude, latitudeParts);
        splitCoordinate(originalLongitude, longitudeParts);

        latDegsSpinner = findViewById(R.id.lat_degs);
        latDegsSpinner.setAdapter(latDegsAdapter);
        latDegsSpinner.setSelection(latitudeParts[selectorLatDegs]);
        /* Set the color filter that was extracted accordingly */
        latDegsSpinner.getBackground().setColorFilter(colorFilter);

        latMinsSpinner = findViewById(R.id.lat_mins);
        latMinsSpinner.setAdapter(latMinsSecsAdapter);
        latMinsSpinner.setSelection(latitudeParts[selectorLatMins]);
        latMinsSpinner.getBackground().setColorFilter(colorFilter);

        latSecsSpinner = findViewById(R.id.lat_secs);
        latSecsSpinner.setAdapter(latMinsSecsAdapter);
        latSecsSpinner.setSelection(latitudeParts[selectorLatSecs]);
        latSecsSpinner.getBackground().setColorFilter(colorFilter);

        latSignSpinner = findViewById(R.id.lat_sign);
        latSignSpinner.setAdapter(latSignAdapter);
        latSignSpinner.setSelection(latitudeParts[selectorLatSign]);
        latSignSpinner.getBackground().setColorFilter(colorFilter);

        longDegsSpinner = findViewById(R.id.long_degs);
        longDegsSpinner.setAdapter(longDegsAdapter);
        longDegsSpinner.setSelection(longitudeParts[selectorLatDegs]);
        longDegsSpinner.getBackground().setColorFilter(colorFilter);

        longMinsSpinner = findViewById(R.id.long_mins);
        longMinsSpinner.setAdapter(latMinsSecsAdapter);
        longMinsSpinner.setSelection(longitudeParts[selectorLatMins]);
        longMinsSpinner.getBackground().setColorFilter(colorFilter);

        longSecsSpinner = findViewById(R.id.long_secs);
        longSecsSpinner.setAdapter(latMinsSecsAdapter);
        longSecsSpinner.setSelection(longitudeParts[selectorLatSecs]);
        longSecsSpinner.getBackground().setColorFilter(colorFilter);

        longSignSpinner = findViewById(R.id.long_sign);
        longSignSpinner.setAdapter(longSignAdapter);
        longSignSpinner.setSelection(longitudeParts[selectorLatSign]);
        longSignSpinner.getBackground().setColorFilter(colorFilter);
    }

    /**
     * Splits a decimal-degree string into whole degrees, minutes and seconds, each truncated, not
     * rounded. Example: "-23.18333" gives sign 1 and degrees 23; 0.18333 × 60 = 10.9998 gives
     * minutes 10; 0.9998 × 60 = 59.988 gives seconds 59. A null or non-numeric string makes
     * Double.parseDouble throw.
     */
    public final void splitCoordinate(String origVal, int[] coordinateParts) {
        double value = Double.parseDouble(origVal);

        if (value < 0.0) {
            value = -1 * value;
            coordinateParts[selectorLatSign] = 1;
        }

        coordinateParts[selectorLatDegs] = (int)value;
        value = (value - (int) value) * 60;
        coordinateParts[selectorLatMins] = (int)value;
        value = (value - (int) value) * 60;
        coordinateParts[selectorLatSecs] = (int)value;
    }

    @Override
    public void onBackPressed() { // Handle physical back key
        if (AppConfig.showLanguageSelection) {
            startActivity(new Intent(this, DpLanguageSelectionActivity.class));
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.activity_add_city);

        setupToolbar();
        setupTitleBar(getString(R.string.anchor_add_city));

        isDataValid = true;
        dataVersion = AppConfig.userLocation.cityId;
        // A city ID of zero or less becomes one lower, and any positive ID becomes 0. For example,
        // -3 gives -4, 0 gives -1 and 120 gives 0.
        dataVersion = dataVersion <= 0 ? dataVersion - 1 : 0;

        // Only name, state and country are capped at 35 characters; the elevation field gets no
        // length filter.
        int maxLength = 35;
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(maxLength);

        cityNameField      = findViewById(R.id.city_name_val);
        cityStateField     = findViewById(R.id.city_state_val);
        cityCountryField   = findViewById(R.id.city_country_val);
        elevationField     = findViewById(R.id.elevation_val);

        cityNameField.setFilters(new InputFilter[]{lengthFilter});
        cityStateField.setFilters(new InputFilter[]{lengthFilter});
        cityCountryField.setFilters(new InputFilter[]{lengthFilter});

        cityNameField.setBackground(themeHelper.createInputBackground());
        cityStateField.setBackground(themeHelper.createInputBackground());
        cityCountryField.setBackground(themeHelper.createInputBackground());

        olsonZoneSpinner       = findViewById(R.id.tzolson_val_left);
        timezoneOffsetField = findViewById(R.id.tzoffset_val);

        // Returning true consumes every touch, so the offset cannot be edited by touch and only
        // follows the zone spinner; releasing the touch shows a tooltip.
        timezoneOffsetField.setOnTouchListener(
            new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        Toast.makeText(getApplicationContext(),
                                       getApplicationContext().getString(R.string.tooltip_tzoffset),
                                       Toast.LENGTH_LONG).show();
                    }
                    return true;
                }
            });

        olsonZoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skips the update until populateFields has built the position map, then copies
                // field 1, the offset, of the chosen entry into the offset field.
                if (null != olsonTimezoneById) {
                    String olsonTimezoneEntry = olsonTimezoneById.get(position);
                    String[] olsonTimezone = olsonTimezoneEntry.split("\\|");
                    timezoneOffsetField.setText(olsonTimezone[1]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { /* intentionally empty */ }
        });

        // With no extras the launch mode is "", which selects the default branch that reads
        // AppConfig.userLocation.
        Bundle extras = getIntent().getExtras();
        String launchedActivity = extras != null
                                  ? (String) extras.get("kLaunchedActivityKey")
                                  : "";

        // In GPS mode the fields are not filled here; GpsLocationTask fills them later, or, if
        // permission is missing, only after the permission result arrives.
        if (launchedActivity != null && launchedActivity.equalsIgnoreCase("kActivityGPS")) {

            boolean permissionGranted = true;

            /* Check if required permission has been granted */
            if (PermissionChecker.checkPermission(getApplicationContext(),
                                                  Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
                // Both branches send the same request with code 4; the answer comes back through
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    PermissionRequester.requestPermissions(
                        this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 4);
                } else {
                    PermissionRequester.requestPermissions(
                        this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 4);
                }
                permissionGranted = false;
            }

            if (permissionGranted) {
                new GpsLocationTask().execute(null);
            } else {
                // Leaves the form empty, and makes a save press simply close the screen until the
                // permission is granted.
                isDataValid = false;
            }
        } else {
            if (launchedActivity != null && launchedActivity.equalsIgnoreCase("kActivityCitySearch")) {
                if (extras == null) {
                    return;
                }
                // The search screen supplies both the nine-slot record and a zone list already in
                // "zone|offset" form, so loadOlsonTimezones is not called.
                cityGeoData   = extras.getStringArrayList("kCityGeoDataArrayKey");
                olsonTimezones = extras.getStringArrayList("kOlsonTimezonesListKey");
            } else {
                // Slots 0 to 3 are set by index and the rest are appended, so latitude, longitude,
                // elevation, zone and offset land in slots 4 to 8 in that order.
                cityGeoData = new ArrayList<>();
                cityGeoData.add(0, Integer.toString(AppConfig.userLocation.cityId));
                cityGeoData.add(1, AppConfig.userLocation.cityName);
                cityGeoData.add(2, AppConfig.userLocation.cityState);
                cityGeoData.add(3, AppConfig.userLocation.cityCountry);

                double latitude = AppConfig.userLocation.latitude;
                cityGeoData.add(Double.toString(latitude));

                double longitude = AppConfig.userLocation.longitude;
                cityGeoData.add(Double.toString(longitude));

                // Truncated to an int so that the stored string, for example "850" rather than
                // "850.0", can later be read back by Integer.parseInt in saveCityGeoData.
                int elevation = (int) AppConfig.userLocation.elevation;
                cityGeoData.add(Integer.toString(elevation));

                cityGeoData.add(AppConfig.userLocation.olsonZone);

                double timezoneOffset = AppConfig.userLocation.timezoneOffset;
                cityGeoData.add(Double.toString(timezoneOffset));

                // The record already holds slots 7 and 8, so a null zone only loads the list
                // without inserting anything.
                loadOlsonTimezones(null);
            }

            populateFields();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        getString(R.string.analytics_screen_add_city);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        // The raw request code is used as an index into the PermissionCodes table, and only the
        // translated value 5 is handled here; any other value goes to the base class.
        int permissionRequestCode = PermissionCodes.getRequestCodes()[requestCode];

        switch (permissionRequestCode) {
            case 5:
                /* If request is cancelled, result arrays are empty */
                if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    /* Execute the actions to be performed
                     * after obtaining the permission */
                    isDataValid = true;
                    // Restarts the GPS lookup that onCreate could not run without the permission.
                    new GpsLocationTask().execute(null);
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions,
                                                 grantResults);
        }
    }

    /**
     * Writes back only the values the user changed. Location changes (latitude, longitude,
     * elevation, zone) also set slot 0 to dataVersion and trigger native re-initialization. An
     * elevation error shows a toast and keeps the screen open, but the rest of the record is still
     * saved.
     */
    public void saveCityGeoData(View view) {
        // Without valid data (GPS mode with no permission), the screen closes with nothing saved.
        if (!isDataValid) {
            finish();
            return;
        }

        boolean photocellCleared = false;

        // Text is trimmed before comparing; name, state and country changes do not touch slot 0 or
        // the re-initialization flag.
        String newCityName = cityNameField.getText().toString().trim();
        if (!newCityName.equals(originalCityName)) {
            cityGeoData.set(1, newCityName);
        }
        String newCityState = cityStateField.getText().toString().trim();
        if (!newCityState.equals(originalCityState)) {
            cityGeoData.set(2, newCityState);
        }
        String newCityCountry = cityCountryField.getText().toString().trim();
        if (!newCityCountry.equals(originalCityCountry)) {
            cityGeoData.set(3, newCityCountry);
        }

        /* Update the latitude details (selectorLatDegs, selectorLatMins,
         * selectorLatSecs, selectorLatSign) in cityGeoData.get(4) */
        int newLatDegs     = latDegsSpinner.getSelectedItemPosition();
        int newLatMins     = latMinsSpinner.getSelectedItemPosition();
        int newLatSecs     = latSecsSpinner.getSelectedItemPosition();
        int newLatitudeSign = latSignSpinner.getSelectedItemPosition();

        // The coordinate is rebuilt only if one of the four spinners differs from the split
        // original, so an untouched value keeps its full-precision string instead of the truncated
        // spinner form.
        if ((latitudeParts[selectorLatDegs] != newLatDegs)
            || (latitudeParts[selectorLatMins] != newLatMins)
            || (latitudeParts[selectorLatSecs] != newLatSecs)
            || (latitudeParts[selectorLatSign] != newLatitudeSign)) {
            // Example: 23°, 10', 59", sign 1 gives 23 + 10/60 + 59/3600 = 23 + 0.166667 + 0.016389
            // ≈ 23.183056, then -23.183056.
            double newLatitudeValue = newLatDegs + (newLatMins / 60.0)
                                      + (newLatSecs / 3600.0);
            if (1 == newLatitudeSign) {
                newLatitudeValue *= -1.0; // Convert S to -N, or W to -E
            }

            cityGeoData.set(4, Double.toString(newLatitudeValue));
            cityGeoData.set(0, String.valueOf(dataVersion));

            photocellCleared = true;
        }

        /* Update the longitude details (selectorLatDegs, selectorLatMins,
         * selectorLatSecs, selectorLatSign) in cityGeoData.get(5) */
        int newLongDegs      = longDegsSpinner.getSelectedItemPosition();
        int newLongMins      = longMinsSpinner.getSelectedItemPosition();
        int newLongSecs      = longSecsSpinner.getSelectedItemPosition();
        int newLongitudeSign = longSignSpinner.getSelectedItemPosition();

        if ((longitudeParts[selectorLatDegs] != newLongDegs)
            || (longitudeParts[selectorLatMins] != newLongMins)
            || (longitudeParts[selectorLatSecs] != newLongSecs)
            || (longitudeParts[selectorLatSign] != newLongitudeSign)) {
            double newLongitudeValue = newLongDegs + (newLongMins / 60.0)
                                       + (newLongSecs / 3600.0);
            if (1 == newLongitudeSign) {
                newLongitudeValue *= -1.0; // Convert S to -N, or W to -E
            }

            cityGeoData.set(5, Double.toString(newLongitudeValue));
            cityGeoData.set(0, String.valueOf(dataVersion));

            photocellCleared = true;
        }

        boolean errorOccured = false;
        try {
            /* Validate the elevation data */
            String newElevationString = elevationField.getText().toString().trim();
            // An empty or non-numeric elevation makes parseInt throw, which is reported through
            // the same toast as an out-of-range value.
            int newElevation = Integer.parseInt(newElevationString, 10);
            int oldElevation = Integer.parseInt(originalElevation, 10);
            if (newElevation != oldElevation) {
                int pseudoMaxElevation = 5500;
                // Values above 5500 are pushed into the catch block by throwing; negative values
                // pass, and an unchanged value is not range-checked at all.
                if (newElevation > pseudoMaxElevation) {
                    throw new NumberFormatException();
                }
                cityGeoData.set(6, newElevationString);
                cityGeoData.set(0, String.valueOf(dataVersion));

                photocellCleared = true;
            }
        } catch (Exception locationScrewUp) {
            // The 5500 limit is formatted through UnitFormatter and inserted into the tooltip
            // resource string with US locale formatting.
            String pseudoMaxElevationStr
                = UnitFormatter.getInstance(this).formatNumber(Integer.toString(5500));
            String tooltipElevEnglish
                = getApplicationContext()
                  .getString(R.string.tooltip_elevation_support);
            String tooltipElevString
                = String.format(Locale.US, tooltipElevEnglish,
                                pseudoMaxElevationStr);
            Toast.makeText(getApplicationContext(), tooltipElevString,
                           Toast.LENGTH_SHORT).show();

            // Keeps the screen open after saving so the user can correct the elevation.
            errorOccured = true;
        }

        // The selected item is the zone name only, because the spinner adapter holds field 0 of
        // each "zone|offset" entry.
        String newOlsonZone = (String)olsonZoneSpinner.getSelectedItem();
        String newTimezoneOffset = timezoneOffsetField.getText().toString().trim();

        // Zone and offset are written together; the offset field already reflects the chosen zone
        // through the spinner listener.
        if (!newOlsonZone.equals(originalOlsonZone)) {
            cityGeoData.set(7, newOlsonZone);
            cityGeoData.set(8, newTimezoneOffset);
            cityGeoData.set(0, String.valueOf(dataVersion));

            photocellCleared = true;
        }

        /* Save the data -- user may have manually added, or modified city */
        userSettings.saveCity(this, cityGeoData);

        // Set only when latitude, longitude, elevation or zone changed, so a rename alone does not
        // re-initialize the native interface.
        if (photocellCleared) {
            DaNativeInterface natIfHandle = new DaNativeInterface(this);
            natIfHandle.initialize();
        }

        if (AppConfig.showLanguageSelection) {
            startActivity(new Intent(this, DpLanguageSelectionActivity.class));
        }

        if (!errorOccured) {
            finish();
        }
    }

    /**
     * Gets a location and a place name for GPS mode: onPreExecute shows the progress dialog,
     * doInBackground picks a fix and geocodes it, and onPostExecute builds the nine-slot record
     * and fills the form.
     */
    public class GpsLocationTask extends BackgroundTask {
        /**
         * Starts empty, so a geocoder IOException leaves an empty list and onPostExecute takes the
         * placeholder branch.
         */
        private List<Address> addressList = new ArrayList<>();
        @Override
        public Object doInBackground(Object param) {
            /* Pick the most accurate last known location of all enabled providers */
            LocationManager locationManager
                = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Only enabled providers are queried; a provider that throws SecurityException is
            // skipped.
            List<String> providers = locationManager.getProviders(true);
            Location bestLocation = null;
            for (String provider: providers) {
                try {
                    Location pseudoBestLocation
                        = locationManager.getLastKnownLocation(provider);
                    // A lower getAccuracy value is a tighter fix, so the first non-null fix is
                    // kept until a more accurate one replaces it.
                    if ((null != pseudoBestLocation)
                        && ((null == bestLocation)
                            || (pseudoBestLocation.getAccuracy() < bestLocation.getAccuracy()))) {
                        bestLocation = pseudoBestLocation;
                    }
                } catch (SecurityException ex) { /* intentionally empty */ }
            }

            // Shared with onPostExecute, which reads it again to choose the same coordinates that
            // were geocoded here.
            lastKnownLocation = bestLocation;
            // Geocoded here, off the UI thread, at the coordinates onPostExecute uses.
            double currentLatitude = defaultLatitude;
            double currentLongitude = defaultLongitude;
            if (null != bestLocation) {
                currentLatitude = bestLocation.getLatitude();
                currentLongitude = bestLocation.getLongitude();
            }
            // At most one address is requested, and names come back in US English whatever the
            // device locale.
            Geocoder geocoder = new Geocoder(DpCityAddActivity.this, Locale.US);
            try {
                addressList = geocoder.getFromLocation(currentLatitude,
                                                        currentLongitude, 1);
            } catch (IOException ignored) {}
            return null;
        }

        /**
         * Errors thrown by the task are only printed; the form stays empty and the progress dialog
         * is not dismissed here.
         */
        @Override
        public void onError(Exception ex) {
            ex.printStackTrace();
        }

        /**
         * Builds slots 0 to 6 with ID 0 and elevation 0, then lets loadOlsonTimezones add the zone
         * that matches the device time zone, and falls back to a fixed zone when there is no
         * match.
         */
        @Override
        public void onPostExecute(Object result) {
            double currentLatitude = defaultLatitude;
            double currentLongitude = defaultLongitude;

            if (null != lastKnownLocation) {
                currentLatitude = lastKnownLocation.getLatitude();
                currentLongitude = lastKnownLocation.getLongitude();
            }

            // Geocoded names are used only when an address exists and the network is reported
            // available; otherwise a dialog appears and placeholder names are used, with an empty
            // state.
            if (null != addressList && addressList.size() > 0
                && CompatUtils.isNetworkAvailable(DpCityAddActivity.this)) {
                cityGeoData = new ArrayList<>();

                cityGeoData.add(0, Integer.toString(0)); // Placeholder database ID
                cityGeoData.add(1, addressList.get(0).getLocality());
                cityGeoData.add(2, addressList.get(0).getAdminArea());
                cityGeoData.add(3, addressList.get(0).getCountryName());
            } else {
                DialogUtils.showDialog(DpCityAddActivity.this,
                                        getString(R.string.string_no_internet_for_location),
                                        false);

                cityGeoData = new ArrayList<>();

                cityGeoData.add(0, Integer.toString(0)); // Placeholder database ID

                cityGeoData.add(1, getString(R.string.city_name_placeholder));
                cityGeoData.add(2, "");
                cityGeoData.add(3, getString(R.string.country_name_placeholder));
            }

            cityGeoData.add(4, Double.toString(currentLatitude));
            cityGeoData.add(5, Double.toString(currentLongitude));

            cityGeoData.add(6, Integer.toString(0));

            // Slots 0 to 6 must exist before this call so that a matching zone can be inserted at
            // slots 7 and 8.
            loadOlsonTimezones(Calendar.getInstance().getTimeZone().getID());

            // A size of 7 means no row matched the device's zone ID, so the fixed zone and its 5.5
            // offset fill the last two slots.
            if (cityGeoData.size() <= 7) {
                cityGeoData.add(7, "Asia/Kolkata");
                cityGeoData.add(8, "5.5");
            }

            // Runs only after all nine slots exist, since populateFields reads slots 1 to 8.
            populateFields();

            if ((null != progressDialog) && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        /**
         * Runs before the background work; the dialog it stores in progressDialog is dismissed at
         * the end of onPostExecute.
         */
        @Override
        public void onPreExecute() {
            /* Show a progress dialog while the location is fetched */
            String dialogTitle;
            dialogTitle = getString(R.string.string_gps_location_message);
            progressDialog = DialogUtils.createProgressDialog(DpCityAddActivity.this,
                                                              null, dialogTitle,
                                                              null);
            progressDialog.show();
        }
    }
}
