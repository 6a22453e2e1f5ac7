/*
 * Holds the values a dialog button needs. On click it passes them unchanged, along with the dialog
 * and the clicked view, to the adapter's static muhurta page handler.
 */
package com.torbetra.core.views.event_list.base.adapter;

import android.app.Dialog;
import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final DpEventListRecyclerViewsAdapter adapter;
    public final Dialog dialog;
    public final Long eventCode;
    public final String text;
    public final boolean flag;

    public ConfirmClickListener(DpEventListRecyclerViewsAdapter adapter, boolean flag, Long eventCode, String text, Dialog dialog) {
        this.adapter = adapter;
        this.flag = flag;
        this.eventCode = eventCode;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DpEventListRecyclerViewsAdapter.onMuhurtaPageClick(adapter, flag, eventCode, text, dialog, view);
    }
}
