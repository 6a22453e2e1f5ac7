/*
 * Holds the views of one sub-activity row of a pancha pakshi card. It extends the same
 * DpRecyclerView base as the other rows, but it is added by hand to
 * DpPanchaPakshiListRecyclerView.mSubActivityHolderLayout instead of being recycled by the list.
 * Its fields are filled from a sub-activity DpPanchaPakshiListItem: the window, duration, pakshi,
 * activity, effect, relationship and star rating.
 */
package com.torbetra.core.views.common.recycler_view.pancha_pakshi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbetra.core.R;
import com.torbetra.core.views.common.recycler_view.DpRecyclerView;

/**
 * Row of one pancha pakshi sub activity (recyclable_pancha_pakshi_sub_activity_item), added by hand
 * to the main card's sub activity holder.
 */
public class DpPanchaPakshiSubListRecyclerView extends DpRecyclerView {
    /**
     * Unlike the other fields, this one is set straight to itemView rather than looked up. A
     * listener or visibility set on it acts on the whole sub row.
     */
    public final View mSubActivitySingleItemLayout;
    public final TextView mTimeWindowTextView;
    public final TextView mTimeDurationTextView;
    public final ImageView mPakshiImageView;
    public final TextView mPakshiActivityTextView;
    public final TextView mPakshiEffectTextView;
    public final TextView mPakshiRelationshipTextView;
    public final TextView mPakshiRatingTextView;
    public final ImageView mSandboxImgView;
    /**
     * A divider under each row. A binder can hide it on the last sub row so that the list does not
     * end on a line.
     */
    public final View mViewBottomDivider;

    public DpPanchaPakshiSubListRecyclerView(@NonNull View itemView) {
        super(itemView);
        mSubActivitySingleItemLayout = itemView;
        mTimeWindowTextView = itemView.findViewById(R.id.textview_pakshi_sub_time_window);
        mTimeDurationTextView = itemView.findViewById(R.id.textview_pakshi_sub_time_duration);
        mPakshiImageView = itemView.findViewById(R.id.imageview_pakshi_sub_pakshi);
        mPakshiActivityTextView = itemView.findViewById(R.id.textview_pakshi_sub_activity);
        mPakshiEffectTextView = itemView.findViewById(R.id.textview_pakshi_sub_effect);
        mPakshiRelationshipTextView = itemView.findViewById(R.id.textview_pakshi_sub_relationship);
        mPakshiRatingTextView = itemView.findViewById(R.id.textview_pakshi_sub_rating);
        mSandboxImgView = itemView.findViewById(R.id.imageview_pakshi_sub_sandbox);
        mViewBottomDivider = itemView.findViewById(R.id.view_pakshi_sub_bottom_divider);
    }
}
