package com.torbetra.core.views.common.recycler_view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetra.core.R;

/**
 * Row holding a native ad of a list; the ad view goes into mNativeAdPlaceHolder.
 */
public class DpAdViewHolder extends RecyclerView.ViewHolder {
    public final ViewGroup mNativeAdPlaceHolder;

    public DpAdViewHolder(@NonNull View itemView) {
        super(itemView);
        mNativeAdPlaceHolder = itemView.findViewById(R.id.layout_native_ad_row_placeholder);
    }
}
