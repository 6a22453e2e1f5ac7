/*
 * Routes an OK click to one of three static DpDorrotecToolbar handlers chosen by kind. It hands
 * over all the state captured at construction plus the clicked view, and holds no logic of its
 * own. The dialog, group and opening selection are fixed when the listener is built.
 */
package com.torbetra.core.views.widgets.setting_toolbar;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * OK handler for the Dorrotec dialogs. It carries the dialog, its radio group and the id selected
 * when it opened, so the handler can compare.
 */
public final class DorrotecDialogClickListener implements View.OnClickListener {
    public final DpDorrotecToolbar toolbar;
    public final Dialog dialog;
    public final RadioGroup group;
    public final int selectedId;
    public final TextView view;
    /**
     * Selects the handler: 0 chart type, 1 longitude format, any other value ayanamsha.
     */
    public final int kind;

    public DorrotecDialogClickListener(
            DpDorrotecToolbar toolbar,
            Dialog dialog,
            RadioGroup group,
            int selectedId,
            TextView view,
            int kind) {
        this.kind = kind;
        this.toolbar = toolbar;
        this.dialog = dialog;
        this.group = group;
        this.selectedId = selectedId;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DpDorrotecToolbar.handleChartTypeOk(
                        toolbar, dialog, group, selectedId, this.view, view);
                return;

            case 1:
                DpDorrotecToolbar.handleLongitudeFormatOk(
                        toolbar, dialog, group, selectedId, this.view, view);
                return;

            default:
                DpDorrotecToolbar.handleAyanamshaOk(
                        toolbar, dialog, group, selectedId, this.view, view);
                return;
        }
    }
}
