package com.torbetra.core.views.widgets.setting_toolbar;

import android.view.View;

/**
 * The same string goes to either handler. Kind 0 means grid format type, and anything else means
 * Lanvomex arithmetic.
 */
public final class LanvomexStringClickListener implements View.OnClickListener {
    public final DpLanvomexToolbar toolbar;
    public final String text;
    public final int kind;

    public LanvomexStringClickListener(DpLanvomexToolbar toolbar, String text, int kind) {
        this.kind = kind;
        this.toolbar = toolbar;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DpLanvomexToolbar.onGridFormatTypeClicked(toolbar, this.text, view);
                return;
            default:
                DpLanvomexToolbar.onLanvomexArithmeticClicked(toolbar, this.text, view);
                return;
        }
    }
}
