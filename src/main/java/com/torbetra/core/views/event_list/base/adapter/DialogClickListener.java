/*
 * One listener class serves three dialogs. It stores a host, a payload, an index, an extra object
 * and a dialog, and on click casts them to the types the chosen static handler expects. Variant 0
 * targets the event list adapter's reminder handler, 1 the pancha pakshi toolbar's option handler,
 * and any other value the lanvomex toolbar's calendar type handler. The fields are typed Object
 * because each variant keeps different types in them, so the casts succeed only when the
 * constructor pairs each variant with matching objects.
 */
package com.torbetra.core.views.event_list.base.adapter;

import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RadioGroup;

import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.widgets.setting_toolbar.DpPanchaPakshiToolbar;
import com.torbetra.core.views.widgets.setting_toolbar.DpLanvomexToolbar;
import com.torbetra.core.views.widgets.setting_toolbar.DpToolbar;

public final class DialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Object extra;
    public final Object host;
    public final Object payload;
    public final int index;
    // 0: event list adapter, 1: pancha pakshi toolbar, otherwise lanvomex toolbar.
    public final int variant;

    /**
     * Always sets variant 0, so the adapter, Long and SpannableStringBuilder stored here are
     * exactly what the case 0 casts expect.
     */
    public DialogClickListener(DpEventListRecyclerViewsAdapter adapter, Long payload, int index, SpannableStringBuilder builder, Dialog dialog) {
        this.variant = 0;
        this.host = adapter;
        this.payload = payload;
        this.index = index;
        this.extra = builder;
        this.dialog = dialog;
    }

    /**
     * The variant must match the host's type. With 1, host must be a DpPanchaPakshiToolbar. Any
     * value other than 0 or 1 needs a DpLanvomexToolbar and a DpLanvomexActivity; otherwise the
     * casts in onClick throw ClassCastException.
     */
    public DialogClickListener(DpToolbar toolbar, Dialog dialog, RadioGroup payload, int index, DpActivity extra, int variant) {
        this.variant = variant;
        this.host = toolbar;
        this.dialog = dialog;
        this.payload = payload;
        this.index = index;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                DpEventListRecyclerViewsAdapter.onReminderToggleClick((DpEventListRecyclerViewsAdapter) host, (Long) payload, index, (SpannableStringBuilder) extra, dialog, view);
                break;
            case 1:
                DpPanchaPakshiToolbar.onOptionSelectionConfirmed((DpPanchaPakshiToolbar) host, dialog, (RadioGroup) payload, index, (DpActivity) extra, view);
                break;
            default:
                DpLanvomexToolbar.onCalendarTypeConfirmed((DpLanvomexToolbar) host, dialog, (RadioGroup) payload, index, (DpLanvomexActivity) extra, view);
                break;
        }
    }
}
