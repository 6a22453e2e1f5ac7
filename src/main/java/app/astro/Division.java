/*
 * Wraps a chart division index and maps the indexes 0 to 20 to a text key, a title string, a short
 * label string and an influence info string, with an extra map from key back to index. The wrapped
 * int is a position, not the divisor. Up to 12 the two coincide, but from 13 they part, so
 * Division(13) has the key "d16". Keys match by value through IntValue, and because equals also
 * compares class, a Bhava with the same number never matches a Division key. All five maps are
 * public, static and mutable, and are filled by static initializers when the class loads.
 */
package app.astro;

import com.torbetra.core.R;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Class to represent chart divisions.
 */
public final class Division extends IntValue {

    /**
     * Any int is accepted, but only 0 to 20 have entries, so get on any map with another value
     * returns null.
     */
    public Division(int value) {
        super(value);
    }

    // Map of division keys
    public static final HashMap<Division, String> keys =
        new HashMap<Division, String>();

    static {
        // For indexes 0 to 12 the key number equals the index, giving d0 through d12.
        keys.put(new Division(0), "d0");
        keys.put(new Division(1), "d1");
        keys.put(new Division(2), "d2");
        keys.put(new Division(3), "d3");
        keys.put(new Division(4), "d4");
        keys.put(new Division(5), "d5");
        keys.put(new Division(6), "d6");
        keys.put(new Division(7), "d7");
        keys.put(new Division(8), "d8");
        keys.put(new Division(9), "d9");
        keys.put(new Division(10), "d10");
        keys.put(new Division(11), "d11");
        keys.put(new Division(12), "d12");
        // From here the index and the key number part: index 13 gives d16 and index 20 gives d60.
        // Code that needs the actual divisor has to read the key or the resource, not the wrapped
        // value.
        keys.put(new Division(13), "d16");
        keys.put(new Division(14), "d20");
        keys.put(new Division(15), "d24");
        keys.put(new Division(16), "d27");
        keys.put(new Division(17), "d30");
        keys.put(new Division(18), "d40");
        keys.put(new Division(19), "d45");
        keys.put(new Division(20), "d60");
    }

    // Maps of division values
    public static final HashMap<String, Division> divisionsByKey =
        new HashMap<String, Division>();

    static {
        // This map is the inverse of keys, and the two must be changed together. Lookup is
        // case-sensitive, so "D9" or an unknown key returns null. Each get returns the same stored
        // instance, which shares the mutable value field.
        divisionsByKey.put("d0", new Division(0));
        // These instances are separate objects from the keys in the other maps and match them only
        // through value equality, not identity.
        divisionsByKey.put("d1", new Division(1));
        divisionsByKey.put("d2", new Division(2));
        divisionsByKey.put("d3", new Division(3));
        divisionsByKey.put("d4", new Division(4));
        divisionsByKey.put("d5", new Division(5));
        divisionsByKey.put("d6", new Division(6));
        divisionsByKey.put("d7", new Division(7));
        divisionsByKey.put("d8", new Division(8));
        divisionsByKey.put("d9", new Division(9));
        divisionsByKey.put("d10", new Division(10));
        divisionsByKey.put("d11", new Division(11));
        divisionsByKey.put("d12", new Division(12));
        // The parting works in reverse too: "d16" resolves to Division(13), so
        // divisionsByKey.get("d16").value is 13, not 16.
        divisionsByKey.put("d16", new Division(13));
        divisionsByKey.put("d20", new Division(14));
        divisionsByKey.put("d24", new Division(15));
        divisionsByKey.put("d27", new Division(16));
        divisionsByKey.put("d30", new Division(17));
        divisionsByKey.put("d40", new Division(18));
        divisionsByKey.put("d45", new Division(19));
        divisionsByKey.put("d60", new Division(20));
    }

    // Map of division titles
    public static final LinkedHashMap<Division, Integer> titleResIds =
        new LinkedHashMap<Division, Integer>();

    static {
        // A LinkedHashMap keeps insertion order, so iterating titleResIds visits the divisions
        // from index 0 to 20 in exactly this order. The HashMap-based maps in this class make no
        // such ordering promise.
        titleResIds.put(new Division(0), R.string.dorrotec_division_d0);
        titleResIds.put(new Division(1), R.string.dorrotec_division_d1);
        titleResIds.put(new Division(2), R.string.dorrotec_division_d2);
        titleResIds.put(new Division(3), R.string.dorrotec_division_d3);
        titleResIds.put(new Division(4), R.string.dorrotec_division_d4);
        titleResIds.put(new Division(5), R.string.dorrotec_division_d5);
        titleResIds.put(new Division(6), R.string.dorrotec_division_d6);
        titleResIds.put(new Division(7), R.string.dorrotec_division_d7);
        titleResIds.put(new Division(8), R.string.dorrotec_division_d8);
        titleResIds.put(new Division(9), R.string.dorrotec_division_d9);
        titleResIds.put(new Division(10), R.string.dorrotec_division_d10);
        titleResIds.put(new Division(11), R.string.dorrotec_division_d11);
        titleResIds.put(new Division(12), R.string.dorrotec_division_d12);
        // From index 13 on, the resource is named after the key and not the index, so Division(13)
        // maps to the d16 title.
        titleResIds.put(new Division(13), R.string.dorrotec_division_d16);
        titleResIds.put(new Division(14), R.string.dorrotec_division_d20);
        titleResIds.put(new Division(15), R.string.dorrotec_division_d24);
        titleResIds.put(new Division(16), R.string.dorrotec_division_d27);
        titleResIds.put(new Division(17), R.string.dorrotec_division_d30);
        titleResIds.put(new Division(18), R.string.dorrotec_division_d40);
        titleResIds.put(new Division(19), R.string.dorrotec_division_d45);
        titleResIds.put(new Division(20), R.string.dorrotec_division_d60);
    }

    // Map of short labels
    public static final HashMap<Division, Integer> labelResIds =
        new HashMap<Division, Integer>();

    static {
        // Short labels cover the same 21 indexes as titleResIds and pair each index with the
        // resource of the matching key.
        labelResIds.put(new Division(0), R.string.dorrotec_division_d0_label);
        labelResIds.put(new Division(1), R.string.dorrotec_division_d1_label);
        labelResIds.put(new Division(2), R.string.dorrotec_division_d2_label);
        labelResIds.put(new Division(3), R.string.dorrotec_division_d3_label);
        labelResIds.put(new Division(4), R.string.dorrotec_division_d4_label);
        labelResIds.put(new Division(5), R.string.dorrotec_division_d5_label);
        labelResIds.put(new Division(6), R.string.dorrotec_division_d6_label);
        labelResIds.put(new Division(7), R.string.dorrotec_division_d7_label);
        labelResIds.put(new Division(8), R.string.dorrotec_division_d8_label);
        labelResIds.put(new Division(9), R.string.dorrotec_division_d9_label);
        labelResIds.put(new Division(10), R.string.dorrotec_division_d10_label);
        labelResIds.put(new Division(11), R.string.dorrotec_division_d11_label);
        labelResIds.put(new Division(12), R.string.dorrotec_division_d12_label);
        // The same shift applies here, with Division(13) pointing at the d16 label.
        labelResIds.put(new Division(13), R.string.dorrotec_division_d16_label);
        labelResIds.put(new Division(14), R.string.dorrotec_division_d20_label);
        labelResIds.put(new Division(15), R.string.dorrotec_division_d24_label);
        labelResIds.put(new Division(16), R.string.dorrotec_division_d27_label);
        labelResIds.put(new Division(17), R.string.dorrotec_division_d30_label);
        labelResIds.put(new Division(18), R.string.dorrotec_division_d40_label);
        labelResIds.put(new Division(19), R.string.dorrotec_division_d45_label);
        labelResIds.put(new Division(20), R.string.dorrotec_division_d60_label);
    }

    // Map of brief influence information
    public static final HashMap<Division, Integer> influenceResIds =
        new HashMap<Division, Integer>();

    static {
        // Influence info strings keep the same index-to-key pairing. Adding a division therefore
        // means adding a put to each of the five maps, with index and key kept consistent across
        // all of them.
        influenceResIds.put(new Division(0), R.string.dorrotec_division_d0_influence_info);
        influenceResIds.put(new Division(1), R.string.dorrotec_division_d1_influence_info);
        influenceResIds.put(new Division(2), R.string.dorrotec_division_d2_influence_info);
        influenceResIds.put(new Division(3), R.string.dorrotec_division_d3_influence_info);
        influenceResIds.put(new Division(4), R.string.dorrotec_division_d4_influence_info);
        influenceResIds.put(new Division(5), R.string.dorrotec_division_d5_influence_info);
        influenceResIds.put(new Division(6), R.string.dorrotec_division_d6_influence_info);
        influenceResIds.put(new Division(7), R.string.dorrotec_division_d7_influence_info);
        influenceResIds.put(new Division(8), R.string.dorrotec_division_d8_influence_info);
        influenceResIds.put(new Division(9), R.string.dorrotec_division_d9_influence_info);
        influenceResIds.put(new Division(10), R.string.dorrotec_division_d10_influence_info);
        influenceResIds.put(new Division(11), R.string.dorrotec_division_d11_influence_info);
        influenceResIds.put(new Division(12), R.string.dorrotec_division_d12_influence_info);
        // Index 20, the d60 entry, is the last one, and it is the highest index with an entry in
        // any of the maps.
        influenceResIds.put(new Division(13), R.string.dorrotec_division_d16_influence_info);
        influenceResIds.put(new Division(14), R.string.dorrotec_division_d20_influence_info);
        influenceResIds.put(new Division(15), R.string.dorrotec_division_d24_influence_info);
        influenceResIds.put(new Division(16), R.string.dorrotec_division_d27_influence_info);
        influenceResIds.put(new Division(17), R.string.dorrotec_division_d30_influence_info);
        influenceResIds.put(new Division(18), R.string.dorrotec_division_d40_influence_info);
        influenceResIds.put(new Division(19), R.string.dorrotec_division_d45_influence_info);
        influenceResIds.put(new Division(20), R.string.dorrotec_division_d60_influence_info);
    }
}
