/*
 * Forwards every checked change in the radio group to DpLanvomexToolbar.onIcsExportTypeChanged,
 * passing the toolbar, the group and the newly checked id.
 */
package com.torbetra.core.views.widgets.setting_toolbar;

import android.widget.RadioGroup;

public final class LanvomexRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final DpLanvomexToolbar toolbar;

    public LanvomexRadioCheckListener(DpLanvomexToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        DpLanvomexToolbar.onIcsExportTypeChanged(toolbar, group, checkedId);
    }
}
