/*
 * A fragment page for the individual kuta breakdown of a match. It takes the same path as the
 * ashta kuta page: a string list from the arguments goes to a DpDorrotecMatchKutaAdapter in
 * onViewCreated, and a screen view is logged on each resume. newInstance also records a page index
 * that getPagePosition returns.
 */
package com.torbetra.core.views.dorrotec_match.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.widget.AnalyticsLogger;

import com.torbetra.core.R;
import com.torbetra.core.app.DpApplication;
import com.torbetra.core.views.dorrotec_match.adapter.DpDorrotecMatchKutaAdapter;
import com.google.android.gms.internal.ads.yw;

import java.util.ArrayList;
import java.util.HashMap;

public class DpDorrotecMatchKutaHolder extends Fragment {
    private int mPagePosition;
    private ArrayList<String> mAshtaKutaDataList;

    /**
     * No arguments bundle is set here. The caller must attach one carrying kFensaRelDataKey before
     * the fragment is created, because onCreate reads it.
     */
    public static Fragment
    newInstance(int pageIdx) {
        DpDorrotecMatchKutaHolder fragment = new DpDorrotecMatchKutaHolder();
        fragment.setPagePosition(pageIdx);

        return fragment;
    }

    /**
     * The page index is kept only in a field, not in the arguments bundle, so it is not part of
     * the saved fragment state.
     */
    private void setPagePosition(int pageIdx) {
        mPagePosition = pageIdx;
    }

    public int getPagePosition() {
        return mPagePosition;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This fails if the fragment was added without arguments. A missing key leaves the list
        // null.
        Bundle args = getArguments();
        mAshtaKutaDataList = args.getStringArrayList(
            "kFensaRelDataKey");

        DpApplication dpApplication = (DpApplication) getActivity().getApplication();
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
                "DpDorrotecMatchKutaHolder");
        // Only the screen name resource differs from the ashta kuta page. It marks this as the
        // individual kuta screen.
        viewProperties.put(
            "screen_name",
            getString(R.string.analytics_screen_dorrotec_match_individual_kuta));

        AnalyticsLogger.logScreenView(requireActivity(), viewProperties);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The list is set first, then setDorrotecMatchKutaDetails is called. A fresh adapter is
        // made for each view creation.
        DpDorrotecMatchKutaAdapter kmPairKutaAdapter =
            new DpDorrotecMatchKutaAdapter(this);
        kmPairKutaAdapter.setDorrotecMatchNDKData(mAshtaKutaDataList);
        kmPairKutaAdapter.setDorrotecMatchKutaDetails();
    }
}
