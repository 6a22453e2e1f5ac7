/*
 * Reports widget actions to analytics: logWidgetEvent adds a display name for the widget class
 * from a fixed table and, for the choghadiya and prediction widgets, one setting read from
 * DpSettings.
 */
package app.widget;

import android.content.Context;
import android.os.Bundle;

import com.torbetra.core.views.settings.DpSettings;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public abstract class WidgetEventLogger {
    public static final Map<String, String> widgetNames;

    static {
        // The table is built from four fixed entries; a null part or a repeated key fails class
        // initialization, and the finished map cannot be modified.
        Map.Entry<String, String>[] entryArr = (Map.Entry<String, String>[]) new Map.Entry[4];
        entryArr[0] = new AbstractMap.SimpleImmutableEntry<>("DpChoghadiyaWidget", "Choghadiya Widget");
        entryArr[1] = new AbstractMap.SimpleImmutableEntry<>("DpDainikaLanvomexWidget", "Dainika Lanvomex Widget");
        entryArr[2] = new AbstractMap.SimpleImmutableEntry<>("DpPredictionWidget", "Prediction Widget");
        entryArr[3] = new AbstractMap.SimpleImmutableEntry<>("DpUpcomingEventsWidget", "Upcoming Events Widget");
        HashMap hashMap = new HashMap(4);
        for (Map.Entry<String, String> entry : entryArr) {
            String key = entry.getKey();
            Objects.requireNonNull(key);
            String value = entry.getValue();
            Objects.requireNonNull(value);
            if (hashMap.put(key, value) != null) {
                throw new IllegalArgumentException("duplicate key: " + key);
            }
        }
        widgetNames = Collections.unmodifiableMap(hashMap);
    }

    /**
     * widgetClass must be non-null; a class missing from widgetNames is still logged, with
     * widget_name set to null.
     */
    public static void logWidgetEvent(Context context, String widgetClass, String widgetAction) {
        String widgetName = widgetNames.get(widgetClass);
        HashMap hashMap = new HashMap();
        hashMap.put("widget_class", widgetClass);
        hashMap.put("widget_name", widgetName);
        hashMap.put("widget_action", widgetAction);
        if (widgetClass.equals("DpChoghadiyaWidget")) {
            hashMap.put("muhurta_type", DpSettings.getSingletonInstance(context).getMuhurtaWidgetType());
        } else if (widgetClass.equals("DpPredictionWidget")) {
            // For example, a tag named XMeshaRashi becomes MeshaRashi, then Mesha_Rashi, then
            // mesha_rashi.
            String tagName = DpSettings.getSingletonInstance(context).getDefaultPredictionRashiViewTag().name();
            // Drops the one-letter prefix and turns the CamelCase name into snake_case
            hashMap.put("prediction_rashi", tagName.substring(1).replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase());
        }
        Bundle bundle = new Bundle();
        for (Map.Entry entry2 : (Set<Map.Entry>) hashMap.entrySet()) {
            bundle.putString((String) entry2.getKey(), (String) entry2.getValue());
        }
        // All collected parameters, including a null widget_name, are passed to AnalyticsLogger
        // together with the context.
        AnalyticsLogger.logEvent(context, hashMap);
    }
}
