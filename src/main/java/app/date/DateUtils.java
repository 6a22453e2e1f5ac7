package app.date;

import static java.util.Calendar.DAY_OF_YEAR;
import static java.util.Calendar.YEAR;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import errors.ErrorReporter;

public final class DateUtils {
	public static DateUtils instance;

	/**
	 * Computes the number of days between two dates.
	 *
	 * <p>The result is positive when the first date is after the second one.
	 * When the years differ, the later calendar is moved back year by year
	 * while the lengths of the years are summed up.
	 */
	public static int daysBetween(
		GregorianCalendar lhsCalendar,
		GregorianCalendar rhsCalendar) {

		// When the years differ, the later calendar is moved back with add(), so the caller's
		// object ends up in the earlier year.
		GregorianCalendar firstCalendar = lhsCalendar;
		GregorianCalendar secondCalendar = rhsCalendar;
		boolean isReversed = false;

		if (lhsCalendar.get(YEAR) == rhsCalendar.get(YEAR)) {
			return lhsCalendar.get(DAY_OF_YEAR) - rhsCalendar.get(DAY_OF_YEAR);
		} else {
			int days = 0;
			if (lhsCalendar.get(YEAR) < rhsCalendar.get(YEAR)) {
				isReversed = true;
			}
			if (rhsCalendar.get(YEAR) > lhsCalendar.get(YEAR)) {
				firstCalendar = rhsCalendar;
				secondCalendar = lhsCalendar;
			}
			// Example: day 2 of a year against day 365 of a preceding 365-day year gives 2 + 365 -
			// 365 = 2.
			days += firstCalendar.get(DAY_OF_YEAR);

			while (firstCalendar.get(YEAR) > secondCalendar.get(YEAR)) {
				firstCalendar.add(YEAR, -1);
				// Adds the length of the year just stepped into, 366 for a leap year.
				days += firstCalendar.getActualMaximum(DAY_OF_YEAR);
			}
			days -= secondCalendar.get(DAY_OF_YEAR);
			if (isReversed) {
				return -days;
			} else {
				return days;
			}
		}
	}

	public static boolean isBefore(String earlier, String later) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
		boolean isBefore = false;
		// Returns false when either string fails to parse, the same as for equal dates.
		try {
			Date earlierDate = simpleDateFormat.parse(earlier);
			Date laterDate = simpleDateFormat.parse(later);
			return earlierDate.before(laterDate);
		} catch (Exception e) {
			ErrorReporter.report();
		}
		return isBefore;
	}
}
