/*
 * Routes a click in a toolbar dialog to one fixed static handler, chosen by the action code given
 * at construction. The dialog and the clicked view are passed to that handler. Codes 0 to 8 each
 * map to one handler, and any other code goes to the time format dismiss.
 */
package com.torbetra.core.views.dainika_muhurta.utils;

import android.app.Dialog;
import android.view.View;

import com.torbetra.core.views.widgets.setting_toolbar.DpDorrotecToolbar;
import com.torbetra.core.views.widgets.setting_toolbar.DpPanchaPakshiToolbar;
import com.torbetra.core.views.widgets.setting_toolbar.DpLanvomexToolbar;
import com.torbetra.core.views.widgets.setting_toolbar.DpToolbar;

public final class ToolbarClickListener implements View.OnClickListener {

    /**
     * Both fields are public and set only in the constructor, so one listener keeps a single
     * action for its whole life.
     */
    public final int actionCode;
    public final Dialog dialog;

    public ToolbarClickListener(Dialog dialog, int actionCode) {
        this.actionCode = actionCode;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View v) {
        // For example, actionCode 2 goes to the longitude format dialog. A negative or unknown
        // code, such as 9, reaches the default branch.
        switch (actionCode) {
            case 0:
                DpDainikaMuhurtaUtils.dismissAlertIconInfoDialog(dialog, v);
                break;
            case 1:
                DpDorrotecToolbar.dismissChartTypeDialog(dialog, v);
                break;
            case 2:
                DpDorrotecToolbar.dismissLongitudeFormatDialog(dialog, v);
                break;

            case 3:
                DpDorrotecToolbar.dismissAyanamshaDialog(dialog, v);
                break;
            case 4:
                DpPanchaPakshiToolbar.onDialogClick(dialog, v);
                break;
            case 5:
                DpLanvomexToolbar.onCalendarTypeCancelled(dialog, v);
                break;
            case 6:
                DpLanvomexToolbar.onEventFilterCancelled(dialog, v);
                break;
            case 7:
                DpLanvomexToolbar.onIcsDialogCancelled(dialog, v);
                break;
            case 8:
                DpToolbar.forwardAppThemeDismiss(dialog, v);
                break;
            default:
                DpToolbar.forwardTimeFormatDismiss(dialog, v);
        }
    }
}
