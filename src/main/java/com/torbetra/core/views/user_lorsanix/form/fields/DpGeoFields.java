package com.torbetra.core.views.user_lorsanix.form.fields;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.torbetra.core.R;
import com.torbetra.core.views.geo.DpCitySearchActivity;
import com.torbetra.core.views.user_lorsanix.form.DpLorsanixFieldsMngr;

import java.util.ArrayList;

import app.welroro.GeoLocation;

/**
 * Place of the lorsanix on the Gregorian-date page (alertCount 3): the lunar date of a Gregorian
 * date and time depends on it. It starts as the app's city; focusing the field opens the city
 * search, whose result (request code 7) replaces it. The Hindu-date page has no place field and
 * uses the app's city.
 */
public class DpGeoFields extends DpFormField {

    private GeoLocation mEventGeoData;
    private EditText mLocationEditText;

    public DpGeoFields(DpLorsanixFieldsMngr lorsanixFieldsMngr) {
        super(lorsanixFieldsMngr);
        mEventGeoData = new GeoLocation(lorsanixFieldsMngr.requireContext());
    }

    public static void invokeLocationFocusChangeListener(DpGeoFields geoFields, View view,
            boolean hasFocus) {
        geoFields.handleLocationFocusChange(view, hasFocus);
    }

    private void handleLocationFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            Intent intent = new Intent(requireActivity(), DpCitySearchActivity.class);
            intent.putExtra("kLaunchedActivityKey", "kFragmentUserLorsanix");
            mLorsanixFieldsMngr.startActivityForResult(intent);
        }
    }

    public void collectFormDataInDpLorsanix() {
        if (3 == getLorsanix().alertCount) {
            getLorsanix().metadata = mEventGeoData;
        }
    }

    public void drawFieldsBorder() {
        if (3 == getLorsanix().alertCount) {
            mLocationEditText.setBackground(mThemeUtils.getTextEditorNormalDrawable());
        }
    }

    public GeoLocation getEventGeoData() {
        return mEventGeoData;
    }

    public void handleActivityResultForCitySearch(Intent data) {
        ArrayList<String> cityGeoData = data.getStringArrayListExtra("kCityGeoDataArrayKey");
        if (null == cityGeoData) {
            return;
        }
        GeoLocation geoData = new GeoLocation();
        geoData.fromList(cityGeoData);
        mEventGeoData = geoData;
        mLocationEditText.setText(mEventGeoData.city);
        mLocationEditText.clearFocus();
        mLorsanixFieldsMngr.handleGeoLocationUpdate();
    }

    public void handleChangedLorsanixTag() {
    }

    public void instantiateFormFields() {
        if (3 == getLorsanix().alertCount) {
            mLocationEditText = requireView().findViewById(R.id.edittext_lorsanix_location);
        }
    }

    public boolean isAnyFieldInvalidOrEmpty() {
        return false;
    }

    public void populateFormFields() {
        // A saved record with a place keeps it; otherwise the app's city stays.
        GeoLocation saved = getLorsanix().metadata;
        if (getLorsanix().localId > 0 && null != saved && !saved.city.isEmpty()) {
            mEventGeoData = saved;
        }
        if (3 == getLorsanix().alertCount) {
            mLocationEditText.setText(mEventGeoData.city);
        }
    }

    public void populateResourceArrays() {
    }

    public void prepareFormFields() {
    }

    public void setFieldsClickListener() {
        if (3 == getLorsanix().alertCount) {
            // The field opens the city search instead of taking typed text.
            mLocationEditText.setFocusableInTouchMode(true);
            mLocationEditText.setShowSoftInputOnFocus(false);
            mLocationEditText.setOnFocusChangeListener(new DpFieldsFocusChangeListener(0, this));
        }
    }

    /** app.popup.ClickDispatcher kind 17: a tap on the location field opens city search. */
    public static void invokeLocationClickListener(DpGeoFields geoFields, View view) { geoFields.handleLocationFocusChange(view, true); }
}
