package com.torbetra.core.reminders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torbetra.core.views.reminders.DpAlarmNotificationActivity;

import app.db.DatabaseHelper;
import app.storage.SavedState;

/**
 * Receives the alarm of a reminder slot (action kStartForegroundServiceKey, extra
 * kReminderNotificationKey = slot id, as ReminderAlarmScheduler sets it) and opens the alarm
 * screen with that slot. A slot that no longer exists is dropped.
 */
public class DpReminderBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"com.torbetra.intent.action.kStartForegroundServiceKey".equals(intent.getAction())) {
            return;
        }
        long slotId = intent.getLongExtra("kReminderNotificationKey", -1L);
        if (null == DatabaseHelper.reminderSlotInstance) {
            DatabaseHelper.reminderSlotInstance = new DatabaseHelper(context, 3);
        }
        for (SavedState slot : DatabaseHelper.reminderSlotInstance.getReminderSlots()) {
            if (slot.savedAt == slotId) {
                Intent alarm = new Intent(context, DpAlarmNotificationActivity.class);
                alarm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle extras = new Bundle();
                extras.putSerializable("kSerializedReminderSlotKey", slot);
                alarm.putExtras(extras);
                context.startActivity(alarm);
                return;
            }
        }
    }
}
