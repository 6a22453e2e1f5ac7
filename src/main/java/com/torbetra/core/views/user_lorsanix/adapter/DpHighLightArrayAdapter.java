/*
 * Array adapter of strings whose drop-down rows highlight one chosen index. That row gets the
 * theme's spinnerSelectedBackground and spinnerSelectedText colors, and every other row gets a
 * transparent background and contentTextColor text. setSelection stores the index and calls
 * notifyDataSetChanged so that shown rows rebind with the new highlight. Until it is called the
 * index is -1, which no position matches, so no row is highlighted.
 */
package com.torbetra.core.views.user_lorsanix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torbetra.core.R;
import com.torbetra.core.views.settings.DpSettings;

/**
 * It's used for exposing custom highlight on the selected drop-down item.
 */
public class DpHighLightArrayAdapter extends ArrayAdapter<String> {

    // Member variables
    private int mSelectedIndex = -1;

    // Constructors
    public DpHighLightArrayAdapter(Context context, int resource,
            String[] objects) {

        super(context, resource, objects);
    }

    /* Overridden methods - start */
    @Override
    public View getDropDownView(int position, View convertView,
            ViewGroup parent) {

        View v = super.getDropDownView(position, convertView, parent);

        Context context = parent.getContext();
        DpSettings.getSingletonInstance(context);

        // The cast needs the row resource's root view to be a TextView, otherwise this throws
        // ClassCastException.
        TextView tv = (TextView) v;

        if (position == mSelectedIndex) {

            /* Setting background color for highlighting the currently
             * selected item */
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(
                    R.attr.spinnerSelectedBackground, typedValue, true);
            // resolveAttribute with resolveRefs true follows references, so data holds the color
            // value the theme attribute points to.
            final int selected_bg = typedValue.data;

            v.setBackgroundColor(selected_bg);

            /* Setting text color of the currently selected item */
            TypedValue textValue = new TypedValue();
            context.getTheme().resolveAttribute(
                    R.attr.spinnerSelectedText, textValue, true);
            final int item_bg = textValue.data;

            tv.setTextColor(item_bg);
        } else {

            // Reset Hinting of previously Selected Operation
            v.setBackgroundColor(Color.TRANSPARENT);

            // Rows can come back through convertView, so both colors are reset here as well.
            // Otherwise a recycled row that was once highlighted would keep the selected colors.
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(
                    R.attr.contentTextColor, typedValue, true);
            final int textColor = typedValue.data;

            tv.setTextColor(textColor);
        }
        return v;
    }
    /* Overridden methods - end */

    public void setSelection(int position) {

        mSelectedIndex = position;
        notifyDataSetChanged();
    }
}
