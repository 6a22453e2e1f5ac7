package app.date;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.SUNDAY;
import static java.util.Calendar.YEAR;

import app.astro.DorrotecData;
import errors.ErrorReporter;

import android.content.Context;

import com.torbetra.core.views.settings.DpSettings;

import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * Holds the selected date, the current date, the active timezone
 * and the selected dorrotec details.
 */
public final class CalendarState implements Serializable {

  /** Application user settings. */
  public final DpSettings settings;

  /** Timezone of the location. */
  public TimeZone timeZone;

  /** Date selected by the user (might be in the future). */
  public GregorianCalendar selectedDate;

  /** Current date (determined by @{timeZone}). */
  public GregorianCalendar currentDate;

  /** Details of selected dorrotec (if applicable). */
  public DorrotecData dorrotecData;

  /** Index of the selected dorrotec (if applicable). */
  public int selectedIndex = -1;

  /** Label of the date to display. */
  public String label = "";

  /** Options used in the label of the date. */
  public HashMap options;

  /**
   * How the dorrotec screen was opened: "kOpenDorrotecFromList" when it was picked from the saved
   * list; empty otherwise.
   */
  public String openAction = "";

  public CalendarState(Context context) {
    settings = DpSettings.getSingletonInstance(context);

    timeZone = TimeZone.getTimeZone(settings.getOlsonTz());
    // Changes the process-wide default zone, so Calendar.getInstance() calls elsewhere that pass
    // no zone, such as DateFormatter.parseCalendar, also follow the location setting.
    TimeZone.setDefault(timeZone);

    selectedDate = (GregorianCalendar) Calendar.getInstance(timeZone);
    // Week fields count from Sunday whatever the device locale says.
    selectedDate.setFirstDayOfWeek(SUNDAY);

    currentDate = (GregorianCalendar) Calendar.getInstance(timeZone);
    currentDate.setFirstDayOfWeek(SUNDAY);
  }

  /**
   * Returns a clone of thr current date calendar
   *
   * @return a clone of current date calendar
   */
  public final GregorianCalendar copyCurrentDate() {
    return (GregorianCalendar) currentDate.clone();
  }

  /** Returns a clone of the selected date calendar */
  public final GregorianCalendar copySelectedDate() {
    return (GregorianCalendar) selectedDate.clone();
  }

  /**
   * Resets the calendars to the current computer date and time.
   */
  public final void resetCalendars() {
    // Re-reads the setting so a changed location takes effect. The calendars are replaced, so
    // references obtained earlier keep their old values.
    timeZone = TimeZone.getTimeZone(settings.getOlsonTz());
    TimeZone.setDefault(timeZone);

    selectedDate = (GregorianCalendar) Calendar.getInstance(timeZone);
    selectedDate.setFirstDayOfWeek(SUNDAY);

    currentDate = (GregorianCalendar) Calendar.getInstance(timeZone);
    currentDate.setFirstDayOfWeek(SUNDAY);
  }

  /**
   * Parses the given date, and updates the selected date.
   */
  public final void setSelectedDateFromString(String date) {
    // Text is day, month, year with a 1-based month, split on any of - / : . and tokens past the
    // third are ignored.
    StringTokenizer tokens = new StringTokenizer(date, "-/:.");

    try {
      int tempDay = Integer.parseInt(tokens.nextToken(), 10);
      int tempMonth = Integer.parseInt(tokens.nextToken(), 10);
      int tempYear = Integer.parseInt(tokens.nextToken(), 10);
      // Only reached after all three numbers parse, so bad input leaves selectedDate unchanged.
      // The lenient calendar rolls values over, e.g. day 32 of month 1 becomes day 1 of the second
      // month.
      selectedDate.set(tempYear, tempMonth - 1, tempDay);
    } catch (Exception e) {
      ErrorReporter.report();
    }
  }

  /**
   * Copies only the date; the time of day in selectedDate is kept.
   */
  public final void setSelectedDate(GregorianCalendar calendar) {
    int selectedDay = calendar.get(DAY_OF_MONTH);
    int selectedMonth = calendar.get(MONTH);
    int selectedYear = calendar.get(YEAR);

    selectedDate.set(selectedYear, selectedMonth, selectedDay);
  }
}
