/*
 * Runs once per start and then stops itself. It asks ReminderNotifier for the upcoming events and,
 * only if there are any, posts one notification listing their titles on the alarm channel of
 * DpAlarmNotificationBuilder. scheduleReminder is called whether or not anything was posted.
 */
package com.torbetra.core.reminders.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.torbetra.core.R;
import com.torbetra.core.reminders.DpAlarmNotificationBuilder;

import java.util.ArrayList;

import app.reminder.notify.ReminderNotifier;
import app.storage.LocationRecord;

/**
 * The daily "upcoming events" notification: posts tomorrow's events (ReminderNotifier) as one
 * notification that opens the main screen, then books the next day's slot.
 */
public class DpAppNotificationService extends Service {

    /**
     * This constant is both the notification id and the PendingIntent request code, so a later
     * post replaces the earlier notification instead of adding a second one.
     */
    public static final int kAppNotificationId = 108;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int onStartCommand(Intent intent, int flags, int startId) {
        ReminderNotifier notifier = new ReminderNotifier(this);
        ArrayList<LocationRecord> upcomingEvents = notifier.getUpcomingEvents();
        if (!upcomingEvents.isEmpty()) {
            ArrayList<String> titles = new ArrayList<>();
            // The titles keep the order that getUpcomingEvents returns. For example, two events
            // titled A and B give the content text "A, B".
            for (LocationRecord event : upcomingEvents) {
                titles.add(event.title);
            }
            // Named, not imported, so the service does not pull the main screen into its build.
            Intent mainIntent = new Intent().setClassName(this,
                    "com.torbetra.core.views.activity.base.DpLanvomexActivity");
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The fixed request code combined with FLAG_UPDATE_CURRENT reuses a single
            // PendingIntent from one run to the next. FLAG_IMMUTABLE states the mutability that
            // newer platform versions require.
            PendingIntent mainScreen = PendingIntent.getActivity(this, kAppNotificationId, mainIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // On Android O and later, the channel must exist before notify is called.
            // createAlarmChannel creates it only when it is missing, so calling it on every run is
            // cheap.
            DpAlarmNotificationBuilder.createAlarmChannel(this);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(kAppNotificationId,
                    new NotificationCompat.Builder(this, DpAlarmNotificationBuilder.kAlarmChannelId)
                            .setSmallIcon(R.mipmap.icon_reminder_notification)
                            .setContentTitle(getString(R.string.upcoming_events_notification_title))
                            .setContentText(TextUtils.join(", ", titles))
                            .setContentIntent(mainScreen)
                            .setAutoCancel(true)
                            .build());
        }
        notifier.scheduleReminder();
        stopSelf();
        // If the process is killed, the service is not restarted.
        return START_NOT_STICKY;
    }
}
