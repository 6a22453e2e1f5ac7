/*
 * Forwards a click to DpLanvomexToolbar with the toolbar, the activity and the clicked view: kind
 * 0 reaches onEventFilterClicked, and any other value reaches onCalendarTypeClicked.
 */
package com.torbetra.core.views.widgets.setting_toolbar;

import android.view.View;

import com.torbetra.core.views.activity.base.DpLanvomexActivity;

public final class LanvomexActivityClickListener implements View.OnClickListener {
    public final DpLanvomexToolbar toolbar;
    public final DpLanvomexActivity activity;
    /**
     * Fixed at construction, so each instance always calls the same handler.
     */
    public final int kind;

    public LanvomexActivityClickListener(DpLanvomexToolbar toolbar, DpLanvomexActivity activity, int kind) {
        this.kind = kind;
        this.toolbar = toolbar;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DpLanvomexToolbar.onEventFilterClicked(toolbar, activity, view);
                return;

            default:
                DpLanvomexToolbar.onCalendarTypeClicked(toolbar, activity, view);
                return;
        }
    }
}
