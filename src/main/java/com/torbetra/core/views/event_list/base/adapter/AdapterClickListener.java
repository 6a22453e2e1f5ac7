/*
 * Captures an adapter, a row position and a flag when a row is bound. On click it forwards them
 * with the clicked view to one of two static adapter handlers: variant 0 goes to the card handler
 * and every other value to the row handler.
 */
package com.torbetra.core.views.event_list.base.adapter;

import android.view.View;

public final class AdapterClickListener implements View.OnClickListener {
    public final DpEventListRecyclerViewsAdapter adapter;
    public final int position;
    public final boolean flag;
    // Selects which adapter handler receives the click.
    public final int variant;

    public AdapterClickListener(DpEventListRecyclerViewsAdapter adapter, int position, boolean flag, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.position = position;
        this.flag = flag;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                DpEventListRecyclerViewsAdapter.onEventCardClick(adapter, position, flag, view);
                break;
            default:
                DpEventListRecyclerViewsAdapter.onEventRowClick(adapter, position, flag, view);
                break;
        }
    }
}
