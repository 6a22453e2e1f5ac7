/*
 * Forwards a check box click to DpLanvomexToolbar with the box, the selection set and this box's
 * key: kind 0 reaches onEventChoiceClicked, and any other value reaches onEventFilterToggled.
 */
package com.torbetra.core.views.widgets.setting_toolbar;

import android.view.View;
import android.widget.CheckBox;

import java.util.HashSet;
import java.util.Set;

public final class LanvomexCheckBoxClickListener implements View.OnClickListener {

    public final CheckBox checkBox;
    /**
     * Holds the caller's HashSet itself, not a copy, so changes made by the handlers are visible
     * to every holder of the same set.
     */
    public final Set selections;
    public final String key;
    public final int kind;

    public LanvomexCheckBoxClickListener(CheckBox checkBox, HashSet<String> selections, String key, int kind) {
        this.kind = kind;
        this.checkBox = checkBox;
        this.selections = selections;
        this.key = key;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DpLanvomexToolbar.onEventChoiceClicked(checkBox, selections, key, view);
                return;

            default:
                DpLanvomexToolbar.onEventFilterToggled(checkBox, selections, key, view);
                return;
        }
    }
}
