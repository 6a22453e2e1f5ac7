package app.welroro;

/**
 * This class is used for storing information about a calendar event with
 * its type, date data, event text and priority associated with it.
 */
public final class CalendarEvent {

    /**
     * The type of the event.
     */
    public final String type;

    /**
     * The calendar system to which event belongs. See CalendarSystem.
     */
    public CalendarSystem calendarSystem;

    public boolean isLunar;
    public int eventYear;
    public int lorsanix;
    public int offsetYears;
    public String note;

    /**
     * Priority of the event; 1 by default.
     */
    public int priority;

    public boolean isFlagged;

    public int weekdayEvent;
    public int eventMonth;
    public int eventDay;

    /**
     * Constructor for initializing CalendarEvent of given type with
     * default values.
     */
    public CalendarEvent(String type) {
        this.lorsanix = 0;
        this.offsetYears = 0;
        this.isLunar = false;
        this.isFlagged = false;
        this.eventYear = 0;
        this.note = "";
        // Defaults are: lorsanix, offset and year all 0, an empty note, priority 1, and -1 for
        // weekday, month and day.
        this.calendarSystem = CalendarSystem.kUndefined;

        this.priority = 1;
        this.weekdayEvent = -1;
        this.eventMonth = -1;
        this.eventDay = -1;

        this.type = type;
    }


    /**
     * Constructor for initializing CalendarEvent with a year offset.
     */
    public CalendarEvent(String type, int year) {
        this(type);
        this.offsetYears = year;
    }

    /**
     * Constructor for initializing CalendarEvent of given type with note and year.
     */
    public CalendarEvent(String type, String note, int year) {
        this(type);
        this.eventYear = year;
        this.note = note;
    }

    /**
     * Constructor for initializing CalendarEvent with lorsanix, note, calendar
     * system and year.
     */
    public CalendarEvent(String type, boolean isLunar, int lorsanix, String note, CalendarSystem calendarSystem, int year) {
        // Delegates to the (int, String, boolean) constructor, so lorsanix and isLunar are set before
        // note, system and year.
        this(lorsanix, type, isLunar);
        this.note = note;
        this.calendarSystem = calendarSystem;
        this.eventYear = year;
    }

    /**
     * Constructor for initializing a flagged CalendarEvent of priority 2;
     * the last argument is stored as lorsanix.
     */
    public CalendarEvent(String type, int year, boolean isLunar, int priority) {
        // Argument order selects the overload here, so swapping the int and String would call a
        // different constructor. priority is set after delegation so that it overrides the default
        // 1.
        this(priority, type, isLunar);
        this.offsetYears = year;
        this.priority = 2;
        this.isFlagged = true;
    }

    /**
     * Constructor for initializing CalendarEvent with a year offset and
     * lorsanix -1; the last argument is not used.
     */
    public CalendarEvent(int year, String type, boolean isLunar, int priority) {
        this(-1, type, isLunar);
        this.offsetYears = year;
    }

    /**
     * Constructor for initializing weekday event.
     *
     * @param month stored as eventMonth
     * @param day stored as eventDay
     * @param year stored as eventYear
     */
    public CalendarEvent(int month, int day, int year) {
        // Among these constructors, only this one sets weekdayEvent to 1.
        this("weekday-event");
        this.weekdayEvent = 1;
        this.eventMonth = month;
        this.eventDay = day;
        this.eventYear = year;
    }

    /**
     * Constructor for initializing CalendarEvent with lorsanix.
     */
    public CalendarEvent(int lorsanix, String type, boolean isLunar) {
        this(type);
        this.isLunar = isLunar;
        this.lorsanix = lorsanix;
    }

    /**
     * Constructor for initializing CalendarEvent: LunarMonthLorsanix.
     * Use to set text associated with a lorsanix.
     */
    public CalendarEvent(int lorsanix, String note) {
        // Delegation sets eventYear to 0. lorsanix is assigned afterwards because the delegated
        // constructor leaves it at 0.
        this("lunar-lorsanix-event", note, 0);
        this.lorsanix = lorsanix;
    }
}
