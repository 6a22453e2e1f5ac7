/*
 * Drives reminders end to end in Robolectric, from a slot booked by the scheduler, through the
 * shadow alarm manager, the broadcast receiver, the foreground service and its full-screen
 * notification, to the alarm screen and what it books next. Each test first books an alarm,
 * directly or through the settings page, and then hands it to ring(), which replays what Android
 * does when the alarm fires. freshDatabases runs before every test so that the database
 * singletons, the exact-alarm permission and the ringtone's media info all belong to that test's
 * application. mSlotFormat is the shared key format for reminder slots.
 */
package com.torbetra.core.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.torbetra.core.R;
import com.torbetra.core.database.rooms.DpJalroVioDB;
import com.torbetra.core.views.reminders.DpAlarmNotificationActivity;
import com.torbetra.core.views.reminders.DpMissedAlarmNotificationActivity;
import com.torbetra.core.views.settings.reminder.DpReminderSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.db.DatabaseHelper;
import app.notes.NoteData;
import app.reminder.scheduler.ReminderAlarmScheduler;
import app.storage.SavedState;
import app.format.LorsanixEventUtils;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;
import java.util.GregorianCalendar;
import app.constants.Destination;
import androidx.preference.MultiSelectListPreference;
import com.torbetra.core.views.settings.DpSettingsActivity;
import com.torbetra.core.views.settings.reminder.DpReminderPreferenceFragment;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import android.app.Activity;
import androidx.preference.Preference;
import media.DpMediaPlayerManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ReminderAlarmFlowTest {

    /**
     * Same pattern as the slot date-time strings, so a formatted Calendar can be passed to
     * getReminderSlotByDateTime; Locale.US keeps the digits ASCII whatever the device locale.
     */
    private final SimpleDateFormat mSlotFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private Context mContext;

    @Before
    public void freshDatabases() {
        // The slot and Room databases are kept in statics; each test has a new application.
        DatabaseHelper.reminderSlotInstance = null;
        DpJalroVioDB.instance = null;
        // The permission is set through a static shadow call, and one test turns it off, so every
        // test starts with exact alarms allowed.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        mContext = RuntimeEnvironment.getApplication();
        // The device's alarm sound, which the alarm screen plays.
        Uri alarmSound = Uri.parse(
                DpReminderSettings.getSingletonInstance(mContext).getAlarmRingtoneUri());
        // The shadow player plays a data source only after media info is registered for it; here
        // that is a 60000 ms duration with no preparation delay, so the alarm screen's player can
        // start on the ringtone URI.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mContext, alarmSound),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /**
     * Returns the Room row id, which the scheduler and slots then use as the note's id.
     */
    private long insertNote(String title, String dateTime) {
        NoteData note = new NoteData();
        note.title = title;
        note.gregorianDatetime = dateTime;
        note.reminderFlag = true;
        return DpJalroVioDB.getInstance(mContext).noteDao().insertNote(note);
    }

    /**
     * Measuring and laying out at a fixed size makes the RecyclerView bind its holders; without it
     * findViewHolderForAdapterPosition returns null.
     */
    private static String rowTitle(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.textview_alarm_title)).getText().toString();
    }

    /** The alarm goes off: receiver, foreground service, full-screen notification, alarm screen. */
    private ActivityController<DpAlarmNotificationActivity> ring(ShadowAlarmManager.ScheduledAlarm alarm) {
        // Clearing the started services first makes getNextStartedService return the service this
        // receiver call starts, not one left by an earlier ring.
        shadowOf((Application) mContext).clearStartedServices();
        // The receiver is given the PendingIntent's saved intent, the same one AlarmManager would
        // deliver.
        new DpReminderBroadcastReceiver().onReceive(mContext, shadowOf(alarm.operation).getSavedIntent());
        Intent serviceIntent = shadowOf((Application) mContext).getNextStartedService();
        assertEquals(DpAlarmNotificationBuilder.class.getName(), serviceIntent.getComponent().getClassName());
        DpAlarmNotificationBuilder builder =
                Robolectric.buildService(DpAlarmNotificationBuilder.class, serviceIntent).create().get();
        // buildService().create() does not call onStartCommand, so it is called here; that is what
        // posts the foreground notification read on the next line.
        builder.onStartCommand(serviceIntent, 0, 1);
        Notification notification = shadowOf(builder).getLastForegroundNotification();
        assertNotNull(notification.fullScreenIntent);
        Intent alarmScreen = shadowOf(notification.fullScreenIntent).getSavedIntent();
        // setup() creates, starts, resumes and shows the screen, as the full-screen intent would.
        return Robolectric.buildActivity(DpAlarmNotificationActivity.class, alarmScreen).setup();
    }

    /** A note reminder at the next 10-minute mark rings through the receiver; snooze books it 10 minutes on. */
    @Test
    public void noteReminderRingsAndSnoozesTenMinutes() {
        // Reminders fall on 10-minute marks (the note editor's times; the scheduler truncates to them).
        Calendar at = Calendar.getInstance();
        // Rounds up to the next 10-minute mark of epoch time: at 10:03:20 it removes 3:20 to get
        // 10:00:00, then adds 10 minutes for 10:10:00; a time already on a mark still moves a full
        // step ahead, so the alarm is always in the future.
        at.setTimeInMillis(at.getTimeInMillis() - at.getTimeInMillis() % 600000L + 600000L);
        String dateTime = mSlotFormat.format(at.getTime());
        long noteId = insertNote("Call the priest", dateTime);
        new ReminderAlarmScheduler(mContext).addNoteReminder(noteId, dateTime);

        AlarmManager alarmManager = mContext.getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertNotNull(alarm);
        // An exact match shows the scheduler kept the mark and did not shift it.
        assertEquals(at.getTimeInMillis(), alarm.triggerAtTime);

        DpAlarmNotificationActivity activity = ring(alarm).get();
        assertEquals("Call the priest",
                rowTitle(activity.findViewById(R.id.recycler_view_alarm_notification), 0));

        activity.findViewById(R.id.imageview_snooze_alarm_icon).performClick();
        // Idling the main looper runs the work the snooze click posted before the database is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The expected snooze slot is 10 minutes after the original mark.
        at.add(Calendar.MINUTE, 10);
        SavedState snoozed = new ReminderAlarmScheduler(mContext).reminderDatabase
                .getReminderSlotByDateTime(mSlotFormat.format(at.getTime()));
        assertNotNull(snoozed);
        assertEquals(Long.valueOf(noteId), snoozed.noteReminderList.get(0));
        // peek is used here because getNextScheduledAlarm above already removed the first alarm,
        // so the alarm left is the snoozed one.
        assertEquals(at.getTimeInMillis(), shadowOf(alarmManager).peekNextScheduledAlarm().triggerAtTime);
    }

    /** Where the user has not allowed exact alarms, a note reminder still gets its alarm. */
    @Test
    public void noteReminderBookedWithoutExactAlarms() {
        // Even with exact alarms refused, the alarm is still expected at the exact slot time.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        // A fixed date well ahead, so the reminder is never already past.
        String dateTime = "2031-03-04 06:30:00";
        new ReminderAlarmScheduler(mContext).addNoteReminder(insertNote("Satyanarayan puja", dateTime), dateTime);
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf(mContext.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertNotNull(alarm);
        // Parsing with a ParsePosition avoids the checked ParseException; it uses the same default
        // time zone as the scheduler's formatting.
        assertEquals(mSlotFormat.parse(dateTime, new ParsePosition(0)).getTime(), alarm.triggerAtTime);
    }

    /** The settings screen opened on its reminders page. */
    private DpSettingsActivity reminderSettingsPage() {
        Intent page = new Intent(mContext, DpSettingsActivity.class)
                .putExtra("kSelectedPagerFragmentTag", Destination.kRemindersSettings);
        DpSettingsActivity settings = Robolectric.buildActivity(DpSettingsActivity.class, page).setup().get();
        // Idling commits the pending fragment transactions so the fragment can be found by its
        // container id.
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /** "Silent" picked as the alarm ringtone: the page names it and the alarm rings without sound. */
    @Test
    public void silentRingtoneFromTheReminderSettingsRingsWithoutSound() {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(at.getTimeInMillis() - at.getTimeInMillis() % 600000L + 600000L);
        String dateTime = mSlotFormat.format(at.getTime());
        new ReminderAlarmScheduler(mContext).addNoteReminder(insertNote("Call the priest", dateTime), dateTime);
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf(mContext.getSystemService(AlarmManager.class)).getNextScheduledAlarm();

        DpSettingsActivity settings = reminderSettingsPage();
        DpReminderPreferenceFragment reminders = (DpReminderPreferenceFragment)
                settings.getSupportFragmentManager().findFragmentById(R.id.fragment_wrapper_container);
        Preference ringtone = reminders.findPreference(mContext.getString(R.string.key_sp_select_alarm_ringtone));
        // Opens the ringtone picker as an activity for result; the next statement answers it.
        ringtone.performClick();
        // The picker answers Silent with no picked URI.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent());
        // An OK result with an empty intent carries no ringtone URI, which the preference shows as
        // Silent.
        assertEquals("Silent", ringtone.getSummary().toString());

        DpAlarmNotificationActivity activity = ring(alarm).get();
        assertEquals("Call the priest",
                rowTitle(activity.findViewById(R.id.recycler_view_alarm_notification), 0));
        // The manager is read by reflection from the activity's field; with Silent picked its
        // player must not be playing once the screen is up.
        assertFalse(((DpMediaPlayerManager) ReflectionHelpers.getField(activity, "mMediaPlayerMngr"))
                .mediaPlayer.isPlaying());
    }

    /**
     * The reminder settings page books the daily upcoming-events notification and a Monday fasting
     * reminder; each rings with its rows, and dismissing it books the next one.
     */
    @Test
    public void dailyNotificationAndWeekdayFastingFromTheReminderSettings() {
        DpSettingsActivity settings = reminderSettingsPage();
        DpReminderPreferenceFragment reminders = (DpReminderPreferenceFragment)
                settings.getSupportFragmentManager().findFragmentById(R.id.fragment_wrapper_container);
        // Clicking the notification preference books the daily upcoming-events alarm.
        reminders.findPreference(mContext.getString(R.string.key_sp_notification)).performClick();
        MultiSelectListPreference fastingDays =
                reminders.findPreference(mContext.getString(R.string.key_sp_weekday_fasting_reminder_days));
        // "2" is Calendar.MONDAY's value, the same number later checked as a short in
        // weekdayReminderList.
        Set<String> monday = Collections.singleton("2");
        // callChangeListener runs the fragment's listener, which books the fast, and the value is
        // stored only if the listener accepts it, as a user's pick would be.
        if (fastingDays.callChangeListener(monday)) fastingDays.setValues(monday);

        ReminderAlarmScheduler scheduler = new ReminderAlarmScheduler(mContext);
        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf(mContext.getSystemService(AlarmManager.class)).getScheduledAlarms();
        // Two alarms: the daily notification and the Monday fast.
        assertEquals(2, alarms.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            // The alarm intent carries the slot id; -1 is returned when the extra is missing, and
            // no slot matches that id.
            long slotId = shadowOf(alarm.operation).getSavedIntent().getLongExtra("kReminderNotificationKey", -1);
            SavedState slot = scheduler.reminderDatabase.getReminderSlots().stream()
                    .filter(s -> s.id == slotId).findFirst().get();
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            // Both reminders ring at 18:00.
            assertEquals(18, at.get(Calendar.HOUR_OF_DAY));
            ActivityController<DpAlarmNotificationActivity> screen = ring(alarm);
            DpAlarmNotificationActivity activity = screen.get();
            RecyclerView list = activity.findViewById(R.id.recycler_view_alarm_notification);
            // Slots with notificationFlag are the daily notification; the others are the weekday
            // fast.
            if (slot.notificationFlag) {
                // Tomorrow's festivals, as the year's festival list has them (without user events);
                // a day without any rings nothing.
                int festivals = tomorrowsFestivals();
                if (festivals == 0) {
                    // With no festivals the alarm screen finishes itself instead of showing an
                    // empty list.
                    assertTrue(activity.isFinishing());
                } else {
                    list.measure(0, 0);
                    list.layout(0, 0, 1080, 1920);
                    assertEquals(festivals, list.getAdapter().getItemCount());
                }
            } else {
                // A day (the event reminder date offset) before Monday.
                at.add(Calendar.DATE, 1);
                // The fast rings the evening before the fasting day, so one day later must be a
                // Monday.
                assertEquals(Calendar.MONDAY, at.get(Calendar.DAY_OF_WEEK));
                assertEquals(mContext.getString(R.string.weekday_reminder_alarm_title,
                        DpReminderSettings.getSingletonInstance(mContext)
                                .getWeekdayReminderDisplayString(mContext, "2")), rowTitle(list, 0));
            }
            // A screen that has finished has nothing to dismiss; dismissing is what books the next
            // occurrence.
            if (!activity.isFinishing()) activity.findViewById(R.id.imageview_dismiss_alarm_icon).performClick();
            // Each screen is torn down before the next alarm rings so only one is live at a time.
            screen.pause().stop().destroy();
        }
        // Dismissed, each is booked again: the notification for tomorrow, the fast for next Monday.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // %tF gives yyyy-MM-dd, so this builds tomorrow's 18:00 key in the slot format.
        SavedState daily = scheduler.reminderDatabase.getReminderSlotByDateTime(
                String.format(Locale.US, "%tF 18:00:00", tomorrow));
        assertTrue(daily != null && daily.notificationFlag);
        // Some slot still lists Monday, so the fast was booked again for the next week.
        assertTrue(scheduler.reminderDatabase.getReminderSlots().stream()
                .anyMatch(s -> s.weekdayReminderList.contains((short) 2)));
    }

    /**
     * Counts tomorrow's festival codes the way the alarm list does, by reading the year's rows,
     * which start "dd/MM/yyyy|" and then hold comma-separated codes.
     */
    private int tomorrowsFestivals() {
        GregorianCalendar tomorrow = new GregorianCalendar();
        tomorrow.add(Calendar.DATE, 1);
        String day = String.format(Locale.US, "%td/%<tm/%<tY|", tomorrow);
        int festivals = 0;
        for (String row : new DaNativeInterface(mContext).getYearFestivals(tomorrow)) {
            // The trailing bar in the prefix stops a different date from matching by prefix.
            if (!row.startsWith(day)) continue;
            for (String code : row.split("\\|")[1].split(",")) {
                // Special codes are not festivals and are left out of the count.
                if (!LorsanixEventUtils.isSpecialCode(Long.parseLong(code))) festivals++;
            }
        }
        return festivals;
    }

    /**
     * A reminder whose time passed while the phone was off is listed after the boot broadcast; one
     * still ahead gets its alarm again.
     */
    @Test
    public void missedNoteReminderListedAfterBoot() {
        Calendar past = Calendar.getInstance();
        // Two hours back, so the slot is past when the boot broadcast arrives.
        past.add(Calendar.HOUR_OF_DAY, -2);
        String dateTime = mSlotFormat.format(past.getTime());
        long noteId = insertNote("Temple visit", dateTime);
        SavedState slot = new SavedState();
        slot.reminderDateTime = dateTime;
        slot.noteReminderList.add(noteId);
        ReminderAlarmScheduler scheduler = new ReminderAlarmScheduler(mContext);
        scheduler.reminderDatabase.insertNewReminderSlot(slot);
        SavedState ahead = new SavedState();
        ahead.reminderDateTime = "2031-03-04 06:30:00";
        ahead.noteReminderList.add(insertNote("Satyanarayan puja", ahead.reminderDateTime));
        // A second slot far ahead checks that future reminders are kept and booked again.
        scheduler.reminderDatabase.insertNewReminderSlot(ahead);

        new DpReminderResetOnRebootOrUpdate().onReceive(mContext, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // After the boot broadcast only the future slot is left; the missed one has been removed
        // from the slots.
        assertEquals(1, scheduler.reminderDatabase.getReminderSlots().size());
        AlarmManager alarmManager = mContext.getSystemService(AlarmManager.class);
        assertEquals(mSlotFormat.parse(ahead.reminderDateTime, new ParsePosition(0)).getTime(),
                shadowOf(alarmManager).getNextScheduledAlarm().triggerAtTime);

        // The receiver also starts the service that posts the missed-reminder notification.
        Intent serviceIntent = shadowOf((Application) mContext).getNextStartedService();
        assertEquals(DpMissedAlarmNotificationBuilder.class.getName(),
                serviceIntent.getComponent().getClassName());
        Robolectric.buildService(DpMissedAlarmNotificationBuilder.class, serviceIntent)
                .create().startCommand(0, 1);
        Notification notification = shadowOf(mContext.getSystemService(NotificationManager.class))
                .getNotification(DpMissedAlarmNotificationBuilder.kMissedAlarmNotificationId);
        Intent missedList = shadowOf(notification.contentIntent).getSavedIntent();
        DpMissedAlarmNotificationActivity activity =
                Robolectric.buildActivity(DpMissedAlarmNotificationActivity.class, missedList).setup().get();
        // The missed list shows the note whose time passed while the phone was off.
        assertEquals("Temple visit", rowTitle(activity.findViewById(R.id.recycler_view_missed_alarm), 0));
    }
}
