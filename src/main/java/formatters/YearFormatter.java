package formatters;

import android.widget.NumberPicker;

/**
 * Formats the values of a number picker; kind 1 (YearPickerDialog) shows the year as its plain number.
 */
public final class YearFormatter implements NumberPicker.Formatter {
    public final int kind;

    public YearFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public String format(int value) {
        return Integer.toString(value);
    }
}
