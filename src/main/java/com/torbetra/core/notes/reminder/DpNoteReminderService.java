package com.torbetra.core.notes.reminder;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.torbetra.core.reminders.DpAlarmNotificationBuilder;
import com.torbetra.core.reminders.DpReminderBroadcastReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.reminder.scheduler.ReminderAlarmScheduler;
import app.storage.SavedState;

/**
 * Target of the per-note alarms of older versions (extra "kListItemLocalIdKey" = note id),
 * which DataMigrator/AppUtils cancel and replace by reminder slots. An old alarm that still fires
 * is shown like a slot: the note goes into a slot due now and DpAlarmNotificationBuilder posts
 * the alarm notification for it.
 */
public class DpNoteReminderService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        long itemId = (intent != null) ? intent.getLongExtra("kListItemLocalIdKey", -1L) : -1L;
        if (itemId > 0) {
            SavedState slot = new SavedState();
            slot.noteReminderList.add(itemId);
            slot.reminderDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            long slotId = new ReminderAlarmScheduler(this).reminderDatabase.insertNewReminderSlot(slot);
            Intent alarm = new Intent(this, DpAlarmNotificationBuilder.class);
            alarm.setAction(DpReminderBroadcastReceiver.kStartForegroundServiceAction);
            alarm.putExtra("kReminderNotificationKey", slotId);
            ContextCompat.startForegroundService(this, alarm);
        }
        stopSelf();
        return START_NOT_STICKY;
    }
}
