/*
 * Keeps reminder, notification and alarm preferences in static fields that mirror an app-private
 * SharedPreferences file, so reads come from memory and writes go to both. The constructor is
 * private, so the only instance comes from getSingletonInstance. That method resolves each
 * preference key from string resources and then loads every value, falling back to a default when
 * a value is missing. Setters update the field first and then queue the disk write with apply, so
 * getters see the new value at once. The display methods turn stored codes into localized strings
 * and return null for codes they don't list.
 */
package com.torbetra.core.views.settings.reminder;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbetra.core.R;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/*
    This class is responsible for providing the settings getters and setters
    related to event, muhurta and weekday reminders, notifications and alarms,
    which are stored in shared preferences.
*/
public class DpReminderSettings implements Serializable {

    /**
     * All state is static, so it is shared process-wide and holds whatever was last loaded or set.
     */
    private static boolean mPrefAlarmSilent;
    private static int mPrefEventReminderDateOffset, mPrefMuhurtaReminderTimeOffset;
    private static Set<String> mPrefWeekdayFastingDays;
    /**
     * Assigned by the constructor; every setter writes through this handle.
     */
    private static SharedPreferences mSharedPref;
    private static String mPrefAlarmSilentKey, mPrefEventReminderDateOffsetKey;
    private static String mPrefMuhurtaReminderTimeOffsetKey;
    private static String mPrefNotification, mPrefNotificationTime, mPrefReminderTime;
    private static String mPrefNotificationKey, mPrefNotificationTimeKey;
    private static String mPrefReminderTimeKey, mPrefRingtoneUri;
    private static String mPrefRingtoneUriKey, mPrefWeekdayFastingDaysKey;
    /**
     * Null until the first getSingletonInstance call; after that, the same instance is returned
     * every time.
     */
    private static DpReminderSettings sReminderSettings;

    public static final String kPreferenceLanvomexNotification = "pref_lanvomex_notification";
    public static final String kPreferenceLanvomexNotificationTime = "pref_lanvomex_notification_time";
    public static final String kPreferenceEventReminderTime = "pref_event_reminder_time";
    public static final String kPreferenceEventReminderDate = "pref_event_reminder_date";
    public static final String kPreferenceMuhurtaReminderTime = "pref_muhurta_reminder_time";
    public static final String kPreferenceWeekdayFastingReminderDays = "pref_weekday_fasting_reminder_days";

    private DpReminderSettings(Context context) {
        // Keys come from string resources, not the kPreference constants, so changing a resource
        // value changes where a setting is stored, and data saved under the old key is no longer
        // read.
        mSharedPref = context.getSharedPreferences(
                context.getResources().getString(R.string.app_preference_storage_key),
                Context.MODE_PRIVATE);
        mPrefReminderTimeKey = context.getResources().getString(R.string.key_sp_event_reminder_time);
        mPrefNotificationKey = context.getResources().getString(R.string.key_sp_notification);
        mPrefNotificationTimeKey = context.getResources().getString(R.string.key_sp_notification_time);
        mPrefEventReminderDateOffsetKey = context.getResources().getString(R.string.key_sp_event_reminder_date);
        mPrefMuhurtaReminderTimeOffsetKey = context.getResources().getString(R.string.key_sp_muhurta_reminder_time);
        mPrefWeekdayFastingDaysKey = context.getResources().getString(R.string.key_sp_weekday_fasting_reminder_days);
        mPrefAlarmSilentKey = context.getResources().getString(R.string.key_sp_alarm_ringtone_switch);
        mPrefRingtoneUriKey = context.getResources().getString(R.string.key_sp_select_alarm_ringtone);
    }

    public static DpReminderSettings getSingletonInstance(Context context) {
        if (sReminderSettings == null) {
            sReminderSettings = new DpReminderSettings(context);
            // This must run after the constructor, which sets mSharedPref and the keys; otherwise
            // the reads hit a null mSharedPref. Later calls skip both steps, so the context passed
            // then is not read.
            populateSettingsWithSharedPreferences();
        }
        return sReminderSettings;
    }

    private static void populateSettingsWithSharedPreferences() {
        // Defaults used when a key was never written: times 18:00, date offset 1, muhurta offset
        // 0, notification "off", alarm not silent, and the system alarm sound URI.
        mPrefReminderTime = mSharedPref.getString(mPrefReminderTimeKey, "18:00");
        mPrefEventReminderDateOffset = mSharedPref.getInt(mPrefEventReminderDateOffsetKey, 1);
        mPrefMuhurtaReminderTimeOffset = mSharedPref.getInt(mPrefMuhurtaReminderTimeOffsetKey, 0);
        mPrefNotification = mSharedPref.getString(mPrefNotificationKey, "off");
        mPrefAlarmSilent = mSharedPref.getBoolean(mPrefAlarmSilentKey, false);
        mPrefNotificationTime = mSharedPref.getString(mPrefNotificationTimeKey, "18:00");
        mPrefRingtoneUri = mSharedPref.getString(mPrefRingtoneUriKey, "content://settings/system/alarm_alert");
        // The stored set is copied into a private HashSet, so the clear and addAll in
        // setWeekdayReminderDays change this copy rather than the set returned by getStringSet.
        mPrefWeekdayFastingDays = new HashSet<>();
        Set<String> weekdayReminderForSharedPref = mSharedPref.getStringSet(mPrefWeekdayFastingDaysKey, null);
        if (weekdayReminderForSharedPref != null) {
            mPrefWeekdayFastingDays.addAll(weekdayReminderForSharedPref);
        }
    }

    /** Silent by the switch or by Silent picked as the ringtone (stored as an empty URI). */
    public boolean isAlarmSilent() {
        return mPrefAlarmSilent || mPrefRingtoneUri.isEmpty();
    }

    public String getAlarmSilentSwitchDisplayString(Context context) {
        return mPrefAlarmSilent ? context.getResources().getString(R.string.switch_pref_on) :
                context.getResources().getString(R.string.switch_pref_off);
    }

    public String getNotificationDisplayString(Context context) {
        String mPrefNotificationValue = mPrefNotification;
        String notificationOptionText = null;
        // Only "off" and "on" map to text, and any other stored value returns null. A null value,
        // such as one stored by setAppNotification(null), makes the switch throw
        // NullPointerException.
        switch (mPrefNotificationValue) {
            case "off":
                notificationOptionText = context.getResources().getString(R.string.notification_option_off);
                break;
            case "on":
                notificationOptionText = context.getResources().getString(R.string.notification_option_on);
        }
        return notificationOptionText;
    }

    public String getWeekdayReminderDisplayString(Context context, String selectedDay) {
        String weekdayText = null;
        // selectedDay is parsed as a decimal number from 1 to 7, with 1 giving the Sunday string
        // and 7 the Saturday string. Numbers out of range return null, and non-numeric text throws
        // NumberFormatException.
        switch (Integer.parseInt(selectedDay, 10)) {
            case 1:
                weekdayText = context.getResources().getString(R.string.weekday_reminder_day_sunday);
                break;
            case 2:
                weekdayText = context.getResources().getString(R.string.weekday_reminder_day_monday);
                break;
            case 3:
                weekdayText = context.getResources().getString(R.string.weekday_reminder_day_tuesday);
                break;
            case 4:
                weekdayText = context.getResources().getString(R.string.weekday_reminder_day_wednesday);
                break;
            case 5:
                weekdayText = context.getResources().getString(R.string.weekday_reminder_day_thursday);
                break;
            case 6:
                weekdayText = context.getResources().getString(R.string.weekday_reminder_day_friday);
                break;
            case 7:
                weekdayText = context.getResources().getString(R.string.weekday_reminder_day_saturday);
        }
        return weekdayText;
    }

    public String getReminderDateOffsetDisplayString(Context context) {
        int mPrefEventReminderDateOffsetValue = mPrefEventReminderDateOffset;
        String reminderDateText = null;
        // Only 0, 1 and 2 map to the same-day, one-day and two-day texts; any other offset returns
        // null.
        switch (mPrefEventReminderDateOffsetValue) {
            case 0:
                reminderDateText = context.getResources().getString(R.string.event_reminder_date_offset_on_same_day);
                break;
            case 1:
                reminderDateText = context.getResources().getString(R.string.event_reminder_date_offset_one_day);
                break;
            case 2:
                reminderDateText = context.getResources().getString(R.string.event_reminder_date_offset_two_days);
        }
        return reminderDateText;
    }

    public String getMuhurtaReminderTimeDisplayString(Context context) {
        int mPrefMuhurtaReminderTimeOffsetValue = mPrefMuhurtaReminderTimeOffset;
        String muhurtaReminderText = null;
        // Offsets step by 600, each picking one ten-minute band text, from 0 for zero to ten
        // minutes up to 3000 for fifty to sixty. A value between steps, such as 900, or a value
        // above 3000 returns null.
        switch (mPrefMuhurtaReminderTimeOffsetValue) {
            case 0:
                muhurtaReminderText = context.getResources().getString(
                        R.string.muhurta_reminder_offset_zero_to_ten_minutes_before);
                break;
            case 600:
                muhurtaReminderText = context.getResources().getString(
                        R.string.muhurta_reminder_offset_ten_to_twenty_minutes_before);
                break;
            case 1200:
                muhurtaReminderText = context.getResources().getString(
                        R.string.muhurta_reminder_offset_twenty_to_thirty_minutes_before);
                break;
            case 1800:
                muhurtaReminderText = context.getResources().getString(
                        R.string.muhurta_reminder_offset_thirty_to_forty_minutes_before);
                break;
            case 2400:
                muhurtaReminderText = context.getResources().getString(
                        R.string.muhurta_reminder_offset_forty_to_fifty_minutes_before);
                break;
            case 3000:
                muhurtaReminderText = context.getResources().getString(
                        R.string.muhurta_reminder_offset_fifty_to_sixty_minutes_before);
        }
        return muhurtaReminderText;
    }

    public String getAlarmRingtoneUri() {
        return mPrefRingtoneUri;
    }

    public String getAppNotification() {
        return mPrefNotification;
    }

    public String getAppNotificationTime() {
        return mPrefNotificationTime;
    }

    public String getEventReminderTime() {
        return mPrefReminderTime;
    }

    public int getEventReminderDateOffset() {
        return mPrefEventReminderDateOffset;
    }

    public int getMuhurtaReminderTimeOffset() {
        return mPrefMuhurtaReminderTimeOffset;
    }

    /**
     * Returns the live set, not a copy, so a caller that changes it changes the cached value
     * without saving it.
     */
    public Set<String> getWeekdayReminderDays() {
        return mPrefWeekdayFastingDays;
    }

    public void setAlarmSilent(boolean isAlarmSilent) {
        // The field is set before the write so getters reflect it immediately; apply writes to
        // disk asynchronously and reports no failure. The other setters follow the same order.
        mPrefAlarmSilent = isAlarmSilent;
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putBoolean(mPrefAlarmSilentKey, mPrefAlarmSilent);
        editor.apply();
    }

    public void setAlarmRingtoneUri(String alarmRingtoneUri) {
        // An empty string stands for the Silent ringtone choice, which isAlarmSilent treats as
        // silent even when the switch is off.
        mPrefRingtoneUri = alarmRingtoneUri;
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putString(mPrefRingtoneUriKey, mPrefRingtoneUri);
        editor.apply();
    }

    public void setAppNotification(String appNotification) {
        mPrefNotification = appNotification;
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putString(mPrefNotificationKey, mPrefNotification);
        editor.apply();
    }

    public void setAppNotificationTime(String appNotificationTime) {
        // Normalizes the time to zero-padded HH:mm, so "7:5" becomes "07:05", and Locale.US keeps
        // the digits ASCII. Input without a colon throws ArrayIndexOutOfBoundsException and
        // non-numeric parts throw NumberFormatException, both before anything is stored. Ranges
        // are not checked, so "25:70" is kept as "25:70".
        String[] time = (appNotificationTime).split(":");
        Integer hour = Integer.parseInt(time[0], 10);
        Integer min = Integer.parseInt(time[1], 10);
        mPrefNotificationTime = String.format(Locale.US, "%02d:%02d", hour, min);
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putString(mPrefNotificationTimeKey, mPrefNotificationTime);
        editor.apply();
    }

    public void setEventReminderTime(String eventReminderTime) {
        // Unlike setAppNotificationTime, the text is stored as given, with no parsing or padding.
        mPrefReminderTime = eventReminderTime;
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putString(mPrefReminderTimeKey, mPrefReminderTime);
        editor.apply();
    }

    public void setEventReminderDateOffset(int eventReminderDateOffset) {
        mPrefEventReminderDateOffset = eventReminderDateOffset;
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putInt(mPrefEventReminderDateOffsetKey, mPrefEventReminderDateOffset);
        editor.apply();
    }

    public void setMuhurtaReminderTimeOffset(int muhurtaReminderTimeOffset) {
        mPrefMuhurtaReminderTimeOffset = muhurtaReminderTimeOffset;
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putInt(mPrefMuhurtaReminderTimeOffsetKey, mPrefMuhurtaReminderTimeOffset);
        editor.apply();
    }

    public void setWeekdayReminderDays(Set<String> weekdayFastingDays) {
        // The contents are replaced in place, so the set object handed out by
        // getWeekdayReminderDays stays the same object.
        mPrefWeekdayFastingDays.clear();
        mPrefWeekdayFastingDays.addAll(weekdayFastingDays);
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putStringSet(mPrefWeekdayFastingDaysKey, mPrefWeekdayFastingDays);
        editor.apply();
    }

}
