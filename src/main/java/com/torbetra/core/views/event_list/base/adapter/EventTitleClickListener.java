/*
 * Captures the date, day index, source text, title, extra text and dialog for one event when its
 * dialog is built. On click it forwards them with the clicked view to the adapter's static
 * add-to-calendar handler.
 */
package com.torbetra.core.views.event_list.base.adapter;

import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.view.View;

public final class EventTitleClickListener implements View.OnClickListener {
    public final DpEventListRecyclerViewsAdapter adapter;
    public final Dialog dialog;
    public final String dateText;
    public final String dayIndex;
    public final String extraText;
    public final String sourceText;
    public final SpannableStringBuilder titleBuilder;

    /**
     * Arguments come in the same order the handler receives them, which differs from the field
     * declaration order.
     */
    public EventTitleClickListener(DpEventListRecyclerViewsAdapter adapter, String dateText, String dayIndex, String sourceText,
                            SpannableStringBuilder titleBuilder, String extraText, Dialog dialog) {
        this.adapter = adapter;
        this.dateText = dateText;
        this.dayIndex = dayIndex;
        this.sourceText = sourceText;
        this.titleBuilder = titleBuilder;
        this.extraText = extraText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DpEventListRecyclerViewsAdapter.onAddToCalendarClick(adapter, dateText, dayIndex, sourceText, titleBuilder, extraText, dialog, view);
    }
}
