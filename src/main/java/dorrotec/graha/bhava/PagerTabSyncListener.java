/*
 * Listener that keeps the pager in step with the tab strip. When a tab is selected it reads the
 * selected index from the TabLayout and sets it as the current item of the fragment's ViewPager2.
 * Reselecting or unselecting a tab does nothing.
 */
package dorrotec.graha.bhava;

import com.google.android.material.tabs.TabLayout;


/**
 * Moves the view pager to the tab that gets selected.
 */
public final class PagerTabSyncListener
        implements TabLayout.OnTabSelectedListener {
    public final GrahaBhavaPagerFragment fragment;
    public final TabLayout layout;

    public PagerTabSyncListener(
            GrahaBhavaPagerFragment fragment, TabLayout layout
    ) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tabItem) {}

    @Override
    public final void onTabSelected(TabLayout.Tab tabItem) {
        // The position is read from the layout, not from tabItem, and is used as the pager index,
        // so tabs and pages must line up one to one.
        int position = this.layout.getSelectedTabPosition();
        GrahaBhavaPagerFragment.getViewPager2(this.fragment).setCurrentItem(position);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tabItem) {}
}
