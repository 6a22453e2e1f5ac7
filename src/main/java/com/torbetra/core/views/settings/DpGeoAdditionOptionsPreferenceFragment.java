/*
 * Builds the location options dialog for a preference. newInstance passes the preference key in
 * the arguments, and onBindDialogView attaches a GeoAdditionOptionsClickListener with index 0 or 1
 * to each option view. Each open method starts an activity and then dismisses the dialog. The
 * static onFirstOptionClicked and onSecondOptionClicked give code outside the instance a way to
 * reach those private methods.
 */
package com.torbetra.core.views.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.preference.PreferenceDialogFragmentCompat;

import com.torbetra.core.R;
import com.torbetra.core.views.geo.DpCityAddActivity;
import com.torbetra.core.views.geo.DpCitySearchActivity;

/**
 * Dialog of the location preference: the first option searches a city, the second detects the
 * current location by GPS in the city add screen.
 */
public class DpGeoAdditionOptionsPreferenceFragment extends PreferenceDialogFragmentCompat {

    public static DpGeoAdditionOptionsPreferenceFragment newInstance(String preferenceKey) {
        DpGeoAdditionOptionsPreferenceFragment fragment =
                new DpGeoAdditionOptionsPreferenceFragment();

        // A capacity of 1 matches the single entry stored.
        Bundle bundle = new Bundle(1);
        // PreferenceDialogFragmentCompat reads the preference key from the "key" argument.
        bundle.putString("key", preferenceKey);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        // findViewById returns null if the dialog layout lacks these ids, and the chained
        // setOnClickListener then throws NullPointerException.
        view.findViewById(R.id.textview_geo_option_search_city)
                .setOnClickListener(new GeoAdditionOptionsClickListener(this, 0));
        view.findViewById(R.id.textview_geo_option_gps_location)
                .setOnClickListener(new GeoAdditionOptionsClickListener(this, 1));
    }

    /**
     * Left empty because the dialog holds no value, so nothing is written back when it closes,
     * whether by an option or by cancel.
     */
    @Override
    public void onDialogClosed(boolean positiveResult) {
    }

    private void openCitySearch(View view) {
        startActivity(new Intent(requireActivity(), DpCitySearchActivity.class));
        // dismiss follows startActivity, so the dialog closes after the next screen has been
        // requested.
        dismiss();
    }

    private void openGPSLocation(View view) {
        Intent intent = new Intent(requireActivity(), DpCityAddActivity.class);
        // The GPS path starts the same city add activity that other flows may use, carrying
        // kLaunchedActivityKey set to kActivityGPS as a string extra.
        intent.putExtra("kLaunchedActivityKey", "kActivityGPS");
        startActivity(intent);
        dismiss();
    }

    public static void onFirstOptionClicked(DpGeoAdditionOptionsPreferenceFragment fragment,
                                            View view) {
        fragment.openCitySearch(view);
    }

    public static void onSecondOptionClicked(DpGeoAdditionOptionsPreferenceFragment fragment,
                                             View view) {
        fragment.openGPSLocation(view);
    }
}
