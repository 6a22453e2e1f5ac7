/*
 * RecyclerView that hosts a ViewPager2's pages. It makes its accessibility events appear to come
 * from the pager itself and drops all touch handling while the pager's user input is disabled.
 */
package app.viewpager;

import android.content.Context;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PageRecyclerView extends RecyclerView {

    public final ViewPager2 viewPager;

    public PageRecyclerView(ViewPager2 viewPager2, Context context) {
        super(context, null);
        viewPager = viewPager2;
    }

    @Override
    public final CharSequence getAccessibilityClassName() {
        return super.getAccessibilityClassName();
    }

    @Override
    public final void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // From and to index are both the current page, so each event reports exactly that one
        // page.
        event.setFromIndex(viewPager.getCurrentItem());
        event.setToIndex(viewPager.getCurrentItem());
        event.setSource(viewPager);
        event.setClassName("androidx.viewpager.widget.ViewPager");
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here and in onTouchEvent means the list neither intercepts nor consumes
        // touches, so swipes cannot change pages while input is off.
        return viewPager.isUserInputEnabled() && super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return viewPager.isUserInputEnabled() && super.onTouchEvent(event);
    }
}
