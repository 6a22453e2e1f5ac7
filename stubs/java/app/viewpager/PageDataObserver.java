/*
 * Stand-in for app.viewpager.PageDataObserver, ViewPager2's adapter data observer (DataSetChangeObserver) as the ViewPager2 library code merged into app.viewpager names it. The app never
 * runs that code, so a call fails plainly.
 */
package app.viewpager;

import androidx.recyclerview.widget.RecyclerView;

public class PageDataObserver extends RecyclerView.AdapterDataObserver {
    public final int kind;
    public final Object target;

    public PageDataObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged() {
        throw new UnsupportedOperationException("PageDataObserver.onChanged");
    }
}
