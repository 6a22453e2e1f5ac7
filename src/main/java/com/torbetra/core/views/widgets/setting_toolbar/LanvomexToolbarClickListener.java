package com.torbetra.core.views.widgets.setting_toolbar;

import android.view.View;

public final class LanvomexToolbarClickListener implements View.OnClickListener {
    public final DpLanvomexToolbar toolbar;
    public final int kind;

    public LanvomexToolbarClickListener(DpLanvomexToolbar toolbar, int kind) {
        this.kind = kind;
        this.toolbar = toolbar;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 handles the Lanvomex school item; any other value goes to the calendar PDF
        // handler.
        switch (kind) {
            case 0:
                DpLanvomexToolbar.onLanvomexSchoolClicked(toolbar, view);
                return;
            default:
                DpLanvomexToolbar.onMineRenClicked(toolbar, view);
                return;
        }
    }
}
