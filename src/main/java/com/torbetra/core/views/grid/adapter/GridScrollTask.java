/*
 * Runnable that scrolls a NestedScrollView so that a given LinearLayout comes into view, using one
 * of two static DpGridAdapter helpers chosen by mode.
 */
package com.torbetra.core.views.grid.adapter;

import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

public final class GridScrollTask implements Runnable
{

    public final int mMode;
    public final NestedScrollView mScrollView;
    public final LinearLayout mScrollee;


    public GridScrollTask(NestedScrollView scrollView,
                            LinearLayout scrollee,
                            int mode)
    {

        mMode = mode;
        mScrollView = scrollView;
        mScrollee = scrollee;

    }

    @Override
    public final void run()
    {

        // Mode 0 centers the layout; any other mode uses plain scrollToLayout.
        switch (mMode)
        {
            case 0:
                DpGridAdapter.scrollToLayoutCentered(mScrollView, mScrollee);
                break;
            default:
                DpGridAdapter.scrollToLayout(mScrollView, mScrollee);
        }
    }
}
