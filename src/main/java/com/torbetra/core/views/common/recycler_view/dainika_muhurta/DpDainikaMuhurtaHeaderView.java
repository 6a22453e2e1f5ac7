/*
 * Looks up the header row's views once, when the holder is made. The fields are final, so a
 * recycled holder keeps the same views for whichever header it is later bound to.
 */
package com.torbetra.core.views.common.recycler_view.dainika_muhurta;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbetra.core.R;
import com.torbetra.core.views.common.recycler_view.DpRecyclerView;

/**
 * Day or night header of a daily muhurta list (recyclable_dainika_muhurta_header): the list title
 * on the left, sunrise or sunset on the right.
 */
public class DpDainikaMuhurtaHeaderView extends DpRecyclerView {
    public final View mHeaderLayoutHolder;
    public final View mHeaderLeftLayout;
    public final View mHeaderRightLayout;
    public final View mHeaderLeftRightDivider;
    public final ImageView mHeaderLeftIcon;
    public final ImageView mHeaderRightIcon;
    public final TextView mHeaderLeftTextView;
    public final TextView mHeaderRightTextView;

    public DpDainikaMuhurtaHeaderView(@NonNull View itemView) {
        super(itemView);
        // The holder field is the row root itself, so a change made through it, such as visibility
        // or background, applies to the whole header.
        mHeaderLayoutHolder = itemView;
        // Each lookup takes its type from the field it is assigned to. A view of another class
        // under that id throws ClassCastException here, and an id absent from the layout leaves
        // the field null.
        mHeaderLeftLayout = itemView.findViewById(R.id.layout_header_left);
        mHeaderRightLayout = itemView.findViewById(R.id.layout_header_right);
        mHeaderLeftRightDivider = itemView.findViewById(R.id.view_header_divider);
        mHeaderLeftIcon = itemView.findViewById(R.id.imageview_header_left);
        mHeaderRightIcon = itemView.findViewById(R.id.imageview_header_right);
        mHeaderLeftTextView = itemView.findViewById(R.id.textview_header_left);
        mHeaderRightTextView = itemView.findViewById(R.id.textview_header_right);
    }
}
