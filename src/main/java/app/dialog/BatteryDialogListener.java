/*
 * Handles button clicks for two kinds of dialog, chosen by kind. For kind 0 it treats owner as
 * DpSettings and arg as a Context, and both buttons clear the battery-optimization dialog flag.
 * The positive button also opens the system battery-optimization settings screen. Every other kind
 * forwards the dialog and the button to DpLanvomexToolbar.onSchoolDialogConfirmed.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.torbetra.core.views.settings.DpSettings;
import com.torbetra.core.views.widgets.setting_toolbar.DpLanvomexToolbar;

import errors.ErrorReporter;

public final class BatteryDialogListener implements DialogInterface.OnClickListener {

    // 0: battery optimization prompt; any other value forwards to the toolbar
    public final int kind;
    public final Object owner;
    public final Object arg;

    public BatteryDialogListener(final Object owner,
                                 final int kind,
                                 final Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                DpSettings settings = (DpSettings) owner;
                Context context = (Context) arg;
                // Only the negative and positive buttons are handled; a neutral click leaves the
                // flag and the dialog unchanged.
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        settings.setBatteryOptimizationDialogFlag(false);
                        dialogInterface.dismiss();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        // Below API 23 (M) the positive button does nothing at all: the flag stays
                        // set and the dialog is not dismissed here.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            settings.setBatteryOptimizationDialogFlag(false);
                            try {
                                Intent intent = new Intent();
                                final String packageName = context.getPackageName();
                                intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                                // From API 26 (O) the package name goes in EXTRA_APP_PACKAGE;
                                // older versions get it as a data URI made of "package:" followed
                                // by the package name.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                                } else {
                                    intent.setData(Uri.parse("package:" + packageName));
                                }
                                context.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                ErrorReporter.report();
                            }
                            dialogInterface.dismiss();
                            break;
                        }
                        break;
                }
                break;
            default:
                // For any other kind, owner must be a DpLanvomexToolbar and arg a String.
                DpLanvomexToolbar.onSchoolDialogConfirmed((DpLanvomexToolbar) this.owner, (String) arg,
                        dialogInterface, which);
                break;
        }
    }
}
