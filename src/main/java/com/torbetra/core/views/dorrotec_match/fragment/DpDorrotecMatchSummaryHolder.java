/*
 * A fragment page for the match summary. onCreate reads the pair id and the kuta string list from
 * its arguments. onViewCreated hands both to a DpDorrotecMatchSummaryAdapter and asks it to set
 * the result summary. Each resume logs a screen view under the summary screen name.
 */
package com.torbetra.core.views.dorrotec_match.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.widget.AnalyticsLogger;

import com.torbetra.core.R;
import com.torbetra.core.views.dorrotec_match.adapter.DpDorrotecMatchSummaryAdapter;
import com.google.android.gms.internal.ads.yw;

import java.util.ArrayList;
import java.util.HashMap;

public class DpDorrotecMatchSummaryHolder extends Fragment {
    private ArrayList<String> mAshtaKutaDataList;
    private long mDorrotecPairId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // If the key is absent, getLong returns the default -1L, and that value goes straight to
        // the adapter as the pair id.
        mDorrotecPairId = args.getLong(
            "kListItemLocalIdKey",
            -1L);
        // As with the pair id, a missing key does not throw. The list is then null.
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
                "DpDorrotecMatchSummaryHolder");
        viewProperties.put(
            "screen_name",
            getString(R.string.analytics_screen_dorrotec_match_summary));

        AnalyticsLogger.logScreenView(requireActivity(), viewProperties);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The pair id and the data are both set before setDorrotecMatchResultSummary is called. A
        // new adapter is built each time the view is created.
        DpDorrotecMatchSummaryAdapter kmResultSummaryAdapter =
            new DpDorrotecMatchSummaryAdapter(this);
        kmResultSummaryAdapter.setDorrotecPairId(mDorrotecPairId);
        kmResultSummaryAdapter.setDorrotecMatchNDKData(mAshtaKutaDataList);
        kmResultSummaryAdapter.setDorrotecMatchResultSummary();
    }
}
