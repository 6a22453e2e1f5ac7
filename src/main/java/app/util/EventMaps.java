package app.util;

import java.util.HashMap;

import app.calendar.Festival;
import app.welroro.CalendarEvent;
import app.welroro.CalendarSystem;

/**
 * Row builders of the festival tables (FestivalCalendar, FestivalEvents): each puts one
 * CalendarEvent under its Festival key.
 */
public final class EventMaps {
    private EventMaps() {}

    /**
     * A festival known to the native library by name. Festivals of the lunar months Margashirsha
     * to Phalguna (blocks 8 to 11) fall in the next Gregorian year, so they are asked for with the
     * year before (lorsanix -1); those of Margashirsha and Pausha may fall in December or January,
     * so their pages also ask for the page year (isLunar).
     */
    public static void putEvent(String name, HashMap map, Festival festival) {
        CalendarEvent event = new CalendarEvent(name);
        int block = festival.festivalCode / 1000;
        if (block >= 8 && block <= 11) {
            event.lorsanix = -1;
            event.isLunar = block <= 9;
        }
        map.put(festival, event);
    }

    /**
     * An ekadashi observance: id is the R.id key of the ekadashi it belongs to, kept as
     * offsetYears (see EventNames.getEkadashiName).
     */
    public static void putEventWithId(String name, int id, HashMap map, Festival festival) {
        putEvent(name, map, festival);
        ((CalendarEvent) map.get(festival)).offsetYears = id;
    }

    /**
     * A lunar date ("tithi/month/%s") observed since the given year.
     */
    public static void putWithYear(String type, String pattern, int year, HashMap map,
                                   Festival festival) {
        map.put(festival, new CalendarEvent(type, false, 0, pattern, CalendarSystem.kUndefined, year));
    }

    /**
     * A lunar date ("tithi/month/%s") asked for with the year moved by offset.
     */
    public static void putWithOffset(int offset, String pattern, HashMap map, Festival festival) {
        map.put(festival, new CalendarEvent("lunar-lorsanix-event", false, offset, pattern,
                CalendarSystem.kUndefined, 0));
    }
}
