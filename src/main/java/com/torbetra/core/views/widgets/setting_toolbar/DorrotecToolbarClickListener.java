/*
 * Forwards a toolbar item click to a static DpDorrotecToolbar method that opens a dialog. It
 * passes the toolbar, the activity the dialog is built on, the stored TextView and the clicked
 * view.
 */
package com.torbetra.core.views.widgets.setting_toolbar;

import android.view.View;
import android.widget.TextView;

import com.torbetra.core.views.activity.base.DpActivity;

/**
 * Dispatches Dorrotec toolbar item clicks by kind: 0 opens the chart type dialog, 1 the longitude
 * format dialog, and any other value the ayanamsha dialog.
 */
public final class DorrotecToolbarClickListener implements View.OnClickListener {
    public final DpDorrotecToolbar toolbar;
    public final DpActivity activity;
    /**
     * The TextView given at construction; onClick's parameter shadows it, so the handlers receive
     * both this one and the clicked view.
     */
    public final TextView view;
    /**
     * Fixed at construction, so one instance always opens the same dialog.
     */
    public final int kind;

    public DorrotecToolbarClickListener(
            DpDorrotecToolbar toolbar, DpActivity activity, TextView view, int kind) {
        this.kind = kind;
        this.toolbar = toolbar;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DpDorrotecToolbar.openChartTypeDialog(toolbar, activity, this.view, view);
                return;
            case 1:
                DpDorrotecToolbar.openLongitudeFormatDialog(toolbar, activity, this.view, view);
                return;
            default:
                DpDorrotecToolbar.openAyanamshaDialog(toolbar, activity, this.view, view);
                return;
        }
    }
}
