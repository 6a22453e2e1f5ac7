/*
 * Presents a ViewPager2 to accessibility services as one scrollable collection whose pages are its
 * items, with the inner RecyclerView hidden from them. attachRecyclerView must run before
 * attachAdapter, because it creates the data observer that the adapter methods register and
 * unregister. updateAccessibilityActions rebuilds the page-left, right, up and down actions from
 * the current item, item count, orientation and layout direction. populateNodeInfo and
 * performPageAction apply the same bounds and user-input checks to the plain scroll actions.
 */
package app.viewpager;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import accessibility.AccessibilityProviderBase;

import app.ui.compat.ActionCallbackAdapter;

import common.PageActionTask;

import nodeinfo.CollectionItemInfo;
import nodeinfo.NodeAction;
import nodeinfo.NodeInfo;

import viewcompat.ViewAccessibility;
import viewcompat.ViewAccessibilityApi;

public final class PageAccessibilityDelegate extends AccessibilityProviderBase {

    public final ViewPager2 viewPager;
    /**
     * Callback for the forward page action, which updateAccessibilityActions binds to page right
     * (page left in RTL) or to page down.
     */
    public final PageActionTask forwardAction = new PageActionTask(14, this);
    /**
     * Callback for the backward page action, bound to page left (page right in RTL) or to page up.
     */
    public final ActionCallbackAdapter backwardAction = new ActionCallbackAdapter(20, this);

    /**
     * Null until attachRecyclerView runs, so an adapter attached before then gets null registered
     * as its observer.
     */
    public PageDataObserver dataObserver;

    public PageAccessibilityDelegate(ViewPager2 viewPager2) {
        super(viewPager2);
        viewPager = viewPager2;
    }

    public final void attachAdapter(RecyclerView.Adapter adapter) {
        // Refreshes the actions first, so they match the new adapter's item count even before any
        // data change is observed.
        updateAccessibilityActions();

        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    public final void detachAdapter(RecyclerView.Adapter adapter) {
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
    }

    public final void attachRecyclerView(RecyclerView recyclerView) {
        // The inner RecyclerView is hidden from accessibility; the pager reports the pages itself.
        ViewAccessibilityApi.setImportantForAccessibility(recyclerView, 2);
        dataObserver = new PageDataObserver(1, this);

        // Only raises the pager from auto (0) to yes (1); an explicit setting made elsewhere is
        // kept.
        if (ViewAccessibilityApi.getImportantForAccessibility(viewPager) == 0) {
            ViewAccessibilityApi.setImportantForAccessibility(viewPager, 1);
        }
    }

    public final void populateNodeInfo(AccessibilityNodeInfo info) {
        int columns = 0;
        int rows = 0;
        // Reports a grid of one row or one column: a horizontal pager with 5 pages gives 1 row and
        // 5 columns, and with no adapter the grid is 0 by 0.
        if (viewPager.getAdapter() != null) {
            if (viewPager.getOrientation() == ViewPager2.ORIENTATION_VERTICAL) {
                rows = viewPager.getAdapter().getItemCount();
                columns = 1;
            } else {
                columns = viewPager.getAdapter().getItemCount();
                rows = 1;
            }
        }

        info.setCollectionInfo(
                AccessibilityNodeInfo.CollectionInfo.obtain(
                        rows, columns, false, AccessibilityNodeInfo.CollectionInfo.SELECTION_MODE_NONE));

        RecyclerView.Adapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        int pagesCount = adapter.getItemCount();
        if (pagesCount == 0) {
            return;
        }
        // With input disabled, the node still carries the collection info but offers no scroll
        // actions and is not marked scrollable.
        if (!viewPager.isUserInputEnabled()) {
            return;
        }
        // The first page offers only forward and the last page only backward. A single page gets
        // neither action but is still marked scrollable.
        if (viewPager.getCurrentItem() > 0) {
            info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
        }

        if (viewPager.getCurrentItem() < pagesCount - 1) {
            info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
        }

        info.setScrollable(true);
    }

    public final void populateItemNodeInfo(View host, NodeInfo info) {
        int rowIndex = 0;
        int columnIndex = 0;

        if (viewPager.getOrientation() == ViewPager2.ORIENTATION_VERTICAL) {
            // The page view's layout position becomes the row index for vertical pagers and the
            // column index for horizontal ones; the other index stays 0.
            rowIndex = ((RecyclerView.LayoutParams) host.getLayoutParams()).getViewLayoutPosition();
        }
        if (viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
            columnIndex = ((RecyclerView.LayoutParams) host.getLayoutParams()).getViewLayoutPosition();
        }
        info.setCollectionItemInfo(CollectionItemInfo.obtain(rowIndex, 1, columnIndex, 1, false, false));
    }

    public final void performPageAction(int action, Bundle arguments) {
        if ((action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) || (action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD)) {
            // Moves one page from the current item with a smooth scroll. A pager with user input
            // disabled ignores the request, and the method still returns normally.
            int nextPage = action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD
                    ? viewPager.getCurrentItem() - 1
                    : viewPager.getCurrentItem() + 1;

            if (viewPager.isUserInputEnabled()) {
                viewPager.setCurrentItem(nextPage, true);
            }
            return;
        }
        // Any action id other than the two scroll actions fails fast.
        throw new IllegalStateException();
    }

    public final void populateEvent(AccessibilityEvent event) {
        event.setSource(viewPager);
        // Reports events under the classic ViewPager class name, matching PageRecyclerView.
        event.setClassName("androidx.viewpager.widget.ViewPager");
    }

    public final void updateAccessibilityActions() {
        int backwardActionId = android.R.id.accessibilityActionPageLeft;
        ViewPager2 viewPager = this.viewPager;
        // All four page actions are cleared first, so stale ones such as forward on the last page
        // disappear before the valid ones are added back.
        ViewAccessibility.removeAccessibilityAction(android.R.id.accessibilityActionPageLeft, viewPager);
        int rtl = 0;
        ViewAccessibility.notifyAccessibilityStateChanged(0, viewPager);
        ViewAccessibility.removeAccessibilityAction(android.R.id.accessibilityActionPageRight, viewPager);
        ViewAccessibility.notifyAccessibilityStateChanged(0, viewPager);
        ViewAccessibility.removeAccessibilityAction(android.R.id.accessibilityActionPageUp, viewPager);
        ViewAccessibility.notifyAccessibilityStateChanged(0, viewPager);
        ViewAccessibility.removeAccessibilityAction(android.R.id.accessibilityActionPageDown, viewPager);
        ViewAccessibility.notifyAccessibilityStateChanged(0, viewPager);
        if (viewPager.getAdapter() != null) {
            int itemCount = viewPager.getAdapter().getItemCount();
            if (itemCount != 0) {
                // With no adapter, no items or input disabled, the pager is left with no page
                // actions at all.
                if (!viewPager.isUserInputEnabled()) {
                    return;
                }
                int orientation = viewPager.getOrientation();
                PageActionTask pageActionTask = forwardAction;
                ActionCallbackAdapter actionCallbackAdapter = backwardAction;
                if (orientation == 0) {
                    // Layout direction 1 is RTL, where forward means paging left: in RTL on page 2
                    // of 5, forward is page left and backward is page right.
                    if (viewPager.getLayoutDirection() == 1) {
                        rtl = 1;
                    }
                    int forwardActionId = rtl != 0 ? android.R.id.accessibilityActionPageLeft : android.R.id.accessibilityActionPageRight;
                    if (rtl != 0) {
                        backwardActionId = android.R.id.accessibilityActionPageRight;
                    }
                    if (viewPager.getCurrentItem() < itemCount - 1) {
                        ViewAccessibility.replaceAccessibilityAction(viewPager, new NodeAction(forwardActionId), pageActionTask);
                    }
                    if (viewPager.getCurrentItem() > 0) {
                        ViewAccessibility.replaceAccessibilityAction(viewPager, new NodeAction(backwardActionId), actionCallbackAdapter);
                        return;
                    }
                    return;
                }
                // Vertical pagers use page down for forward and page up for backward, with the
                // same first- and last-page bounds.
                if (viewPager.getCurrentItem() < itemCount - 1) {
                    ViewAccessibility.replaceAccessibilityAction(viewPager, new NodeAction(android.R.id.accessibilityActionPageDown), pageActionTask);
                }
                if (viewPager.getCurrentItem() > 0) {
                    ViewAccessibility.replaceAccessibilityAction(viewPager, new NodeAction(android.R.id.accessibilityActionPageUp), actionCallbackAdapter);
                }
            }
        }
    }
}
