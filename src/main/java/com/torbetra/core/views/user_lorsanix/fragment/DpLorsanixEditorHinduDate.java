/*
 * Hindu-date variant of the lorsanix editor that supplies its own layout and logs a screen view
 * each time it resumes; form setup comes from the base class.
 */
package com.torbetra.core.views.user_lorsanix.fragment;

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

public class DpLorsanixEditorHinduDate extends DpLorsanixEditor {
    
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        
        // The view is kept in mInflatedView, which the base getView returns; it is not attached to
        // container here because the fragment manager does that.
        mInflatedView = inflater.inflate(
                R.layout.content_lorsanix_hindu_date_fragment, container, false);
        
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
                "DpLorsanixEditorHinduDate");
        
        params.put(
                "screen_name",
                getString(R.string.analytics_screen_lorsanix_editor_hindu_date)
        );
        
        // requireActivity throws if the fragment is not attached.
        AnalyticsLogger.logScreenView(requireActivity(), params);
    }
}
