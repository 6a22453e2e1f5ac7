package com.torbetra.core.views.common.recycler_view.dainika_muhurta.balama;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.torbetra.core.R;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.DpDainikaMuhurtaListRecyclerView;

/**
 * Row of a chandrabalama or tarabalama list (recyclable_chandrabalama_tarabalama_item): the muhurta
 * row's label cell, and on the right the bala label and its number icon.
 */
public class DpDainikaBalamaListRecyclerView extends DpDainikaMuhurtaListRecyclerView {
    public final View mRightInfoTextView;
    public final ImageView mRightNumberImgView;

    public DpDainikaBalamaListRecyclerView(@NonNull View itemView) {
        super(itemView);
        mRightInfoTextView = itemView.findViewById(R.id.layout_item_right_info);
        mRightNumberImgView = itemView.findViewById(R.id.imageview_item_right_number);
    }
}
