package com.torbetra.core.settings;

import android.os.Bundle;
import android.widget.ImageView;

import c.k.a.k_2;
import c.k.a.t;
import c.r.f_2;

import com.torbetra.core.R;

import shared.analytics.tracking.util.AnalyticsUtil;
import shared.app.core.base.BaseActivity;
import shared.app.core.pager.PagerFragmentTag;
import shared.app.core.settings.AppConfig;
import shared.app.core.settings.AppSettingsFragment;
import shared.app.core.settings.kundali.KundaliSettingsFragment;
import shared.app.core.settings.reminder.ReminderSettingsFragment;

/**
 * Settings screen whose fragment and title depend on the pager tag passed by the caller.
 */
public class DaSettingsActivity extends BaseActivity {

    /** The view, chosen from MainActivity, to set the anchor for this view. */
    public int anchorId;

    /**
     * Sets title in action-bar.
     *
     * @param title of the action-bar, ignored.
     */
    @Override
    public void setToolbarTitle(String title) {
        // The title argument is ignored; the text comes from anchorId, so anchorId must be set
        // before this runs.
        final ImageView titleImageIcon =
                findViewById(R.id.imageview_title_bar_icon);
        titleImageIcon.setImageResource(R.mipmap.icon_actionbar_settings);

        // Set toolbar title with appropriate topic name.
        String toolbarTitle;
        if (R.id.kViewDorrotec == anchorId) {
            toolbarTitle = getString(R.string.anchor_dorrotec_settings);
        } else if (R.id.kViewSettingsEventReminder == anchorId) {
            toolbarTitle = getString(R.string.anchor_reminder_settings);
        } else {
            toolbarTitle = getString(R.string.anchor_settings);
        }
        super.setToolbarTitle(toolbarTitle);
    }

    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_wrapper);

        final Bundle bundleExtras = getIntent().getExtras();
        // Home is the default when there are no extras or the tag matches neither dorrotec nor
        // reminders.
        anchorId = R.id.kViewAnchorHome;
        if (null != bundleExtras) {
            // A missing key reads as 0 and falls to the default unless some tagId is 0.
            int selectedTag =
                (int) bundleExtras.getInt("kDpSelectedPagerFragmentTag");

            if (PagerFragmentTag.kDorrotec.tagId == selectedTag) {
                anchorId = R.id.kViewDorrotec;
            } else if (PagerFragmentTag.kRemindersSettings.tagId == selectedTag) {
                anchorId = R.id.kViewSettingsEventReminder;
            }
        }

        // Setup toolbar.
        setupToolbar();
        // Called after anchorId is set and after setupToolbar, since the title is derived from
        // anchorId.
        setToolbarTitle((String) null);

        f_2 settingsFragment;
        // These branches mirror setToolbarTitle and onResume; a new anchor needs a case in all
        // three.
        if (R.id.kViewDorrotec == anchorId) {
            settingsFragment =
                    new KundaliSettingsFragment();
        } else if (R.id.kViewSettingsEventReminder == anchorId) {
            settingsFragment
                    = new ReminderSettingsFragment();
        } else {
            // Get application configuration and settings.
            mAppConfig = AppConfig.getInstance(this);

            settingsFragment =  new AppSettingsFragment();
        }

        k_2 fragmentManager = (k_2) getSupportFragmentManager();
        t transaction = new c.k.a.a(fragmentManager);

        // No tag is given, so this fragment cannot be found by tag later.
        transaction.a(R.id.fragment_wrapper_container,
                settingsFragment, null);

        transaction.a();
    }

    /** {@inheritDoc} */
    @Override
    public void onResume() {
        super.onResume();

        // Mark settings screen shown.
        if (R.id.kViewDorrotec == anchorId) {
            getString(
                    R.string.analytics_screen_dorrotec_settings);
        } else if (R.id.kViewSettingsEventReminder ==
                anchorId) {
            getString(
                    R.string.analytics_screen_reminder_settings);
        } else {
            getString(
                    R.string.analytics_screen_app_settings);
        }
        AnalyticsUtil.sendScreenView(mTracker);

    }
}
