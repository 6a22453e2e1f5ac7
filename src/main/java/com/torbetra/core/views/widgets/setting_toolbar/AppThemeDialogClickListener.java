/*
 * Carries a choice dialog's state into its OK click: the toolbar, dialog, radio group, initially
 * checked button, activity and a kind are fixed in the constructor. onClick hands all of them plus
 * the tapped view to one of two static DpToolbar forwards, chosen by kind.
 */
package com.torbetra.core.views.widgets.setting_toolbar;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;

import com.torbetra.core.views.activity.base.DpActivity;

/**
 * OK of the toolbar's choice dialogs: kind 0 applies the theme, any other value the time format.
 */
public final class AppThemeDialogClickListener implements View.OnClickListener {
    public final DpToolbar toolbar;
    public final Dialog dialog;
    public final RadioGroup radioGroup;
    /**
     * The radio button id checked when the dialog opened, passed unchanged to the forward.
     */
    public final int initialSelectedRadioButton;
    public final DpActivity activity;
    public final int kind;

    public AppThemeDialogClickListener(DpToolbar toolbar, Dialog dialog, RadioGroup radioGroup,
                                       int initialSelectedRadioButton, DpActivity activity,
                                       int kind) {
        this.toolbar = toolbar;
        this.dialog = dialog;
        this.radioGroup = radioGroup;
        this.initialSelectedRadioButton = initialSelectedRadioButton;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DpToolbar.forwardAppThemeApply(toolbar, dialog, radioGroup,
                        initialSelectedRadioButton, activity, view);
                // The return keeps kind 0 from also running the default branch.
                return;
            default:
                DpToolbar.forwardTimeFormatApply(toolbar, dialog, radioGroup,
                        initialSelectedRadioButton, activity, view);
        }
    }
}
