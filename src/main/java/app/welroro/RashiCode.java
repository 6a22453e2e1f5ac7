package app.welroro;

import java.util.Calendar;
import java.util.HashMap;

import app.calendar.Festival;

/**
 * The observance days that fall on a weekday of a month rather than on a fixed date: the n-th
 * Sunday (CalendarEvent.eventDay) of the month (eventMonth, zero-based like Calendar.MONTH),
 * observed since eventYear.
 */
public abstract class RashiCode {
    public static final HashMap<Festival, CalendarEvent> weekdayEvents = new HashMap<>();

    static {
        weekdayEvents.put(Festival.kLaughterDay, new CalendarEvent(Calendar.MAY, 1, 1998));
        weekdayEvents.put(Festival.kMotherDay, new CalendarEvent(Calendar.MAY, 2, 1914));
        weekdayEvents.put(Festival.kFatherDay, new CalendarEvent(Calendar.JUNE, 3, 1910));
        weekdayEvents.put(Festival.kFriendshipDay, new CalendarEvent(Calendar.AUGUST, 1, 1935));
    }
}
