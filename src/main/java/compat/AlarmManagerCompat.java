package compat;

import android.widget.TimePicker;

/**
 * TimePicker setters of API 23 (setHour/setMinute), used by the settings time picker dialog.
 */
public final class AlarmManagerCompat {

    private AlarmManagerCompat() {
    }

    public static void setPickerHour(TimePicker timePicker, int hour) {
        timePicker.setHour(hour);
    }

    public static void setPickerMinute(TimePicker timePicker, int minute) {
        timePicker.setMinute(minute);
    }
}
