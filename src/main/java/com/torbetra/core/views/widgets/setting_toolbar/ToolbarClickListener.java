package com.torbetra.core.views.widgets.setting_toolbar;

import android.view.View;

/**
 * Click on one of the common toolbar items: kind 0 goes to today, 1 opens the city search and any
 * other value opens the date picker.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final DpToolbar toolbar;
    public final int kind;

    public ToolbarClickListener(DpToolbar toolbar, int kind) {
        this.toolbar = toolbar;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DpToolbar.forwardGoTodayClick(toolbar, view);
                return;
            case 1:
                DpToolbar.forwardCitySearchClick(toolbar, view);
                return;
            default:
                DpToolbar.forwardDateChangeClick(toolbar, view);
        }
    }
}
