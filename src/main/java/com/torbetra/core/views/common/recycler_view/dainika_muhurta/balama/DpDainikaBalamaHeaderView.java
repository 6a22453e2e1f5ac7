package com.torbetra.core.views.common.recycler_view.dainika_muhurta.balama;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbetra.core.R;
import com.torbetra.core.views.common.recycler_view.DpRecyclerView;

/**
 * Header of a chandrabalama or tarabalama list (recyclable_chandrabalama_tarabalama_header): the
 * title or "from" moment on the left, the moon's rashi or nakshatra on the right.
 */
public class DpDainikaBalamaHeaderView extends DpRecyclerView {
    public final View mHeaderLayoutHolder;
    public final TextView mHeaderLeftTextView;
    public final TextView mHeaderRightTextView;

    public DpDainikaBalamaHeaderView(@NonNull View itemView) {
        super(itemView);
        mHeaderLayoutHolder = itemView;
        mHeaderLeftTextView = itemView.findViewById(R.id.textview_header_left);
        mHeaderRightTextView = itemView.findViewById(R.id.textview_header_right);
    }
}
