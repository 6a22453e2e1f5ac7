/*
 * Holds the views of one pancha pakshi main-activity card, found once when the card is inflated.
 * The card pairs with a DpPanchaPakshiListItem. Its mRecyclerSubActivityItems are inflated as
 * DpPanchaPakshiSubListRecyclerView rows and added to mSubActivityHolderLayout, whose visibility
 * can follow the item's getSubActivityVisibility. That item flag starts false, so the holder
 * starts GONE, and each toggleSubActivityVisibilityFlag call flips it between GONE and VISIBLE.
 */
package com.torbetra.core.views.common.recycler_view.pancha_pakshi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbetra.core.R;
import com.torbetra.core.views.common.recycler_view.DpRecyclerView;

/**
 * Card of one pancha pakshi main activity (recyclable_pancha_pakshi_item): window, duration,
 * activity with the pakshi icon, day/night, paksha, ruling and dying pakshi, the running hourglass,
 * and the holder the sub activities are added to.
 */
public class DpPanchaPakshiListRecyclerView extends DpRecyclerView {
    /**
     * The main activity card found by its own id, not the whole row; a click listener placed here
     * covers only the main card.
     */
    public final View mMainActivityHolderCardView;
    public final TextView mTimeWindowTextView;
    public final TextView mTimeDurationTextView;
    public final TextView mPakshiActivityTextView;
    public final ImageView mDinamanaRatrimanaImageView;
    public final ImageView mPakshaImageView;
    public final ImageView mRulingPakshiImageView;
    public final ImageView mDyingPakshiImageView;
    public final View mVerticalDividerView;
    public final View mHorizontalDividerView;
    /**
     * The hourglass that marks the running activity; a binder shows or hides it per card.
     */
    public final ImageView mSandboxImgView;
    public final ImageView mArrowImageView;
    /**
     * The container for the sub-activity rows. Because they are added by hand rather than
     * recycled, a binder that adds rows on each bind must first remove any rows left from an
     * earlier bind.
     */
    public final LinearLayout mSubActivityHolderLayout;

    public DpPanchaPakshiListRecyclerView(@NonNull View itemView) {
        super(itemView);
        mMainActivityHolderCardView = itemView.findViewById(R.id.layout_pakshi_main_activity);
        mTimeWindowTextView = itemView.findViewById(R.id.textview_pakshi_time_window);
        mTimeDurationTextView = itemView.findViewById(R.id.textview_pakshi_time_duration);
        mPakshiActivityTextView = itemView.findViewById(R.id.textview_pakshi_activity);
        mDinamanaRatrimanaImageView = itemView.findViewById(R.id.imageview_pakshi_dinamana_ratrimana);
        mPakshaImageView = itemView.findViewById(R.id.imageview_pakshi_paksha);
        mRulingPakshiImageView = itemView.findViewById(R.id.imageview_pakshi_ruling);
        mDyingPakshiImageView = itemView.findViewById(R.id.imageview_pakshi_dying);
        mVerticalDividerView = itemView.findViewById(R.id.view_pakshi_vertical_divider);
        mHorizontalDividerView = itemView.findViewById(R.id.view_pakshi_horizontal_divider);
        mSandboxImgView = itemView.findViewById(R.id.imageview_pakshi_sandbox);
        mArrowImageView = itemView.findViewById(R.id.imageview_pakshi_arrow);
        mSubActivityHolderLayout = itemView.findViewById(R.id.layout_pakshi_sub_activities);
    }
}
