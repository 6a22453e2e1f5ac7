/*
 * Holds the views of one event_list_item row, looked up once when the row is inflated and reused
 * each time the RecyclerView rebinds it. DpEventListRecyclerViewsAdapter inflates this row for
 * every view type, including placeholders and headers, and toggles the card, header and
 * colour-hint visibility on each bind.
 */
package com.torbetra.core.views.common.recycler_view.event_list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbetra.core.R;
import com.torbetra.core.views.common.recycler_view.DpRecyclerView;

/**
 * Row of an event list (event_list_item): group header, day colour hint, date, image, title and
 * the regional date or time line.
 */
public class DpEventListRecyclerView extends DpRecyclerView {
    /**
     * On placeholder rows, the adapter sets this to INVISIBLE so the row keeps its height but
     * shows nothing.
     */
    public final View mCardView;
    public final LinearLayout mGroupEventHeaderLayout;
    public final TextView mGroupHeaderView;
    public final View mEventColorHintView;
    public final TextView mEventDateView;
    public final ImageView mEventImgView;
    public final TextView mEventTitleView;
    public final TextView mEventRegionalDtView;

    public DpEventListRecyclerView(@NonNull View itemView) {
        super(itemView);
        mCardView = itemView.findViewById(R.id.cardview_list_item);
        mGroupEventHeaderLayout = itemView.findViewById(R.id.layout_event_group_header);
        mGroupHeaderView = itemView.findViewById(R.id.textview_event_group_header);
        // Hidden on every bind, so only a setFestivalDayColorHint override can make it visible
        // again.
        mEventColorHintView = itemView.findViewById(R.id.view_event_color_hint);
        mEventDateView = itemView.findViewById(R.id.textview_event_list_date);
        mEventImgView = itemView.findViewById(R.id.imageview_event_list_icon);
        mEventTitleView = itemView.findViewById(R.id.textview_event_list_title);
        mEventRegionalDtView = itemView.findViewById(R.id.textview_event_list_regional_date);
    }
}
