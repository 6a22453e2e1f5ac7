/*
 * Pager snap helper for a ViewPager2 that suspends snapping while the pager is fake-dragging.
 */
package app.viewpager;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PageSnapHelper extends PagerSnapHelper {

    public final ViewPager2 viewPager;

    public PageSnapHelper(ViewPager2 viewPager2) {
        viewPager = viewPager2;
    }

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // With no snap view found, the helper has no page to settle on, so it does not move the
        // pages during a fake drag.
        return viewPager.isFakeDragging()
                ? null : super.findSnapView(layoutManager);
    }
}
