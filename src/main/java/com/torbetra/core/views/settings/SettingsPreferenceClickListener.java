package com.torbetra.core.views.settings;

import androidx.preference.Preference;

public final class SettingsPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final int variant;

    public final DpSettingsPreferenceFragment fragment;

    public SettingsPreferenceClickListener(DpSettingsPreferenceFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        int variant = this.variant;
        DpSettingsPreferenceFragment fragment = this.fragment;
        // Variant 0 opens dorrotec settings and 1 reminders; any other value falls to push
        // notification settings, and the handler's boolean result is returned as is.
        switch (variant) {
            case 0:
                return DpSettingsPreferenceFragment.openDorrotecSettings(fragment, preference);
            case 1:
                return DpSettingsPreferenceFragment.openRemindersSettings(fragment, preference);
            default:
                return DpSettingsPreferenceFragment.openPushNotificationSettings(fragment, preference);
        }
    }
}
