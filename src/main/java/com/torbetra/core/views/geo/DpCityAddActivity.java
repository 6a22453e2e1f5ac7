package com.torbetra.core.views.geo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.geo.gps.DpGPSLocationAsyncTask;
import com.torbetra.core.views.language.DpLanguageSelectionActivity;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;
import com.google.android.gms.internal.ads.yw;
import app.notes.footer.FooterNotes;
import app.constants.RequestCode;
import errors.ErrorReporter;
import app.widget.AnalyticsLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

/*
 * The `DpCityAddActivity` activity lets the user add or edit the geo data of a city:
 * name, state, country, coordinates, elevation and timezone.
 */
public class DpCityAddActivity extends DpActivity {

    // String tokens associated with geo data from Bundle, from current location.
    private ArrayList<String> mCityGeoTokensList;
    private ArrayList<String> mOlsonDataList;
    private ArrayList<String> mOffsetList;

    // Access for high-precision location services (e.g., GPS).
    private boolean mGPSAccess;

    // Identifier stored with the geo tokens when the location is edited.
    private int mDirtyCityDpId;

    // String containing each of the obtained geo parameters from the Bundle.
    private String mCityNameString;
    private String mStateNameString;
    private String mCountryNameString;
    private String mCityLatitude;
    private String mCityLongitude;
    private String mCityElevation;
    private String mOlsonString;
    private String mOffsetString;

    // TextViews corresponding to geo data that can be saved by the DpCityAddActivity form.
    private EditText mCityNameTextView;
    private EditText mStateNameTextView;
    private EditText mCountryNameTextView;
    private EditText mElevationTextView;
    private EditText mTzOffsetTextView;

    // Save button, enabled once the spinners are populated.
    private Button mSaveLocationButton;

    // Spinner variables and index information for each of the geo data that can be saved
    // from the DpCityAddActivity form, that includes latitude and longitude.
    private Spinner mLatDegsSpinner;
    private Spinner mLatMinsSpinner;
    private Spinner mLatSecsSpinner;
    private Spinner mLatSignSpinner;
    private int[] mLatitudeIdx;
    private Spinner mLongDegsSpinner;
    private Spinner mLongMinsSpinner;
    private Spinner mLongSecsSpinner;
    private Spinner mLongSignSpinner;
    private int[] mLongitudeIdx;
    private Spinner mOlsonTzSpinner;
    private SparseArray<String> mOlsonDataMap;

    protected Handler mSpinnersHandler;
    protected Runnable mSpinnersPopulator = new Runnable() {
        public void run() {
            runSpinnersPopulation();
        }
    };

    /**
     * Performs the GPS auto-detection location services via an async task.
     */
    private void launchGPSLocationAsyncTask() {
        // Start an async task to fill the add city fields.
        mCityGeoTokensList = new ArrayList<String>();
        DpGPSLocationAsyncTask gpsLocationAsyncTask = new DpGPSLocationAsyncTask(this);
        gpsLocationAsyncTask.setCityGeoTokenList(mCityGeoTokensList);
        gpsLocationAsyncTask.execute();
    }

    /**
     * Sets the layout of the add city screen.
     */
    public void includeContentViewLayout() {
        setContentView(R.layout.activity_add_city);
    }

    /**
     * Loads the Olson timezones from the raw resource. When a record matches the given
     * name, its name and offset are inserted into the geo tokens.
     *
     * @param strMin Olson timezone name to match.
     */
    public void loadOlsonTimezones(String strMin) {
        mOlsonDataList = new ArrayList<String>();
        InputStream olsonStream = getResources().openRawResource(R.raw.dp_olson_tz);
        BufferedReader reader = new BufferedReader(new InputStreamReader(olsonStream));
        try {
            String line = reader.readLine();
            while (null != line) {
                // Each record holds the timezone name and its offset in fields 1 and 2.
                String[] tzRecord = line.split("\\|");
                // Every record needs at least three '|' separated fields, or the index access
                // throws ArrayIndexOutOfBoundsException.
                if (tzRecord[1].equalsIgnoreCase(strMin)) {
                    // These calls insert rather than replace, shifting any later tokens up by two.
                    // The list must already hold at least 7 tokens, or add throws
                    // IndexOutOfBoundsException. A null name never matches, so the call with null
                    // only fills mOlsonDataList.
                    mCityGeoTokensList.add(7, tzRecord[1]);
                    mCityGeoTokensList.add(8, tzRecord[2]);
                }
                mOlsonDataList.add(tzRecord[1] + "|" +  tzRecord[2]);
                line = reader.readLine();
            }
        } catch (IOException ioException) {
            ErrorReporter.report();
        }
    }

    /**
     * Handles the user's response to a permission request.
     *
     * @param requestCode The requested permission.
     * @param isGranted Boolean flag indicating whether access has been granted.
     */
    @Override
    public void handleRequestedPermissionUserResponse(RequestCode requestCode,
                                                      boolean isGranted) {
        // Start the GPS task once fine location access is granted.
        if (RequestCode.kAccessFineLocation == requestCode) {
            if (isGranted) {
                // A later grant re-enables saving and starts detection on a fresh token list.
                mGPSAccess = true;
                launchGPSLocationAsyncTask();
            }
        }
    }

    /**
     * Define the set of operations to be performed when hardware Back button is pressed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // During first launch, leaving this screen continues to language selection.
        if (mSettings.getFirstLaunchFlag()) {
            Intent intent = new Intent(this, DpLanguageSelectionActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Sets up the form views and their listeners and fills the form from the launch data.
     *
     * @param savedInstanceState The instance state received from the activity
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        includeContentViewLayout();
        loadBannerAd();

        // Update  activity title text.
        String updatedTitle = getString(R.string.anchor_add_city);
        updateToolbarTitle(updatedTitle);

        // Assume permission is granted, updated otherwise.
        mGPSAccess = true;

        // Obtain the DB integer entity identifier for the city data.
        mDirtyCityDpId = mSettings.getDpGeoId();

        // A positive id gives 0, otherwise the next lower negative id is used.
        mDirtyCityDpId = (mDirtyCityDpId > 0) ? 0 : mDirtyCityDpId - 1;

        // Define filter constraints on the location name input text.
        InputFilter[] editFilters = new InputFilter[1];
        // Limits city, state and country input to 35 characters.
        editFilters[0] = new InputFilter.LengthFilter(35);

        // Look up the location input fields.
        mCityNameTextView = (EditText) findViewById(R.id.city_name_val);
        mStateNameTextView = (EditText) findViewById(R.id.city_state_val);
        mCountryNameTextView = (EditText) findViewById(R.id.city_country_val);
        mElevationTextView = (EditText) findViewById(R.id.elevation_val);

        // Disable saving the location until a valid geo-reference point is set.
        mSaveLocationButton = (Button) findViewById(R.id.button_save_city);
        mSaveLocationButton.setEnabled(false);
        View.OnClickListener locationAddClickListener = view -> handleSaveClick(view);
        mSaveLocationButton.setOnClickListener(locationAddClickListener);

        mCityNameTextView.setFilters(editFilters);
        mStateNameTextView.setFilters(editFilters);
        mCountryNameTextView.setFilters(editFilters);

        // Update theme accents to the location EditTexts
        int strokeColorAttribute = R.attr.drawableStrokeColor;
        int solidColorAttribute = R.attr.drawableSolidColorAlternate;
        int interiorRadius = 2;
        float cornerRadius = 2.0f;

        // Set the city name background.
        GradientDrawable cityNameDrawable = mThemeUtils.createRoundedDrawable(strokeColorAttribute,
                solidColorAttribute, interiorRadius, cornerRadius);
        mCityNameTextView.setBackground(cityNameDrawable);

        // Set the state name background.
        GradientDrawable stateNameDrawable = mThemeUtils.createRoundedDrawable(strokeColorAttribute,
                solidColorAttribute, interiorRadius, cornerRadius);
        mStateNameTextView.setBackground(stateNameDrawable);

        // Set the country name background.
        GradientDrawable countryNameDrawable = mThemeUtils.createRoundedDrawable(strokeColorAttribute,
                solidColorAttribute, interiorRadius, cornerRadius);
        mCountryNameTextView.setBackground(countryNameDrawable);

        // Look up the timezone views.
        mOlsonTzSpinner = (Spinner) findViewById(R.id.tzolson_val_left);
        mTzOffsetTextView = (EditText) findViewById(R.id.tzoffset_val);

        // Handler used to populate the spinners after a delay.
        mSpinnersHandler = new Handler(Looper.getMainLooper());

        // Show a tooltip when the timezone offset field is touched.
        mTzOffsetTextView.setOnTouchListener((view, motionEvent) -> handleTzOffsetTouch(view, motionEvent));

        // Show the offset of the selected Olson timezone.
        mOlsonTzSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
              @Override
              public void onItemSelected(AdapterView<?> arg0, View v, int pos, long d) {
                  // Selections can fire before the map is built, so those early events are
                  // ignored. The selection set in populateOlsonTimezoneSpinner also lands here,
                  // replacing token 8's offset with the list's offset.
                  if (null != mOlsonDataMap) {
                      String spinnerValue = mOlsonDataMap.get(pos);
                      String[] spinnerValues = spinnerValue.split("\\|");
                      mTzOffsetTextView.setText(spinnerValues[1]);
                  }
              }

              @Override
              public void onNothingSelected(AdapterView<?> arg0) { }
          });

        String launchedActivityKey = "";
        Bundle dataBundle = getIntent().getExtras();
        if (null != dataBundle) {
            launchedActivityKey = dataBundle.getString("kLaunchedActivityKey", "");
        }

        // Launched for GPS location detection.
        if (launchedActivityKey.equalsIgnoreCase("kActivityGPS")) {
            if (mPermissionUtils.isGranted(RequestCode.kAccessFineLocation)) {
                launchGPSLocationAsyncTask();
            } else {
                // With this flag false, a later save closes the screen without saving, unless
                // permission is granted afterwards: the user is asked for it here, and the answer
                // comes back through handleRequestedPermissionUserResponse.
                mGPSAccess = false;
                mPermissionUtils.requestPermission(RequestCode.kAccessFineLocation);
            }

        // Handle the City Search Activity as the actual launcher of the City Add Activity.
        } else if (launchedActivityKey.equalsIgnoreCase("kActivityCitySearch")) {
            // dataBundle cannot be null here, because the key is non-empty only when it was read
            // from the bundle.
            mCityGeoTokensList =  dataBundle.getStringArrayList("kCityGeoDataArrayKey");
            mOlsonDataList =  dataBundle.getStringArrayList("kOlsonTimezonesListKey");
            populateFormData();

        } else { // Use the current location values from the settings.
            mCityGeoTokensList = new ArrayList<String>();
            mCityGeoTokensList.add(Integer.toString(mSettings.getDpGeoId()));
            mCityGeoTokensList.add(mSettings.getCity());
            mCityGeoTokensList.add(mSettings.getState());
            mCityGeoTokensList.add(mSettings.getCountry());
            mCityGeoTokensList.add(Double.toString(mSettings.getCityLatitude()));
            mCityGeoTokensList.add(Double.toString(mSettings.getCityLongitude()));
            // Stored as an integer string because saving parses it with Integer.parseInt, and a
            // string like "120.0" would fail there.
            mCityGeoTokensList.add(Integer.toString((int) mSettings.getCityElevation()));
            mCityGeoTokensList.add(mSettings.getOlsonTz());
            mCityGeoTokensList.add((Double.toString(mSettings.getCityTzOffset())));
            // Token list already has all nine entries, and null makes the loader only fill the
            // timezone list.
            loadOlsonTimezones(null);
            populateFormData();
        }
    }

    /**
     * Release resources and listeners associated with the AppCompatActivity instance.
     */
    @Override
    public void onDestroy() {
        if(null != mSpinnersHandler) {
           // Stops a pending population from touching views after the activity is gone.
           mSpinnersHandler.removeCallbacks(mSpinnersPopulator);
        }
        super.onDestroy();
    }

    /* Logs the current screen to analytics. */
    @Override
    public void onResume() {
        super.onResume();

        // Event parameters with the screen class.
        String screenClass = "DpCityAddActivity";
        HashMap eventParams = yw.t("screen_class", screenClass);

        // Add the localized screen name.
        String screenName = this.getString(R.string.analytics_screen_add_city);
        eventParams.put("screen_name", screenName);

        AnalyticsLogger.logEvent(this, eventParams);
    }

    /**
     * Populates the form with the obtained geo tokens and schedules the spinners.
     */
    public void populateFormData() {
        // Token layout: 0 id, 1 city, 2 state, 3 country, 4 latitude, 5 longitude, 6 elevation, 7
        // Olson name, 8 offset. At least nine tokens are required.
        mCityNameString = mCityGeoTokensList.get(1);
        mStateNameString = mCityGeoTokensList.get(2);
        mCountryNameString = mCityGeoTokensList.get(3);
        mCityLatitude = mCityGeoTokensList.get(4);
        mCityLongitude =  mCityGeoTokensList.get(5);
        mCityElevation = mCityGeoTokensList.get(6);
        mOlsonString = mCityGeoTokensList.get(7);
        mOffsetString = mCityGeoTokensList.get(8);

        mCityNameTextView.setText(mCityNameString);
        mStateNameTextView.setText(mStateNameString);
        mCountryNameTextView.setText(mCountryNameString);
        mElevationTextView.setText(mCityElevation);
        mTzOffsetTextView.setText(mOffsetString);
        // Needs mSpinnersHandler, so it must be created in onCreate before any populateFormData
        // call. The spinners and index arrays stay null until this runnable runs, which is why the
        // save button is enabled only at its end.
        mSpinnersHandler.postDelayed(mSpinnersPopulator, 500);
    }

    /**
     * Saves the form values that differ from the loaded geo data.
     */
    public void saveCityGeoData() {
        // Return to the main activity panel if no permissionUtils have been granted for GPS access.
        if (!mGPSAccess) {
            // Without GPS permission nothing is saved, and the screen simply closes.
            finish();
            return;
        }
        boolean isLaunchFormVisible = false;
        boolean isUpdated = false;
        String formValue = "";

        // Check location NAME corresponds to form, otherwise update the value.
        formValue = mCityNameTextView.getText().toString().trim();
        if (!formValue.equals(mCityNameString)) {
            // Name, state and country edits neither change token 0 nor set isUpdated.
            mCityGeoTokensList.set(1, formValue);
        }

        formValue = mStateNameTextView.getText().toString().trim();
        if (!formValue.equals(mStateNameString)) {
            mCityGeoTokensList.set(2, formValue);
        }

        formValue = mCountryNameTextView.getText().toString().trim();
        if (!formValue.equals(mCountryNameString)) {
            mCityGeoTokensList.set(3, formValue);
        }

        // Check location LATITUDE corresponds to form, otherwise update the value.
        int latDegsVal = mLatDegsSpinner.getSelectedItemPosition();
        int latMinsVal = mLatMinsSpinner.getSelectedItemPosition();
        int latSecsVal = mLatSecsSpinner.getSelectedItemPosition();
        int latSignVal = mLatSignSpinner.getSelectedItemPosition();

        // Only spinner positions are compared, so an untouched coordinate keeps its exact original
        // string. A changed one is rebuilt from whole degrees, minutes and seconds, so sub-second
        // precision is lost. For example, 33, 52, 7 and sign 1 give -(33 + 52/60 + 7/3600) =
        // -33.868611...
        if (!((mLatitudeIdx[0] == latDegsVal)
                && (mLatitudeIdx[1] == latMinsVal)
                && (mLatitudeIdx[2] == latSecsVal)
                && (mLatitudeIdx[3] == latSignVal))) {
            double latitudeNumber = latDegsVal
                    + latMinsVal / 60d + latSecsVal / 3600d;
            // Sign position 1 means negative, matching index 3 set by populateSpinnerIndexes. Any
            // other position leaves the value positive.
            if (1 == latSignVal) {
                latitudeNumber *= -1d;
            }
            mCityGeoTokensList.set(4, Double.toString(latitudeNumber));
            // Once coordinates, elevation or timezone change, token 0 becomes the id computed in
            // onCreate. A positive stored id gives 0, any other gives one less: 0 gives -1 and -3
            // gives -4.
            mCityGeoTokensList.set(0, String.valueOf(mDirtyCityDpId));
            isUpdated = true;
        }

        // Check location LONGITUDE corresponds to form, otherwise update the value.
        int longDegsVal = mLongDegsSpinner.getSelectedItemPosition();
        int longMinsVal = mLongMinsSpinner.getSelectedItemPosition();
        int longSecsVal = mLongSecsSpinner.getSelectedItemPosition();
        int longSignVal = mLongSignSpinner.getSelectedItemPosition();

        if (!((mLongitudeIdx[0] == longDegsVal)
                && (mLongitudeIdx[1] == longMinsVal)
                && (mLongitudeIdx[2] == longSecsVal)
                && (mLongitudeIdx[3] == longSignVal))) {
            double longitudeNumber = longDegsVal
                    + longMinsVal / 60d + longSecsVal / 3600d;
            if (1 == longSignVal) {
                longitudeNumber *= -1d;
            }
            mCityGeoTokensList.set(5, Double.toString(longitudeNumber));
            mCityGeoTokensList.set(0, String.valueOf(mDirtyCityDpId));
            isUpdated = true;
        }

        // Save location elevation, if updated.
        try {
            formValue = mElevationTextView.getText().toString().trim();
            int elevationVal = Integer.parseInt(formValue, 10);

            // Throw an exception if the elevation is above the supported maximum.
            if (elevationVal != Integer.parseInt(mCityElevation, 10)) {
                if (elevationVal > 5500) {
                    throw new NumberFormatException();
                }
                mCityGeoTokensList.set(6, formValue);
                mCityGeoTokensList.set(0, String.valueOf(mDirtyCityDpId));
                isUpdated = true;
            }

        // Skip the elevation update if the value is invalid or above the supported
        // maximum, and show an appropriate message.
        } catch (Exception exception) {
            // Reached for empty, non-integer or too-high input, and also when the stored elevation
            // itself does not parse. Only the elevation token is skipped: other changes are still
            // saved below, and the form stays open.
            ErrorReporter.report();
            int elevationMaximum = 5500;
            String elevationMaximumString = FooterNotes
                    .getInstance(this)
                    .localizeNumerals(Integer.toString(elevationMaximum));
            String elevationErrorMessage = getApplicationContext().getString(
                    R.string.tooltip_elevation_support);
            // The template is formatted with Locale.US, while the number is already localized by
            // localizeNumerals.
            elevationErrorMessage = String.format(Locale.US, elevationErrorMessage,
                    elevationMaximumString);
            Toast.makeText(this.getApplicationContext(),
                           elevationErrorMessage, Toast.LENGTH_SHORT).show();
            isLaunchFormVisible = true;
        }

        // Check OLSON TIMEZONE matches form, otherwise update the saved values with Spinner.
        formValue = (String) mOlsonTzSpinner.getSelectedItem();
        String offsetValue = mTzOffsetTextView.getText().toString().trim();
        // The offset is stored only when the timezone name changes. If the name is unchanged,
        // token 8 keeps its old value.
        if (!formValue.equals(mOlsonString)) {
            mCityGeoTokensList.set(7, formValue);
            mCityGeoTokensList.set(8, offsetValue);
            mCityGeoTokensList.set(0, String.valueOf(mDirtyCityDpId));
            isUpdated = true;
        }

        // Written on every save, even when nothing changed or the elevation was rejected.
        String storedPlace = mSettings.getGeoData().toStorageString();
        mSettings.updateGeoSharedPreferences(this, mCityGeoTokensList);

        // Notify the native layer if the stored place changed (a GPS fix or search result saved
        // as filled, or coordinates, elevation or timezone edited): its cache is keyed by date.
        if (isUpdated || !storedPlace.equals(mSettings.getGeoData().toStorageString())) {
            new DaNativeInterface(this).initialize();
        }

        if(mSettings.getFirstLaunchFlag()) {
            Intent intent = new Intent(this, DpLanguageSelectionActivity.class);
            this.startActivity(intent);
        }

        if (!isLaunchFormVisible) {
            finish();
        }
    }

    /**
     * Populate the spinner fields for latitude and longitude appropriately.
     */
    private void populateLatitudeLongitudeSpinners() {
        // Set values for the latitude and longitude.
        String cityGeoTokenValue;
        ArrayList<String> latitudeValuesList = new ArrayList<String>();
        ArrayList<String> longitudeValuesList = new ArrayList<String>();
        ArrayList<String> longharedValuesList = new ArrayList<String>();
        // Values are padded to two digits for display only: 5 becomes "05".
        for (int i = 0; i < 180; i++) {
            cityGeoTokenValue = Integer.toString(i);
            // Append a prefix "0" in front of single digit hours, min, sec for coordinates.
            if (1 == cityGeoTokenValue.length()) {
                cityGeoTokenValue = "0".concat(cityGeoTokenValue);
            }
            // Add a value to spinner if value is less than the desired maximum value.
            if (i <= 59) {
                latitudeValuesList.add(cityGeoTokenValue);
            }
            if (i <= 90) {
                longitudeValuesList.add(cityGeoTokenValue);
            }
            longharedValuesList.add(cityGeoTokenValue);
        }

        // Declare latitude/longitude spinner adapters as well as latitude/longitude sign adapters.
        ArrayAdapter<String> latSecsValuesSpinnerAdapter
                = new ArrayAdapter<String>(this,
                                           android.R.layout.simple_spinner_item,
                                           latitudeValuesList);
        latSecsValuesSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ArrayAdapter<String> longSecsValuesSpinnerAdapter
                = new ArrayAdapter<String>(this,
                                           android.R.layout.simple_spinner_item,
                                           longitudeValuesList);
        longSecsValuesSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ArrayAdapter<String> longConfValuesSpinnerAdapter
                = new ArrayAdapter<String>(this,
                                           android.R.layout.simple_spinner_item,
                                           longharedValuesList);
        longConfValuesSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ArrayAdapter<CharSequence> latSignSpinnerAdapter
                = ArrayAdapter.createFromResource(this,
                                                  R.array.city_lat_sign_value,
                                                  android.R.layout.simple_spinner_item);
        latSignSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ArrayAdapter<CharSequence> longSignSpinnerAdapter
                = ArrayAdapter.createFromResource(this,
                                                  R.array.city_long_sign_value,
                                                  android.R.layout.simple_spinner_item);
        longSignSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mLatitudeIdx = new int[4];
        mLongitudeIdx = new int[4];

        // Fill the location values based on last known location's coordinates.
        populateSpinnerIndexes(mCityLatitude, mLatitudeIdx);
        populateSpinnerIndexes(mCityLongitude, mLongitudeIdx);

        // Retrieve the correct current theme content text color accent.
        int themeColorAccent = mThemeUtils.resolveColorAttr(R.attr.contentTextColor);

        // Add a complementary (mask) color filter for each spinner background.
        PorterDuff.Mode porterDuffMode = PorterDuff.Mode.SRC_IN;
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(themeColorAccent,
                porterDuffMode);

        // Fill values to the spinners corresponding to the correct latitude and longitude.
        mLatDegsSpinner = (Spinner) findViewById(R.id.lat_degs);
        mLatDegsSpinner.setAdapter(longSecsValuesSpinnerAdapter);
        mLatDegsSpinner.setSelection(mLatitudeIdx[0]);
        mLatDegsSpinner.getBackground().setColorFilter(porterDuffColorFilter);

        mLatMinsSpinner = (Spinner) findViewById(R.id.lat_mins);
        mLatMinsSpinner.setAdapter(latSecsValuesSpinnerAdapter);
        mLatMinsSpinner.setSelection(mLatitudeIdx[1]);
        mLatMinsSpinner.getBackground().setColorFilter(porterDuffColorFilter);

        mLatSecsSpinner = (Spinner) findViewById(R.id.lat_secs);
        mLatSecsSpinner.setAdapter(latSecsValuesSpinnerAdapter);
        mLatSecsSpinner.setSelection(mLatitudeIdx[2]);
        mLatSecsSpinner.getBackground().setColorFilter(porterDuffColorFilter);

        mLatSignSpinner = (Spinner) findViewById(R.id.lat_sign);
        mLatSignSpinner.setAdapter(latSignSpinnerAdapter);
        mLatSignSpinner.setSelection(mLatitudeIdx[3]);
        mLatSignSpinner.getBackground().setColorFilter(porterDuffColorFilter);

        mLongDegsSpinner = (Spinner) findViewById(R.id.long_degs);
        mLongDegsSpinner.setAdapter(longConfValuesSpinnerAdapter);
        mLongDegsSpinner.setSelection(mLongitudeIdx[0]);
        mLongDegsSpinner.getBackground().setColorFilter(porterDuffColorFilter);

        mLongMinsSpinner = (Spinner) findViewById(R.id.long_mins);
        mLongMinsSpinner.setAdapter(latSecsValuesSpinnerAdapter);
        mLongMinsSpinner.setSelection(mLongitudeIdx[1]);
        mLongMinsSpinner.getBackground().setColorFilter(porterDuffColorFilter);

        mLongSecsSpinner = (Spinner) findViewById(R.id.long_secs);
        mLongSecsSpinner.setAdapter(latSecsValuesSpinnerAdapter);
        mLongSecsSpinner.setSelection(mLongitudeIdx[2]);
        mLongSecsSpinner.getBackground().setColorFilter(porterDuffColorFilter);

        mLongSignSpinner = (Spinner) findViewById(R.id.long_sign);
        mLongSignSpinner.setAdapter(longSignSpinnerAdapter);
        mLongSignSpinner.setSelection(mLongitudeIdx[3]);
        mLongSignSpinner.getBackground().setColorFilter(porterDuffColorFilter);
    }

    /**
     * Populate the spinner field associated with the current location's Olson Timezone.
     */
    private void populateOlsonTimezoneSpinner() {
        // Declare the ArrayList to hold the olson string and time zone offsets.
        ArrayList<String> olsonDataList = new ArrayList<String>(mOlsonDataList.size());
        mOlsonDataMap = new SparseArray<String>();

        String timezoneEntry;
        int listSize = mOlsonDataList.size();
        for (int i = 0; i < listSize; ++i) {
            timezoneEntry = mOlsonDataList.get(i);
            olsonDataList.add(timezoneEntry.split("\\|")[0]);
            // Map key equals the spinner position, and the value keeps the "name|offset" pair for
            // the listener above.
            mOlsonDataMap.put(i, timezoneEntry);
        }

        // Fill the timezone spinner with the Olson timezone names.
        ArrayAdapter<String> olsonSpinnerAdapter
                = new ArrayAdapter<String>(this,
                                           android.R.layout.simple_spinner_item,
                                           olsonDataList);
        olsonSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mOlsonTzSpinner.setAdapter(olsonSpinnerAdapter);

        // Retrieve the correct current theme content text color accent.
        int themeColorAccent = mThemeUtils.resolveColorAttr(R.attr.contentTextColor);

        // Add a complementary (mask) color filter for each spinner background.
        PorterDuff.Mode porterDuffMode = PorterDuff.Mode.SRC_IN;
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(themeColorAccent,
                porterDuffMode);

        // Select the current Olson timezone.
        int olsonSpinnerIndex = olsonDataList.indexOf(mOlsonString);
        mOlsonTzSpinner.setSelection(olsonSpinnerIndex);
        mOlsonTzSpinner.getBackground().setColorFilter(porterDuffColorFilter);
    }

    // Does nothing.
    private void populateTimezoneOffsetSpinners(HashSet<String> timezoneOffsetSet) {
    }

    /**
     * Splits a coordinate into the degrees, minutes, seconds and sign spinner indexes.
     *
     * @param geoLocation Coordinate in decimal degrees.
     * @param geoDataIdx Indexes for degrees, minutes, seconds and sign (1 if negative).
     */
    private void populateSpinnerIndexes(String geoLocation, int[] geoDataIdx) {

        // Throws NumberFormatException if the coordinate token is not numeric. On a negative
        // value, the sign is removed first so each part is computed on the absolute value.
        double fInputLoc = Double.parseDouble(geoLocation);

        // Extract out the `signValue` at the very start for appropriate handling of data.
        if (fInputLoc < 0d) {
            fInputLoc = -fInputLoc;
            geoDataIdx[3] = 1;
        }

        // Each part is truncated, not rounded, and the seconds are whole. For example, -33.8688
        // gives sign 1, 33 degrees, 52 minutes (0.8688 × 60 = 52.128) and 7 seconds (0.128 × 60 =
        // 7.68).
        geoDataIdx[0] = (int) fInputLoc;
        double intermediateValue = (fInputLoc - geoDataIdx[0]) * 60d;
        geoDataIdx[1] = (int) intermediateValue;
        intermediateValue = (intermediateValue - geoDataIdx[1]) * 60d;
        geoDataIdx[2] = (int) intermediateValue;
    }

    private void runSpinnersPopulation(){
        populateOlsonTimezoneSpinner();
        populateLatitudeLongitudeSpinners();
        // Enabled last: saveCityGeoData reads every spinner and both index arrays, which exist
        // only after both population steps.
        mSaveLocationButton.setEnabled(true);
    }

    /**
     * Shows a tooltip about the timezone offset.
     */
    private boolean handleTzOffsetTouch(View view, MotionEvent motionEvent) {
        // Show the tooltip when the touch ends.
        int actionEvent = motionEvent.getAction();
        if (MotionEvent.ACTION_UP == actionEvent) {
            Context appContext = DpCityAddActivity.this.getApplicationContext();
            String toolTipTextKey = appContext.getString(R.string.tooltip_tzoffset);
            Toast.makeText(appContext, toolTipTextKey, Toast.LENGTH_LONG).show();
        }
        // Returning true for every action consumes the touch, so the offset field shows a tooltip
        // instead of taking input. Its text changes only through the timezone spinner.
        return true;
    }

    /**
     * Static entry points of the form's handlers, for CityAddClickListener, CityAddTouchListener
     * and DispatchRunnable.
     */
    public static void onSaveClick(DpCityAddActivity activity, View view) {
        activity.handleSaveClick(view);
    }

    public static boolean onTzOffsetTouch(DpCityAddActivity activity, View view,
                                          MotionEvent motionEvent) {
        return activity.handleTzOffsetTouch(view, motionEvent);
    }

    public static void populateSpinnersDeferred(DpCityAddActivity activity) {
        activity.runSpinnersPopulation();
    }

    private void handleSaveClick(View view){
        saveCityGeoData();
    }

    @Override
    public void updateToolbarTitle(String title) {
        ImageView logoImageView = (ImageView) findViewById(R.id.imageview_title_bar_icon);
        logoImageView.setImageResource(R.mipmap.icon_actionbar_add_city);
        super.updateToolbarTitle(title);
    }
}
