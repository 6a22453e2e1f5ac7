package com.torbetra.core.views.tutorial.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.widget.AnalyticsLogger;
import app.constants.Destination;
import app.date.CalendarState;

import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpFragment;
import com.torbetra.core.views.settings.DpSettings;
import com.google.android.gms.internal.ads.yw;

import ads.client.ipc.StringUtils;

import java.util.HashMap;

/**
 * Shows a bundled HTML tutorial chosen by the Destination tag. It offers text zoom menu items and
 * adds a dark stylesheet when the dark theme is active.
 */
public class DpTutorialFragment extends DpFragment {

    private Destination mFragmentViewTag;

    private WebView mTutorialWebView;

    /**
     * The tag must be set before the view is created, because getTutorialAssetsPath and onResume
     * both read it.
     */
    public static DpTutorialFragment newInstance(CalendarState calendarState,
                                                 Destination fragmentViewTag) {
        DpTutorialFragment dpTutorialFragmentObj = new DpTutorialFragment();
        dpTutorialFragmentObj.setViewTag(fragmentViewTag);
        return dpTutorialFragmentObj;
    }

    /*
        SuppressLint silences the lint warning about enabling JavaScript
        in the web view, which only shows the bundled tutorial assets.
    */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View fragmentView, Bundle savedInstanceState) {
        // The fragment has been inflated so call the parent class onViewCreated.
        super.onViewCreated(fragmentView, savedInstanceState);

        // Notify the system to allow an options menu for this fragment.
        setHasOptionsMenu(true);

        // Get the URL for the tutorial webpage.
        String tutorialWebUrl = getTutorialAssetsPath();

        // Retrieve the color for the fragment's background.
        int contentBackgroundColor = mThemeUtils.resolveColorAttr(R.attr.contentBackgroundColor);

        // Get the webview to present the tutorial page.
        mTutorialWebView = requireView().findViewById(R.id.webview_tutorial);
        mTutorialWebView.setBackgroundColor(contentBackgroundColor);
        mTutorialWebView.getSettings().setJavaScriptEnabled(true);
        mTutorialWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Load tutorial html asset.
        mTutorialWebView.loadUrl(tutorialWebUrl);
        setWebViewCustomization();
    }

    @Override
    public void onResume() {
        super.onResume();

        /*
            Send initial startup analytics to track screen view.
            Remove the preceding 'k' used in constants declaration and replace
            {lowerCase, UpperCase} transition with {lowerCase, space, UpperCase}
        */
        String tutorialClassSuffix = mFragmentViewTag.name().substring(1).
                replaceAll("([a-z])([A-Z])", "$1 $2");
        // The suffix is appended directly to the screen name string; for example, a tag named
        // "kSomeView" contributes "Some View".
        String screenName = getString(R.string.analytics_screen_tutorial_fragment);
        HashMap analyticsParams = yw.t("screen_class", "DpTutorialFragment");
        analyticsParams.put("screen_name", screenName + tutorialClassSuffix);

        // Send a screen view (if fragment is logically considered to be a screen).
        AnalyticsLogger.logScreenView(requireActivity(), analyticsParams);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Add the tutorial menu items to the options menu.
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.drik_lanvomex_tutorial_options, menu);
        mParentActivity.updateMenuProminentOptionsTitle(menu);

        // Register menu click listeners to update web page text size.
        MenuItem zoomInTextMenuItem = menu.findItem(R.id.action_tutorial_zoom_in);
        // Action codes 0 and 1 select zoom in and zoom out in TutorialMenuClickListener.
        zoomInTextMenuItem.setOnMenuItemClickListener(new TutorialMenuClickListener(0, this));
        MenuItem zoomOutTextMenuItem = menu.findItem(R.id.action_tutorial_zoom_out);
        zoomOutTextMenuItem.setOnMenuItemClickListener(new TutorialMenuClickListener(1, this));
    }

    /**
     * Returning true marks the menu click as consumed.
     */
    public static boolean handleZoomInClick(DpTutorialFragment activity, MenuItem menuItem) {
        activity.textZoomIn();
        return true;
    }

    public static boolean handleZoomOutClick(DpTutorialFragment activity, MenuItem menuItem) {
        activity.textZoomOut();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment.
        return inflater.inflate(R.layout.content_app_tutorial, container, false);
    }

    public void setViewTag(Destination fragmentViewTag) {
        mFragmentViewTag = fragmentViewTag;
    }

    public String getTutorialAssetsPath() {
        String tutorialAssetUrl = "";
        // Cases are the positions of the tutorial view tags in Destination.
        switch (mFragmentViewTag.ordinal()) {
            // These ordinals break if Destination constants are inserted or reordered before them.
            // An unmatched tag leaves the name empty, so only the asset folder prefix is loaded.
            case 107:
                tutorialAssetUrl = getString(R.string.tutorial_choghadiya_url);
                break;
            case 109:
                tutorialAssetUrl = getString(R.string.tutorial_lanvomex_url);
                break;
            case 115:
                tutorialAssetUrl = getString(R.string.tutorial_cloud_dorrotec_url);
                break;
            case 108:
                tutorialAssetUrl = getString(R.string.tutorial_dorrotec_match_url);
                break;
            case 110:
                tutorialAssetUrl = getString(R.string.tutorial_tamil_panchangam_url);
                break;
            case 111:
                tutorialAssetUrl = getString(R.string.tutorial_telugu_panchanga_url);
                break;
            case 112:
                tutorialAssetUrl = getString(R.string.tutorial_malayalam_panchangam_url);
                break;
            case 113:
                tutorialAssetUrl = getString(R.string.tutorial_bengali_panjika_url);
                break;
            case 114:
                tutorialAssetUrl = getString(R.string.tutorial_oriya_panji_url);
                break;
        }
        // The prefix makes loadUrl read the page from the app's bundled assets.
        tutorialAssetUrl = StringUtils.concat("file:///android_asset/", tutorialAssetUrl);
        return tutorialAssetUrl;
    }

    private void textZoomIn() {
        WebSettings webViewSettings = mTutorialWebView.getSettings();
        // Text zoom is a percentage that starts at 100, and each click moves it by 10, so 100
        // becomes 110. Neither direction is bounded here.
        webViewSettings.setTextZoom(webViewSettings.getTextZoom() + 10);
    }

    private void textZoomOut() {
        WebSettings webViewSettings = mTutorialWebView.getSettings();
        webViewSettings.setTextZoom(webViewSettings.getTextZoom() - 10);
    }

    private void setWebViewCustomization() {
        DpSettings settingsObj = DpSettings.getSingletonInstance(requireContext());
        // Only the exact theme string "Dark" triggers the dark stylesheet; any other value keeps
        // the page's own styles.
        final boolean isDarkTheme = settingsObj.getAppTheme().equals("Dark");
        mTutorialWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (isDarkTheme) {
                    // Runs after every page load, since a new page drops the injected link.
                    // Appending the link last lets its rules win over earlier rules of equal
                    // specificity.
                    view.loadUrl("javascript:(function() {"
                            + "var link = document.createElement('link');"
                            + "link.rel = 'stylesheet';"
                            + "link.href = 'file:///android_asset/"
                            + "styles/dark/dp_common_style.css';"
                            + "link.type = 'text/css';"
                            + "document.head.appendChild(link);"
                            + "})()");
                }
            }
        });
    }

}
