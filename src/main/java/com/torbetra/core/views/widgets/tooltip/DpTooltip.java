package com.torbetra.core.views.widgets.tooltip;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.grid.drawables.ThemeDrawables;

import com.torbetra.core.R;

/**
 * A small popup that explains a tapped moment of a panchang row, such as the next-day date of a
 * time past midnight. kind tells which part of the row was tapped: 5 the moment a value lasts up
 * to, 6 the first moment of a window and 7 its second one; the popup is placed under that part.
 */
public class DpTooltip {
    private final Activity mActivity;
    private final PopupWindow mPopupWindow;
    private final TextView mTextView;

    public DpTooltip(Activity activity) {
        mActivity = activity;
        ThemeDrawables themeUtils = new ThemeDrawables(activity);

        mTextView = new TextView(activity);
        int padding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8, activity.getResources().getDisplayMetrics());
        mTextView.setPadding(padding, padding, padding, padding);
        mTextView.setTextColor(themeUtils.resolveColorAttr(R.attr.contentTextColor));
        mTextView.setBackgroundColor(themeUtils.resolveColorAttr(R.attr.contentBackgroundColor));

        mPopupWindow = new PopupWindow(mTextView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void showToolTip(View anchorView, int kind, String tooltipText) {
        if (mActivity.isFinishing()) {
            return;
        }
        mTextView.setText(Html.fromHtml(tooltipText, Html.FROM_HTML_MODE_LEGACY));
        mTextView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The second moment of a window sits at the end of the row, the others at its start.
        int offsetX = (7 == kind) ? anchorView.getWidth() - mTextView.getMeasuredWidth() : 0;
        mPopupWindow.showAsDropDown(anchorView, Math.max(offsetX, 0), 0);
    }
}
