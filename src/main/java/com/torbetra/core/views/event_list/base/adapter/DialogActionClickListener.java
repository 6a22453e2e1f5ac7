/*
 * Binds an adapter, a flag, a row position and the dialog hosting the button. On click it hands
 * all four plus the clicked view to the adapter's static web page handler, storing and changing
 * nothing itself.
 */
package com.torbetra.core.views.event_list.base.adapter;

import android.app.Dialog;
import android.view.View;

public final class DialogActionClickListener implements View.OnClickListener {
    public final DpEventListRecyclerViewsAdapter adapter;
    public final boolean flag;
    public final int position;
    public final Dialog dialog;

    public DialogActionClickListener(DpEventListRecyclerViewsAdapter adapter, boolean flag, int position, Dialog dialog) {
        this.adapter = adapter;
        this.flag = flag;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int pos = position;
        Dialog dialog = this.dialog;
        DpEventListRecyclerViewsAdapter.onOpenWebPageClick(adapter, flag, pos, dialog, view);
    }
}
