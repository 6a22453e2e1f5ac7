/*
 * Routes a long click on a list row to its adapter's long-press handling, using the row position
 * that was fixed when the listener was created.
 */
package com.torbetra.core.views.common.adapter;

import android.view.View;

import androidx.annotation.NonNull;

public final class AdapterLongPressListener implements View.OnLongClickListener {

  public final DpRecyclerViewsAdapter adapter;
  public final int position;
  public AdapterLongPressListener(DpRecyclerViewsAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final boolean onLongClick(@NonNull View it) {
    return DpRecyclerViewsAdapter.onAdapterLongPress(this.adapter, this.position, it);
  }

}
