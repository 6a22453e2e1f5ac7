package com.torbetra.core.reminders;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.torbetra.core.R;

import java.util.ArrayList;

import app.storage.LocationRecord;
import app.support.CompatUtils2;

/**
 * Foreground service started by DpReminderResetOnRebootOrUpdate with the reminders whose time
 * passed while the device was off ("kMissedReminderListKey"). It posts one notification that opens
 * DpMissedAlarmNotificationActivity with that list, leaves it in the shade and stops.
 */
public class DpMissedAlarmNotificationBuilder extends Service {

    public static final int kMissedAlarmNotificationId = 502;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int onStartCommand(Intent intent, int flags, int startId) {
        ArrayList<LocationRecord> missedReminders = null;
        if (intent != null && intent.getExtras() != null) {
            missedReminders = CompatUtils2.getSerializable(intent.getExtras(),
                    "kMissedReminderListKey", ArrayList.class);
        }
        if (missedReminders == null) {
            missedReminders = new ArrayList<>();
        }

        // Named, not imported, so the service does not pull the screens into its build.
        Intent listIntent = new Intent().setClassName(this,
                "com.torbetra.core.views.reminders.DpMissedAlarmNotificationActivity");
        listIntent.putExtra("kMissedReminderListKey", missedReminders);
        listIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent listScreen = PendingIntent.getActivity(this, kMissedAlarmNotificationId,
                listIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        DpAlarmNotificationBuilder.createAlarmChannel(this);
        Notification notification = new NotificationCompat.Builder(this,
                DpAlarmNotificationBuilder.kAlarmChannelId)
                .setSmallIcon(R.mipmap.icon_reminder_notification)
                .setContentTitle(getString(R.string.missed_reminders_notification_title))
                .setContentText(getString(R.string.missed_reminders_notification_text,
                        missedReminders.size()))
                .setContentIntent(listScreen)
                .setAutoCancel(true)
                .build();
        startForeground(kMissedAlarmNotificationId, notification);
        // The notification stays after the service is gone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_DETACH);
        } else {
            stopForeground(false);
        }
        stopSelf();
        return START_NOT_STICKY;
    }
}
