/*
 * Stand-in for com.google.android.gms.internal.ads.yw, an obfuscated helper class of the Google
 * Mobile Ads SDK whose small static helpers were merged into the app's classes. Only the members
 * the app calls: list/map helpers, a lerp, and the theme name <-> code mapping the
 * web requests send.
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class yw {
    /** Theme names of the app settings, in code order (code 0 is Classic). */
    private static final String[] THEMES = {"classic", "red", "blue", "green", "dark"};

    private yw() {}

    /** A list holding the one element. */
    public static <T> ArrayList<T> s(T first) {
        ArrayList<T> list = new ArrayList<>();
        list.add(first);
        return list;
    }

    /** A map holding the one entry. */
    public static <K, V> HashMap<K, V> t(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** Puts two entries into the map. */
    @SuppressWarnings("unchecked")
    public static void w(int key1, Map map, Object value1, int key2, Object value2) {
        map.put(key1, value1);
        map.put(key2, value2);
    }

    /** (a - b) / c + d: with c = 2 and d = b, the point halfway from b to a. */
    public static float g(float a, float b, float c, float d) {
        return (a - b) / c + d;
    }

    /** A cast check on a value nobody reads: nothing to do. */
    public static void B(Object value) {}

    /**
     * The code of a theme name (case ignored; unknown or null names are Classic). With allColours
     * false the coloured light themes (Red, Blue, Green) give the Classic code, since web icons,
     * predictions and lyrics come in a light and a dark look only; with true each theme keeps its
     * own code.
     */
    public static int a(String theme, boolean allColours) {
        int code = 0;
        for (int i = 0; i < THEMES.length; i++) {
            if (THEMES[i].equalsIgnoreCase(theme)) {
                code = i;
                break;
            }
        }
        if (!allColours && code != 4) {
            code = 0;
        }
        return code;
    }

    /** The name of a theme code, as sent to and stored from the web services. */
    public static String c(int code) {
        return code >= 0 && code < THEMES.length ? THEMES[code] : THEMES[0];
    }
}
