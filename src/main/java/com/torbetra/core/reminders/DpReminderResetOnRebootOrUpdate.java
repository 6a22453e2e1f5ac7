package com.torbetra.core.reminders;

import timeutil.DateTimeHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import dateutil.DateFormatter;

import remindermodel.ReminderItem;
import remindermodel.ReminderSchedule;

import alarm.AlarmHelper;

import eventreminder.EventReminderStore;

import reminderscheduler.ReminderScheduler;
import reminderscheduler.ServiceLauncher;

import festivaldb.DatabaseHelper;

/**
 * Re-registers reminder alarms after a reboot or app update and reports every reminder whose time
 * passed while they were not registered.
 */
public class DpReminderResetOnRebootOrUpdate extends BroadcastReceiver {

    public alarmreminder.AlarmReminderStore                alarmStore;
    public EventReminderStore                   eventStore;
    public festivalreminder.FestivalReminderStore                festivalStore;
    public monthlyreminder.MonthlyReminderStore monthStore;
    public shortreminder.ShortReminderStore                shortStore;
    public ekadashireminder.EkadashiReminderStore           ekadashiStore;

    public ArrayList<ReminderSchedule> dueReminders;
    public ArrayList<ReminderItem> missedReminders;
    public Context                               context;

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // Null intents and actions are ignored; any other action also falls through the switch
        // without doing anything.
        if (intent == null || intent.getAction() == null) {
            return;
        }

        switch (intent.getAction()) {
            case Intent.ACTION_BOOT_COMPLETED:
            case Intent.ACTION_LOCKED_BOOT_COMPLETED:
            case Intent.ACTION_MY_PACKAGE_REPLACED:
                this.context = context;

                // The pattern must match the format of the stored schedule dateTime strings. A
                // fixed locale keeps parsing independent of the device locale.
                SimpleDateFormat dateFormatter = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", Locale.US);
                Date currentDateTime = DateTimeHelper.currentDateTime(this.context);

                // Collect past reminders that were missed and reschedule the
                // upcoming ones.
                ReminderScheduler scheduler =
                    new ReminderScheduler(context);
                ArrayList<ReminderSchedule> reminders     = scheduler.scheduleDao.getAllSchedules();
                missedReminders              = new ArrayList<>();
                dueReminders                 = new ArrayList<>();
                for (ReminderSchedule reminder : reminders) {
                    String dateTime = reminder.dateTime;
                    Date   alarmDateTime =
                        DateFormatter.parse(dateFormatter, dateTime);
                    // A schedule exactly at the current time is not before it, so it is
                    // rescheduled rather than treated as missed.
                    if (alarmDateTime.before(currentDateTime)) {
                        // A past schedule counts as due only if it holds at least one id of some
                        // kind or the ekadashi flag. Empty schedules are dropped without a
                        // notification.
                        boolean dueForReminder = false;
                        int     cnt            =
                            reminder.alarmIds.size();
                        if (cnt != 0) {
                            dueForReminder = true;
                        }
                        cnt = reminder.eventIds.size();
                        if (cnt != 0) {
                            dueForReminder = true;
                        }
                        cnt = reminder.festivalIds.size();
                        if (cnt != 0) {
                            dueForReminder = true;
                        }
                        cnt = reminder.monthIds.size();
                        if (cnt != 0) {
                            dueForReminder = true;
                        }
                        cnt = reminder.shortIds.size();
                        if (cnt != 0) {
                            dueForReminder = true;
                        }
                        boolean isEkadashi = reminder.hasEkadashi();
                        if (isEkadashi) {
                            dueForReminder = true;
                        }
                        if (dueForReminder) {
                            dueReminders.add(reminder);
                        }

                        // Every past schedule is cancelled and deleted, due or not, so it is never
                        // reported twice.
                        AlarmHelper.cancelAlarm(context, reminder);

                        long reminderId = reminder.id;
                        scheduler.scheduleDao.deleteSchedule(reminderId);
                    } else {
                        // Future schedules are handed back with their stored time and id, because
                        // alarms do not survive a reboot.
                        scheduler.reschedule(dateTime,
                            reminder.id);
                    }
                }

                // When nothing was missed, the stores are never opened and no service is started.
                if (dueReminders.size() == 0) {
                    return;
                }

                // Initialize local database stores.
                alarmStore = new alarmreminder.AlarmReminderStore(this.context);
                eventStore =
                    new EventReminderStore(this.context);
                festivalStore =
                    new festivalreminder.FestivalReminderStore(this.context);
                // The second constructor argument is passed as it stands.
                monthStore = new monthlyreminder.MonthlyReminderStore(
                    this.context, 1);
                shortStore = new shortreminder.ShortReminderStore(this.context);
                ekadashiStore =
                    new ekadashireminder.EkadashiReminderStore(this.context);

                // Gather the missed reminder items of every due reminder.
                for (ReminderSchedule dueReminder : dueReminders) {
                    // Only alarm and event items are marked triggered. Festival, monthly, short
                    // and ekadashi items are collected without changing their state.
                    for (Long alarmId : dueReminder.alarmIds) {
                        ReminderItem reminder =
                            alarmStore.getReminderItem(alarmId);
                        alarmStore.markTriggered(alarmId, true);
                        missedReminders.add(reminder);
                    }
                    for (Long eventId : dueReminder.eventIds) {
                        ReminderItem reminder =
                            eventStore.getReminderItem(eventId);
                        eventStore.markTriggered(eventId, true);
                        missedReminders.add(reminder);
                    }
                    for (Long festivalId : dueReminder.festivalIds) {
                        festivalmodel.Festival festival = ((DatabaseHelper) festivalStore.database).getFestival(festivalId);
                        ReminderItem reminder  = festivalStore.toReminderItem(festival);
                        missedReminders.add(reminder);
                    }
                    for (Long monthId : dueReminder.monthIds) {
                        monthlyevent.MonthlyEvent month = monthStore.getMonthlyEvent(monthId);
                        ReminderItem reminder  = monthlyreminder.MonthlyReminderStore.toReminderItem(month);
                        missedReminders.add(reminder);
                    }
                    for (Short shortId : dueReminder.shortIds) {
                        ReminderItem reminder =
                            shortStore.getReminderItem(shortId);
                        missedReminders.add(reminder);
                    }
                    // The flag adds the whole ekadashi list, not items by id, so each flagged due
                    // schedule appends the full list again.
                    boolean isEkadashi = dueReminder.hasEkadashi();
                    if (isEkadashi) {
                        ArrayList<ReminderItem> reminders2 =
                            ekadashiStore.getReminderItems();
                        missedReminders.addAll(reminders2);
                    }
                }

                // Start missed alarm notification builder service.
                Intent missedAlarmServiceIntent = new Intent(
                    this.context, DpMissedAlarmNotificationBuilder.class);
                Bundle bundle = new Bundle();
                // The whole list travels as one Serializable extra, so every ReminderItem in it
                // must be serializable.
                bundle.putSerializable(
                    "kMissedReminderListKey",
                    missedReminders);
                missedAlarmServiceIntent.putExtras(bundle);
                // From Android O, a background receiver must start the service as a foreground
                // service. That service then has to call startForeground promptly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ServiceLauncher.startForegroundService(this.context, missedAlarmServiceIntent);
                } else {
                    this.context.startService(missedAlarmServiceIntent);
                }
                break;
        }
    }
}
