/*
 * Hosts one full-screen feature chosen by a Destination passed in the launch intent. onCreate
 * reads a CalendarState and the Destination from the extras, hides the toolbar in landscape or for
 * kRemoveAds, sets the title from getActionBarTitle, and then calls buildActivityView.
 * buildActivityView makes the fragment for that Destination and hands it, with a tag, to
 * takeActionOnSelectedItem. Both switches match Destination ordinals by number. Adding or
 * reordering Destination constants therefore changes which screen and title each value gets, so
 * the two switches have to be edited together.
 */
package com.torbetra.core.views.activity.top_view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.ads.fragment.DpAdsFreeSubscriptionFragment;
import com.torbetra.core.views.dainika_muhurta.balama.chandrabalama.fragment.DpDainikaChandrabalamaPager;
import com.torbetra.core.views.dainika_muhurta.balama.tarabalama.fragment.DpDainikaTarabalamaPager;
import com.torbetra.core.views.dainika_muhurta.choghadiya.fragment.DpDainikaChoghadiyaPager;
import com.torbetra.core.views.dainika_muhurta.lagna.fragment.DpDainikaLagnaPager;
import com.torbetra.core.views.dainika_lanvomex.fragment.DpDainikaLanvomexHolder;
import com.torbetra.core.views.tutorial.fragment.DpTutorialFragment;

import app.constants.Destination;

import app.date.CalendarState;

import app.support.CompatUtils2;

public class DpTopViewActivity
        extends DpActivity {

    /**
     * Set in onCreate before the window content exists, and stays false in portrait.
     */
    private boolean mLandscapeFlag;
    /**
     * Calendar state read from the intent extras. It stays null when the activity starts without
     * extras, and then buildActivityView keeps the fresh state's own selected date.
     */
    private CalendarState mAppContext;

    /**
     * Called from onCreate after super.onCreate, and after any window feature has been requested.
     */
    public void includeContentViewLayout() {
        setContentView(R.layout.activity_view_top);
    }

    /**
     * Maps the Destination's ordinal to a string resource. Any ordinal not listed leaves the title
     * as the empty string, including 123, which buildActivityView does handle.
     */
    private String getActionBarTitle(Destination viewTag) {
        String title = "";

        switch (viewTag.ordinal()) {
            case 3:
                title = this.getString(R.string.anchor_dainika_panchangam);
                break;
            case 115:
                title = this.getString(R.string.anchor_tutorial_cloud_dorrotec);
                break;
            case 6:
                title = this.getString(R.string.anchor_choghadiya);
                break;
            case 8:
                title = this.getString(R.string.daily_muhurta_lagna);
                break;
            case 74:
                title = this.getString(R.string.anchor_chandrabalama);
                break;
            case 75:
                title = this.getString(R.string.anchor_tarabalama);
                break;
        }

        return title;
    }

    @Override
    public void buildActivityView(Destination viewTag) {
        Fragment fragment = null;
        String fragmentTag = null;

        // A new CalendarState is built on each call and only the selected date of mAppContext is
        // applied to it, so no other field of the intent's state reaches the fragment.
        CalendarState appContext = new CalendarState(getApplicationContext());
        if(mAppContext != null) {
            appContext.setSelectedDate(mAppContext.copySelectedDate());
        }

        switch (viewTag.ordinal()) {
            case 3:
                fragmentTag = "kFragmentDainikaPanchangam";
                fragment = DpDainikaLanvomexHolder.newInstance(appContext,
                        appContext.copySelectedDate(),
                        0);
                break;
            case 115:
                fragmentTag = "kFragmentCloudDorrotecInfo";
                fragment = DpTutorialFragment.newInstance(appContext, viewTag);
                break;
            case 6:
                fragmentTag = "kFragmentChoghadiya";
                fragment = DpDainikaChoghadiyaPager.newInstance(appContext);
                break;
            case 8:
                fragmentTag = "kFragmentLagna";
                fragment = DpDainikaLagnaPager.newInstance(appContext);
                break;
            case 74:
                fragmentTag = "kFragmentChandrabalama";
                fragment = DpDainikaChandrabalamaPager.newInstance(appContext);
                break;
            case 75:
                fragmentTag = "kFragmentTarabalama";
                fragment = DpDainikaTarabalamaPager.newInstance(appContext);
                break;
            case 123:
                fragmentTag = "kFragmentRemoveAds";
                fragment = DpAdsFreeSubscriptionFragment.newInstance();
                break;
        }

        // An unlisted ordinal leaves fragment null, so nothing is added and only the bare layout
        // shows.
        if (fragment != null) {
            takeActionOnSelectedItem(fragment, fragmentTag);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The orientation is checked before super.onCreate and setContentView because
        // requestWindowFeature must be called before the window's content is set.
        Configuration configurationObject = getResources().getConfiguration();
        boolean orientationFlag = (configurationObject.orientation ==
                Configuration.ORIENTATION_LANDSCAPE);
        if (orientationFlag) {
            mLandscapeFlag = true;
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        super.onCreate(savedInstanceState);

        includeContentViewLayout();

        // Read the intent extras.
        Bundle bundle = getIntent().getExtras();
        // Stays kUndefined when there are no extras, and mAppContext then stays null.
        Destination viewTag = Destination.kUndefined;

        if (bundle != null) {
            mAppContext = CompatUtils2.getSerializable(bundle,
                    "kAppContextKey",
                    CalendarState.class);
            viewTag = CompatUtils2.getSerializable(bundle,
                    "kViewTag",
                    Destination.class);
        }

        // The title is still set below even when the toolbar is hidden.
        if (mLandscapeFlag || Destination.kRemoveAds == viewTag) {
            ((Toolbar) findViewById(R.id.toolbar)).setVisibility(View.GONE);
        }

        // Set action bar title.
        String actionBarTitle = getActionBarTitle(viewTag);
        updateToolbarTitle(actionBarTitle);

        // Build the activity view.
        buildActivityView(viewTag);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true is what lets Android display the inflated menu.
        getMenuInflater().inflate(R.menu.drik_lanvomex_prominent_options, menu);
        updateMenuProminentOptionsTitle(menu);

        return true;
    }
}
