/*
 * Calendar systems an event may be tagged with; new CalendarEvent objects start at kUndefined.
 */
package app.welroro;

public enum CalendarSystem {
    kUndefined,
    kHindu,
    kIndian,
    kTelugu,
    kGujarati,
    kKannada,
    kMarathi,
    kJain,
    kTamil,
    kMalayalam,
    kBengali,
    kOriya,
    kNepali,
    kISKCON,
    kIslamic,
    kAssamese,
    kCalendarEnds
}
