/*
 * Lets the user add or edit a saved location (name, state, country, latitude, longitude,
 * elevation, timezone and offset) and stores it through the app configuration. All steps share one
 * nine-slot string list, cityGeoData, which onCreate fills in one of three ways: from the
 * launching intent, from the current default location, or through LocationLookupTask, which uses
 * the most accurate last-known device position and a reverse geocode. populateFields copies that
 * list into the fields and spinners and remembers the starting values. saveCityGeoData compares
 * the widgets with those values, writes back only the changed slots, saves the list and starts the
 * native library again if position, elevation or timezone changed. populateFields must run before
 * any save, because the save reads the spinners and coordinate arrays it sets up.
 */
package com.torbetra.core.geo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import c.b.k.l;
import c.u.c0;

import com.torbetra.core.R;
import com.torbetra.core.views.language.DpLanguageSelectionActivity;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;

import shared.analytics.screen.tracking.AnalyticsUtil;
import shared.core.app.activity.BaseActivity;
import shared.core.app.locale.LocalizedStrings;
import shared.core.app.permission.AppPermission;
import shared.core.app.settings.AppConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class DaCityAddActivity extends BaseActivity {
    public EditText cityNameField;
    public EditText cityStateField;
    public EditText cityCountryField;
    public EditText tzOffsetField;

    public Spinner latDegreesSpinner;
    public Spinner latMinutesSpinner;
    public Spinner latSecondsSpinner;
    public Spinner latSignSpinner;
    public Spinner longDegreesSpinner;
    public Spinner longMinutesSpinner;
    public Spinner longSecondsSpinner;
    public Spinner longSignSpinner;
    public EditText elevationField;
    public Spinner olsonSpinner;
    /**
     * Maps each timezone spinner position to its full "first|second" entry from olsonTimezones, so
     * the selection listener can find the text to put in the offset field; it stays null until
     * populateFields builds it.
     */
    public SparseArray<String> tmzIndexOlsonMap;

    /**
     * Entries have the form "first|second": populateFields shows the first part in the spinner,
     * and the selection listener copies the second part into the offset field.
     */
    public ArrayList<String> olsonTimezones;
    /**
     * Four slots each: degrees, minutes, seconds and a sign flag (1 means negative). They hold the
     * values as first shown, so the save can tell whether the user changed a coordinate.
     */
    public int[] latitudeParts, longitudeParts;
    /**
     * Original strings taken from cityGeoData by populateFields; saveCityGeoData compares the
     * edited widgets with these.
     */
    public String savedLatitude, savedLongitude;
    public String savedElevation;
    public String savedTimezone, savedTzOffset;
    public String savedCityName, savedState, savedCountry;
    /**
     * Id written into slot 0 whenever coordinates, elevation or timezone change; onCreate derives
     * it from the default location's id.
     */
    public int sourceId;
    /**
     * Slot layout, as built for the default location: 0 id, 1 city, 2 state, 3 country, 4
     * latitude, 5 longitude, 6 elevation, 7 timezone, 8 offset.
     */
    public ArrayList<String> cityGeoData;

    /**
     * False while the fine-location permission request is pending; a save in that state just
     * closes the screen without storing anything.
     */
    public boolean canSave;
    public Location lastLocation; // Last cached location used during lookup
    /**
     * Created and shown in the lookup task's onPreExecute, and dismissed at the end of
     * onPostExecute if it is still showing.
     */
    public l progressDialog;

    @Override
    public void setActionBarTitle(String titleString) {
        ((ImageView) findViewById(R.id.imageview_title_bar_icon)).setImageResource(
            R.mipmap.icon_actionbar_add_city);
        setupActionBarIcon();
        ((TextView) findViewById(R.id.textview_title_bar_app_name)).setText(titleString);
    }

    /**
     * Splits a decimal-degree string into whole degrees, minutes and seconds, truncating at each
     * step rather than rounding. Example: "-12.75" sets param[3] to 1, then gives 12, 0.75 × 60 =
     * 45 minutes, and 0 seconds. param[3] is written only for negative input, so the caller must
     * pass a zeroed array. A string that is not a number throws NumberFormatException.
     */
    public final void toDegreesMinutesSeconds(String latlon, int[] param) {
        double dlatlong = Double.parseDouble(latlon);
        if (dlatlong < 0) {
            dlatlong = -dlatlong;
            param[3] = 1;
        }
        param[0] = (int) dlatlong;
        dlatlong = (dlatlong - param[0]) * 60;
        param[1] = (int) dlatlong;
        dlatlong = (dlatlong - param[1]) * 60;
        param[2] = (int) dlatlong;
    }

    /**
     * Reads the raw timezone resource line by line, splitting each line on "|" and keeping fields
     * 1 and 2 as a "first|second" entry. When tmz matches field 1 (ignoring case), those two
     * fields are also inserted at slots 7 and 8 of cityGeoData. That insert needs the list to hold
     * at least seven entries already, or it throws. A read error ends the loop quietly and keeps
     * whatever entries were already loaded.
     */
    public final void loadTimezones(String tmz) {
        olsonTimezones = new ArrayList<>();
        InputStream olsonStream = getResources().openRawResource(R.raw.dp_olson_tz);
        BufferedReader olsonReader = new BufferedReader(new InputStreamReader(olsonStream));
        try {
            String line = olsonReader.readLine();
            while (line != null) {
                String[] data = line.split("\\|");
                if (tmz != null && data[1].equalsIgnoreCase(tmz)) {
                    cityGeoData.add(7, data[1]);
                    cityGeoData.add(8, data[2]);
                }
                olsonTimezones.add(data[1] + "|" + data[2]);
                line = olsonReader.readLine();
            }
        } catch (IOException e) {
            /* no-op */
        }
    }

    @Override
    public void onBackPressed() {
        // When the app still needs a language choice, that screen opens before this one closes.
        if (AppConfig.languageSelectionNeeded) {
            startActivity(new Intent(this, DpLanguageSelectionActivity.class));
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_city);

        setupViews();
        setActionBarTitle(getString(R.string.anchor_add_city));
        canSave = true;
        // Converts the default location's id into the id used for edited locations: an id at or
        // below zero moves one lower, and any positive id becomes 0. Examples: -3 gives -4, 0
        // gives -1, 5 gives 0.
        sourceId = AppConfig.defaultLocation.locationId;
        sourceId = sourceId <= 0 ? sourceId - 1 : 0;

        // One shared filter caps city, state and country input at 35 characters.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(35);
        cityNameField = findViewById(R.id.city_name_val);
        cityStateField = findViewById(R.id.city_state_val);
        cityCountryField = findViewById(R.id.city_country_val);
        elevationField = findViewById(R.id.elevation_val);

        // Limit input length and set the borders
        cityNameField.setFilters(new InputFilter[]{lengthFilter});
        cityStateField.setFilters(new InputFilter[]{lengthFilter});
        cityCountryField.setFilters(new InputFilter[]{lengthFilter});
        cityNameField.setBackground(themeManager.createBackgroundDrawable());
        cityStateField.setBackground(themeManager.createBackgroundDrawable());
        cityCountryField.setBackground(themeManager.createBackgroundDrawable());

        olsonSpinner = findViewById(R.id.tzolson_val_left);
        tzOffsetField = findViewById(R.id.tzoffset_val);
        // Consumes every touch, so tapping does not let the user type in the offset field; its
        // text changes only through the timezone spinner. Action code 1 is MotionEvent.ACTION_UP,
        // so the tooltip appears once, when the finger is lifted.
        tzOffsetField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == 1)
                    Toast.makeText(getApplicationContext(),
                        getApplicationContext().getString(R.string.tooltip_tzoffset), Toast.LENGTH_LONG)
                        .show();
                return true;
            }
        });
        olsonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The guard skips selection events that arrive before populateFields has built the
                // map.
                if (tmzIndexOlsonMap != null) {
                    String olsonString = tmzIndexOlsonMap.get(i);
                    String[] data = olsonString.split("\\|");
                    tzOffsetField.setText(data[1]);
                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> adapterView) {
                /* no-op */
            }
        });

        boolean permissionCheckOk = true;
        String callingActivity = "";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The launching screen names itself through this extra, and the branches below use it
            // to pick where the initial data comes from.
            callingActivity = (String) extras.get("kDpLaunchedActivityKey");
        }
        // Check if it was called from GPS location button, in this case check for permissions
        if (callingActivity != null && callingActivity.equalsIgnoreCase("kDpActivityGPS")) {
            AppPermission neededPermission = AppPermission.ACCESS_FINE_LOCATION;
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // The request code is the permission enum's ordinal;
                    // onRequestPermissionsResult maps it back through AppPermission.values() to
                    // know which permission the answer belongs to.
                    ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        neededPermission.ordinal());
                    permissionCheckOk = false;

                } else {
                    ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        neededPermission.ordinal());
                    permissionCheckOk = false;
                }
            }

            // With the permission already granted, the lookup starts at once. Otherwise it starts
            // later from onRequestPermissionsResult, once the user grants access.
            if (permissionCheckOk) {
                new LocationLookupTask().execute();    // Start searching for GPS location
            } else {
                canSave = false;    // Wait till we have permission to handle GPS
            }

        } else if (callingActivity != null && callingActivity.equalsIgnoreCase(
            "kDpActivityCitySearch")) {
            if (extras != null) {
                // The caller supplies both the nine-slot geo list and the timezone entries. When
                // extras are missing here, populateFields is never called and the widgets stay
                // empty.
                cityGeoData = extras.getStringArrayList("kDpCityGeoDataArrayKey");
                olsonTimezones = extras.getStringArrayList("kDpOlsonTimezonesListKey");
                populateFields();
            }
        } else {  // Opened simply with list --> use default
            // Builds the nine slots in layout order from the default location. Elevation is cut to
            // an int so that the integer parse in saveCityGeoData can read it.
            cityGeoData = new ArrayList<>();

            cityGeoData.add(Integer.toString(AppConfig.defaultLocation.locationId));
            cityGeoData.add(AppConfig.defaultLocation.cityName);
            cityGeoData.add(AppConfig.defaultLocation.state);
            cityGeoData.add(AppConfig.defaultLocation.country);
            double lat = AppConfig.defaultLocation.latitude;
            cityGeoData.add(Double.toString(lat));
            double lon = AppConfig.defaultLocation.longitude;
            cityGeoData.add(Double.toString(lon));
            int elevation = (int) AppConfig.defaultLocation.elevation;
            cityGeoData.add(Integer.toString(elevation));

            cityGeoData.add(AppConfig.defaultLocation.timezone);
            double tzOffset = AppConfig.defaultLocation.tzOffset;
            cityGeoData.add(Double.toString(tzOffset));

            // Passing null loads every timezone entry without inserting into cityGeoData, which
            // already has its slots 7 and 8.
            loadTimezones(null);
            populateFields();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
        AppPermission permissionNeeded = AppPermission.values()[requestCode];
        if (permissionNeeded == AppPermission.ACCESS_FINE_LOCATION) {
            // If request is cancelled, the array is empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                canSave = true;
                new LocationLookupTask().execute();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getString(R.string.analytics_screen_add_city);
        AnalyticsUtil.trackScreen(screenTracker);
    }

    public final void populateFields() {

        // Reads slots 1 to 8, so cityGeoData must hold at least nine entries and olsonTimezones
        // must be set before this runs.
        savedCityName = cityGeoData.get(1);
        savedState = cityGeoData.get(2);
        savedCountry = cityGeoData.get(3);
        savedLatitude = cityGeoData.get(4);
        savedLongitude = cityGeoData.get(5);
        savedElevation = cityGeoData.get(6);
        savedTimezone = cityGeoData.get(7);
        savedTzOffset = cityGeoData.get(8);

        cityNameField.setText(savedCityName);
        cityStateField.setText(savedState);
        cityCountryField.setText(savedCountry);
        elevationField.setText(savedElevation);
        tzOffsetField.setText(savedTzOffset);

        // Load timezone drop down
        HashSet<String> olsonCodes = new HashSet<>();
        // Position i in olsonNames, in tmzIndexOlsonMap and in olsonTimezones always refers to the
        // same entry, which lets the selection listener look up by spinner position.
        ArrayList<String> olsonNames = new ArrayList<>(olsonTimezones.size());
        tmzIndexOlsonMap = new SparseArray<>();
        int primaryColor = themeManager.getThemeColor(R.attr.contentTextColor);

        int listSize = olsonTimezones.size();
        for (int i = 0; i < listSize; i++) {
            String olsonString = olsonTimezones.get(i);
            String[] data = olsonString.split("\\|");
            olsonNames.add(data[0]);
            tmzIndexOlsonMap.put(i, olsonString);
            olsonCodes.add(data[1]);
        }

        ArrayAdapter<String> olsonAdapter = new ArrayAdapter<>(this,
            android.R.layout.simple_spinner_item, olsonNames);
        olsonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        olsonSpinner.setAdapter(olsonAdapter);
        // The spinner is matched by display name, so savedTimezone has to equal the first part of
        // one entry for the right item to be selected.
        int spinnerPosition = olsonNames.indexOf(savedTimezone);
        olsonSpinner.setSelection(spinnerPosition);
        // Change the color
        olsonSpinner.getBackground().setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);

        ArrayList<String> degs = new ArrayList<>();
        ArrayList<String> mins = new ArrayList<>();
        ArrayList<String> longDegs = new ArrayList<>();
        String the_string = "";
        // Builds zero-padded lists so that each position equals its value: minutes and seconds run
        // 00 to 59, latitude degrees 00 to 90, and longitude degrees 00 to 179. Spinner selection
        // by value depends on this.
        for (int i = 0; i < 180; i++) {
            the_string = Integer.toString(i);
            if (1 == the_string.length()) {
                the_string = "0" + the_string;
            }
            if (i <= 59) {
                mins.add(the_string);
            }
            if (i <= 90) {
                degs.add(the_string);
            }
            longDegs.add(the_string);
        }
        ArrayAdapter<String> latdegadapter = new ArrayAdapter<>(this,
            android.R.layout.simple_spinner_item, degs);
        latdegadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // A single minutes/seconds adapter is shared by all four minute and second spinners, since
        // they show the same 00 to 59 values.
        ArrayAdapter<String> minssecsadapter = new ArrayAdapter<>(this,
            android.R.layout.simple_spinner_item, mins);
        minssecsadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter<String> longdegadapter = new ArrayAdapter<>(this,
            android.R.layout.simple_spinner_item, longDegs);
        longdegadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter<CharSequence> signadapter = ArrayAdapter.createFromResource(this,
            R.array.city_lat_sign_value, android.R.layout.simple_spinner_item);
        signadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter<CharSequence> longsignadapter = ArrayAdapter.createFromResource(this,
            R.array.city_long_sign_value, android.R.layout.simple_spinner_item);
        longsignadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Fresh zeroed arrays are required, because the conversion sets the sign slot only for
        // negative values.
        latitudeParts = new int[4];
        longitudeParts = new int[4];
        toDegreesMinutesSeconds(savedLatitude, latitudeParts);
        toDegreesMinutesSeconds(savedLongitude, longitudeParts);

        latDegreesSpinner = findViewById(R.id.lat_degs);
        latDegreesSpinner.setAdapter(latdegadapter);
        // The value works directly as a position, since each list entry at index n shows n; for
        // example, 45 minutes selects "45".
        latDegreesSpinner.setSelection(latitudeParts[0]);
        // Change the color
        latDegreesSpinner.getBackground().setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
        latMinutesSpinner = findViewById(R.id.lat_mins);
        latMinutesSpinner.setAdapter(minssecsadapter);
        latMinutesSpinner.setSelection(latitudeParts[1]);
        // Change the color
        latMinutesSpinner.getBackground().setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
        latSecondsSpinner = findViewById(R.id.lat_secs);
        latSecondsSpinner.setAdapter(minssecsadapter);
        latSecondsSpinner.setSelection(latitudeParts[2]);
        // Change the color
        latSecondsSpinner.getBackground().setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
        latSignSpinner = findViewById(R.id.lat_sign);
        latSignSpinner.setAdapter(signadapter);
        // Position 1 of the sign spinners means negative, matching the flag set by
        // toDegreesMinutesSeconds and read back in saveCityGeoData.
        latSignSpinner.setSelection(latitudeParts[3]);
        // Change the color
        latSignSpinner.getBackground().setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
        longDegreesSpinner = findViewById(R.id.long_degs);
        longDegreesSpinner.setAdapter(longdegadapter);
        longDegreesSpinner.setSelection(longitudeParts[0]);
        // Change the color
        longDegreesSpinner.getBackground().setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
        longMinutesSpinner = findViewById(R.id.long_mins);
        longMinutesSpinner.setAdapter(minssecsadapter);
        longMinutesSpinner.setSelection(longitudeParts[1]);
        // Change the color
        longMinutesSpinner.getBackground().setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
        longSecondsSpinner = findViewById(R.id.long_secs);
        longSecondsSpinner.setAdapter(minssecsadapter);
        longSecondsSpinner.setSelection(longitudeParts[2]);
        // Change the color
        longSecondsSpinner.getBackground().setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
        longSignSpinner = findViewById(R.id.long_sign);
        longSignSpinner.setAdapter(longsignadapter);
        longSignSpinner.setSelection(longitudeParts[3]);
        // Change the color
        longSignSpinner.getBackground().setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
    }

    public void saveCityGeoData(View v) {
        // While the permission request is still pending nothing is stored, and the screen simply
        // closes.
        if (!canSave) {
            finish();
            return;
        }

        boolean elevationException = false;
        boolean locationChanged = false;
        String cityNameString = cityNameField.getText().toString().trim();
        // Text changes are written into their slots but do not set locationChanged or slot 0, so
        // edits to only the name, state or country do not start the native library again.
        if (!cityNameString.equals(savedCityName)) {
            cityGeoData.set(1, cityNameString);
        }

        String stateString = cityStateField.getText().toString().trim();
        if (!stateString.equals(savedState)) {
            cityGeoData.set(2, stateString);
        }

        String countryString = cityCountryField.getText().toString().trim();
        if (!countryString.equals(savedCountry)) {
            cityGeoData.set(3, countryString);
        }

        // Spinner positions equal the values they show, so they act as degrees, minutes, seconds
        // and sign flag without any parsing.
        int tempLatDegrees = latDegreesSpinner.getSelectedItemPosition();
        int tempLatMinutes = latMinutesSpinner.getSelectedItemPosition();
        int tempLatSeconds = latSecondsSpinner.getSelectedItemPosition();
        int tempLatSign = latSignSpinner.getSelectedItemPosition();
        if (latitudeParts[0] != tempLatDegrees
            || latitudeParts[1] != tempLatMinutes
            || latitudeParts[2] != tempLatSeconds
            || latitudeParts[3] != tempLatSign) {
            locationChanged = true;
            // Rebuilds decimal degrees from the parts. Example: 12°45'00" with sign position 1
            // gives 12 + 45/60 + 0 = 12.75, then -12.75.
            double latitude = tempLatDegrees + ((double) tempLatMinutes / 60)
                + ((double) tempLatSeconds / 3600);
            if (1 == tempLatSign) {
                latitude = latitude * -1;
            }
            cityGeoData.set(4, Double.toString(latitude));
            // A coordinate change also replaces the id in slot 0 with sourceId.
            cityGeoData.set(0, String.valueOf(sourceId));
        }

        int tempLongDegrees = longDegreesSpinner.getSelectedItemPosition();
        int tempLongMinutes = longMinutesSpinner.getSelectedItemPosition();
        int tempLongSeconds = longSecondsSpinner.getSelectedItemPosition();
        int tempLongSign = longSignSpinner.getSelectedItemPosition();
        if (longitudeParts[0] != tempLongDegrees
            || longitudeParts[1] != tempLongMinutes
            || longitudeParts[2] != tempLongSeconds
            || longitudeParts[3] != tempLongSign) {
            locationChanged = true;
            double longitude = (double) tempLongDegrees + (double) tempLongMinutes / 60
                + (double) tempLongSeconds / 3600;
            if (1 == tempLongSign) {
                longitude = longitude * -1;
            }
            cityGeoData.set(5, Double.toString(longitude));
            cityGeoData.set(0, String.valueOf(sourceId));
        }

        // Validate and save the Elevation
        try {
            String elevationString = elevationField.getText().toString().trim();
            int elevation = Integer.parseInt(elevationString, 10);
            // Both strings must parse as base-10 integers. Any failure, including a saved value
            // that is not an integer, goes to the catch below, the same as a value above 5500.
            int savedElevationInt = Integer.parseInt(savedElevation, 10);
            if (elevation != savedElevationInt) {
                // An elevation above 5500 jumps to the warning below by throwing. The new value is
                // then not stored, but the other changed slots are still saved.
                if (elevation > 5500) {
                    throw new NumberFormatException();
                }

                locationChanged = true;
                cityGeoData.set(6, elevationString);
                cityGeoData.set(0, String.valueOf(sourceId));
            }
        } catch (Exception nfe) {
            // Warn the user if the input was not a number or more than 5500
            String elevationString = Integer.toString(5500);
            LocalizedStrings localizedStrings = LocalizedStrings.get(DaCityAddActivity.this);
            // The limit is formatted with the app's localized strings before it is inserted into
            // the tooltip text.
            elevationString = localizedStrings.format(elevationString);
            String elevationStringFormat = getApplicationContext().getString(
                R.string.tooltip_elevation_support);
            String elevationStringMsg = String.format(Locale.US, elevationStringFormat,
                elevationString);
            Toast.makeText(getApplicationContext(), elevationStringMsg,
                Toast.LENGTH_SHORT).show();
            // This flag keeps the screen open after the save, so the user can correct the
            // elevation.
            elevationException = true;
        }

        // Validate Timezone
        String timezoneString = (String) olsonSpinner.getSelectedItem();
        String tzOffset = tzOffsetField.getText().toString().trim();
        if (!timezoneString.equals(savedTimezone)) {
            locationChanged = true;
            cityGeoData.set(7, timezoneString);
            // The offset is read from the field, which the spinner listener filled with the
            // selected entry's second part.
            cityGeoData.set(8, tzOffset);
            cityGeoData.set(0, String.valueOf(sourceId));
        }
        // Save the city code and location data
        appConfig.saveLocation(getBaseContext(), cityGeoData);
        // If location changed, initialize the native library
        if (locationChanged) {
            // Any change to coordinates, elevation or timezone creates a native interface and
            // calls initialize so that it uses the new location.
            DaNativeInterface daNativeInterface = new DaNativeInterface(this);
            daNativeInterface.initialize();
        }

        if (AppConfig.languageSelectionNeeded) {
            startActivity(new Intent(this, DpLanguageSelectionActivity.class));
        }
        if (!elevationException) {
            finish();
        }
    }

    /**
     * Task to fetch the City and State information for current GPS location.
     * If network is not available, generic information is shown.
     */
    public class LocationLookupTask extends AsyncTask<Void, Void, Void> {
        /**
         * Starts as an empty list, so a geocoder IOException leaves no address and onPostExecute
         * uses the placeholder branch.
         */
        private List<Address> addresses = new ArrayList<>();
        @Override
        public Void doInBackground(Void... params) {

            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Only enabled providers are asked. Each one may have no last-known fix, or may refuse
            // with a SecurityException if permission is missing.
            List<String> providers = locationManager.getProviders(true);
            // Can't use lastLocation directly, considering multiple providers
            Location fineLocation = null;
            for (String provider : providers) {
                Location loc = null;
                try {
                    loc = locationManager.getLastKnownLocation(provider);
                } catch (SecurityException se) {
                    // Location access is denied by the user
                    /* no-op */
                }
                if (loc == null) {
                    continue;
                }
                // Keeps the fix with the smallest getAccuracy value, which is the tightest
                // accuracy radius among the providers that have a fix.
                if (fineLocation == null || loc.getAccuracy() < fineLocation.getAccuracy()) {
                    fineLocation = loc;
                }
            }

            // Stored on the activity so that onPostExecute, which runs on the UI thread, can read
            // the same fix.
            lastLocation = fineLocation;
            // lastLocation may still be null. If it is, consider a default location
            double latitude = 23.18333;
            double longitude = 75.76667;
            if (fineLocation != null) {
                latitude = fineLocation.getLatitude();
                longitude = fineLocation.getLongitude();
            }
            //call geocode code off the UI thread
            Geocoder cityGeoCoder = new Geocoder(DaCityAddActivity.this, Locale.US);
            try {
                // Asks for at most one address, and does so here because the geocoder lookup can
                // block.
                addresses = cityGeoCoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                /* no-op */
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // lastLocation may still be null. If it is, consider a default location
            double latitude = 23.18333;
            double longitude = 75.76667;
            if (lastLocation != null) {
                latitude = lastLocation.getLatitude();
                longitude = lastLocation.getLongitude();
            }
            // Check network status and populate accordingly
            if (addresses != null && addresses.size() > 0 && c0.g(DaCityAddActivity.this)) {
                cityGeoData = new ArrayList<>();
                cityGeoData.add(0, Integer.toString(0));
                cityGeoData.add(1, addresses.get(0).getLocality());
                cityGeoData.add(2, addresses.get(0).getAdminArea());
                cityGeoData.add(3, addresses.get(0).getCountryName());
                cityGeoData.add(4, Double.toString(latitude));
                cityGeoData.add(5, Double.toString(longitude));
                cityGeoData.add(6, Integer.toString(0));
            } else {
                c0.a(
                    DaCityAddActivity.this,
                    DaCityAddActivity.this.getString(R.string.string_no_internet_for_location),
                    false);
                cityGeoData = new ArrayList<>();
                cityGeoData.add(0, Integer.toString(0));
                cityGeoData.add(1, DaCityAddActivity.this.getString(R.string.city_name_placeholder));
                cityGeoData.add(2, "");
                cityGeoData.add(3, DaCityAddActivity.this.getString(R.string.country_name_placeholder));
                cityGeoData.add(4, Double.toString(latitude));
                cityGeoData.add(5, Double.toString(longitude));
                cityGeoData.add(6, Integer.toString(0));
            }
            // Must run after slots 0 to 6 exist, because a match with the device's timezone ID is
            // inserted at slots 7 and 8.
            loadTimezones(Calendar.getInstance().getTimeZone().getID());
            // Without a match the list still has only seven entries, so the fixed timezone and
            // offset fill slots 7 and 8 before populateFields reads all nine.
            if (cityGeoData.size() <= 7) {
                cityGeoData.add(7, "Asia/Kolkata");   // hard code to Kolkata
                cityGeoData.add(8, "5.5");
            }
            populateFields();

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onPreExecute() {
            // The dialog shows before the background lookup starts and is dismissed at the end of
            // onPostExecute.
            String progressMessage = getString(R.string.string_gps_location_message);
            progressDialog = c0.a(DaCityAddActivity.this,
                null, progressMessage, null);
            progressDialog.show();
            super.onPreExecute();
        }
    }
}
