package com.torbetra.core.views.widgets.setting_toolbar;

import android.view.View;

import com.torbetra.core.views.activity.base.DpActivity;

/**
 * Click on a toolbar item that opens a dialog over the activity: kind 0 the time format choice,
 * any other value the theme choice.
 */
public final class ToolbarActivityClickListener implements View.OnClickListener {
    public final DpToolbar toolbar;
    public final DpActivity activity;
    public final int kind;

    public ToolbarActivityClickListener(DpToolbar toolbar, DpActivity activity, int kind) {
        this.toolbar = toolbar;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DpToolbar.forwardTimeFormatClick(toolbar, activity, view);
                return;
            default:
                DpToolbar.forwardAppThemeClick(toolbar, activity, view);
        }
    }
}
