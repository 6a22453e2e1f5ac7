/*
 * Gives every graha, an int id wrapped by IntValue, its display data: icon and symbol resources,
 * string resource ids for several naming styles, theme colors, a numeric code, a string key and a
 * fixed display order. One static initializer fills all the tables when the class loads, and the
 * static methods only read them. getBackgroundColor, getName and getBriefName choose a table from
 * a settings singleton, fall back to 0 for a graha that table lacks, and resolve the id through
 * the Context. Ids 1 to 5 and 7 to 16 appear; no table has id 6.
 */
package app.astro;

import android.content.Context;

import com.torbetra.core.R;
import com.torbetra.core.views.settings.DpSettings;
import com.torbetra.core.views.settings.dorrotec.DpDorrotecSettings;

import color.ColorResolver;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Each table builds its own new Graha keys, so a lookup with any other instance finds its entry
 * only through IntValue's equals and hashCode, which are all that HashMap uses to match keys.
 */
public final class Graha extends IntValue {
    /**
     * Image resource per graha; ids 15 and 16 reuse the same mipmaps as 13 and 14.
     */
    public static final HashMap<Graha, Integer> grahaIcons;
    /**
     * Symbol image per graha, with the same reuse of the 13 and 14 images for 15 and 16.
     */
    public static final HashMap<Graha, Integer> grahaSymbolIcons;
    /**
     * Twin-name string ids; unlike the icon tables, 15 and 16 get strings of their own here.
     */
    public static final HashMap<Graha, Integer> grahaTwinNames;
    // Graha -> numeric graha code, the inverse of codeToGraha
    public static final HashMap<Graha, Integer> grahaCodes;
    /**
     * Holds the same 15 code and graha pairs as grahaCodes, turned around; grahaFromCodeString
     * reads this table.
     */
    public static final HashMap<Integer, Graha> codeToGraha;
    /**
     * Inverse of grahaIndex: graha to display position 0 to 12, iterating in that same position
     * order.
     */
    public static final LinkedHashMap<Graha, Integer> indexByGraha;
    /**
     * Mostly label colors; it has no entries for ids 10, 11 and 12, so a get for them returns
     * null.
     */
    public static final HashMap<Graha, Integer> lightBackgroundColors;
    /**
     * Used by getBackgroundColor for every theme string other than exactly "Dark".
     */
    public static final HashMap<Graha, Integer> lightThemeColors;
    /**
     * Used by getBackgroundColor only for the exact "Dark" theme.
     */
    public static final HashMap<Graha, Integer> darkThemeColors;
    /**
     * Insertion-ordered, so iteration yields ids 1, 2, 3, 7, 4, 8, 5, 9, 10, 11, 12, 13, 14; this
     * differs from grahaIndex, which places 13 and 14 before 10.
     */
    public static final LinkedHashMap<Graha, Integer> sanskritNames;
    /**
     * Same 13 ids and iteration order as sanskritNames, pointing at the western strings.
     */
    public static final LinkedHashMap<Graha, Integer> westernNames;
    /**
     * Read by getName unless the strings setting names the western style.
     */
    public static final HashMap<Graha, Integer> dorrotecNames;
    /**
     * Display position to graha: 0 is id 1, 3 is id 7 and 8 is id 13, so positions do not follow
     * ids.
     */
    public static final LinkedHashMap<Integer, Graha> grahaIndex;
    /**
     * Lowercase string key per graha for ids 1 to 5 and 7 to 14; keyToGraha holds the same pairs
     * in reverse.
     */
    public static final HashMap<Graha, String> grahaKeyNames;
    /**
     * String lookup is exact, so "Surya" or " surya" finds nothing and get returns null.
     */
    public static final HashMap<String, Graha> keyToGraha;
    /**
     * Read by getBriefName for any strings setting other than the western one.
     */
    public static final HashMap<Graha, Integer> dorrotecBriefNames;
    /**
     * Read by getName when the strings setting, compared ignoring case, is the western one.
     */
    public static final HashMap<Graha, Integer> westernDorrotecNames;
    /**
     * Read by getBriefName for the western strings setting.
     */
    public static final HashMap<Graha, Integer> westernBriefNames;

    /**
     * Any int is accepted without a check; an id no table holds, such as 6, simply misses every
     * lookup.
     */
    public Graha(int grahaId) {
        super(grahaId);
    }

    /**
     * Returns a resolved color value, not a resource id: the chosen table gives the resource id
     * and ColorResolver turns it into a color for this Context.
     */
    public static int getBackgroundColor(Context context, Graha graha) {
        HashMap<Graha, Integer> map;
        Integer num;
        // The theme test is exact and case-sensitive, so "dark" selects the light table; a null
        // theme string would throw here.
        if (DpSettings.getSingletonInstance(context).getAppTheme().equals("Dark")) {
            map = darkThemeColors;
        } else {
            map = lightThemeColors;
        }
        // A graha the table lacks, such as id 6, yields resource id 0 rather than null, which
        // keeps the unboxing below from throwing; both theme tables hold ids 1 to 5 and 7 to 16.
        if (!map.containsKey(graha)) {
            num = 0;
        } else {
            num = map.get(graha);
        }
        // Example: Graha(15) under "Dark" passes the gray label resource, and under any other
        // theme the rahu background resource.
        return ColorResolver.getColor(context, num.intValue());
    }

    /**
     * Returns 0 for a graha without a code, such as id 6; every code in the table is negative, so
     * 0 cannot collide with a real one.
     */
    public static int getCode(Graha graha) {
        if (!grahaCodes.containsKey(graha)) {
            return 0;
        }
        // containsKey above rules out a null here, since no put stores a null value, so the
        // unboxing cannot throw.
        return grahaCodes.get(graha).intValue();
    }

    /**
     * The strings setting is compared ignoring case, so "DORROTEC_STRINGS_WESTERN" also selects the
     * western brief names. Any other value selects dorrotec brief names.
     */
    public static String getBriefName(Context context, Graha graha) {
        HashMap<Graha, Integer> map;
        Integer num;
        // Both brief tables cover ids 1 to 5 and 7 to 16, so the choice of table changes only
        // which string set is used, never whether a graha is found.
        if (DpDorrotecSettings.getSingletonInstance(context).getAstroStringsType().equalsIgnoreCase("dorrotec_strings_western")) {
            map = westernBriefNames;
        } else {
            map = dorrotecBriefNames;
        }
        // An unmapped graha falls back to resource id 0, and that id, not a default string, goes
        // to getString.
        if (!map.containsKey(graha)) {
            num = 0;
        } else {
            num = map.get(graha);
        }
        // getString resolves against the Context's current locale and configuration, so the same
        // graha can return different text per locale.
        return context.getString(num.intValue());
    }

    /**
     * Same selection as getBriefName, including the case-insensitive setting test, but between the
     * full-length western and dorrotec tables.
     */
    public static String getName(Context context, Graha graha) {
        HashMap<Graha, Integer> map;
        Integer num;
        // Both tables hold ids 1 to 5 and 7 to 16; for 15 and 16 they give the true rahu and true
        // ketu strings rather than reusing those of 13 and 14.
        if (DpDorrotecSettings.getSingletonInstance(context).getAstroStringsType().equalsIgnoreCase("dorrotec_strings_western")) {
            map = westernDorrotecNames;
        } else {
            map = dorrotecNames;
        }
        // As in getBriefName, a missing graha reaches getString as resource id 0.
        if (!map.containsKey(graha)) {
            num = 0;
        } else {
            num = map.get(graha);
        }
        return context.getString(num.intValue());
    }

    static {
        // Runs once at class load, before any static method can read a table; each put creates a
        // fresh Graha key, and a later put for an equal key would overwrite the earlier value.
        grahaIndex = new LinkedHashMap<>();
        // Positions 0 to 12 set the display order; ids 15 and 16 have no position, so code walking
        // this table never sees them.
        grahaIndex.put(0, new Graha(1));
        grahaIndex.put(1, new Graha(2));
        grahaIndex.put(2, new Graha(3));
        grahaIndex.put(3, new Graha(7));
        grahaIndex.put(4, new Graha(4));
        grahaIndex.put(5, new Graha(8));
        grahaIndex.put(6, new Graha(5));
        grahaIndex.put(7, new Graha(9));
        grahaIndex.put(8, new Graha(13));
        grahaIndex.put(9, new Graha(14));
        grahaIndex.put(10, new Graha(10));
        grahaIndex.put(11, new Graha(11));
        grahaIndex.put(12, new Graha(12));
        // Must stay the exact inverse of grahaIndex: position 8 maps to Graha(13) there and
        // Graha(13) maps to 8 here.
        indexByGraha = new LinkedHashMap<>();
        indexByGraha.put(new Graha(1), 0);
        indexByGraha.put(new Graha(2), 1);
        indexByGraha.put(new Graha(3), 2);
        indexByGraha.put(new Graha(7), 3);
        indexByGraha.put(new Graha(4), 4);
        indexByGraha.put(new Graha(8), 5);
        indexByGraha.put(new Graha(5), 6);
        indexByGraha.put(new Graha(9), 7);
        indexByGraha.put(new Graha(13), 8);
        indexByGraha.put(new Graha(14), 9);
        indexByGraha.put(new Graha(10), 10);
        indexByGraha.put(new Graha(11), 11);
        indexByGraha.put(new Graha(12), 12);
        codeToGraha = new HashMap<>();
        // Codes rise by one with the id: id 1 gets -1879048191 and id 7 gets -1879048185, six
        // higher, so the code for id n is that of id 1 plus n minus 1.
        codeToGraha.put(-1879048191, new Graha(1));
        codeToGraha.put(-1879048190, new Graha(2));
        codeToGraha.put(-1879048189, new Graha(3));
        codeToGraha.put(-1879048185, new Graha(7));
        codeToGraha.put(-1879048188, new Graha(4));
        codeToGraha.put(-1879048184, new Graha(8));
        codeToGraha.put(-1879048187, new Graha(5));
        codeToGraha.put(-1879048183, new Graha(9));
        codeToGraha.put(-1879048182, new Graha(10));
        codeToGraha.put(-1879048181, new Graha(11));
        codeToGraha.put(-1879048180, new Graha(12));
        codeToGraha.put(-1879048179, new Graha(13));
        codeToGraha.put(-1879048178, new Graha(14));
        codeToGraha.put(-1879048177, new Graha(15));
        codeToGraha.put(-1879048176, new Graha(16));
        // Only the ids that have a display position get a key; 15 and 16 get none.
        grahaKeyNames = new HashMap<>();
        grahaKeyNames.put(new Graha(1), "lagna");
        grahaKeyNames.put(new Graha(2), "surya");
        grahaKeyNames.put(new Graha(3), "chandra");
        grahaKeyNames.put(new Graha(7), "mangala");
        grahaKeyNames.put(new Graha(4), "budha");
        grahaKeyNames.put(new Graha(8), "brihaspati");
        grahaKeyNames.put(new Graha(5), "shukra");
        grahaKeyNames.put(new Graha(9), "shani");
        grahaKeyNames.put(new Graha(10), "aruna");
        grahaKeyNames.put(new Graha(11), "varuna");
        grahaKeyNames.put(new Graha(12), "yama");
        grahaKeyNames.put(new Graha(13), "rahu");
        grahaKeyNames.put(new Graha(14), "ketu");
        // Exact inverse of grahaKeyNames; a new key must go into both.
        keyToGraha = new HashMap<>();
        keyToGraha.put("lagna", new Graha(1));
        keyToGraha.put("surya", new Graha(2));
        keyToGraha.put("chandra", new Graha(3));
        keyToGraha.put("mangala", new Graha(7));
        keyToGraha.put("budha", new Graha(4));
        keyToGraha.put("brihaspati", new Graha(8));
        keyToGraha.put("shukra", new Graha(5));
        keyToGraha.put("shani", new Graha(9));
        keyToGraha.put("aruna", new Graha(10));
        keyToGraha.put("varuna", new Graha(11));
        keyToGraha.put("yama", new Graha(12));
        keyToGraha.put("rahu", new Graha(13));
        keyToGraha.put("ketu", new Graha(14));
        // Ids 3 and 5 share the white label color here, and 13 through 16 share the gray one.
        lightBackgroundColors = new HashMap<>();
        lightBackgroundColors.put(new Graha(1), Integer.valueOf(R.color.theme_universal_lagna_background));
        lightBackgroundColors.put(new Graha(2), Integer.valueOf(R.color.theme_universal_muhurta_label_red_background));
        lightBackgroundColors.put(new Graha(3), Integer.valueOf(R.color.theme_universal_muhurta_label_white_background));
        lightBackgroundColors.put(new Graha(7), Integer.valueOf(R.color.theme_universal_muhurta_label_maroon_background));
        lightBackgroundColors.put(new Graha(4), Integer.valueOf(R.color.theme_universal_muhurta_label_dark_green_background));
        lightBackgroundColors.put(new Graha(8), Integer.valueOf(R.color.theme_universal_muhurta_label_golden_yellow_background));
        lightBackgroundColors.put(new Graha(5), Integer.valueOf(R.color.theme_universal_muhurta_label_white_background));
        lightBackgroundColors.put(new Graha(9), Integer.valueOf(R.color.theme_universal_muhurta_label_dark_gray_background));
        lightBackgroundColors.put(new Graha(13), Integer.valueOf(R.color.theme_universal_muhurta_label_gray_background));
        lightBackgroundColors.put(new Graha(14), Integer.valueOf(R.color.theme_universal_muhurta_label_gray_background));
        lightBackgroundColors.put(new Graha(15), Integer.valueOf(R.color.theme_universal_muhurta_label_gray_background));
        lightBackgroundColors.put(new Graha(16), Integer.valueOf(R.color.theme_universal_muhurta_label_gray_background));
        // Each graha takes its own background resource, apart from 15 and 16, which reuse those of
        // 13 and 14.
        lightThemeColors = new HashMap<>();
        lightThemeColors.put(new Graha(1), Integer.valueOf(R.color.theme_universal_lagna_background));
        lightThemeColors.put(new Graha(2), Integer.valueOf(R.color.theme_universal_surya_background));
        lightThemeColors.put(new Graha(3), Integer.valueOf(R.color.theme_universal_chandra_background));
        lightThemeColors.put(new Graha(7), Integer.valueOf(R.color.theme_universal_mangala_background));
        lightThemeColors.put(new Graha(4), Integer.valueOf(R.color.theme_universal_budha_background));
        lightThemeColors.put(new Graha(8), Integer.valueOf(R.color.theme_universal_brihaspati_background));
        lightThemeColors.put(new Graha(5), Integer.valueOf(R.color.theme_universal_shukra_background));
        lightThemeColors.put(new Graha(9), Integer.valueOf(R.color.theme_universal_shani_background));
        lightThemeColors.put(new Graha(10), Integer.valueOf(R.color.theme_universal_aruna_background));
        lightThemeColors.put(new Graha(11), Integer.valueOf(R.color.theme_universal_varuna_background));
        lightThemeColors.put(new Graha(12), Integer.valueOf(R.color.theme_universal_yama_background));
        lightThemeColors.put(new Graha(13), Integer.valueOf(R.color.theme_universal_rahu_background));
        lightThemeColors.put(new Graha(14), Integer.valueOf(R.color.theme_universal_ketu_background));
        lightThemeColors.put(new Graha(15), Integer.valueOf(R.color.theme_universal_rahu_background));
        lightThemeColors.put(new Graha(16), Integer.valueOf(R.color.theme_universal_ketu_background));
        // The dark table departs from the light one only for ids 9 and 12 through 16, which all
        // use the gray label color here.
        darkThemeColors = new HashMap<>();
        darkThemeColors.put(new Graha(1), Integer.valueOf(R.color.theme_universal_lagna_background));
        darkThemeColors.put(new Graha(2), Integer.valueOf(R.color.theme_universal_surya_background));
        darkThemeColors.put(new Graha(3), Integer.valueOf(R.color.theme_universal_chandra_background));
        darkThemeColors.put(new Graha(7), Integer.valueOf(R.color.theme_universal_mangala_background));
        darkThemeColors.put(new Graha(4), Integer.valueOf(R.color.theme_universal_budha_background));
        darkThemeColors.put(new Graha(8), Integer.valueOf(R.color.theme_universal_brihaspati_background));
        darkThemeColors.put(new Graha(5), Integer.valueOf(R.color.theme_universal_shukra_background));
        darkThemeColors.put(new Graha(9), Integer.valueOf(R.color.theme_universal_muhurta_label_gray_background));
        darkThemeColors.put(new Graha(10), Integer.valueOf(R.color.theme_universal_aruna_background));
        darkThemeColors.put(new Graha(11), Integer.valueOf(R.color.theme_universal_varuna_background));
        darkThemeColors.put(new Graha(12), Integer.valueOf(R.color.theme_universal_muhurta_label_gray_background));
        darkThemeColors.put(new Graha(13), Integer.valueOf(R.color.theme_universal_muhurta_label_gray_background));
        darkThemeColors.put(new Graha(14), Integer.valueOf(R.color.theme_universal_muhurta_label_gray_background));
        darkThemeColors.put(new Graha(15), Integer.valueOf(R.color.theme_universal_muhurta_label_gray_background));
        darkThemeColors.put(new Graha(16), Integer.valueOf(R.color.theme_universal_muhurta_label_gray_background));
        sanskritNames = new LinkedHashMap<>();
        sanskritNames.put(new Graha(1), Integer.valueOf(R.string.lagna_graha));
        sanskritNames.put(new Graha(2), Integer.valueOf(R.string.surya_graha));
        sanskritNames.put(new Graha(3), Integer.valueOf(R.string.chandra_graha));
        sanskritNames.put(new Graha(7), Integer.valueOf(R.string.mangala_graha));
        sanskritNames.put(new Graha(4), Integer.valueOf(R.string.budha_graha));
        sanskritNames.put(new Graha(8), Integer.valueOf(R.string.brihaspati_graha));
        sanskritNames.put(new Graha(5), Integer.valueOf(R.string.shukra_graha));
        sanskritNames.put(new Graha(9), Integer.valueOf(R.string.shani_graha));
        sanskritNames.put(new Graha(10), Integer.valueOf(R.string.aruna_graha));
        sanskritNames.put(new Graha(11), Integer.valueOf(R.string.varuna_graha));
        sanskritNames.put(new Graha(12), Integer.valueOf(R.string.yama_graha));
        sanskritNames.put(new Graha(13), Integer.valueOf(R.string.rahu_graha));
        sanskritNames.put(new Graha(14), Integer.valueOf(R.string.ketu_graha));
        westernNames = new LinkedHashMap<>();
        westernNames.put(new Graha(1), Integer.valueOf(R.string.lagna_graha_western));
        westernNames.put(new Graha(2), Integer.valueOf(R.string.surya_graha_western));
        westernNames.put(new Graha(3), Integer.valueOf(R.string.chandra_graha_western));
        westernNames.put(new Graha(7), Integer.valueOf(R.string.mangala_graha_western));
        westernNames.put(new Graha(4), Integer.valueOf(R.string.budha_graha_western));
        westernNames.put(new Graha(8), Integer.valueOf(R.string.brihaspati_graha_western));
        westernNames.put(new Graha(5), Integer.valueOf(R.string.shukra_graha_western));
        westernNames.put(new Graha(9), Integer.valueOf(R.string.shani_graha_western));
        westernNames.put(new Graha(10), Integer.valueOf(R.string.aruna_graha_western));
        westernNames.put(new Graha(11), Integer.valueOf(R.string.varuna_graha_western));
        westernNames.put(new Graha(12), Integer.valueOf(R.string.yama_graha_western));
        westernNames.put(new Graha(13), Integer.valueOf(R.string.rahu_graha_western));
        westernNames.put(new Graha(14), Integer.valueOf(R.string.ketu_graha_western));
        // For ids 1 to 14 these are the same string resources as sanskritNames.
        dorrotecNames = new HashMap<>();
        dorrotecNames.put(new Graha(1), Integer.valueOf(R.string.lagna_graha));
        dorrotecNames.put(new Graha(2), Integer.valueOf(R.string.surya_graha));
        dorrotecNames.put(new Graha(3), Integer.valueOf(R.string.chandra_graha));
        dorrotecNames.put(new Graha(7), Integer.valueOf(R.string.mangala_graha));
        dorrotecNames.put(new Graha(4), Integer.valueOf(R.string.budha_graha));
        dorrotecNames.put(new Graha(8), Integer.valueOf(R.string.brihaspati_graha));
        dorrotecNames.put(new Graha(5), Integer.valueOf(R.string.shukra_graha));
        dorrotecNames.put(new Graha(9), Integer.valueOf(R.string.shani_graha));
        dorrotecNames.put(new Graha(10), Integer.valueOf(R.string.aruna_graha));
        dorrotecNames.put(new Graha(11), Integer.valueOf(R.string.varuna_graha));
        dorrotecNames.put(new Graha(12), Integer.valueOf(R.string.yama_graha));
        dorrotecNames.put(new Graha(13), Integer.valueOf(R.string.rahu_graha));
        dorrotecNames.put(new Graha(14), Integer.valueOf(R.string.ketu_graha));
        // Only dorrotecNames and the brief and western maps give 15 and 16 their own strings;
        // sanskritNames and westernNames stop at 14.
        dorrotecNames.put(new Graha(15), Integer.valueOf(R.string.true_rahu_graha));
        dorrotecNames.put(new Graha(16), Integer.valueOf(R.string.true_ketu_graha));
        // Covers ids 1 to 5 and 7 to 16 like westernBriefNames, so switching the strings setting
        // never turns a found graha into the 0 fallback.
        dorrotecBriefNames = new HashMap<>();
        dorrotecBriefNames.put(new Graha(1), Integer.valueOf(R.string.lagna_graha_briefed));
        dorrotecBriefNames.put(new Graha(2), Integer.valueOf(R.string.surya_graha_briefed));
        dorrotecBriefNames.put(new Graha(3), Integer.valueOf(R.string.chandra_graha_briefed));
        dorrotecBriefNames.put(new Graha(7), Integer.valueOf(R.string.mangala_graha_briefed));
        dorrotecBriefNames.put(new Graha(4), Integer.valueOf(R.string.budha_graha_briefed));
        dorrotecBriefNames.put(new Graha(8), Integer.valueOf(R.string.brihaspati_graha_briefed));
        dorrotecBriefNames.put(new Graha(5), Integer.valueOf(R.string.shukra_graha_briefed));
        dorrotecBriefNames.put(new Graha(9), Integer.valueOf(R.string.shani_graha_briefed));
        dorrotecBriefNames.put(new Graha(10), Integer.valueOf(R.string.aruna_graha_briefed));
        dorrotecBriefNames.put(new Graha(11), Integer.valueOf(R.string.varuna_graha_briefed));
        dorrotecBriefNames.put(new Graha(12), Integer.valueOf(R.string.yama_graha_briefed));
        dorrotecBriefNames.put(new Graha(13), Integer.valueOf(R.string.rahu_graha_briefed));
        dorrotecBriefNames.put(new Graha(14), Integer.valueOf(R.string.ketu_graha_briefed));
        dorrotecBriefNames.put(new Graha(15), Integer.valueOf(R.string.true_rahu_graha_briefed));
        dorrotecBriefNames.put(new Graha(16), Integer.valueOf(R.string.true_ketu_graha_briefed));
        // Western full names for getName; ids 1 to 14 reuse the same resources as westernNames.
        westernDorrotecNames = new HashMap<>();
        westernDorrotecNames.put(new Graha(1), Integer.valueOf(R.string.lagna_graha_western));
        westernDorrotecNames.put(new Graha(2), Integer.valueOf(R.string.surya_graha_western));
        westernDorrotecNames.put(new Graha(3), Integer.valueOf(R.string.chandra_graha_western));
        westernDorrotecNames.put(new Graha(7), Integer.valueOf(R.string.mangala_graha_western));
        westernDorrotecNames.put(new Graha(4), Integer.valueOf(R.string.budha_graha_western));
        westernDorrotecNames.put(new Graha(8), Integer.valueOf(R.string.brihaspati_graha_western));
        westernDorrotecNames.put(new Graha(5), Integer.valueOf(R.string.shukra_graha_western));
        westernDorrotecNames.put(new Graha(9), Integer.valueOf(R.string.shani_graha_western));
        westernDorrotecNames.put(new Graha(10), Integer.valueOf(R.string.aruna_graha_western));
        westernDorrotecNames.put(new Graha(11), Integer.valueOf(R.string.varuna_graha_western));
        westernDorrotecNames.put(new Graha(12), Integer.valueOf(R.string.yama_graha_western));
        westernDorrotecNames.put(new Graha(13), Integer.valueOf(R.string.rahu_graha_western));
        westernDorrotecNames.put(new Graha(14), Integer.valueOf(R.string.ketu_graha_western));
        westernDorrotecNames.put(new Graha(15), Integer.valueOf(R.string.true_rahu_graha_western));
        westernDorrotecNames.put(new Graha(16), Integer.valueOf(R.string.true_ketu_graha_western));
        westernBriefNames = new HashMap<>();
        westernBriefNames.put(new Graha(1), Integer.valueOf(R.string.lagna_graha_western_briefed));
        westernBriefNames.put(new Graha(2), Integer.valueOf(R.string.surya_graha_western_briefed));
        westernBriefNames.put(new Graha(3), Integer.valueOf(R.string.chandra_graha_western_briefed));
        westernBriefNames.put(new Graha(7), Integer.valueOf(R.string.mangala_graha_western_briefed));
        westernBriefNames.put(new Graha(4), Integer.valueOf(R.string.budha_graha_western_briefed));
        westernBriefNames.put(new Graha(8), Integer.valueOf(R.string.brihaspati_graha_western_briefed));
        westernBriefNames.put(new Graha(5), Integer.valueOf(R.string.shukra_graha_western_briefed));
        westernBriefNames.put(new Graha(9), Integer.valueOf(R.string.shani_graha_western_briefed));
        westernBriefNames.put(new Graha(10), Integer.valueOf(R.string.aruna_graha_western_briefed));
        westernBriefNames.put(new Graha(11), Integer.valueOf(R.string.varuna_graha_western_briefed));
        westernBriefNames.put(new Graha(12), Integer.valueOf(R.string.yama_graha_western_briefed));
        westernBriefNames.put(new Graha(13), Integer.valueOf(R.string.rahu_graha_western_briefed));
        westernBriefNames.put(new Graha(14), Integer.valueOf(R.string.ketu_graha_western_briefed));
        westernBriefNames.put(new Graha(15), Integer.valueOf(R.string.true_rahu_graha_western_briefed));
        westernBriefNames.put(new Graha(16), Integer.valueOf(R.string.true_ketu_graha_western_briefed));
        // A code changed here and not in codeToGraha breaks the round trip: getCode(new Graha(7))
        // gives -1879048185, and grahaFromCodeString("-1879048185") must lead back to Graha(7).
        grahaCodes = new HashMap<>();
        grahaCodes.put(new Graha(1), -1879048191);
        grahaCodes.put(new Graha(2), -1879048190);
        grahaCodes.put(new Graha(3), -1879048189);
        grahaCodes.put(new Graha(7), -1879048185);
        grahaCodes.put(new Graha(4), -1879048188);
        grahaCodes.put(new Graha(8), -1879048184);
        grahaCodes.put(new Graha(5), -1879048187);
        grahaCodes.put(new Graha(9), -1879048183);
        grahaCodes.put(new Graha(10), -1879048182);
        grahaCodes.put(new Graha(11), -1879048181);
        grahaCodes.put(new Graha(12), -1879048180);
        grahaCodes.put(new Graha(13), -1879048179);
        grahaCodes.put(new Graha(14), -1879048178);
        grahaCodes.put(new Graha(15), -1879048177);
        grahaCodes.put(new Graha(16), -1879048176);
        // Icons are keyed by graha only; no theme or strings setting picks between tables here,
        // unlike the colors and names.
        grahaIcons = new HashMap<>();
        grahaIcons.put(new Graha(1), Integer.valueOf(R.mipmap.icon_graha_lagna));
        grahaIcons.put(new Graha(2), Integer.valueOf(R.mipmap.icon_graha_surya));
        grahaIcons.put(new Graha(3), Integer.valueOf(R.mipmap.icon_graha_chandra));
        grahaIcons.put(new Graha(7), Integer.valueOf(R.mipmap.icon_graha_mangala));
        grahaIcons.put(new Graha(4), Integer.valueOf(R.mipmap.icon_graha_budha));
        grahaIcons.put(new Graha(8), Integer.valueOf(R.mipmap.icon_graha_brihaspati));
        grahaIcons.put(new Graha(5), Integer.valueOf(R.mipmap.icon_graha_shukra));
        grahaIcons.put(new Graha(9), Integer.valueOf(R.mipmap.icon_graha_shani));
        grahaIcons.put(new Graha(10), Integer.valueOf(R.mipmap.icon_graha_aruna));
        grahaIcons.put(new Graha(11), Integer.valueOf(R.mipmap.icon_graha_varuna));
        grahaIcons.put(new Graha(12), Integer.valueOf(R.mipmap.icon_graha_yama));
        grahaIcons.put(new Graha(13), Integer.valueOf(R.mipmap.icon_graha_rahu));
        grahaIcons.put(new Graha(14), Integer.valueOf(R.mipmap.icon_graha_ketu));
        grahaIcons.put(new Graha(15), Integer.valueOf(R.mipmap.icon_graha_rahu));
        grahaIcons.put(new Graha(16), Integer.valueOf(R.mipmap.icon_graha_ketu));
        grahaSymbolIcons = new HashMap<>();
        grahaSymbolIcons.put(new Graha(1), Integer.valueOf(R.mipmap.icon_graha_symbol_lagna));
        grahaSymbolIcons.put(new Graha(2), Integer.valueOf(R.mipmap.icon_graha_symbol_surya));
        grahaSymbolIcons.put(new Graha(3), Integer.valueOf(R.mipmap.icon_graha_symbol_chandra));
        grahaSymbolIcons.put(new Graha(7), Integer.valueOf(R.mipmap.icon_graha_symbol_mangala));
        grahaSymbolIcons.put(new Graha(4), Integer.valueOf(R.mipmap.icon_graha_symbol_budha));
        grahaSymbolIcons.put(new Graha(8), Integer.valueOf(R.mipmap.icon_graha_symbol_brihaspati));
        grahaSymbolIcons.put(new Graha(5), Integer.valueOf(R.mipmap.icon_graha_symbol_shukra));
        grahaSymbolIcons.put(new Graha(9), Integer.valueOf(R.mipmap.icon_graha_symbol_shani));
        grahaSymbolIcons.put(new Graha(10), Integer.valueOf(R.mipmap.icon_graha_symbol_aruna));
        grahaSymbolIcons.put(new Graha(11), Integer.valueOf(R.mipmap.icon_graha_symbol_varuna));
        grahaSymbolIcons.put(new Graha(12), Integer.valueOf(R.mipmap.icon_graha_symbol_yama));
        grahaSymbolIcons.put(new Graha(13), Integer.valueOf(R.mipmap.icon_graha_symbol_rahu));
        grahaSymbolIcons.put(new Graha(14), Integer.valueOf(R.mipmap.icon_graha_symbol_ketu));
        grahaSymbolIcons.put(new Graha(15), Integer.valueOf(R.mipmap.icon_graha_symbol_rahu));
        grahaSymbolIcons.put(new Graha(16), Integer.valueOf(R.mipmap.icon_graha_symbol_ketu));
        // Twin names cover the same fifteen ids as the codes, each with its own string.
        grahaTwinNames = new HashMap<>();
        grahaTwinNames.put(new Graha(1), Integer.valueOf(R.string.lagna_graha_twin));
        grahaTwinNames.put(new Graha(2), Integer.valueOf(R.string.surya_graha_twin));
        grahaTwinNames.put(new Graha(3), Integer.valueOf(R.string.chandra_graha_twin));
        grahaTwinNames.put(new Graha(7), Integer.valueOf(R.string.mangala_graha_twin));
        grahaTwinNames.put(new Graha(4), Integer.valueOf(R.string.budha_graha_twin));
        grahaTwinNames.put(new Graha(8), Integer.valueOf(R.string.brihaspati_graha_twin));
        grahaTwinNames.put(new Graha(5), Integer.valueOf(R.string.shukra_graha_twin));
        grahaTwinNames.put(new Graha(9), Integer.valueOf(R.string.shani_graha_twin));
        grahaTwinNames.put(new Graha(10), Integer.valueOf(R.string.aruna_graha_twin));
        grahaTwinNames.put(new Graha(11), Integer.valueOf(R.string.varuna_graha_twin));
        grahaTwinNames.put(new Graha(12), Integer.valueOf(R.string.yama_graha_twin));
        grahaTwinNames.put(new Graha(13), Integer.valueOf(R.string.rahu_graha_twin));
        grahaTwinNames.put(new Graha(14), Integer.valueOf(R.string.ketu_graha_twin));
        grahaTwinNames.put(new Graha(15), Integer.valueOf(R.string.true_rahu_graha_twin));
        grahaTwinNames.put(new Graha(16), Integer.valueOf(R.string.true_ketu_graha_twin));
    }

    // Parses a decimal, hex or octal graha code and looks up its graha
    public static Graha grahaFromCodeString(String grahaCode) {
        // Long.decode also takes a leading sign and the # prefix for hex; a null string throws
        // NullPointerException and unparseable text throws NumberFormatException, neither caught
        // here.
        Long grahaCodeLong = Long.decode(grahaCode);
        // intValue keeps only the low 32 bits, so a long outside the int range wraps; a large
        // positive value can therefore match one of the negative codes, while "0" or any value not
        // in the table returns null.
        if (!codeToGraha.containsKey(grahaCodeLong.intValue())) {
            return null;
        }
        // The same truncated int is used for the lookup, and the Graha returned is the instance
        // stored in codeToGraha, not a new one.
        return codeToGraha.get(grahaCodeLong.intValue());
    }
}
