package com.torbetra.core.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

public class DaLocationOptionPreference extends DialogPreference {

    public DaLocationOptionPreference (Context context, AttributeSet attrs) {

        // The fields below are set after super, so they replace whatever it read from attrs.
        super(context, attrs);

        S = null;
        R = null;

        // The search button capable layout
        U = com.torbetra.core.R.layout.search_city_dialog_preference_layout;

    }

}
