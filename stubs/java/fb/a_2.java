// Stand-in for Material's R.styleable (obfuscated fb.a_2) as app/notes/NoteDao's merged calendar-style role reads it: p is the MaterialCalendar attribute array, in the order whose indices NoteDao reads.
package fb;

import com.google.android.material.R;

public final class a_2 {
    private a_2() {}

    /**
     * windowFullscreen, backgroundTint, dayInvalidStyle, daySelectedStyle, dayStyle, dayTodayStyle,
     * nestedScrollable, rangeFillColor, yearSelectedStyle, yearStyle, yearTodayStyle.
     */
    public static final int[] p = {
            android.R.attr.windowFullscreen, R.attr.backgroundTint, R.attr.dayInvalidStyle,
            R.attr.daySelectedStyle, R.attr.dayStyle, R.attr.dayTodayStyle, R.attr.nestedScrollable,
            R.attr.rangeFillColor, R.attr.yearSelectedStyle, R.attr.yearStyle, R.attr.yearTodayStyle};
}
