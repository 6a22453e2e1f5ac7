/*
 * Shows or hides a floating action button according to scroll position. It implements both the
 * RecyclerView and AbsListView scroll callbacks, so one instance can be attached to either kind of
 * list. In both cases the button is hidden once the first visible row index is above 3, and shown
 * again near the top.
 */
package app.eventlinks;

import android.view.View;
import android.widget.AbsListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabScrollListener extends RecyclerView.OnScrollListener
    implements AbsListView.OnScrollListener {
  public final FloatingActionButton fab;

  public FabScrollListener(final FloatingActionButton fab) {
    this.fab = fab;
  }

  /**
   * Expects a LinearLayoutManager or a subclass; a missing manager leaves visibility unchanged.
   * The second test holds whenever first is at most last, so in practice the index alone decides:
   * first 5 and last 9 hides the button, while first 3 shows it. An empty list reports -1 and
   * keeps the button visible.
   */
  @Override
  public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
    final LinearLayoutManager layoutManager =
        ((LinearLayoutManager) recyclerView.getLayoutManager());
    if (layoutManager == null) return;

    final int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
    final int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

    if (firstVisibleItem > 3 && firstVisibleItem < lastVisibleItem + 1) {
      fab.setVisibility(View.GONE);
    } else {
      fab.setVisibility(View.VISIBLE);
    }
  }

  /** The same rule for a ListView (DpDorrotecListActivity): hidden past the fourth row. */
  @Override
  public final void onScroll(final AbsListView view, final int firstVisibleItem,
      final int visibleItemCount, final int totalItemCount) {
    fab.setVisibility(firstVisibleItem > 3 ? View.GONE : View.VISIBLE);
  }

  /**
   * Visibility depends only on position, so scroll state changes need no handling.
   */
  @Override
  public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
  }
}
