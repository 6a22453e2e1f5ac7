package com.torbetra.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView for use inside a scroll view: once expanded it measures all its rows instead of
 * scrolling them itself, so the enclosing scroll view scrolls the whole grid with the rest of the
 * page.
 */
public class DpExpandableHeightGridView extends GridView {

    private boolean mExpanded = false;

    public DpExpandableHeightGridView(Context context) {
        super(context);
    }

    public DpExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DpExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mExpanded) {
            // The largest height a measure spec can carry: the grid takes the height of all rows.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
            getLayoutParams().height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
