/*
 * Wraps a house number as a value-compared integer and maps the numbers 1 to 12 to Android
 * resource ids for ordinal name strings, numeral images and house label strings. toText reads a
 * settings flag and returns either the localized ordinal name from nameResIds or the bare digits
 * of the wrapped value. IntValue's equals and hashCode use only the wrapped int, so any new Bhava
 * with the same number finds the stored map entry. The three maps are public, static and mutable,
 * and are filled by static initializers when the class loads.
 */
package app.astro;

import android.content.Context;

import com.torbetra.core.R;
import com.torbetra.core.views.settings.DpSettings;

import java.util.HashMap;

/**
 * Class to represent Bhava concept.
 */
public final class Bhava extends IntValue {

    /**
     * No range check is made here, so values outside 1 to 12 can be built, but they have no entry
     * in any of the maps below.
     */
    public Bhava(int value) {
        super(value);
    }

    /**
     * Returns a text version of a bhava number to be displayed.
     *
     * <p>The text depends on if localized numerals are enabled.
     * If "enabled", the text is returned as an ordinal number
     * (e.g. first, second, third, etc.) in app's local language;
     * otherwise, the text is returned as an integer directly.
     * </p>
     */
    public static String toText(Context context, Bhava bhava) {
        String text;

        // The settings instance is fetched on every call and nothing is cached here, so a change
        // to the localized numerals flag shows up on the next call.
        DpSettings app_settings = DpSettings.getSingletonInstance(context);
        if (app_settings.isLocalizedNumeralsEnabled()) {
            // The lookup goes through value equality, so a fresh Bhava(3) resolves to the
            // third-bhava name string, while a bhava outside the twelve keys leaves resource_id at
            // 0.
            int resource_id = Bhava.nameResIds.containsKey(bhava)
                ? Bhava.nameResIds.get(bhava) : 0;

            text = context.getString(resource_id);
        } else {
            // Digits come straight from the wrapped int, so Bhava(12) gives "12", and this path
            // applies no range at all.
            text = Integer.toString(bhava.value);
        }

        return text;
    }

    // Map of bhava name strings
    public static final HashMap<Bhava, Integer> nameResIds =
        new HashMap<Bhava, Integer>();

    static {
        // Each key is a new instance, yet later lookups with other instances still match, because
        // the maps use the value-based equals and hashCode.
        nameResIds.put(new Bhava(1), R.string.dorrotec_first_bhava);
        nameResIds.put(new Bhava(2), R.string.dorrotec_second_bhava);
        nameResIds.put(new Bhava(3), R.string.dorrotec_third_bhava);
        nameResIds.put(new Bhava(4), R.string.dorrotec_fourth_bhava);
        nameResIds.put(new Bhava(5), R.string.dorrotec_fifth_bhava);
        nameResIds.put(new Bhava(6), R.string.dorrotec_sixth_bhava);
        nameResIds.put(new Bhava(7), R.string.dorrotec_seventh_bhava);
        nameResIds.put(new Bhava(8), R.string.dorrotec_eighth_bhava);
        nameResIds.put(new Bhava(9), R.string.dorrotec_ninth_bhava);
        nameResIds.put(new Bhava(10), R.string.dorrotec_tenth_bhava);
        nameResIds.put(new Bhava(11), R.string.dorrotec_eleventh_bhava);
        nameResIds.put(new Bhava(12), R.string.dorrotec_twelfth_bhava);
    }

    // Map of bhava number images
    public static final HashMap<Bhava, Integer> imageResIds =
        new HashMap<Bhava, Integer>();

    static {
        // Uses the same twelve numbers as nameResIds, each mapped to its numeral image.
        imageResIds.put(new Bhava(1), R.mipmap.number_1);
        imageResIds.put(new Bhava(2), R.mipmap.number_2);
        imageResIds.put(new Bhava(3), R.mipmap.number_3);
        imageResIds.put(new Bhava(4), R.mipmap.number_4);
        imageResIds.put(new Bhava(5), R.mipmap.number_5);
        imageResIds.put(new Bhava(6), R.mipmap.number_6);
        imageResIds.put(new Bhava(7), R.mipmap.number_7);
        imageResIds.put(new Bhava(8), R.mipmap.number_8);
        imageResIds.put(new Bhava(9), R.mipmap.number_9);
        imageResIds.put(new Bhava(10), R.mipmap.number_10);
        imageResIds.put(new Bhava(11), R.mipmap.number_11);
        imageResIds.put(new Bhava(12), R.mipmap.number_12);
    }

    // Map of bhava labels
    public static final HashMap<Bhava, Integer> labelResIds =
        new HashMap<Bhava, Integer>();

    static {
        // Uses the same twelve numbers a third time, here for the house label strings, so all
        // three maps cover 1 to 12.
        labelResIds.put(new Bhava(1), R.string.dorrotec_bhava_tanu);
        labelResIds.put(new Bhava(2), R.string.dorrotec_bhava_dhana);
        labelResIds.put(new Bhava(3), R.string.dorrotec_bhava_sahaja);
        labelResIds.put(new Bhava(4), R.string.dorrotec_bhava_sukha);
        labelResIds.put(new Bhava(5), R.string.dorrotec_bhava_santana);
        labelResIds.put(new Bhava(6), R.string.dorrotec_bhava_ari);
        labelResIds.put(new Bhava(7), R.string.dorrotec_bhava_kalatra);
        labelResIds.put(new Bhava(8), R.string.dorrotec_bhava_randhra);
        labelResIds.put(new Bhava(9), R.string.dorrotec_bhava_bhagya);
        labelResIds.put(new Bhava(10), R.string.dorrotec_bhava_karma);
        labelResIds.put(new Bhava(11), R.string.dorrotec_bhava_labha);
        labelResIds.put(new Bhava(12), R.string.dorrotec_bhava_vyaya);
    }
}
