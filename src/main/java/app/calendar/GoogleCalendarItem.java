package app.calendar;

/**
 * One calendar of the device's calendar provider: its id, display name and colour (the RGB value
 * as decimal text, as CalendarContract.Calendars.CALENDAR_COLOR reads).
 */
public final class GoogleCalendarItem {
    public long calendarId;
    public String displayName;
    public String color;
}
