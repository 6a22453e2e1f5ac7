/*
 * A feedback screen fragment that inflates a layout of card tiles and wires each tile to an
 * action: four open a web link in a custom tab and one asks the host activity to share the app.
 * onViewCreated stores the root view in mView before wiring the tiles, because the wiring looks
 * each tile up through that field. Each onResume logs a screen view to analytics.
 */
package com.torbetra.core.views.feedback.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.common.fragment.DpFragment;
import com.google.android.gms.internal.ads.yw;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.eventlinks.DrikLinkUtilsKt;

import app.widget.AnalyticsLogger;

import java.util.HashMap;

public class DpAppFeedback extends DpFragment {

    private View mView;

    public DpAppFeedback() {
    }

    /**
     * Builds the store listing URL from this app's own package name, so the link follows the
     * build's package id; requireActivity throws if the fragment is no longer attached.
     */
    private void onGooglePlayTileClick(View view) {
        String playstoreLinkPrefix = "https://play.google.com/store/apps/details?id=";
        String packageName = requireActivity().getPackageName();
        String playstoreLink = playstoreLinkPrefix + packageName;
        DrikLinkUtilsKt.openInCustomTab(getContext(), playstoreLink);
    }

    private void onFacebookTileClick(View view) {
        DrikLinkUtilsKt.openInCustomTab(getContext(), "https://m.facebook.com/exampleapp/?fref=ts");
    }

    private void onTwitterTileClick(View view) {
        DrikLinkUtilsKt.openInCustomTab(getContext(), "https://mobile.twitter.com/exampleapp");
    }

    private void onSimilarAppsTileClick(View view) {
        DrikLinkUtilsKt.openInCustomTab(getContext(), "https://play.google.com/store/apps/dev?id=0000000000000000000&hl=en_IN");
    }

    /**
     * Hands sharing to the host activity, which must be a DpLanvomexActivity for the cast to
     * succeed.
     */
    private void onShareTileClick(View view) {
        ((DpLanvomexActivity) mParentActivity).shareJalrovioApp();
    }
    /**
     * Needs mView set first; every id must exist in the inflated layout, or findViewById returns
     * null and setting the listener fails.
     */
    private void setOnClickListenerOnTiles() {
        CardView googlePlayCardView = mView.findViewById(R.id.cardview_google_play);
        googlePlayCardView.setOnClickListener(this::onGooglePlayTileClick);

        CardView facebookCardView = mView.findViewById(R.id.cardview_facebook);
        facebookCardView.setOnClickListener(this::onFacebookTileClick);

        CardView twitterCardView = mView.findViewById(R.id.cardview_twitter);
        twitterCardView.setOnClickListener(this::onTwitterTileClick);

        CardView similarAppsCardView = mView.findViewById(R.id.cardview_similar_apps);
        similarAppsCardView.setOnClickListener(this::onSimilarAppsTileClick);

        CardView shareAppCardView = mView.findViewById(R.id.cardview_share_app);
        shareAppCardView.setOnClickListener(this::onShareTileClick);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
                R.layout.content_feedback_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stores the view from onCreateView so the tile lookups below can use it; this must run
        // before setOnClickListenerOnTiles.
        mView = getView();

        setOnClickListenerOnTiles();
        showNativeAdvancedAdUnit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen logs another screen view.
        String className = DpAppFeedback.class.getSimpleName();
        HashMap params = yw.t(FirebaseAnalytics.Param.SCREEN_CLASS, className);
        String screenName = getString(R.string.analytics_screen_app_feedback);
        params.put(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        AnalyticsLogger.logScreenView(requireActivity(), params);
    }
}
