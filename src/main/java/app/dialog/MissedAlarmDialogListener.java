/*
 * Handles the missed-alarm dialog. The negative button just dismisses it. The positive button
 * clears the battery-optimization dialog flag in DpSettings, opens
 * DpMissedAlarmNotificationActivity with the missed reminder list, then dismisses the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.torbetra.core.views.reminders.DpMissedAlarmNotificationActivity;
import com.torbetra.core.views.settings.DpSettings;

import java.util.ArrayList;

public final class MissedAlarmDialogListener implements DialogInterface.OnClickListener {

    public final DpSettings settings;
    public final Activity activity;
    /**
     * Passed as a Serializable extra, so every element must be serializable for the intent to be
     * delivered.
     */
    public final ArrayList missedReminders;
    public final Context context;

    public MissedAlarmDialogListener(DpSettings settings,
                                     Activity activity,
                                     ArrayList missedAlarmList,
                                     Context ctx) {
        this.settings = settings;
        this.activity = activity;
        missedReminders = missedAlarmList;
        context = ctx;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                dialogInterface.dismiss();
                break;
            case DialogInterface.BUTTON_POSITIVE: // Open missed reminders screen and dismiss the dialog
                settings.setBatteryOptimizationDialogFlag(false);
                // The activity only supplies the package for the explicit component; the intent is
                // started through the separate context field.
                Intent displayMissedAlarmIntent = new Intent(activity,
                        DpMissedAlarmNotificationActivity.class);
                displayMissedAlarmIntent.setAction(Intent.ACTION_VIEW);
                // The receiving activity must read the list under this exact key.
                displayMissedAlarmIntent.putExtra("kMissedReminderListKey", missedReminders);
                context.startActivity(displayMissedAlarmIntent);
                dialogInterface.dismiss();
                break;
        }
    }
}
