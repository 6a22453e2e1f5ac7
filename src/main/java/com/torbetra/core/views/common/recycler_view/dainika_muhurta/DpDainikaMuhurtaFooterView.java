/*
 * Caches the footer row's views once, at construction, so each bind of the recycled row reuses
 * them.
 */
package com.torbetra.core.views.common.recycler_view.dainika_muhurta;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbetra.core.R;
import com.torbetra.core.views.common.recycler_view.DpRecyclerView;

/**
 * Footer of a daily muhurta list (muhurta_listview_footer): the DST note and the day-change note.
 */
public class DpDainikaMuhurtaFooterView extends DpRecyclerView {
    public final ViewGroup mFooterLayout;
    public final TextView mDSTTextView;
    public final TextView mDayChangeTextView;

    public DpDainikaMuhurtaFooterView(@NonNull View itemView) {
        super(itemView);
        // The cast throws ClassCastException unless the inflated root is a ViewGroup.
        mFooterLayout = (ViewGroup) itemView;
        // Either text view is null if the layout lacks its id.
        mDSTTextView = itemView.findViewById(R.id.textview_footer_dst_note);
        mDayChangeTextView = itemView.findViewById(R.id.textview_footer_day_change_note);
    }
}
