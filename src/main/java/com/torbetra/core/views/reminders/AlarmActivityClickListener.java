/*
 * Forwards view clicks to static handlers on DpAlarmNotificationActivity, passing along the
 * activity captured when the listener was built.
 */
package com.torbetra.core.views.reminders;

import android.view.View;

/* Routes a click to one of the alarm activity's handlers, chosen by kind. */
public final class AlarmActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final DpAlarmNotificationActivity activity;

    public AlarmActivityClickListener(DpAlarmNotificationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DpAlarmNotificationActivity.onDismissClicked(this.activity, view);
                return;
            // Any kind other than 0, including negative values, reaches the snooze handler, so a
            // new handler needs its own case placed before this default.
            default:
                DpAlarmNotificationActivity.onSnoozeClicked(this.activity, view);
                return;
        }
    }
}
