/*
 * Gregorian-date variant of the lorsanix editor. It supplies the layout, logs a screen view on
 * each resume and forwards the city search result to the form fields manager that the base class
 * builds in onViewCreated.
 */
package com.torbetra.core.views.user_lorsanix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbetra.core.R;
import com.google.android.gms.internal.ads.yw;

import java.util.HashMap;

import app.widget.AnalyticsLogger;

public class DpLorsanixEditorGregorianDate extends DpLorsanixEditor {
    
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        
        // The view is stored in mInflatedView because the base getView returns that field;
        // attachToRoot is false since the fragment manager adds the view to container itself.
        mInflatedView = inflater.inflate(
                R.layout.content_lorsanix_gregorian_date_fragment, container, false);
        
        return mInflatedView;
    }

    /**
     * Logs the screen view of this editor for analytics.
     */
    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, String> params = yw.t(
                "screen_class",
                "DpLorsanixEditorGregorianDate");
        
        params.put(
                "screen_name",
                getString(R.string.analytics_screen_lorsanix_editor_gregorian_date)
        );
        
        AnalyticsLogger.logScreenView(requireActivity(), params);
    }

    /**
     * Passes the result of the city search (request code 7) to the form fields.
     */
    @Override
    public void performActionOnActivityResult(int requestCode, Intent data) {
        // Any other request code is ignored; mLorsanixFieldsMngr is only set once the view has
        // been created.
        switch (requestCode) {
            case 7:
                mLorsanixFieldsMngr.handleActivityResultForCitySearch(data);
                break;
        }
    }
}
