package com.torbetra.core.views.common.recycler_view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the list-item row holders; each list's own holder finds its views.
 */
public abstract class DpRecyclerView extends RecyclerView.ViewHolder {

    public DpRecyclerView(@NonNull View itemView) {
        super(itemView);
    }
}
