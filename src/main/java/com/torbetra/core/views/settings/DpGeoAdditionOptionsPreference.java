package com.torbetra.core.views.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

public class DpGeoAdditionOptionsPreference extends DialogPreference {

    public DpGeoAdditionOptionsPreference (Context context, AttributeSet attrs) {

        // The fields below are set after super, so they replace whatever it read from attrs.
        super(context, attrs);

        setPositiveButtonText(null);
        setDialogIcon(null);

        // The search button capable layout
        setDialogLayoutResource(com.torbetra.core.R.layout.search_city_dialog_preference_layout);

    }

}
