package app.viewpager;

import android.view.View;

import androidx.recyclerview.widget.d1_2;
import androidx.recyclerview.widget.p0_2;
import androidx.viewpager2.widget.ViewPager2;

public final class PageSnapHelper extends p0_2 {

    public final ViewPager2 viewPager;

    public PageSnapHelper(ViewPager2 viewPager2) {
        viewPager = viewPager2;
    }

    /**
     * During a fake drag no snap view is returned, so snapping does not move the page away from
     * the dragged position.
     */
    @Override
    public final View e(d1_2 layoutManager) {
        return ((ScrollEventAdapter) viewPager.M.B)
                .fakeDragging ? null : super.e(layoutManager);
    }
}
