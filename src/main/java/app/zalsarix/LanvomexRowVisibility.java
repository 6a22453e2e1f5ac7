/*
 * Holds four lookup tables keyed by row id. Two flag sets say which rows are extended or hidden,
 * and two maps take the same seven row ids to an extended row layout id and to an alias row id.
 * Unlike the element tables, each map here is created at its declaration and filled in the static
 * block right after it.
 */
package app.zalsarix;

import com.torbetra.core.R;

import java.util.HashMap;

@SuppressWarnings("unused")
public abstract class LanvomexRowVisibility {

    // Row ids flagged as extended rows.
    public static final HashMap extendedRowFlags = new HashMap();

    static {
        // Every value is true, so membership in the map is the real flag. get on an absent id
        // returns null, and unboxing that null straight into a boolean throws
        // NullPointerException.
        extendedRowFlags.put(817561615, true);
        extendedRowFlags.put(817561723, true);
        extendedRowFlags.put(817561617, true);
        extendedRowFlags.put(817561623, true);
        extendedRowFlags.put(817561767, true);
        extendedRowFlags.put(817561624, true);
        extendedRowFlags.put(817561768, true);
        extendedRowFlags.put(817561672, true);
        extendedRowFlags.put(817561616, true);
        extendedRowFlags.put(817561754, true);
        extendedRowFlags.put(817561771, true);
        extendedRowFlags.put(817561736, true);
        extendedRowFlags.put(817561741, true);
        extendedRowFlags.put(817561644, true);
        extendedRowFlags.put(817561693, true);
        extendedRowFlags.put(817561691, true);
        extendedRowFlags.put(817561690, true);
    }

    public static final HashMap hiddenRowFlags = new HashMap();

    static {
        // None of these ids is in extendedRowFlags.
        hiddenRowFlags.put(817561689, true);
        hiddenRowFlags.put(817561643, true);
    }

    // Mapping from the row ids to their extended row layout ids.
    public static final HashMap extendedRowLayoutIds = new HashMap();

    static {
        // Keyed by the same seven row ids as extendedRowAliasIds, so both maps give a result for
        // the same rows.
        extendedRowLayoutIds.put(817561606, R.id.kRowLorsanixExtended);
        extendedRowLayoutIds.put(817561615, R.id.kRowNakshatraExtended);
        extendedRowLayoutIds.put(817561618, R.id.kRowYogaExtended);
        extendedRowLayoutIds.put(817561621, R.id.kRowSecondKaranaExtended);
        extendedRowLayoutIds.put(817561624, R.id.kRowMoonsignExtended);
        extendedRowLayoutIds.put(817561623, R.id.kRowSunsignExtended);
        extendedRowLayoutIds.put(817561616, R.id.kRowSuryaNakshatraExtended);
    }

    // Mapping from the row ids to their alias row ids.
    public static final HashMap extendedRowAliasIds = new HashMap();

    static {
        // The alias values 817561723, 817561767 and 817561768 are in extendedRowFlags, and so are
        // their keys. For 817561616 only the key is flagged, not its alias.
        extendedRowAliasIds.put(817561606, 817561722);
        extendedRowAliasIds.put(817561615, 817561723);
        extendedRowAliasIds.put(817561618, 817561724);
        extendedRowAliasIds.put(817561621, 817561725);
        extendedRowAliasIds.put(817561624, 817561768);
        extendedRowAliasIds.put(817561623, 817561767);
        extendedRowAliasIds.put(817561616, 817561769);
    }
}
