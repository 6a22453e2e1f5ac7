package app.zalsarix;

import android.content.Context;

import com.torbetra.core.R;

import java.util.HashMap;

import app.astro.Graha;
import app.astro.IntValue;

/**
 * A nakshatra, 1 (Ashwini) to 27 (Revati): each spans 13°20' of the sidereal longitude and has four
 * padas of 3°20'. The lords follow the vimshottari order Ketu, Shukra, Surya, Chandra, Mangala,
 * Rahu, Brihaspati, Shani, Budha, three times.
 */
public final class NakshatraUtils extends IntValue {
    public static final double kSpan = 360.0 / 27.0;

    private static final int[] kNames = {
            R.string.nakshatra_ashwini, R.string.nakshatra_bharani, R.string.nakshatra_krittika,
            R.string.nakshatra_rohini, R.string.nakshatra_mrigashira, R.string.nakshatra_ardra,
            R.string.nakshatra_punarvasu, R.string.nakshatra_pushya, R.string.nakshatra_ashlesha,
            R.string.nakshatra_magha, R.string.nakshatra_purva_phalguni, R.string.nakshatra_uttara_phalguni,
            R.string.nakshatra_hasta, R.string.nakshatra_chitra, R.string.nakshatra_swati,
            R.string.nakshatra_vishakha, R.string.nakshatra_anuradha, R.string.nakshatra_jyeshtha,
            R.string.nakshatra_mula, R.string.nakshatra_purva_ashadha, R.string.nakshatra_uttara_ashadha,
            R.string.nakshatra_shravana, R.string.nakshatra_dhanishtha, R.string.nakshatra_shatabhisha,
            R.string.nakshatra_purva_bhadrapada, R.string.nakshatra_uttara_bhadrapada, R.string.nakshatra_revati};

    /** Graha ids of the lords, in vimshottari order. */
    private static final int[] kLords = {14, 5, 2, 3, 7, 13, 8, 9, 4};

    /** Nakshatra to the string of its name. */
    public static final HashMap<NakshatraUtils, Integer> nakshatraNames = new HashMap<>();
    /** Nakshatra to the string of its lord's name. */
    public static final HashMap<NakshatraUtils, Integer> lordResIds = new HashMap<>();

    static {
        for (int i = 0; i < 27; i++) {
            NakshatraUtils nakshatra = new NakshatraUtils(i + 1);
            nakshatraNames.put(nakshatra, kNames[i]);
            lordResIds.put(nakshatra, Graha.sanskritNames.get(new Graha(kLords[i % 9])));
        }
    }

    /** 0 to 26, the position in the nakshatra tables. */
    public final int nakshatraIndex;

    public NakshatraUtils(int value) {
        super(value);
        nakshatraIndex = value - 1;
    }

    public static NakshatraUtils getNakshatra(double longitude) {
        double lon = ((longitude % 360.0) + 360.0) % 360.0;
        return new NakshatraUtils(Math.min(26, (int) (lon / kSpan)) + 1);
    }

    /** "Pada 1" to "Pada 4" for the longitude. */
    public static String getPadaText(Context context, double longitude) {
        double lon = ((longitude % 360.0) + 360.0) % 360.0;
        int pada = Math.min(3, (int) ((lon % kSpan) / (kSpan / 4.0))) + 1;
        return context.getString(R.string.nakshatra_pada_format, pada);
    }

    public static String getNakshatraName(Context context, NakshatraUtils nakshatra) {
        return context.getString(nakshatraNames.get(nakshatra));
    }

    /** The nakshatra of the longitude with its pada, e.g. "Rohini, Pada 2". */
    public static String getName(Context context, double longitude) {
        return getNakshatraName(context, getNakshatra(longitude)) + ", " + getPadaText(context, longitude);
    }

    public static String getLordName(Context context, NakshatraUtils nakshatra) {
        return context.getString(lordResIds.get(nakshatra));
    }
}
