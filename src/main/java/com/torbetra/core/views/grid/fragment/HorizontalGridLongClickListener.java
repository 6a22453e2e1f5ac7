/*
 * Forwards long presses on horizontal grid cells to DpHorizontalGridHolder through its static
 * handleGridCellLongPress bridge, passing the holder given at construction and returning its
 * result.
 */
package com.torbetra.core.views.grid.fragment;

import android.view.View;
import android.widget.AdapterView;

public final class HorizontalGridLongClickListener implements AdapterView.OnItemLongClickListener
{
    public final DpHorizontalGridHolder holder;

    public HorizontalGridLongClickListener(DpHorizontalGridHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onItemLongClick(final AdapterView adapterView, final View view, final int position, final long id) {
        return DpHorizontalGridHolder.handleGridCellLongPress(this.holder, adapterView, view, position, id);
    }
}
