/*
 * Supplies string rows for both the graha and the division spinners and styles each row from theme
 * attributes. It then passes the row to binder.styleItem for extra decoration. The closed spinner
 * uses one fixed text color. The open list highlights the row at selectedPosition, which the
 * selection listeners update. binder must be assigned before the spinner draws a row; the
 * controller does this right after creating the adapter.
 */
package dorrotec.spinner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.grid.drawables.ThemeDrawables;

import com.torbetra.core.R;

import java.util.ArrayList;

/**
 * Custom adapter for dorrotec spinners (graha and division)
 */
public final class DorrotecSpinnerAdapter extends ArrayAdapter<String> {
    /**
     * Left null by the constructor; getView and getDropDownView dereference it for every row.
     */
    public DorrotecSpinnerBase binder;
    /**
     * -1 matches no row, so nothing is highlighted until a listener stores a position.
     */
    public int selectedPosition = -1;
    public final ThemeDrawables themeHelper;

    public DorrotecSpinnerAdapter(Context context, ArrayList<String> itemList) {
        super(context, R.layout.simple_spinner_items, itemList);
        themeHelper = new ThemeDrawables(context);
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        TextView textView = (TextView) view;

        // Built from the parent's context on each call, unlike getView, which reuses themeHelper.
        ThemeDrawables helper = new ThemeDrawables(parent.getContext());
        int txtColorAttr;
        int styleColorAttr;

        if (position == selectedPosition) {
            textView.setBackgroundColor(helper.resolveColorAttr(R.attr.dorrotecSpinnerDropdownSelectedBackground));
            txtColorAttr = R.attr.dorrotecSpinnerDropdownSelectedText;
            styleColorAttr = R.attr.dorrotecSpinnerDropdownSelectedText;
        } else {
            // Rows other than the highlighted one get a drawable built from the two background
            // attributes, instead of a flat color.
            textView.setBackground(helper.createPressedStateDrawable(
                R.attr.dorrotecSpinnerSelectedBackground,
                R.attr.dorrotecSpinnerDropdownSelectedBackground
            ));
            txtColorAttr = R.attr.dorrotecSpinnerDropdownText;
            styleColorAttr = R.attr.dorrotecSpinnerDropdownText;
        }

        // Both attributes are the same here, so the text and the decoration resolve to one color.
        int txtColor = helper.resolveColorAttr(txtColorAttr);
        int grahaColor = helper.resolveColorAttr(styleColorAttr);
        textView.setTextColor(txtColor);
        this.binder.styleItem(view, position, grahaColor);

        return view;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        // The closed view always uses the selected-text color, whichever row is shown.
        int txtColor = themeHelper.resolveColorAttr(R.attr.dorrotecSpinnerSelectedText);
        int decorationColor = themeHelper.resolveColorAttr(R.attr.dorrotecSpinnerDropdownIcon);

        ((TextView) view).setTextColor(txtColor);
        this.binder.styleItem(view, position, decorationColor);

        return view;
    }
}
