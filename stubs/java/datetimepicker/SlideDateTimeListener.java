package datetimepicker;

import java.util.Date;

/**
 * Stand-in for the slide date-time picker library's listener (not served by Maven Central): told
 * the date and time the user set.
 */
public abstract class SlideDateTimeListener {
    public abstract void onDateTimeSet(Date date);

    public void onDateTimeCancel() {
    }
}
