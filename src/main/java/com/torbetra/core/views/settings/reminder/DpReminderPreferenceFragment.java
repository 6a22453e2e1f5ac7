/*
 * Builds the reminder settings screen. In onCreate it fills each preference summary from
 * DpReminderSettings and attaches change listeners. Those listeners write the new value back to
 * the settings and reschedule alarms through the event, muhurta, weekday and notification
 * managers. List preferences are handled separately: a shared-preference listener, registered in
 * onResume and removed in onPause, reacts to them after they are saved. The alarm sound is chosen
 * in the system ringtone picker, and its result comes back through an activity-result launcher.
 * Time preferences open a custom picker dialog instead of the library's default one.
 */
package com.torbetra.core.views.settings.reminder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import app.date.DateFormatter;
import app.reminder.EventReminderManager;
import muhurtareminder.MuhurtaReminderDao;
import muhurtareminder.MuhurtaReminder;
import app.storage.LocationRecord;
import muhurtareminder.MuhurtaReminderManager;
import app.reminder.notify.ReminderNotifier;
import app.reminder.scheduler.ReminderAlarmScheduler;
import weekdayreminders.WeekdaysReminderManager;
import time.TimeUtil;
import app.widget.AnalyticsLogger;

import com.torbetra.core.R;
import com.torbetra.core.views.settings.DpTimePickerPreference;
import com.torbetra.core.views.settings.DpTimePickerPreferenceFragment;
import com.google.android.gms.internal.ads.yw;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

public class DpReminderPreferenceFragment extends PreferenceFragmentCompat
    implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Same string the preference library uses as its dialog tag, so the duplicate-dialog check in
     * onDisplayPreferenceDialog also catches dialogs the library showed itself.
     */
    private static final String kDialogFragmentTag =
        "androidx.preference.PreferenceFragment.DIALOG_FRAGMENT_TAG";
    /**
     * Offered to the ringtone picker as its "Default" entry.
     */
    private static final Uri kRingtoneDefaultUri = Settings.System.DEFAULT_NOTIFICATION_URI;
    /**
     * Key of the ringtone preference, read from resources in onCreate; onPreferenceTreeClick
     * compares clicked keys against it.
     */
    private String mPreferenceRingtone;
    private ReminderNotifier mAppEventNotificationMngr;
    private DateFormatter mDtFormatter;
    private DpReminderSettings mReminderSettings;
    private EventReminderManager mEventReminderMngr;
    private MuhurtaReminderManager mMuhurtaReminderMngr;
    private WeekdaysReminderManager mWeekdaysReminderMngr;
    /**
     * Kept as a field so the summary can be updated when the picker result arrives, long after
     * onCreate has returned.
     */
    private Preference mAlarmRingtonePref;

    /**
     * Registered during field initialisation because activity-result launchers must be registered
     * before the fragment is started. Every result, including a cancelled one, is forwarded to
     * performActionOnActivityResult.
     */
    private final ActivityResultLauncher<Intent> mActivityResultLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(), result -> applyActivityResult(result)
    );

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate must run first: it calls onCreatePreferences, which inflates the
        // hierarchy. Without it, every findPreference below returns null and the requireNonNull
        // checks throw.
        super.onCreate(savedInstanceState);
        mPreferenceRingtone = getResources().getString(R.string.key_sp_select_alarm_ringtone);

        mEventReminderMngr = new EventReminderManager(getActivity());
        mMuhurtaReminderMngr = new MuhurtaReminderManager(getActivity());
        mWeekdaysReminderMngr = new WeekdaysReminderManager(getActivity());
        mAppEventNotificationMngr = new ReminderNotifier(getActivity());

        mReminderSettings = DpReminderSettings.getSingletonInstance(getActivity());
        mDtFormatter = new DateFormatter(getActivity());

        ListPreference eventReminderDatePref =
            (ListPreference) findPreference("pref_event_reminder_date");
        String reminderDate = mReminderSettings.getReminderDateOffsetDisplayString(getActivity());
        Objects.requireNonNull(eventReminderDatePref).setSummary(reminderDate);

        ListPreference muhurtaReminderTimePref =
            (ListPreference) findPreference("pref_muhurta_reminder_time");
        String reminderTime = mReminderSettings.getMuhurtaReminderTimeDisplayString(getActivity());
        Objects.requireNonNull(muhurtaReminderTimePref).setSummary(reminderTime);

        MultiSelectListPreference weekdayFastingReminderPref =
            (MultiSelectListPreference) findPreference("pref_weekday_fasting_reminder_days");
        Set<String> weekdayFastingDays = mReminderSettings.getWeekdayReminderDays();
        // A null or empty day set shows the generic summary text rather than an empty joined list.
        if (weekdayFastingDays == null || weekdayFastingDays.size() == 0) {
            Objects.requireNonNull(weekdayFastingReminderPref)
                   .setSummary(getString(R.string.weekday_fasting_reminder_pref_summary));
        } else {
            StringBuilder reminderDays = getWeekdayReminderDisplayString(weekdayFastingDays);
            Objects.requireNonNull(weekdayFastingReminderPref).setSummary(reminderDays);
        }

        Preference eventReminderTimePref = findPreference("pref_event_reminder_time");
        String eventReminderTime = mReminderSettings.getEventReminderTime();
        String eventReminderTimeStr = mDtFormatter.formatTimeString(getActivity(), eventReminderTime);
        Objects.requireNonNull(eventReminderTimePref).setSummary(eventReminderTimeStr);
        // The lambda captures the local preference so the handler can update that preference's own
        // summary.
        eventReminderTimePref.setOnPreferenceChangeListener(
            (changedPreference, newValue) -> applyEventReminderTime(eventReminderTimePref, newValue)
        );

        SwitchPreference appNotificationPref = (SwitchPreference)
            findPreference("pref_lanvomex_notification");
        Objects.requireNonNull(appNotificationPref).setSummary(
            mReminderSettings.getNotificationDisplayString(getActivity())
        );

        Preference appNotificationTimePref =
            findPreference("pref_lanvomex_notification_time");
        String appNotificationTime = mReminderSettings.getAppNotificationTime();
        String appNotificationTimeStr =
            mDtFormatter.formatTimeString(getActivity(), appNotificationTime);
        Objects.requireNonNull(appNotificationTimePref).setSummary(appNotificationTimeStr);

        final PreferenceCategory notificationCategory =
            (PreferenceCategory) findPreference(
                getResources().getString(R.string.key_category_notification)
            );
        // Remove time preference based on whether or not notification is turned on
        if (mReminderSettings.getAppNotification().equalsIgnoreCase(
            getString(R.string.notification_option_on_value))
        ) {
            Objects.requireNonNull(notificationCategory).addPreference(appNotificationTimePref);
        } else {
            Objects.requireNonNull(notificationCategory).removePreference(appNotificationTimePref);
        }

        appNotificationPref.setOnPreferenceChangeListener(
            (changedPreference, newValue) -> applyAppNotificationToggle(notificationCategory,
                appNotificationTimePref, appNotificationPref, changedPreference, newValue)
        );
        appNotificationTimePref.setOnPreferenceChangeListener(
            (changedPreference, newValue) -> applyAppNotificationTime(appNotificationTimePref, newValue)
        );

        weekdayFastingReminderPref.setOnPreferenceChangeListener(
            (changedPreference, newValue) ->
                applyWeekdayReminderDays(weekdayFastingReminderPref, newValue)
        );

        SwitchPreference alarmSilentPref = (SwitchPreference) findPreference(
            getResources().getString(R.string.key_sp_alarm_ringtone_switch));
        Objects.requireNonNull(alarmSilentPref).setSummary(
            mReminderSettings.getAlarmSilentSwitchDisplayString(getActivity())
        );

        alarmSilentPref.setOnPreferenceChangeListener(
            (changedPreference, newValue) -> applyAlarmSilent(changedPreference, newValue)
        );

        // An empty stored URI means Silent; getRingtoneTitle turns it into the "Silent" summary.
        mAlarmRingtonePref = findPreference(mPreferenceRingtone);
        Objects.requireNonNull(mAlarmRingtonePref);
        mAlarmRingtonePref.setSummary(
            getRingtoneTitle(mReminderSettings.getAlarmRingtoneUri())
        );
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.dp_reminder_preference, rootKey);
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        // The library can pass null, and there is nothing to show in that case.
        if (preference == null) {
            return;
        }

        final FragmentManager fm = getParentFragmentManager();
        final Fragment f = fm.findFragmentByTag(kDialogFragmentTag);
        // Returning here stops a second dialog from stacking when the preference is tapped twice
        // quickly.
        if (f != null) {
            // A dialog has already been shown for this preference
            return;
        }

        DpTimePickerPreferenceFragment dialogFrag = null;
        // Only DpTimePickerPreference gets the custom fragment; every other dialog preference
        // falls through to the library's default dialog.
        if (preference instanceof DpTimePickerPreference) {
            dialogFrag = DpTimePickerPreferenceFragment.newInstance(preference.getKey());
        }

        if (dialogFrag != null) {
            // The target link lets the picker fragment find this fragment's preference by the key
            // passed to newInstance.
            dialogFrag.setTargetFragment(this, 0);
            dialogFrag.show(fm, kDialogFragmentTag);
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register call in onResume, so list-preference changes are handled only
        // while the screen is in the foreground.
        getPreferenceScreen().getSharedPreferences()
            .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        // Clicks on any preference except the ringtone one keep the library's default handling.
        if (!preference.getKey().equals(mPreferenceRingtone)) {
            return super.onPreferenceTreeClick(preference);
        }

        Intent ringtonePreferenceIntent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);

        // Get latest preference because it might get changed outside
        final String preferenceRingtoneUri = mReminderSettings.getAlarmRingtoneUri();
        // Stored empty means Silent, so it is passed to the picker as a null existing URI rather
        // than parsed.
        final Uri existingUri = preferenceRingtoneUri.isEmpty() ? null :
            Uri.parse(preferenceRingtoneUri);

        // The picker lists notification sounds and includes both a Default entry and a Silent
        // entry.
        ringtonePreferenceIntent.putExtra(
            RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
        ringtonePreferenceIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, Boolean.TRUE);
        ringtonePreferenceIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, Boolean.TRUE);
        ringtonePreferenceIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI,
            kRingtoneDefaultUri);
        ringtonePreferenceIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, existingUri);

        mActivityResultLauncher.launch(ringtonePreferenceIntent);

        // Returning true tells the library the click was consumed, so it takes no further action
        // of its own.
        return true;
    }

    /**
     * Log screen view on analytics service.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Re-registered on every resume because onPause removes the listener.
        getPreferenceScreen().getSharedPreferences()
            .registerOnSharedPreferenceChangeListener(this);

        HashMap<String, String> params = new HashMap<>();
        params.put("screen_class",
                DpReminderPreferenceFragment.class.getSimpleName());
        params.put("screen_name",
                getString(R.string.analytics_screen_reminder_settings));

        AnalyticsLogger.logScreenView(requireActivity(), params);
    }

    @Override
    public void onSharedPreferenceChanged(
        SharedPreferences sharedPreferences, String key) {
        // findPreference returns null for keys not on this screen; the instanceof check below then
        // skips them.
        Preference preference = findPreference(key);

        if (preference instanceof ListPreference) {
            // Set display summary for list preference
            ListPreference listPreference = (ListPreference) preference;

            String eventReminderDateKey =
                getResources().getString(R.string.key_sp_event_reminder_date);
            String muhurtaReminderTimeKey =
                getResources().getString(R.string.key_sp_muhurta_reminder_time);

            // Keys are compared ignoring case. Values are parsed as base-10 integers, so a stored
            // "2" becomes offset 2; a non-numeric value would throw NumberFormatException.
            if (key.equalsIgnoreCase(eventReminderDateKey)) {
                mReminderSettings.setEventReminderDateOffset(
                    Integer.parseInt(listPreference.getValue(), 10)
                );

                preference.setSummary(
                    mReminderSettings.getReminderDateOffsetDisplayString(getActivity())
                );
                // A date offset affects both kinds of reminder. Weekday alarms are cancelled
                // before being scheduled again so that alarms at the old offset do not remain.
                mEventReminderMngr.rescheduleAll(getActivity());
                mWeekdaysReminderMngr.cancelAll();
                mWeekdaysReminderMngr.scheduleAll();
            } else if (key.equalsIgnoreCase(muhurtaReminderTimeKey)) {
                mReminderSettings.setMuhurtaReminderTimeOffset(
                    Integer.parseInt(listPreference.getValue(), 10)
                );
                preference.setSummary(
                    mReminderSettings.getMuhurtaReminderTimeDisplayString(getActivity())
                );

                // Update or drop each stored muhurta reminder and move its alarm
                MuhurtaReminderManager muhurtaReminderMngr = mMuhurtaReminderMngr;
                FragmentActivity activity = getActivity();
                ArrayList<LocationRecord> reminders = muhurtaReminderMngr.getAllReminders();
                for (LocationRecord reminder : reminders) {
                    // The old time is captured before canScheduleReminder runs. The field is read
                    // again afterwards as the new time, so the old alarm can be removed and the
                    // new one added.
                    String oldReminderTime = reminder.reminderDateTime;
                    boolean isActive =
                        MuhurtaReminderManager.canScheduleReminder(activity, reminder, true);
                    long reminderId = reminder.reminderId;
                    ReminderAlarmScheduler alarmScheduler = muhurtaReminderMngr.reminderList;
                    MuhurtaReminderDao reminderDao = muhurtaReminderMngr.reminderDao;
                    // A reminder that can still be scheduled has its row updated and its alarm
                    // moved. One that cannot be scheduled has its row deleted and its alarm
                    // removed.
                    if (isActive) {
                        String newReminderTime = reminder.reminderDateTime;
                        MuhurtaReminder record = MuhurtaReminderManager.toDbEntity(reminder);
                        reminderDao.database.assertNotSuspendingTransaction();
                        // The update runs inside a transaction. endTransaction in the finally
                        // block commits only if setTransactionSuccessful was reached, so an
                        // exception from handle rolls the update back.
                        reminderDao.database.beginTransaction();
                        try {
                            reminderDao.updateAdapter.handle(record);
                            reminderDao.database.setTransactionSuccessful();
                        } finally {
                            reminderDao.database.endTransaction();
                        }
                        Long id = reminderId;
                        // The alarm is keyed by id and time, so the old time has to be removed
                        // before the new one is added.
                        alarmScheduler.removeMuhurtaReminder(id, oldReminderTime);
                        alarmScheduler.addMuhurtaReminder(id, newReminderTime);
                    } else {
                        reminderDao.deleteById(reminderId);
                        alarmScheduler.removeMuhurtaReminder(reminderId, oldReminderTime);
                    }
                }
                // Peers are notified once per change, and only when at least one stored reminder
                // was processed and a postman is present.
                if (reminders.size() > 0 && muhurtaReminderMngr.postman != null) {
                    ArrayList posts = yw.s("muhurta-reminder-db-updated");
                    muhurtaReminderMngr.postman.deliverPostToPeers(posts);
                }
            }
        }
    }

    /**
     * Joins the display name of each day with ", ", using the set's iteration order. count tracks
     * the position so no comma follows the last item. For example, two days give "Day1, Day2":
     * count is 1 after the first item (not equal to 2, so a comma is added) and 2 after the second
     * (no comma). The caller handles the empty set.
     */
    private StringBuilder getWeekdayReminderDisplayString(Set<String> weekdayFastingDays) {
        int count = 1;
        StringBuilder reminderString = new StringBuilder();
        for (String day : weekdayFastingDays) {
            reminderString.append(mReminderSettings
                    .getWeekdayReminderDisplayString(getActivity(), day));
            if (count != weekdayFastingDays.size()) {
                reminderString.append(", ");
            }
            count += 1;
        }
        return reminderString;
    }

    /**
     * A cancelled picker usually returns no data; this method then leaves the stored URI and the
     * summary unchanged.
     */
    public void performActionOnActivityResult(Intent data) {
        if (data == null) {
            return;
        }

        Parcelable uri;
        // From Android 13 the typed getParcelableExtra overload is used; older releases only have
        // the untyped one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri.class);
        } else {
            uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
        }

        // With no picked URI in the result, Silent was chosen and is stored as empty.
        if (uri == null) {
            mReminderSettings.setAlarmRingtoneUri("");
            mAlarmRingtonePref.setSummary(getRingtoneTitle(""));
            return;
        }

        // The URI is stored as its string form, which is the same format onPreferenceTreeClick
        // parses back for the picker.
        mReminderSettings.setAlarmRingtoneUri(uri.toString());
        mAlarmRingtonePref.setSummary(getRingtoneTitle(uri.toString()));
    }

    private void applyActivityResult(ActivityResult result) {
        performActionOnActivityResult(result.getData());
    }

    /**
     * Non-String values are ignored, but the method still returns true so the preference saves the
     * new value. Weekday alarms are cancelled and scheduled again in the same order as after a
     * date-offset change.
     */
    private boolean applyEventReminderTime(Preference preference, Object newValue) {
        String eventReminderTime = null;
        if (newValue instanceof String) {
            eventReminderTime = (String) newValue;

            mReminderSettings.setEventReminderTime(eventReminderTime);
            String reminderTime = mDtFormatter.formatTimeString(getActivity(), eventReminderTime);
            preference.setSummary(reminderTime);
            mEventReminderMngr.rescheduleAll(getActivity());
            mWeekdaysReminderMngr.cancelAll();
            mWeekdaysReminderMngr.scheduleAll();
        }
        return true;
    }

    /**
     * Returns true for every value, so the switch always saves. Only a Boolean value updates the
     * settings, the schedule and the time preference's visibility.
     */
    private boolean applyAppNotificationToggle(PreferenceCategory category,
                                                      Preference time,
                                                      SwitchPreference preference,
                                                      Preference changedPreference,
                                                      Object newValue) {
        if (!(newValue instanceof Boolean)) {
            return true;
        }

        boolean appNotificationEnabledFlag = (Boolean) newValue;

        if (appNotificationEnabledFlag) {
            ReminderNotifier appEventNotificationMngr = mAppEventNotificationMngr;
            Context context = appEventNotificationMngr.context;
            String notificationTime = ReminderNotifier.todayAt(
                DpReminderSettings.getSingletonInstance(context).getAppNotificationTime());
            // When today's notification time is still in the future, that slot is passed to
            // markSlotTriggered. When it has already passed, scheduleReminder is called instead.
            if (!TimeUtil.isPastTime(context, notificationTime)) {
                appEventNotificationMngr.notifier.markSlotTriggered(notificationTime);
            } else {
                appEventNotificationMngr.scheduleReminder();
            }

            // The literal "on" and "off" are stored; onCreate compares the stored value, ignoring
            // case, against the notification_option_on_value resource.
            mReminderSettings.setAppNotification("on");
            // Add time preference
            category.addPreference(time);

        } else {
            mAppEventNotificationMngr.notifier.rescheduleAllSlots();
            mReminderSettings.setAppNotification("off");
            // Remove time preference
            category.removePreference(time);
        }
        // The summary is read back from the settings after the write, so it reflects the value
        // just stored.
        preference.setSummary(mReminderSettings.getNotificationDisplayString(getActivity()));
        return true;
    }

    private boolean applyAppNotificationTime(Preference preference,
                                             Object newValue) {
        if (newValue instanceof String) {
            String notificationTime = (String) newValue;
            mReminderSettings.setAppNotificationTime(notificationTime);

            // The time is read back from the settings rather than taken from newValue, then turned
            // into today's slot string with todayAt.
            String time = mReminderSettings.getAppNotificationTime();
            time = ReminderNotifier.todayAt(time);

            // Reset notification schedule due to time change
            ReminderAlarmScheduler alarmScheduler = mAppEventNotificationMngr.notifier;
            // All slots are rescheduled first, and only then is today's new slot passed to
            // markSlotTriggered; that call follows the reset.
            alarmScheduler.rescheduleAllSlots();
            alarmScheduler.markSlotTriggered(time);

            // Set preference summary
            String notificationTimeStr =
                mDtFormatter.formatTimeString(getActivity(), notificationTime);
            preference.setSummary(notificationTimeStr);
        }
        return true;
    }

    private boolean applyWeekdayReminderDays(MultiSelectListPreference preference,
                                             Object newValue) {
        // The value is stored between cancelAll and scheduleAll, so scheduling uses the new day
        // set. An empty set cancels every weekday alarm and schedules none.
        if (newValue instanceof  Set) {
            mWeekdaysReminderMngr.cancelAll();

            @SuppressWarnings("unchecked") Set<String> days = (Set<String>) newValue;
            mReminderSettings.setWeekdayReminderDays(days);

            mWeekdaysReminderMngr.scheduleAll();

            if (days.size() == 0) {
                preference.setSummary(getString(R.string.weekday_fasting_reminder_pref_summary));
            } else {
                preference.setSummary(getWeekdayReminderDisplayString(days));
            }
        }
        return true;
    }

    /**
     * Non-Boolean values leave the settings untouched but still return true.
     */
    private boolean applyAlarmSilent(Preference preference, Object newValue) {
        if (newValue instanceof Boolean) {
            mReminderSettings.setAlarmSilent((boolean) newValue);
            preference.setSummary(mReminderSettings.getAlarmSilentSwitchDisplayString(getActivity()));
        }
        return true;
    }

    /**
     * Returns "Silent" for an empty URI, and an empty string when RingtoneManager cannot resolve
     * the URI. Otherwise it returns the ringtone title with suffixes removed.
     */
    private String getRingtoneTitle(String preferenceRingtoneUri) {
        String summary;
        if (!preferenceRingtoneUri.isEmpty()) {
            Ringtone ringtone = RingtoneManager.getRingtone(
                    getActivity(),
                    Uri.parse(preferenceRingtoneUri));

            if (ringtone == null) {
                return "";
            }

            // Remove suffixes that follow '.', '-' or '_' (like file extensions) from the title
            summary = ringtone.getTitle(getActivity()).replaceAll(
                "(_[^a-zA-Z0-9])|((\\.)|(-)|(_))\\w+", ""
            );
            // Stopping the ringtone ensures nothing from this Ringtone object keeps playing after
            // its title has been read.
            ringtone.stop();
        } else {
            summary = "Silent";
        }
        return summary;
    }
}
