package com.torbetra.core.reminders;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.torbetra.core.R;

import alarms.AlarmScheduler;

import app.reminder.scheduler.ReminderAlarmScheduler;
import app.storage.SavedState;

/**
 * Foreground service started by DpReminderBroadcastReceiver when a reminder slot is due. It takes
 * the slot out of the slot table (a snooze stores it again), refreshes the widgets the slot names,
 * and posts a full-screen notification that opens DpAlarmNotificationActivity with the slot.
 * DpAlarmNotificationActivity stops it with the action kStopForegroundServiceKey.
 */
public class DpAlarmNotificationBuilder extends Service {

    public static final String kStopForegroundServiceAction =
            "com.torbetra.intent.action.kStopForegroundServiceKey";
    public static final String kAlarmChannelId = "dp_reminder_alarms";
    public static final int kAlarmNotificationId = 501;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && kStopForegroundServiceAction.equals(intent.getAction())) {
            stopAlarmService();
            return START_NOT_STICKY;
        }

        long slotId = intent != null ? intent.getLongExtra("kReminderNotificationKey", -1L) : -1L;
        ReminderAlarmScheduler scheduler = new ReminderAlarmScheduler(this);
        SavedState reminderSlot = null;
        for (SavedState slot : scheduler.reminderDatabase.getReminderSlots()) {
            if (slot.id == slotId) {
                reminderSlot = slot;
            }
        }
        int reminderCount = 0;
        if (reminderSlot != null) {
            scheduler.reminderDatabase.deleteReminderSlot(slotId);
            // Widget refresh entries hold the refresh type less one.
            for (short widgetCode : reminderSlot.widgetRefreshList) {
                AlarmScheduler.schedule(this, widgetCode + 1);
            }
            reminderCount = reminderSlot.eventReminderList.size() + reminderSlot.muhurtaReminderList.size()
                    + reminderSlot.lorsanixReminderList.size() + reminderSlot.noteReminderList.size()
                    + reminderSlot.weekdayReminderList.size() + (reminderSlot.notificationFlag ? 1 : 0);
        }

        if (reminderCount == 0) {
            // A foreground start must still reach startForeground before the service stops.
            startForeground(kAlarmNotificationId, buildNotification(this, null, slotId));
            stopAlarmService();
            return START_NOT_STICKY;
        }
        startForeground(kAlarmNotificationId, buildNotification(this, reminderSlot, slotId));
        return START_NOT_STICKY;
    }

    private void stopAlarmService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        } else {
            stopForeground(true);
        }
        stopSelf();
    }

    /**
     * With a slot, the notification opens the alarm screen full screen; without one it only tells
     * that there is nothing to show.
     */
    public static Notification buildNotification(Context context, SavedState reminderSlot, long slotId) {
        createAlarmChannel(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, kAlarmChannelId)
                .setSmallIcon(R.mipmap.icon_reminder_notification)
                .setContentTitle(context.getString(R.string.reminder_alarm_notification_title))
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        if (reminderSlot == null) {
            return builder.setContentText(context.getString(R.string.reminder_alarm_notification_empty))
                    .build();
        }
        // Named, not imported, so the alarm service does not pull the screens into its build.
        Intent alarmIntent = new Intent().setClassName(context,
                "com.torbetra.core.views.reminders.DpAlarmNotificationActivity");
        alarmIntent.putExtra("kSerializedReminderSlotKey", reminderSlot);
        alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent alarmScreen = PendingIntent.getActivity(context, (int) slotId, alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return builder.setContentText(context.getString(R.string.reminder_alarm_notification_text,
                        reminderSlot.reminderDateTime))
                .setContentIntent(alarmScreen)
                .setFullScreenIntent(alarmScreen, true)
                .setAutoCancel(true)
                .build();
    }

    public static void createAlarmChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager.getNotificationChannel(kAlarmChannelId) == null) {
                NotificationChannel channel = new NotificationChannel(kAlarmChannelId,
                        context.getString(R.string.reminder_alarm_channel_name),
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }
}
