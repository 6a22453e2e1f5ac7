/*
 * Forwards a click to DpDorrotecToolbar with the toolbar, the stored TextView and the clicked
 * view: kind 0 reaches onModernPlanetsClick, and any other value reaches onStringTypeClick.
 */
package com.torbetra.core.views.widgets.setting_toolbar;

import android.view.View;
import android.widget.TextView;

public final class DorrotecTextClickListener implements View.OnClickListener {
    public final DpDorrotecToolbar toolbar;
    public final TextView view;
    public final int kind;

    public DorrotecTextClickListener(DpDorrotecToolbar toolbar, TextView view, int kind) {
        this.kind = kind;
        this.toolbar = toolbar;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The parameter shadows the field, so this.view is the stored TextView and view is
                // the clicked one.
                DpDorrotecToolbar.onModernPlanetsClick(toolbar, this.view, view);
                return;
            default:
                DpDorrotecToolbar.onStringTypeClick(toolbar, this.view, view);
                return;
        }
    }
}
