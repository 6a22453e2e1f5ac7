/*
 * Rebuilds reminder alarms after the device boots or the app package is replaced, and gathers
 * reminders whose time passed meanwhile into one missed-reminder notification. onReceive reads
 * every stored slot through ReminderAlarmScheduler, books again each slot still ahead, and for
 * each past slot cancels its pending intent, restores its repeating entries and deletes the slot.
 * Past slots holding any item id or the notification flag are kept as due, and their items are
 * then resolved through the per-kind managers into LocationRecord rows. Those rows go to
 * DpMissedAlarmNotificationBuilder as one extra of a started service, and the public fields are
 * assigned again on each matching broadcast.
 */
package com.torbetra.core.reminders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.torbetra.core.reminders.data.DpReminderTag;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.date.DateFormatter;
import app.event.EventRecord;
import app.lorsanix.LorsanixReminderManager;
import app.lorsanix.LorsanixRepository;
import app.notes.NoteData;
import app.notes.NoteDataSource;
import app.picasso.AppUtils;
import app.reminder.EventReminderManager;
import app.reminder.notify.ReminderNotifier;
import app.reminder.scheduler.ReminderAlarmScheduler;
import app.storage.LocationRecord;
import app.storage.SavedState;

import eventreminder.EventReminder;

import muhurtareminder.MuhurtaReminder;
import muhurtareminder.MuhurtaReminderManager;

import notereminders.NoteReminderManager;

import time.TimeUtil;

import weekdayreminders.WeekdaysReminderManager;

public class DpReminderResetOnRebootOrUpdate extends BroadcastReceiver {

    /**
     * Per-kind managers, built only when at least one past slot is due: in order they resolve the
     * event, muhurta, lorsanix, note and weekday id lists of a SavedState, and the last one serves
     * the notification flag.
     */
    public EventReminderManager                alarmStore;
    public MuhurtaReminderManager              eventStore;
    public LorsanixReminderManager             festivalStore;
    public NoteReminderManager                 monthStore;
    public WeekdaysReminderManager             shortStore;
    public ReminderNotifier                    ekadashiStore;

    /**
     * Past slots that hold at least one item or the notification flag; a new empty list is made on
     * every matching broadcast.
     */
    public ArrayList<SavedState> dueReminders;
    /**
     * Rows handed to the notification service. One slot can add many rows, and an event, muhurta,
     * lorsanix or note id whose lookup returns null adds none.
     */
    public ArrayList<LocationRecord> missedReminders;
    /**
     * Set from the onReceive argument before any store is built, because every store constructor
     * and the service start use it.
     */
    public Context                               context;

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // Broadcasts without an action are ignored, and any action other than the three cases
        // below falls through the switch and does nothing.
        if (intent == null || intent.getAction() == null) {
            return;
        }

        switch (intent.getAction()) {
            // Both boot actions and the replacement of this app's own package run the same
            // rebuild.
            case Intent.ACTION_BOOT_COMPLETED:
            case Intent.ACTION_LOCKED_BOOT_COMPLETED:
            case Intent.ACTION_MY_PACKAGE_REPLACED:
                this.context = context;

                // The pattern must match the text stored in reminderDateTime: four-digit year,
                // two-digit month, day, 24-hour hour, minute and second, parsed with US locale
                // rules.
                SimpleDateFormat dateFormatter = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", Locale.US);
                // Read once, so every slot in this pass is compared against the same instant and
                // the split into past and upcoming stays consistent.
                Date currentDateTime = TimeUtil.getCurrentDate(this.context);

                // Collect past reminders that were missed and reschedule the
                // upcoming ones.
                ReminderAlarmScheduler scheduler =
                    new ReminderAlarmScheduler(context);
                ArrayList<SavedState> reminders     = scheduler.reminderDatabase.getReminderSlots();
                missedReminders              = new ArrayList<>();
                dueReminders                 = new ArrayList<>();
                for (SavedState reminder : reminders) {
                    String dateTime = reminder.reminderDateTime;
                    Date   alarmDateTime =
                        DateFormatter.parseDate(dateFormatter, dateTime);
                    // Only strictly earlier slots are past; a slot at exactly the current instant
                    // goes to the else branch and is booked again.
                    if (alarmDateTime.before(currentDateTime)) {
                        // A past schedule counts as due only if it holds at least one id of some
                        // kind or the app notification flag. Empty schedules (widget refreshes
                        // only) are dropped without a notification.
                        boolean dueForReminder = false;
                        int     cnt            =
                            reminder.eventReminderList.size();
                        if (cnt != 0) {
                            dueForReminder = true;
                        }
                        cnt = reminder.muhurtaReminderList.size();
                        if (cnt != 0) {
                            dueForReminder = true;
                        }
                        cnt = reminder.lorsanixReminderList.size();
                        if (cnt != 0) {
                            dueForReminder = true;
                        }
                        cnt = reminder.noteReminderList.size();
                        if (cnt != 0) {
                            dueForReminder = true;
                        }
                        cnt = reminder.weekdayReminderList.size();
                        if (cnt != 0) {
                            dueForReminder = true;
                        }
                        boolean isEkadashi = reminder.notificationFlag;
                        if (isEkadashi) {
                            dueForReminder = true;
                        }
                        if (dueForReminder) {
                            dueReminders.add(reminder);
                        }

                        // Every past schedule is cancelled and deleted, due or not, so it is never
                        // reported twice. Its repeating entries (lorsanix, widget refreshes,
                        // weekdays, app notification) are booked again first.
                        ReminderAlarmScheduler.createAlarmPendingIntent(context, reminder.id).cancel();
                        AppUtils.restoreSavedReminders(context, reminder);

                        long reminderId = reminder.id;
                        scheduler.reminderDatabase.deleteReminderSlot(reminderId);
                    } else {
                        // Upcoming slots keep their stored row and are scheduled again with the
                        // same date text and id.
                        scheduler.scheduleAlarm(dateTime,
                            reminder.id);
                    }
                }

                // Nothing is shown when no past slot was due; upcoming slots are already booked
                // and empty past slots already deleted by this point.
                if (dueReminders.size() == 0) {
                    return;
                }

                // Initialize local database stores.
                alarmStore = new EventReminderManager(this.context);
                eventStore =
                    new MuhurtaReminderManager(this.context);
                festivalStore =
                    new LorsanixReminderManager(this.context);
                monthStore = new NoteReminderManager(this.context);
                shortStore = new WeekdaysReminderManager(this.context);
                ekadashiStore =
                    new ReminderNotifier(this.context);

                // Gather the missed reminder items of every due reminder.
                for (SavedState dueReminder : dueReminders) {
                    // Only event and muhurta items are consumed: they are deleted from their
                    // stores as past reminders. Lorsanix, note, weekday and app notification
                    // items are collected without changing their state.
                    for (Long alarmId : dueReminder.eventReminderList) {
                        // A null lookup means the row no longer exists, so the id is skipped
                        // without adding a row.
                        EventReminder eventReminder = alarmStore.reminderDao.getById(alarmId);
                        if (eventReminder == null) {
                            continue;
                        }
                        LocationRecord reminder = EventReminderManager.toModel(eventReminder);
                        // The row is tagged with its kind and given repeat type 2 here (3 for
                        // muhurta items below) before it is deleted, so the deleted model and the
                        // reported row are the same object.
                        reminder.reminderTag = DpReminderTag.kObjectTypeEvent;
                        reminder.reminderRepeatType = 2;
                        alarmStore.deleteReminder(reminder, true);
                        missedReminders.add(reminder);
                    }
                    for (Long eventId : dueReminder.muhurtaReminderList) {
                        MuhurtaReminder muhurtaReminder = eventStore.reminderDao.getById(eventId);
                        if (muhurtaReminder == null) {
                            continue;
                        }
                        LocationRecord reminder = MuhurtaReminderManager.toModel(muhurtaReminder);
                        reminder.reminderTag = DpReminderTag.kObjectTypeAlarm;
                        reminder.reminderRepeatType = 3;
                        eventStore.deleteReminder(reminder, true);
                        missedReminders.add(reminder);
                    }
                    for (Long festivalId : dueReminder.lorsanixReminderList) {
                        // Lorsanix items are read through LorsanixRepository by id, and a null
                        // result adds nothing.
                        EventRecord festival = LorsanixRepository.fetchLorsanix(this.context, festivalId);
                        if (festival != null) {
                            missedReminders.add(festivalStore.getReminderFromLorsanix(festival));
                        }
                    }
                    for (Long monthId : dueReminder.noteReminderList) {
                        NoteData month = monthStore.notesDb.getNoteById(monthId);
                        if (month != null) {
                            missedReminders.add(
                                NoteReminderManager.getReminderFromNote(NoteDataSource.toNote(month)));
                        }
                    }
                    // Weekday ids are not looked up in any store: createReminder builds the row,
                    // and each id adds exactly one entry.
                    for (Short shortId : dueReminder.weekdayReminderList) {
                        LocationRecord reminder =
                            shortStore.createReminder(shortId);
                        missedReminders.add(reminder);
                    }
                    // The flag adds the whole upcoming-event list, not items by id, so each
                    // flagged due schedule appends the full list again.
                    boolean isEkadashi = dueReminder.notificationFlag;
                    if (isEkadashi) {
                        ArrayList<LocationRecord> reminders2 =
                            ekadashiStore.getUpcomingEvents();
                        missedReminders.addAll(reminders2);
                    }
                }

                // Start missed alarm notification builder service.
                Intent missedAlarmServiceIntent = new Intent(
                    this.context, DpMissedAlarmNotificationBuilder.class);
                Bundle bundle = new Bundle();
                // The whole list travels as one Serializable extra of LocationRecord rows, the
                // type DpMissedAlarmNotificationActivity reads.
                bundle.putSerializable(
                    "kMissedReminderListKey",
                    missedReminders);
                missedAlarmServiceIntent.putExtras(bundle);
                // From API 26 a service started from the background must be started with
                // startForegroundService, and that service must then call startForeground soon
                // after; older versions use a plain start.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.context.startForegroundService(missedAlarmServiceIntent);
                } else {
                    this.context.startService(missedAlarmServiceIntent);
                }
                break;
        }
    }
}
