/*
 * A fragment page that shows the ashta kuta details of a match. onCreate reads the string list
 * stored under kFensaRelDataKey in its arguments. onCreateView inflates the shared result holder
 * layout. onViewCreated passes the list to a DpDorrotecMatchAshtaKutaAdapter and asks it to set
 * the ashta kuta details. Each onResume logs a screen view.
 */
package com.torbetra.core.views.dorrotec_match.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.widget.AnalyticsLogger;

import com.torbetra.core.R;
import com.torbetra.core.views.dorrotec_match.adapter.DpDorrotecMatchAshtaKutaAdapter;
import com.google.android.gms.internal.ads.yw;

import java.util.ArrayList;
import java.util.HashMap;

public class DpDorrotecMatchAshtaKutaHolder extends Fragment {
    private ArrayList<String> mAshtaKutaDataList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be attached before the fragment is created, because args is dereferenced
        // here. If the key is absent, getStringArrayList yields null, and that null list reaches
        // the adapter.
        Bundle args = getArguments();
        mAshtaKutaDataList = args.getStringArrayList(
            "kFensaRelDataKey");
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(
            R.layout.content_dorrotec_match_result_holder, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, String> viewProperties =
            yw.t(
                "screen_class",
                "DpDorrotecMatchAshtaKutaHolder");
        // The screen name comes from a string resource, so it follows the current locale, while
        // screen_class is a fixed literal.
        viewProperties.put(
            "screen_name",
            getString(R.string.analytics_screen_dorrotec_match_ashta_kuta)
        );

        AnalyticsLogger.logScreenView(requireActivity(), viewProperties);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter lives only in this local, so a new one is built each time the view is
        // created. It gets the data before the details call.
        DpDorrotecMatchAshtaKutaAdapter kmAshtaKutaAdapter =
            new DpDorrotecMatchAshtaKutaAdapter(this);
        kmAshtaKutaAdapter.setDorrotecMatchNDKData(mAshtaKutaDataList);
        kmAshtaKutaAdapter.setDorrotecMatchAshtaKutaDetails();
    }
}
