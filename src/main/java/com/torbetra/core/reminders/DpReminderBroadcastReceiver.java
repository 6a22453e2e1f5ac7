package com.torbetra.core.reminders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/**
 * Receives the alarm of a reminder slot (action kStartForegroundServiceKey, extra
 * kReminderNotificationKey = slot id, as ReminderAlarmScheduler sets it) and hands the slot to the
 * foreground service DpAlarmNotificationBuilder, which posts the full-screen alarm notification
 * that opens the alarm screen.
 */
public class DpReminderBroadcastReceiver extends BroadcastReceiver {

    public static final String kStartForegroundServiceAction =
            "com.torbetra.intent.action.kStartForegroundServiceKey";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !kStartForegroundServiceAction.equals(intent.getAction())) {
            return;
        }
        Intent serviceIntent = new Intent(context, DpAlarmNotificationBuilder.class);
        serviceIntent.setAction(kStartForegroundServiceAction);
        serviceIntent.putExtra("kReminderNotificationKey",
                intent.getLongExtra("kReminderNotificationKey", -1L));
        ContextCompat.startForegroundService(context, serviceIntent);
    }
}
