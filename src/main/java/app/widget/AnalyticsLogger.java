package app.widget;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Logs screen views and events with their parameters.
 *
 * No analytics service is built into this app, so the records go to the system log under the tag
 * "AnalyticsLogger", one line per record: the event name followed by the parameters in key order.
 */
public final class AnalyticsLogger {

    private static final String TAG = "AnalyticsLogger";

    /**
     * The title logged under "api_title" for each web service endpoint.
     */
    public static final Map<String, String> apiTitles = new HashMap<>();

    /**
     * The English rashi names logged with predictions, by rashi number (1 Mesha to 12 Meena).
     */
    public static final Map<Integer, String> rashiNames = new HashMap<>();

    static {
        apiTitles.put("https://www.citysearch.example/ajax/geo/app/dp-city-search.php?search=",
                "City Search");
        apiTitles.put("https://www.almanac-site.example/ajax/ical/grid-calendar-ical.php",
                "iCal Calendar Download");
        apiTitles.put("https://www.pdf-portal.example/ajax/pdf/calendar/portal-calendar.php",
                "PDF Calendar Download");
        apiTitles.put("https://www.pdf-portal.example/ajax/pdf/calendar/portal-festivals.php",
                "PDF Festivals Download");
        apiTitles.put(
                "https://www.example-almanac.example/ajax/pdf/calendar/example-almanac-calendar.php",
                "PDF Calendar Download");
        apiTitles.put("https://www.astro-service.example/ajax/jyotisha/horoscope-match/horoscope-match-post.php",
                "Match PDF Download");
        apiTitles.put("https://www.jalrovio.com/dp-api/images/web-icons/dp-web-icon.php",
                "Web Icons");
        apiTitles.put("https://www.jalrovio.com/dp-api/muhurta/dp-event-meta-data.php",
                "Event Muhurta Meta Data");
        apiTitles.put("https://www.almanac-app.example/dp-api/lyrics/dp-lyrics.php",
                "Lyrics");
        apiTitles.put("https://www.astro-app.example/dp-api/prediction/dp-prediction.php",
                "Prediction");
        apiTitles.put("https://www.calendar-service.example/dp-api/cloud-messaging/dp-fcm-diary.php",
                "FCM Diary");
        apiTitles.put(
                "https://www.calendar-service.example/dp-api/cloud-messaging/dp-fcm-registration.php",
                "FCM Registration");

        String[] rashis = {"Mesha", "Vrishabha", "Mithuna", "Karka", "Simha", "Kanya", "Tula",
                "Vrishchika", "Dhanu", "Makara", "Kumbha", "Meena"};
        for (int i = 0; i < rashis.length; i++) {
            rashiNames.put(i + 1, rashis[i]);
        }
    }

    private AnalyticsLogger() {
    }

    /**
     * Logs a visit to a screen; the parameters name it ("screen_name", "screen_class").
     */
    public static void logScreenView(Context context, Map<String, ?> parameters) {
        log("screen_view", parameters);
    }

    /**
     * Logs an event, such as a web service request and its response.
     */
    public static void logEvent(Context context, Map<String, ?> parameters) {
        log("app_event", parameters);
    }

    private static void log(String eventName, Map<String, ?> parameters) {
        Log.i(TAG, eventName + " " + new TreeMap<>(parameters));
    }
}
