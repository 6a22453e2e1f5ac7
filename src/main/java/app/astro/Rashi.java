/*
 * Represents one of twelve zodiac signs as an int value from 1 to 12, and maps each sign to string
 * and mipmap resource ids through static lookup tables. getName and getBriefing read a settings
 * singleton on each call to choose between the default and the western string tables, then turn
 * the chosen id into text through the Context. fromDegrees splits a longitude in degrees into
 * 30-degree slices to pick a sign, and getIcon reads the plain icon table. All tables are filled
 * once at class load and keyed by newly built Rashi objects, so a lookup with another instance
 * finds its entry only if IntValue compares and hashes by value.
 */
package app.astro;

import android.content.Context;

import com.torbetra.core.R;
import com.torbetra.core.views.settings.dorrotec.DpDorrotecSettings;

import java.util.HashMap;

/**
 * Holds no state of its own; the sign number lives in IntValue and is passed up through the
 * constructor.
 */
public final class Rashi extends IntValue {

    /**
     * Each table is a raw HashMap built as an anonymous subclass with an instance initializer, so
     * get returns Object and callers must cast, as the methods below do with Integer.
     */
    public static final HashMap names = new HashMap<Rashi, Integer>() {
        {
            this.put(new Rashi(1), R.string.mesha_rashi);
            this.put(new Rashi(2), R.string.vrishabha_rashi);
            this.put(new Rashi(3), R.string.mithuna_rashi);
            this.put(new Rashi(4), R.string.karka_rashi);
            this.put(new Rashi(5), R.string.simha_rashi);
            this.put(new Rashi(6), R.string.kanya_rashi);
            this.put(new Rashi(7), R.string.tula_rashi);
            this.put(new Rashi(8), R.string.vrishchika_rashi);
            this.put(new Rashi(9), R.string.dhanu_rashi);
            this.put(new Rashi(10), R.string.makara_rashi);
            this.put(new Rashi(11), R.string.kumbha_rashi);
            this.put(new Rashi(12), R.string.meena_rashi);
        }
    };

    /**
     * Briefing text ids for the default strings type; getBriefing falls back to this table
     * whenever the settings do not ask for western strings.
     */
    public static final HashMap briefs = new HashMap<Rashi, Integer>() {
        {
            this.put(new Rashi(1), R.string.mesha_rashi_briefed);
            this.put(new Rashi(2), R.string.vrishabha_rashi_briefed);
            this.put(new Rashi(3), R.string.mithuna_rashi_briefed);
            this.put(new Rashi(4), R.string.karka_rashi_briefed);
            this.put(new Rashi(5), R.string.simha_rashi_briefed);
            this.put(new Rashi(6), R.string.kanya_rashi_briefed);
            this.put(new Rashi(7), R.string.tula_rashi_briefed);
            this.put(new Rashi(8), R.string.vrishchika_rashi_briefed);
            this.put(new Rashi(9), R.string.dhanu_rashi_briefed);
            this.put(new Rashi(10), R.string.makara_rashi_briefed);
            this.put(new Rashi(11), R.string.kumbha_rashi_briefed);
            this.put(new Rashi(12), R.string.meena_rashi_briefed);
        }
    };

    /**
     * Western name ids, chosen by getName only when the strings type equals
     * "dorrotec_strings_western", ignoring case.
     */
    public static final HashMap westernNames = new HashMap<Rashi, Integer>() {
        {
            this.put(new Rashi(1), R.string.mesha_rashi_western);
            this.put(new Rashi(2), R.string.vrishabha_rashi_western);
            this.put(new Rashi(3), R.string.mithuna_rashi_western);
            this.put(new Rashi(4), R.string.karka_rashi_western);
            this.put(new Rashi(5), R.string.simha_rashi_western);
            this.put(new Rashi(6), R.string.kanya_rashi_western);
            this.put(new Rashi(7), R.string.tula_rashi_western);
            this.put(new Rashi(8), R.string.vrishchika_rashi_western);
            this.put(new Rashi(9), R.string.dhanu_rashi_western);
            this.put(new Rashi(10), R.string.makara_rashi_western);
            this.put(new Rashi(11), R.string.kumbha_rashi_western);
            this.put(new Rashi(12), R.string.meena_rashi_western);
        }
    };

    /**
     * Western counterpart of briefs, chosen by getBriefing under the same settings check that
     * getName uses.
     */
    public static final HashMap westernBriefs = new HashMap<Rashi, Integer>() {
        {
            this.put(new Rashi(1), R.string.mesha_rashi_western_briefed);
            this.put(new Rashi(2), R.string.vrishabha_rashi_western_briefed);
            this.put(new Rashi(3), R.string.mithuna_rashi_western_briefed);
            this.put(new Rashi(4), R.string.karka_rashi_western_briefed);
            this.put(new Rashi(5), R.string.simha_rashi_western_briefed);
            this.put(new Rashi(6), R.string.kanya_rashi_western_briefed);
            this.put(new Rashi(7), R.string.tula_rashi_western_briefed);
            this.put(new Rashi(8), R.string.vrishchika_rashi_western_briefed);
            this.put(new Rashi(9), R.string.dhanu_rashi_western_briefed);
            this.put(new Rashi(10), R.string.makara_rashi_western_briefed);
            this.put(new Rashi(11), R.string.kumbha_rashi_western_briefed);
            this.put(new Rashi(12), R.string.meena_rashi_western_briefed);
        }
    };

    /**
     * Keys rise by one from sign 1 to sign 12, so a key minus the key of sign 1, plus one, gives
     * the sign number; for sign 12 that is 11 plus 1.
     */
    public static final HashMap signKeys = new HashMap<Rashi, Integer>() {
        {
            this.put(new Rashi(1), Integer.valueOf(-1879048175));
            this.put(new Rashi(2), Integer.valueOf(-1879048174));
            this.put(new Rashi(3), Integer.valueOf(-1879048173));
            this.put(new Rashi(4), Integer.valueOf(-1879048172));
            this.put(new Rashi(5), Integer.valueOf(-1879048171));
            this.put(new Rashi(6), Integer.valueOf(-1879048170));
            this.put(new Rashi(7), Integer.valueOf(-1879048169));
            this.put(new Rashi(8), Integer.valueOf(-1879048168));
            this.put(new Rashi(9), Integer.valueOf(-1879048167));
            this.put(new Rashi(10), Integer.valueOf(-1879048166));
            this.put(new Rashi(11), Integer.valueOf(-1879048165));
            this.put(new Rashi(12), Integer.valueOf(-1879048164));
        }
    };

    /**
     * Exact inverse of signKeys; a change to one table needs the matching change in the other, or
     * a round trip from sign to key and back no longer returns the same sign.
     */
    public static final HashMap signsByKey = new HashMap<Integer, Rashi>() {
        {
            this.put(Integer.valueOf(-1879048175), new Rashi(1));
            this.put(Integer.valueOf(-1879048174), new Rashi(2));
            this.put(Integer.valueOf(-1879048173), new Rashi(3));
            this.put(Integer.valueOf(-1879048172), new Rashi(4));
            this.put(Integer.valueOf(-1879048171), new Rashi(5));
            this.put(Integer.valueOf(-1879048170), new Rashi(6));
            this.put(Integer.valueOf(-1879048169), new Rashi(7));
            this.put(Integer.valueOf(-1879048168), new Rashi(8));
            this.put(Integer.valueOf(-1879048167), new Rashi(9));
            this.put(Integer.valueOf(-1879048166), new Rashi(10));
            this.put(Integer.valueOf(-1879048165), new Rashi(11));
            this.put(Integer.valueOf(-1879048164), new Rashi(12));
        }
    };

    /**
     * No method in this class wraps this table, so code using it reads the map directly and casts
     * the Object result to Integer.
     */
    public static final HashMap detailedIcons = new HashMap<Rashi, Integer>() {
        {
            this.put(new Rashi(1), R.mipmap.icon_rashi_mesha_detailed);
            this.put(new Rashi(2), R.mipmap.icon_rashi_vrishabha_detailed);
            this.put(new Rashi(3), R.mipmap.icon_rashi_mithuna_detailed);
            this.put(new Rashi(4), R.mipmap.icon_rashi_karka_detailed);
            this.put(new Rashi(5), R.mipmap.icon_rashi_simha_detailed);
            this.put(new Rashi(6), R.mipmap.icon_rashi_kanya_detailed);
            this.put(new Rashi(7), R.mipmap.icon_rashi_tula_detailed);
            this.put(new Rashi(8), R.mipmap.icon_rashi_vrishchika_detailed);
            this.put(new Rashi(9), R.mipmap.icon_rashi_dhanu_detailed);
            this.put(new Rashi(10), R.mipmap.icon_rashi_makara_detailed);
            this.put(new Rashi(11), R.mipmap.icon_rashi_kumbha_detailed);
            this.put(new Rashi(12), R.mipmap.icon_rashi_meena_detailed);
        }
    };

    /**
     * The only icon table read by getIcon; it returns the id stored here, or 0 for a sign with no
     * entry.
     */
    public static final HashMap icons = new HashMap<Rashi, Integer>() {
        {
            this.put(new Rashi(1), R.mipmap.icon_mesha);
            this.put(new Rashi(2), R.mipmap.icon_vrishabha);
            this.put(new Rashi(3), R.mipmap.icon_mithuna);
            this.put(new Rashi(4), R.mipmap.icon_karka);
            this.put(new Rashi(5), R.mipmap.icon_simha);
            this.put(new Rashi(6), R.mipmap.icon_kanya);
            this.put(new Rashi(7), R.mipmap.icon_tula);
            this.put(new Rashi(8), R.mipmap.icon_vrishchika);
            this.put(new Rashi(9), R.mipmap.icon_dhanu);
            this.put(new Rashi(10), R.mipmap.icon_makara);
            this.put(new Rashi(11), R.mipmap.icon_kumbha);
            this.put(new Rashi(12), R.mipmap.icon_meena);
        }
    };

    /**
     * Uses the same key scheme as icons, and like detailedIcons has no accessor in this class.
     */
    public static final HashMap predictionIcons = new HashMap<Rashi, Integer>() {
        {
            this.put(new Rashi(1), R.mipmap.icon_prediction_rashi_mesha);
            this.put(new Rashi(2), R.mipmap.icon_prediction_rashi_vrishabha);
            this.put(new Rashi(3), R.mipmap.icon_prediction_rashi_mithuna);
            this.put(new Rashi(4), R.mipmap.icon_prediction_rashi_karka);
            this.put(new Rashi(5), R.mipmap.icon_prediction_rashi_simha);
            this.put(new Rashi(6), R.mipmap.icon_prediction_rashi_kanya);
            this.put(new Rashi(7), R.mipmap.icon_prediction_rashi_tula);
            this.put(new Rashi(8), R.mipmap.icon_prediction_rashi_vrishchika);
            this.put(new Rashi(9), R.mipmap.icon_prediction_rashi_dhanu);
            this.put(new Rashi(10), R.mipmap.icon_prediction_rashi_makara);
            this.put(new Rashi(11), R.mipmap.icon_prediction_rashi_kumbha);
            this.put(new Rashi(12), R.mipmap.icon_prediction_rashi_meena);
        }
    };

    /**
     * No range check is made, so any int, including 0 or 13, builds a Rashi, and such a value
     * matches no entry in the tables.
     */
    public Rashi(int value) {
        super(value);
    }

    // Rashi - 1 to 12
    public static String getBriefing(Context context, Rashi rashi) {
        Integer resId;
        DpDorrotecSettings svpDorrotecSettings;
        // The singleton is fetched on every call rather than kept in a field, so the strings type
        // is read again each time a briefing is requested.
        svpDorrotecSettings = DpDorrotecSettings.getSingletonInstance(context);
        // Any strings type other than the western one, in any letter case, selects the default
        // briefs table.
        if (svpDorrotecSettings.getAstroStringsType().equalsIgnoreCase("dorrotec_strings_western")) {
            resId = (Integer) westernBriefs.get(rashi);
        } else {
            resId = (Integer) briefs.get(rashi);
        }

        // A rashi with no entry, such as null or a value outside 1 to 12, gives a null id, and 0
        // is then passed to getString in its place.
        return context.getString(resId != null ? resId.intValue() : 0);
    }

    public static Rashi fromDegrees(double longitude) {
        // Truncating division picks the 30-degree slice, the modulo wraps a full turn, and the
        // plus one shifts the result to 1-based; 75 gives 2 and then sign 3, 365 gives 12, wraps
        // to 0 and then sign 1, and for non-negative input the result stays within 1 to 12.
        return new Rashi((int) (longitude / 30.0) % 12 + 1);
    }

    /**
     * Makes the same settings choice as getBriefing, but between westernNames and names, so both
     * methods switch style together for one strings type.
     */
    public static String getName(Context context, Rashi rashi) {
        Integer resId;
        DpDorrotecSettings svpDorrotecSettings;
        svpDorrotecSettings = DpDorrotecSettings.getSingletonInstance(context);
        if (svpDorrotecSettings.getAstroStringsType().equalsIgnoreCase("dorrotec_strings_western")) {
            resId = (Integer) westernNames.get(rashi);
        } else {
            resId = (Integer) names.get(rashi);
        }

        // As in getBriefing, a missing entry makes the call use resource id 0.
        return context.getString(resId != null ? resId.intValue() : 0);
    }

    /**
     * Needs no Context because it returns the raw mipmap id rather than a loaded resource, and it
     * ignores the strings type setting.
     */
    public static int getIcon(Rashi rashi) {
        Object icon = icons.get(rashi);
        if (icon != null) {
            return (Integer) icon;
        }

        // A rashi not in the table, including null, gives 0 here instead of an exception from the
        // cast.
        return 0;
    }
}
