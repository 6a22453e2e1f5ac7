package app.date;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;

import android.content.Context;

import com.torbetra.core.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;

import errors.ErrorReporter;
import app.eventres.LanvomexResources;
import app.notes.footer.FooterNotes;

/**
 * The four formatters are shared per instance, and SimpleDateFormat keeps parse state in the
 * object, so one DateFormatter must not be used from several threads at once.
 */
public final class DateFormatter {

    /** a view of lanvomex resources. */
    public final LanvomexResources lanvomexResources;

    /** a view of footer notes. */
    public final FooterNotes footerNotes;

    /** Simple date formatter in dd/mm/yyyy form. */
    public final SimpleDateFormat displayDateFormat;

    /** Simple date time formatter in dd/mm/yyyy HH:mm:ss form. */
    public final SimpleDateFormat displayDateTimeFormat;

    /** Simple date formatter in yyyy-mm-dd form. */
    public final SimpleDateFormat isoDateFormat;

    /** Simple date time formatter in yyyy-mm-dd HH:mm:ss form. */
    public final SimpleDateFormat isoDateTimeFormat;

    /**
     * Default constructor for DateFormatter.
     *
     * @param context Used for accessing app context.
     */
    public DateFormatter(Context context) {
        this.lanvomexResources = LanvomexResources.getInstance(context);
        this.footerNotes = FooterNotes.getInstance(context);
        // Locale.US keeps ASCII digits in formatted output; localized numerals are produced
        // separately through footerNotes.localizeNumerals.
        this.displayDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        this.displayDateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
        this.isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        this.isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }

    /**
     * Converts date string into calender object.
     *
     * @param date String date in dd/mm/yyyy form.
     * @return calendar object for date string.
     */
    public static Calendar parseCalendar(String date) {
        try {
            // Same token rules as CalendarState: day, month, year, with a 1-based month. Returns
            // null when parsing fails.
            StringTokenizer tokens = new StringTokenizer(date, "-/:.");
            int tempDay = Integer.parseInt(tokens.nextToken(), 10);
            int tempMonth = Integer.parseInt(tokens.nextToken(), 10);
            int tempYear = Integer.parseInt(tokens.nextToken(), 10);
            // Uses the process default zone, which CalendarState sets, and keeps the current time
            // of day.
            Calendar c = Calendar.getInstance();
            c.set(tempYear, tempMonth - 1, tempDay);
            return c;
        } catch (Exception e) {
            ErrorReporter.report();
        }
        return null;
    }

    /**
     * Formats calendar to a date string in dd/mm/yyyy form.
     *
     * @param calendar Calendar object holding date to convert.
     * @return String date in dd/mm/yyyy form.
     */
    public static String formatDate(Calendar calendar) {
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        // E.g. day 5, month index 2, year 987 gives "05/03/0987".
        return String.format(Locale.US, "%02d/%02d/%04d", day, month, year);
    }

    /**
     * Extracts one of day/month/year/ from a String date in dd/mm/yyyy form.
     *
     * @param field Calendar field to extract (YEAR, MONTH or DAY_OF_MONTH).
     * @param date  String date in dd/mm/yyyy form.
     * @return the requested value as written in the date string (month is 1-based).
     */
    public static int parseDateField(int field, String date) {
        // On bad input, fields not yet parsed stay 0, so 0 can be returned as a value.
        int day = 0;
        int month = 0;
        int year = 0;
        try {
            StringTokenizer tokens = new StringTokenizer(date, "-/:.");
            day = Integer.parseInt(tokens.nextToken(), 10);
            month = Integer.parseInt(tokens.nextToken(), 10);
            year = Integer.parseInt(tokens.nextToken(), 10);
        } catch (Exception e) {
            ErrorReporter.report();
        }
        // field must be one of these Calendar constants. MONTH returns the 1-based value from the
        // text, not Calendar's 0-based one.
        switch (field) {
            case DAY_OF_MONTH:
                return day;
            case MONTH:
                return month;
            case YEAR:
                return year;
            default:
                throw new IllegalStateException("Unexpected value: " + field);

        }
    }

    /**
     * Parses and formats the date string to desired
     *
     * @param format desired date time format
     * @param date   date in string format
     * @return the date as a date object
     */
    public static Date parseDate(SimpleDateFormat format, String date){
        try {
            Date formattedDate = format.parse(date);
            return formattedDate;
        } catch (ParseException e) {
            ErrorReporter.report();
        }
        // A parse failure yields the current instant, which callers cannot tell apart from a real
        // result.
        return new Date();
    }

    /**
     * Converts time in Calendar object to a String in HH:MM:SS.
     */
    public static String formatTime(Calendar calendar) {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Seconds are always written as 00, e.g. 14:05:59 gives "14:05:00".
        int second = 0;
        return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * Formats calendar to a date string in YYYY-MM-DD form.
     *
     * @param calendar Calendar object holding date to convert.
     * @return String date in YYYY-MM-DD form.
     */
    public static String formatIsoDate(Calendar calendar) {
        // Note January is 0 and DayOfMonth starts with 1.
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    public final String isoToDisplayDate(String dateString) {
        try {
            Date date = isoDateFormat.parse(dateString);
            String displayDateString = displayDateFormat.format(date);
            return displayDateString;
        } catch (ParseException e) {
            ErrorReporter.report();
        }
        // null when the text is not yyyy-MM-dd.
        return null;
    }

    /**
     * Returns date as a user friendly, properly formatted string with
     * all conventional properties included, such as weekday and name
     * of the month.
     *
     * @param dateString date in dd/mm/yyyy form.
     * @return String date in user friendly form.
     */
    public final String formatDefault(String dateString) {
        HashMap options = new HashMap();
        return formatDateWithOptions(dateString, options);
    }

    /**
     * Returns date as a user friendly, properly formatted string with
     * ability to specify options, such as month name.
     *
     * @param dateString date in dd/mm/yyyy form.
     * @param options    settings specifying particular options to include in the output.
     * @return String date in user friendly form.
     */
    public final String formatDateWithOptions(String dateString, HashMap options) {
        try {
            StringTokenizer tokens = new StringTokenizer(dateString, "-/:.");
            int day = Integer.parseInt(tokens.nextToken(), 10);
            int month = Integer.parseInt(tokens.nextToken(), 10);
            int year = Integer.parseInt(tokens.nextToken(), 10);
            Calendar c = Calendar.getInstance();
            c.set(year, month - 1, day);
            // Inside the try, so errors from formatting, such as a non-Boolean option value, also
            // end in null.
            return formatCalendarWithOptions(c, options);
        } catch (Exception e) {
            ErrorReporter.report();
        }
        return null;
    }

    /**
     * Returns date as a user friendly, properly formatted string with
     * all conventional properties included, such as weekday and name
     * of the month. This function uses the opts parameter to
     * optionally suppress certain fields.
     *
     * @param calendar Calendar object used to make computations.
     * @param opts     dictionnary of overriding parameters.
     * @return String date in user friendly form.
     */
    public final String formatCalendarWithOptions(Calendar calendar, HashMap opts) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Set up weekday.
        int weekday = (calendar.get(Calendar.DAY_OF_WEEK)) - 1;

        /* Set up day string. */
        String dayString;
        // suppress-zero, short-weekday, short-month and suffix-weekday act on presence alone; even
        // a mapped false turns them on.
        if (opts.containsKey("suppress-zero")) {
            dayString = Integer.toString(day);
        } else {
            dayString = String.format(Locale.US, "%02d", day);
        }
        String weekdayName;
        if (opts.containsKey("short-weekday")) {
            weekdayName = this.lanvomexResources.weekdayNamesShort[weekday];
        } else {
            weekdayName = this.lanvomexResources.weekdayNames[weekday];
        }

        /* Set up month name. */
        String monthName;
        if (opts.containsKey("short-month")) {
            // month is Calendar's 0-based value, so index 0 is January.
            monthName = this.lanvomexResources.gregorianMonthNamesShort[month];
        } else {
            monthName = this.lanvomexResources.gregorianMonthNames[month];
        }
        String dateString = monthName + " " +
                this.footerNotes.localizeNumerals(dayString);

        // Override year based on opts.
        boolean dropYear = opts.containsKey("drop-year") &&
                ((boolean) opts.get("drop-year"));
        // drop-year and avoid-weekday must map to a Boolean; any other value type throws
        // ClassCastException.
        if (!dropYear) {
            dateString += ", " + this.footerNotes.localizeNumerals(Integer.toString(year));
        }

        boolean avoidWeekday = opts.containsKey("avoid-weekday") &&
                ((boolean) opts.get("avoid-weekday"));
        // Example with empty options: "<weekday>, <month> 05, <year>"; with suffix-weekday the
        // weekday moves to the end.
        if (!avoidWeekday) {
            if (opts.containsKey("suffix-weekday")) {
                dateString = dateString + ", " + weekdayName;
            } else {
                dateString = weekdayName + ", " + dateString;
            }
        }

        return dateString;
    }

    /**
     * null when the text is not dd/MM/yyyy HH:mm:ss.
     */
    public final String displayToIsoDateTime(String dateTimeString) {
        try {
            Date date = displayDateTimeFormat.parse(dateTimeString);
            String isoDateTimeString = isoDateTimeFormat.format(date);
            return isoDateTimeString;
        } catch (ParseException e) {
            ErrorReporter.report();
        }
        return null;
    }

    /**
     * null when the text is not dd/MM/yyyy.
     */
    public final String displayToIsoDate(String dateString) {
        try {
            Date date = displayDateFormat.parse(dateString);
            String isoDateString = isoDateFormat.format(date);
            return isoDateString;
        } catch (ParseException e) {
            ErrorReporter.report();
        }
        return null;
    }

    /**
     * Gives a user friendly String description of the time of the day.
     *
     * @param dateTime Date containing the time to be displayed.
     * @return A String description of time.
     */
    public final String formatTimeOfDay(GregorianCalendar dateTime) {
        // Stays in 24-hour form, e.g. hour 21, minute 7 gives "21:07".
        int hour = dateTime.get(Calendar.HOUR_OF_DAY);
        int minute = dateTime.get(Calendar.MINUTE);

        String hour12 = String.format(Locale.US, "%02d", hour);
        String minute12 = String.format(Locale.US, "%02d", minute);

        return this.footerNotes.localizeNumerals(hour12) + ":" +
                this.footerNotes.localizeNumerals(minute12);
    }

    /**
     * Formats the time based on 12 hour-system with AM/PM appended.
     *
     * @param hour   hour of the day.
     * @param minute minute of the day.
     * @return time as string in 12 hour formatted time.
     */
    public final String formatTime12Hour(Context appContext, int hour, int minute) {
        String amPm;
        // Maps 0 to 12 AM, 1 to 11 unchanged as AM, 12 to 12 PM and 13 to 23 to 1 to 11 PM; e.g.
        // 13:05 gives "01:05 PM".
        if (hour < 12) {
            amPm = appContext.getString(R.string.time_format_am);
            // Handle 00:00 to 00:59 hour case
            if (hour == 00) {
                hour += 12;
            }
        } else {
            amPm = appContext.getString(R.string.time_format_pm);
            if (12 != hour) {
                hour -= 12;
            }
        }

        String hour12 = String.format(Locale.US, "%02d", hour);
        String minute12 = String.format(Locale.US, "%02d", minute);

        String time = this.footerNotes.localizeNumerals(hour12) + ":" +
                this.footerNotes.localizeNumerals(minute12);
        return time + " " + amPm;
    }

    public final String formatTimeString(Context context, String timeString) {
        try {
            // Only the first two tokens are read as hour and minute, so any seconds are ignored.
            // Returns null when either token is missing or not a number.
            StringTokenizer tokens = new StringTokenizer(timeString, "-/:.");
            int hour = Integer.parseInt(tokens.nextToken(), 10);
            int minute = Integer.parseInt(tokens.nextToken(), 10);
            return formatTime12Hour(context, hour, minute);
        } catch (Exception e) {
            ErrorReporter.report();
        }
        return null;
    }
}
