package ads.client.ipc;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * String, preference and layout helpers shared across the app.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Joins the parts in order with nothing between them, as the + operator would: a null part
     * gives "null".
     */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * Appends one native query parameter, key=(value), followed by the separator, and returns the
     * whole query. A null value adds nothing, so an unset option is left out of the query.
     */
    public static String appendParameter(String key, String value, StringBuilder query,
                                         char separator) {
        if (value != null) {
            query.append(key).append("=(").append(value).append(')').append(separator);
        }
        return query.toString();
    }

    /**
     * The text, or the fallback when the text is null.
     */
    /** prefix + text, or "" for an empty text (breadcrumb parts). */
    public static String prefixWith(String prefix, String text) {
        return (null == text || text.isEmpty()) ? "" : prefix + text;
    }

    public static String orDefault(String text, String fallback) {
        return text != null ? text : fallback;
    }

    public static void putStringAndApply(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Inflates a layout with the inflater of the parent's context.
     */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root,
                               boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /**
     * Logs the message followed by the value under the tag.
     */
    public static void warn(String message, Object value, String tag) {
        Log.w(tag, message + value);
    }

    /**
     * The stored name of a web icon type: 3 is "opaque", 2 "transparent", any other "default".
     * WebIconManager maps the names back the same way.
     */
    public static String iconTypeName(int iconType) {
        switch (iconType) {
            case 3:
                return "opaque";
            case 2:
                return "transparent";
            default:
                return "default";
        }
    }

    /**
     * The name of a widget refresh type (the reminder types 1 to 5 of FlagCodec.values(5)).
     */
    public static String toName(int widgetType) {
        switch (widgetType) {
            case 2:
                return "kChoghadiyaWidget";
            case 3:
                return "kDainikaLanvomexWidget";
            case 4:
                return "kPredictionWidget";
            case 5:
                return "kUpcomingEventsWidget";
            default:
                return "kUndefined";
        }
    }
}
