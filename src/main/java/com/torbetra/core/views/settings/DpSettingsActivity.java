/*
 * A settings screen whose content depends on the Destination passed in the intent extras. onCreate
 * maps that destination to anchorId. The toolbar title, the preference fragment and the analytics
 * screen name then all branch on anchorId with the same four cases, and general settings is the
 * fallback. Only the general-settings branch loads the DpSettings singleton into mSettings.
 */
package com.torbetra.core.views.settings;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceFragmentCompat;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.settings.dorrotec.DpDorrotecPreferenceFragment;
import com.torbetra.core.views.settings.push_notification.DpPushNotificationPreferenceFragment;
import com.torbetra.core.views.settings.reminder.DpReminderPreferenceFragment;

import app.constants.Destination;
import app.widget.AnalyticsLogger;

import java.util.HashMap;

public class DpSettingsActivity extends DpActivity {

    /** The view, chosen from MainActivity, to set the anchor for this view. */
    public int anchorId;

    /**
     * Sets title in action-bar.
     *
     * @param title of the action-bar, ignored.
     */
    @Override
    public void updateToolbarTitle(String title) {
        // The icon is the same for every anchor; only the title text varies.
        final ImageView titleImageIcon =
                findViewById(R.id.imageview_title_bar_icon);
        titleImageIcon.setImageResource(R.mipmap.icon_actionbar_settings);

        // Set toolbar title with appropriate topic name.
        String toolbarTitle;
        // For example, kViewSettingsEventReminder selects the reminder title, while
        // kViewAnchorHome and any unmatched id fall through to the general settings title.
        if (R.id.kViewDorrotec == anchorId) {
            toolbarTitle = getString(R.string.anchor_dorrotec_settings);
        } else if (R.id.kViewSettingsEventReminder == anchorId) {
            toolbarTitle = getString(R.string.anchor_reminder_settings);
        } else if (R.id.kViewSettingsPushNotification == anchorId) {
            toolbarTitle = getString(R.string.anchor_push_notification_settings);
        } else {
            toolbarTitle = getString(R.string.anchor_settings);
        }
        super.updateToolbarTitle(toolbarTitle);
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
            // Callers send the Destination of the page under "kSelectedPagerFragmentTag"; a
            // missing key reads as null and falls to the default.
            Destination selectedTag =
                (Destination) bundleExtras.getSerializable("kSelectedPagerFragmentTag");

            if (Destination.kDorrotec == selectedTag) {
                anchorId = R.id.kViewDorrotec;
            } else if (Destination.kRemindersSettings == selectedTag) {
                anchorId = R.id.kViewSettingsEventReminder;
            } else if (Destination.kPushNotificationSettings == selectedTag) {
                anchorId = R.id.kViewSettingsPushNotification;
            }
        }

        // Setup toolbar.
        setActionBarWithBackButton();
        // The title is derived from anchorId, which is set just above; the null argument is
        // ignored by this override.
        updateToolbarTitle((String) null);

        PreferenceFragmentCompat settingsFragment;
        // Each anchor gets its own preference fragment, and the home anchor gets the general
        // DpSettingsPreferenceFragment.
        if (R.id.kViewDorrotec == anchorId) {
            settingsFragment =
                    new DpDorrotecPreferenceFragment();
        } else if (R.id.kViewSettingsEventReminder == anchorId) {
            settingsFragment
                    = new DpReminderPreferenceFragment();
        } else if (R.id.kViewSettingsPushNotification == anchorId) {
            settingsFragment
                    = new DpPushNotificationPreferenceFragment();
        } else {
            // Get application configuration and settings.
            mSettings = DpSettings.getSingletonInstance(this);

            settingsFragment =  new DpSettingsPreferenceFragment();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Because the tag is null, this fragment cannot be found later by a tag lookup.
        transaction.add(R.id.fragment_wrapper_container,
                settingsFragment, null);

        transaction.commit();
    }

    /** {@inheritDoc} */
    @Override
    public void onResume() {
        super.onResume();

        // Mark settings screen shown.
        String screenName;
        // This uses the same anchor mapping as onCreate, so the reported screen name matches the
        // fragment that was added.
        if (R.id.kViewDorrotec == anchorId) {
            screenName = getString(
                    R.string.analytics_screen_dorrotec_settings);
        } else if (R.id.kViewSettingsEventReminder ==
                anchorId) {
            screenName = getString(
                    R.string.analytics_screen_reminder_settings);
        } else if (R.id.kViewSettingsPushNotification ==
                anchorId) {
            screenName = getString(
                    R.string.analytics_screen_push_notification_settings);
        } else {
            screenName = getString(
                    R.string.analytics_screen_app_settings);
        }
        // screen_class is "DpSettingsActivity" for every anchor, so screen_name is the only
        // parameter that tells the settings pages apart.
        HashMap<String, String> params = new HashMap<>();
        params.put("screen_class", DpSettingsActivity.class.getSimpleName());
        params.put("screen_name", screenName);
        AnalyticsLogger.logScreenView(this, params);

    }
}
