/*
 * Fills a static map from Festival to CalendarEvent once, when the class is first loaded, with
 * observances fixed to a Gregorian day and month. Every entry uses the (type, note, year)
 * constructor, so note holds a day/month pattern with a %s slot for a year, and eventYear holds
 * the given year, while lorsanix, offsetYears and calendarSystem keep their defaults. The map is
 * public and mutable, and a later put with the same Festival key would replace the earlier entry.
 */
package app.welroro;

import java.util.HashMap;

import app.calendar.Festival;

/**
 * The class facilitates initializing the events and their information,
 * so that they can be referenced easily for showing on Hindu calendar.
 */
public abstract class EventRegistry {

    /**
     * The associative container storing events and relevant information
     * on Hindu calendar. Index of map is festival and value is information
     * associated with given festival.
     */
    public static final HashMap<Festival, CalendarEvent> events = new HashMap<>();

    /**
     * Register the Gregorian date events.
     */
    static {

        // One variable is reused as the map key; it is reassigned before each put below.
        Festival festival = Festival.kValentineDay;
        // Reading this field initializes the shared event map class.
        HashMap<?, ?> sharedEvents = FestivalEvents.events;
        // A pattern such as 14/02/%s becomes 14/02/2024 when a year is formatted into its %s slot;
        // the third argument, here 226, is stored as eventYear and is not part of the pattern.
        events.put(
            festival,
            new CalendarEvent(
                "gregorian-event", "14/02/%s", 226
            )
        );

        festival = Festival.kNationalYouthDay;
        // This day and month recurs under another key further down with a different year; distinct
        // keys keep both entries in the map.
        events.put(festival, new CalendarEvent("gregorian-event", "12/01/%s", 1984));

        festival = Festival.kWorldEarthDay;
        events.put(festival, new CalendarEvent("gregorian-event", "22/04/%s", 1970));

        festival = Festival.kWomenDay;
        events.put(festival, new CalendarEvent("gregorian-event", "08/03/%s", 1975));

        festival = Festival.kLabourDay;
        events.put(festival, new CalendarEvent("gregorian-event", "01/05/%s", 1923));

        festival = Festival.kYogaDay;
        events.put(festival, new CalendarEvent("gregorian-event", "21/06/%s", 2015));

        festival = Festival.kTeacherDay;
        events.put(festival, new CalendarEvent("gregorian-event", "05/09/%s", 1962));

        festival = Festival.kHindiDiwas;
        events.put(festival, new CalendarEvent("gregorian-event", "14/09/%s", 1953));

        festival = Festival.kChildrenDay;
        events.put(festival, new CalendarEvent("gregorian-event", "14/11/%s", 1964));

        festival = Festival.kWorldAIDSDay;
        events.put(festival, new CalendarEvent("gregorian-event", "01/12/%s", 1988));

        festival = Festival.kNoTobaccoDay;
        events.put(festival, new CalendarEvent("gregorian-event", "31/05/%s", 1987));

        festival = Festival.kEngineersDay;
        events.put(festival, new CalendarEvent("gregorian-event", "15/09/%s", 1968));

        festival = Festival.kWorldCancerDay;
        events.put(festival, new CalendarEvent("gregorian-event", "04/02/%s", 2000));

        festival = Festival.kWorldEnvironmentDay;
        events.put(festival, new CalendarEvent("gregorian-event", "05/06/%s", 1974));

        festival = Festival.kIndependenceDay;
        events.put(festival, new CalendarEvent("gregorian-event", "15/08/%s", 1947));

        festival = Festival.kShaheedDiwas;
        events.put(festival, new CalendarEvent("gregorian-event", "23/03/%s", 1931));

        festival = Festival.kRepublicDay;
        events.put(festival, new CalendarEvent("gregorian-event", "26/01/%s", 1950));

        festival = Festival.kEnglishNewYear;
        // Year 0 is the same as the default eventYear, so this entry cannot be told apart from one
        // with no year set.
        events.put(festival, new CalendarEvent("gregorian-event", "01/01/%s", 0));

        festival = Festival.kMerryChristmas;
        // eventYear may be negative; nothing here checks its range.
        events.put(festival, new CalendarEvent("gregorian-event", "25/12/%s", -4));

        festival = Festival.kGandhiJayanti;
        events.put(festival, new CalendarEvent("gregorian-event", "02/10/%s", 1869));

        festival = Festival.kGandhiPunyatithi;
        events.put(festival, new CalendarEvent("gregorian-event", "30/01/%s", 1948));

        festival = Festival.kAmbedkarJayanti;
        events.put(festival, new CalendarEvent("gregorian-event", "14/04/%s", 1891));

        festival = Festival.kNehruJayanti;
        events.put(festival, new CalendarEvent("gregorian-event", "14/11/%s", 1889));

        festival = Festival.kSubhasChandraBoseJayanti;
        events.put(festival, new CalendarEvent("gregorian-event", "23/01/%s", 1897));

        festival = Festival.kRabindranathTagoreJayanti;
        events.put(festival, new CalendarEvent("gregorian-event", "07/05/%s", 1861));

        festival = Festival.kSwamiVivekanandaJayanti;
        events.put(festival, new CalendarEvent("gregorian-event", "12/01/%s", 1863));

        festival = Festival.kVisvesvarayaJayanti;
        events.put(festival, new CalendarEvent("gregorian-event", "15/09/%s", 1861));

        festival = Festival.kShivajiJayanti;
        // Last of 28 puts in this block, each with a distinct Festival constant as key.
        events.put(festival, new CalendarEvent("gregorian-event", "19/02/%s", 1630));
    }
}
