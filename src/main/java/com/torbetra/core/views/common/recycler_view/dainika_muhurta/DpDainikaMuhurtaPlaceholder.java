package com.torbetra.core.views.common.recycler_view.dainika_muhurta;

import android.view.View;

import androidx.annotation.NonNull;

import com.torbetra.core.views.common.recycler_view.DpRecyclerView;

/**
 * Empty cell that evens out the two columns of a landscape muhurta list.
 */
public class DpDainikaMuhurtaPlaceholder extends DpRecyclerView {

    public DpDainikaMuhurtaPlaceholder(@NonNull View itemView) {
        super(itemView);
    }
}
