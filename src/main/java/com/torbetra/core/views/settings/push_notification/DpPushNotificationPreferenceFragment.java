/*
 * Builds a settings screen with a master push-notification switch and one switch per festival
 * channel, grouped under one category per channel group, and keeps those switches in step with the
 * static long topic bitmap in FirebaseRegistrationStore, where channel id n maps to bit n-1.
 * onCreatePreferences builds the screen and then sets the switch states again. onResume registers
 * the change listener, logs a screen view and reconciles the master switch with
 * NotificationChannelCheck, and onPause unregisters the listener. A master-switch change resets or
 * replaces the bitmap through saveNotificationPreference, while a channel-switch change flips that
 * channel's bit. The ItemState flag, set when the enable-notifications dialog is shown and cleared
 * in onResume, makes the listener ignore changes in between.
 */
package com.torbetra.core.views.settings.push_notification;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.torbetra.core.R;
import com.google.android.gms.internal.ads.yw;

import notification.NotificationChannelCheck;

import app.calendar.ChannelGroup;
import app.calendar.FestivalChannel;

import app.ui.common.ItemState;

import app.push.prefs.FirebaseRegistrationStore;

import astro.AstroUtils;

import app.widget.AnalyticsLogger;

import dialogs.DialogUtils;

import java.util.HashMap;

/**
 * Shows push notification specific user preferences.
 */
public class DpPushNotificationPreferenceFragment extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    //----------------------------------------------------------------------------------------------
    // DpPushNotificationPreferenceFragment: Private members.
    //----------------------------------------------------------------------------------------------

    // Reference of the firebase preferences store.
    private FirebaseRegistrationStore mFCMSettings;

    // Internal representation of the preference change state.
    private ItemState mDialogMeta;

    //----------------------------------------------------------------------------------------------
    // DpPushNotificationPreferenceFragment overriding: PreferenceFragmentCompat implementation.
    //----------------------------------------------------------------------------------------------

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Its enabled flag starts unset here, so the listener handles changes until a dialog is
        // shown.
        mDialogMeta = new ItemState();

        mFCMSettings = FirebaseRegistrationStore.getInstance(getActivity());
        long fcmTopicsBitmap = FirebaseRegistrationStore.fcmTopicsBitmap;

        // The screen is built before any findPreference call, because every lookup below depends
        // on the keys it creates.
        PreferenceScreen preferenceScreen = createPreferenceScreen();
        setPreferenceScreen(preferenceScreen);

        // If the master switch is missing, this stays true and the channel switches are left
        // enabled.
        boolean isEnabled = true;
        SwitchPreference switchPreference = findPreference(getString(R.string.key_sp_push_notification_disable_bitmap));
        if (switchPreference != null) {
            // Attaching a switch to the screen can restore its stored value, so the states chosen
            // during construction are applied again here.
            switchPreference.setChecked(shouldEnableAppNotification());

            isEnabled = switchPreference.isChecked();
            String summary;
            if (!isEnabled) {
                summary = requireContext().getString(R.string.settings_push_notifications_disabled_summary);
                isEnabled = false;
            } else {
                summary = requireContext().getString(R.string.settings_push_notifications_enabled_summary);
                isEnabled = true;
            }
            switchPreference.setSummary(summary);
        }

        for (FestivalChannel festivalChannel : FestivalChannel.values()) {

            SwitchPreference pushNotificationSwitchPref = findPreference(festivalChannel.channelSlug);
            if (pushNotificationSwitchPref != null) {
                boolean isPushNotificationChannelSet = false;
                // Bit test on the channel's id. For example, channelId 3 uses mask 1L << 2 = 4,
                // and a bitmap of 5 (binary 101) gives 5 & 4 = 4, so the switch is checked. Only
                // ids 1 to 64 map to distinct bits of the long.
                if (0 != (fcmTopicsBitmap & (1L << (festivalChannel.channelId - 1)))) {
                    isPushNotificationChannelSet = true;
                }
                pushNotificationSwitchPref.setChecked(isPushNotificationChannelSet);
                // Channel switches are usable only while the master switch is checked.
                pushNotificationSwitchPref.setEnabled(isEnabled);
            }
        }
    }

    /**
     * Unregistering here pairs with the registration in onResume, so no change events are handled
     * while the fragment is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences sharedPreferences = getPreferenceScreen().getSharedPreferences();
        if (null != sharedPreferences) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getPreferenceScreen().getSharedPreferences();
        if (null != sharedPreferences) {
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        }

        // The returned HashMap starts with the screen_class entry, gets the localized screen_name
        // added, and is then sent to AnalyticsLogger as this screen's view event.
        HashMap screenContext = yw.t("screen_class", "DpPushNotificationPreferenceFragment");
        screenContext.put("screen_name",
            getString(R.string.analytics_screen_push_notification_settings));
        AnalyticsLogger.logScreenView(requireActivity(), screenContext);

        // Clearing the flag ends the suppression set when the enable-notifications dialog was
        // shown, so changes made after the user returns are handled again.
        mDialogMeta.enabled = Boolean.FALSE;

        SwitchPreference switchPreference = findPreference(
            requireContext().getString(R.string.key_sp_push_notification_disable_bitmap));
        if (switchPreference != null) {
            // If the notifications are enabled for the app, then restore the current state from the
            // local storage, otherwise uncheck the master switch.
            Context context = requireContext();
            boolean isNotificationEnabled =
                new NotificationChannelCheck(context).areNotificationsEnabled();
            // When system notifications are on and the master switch was last saved as enabled, it
            // is checked and the current bitmap is re-applied to the channel switches. Otherwise
            // only the master switch is unchecked and the channel switches keep their state.
            String masterKey =
                context.getString(R.string.key_sp_push_notification_disable_bitmap);
            // The default of true means a master key that was never saved counts as enabled.
            if (isNotificationEnabled
                && FirebaseRegistrationStore.preferences.getBoolean(masterKey, true)) {
                long fcmTopicsBitmap = FirebaseRegistrationStore.fcmTopicsBitmap;

                String summary =
                    requireContext().getString(R.string.settings_push_notifications_enabled_summary);
                switchPreference.setChecked(true);
                switchPreference.setSummary(summary);

                // Sets every channel switch enabled and checked from the bitmap's bits, and stores
                // the bitmap and a true master flag again.
                saveNotificationPreference(fcmTopicsBitmap, true);
            } else {
                switchPreference.setChecked(false);
            }
        }
    }

    //----------------------------------------------------------------------------------------------
    // DpPushNotificationPreferenceFragment overriding: OnSharedPreferenceChangeListener
    // implementation.
    //----------------------------------------------------------------------------------------------

    @Override
    public void onSharedPreferenceChanged(SharedPreferences pref, String key) {
        // Handles changes in two ways: the master key rewrites the whole bitmap, and any other key
        // on this screen is treated as a channel slug whose single bit is flipped.
        long fcmTopicsBitmap;

        Preference preference = findPreference(key);
        // Keys for preferences not on this screen are ignored.
        if (null != preference) {
            // While the flag is TRUE, every change is ignored, including the unchecking done right
            // after the dialog is shown.
            if (!mDialogMeta.enabled) {
                fcmTopicsBitmap = FirebaseRegistrationStore.fcmTopicsBitmap;

                if (requireContext().getString(R.string.key_sp_push_notification_disable_bitmap).equalsIgnoreCase(key)) {
                    SwitchPreference switchPreference = (SwitchPreference) preference;
                    boolean isDisableNotificationChecked = switchPreference.isChecked();

                    String enablePushNotification = requireContext().getString(R.string.settings_push_notifications_enabled_summary);
                    String disablePushNotification = requireContext().getString(R.string.settings_push_notifications_disabled_summary);

                    if (isDisableNotificationChecked) {
                        Context context = requireContext();
                        boolean isNotificationEnabled =
                            new NotificationChannelCheck(context).areNotificationsEnabled();

                        // The flag is set before setChecked(false), so the change event that
                        // unchecking may raise is ignored rather than handled as a user turning
                        // notifications off.
                        if (!isNotificationEnabled) {
                            mDialogMeta.enabled = Boolean.TRUE;
                            mDialogMeta.name = getString(R.string.push_notification_enable_alert_message_title);
                            mDialogMeta.description = getString(R.string.push_notification_enable_alert_message);
                            DialogUtils.showDialog((Activity) requireContext(), mDialogMeta);
                            switchPreference.setChecked(false);
                        } else {
                            // Turning the master switch on starts from an empty bitmap, so every
                            // channel switch becomes enabled but unchecked, and the user picks
                            // channels again.
                            fcmTopicsBitmap = 0L;
                            preference.setSummary(enablePushNotification);
                            saveNotificationPreference(fcmTopicsBitmap, true);
                        }
                    } else {
                        // Turning the master switch off stores the kUndefined channel's id as the
                        // bitmap and disables every channel switch. Their checked state follows
                        // that value's bits, or all are unchecked if it is zero.
                        fcmTopicsBitmap = FestivalChannel.kUndefined.channelId;
                        preference.setSummary(disablePushNotification);
                        saveNotificationPreference(fcmTopicsBitmap, false);
                    }
                } else {
                    // Only channel switches reach this branch, because they are the only other
                    // keyed preferences on the screen, and their keys are their channel slugs.
                    FestivalChannel festivalChannel = FestivalChannel.fromSlug(key);

                    boolean channelSetting = ((SwitchPreference) preference).isChecked();
                    if (channelSetting) {
                        // Example: a bitmap of 6 (binary 110) with channel 1 switched on becomes 6
                        // | 1 = 7. With channel 2 switched off instead, it becomes 6 & ~2 = 4.
                        fcmTopicsBitmap |= (1L << (festivalChannel.channelId - 1));
                    } else {
                        fcmTopicsBitmap &= ~(1L << (festivalChannel.channelId - 1));
                    }

                    // The new bitmap and the per-channel boolean are both written to the store,
                    // the boolean under the same slug used as the switch key.
                    FirebaseRegistrationStore.setFcmTopicsBitmap(fcmTopicsBitmap);
                    SharedPreferences.Editor editor = FirebaseRegistrationStore.preferences.edit();
                    editor.putBoolean(festivalChannel.channelSlug, channelSetting);
                    editor.apply();

                }
            }
        }
    }

    /**
     * Creates the preference screen.
     */
    private PreferenceScreen createPreferenceScreen() {
        // Create internal preference manager of the fragment.
        PreferenceManager prefManager = getPreferenceManager();

        // Create a single preference screen containing all the views for the
        // preference fragment.
        PreferenceScreen screen = prefManager.createPreferenceScreen(requireContext());

        // The master switch is added first, so it sits above every channel category.
        prepareDisablePushNotificationsPreference(screen);
        prepareFCMTopicsBitmapPreference(screen);

        return screen;
    }

    /**
     * Adds one category per defined channel group and one switch per channel in it. Channels whose
     * group is kUndefined get no switch.
     */
    private void prepareFCMTopicsBitmapPreference(PreferenceScreen screen) {
        long defaultFCMTopicsBitmap = FirebaseRegistrationStore.fcmTopicsBitmap;

        for (ChannelGroup category : ChannelGroup.values()) {
            if (ChannelGroup.kUndefined != category) {
                String prefcategoryTitle = AstroUtils.getChannelGroupName(requireContext(), category);

                // Create a sub-category for viewing its member preference and
                // add this category to the preference screen.
                PreferenceCategory prefCategory = new PreferenceCategory(requireContext(), null);
                prefCategory.setIconSpaceReserved(false);
                prefCategory.setTitle(prefcategoryTitle);
                // The category is attached to the screen before its switches are added, so they
                // join the screen's preference manager.
                screen.addPreference(prefCategory);

                for (FestivalChannel festivalChannel : FestivalChannel.values()) {
                    if (category == festivalChannel.category) {
                        // Creating a new FCM topic switch preference.
                        SwitchPreference pushNotificationSwitchPref =
                                new SwitchPreference(requireContext(), null);

                        String title = AstroUtils.getChannelName(requireContext(), festivalChannel);
                        String summary = getChannelSummary(requireContext(), festivalChannel);

                        boolean isTopicSet = false;
                        // Same bit mapping as elsewhere: channel id n is tested against 1L << (n -
                        // 1).
                        if (0 != (defaultFCMTopicsBitmap & (1L << (festivalChannel.channelId - 1)))) {
                            isTopicSet = true;
                        }

                        // Set preference's title and summary.
                        pushNotificationSwitchPref.setTitle(title);
                        pushNotificationSwitchPref.setSummary(summary);

                        // Default and current state follow the stored topic bitmap.
                        pushNotificationSwitchPref.setDefaultValue(isTopicSet);
                        pushNotificationSwitchPref.setChecked(isTopicSet);

                        // Uses the corresponding FCM topic slug string as the key.
                        pushNotificationSwitchPref.setKey(festivalChannel.channelSlug);

                        pushNotificationSwitchPref.setIconSpaceReserved(false);

                        // With an empty bitmap, isTopicSet is false for every channel, so every
                        // channel switch starts disabled. With a non-empty bitmap, all of them
                        // stay enabled.
                        if (0 == defaultFCMTopicsBitmap) {
                            pushNotificationSwitchPref.setEnabled(isTopicSet);
                        }
                        prefCategory.addPreference(pushNotificationSwitchPref);
                    }
                }
            }
        }
    }

    /**
     * The master switch's checked state comes from shouldEnableAppNotification.
     */
    private void prepareDisablePushNotificationsPreference(PreferenceScreen screen) {
        boolean isEnabled = shouldEnableAppNotification();

        // Create the preference, setting its properties.
        SwitchPreference switchPreference = new SwitchPreference(requireContext(), null);
        String title = requireContext().getString(R.string.settings_push_notifications_disable_title);
        // The summary always starts as the disabled text. onCreatePreferences replaces it with the
        // text that matches the checked state once the screen is set.
        String summary = requireContext().getString(R.string.settings_push_notifications_disabled_summary);
        String key = requireContext().getString(R.string.key_sp_push_notification_disable_bitmap);

        switchPreference.setTitle(title);
        switchPreference.setKey(key);
        switchPreference.setIconSpaceReserved(false);
        switchPreference.setChecked(isEnabled);
        switchPreference.setDefaultValue(false);  // Disabled by default.
        switchPreference.setSummary(summary);
        screen.addPreference(switchPreference);
    }

    /**
     * The first argument is a topic bitmap, not a flag. The channel switches are updated from it
     * first, and then the bitmap and the master flag are both persisted in
     * FirebaseRegistrationStore.
     */
    public void saveNotificationPreference(long isnotificationEnabled, boolean isEnabled) {
        setNotificationBitmapPreference(isnotificationEnabled, isEnabled);

        // The master state is stored under the master switch's own key, which onResume reads back
        // with a default of true.
        FirebaseRegistrationStore.setFcmTopicsBitmap(isnotificationEnabled);
        String key = requireContext().getString(R.string.key_sp_push_notification_disable_bitmap);
        SharedPreferences.Editor editor = FirebaseRegistrationStore.preferences.edit();
        editor.putBoolean(key, isEnabled);
        editor.apply();
    }

    /**
     * Maps each channel to a summary string by its schedule kind, such as daily, weekly,
     * fortnightly or at an event time. Channels not listed fall to the default resource.
     */
    private static String getChannelSummary(Context context, FestivalChannel channel) {
        int summaryId;
        switch (channel) {
            case kDailyRashiphala:
            case kPanchangam:
                summaryId = R.string.settings_fcm_channel_daily_summary;
                break;

            case kWeeklyRashiphala:
                summaryId = R.string.settings_fcm_channel_weekly_morning_summary;
                break;

            case kMonthlyRashiphala:
                summaryId = R.string.settings_fcm_channel_monthly_morning_summary;
                break;

            case kYearlyRashiphala:
                summaryId = R.string.settings_fcm_channel_yearly_morning_summary;
                break;

            case kEkadashi:
            case kPradosha:
            case kISKCONEkadashi:
            case kEkadashiParana:
            case kPradoshaVrataSunset:
            case kISKCONEkadashiParana:
                summaryId = R.string.settings_fcm_channel_fortnightly_summary;
                break;

            case kVinayakaChaturthi:
            case kSankashtiChaturthi:
            case kPurnimaVrata:
            case kDarshaAmavasya:
            case kDurgashtami:
            case kShivaratri:
            case kSkandaShashthi:
            case kRohiniVrata:
            case kSankranti:
            case kKalashtami:
            case kKrishnaJanmashtami:
            case kTopHinduFestivals:
            case kSankashtiMoonrise:
            case kPurnimaVrataMoonrise:
                summaryId = R.string.settings_fcm_channel_monthly_evening_summary;
                break;

            case kSundayFasting:
            case kMondayFasting:
            case kTuesdayFasting:
            case kWednesdayFasting:
            case kThursdayFasting:
            case kFridayFasting:
            case kSaturdayFasting:
                summaryId = R.string.settings_fcm_channel_weekly_evening_summary;
                break;

            case kBrahmaMuhurta:
            case kPratahSandhya:
            case kMadhyanaSandhya:
            case kSayahnaSandhya:
            case kRahuKala:
            case kSunrise:
            case kSunset:
            case kMoonrise:
            case kMoonset:
                summaryId = R.string.settings_fcm_channel_daily_on_time_summary;
                break;

            default:
                summaryId = R.string.dp_dummy;
        }

        return context.getString(summaryId);
    }

    /**
     * Applies one enabled state to every switch of a channel with a defined group, and sets each
     * switch's checked state from its bit. Example: a bitmap of 2 checks channel 2 and unchecks
     * channel 1.
     */
    private void setNotificationBitmapPreference(long fcmTopicsBitmap, boolean isEnabled) {
        for (FestivalChannel festivalChannel : FestivalChannel.values()) {
            if (ChannelGroup.kUndefined != festivalChannel.category) {
                SwitchPreference switchPreference = findPreference(festivalChannel.channelSlug);
                if (null != switchPreference) {
                    switchPreference.setEnabled(isEnabled);
                    // A zero bitmap unchecks every switch. Switches not found on the screen are
                    // skipped.
                    if (0L != fcmTopicsBitmap) {
                        boolean isTopicSet = 0L != (fcmTopicsBitmap & (1L << (festivalChannel.channelId  - 1L)));
                        switchPreference.setChecked(isTopicSet);
                    } else {
                        switchPreference.setChecked(false);
                    }
                }
            }
        }
    }

    /**
     * Returns true only when at least one topic bit is set and NotificationChannelCheck reports
     * notifications enabled. A zero bitmap gives false even with notifications on.
     */
    public boolean shouldEnableAppNotification() {
        long fcmTopicsBitmap = FirebaseRegistrationStore.fcmTopicsBitmap;

        Context context = requireContext();
        boolean isNotificationEnabled = new NotificationChannelCheck(context).areNotificationsEnabled();

        return (0L != fcmTopicsBitmap) && isNotificationEnabled;
    }
}
