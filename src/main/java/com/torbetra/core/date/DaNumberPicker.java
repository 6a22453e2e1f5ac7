/*
 * Keeps the text of a NumberPicker's EditText children at size 20. Each of the three overridden
 * addView overloads sends the child through enlargeEditText.
 */
package com.torbetra.core.date;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

/*
 * NumberPicker whose input field is shown with a larger text size.
 */
public class DaNumberPicker extends NumberPicker {

    public DaNumberPicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Children that are not an EditText are left unchanged. A single float argument to setTextSize
     * is read in scaled pixels.
     */
    public final void enlargeEditText(View child) {
        if (child instanceof EditText) {
            ((EditText) child).setTextSize(20f);
        }
    }

    @Override
    public void addView(View child) {
        // The child is added by the parent class first and only then resized.
        super.addView(child);
        enlargeEditText(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        enlargeEditText(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        enlargeEditText(child);
    }
}
