/*
 * Forwards a dialog confirm click to DpLanvomexToolbar.onEventFilterConfirmed. It hands over the
 * dialog, the enabled flag, the selection set, the id array, the activity and the clicked view,
 * all fixed at construction.
 */
package com.torbetra.core.views.widgets.setting_toolbar;

import android.app.Dialog;
import android.view.View;

import com.torbetra.core.views.activity.base.DpLanvomexActivity;

import java.util.HashSet;
import java.util.Set;

public final class LanvomexDialogClickListener implements View.OnClickListener {
    public final DpLanvomexToolbar toolbar;
    public final Dialog dialog;
    public final boolean enabled;
    /**
     * The caller's HashSet is stored by reference, so whatever the set holds at click time is what
     * the handler receives.
     */
    public final Set selections;
    /**
     * Holds the array reference as passed in; no copy is made here.
     */
    public final String[] snapshotIds;
    public final DpLanvomexActivity activity;

    public LanvomexDialogClickListener(
            DpLanvomexToolbar toolbar,
            Dialog dialog,
            boolean enabled,
            HashSet<String> selections,
            String[] snapshotIds,
            DpLanvomexActivity activity) {
        this.toolbar = toolbar;
        this.dialog = dialog;
        this.enabled = enabled;
        this.selections = selections;
        this.snapshotIds = snapshotIds;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DpLanvomexToolbar.onEventFilterConfirmed(toolbar,
                dialog,
                enabled,
                selections,
                snapshotIds,
                activity,
                view);
    }
}
