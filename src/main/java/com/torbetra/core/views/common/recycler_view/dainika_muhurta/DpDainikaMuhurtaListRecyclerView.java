/*
 * Finds a muhurta row's views once per holder and keeps them in final fields for every later bind.
 * DpDainikaBalamaListRecyclerView extends this class, so these lookups also run on the balama row
 * layout before that class looks up its own two views.
 */
package com.torbetra.core.views.common.recycler_view.dainika_muhurta;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbetra.core.R;
import com.torbetra.core.views.common.recycler_view.DpRecyclerView;

/**
 * Row of a daily muhurta list (recyclable_dainika_muhurta_item): the label cell (icon, name,
 * reminder bell) and the time window cell with the running hourglass and the alert icon.
 */
public class DpDainikaMuhurtaListRecyclerView extends DpRecyclerView {
    public final View mRecyclerViewContainer;
    public final View mItemLabelLayout;
    /**
     * Declared as RelativeLayout, so the lookup throws ClassCastException if the view under this
     * id is of another class.
     */
    public final RelativeLayout mItemLabelWrapperLayout;
    public final TextView mLabelTextView;
    public final ImageView mLabelIconImgView;
    public final ImageView mReminderImgView;
    public final View mItemTimeWindowLayout;
    public final TextView mTimeWindowTextView;
    public final ImageView mSandboxImgView;
    public final ImageView mAlertIconImgView;

    public DpDainikaMuhurtaListRecyclerView(@NonNull View itemView) {
        super(itemView);
        // findViewById searches the whole subtree of itemView. Any id the inflated layout lacks
        // leaves that field null rather than throwing, and this includes the balama layout that
        // passes through this constructor.
        mRecyclerViewContainer = itemView.findViewById(R.id.layout_muhurta_item_container);
        mItemLabelLayout = itemView.findViewById(R.id.layout_muhurta_item_label);
        mItemLabelWrapperLayout = itemView.findViewById(R.id.layout_muhurta_item_label_wrapper);
        mLabelTextView = itemView.findViewById(R.id.textview_muhurta_item_label);
        mLabelIconImgView = itemView.findViewById(R.id.imageview_muhurta_item_icon);
        mReminderImgView = itemView.findViewById(R.id.imageview_muhurta_item_reminder);
        mItemTimeWindowLayout = itemView.findViewById(R.id.layout_muhurta_item_time_window);
        mTimeWindowTextView = itemView.findViewById(R.id.textview_muhurta_item_time_window);
        mSandboxImgView = itemView.findViewById(R.id.imageview_muhurta_item_sandbox);
        mAlertIconImgView = itemView.findViewById(R.id.imageview_muhurta_item_alert);
    }
}
