/*
 * Finds the device's most accurate last known location, reverse-geocodes it, and writes the result
 * into a token list it shares with the hosting activity. The steps run in order: the progress
 * dialog is shown, then the best location is picked on the background thread. After that the
 * geocoder request starts, the dialog is dismissed, and the geocoder result is handled on the UI
 * thread. setCityGeoTokenList must be called before the task completes, and the context must be a
 * DpCityAddActivity, since it is cast to one to load time zones and fill the form.
 */
package com.torbetra.core.views.geo.gps;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;


import com.torbetra.core.R;
import com.torbetra.core.utils.async.AsyncTaskBase;
import com.torbetra.core.views.geo.DpCityAddActivity;

import app.support.CompatUtils;

import dialogs.DialogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.ui.common.ItemState;

import errors.ErrorReporter;

import app.ui.compat.ProgressDialog;

public class DpGPSLocationAsyncTask extends AsyncTaskBase {

    private final Context mContext;
    /**
     * This is written in doInBackground and read in onPostExecute, and it stays null when no
     * enabled provider gives a location.
     */
    private Location mLocation;
    private ProgressDialog mAlertDialog;
    /**
     * This is the same list object the activity reads, so entries added here show up there without
     * being copied.
     */
    private ArrayList<String> mCityGeoTokensList;

    public DpGPSLocationAsyncTask(Context context) {
        mContext = context;
    }

    /**
     * The Object-typed overrides cast their argument and pass it to the Void-typed method of the
     * same name.
     */
    @Override
    public void onPreExecute(Object input) {
        onPreExecute((Void) input);
    }

    public void onPreExecute(Void input) {
        showGPSLocationLoadingDialog();
        super.onPreExecute(input);
    }

    @Override
    public Object doInBackground(Object unused) {
        return doInBackground((Void) unused);
    }

    public Void doInBackground(Void unused) {
        LocationManager mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location mBestLocation = null;
        // Pick the most accurate last known location among the enabled providers
        for (final String mProvider : mLocationManager.getProviders(true)) {
            Location mLocation = null;
            try {
                mLocation = mLocationManager.getLastKnownLocation(mProvider);
            } catch (SecurityException e) {
                // A provider that throws SecurityException is reported and skipped, because its
                // location stays null.
                ErrorReporter.report();
            }
            if (null != mLocation && (null == mBestLocation
                    || mLocation.getAccuracy() < mBestLocation.getAccuracy())) {
                mBestLocation = mLocation;
            }
        }
        mLocation = mBestLocation;
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        onPostExecute((Void) result);
    }

    public void onPostExecute(Void result) {
        // The geocoder request is started before the dialog is dismissed. The form is populated
        // on the UI thread once the result arrives.
        processGPSLocationData();
        dismissGPSLocationLoadingDialog();
    }

    @Override
    public void onBackgroundError(Exception e) {
        // Background errors are only printed; no dialog is dismissed and no form is filled.
        e.printStackTrace();
    }

    private void showGPSLocationLoadingDialog() {
        ItemState mItemState = new ItemState();
        mItemState.description = mContext.getString(R.string.string_gps_location_message);

        mAlertDialog = DialogUtils.createProgressDialog((Activity) mContext, mItemState);
        mAlertDialog.show();
    }

    private void dismissGPSLocationLoadingDialog() {
        // Dismiss runs only when the dialog exists and is still showing, so a second call does
        // nothing.
        if (null != mAlertDialog && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    private String getDeviceTimeZone() {
        return Calendar.getInstance().getTimeZone().getID();
    }

    private void processGPSLocationData() {
        double mLatitude;
        double mLongitude;

        if (null != mLocation) {
            mLatitude = mLocation.getLatitude();
            mLongitude = mLocation.getLongitude();
        } else {
            // Fallback coordinates when no location is known
            mLatitude = 23.18333;
            mLongitude = 75.76667;
        }

        // Locale.US makes the geocoder return address names for that locale. Only one result is
        // asked for on either path.
        Geocoder mGeocoder = new Geocoder(mContext, Locale.US);
        // From API 33 the geocoder takes a listener and replies asynchronously. Older releases use
        // a blocking call, so it runs on its own thread, and both paths move back to the UI thread
        // before touching the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mGeocoder.getFromLocation(mLatitude, mLongitude, 1,
                    list -> ((Activity) mContext).runOnUiThread(
                            () -> populateFormDataWithGPSLocationData(list, mLatitude, mLongitude)));
        } else {
            new Thread(() -> {
                try {
                    List<Address> mGeocodeResult = mGeocoder.getFromLocation(mLatitude, mLongitude, 1);
                    // On the pre-33 path, a null result or an IOException means the form is never
                    // filled.
                    if (null != mGeocodeResult) {
                        ((Activity) mContext).runOnUiThread(
                                () -> populateFormDataWithGPSLocationData(mGeocodeResult, mLatitude, mLongitude));
                    }
                } catch (IOException e) {
                    ErrorReporter.report();
                }
            }).start();
        }
    }

    private void populateFormDataWithGPSLocationData(List<Address> mGeocodeResult, double mLatitude, double mLongitude) {
        // Success needs at least one address and isNetworkAvailable returning true. add at an
        // index inserts rather than replaces, so these tokens land at indices 0 to 6 only if the
        // list is empty on entry. Token 4 holds the latitude as text, for example "18.52".
        if (mGeocodeResult.size() > 0 && CompatUtils.isNetworkAvailable(mContext)) {
            mCityGeoTokensList.add(0, Integer.toString(0));
            mCityGeoTokensList.add(1, mGeocodeResult.get(0).getLocality());
            mCityGeoTokensList.add(2, mGeocodeResult.get(0).getAdminArea());
            mCityGeoTokensList.add(3, mGeocodeResult.get(0).getCountryName());
            mCityGeoTokensList.add(4, Double.toString(mLatitude));
            mCityGeoTokensList.add(5, Double.toString(mLongitude));
            mCityGeoTokensList.add(6, Integer.toString(0));
        } else {
            ItemState mItemState = new ItemState();
            mItemState.description = mContext.getString(R.string.string_no_internet_for_location);
            DialogUtils.showDialog((Activity) mContext, mItemState);
            // The shared list is emptied, so this branch always ends with exactly seven entries,
            // indices 0 to 6, in the list the activity reads.
            mCityGeoTokensList.clear();
            mCityGeoTokensList.add(0, Integer.toString(0));
            mCityGeoTokensList.add(1, mContext.getString(R.string.city_name_placeholder));
            mCityGeoTokensList.add(2, "");
            mCityGeoTokensList.add(3, mContext.getString(R.string.country_name_placeholder));
            mCityGeoTokensList.add(4, Double.toString(mLatitude));
            mCityGeoTokensList.add(5, Double.toString(mLongitude));
            mCityGeoTokensList.add(6, Integer.toString(0));
        }
        // Time zones are loaded with the device zone ID before the defaults and the form are
        // filled.
        String deviceTimeZone = getDeviceTimeZone();
        ((DpCityAddActivity) mContext).loadOlsonTimezones(deviceTimeZone);
        // Default time zone and offset when none were set
        if (mCityGeoTokensList.size() <= 7) {
            // After either branch the list holds at least seven entries, so index 7 is valid. A
            // list longer than seven keeps its existing time zone entries.
            mCityGeoTokensList.add(7, "Asia/Kolkata");
            mCityGeoTokensList.add(8, "5.5");
        }
        ((DpCityAddActivity) mContext).populateFormData();
    }

    /**
     * The reference is stored, not copied, so the activity and this task share one list.
     */
    public void setCityGeoTokenList(final ArrayList<String> mCityGeoTokensList) {
        this.mCityGeoTokensList = mCityGeoTokensList;
    }
}
