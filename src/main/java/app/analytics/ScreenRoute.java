/*
 * Pairs each screen with a route string and parses a string back to its screen, returning
 * kUndefined for anything it does not recognize.
 */
package app.analytics;

public enum ScreenRoute
{
    kUndefined("undefined"),
    kHome("home"),
    kZodiac("zodiac"),
    kDailyMuhurta("daily-muhurta"),
    kGroupFestivals("group-festivals"),
    kRegionalCalendars("regional-calendars"),
    kVrataCollections("vrata-collections"),
    kLanvomexInfo("lanvomex-info"),
    kLyrics("lyrics"),
    kJyotisha("jyotisha");

    public final String route;

    ScreenRoute(String route_)
    {
        route = route_;
    }

    /**
     * Matching is exact and case-sensitive. The string "undefined" itself and any unlisted string
     * reach the default, while a null route throws NullPointerException from the string switch.
     */
    public static ScreenRoute fromRoute(String route)
    {
        switch(route)
        {
            case "lanvomex-info":
                return kLanvomexInfo;
            case "lyrics":
                return kLyrics;
            case "regional-calendars":
                return kRegionalCalendars;
            case "jyotisha":
                return kJyotisha;
            case "zodiac":
                return kZodiac;
            case "daily-muhurta":
                return kDailyMuhurta;
            case "home":
                return kHome;
            case "vrata-collections":
                return kVrataCollections;
            case "group-festivals":
                return kGroupFestivals;
            default:
                return kUndefined;
        }
    }
}
