/*
 * Classifies a graha's dignity at a longitude by testing it against fixed degree spans held in
 * static tables keyed by graha code. stateAt maps codes 15 and 16 onto 13 and 14, returns NONE for
 * codes without tables, then tests the deep-exalted, exalted, deep-debilitated, debilitated and
 * mooltrikona spans in that order before falling back to the one or two own signs. The result
 * wraps one of the int constants below, and getStateLabel turns it into a localised string.
 * Lookups with freshly built Graha keys work only through Graha's equals and hashCode.
 */
package app.astro;

import android.content.Context;
import android.util.Pair;

import com.torbetra.core.R;

import java.util.HashMap;

public final class GrahaDignity {
    // Mapping between graha code and sign pair (i) own sign and (ii)
    // second own sign, if any.
    public static final HashMap<Graha, Pair<Rashi, Rashi>> signPairs
            = new HashMap<>();

    static {
        // A second Rashi of 0 means the graha has only one own sign; stateAt then uses the span -1
        // to -1, which no longitude falls in.
        signPairs.put(new Graha(2), Pair.create(
                new Rashi(5),
                new Rashi(0)));

        signPairs.put(new Graha(3), Pair.create(
                new Rashi(4),
                new Rashi(0)));

        // Example: codes 1 and 8 give own-sign spans of 0 to 30 and 210 to 240 degrees.
        signPairs.put(new Graha(7), Pair.create(
                new Rashi(1),
                new Rashi(8)));

        signPairs.put(new Graha(4), Pair.create(
                new Rashi(6),
                new Rashi(3)));

        signPairs.put(new Graha(8), Pair.create(
                new Rashi(9),
                new Rashi(12)));

        signPairs.put(new Graha(5), Pair.create(
                new Rashi(7),
                new Rashi(2)));

        signPairs.put(new Graha(9), Pair.create(
                new Rashi(10),
                new Rashi(11)));

        signPairs.put(new Graha(13), Pair.create(
                new Rashi(11),
                new Rashi(0)));

        signPairs.put(new Graha(14), Pair.create(
                new Rashi(8),
                new Rashi(0)));
    }

    // Mapping between graha code and mooltrikona range.

    public static final HashMap<Graha, Pair<Integer, Integer>>
            rangesFirst = new HashMap<>();

    static {
        // Each pair is a half-open span on the full 0 to 360 circle: the start is included, the
        // end is not.
        rangesFirst.put(new Graha(2),
                Pair.create(120, 140));                            // Leo
        rangesFirst.put(new Graha(3),
                Pair.create(33, 60));                              // Taurus
        rangesFirst.put(new Graha(7),
                Pair.create(0, 12));                               // Aries
        rangesFirst.put(new Graha(4),
                Pair.create(165, 170));                            // Virgo
        rangesFirst.put(new Graha(8),
                Pair.create(240, 250));                            // Sagrt.
        rangesFirst.put(new Graha(5),
                Pair.create(180, 195));                            // Libra
        rangesFirst.put(new Graha(9),
                Pair.create(300, 320));                            // Aqrs.
        rangesFirst.put(new Graha(13),
                Pair.create(150, 180));                            // Virgo
        rangesFirst.put(new Graha(14),
                Pair.create(330, 360));                            // Pisc.
    };

    // Mapping between graha code and exaltation range.
    public static final HashMap<Graha, Pair<Integer, Integer>>
            rangesSecond = new HashMap<>();

    static {
        rangesSecond.put(new Graha(2),
                Pair.create(0, 30));                               // Aries
        // For code 3 the exaltation span 30 to 33 ends where its mooltrikona span 33 to 60 begins,
        // so the two never overlap.
        rangesSecond.put(new Graha(3),
                Pair.create(30, 33));                              // Taurus
        rangesSecond.put(new Graha(7),
                Pair.create(270, 300));                            // Capr.
        rangesSecond.put(new Graha(4),
                Pair.create(150, 165));                            // Virgo
        rangesSecond.put(new Graha(8),
                Pair.create(90, 120));                             // Canc.
        rangesSecond.put(new Graha(5),
                Pair.create(330, 360));                            // Pisc.
        rangesSecond.put(new Graha(9),
                Pair.create(180, 210));                            // Libra
        rangesSecond.put(new Graha(13),
                Pair.create(60, 90));                              // Gemini
        rangesSecond.put(new Graha(14),
                Pair.create(240, 270));                            // Sagrt.
    };

    // Mapping between graha code and deep exaltation range, (-1, -1) if none.
    public static final HashMap<Graha, Pair<Integer, Integer>>
            rangesThird = new HashMap<>();

    static {
        // Each deep span lies inside the same graha's exaltation span, e.g. 9 to 10 inside 0 to
        // 30, which is why stateAt tests this table first.
        rangesThird.put(new Graha(2),
                Pair.create(9, 10));
        rangesThird.put(new Graha(3),
                Pair.create(32, 33));
        rangesThird.put(new Graha(7),
                Pair.create(297, 298));
        rangesThird.put(new Graha(4),
                Pair.create(164, 165));
        rangesThird.put(new Graha(8),
                Pair.create(94, 95));
        rangesThird.put(new Graha(5),
                Pair.create(356, 357));
        rangesThird.put(new Graha(9),
                Pair.create(199, 200));
        // (-1, -1) is empty under the half-open test, so codes 13 and 14 never come out deep
        // exalted.
        rangesThird.put(new Graha(13),
                Pair.create(-1, -1));
        rangesThird.put(new Graha(14),
                Pair.create(-1, -1));
    };

    // Mapping between graha code and debilitation range.
    public static final HashMap<Graha, Pair<Integer, Integer>>
            rangesFourth = new HashMap<>();

    static {
        // Each debilitation span sits 180 degrees from the same graha's exaltation span, e.g. code
        // 2: 0 to 30 there and 180 to 210 here.
        rangesFourth.put(new Graha(2),
                Pair.create(180, 210));                            // Libra
        rangesFourth.put(new Graha(3),
                Pair.create(210, 213));                            // Scorp.
        rangesFourth.put(new Graha(7),
                Pair.create(90, 120));                             // Canc.
        rangesFourth.put(new Graha(4),
                Pair.create(330, 345));                            // Pisc.
        rangesFourth.put(new Graha(8),
                Pair.create(270, 300));                            // Capr.
        rangesFourth.put(new Graha(5),
                Pair.create(150, 180));                            // Virgo
        rangesFourth.put(new Graha(9),
                Pair.create(0, 30));                               // Aries
        rangesFourth.put(new Graha(13),
                Pair.create(240, 270));                            // Sagrt.
        rangesFourth.put(new Graha(14),
                Pair.create(60, 90));                              // Gemini
    };

    // Mapping between graha code and deep debilitation range, (-1, -1) if
    // none.
    public static final HashMap<Graha, Pair<Integer, Integer>>
            rangesFifth = new HashMap<>();

    static {
        // These lie inside the debilitation spans, e.g. 189 to 190 inside 180 to 210, and are
        // tested before them; each is also 180 degrees from the matching deep exaltation span.
        rangesFifth.put(new Graha(2),
                Pair.create(189, 190));
        rangesFifth.put(new Graha(3),
                Pair.create(212, 213));
        rangesFifth.put(new Graha(7),
                Pair.create(117, 118));
        rangesFifth.put(new Graha(4),
                Pair.create(344, 345));
        rangesFifth.put(new Graha(8),
                Pair.create(274, 275));
        rangesFifth.put(new Graha(5),
                Pair.create(176, 177));
        rangesFifth.put(new Graha(9),
                Pair.create(19, 20));
        rangesFifth.put(new Graha(13),
                Pair.create(-1, -1));
        rangesFifth.put(new Graha(14),
                Pair.create(-1, -1));
    };

    /**
     * One of the constants NONE to OWNSIGN when built by stateAt; the public constructor stores
     * any int without checking it.
     */
    public final int state;

    public GrahaDignity(int state) {
        this.state = state;
    }

    /**
     * Returns a new instance on every call. A null grahaCode fails at the first read of value, and
     * long_rashi is compared as given, with no reduction into 0 to 360.
     */
    public static GrahaDignity stateAt(Graha grahaCode, double long_rashi) {
        // Codes 15 and 16 use the tables of codes 13 and 14.
        if (15 == grahaCode.value) {
            // Only the local reference is replaced; the caller's Graha is left as it was.
            grahaCode = new Graha(13);
        }
        if (16 == grahaCode.value) {
            grahaCode = new Graha(14);
        }

        // signPairs has exactly the same nine keys as all five range tables, so once this check
        // passes none of the gets below returns null.
        if (!signPairs.containsKey(grahaCode)) {
            return new GrahaDignity(NONE);
        }

        Pair<Integer, Integer> rangeFirst = rangesFirst.get(grahaCode);
        Pair<Integer, Integer> rangeSecond = rangesSecond.get(grahaCode);
        Pair<Integer, Integer> rangeThird = rangesThird.get(grahaCode);
        Pair<Integer, Integer> rangeFourth = rangesFourth.get(grahaCode);
        Pair<Integer, Integer> rangeFifth = rangesFifth.get(grahaCode);

        Pair<Rashi, Rashi> signs = signPairs.get(grahaCode);

        float long_sign_start, long_sign_end;
        // Sign codes start at 1 and each sign spans 30 degrees.
        long_sign_start = (signs.first.value - 1) * 30.0f;
        // For Rashi(5) this gives 120 to 150.
        long_sign_end = long_sign_start + 30.0f;

        float long_sign_alt_start, long_sign_alt_end;
        // A zero second sign becomes the empty span -1 to -1, so the own-sign test below needs no
        // extra case.
        if (signs.second.value != 0) {
            long_sign_alt_start = (signs.second.value - 1) * 30.0f;
            long_sign_alt_end = 30.0f + long_sign_alt_start;
        } else {
            long_sign_alt_start = -1.0f;
            long_sign_alt_end = -1.0f;
        }

        int state;
        // The first match wins, so each deep span must be tested before the span that contains it.
        // Trace for code 2: 9.5 is deep exalted, 25 exalted, 125 mooltrikona (120 to 140), 145
        // falls through to own sign (120 to 150), and 60 is NONE.
        if (long_rashi >= rangeThird.first && long_rashi <
                rangeThird.second) {
            state = DEEP_EXALTED;
        } else if (long_rashi >= rangeSecond.first && long_rashi <
                rangeSecond.second) {
            state = EXALTED;
        } else if (long_rashi >= rangeFifth.first && long_rashi <
                rangeFifth.second) {
            state = DEEP_DEBILITATED;
        } else if (long_rashi >= rangeFourth.first && long_rashi <
                rangeFourth.second) {
            state = DEBILITATED;
        } else if (long_rashi >= rangeFirst.first && long_rashi <
                rangeFirst.second) {
            state = MOOLTRIKONA;
        } else if ((long_rashi >= long_sign_start && long_rashi <
                        long_sign_end) ||
                (long_rashi >= long_sign_alt_start && long_rashi <
                        long_sign_alt_end)) {
            state = OWNSIGN;
        } else {
            state = NONE;
        }

        return new GrahaDignity(state);
    }

    /**
     * Package-private, so code outside app.astro cannot name these values when reading state.
     */
    final static int NONE = 0;
    final static int EXALTED = 1;
    final static int DEEP_EXALTED = 2;
    final static int DEBILITATED = 3;
    final static int DEEP_DEBILITATED = 4;
    final static int MOOLTRIKONA = 5;
    final static int OWNSIGN = 6;

    /**
     * Returns null for NONE and for any value outside the seven constants; a null state throws
     * when its field is read for the switch.
     */
    public static String getStateLabel(Context context, GrahaDignity state) {
        String stateLabel = null;
        switch (state.state) {
            case EXALTED:
                stateLabel = context.getString(
                        R.string.dorrotec_info_graha_state_exalted);
                break;

            case DEEP_EXALTED:
                stateLabel = context.getString(
                        R.string.dorrotec_info_graha_state_deep_exalted);
                break;

            case DEBILITATED:
                stateLabel = context.getString(
                        R.string.dorrotec_info_graha_state_debilitated);
                break;

            case DEEP_DEBILITATED:
                stateLabel = context.getString(
                        R.string.dorrotec_info_graha_state_deep_debilitated);
                break;

            case MOOLTRIKONA:
                stateLabel = context.getString(
                        R.string.dorrotec_info_graha_state_mooltrikona);
                break;

            case OWNSIGN:
                stateLabel = context.getString(
                        R.string.dorrotec_info_graha_state_own_house);
                break;

            default:
                break;
        }

        return stateLabel;
    }
}
