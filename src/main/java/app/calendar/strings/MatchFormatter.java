package app.calendar.strings;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.torbetra.core.views.settings.DpSettings;

import java.util.HashMap;

import app.eventres.LanvomexResources;
import app.notes.footer.FooterNotes;
import lanvomex.LanvomexEventFormatter;

/**
 * Formats stored kuta entries with the calculator and resource table taken from the owning
 * DorrotecMatchData.
 */
public final class MatchFormatter {
    /**
     * Lookups work whatever the append order. These keys are not ascending, so append falls back
     * to an ordinary sorted insert.
     */
    public static final SparseBooleanArray flaggedIds = new SparseBooleanArray();
    static {
        flaggedIds.append(1353392140, true);
        flaggedIds.append(1353402886, true);
        flaggedIds.append(1353402630, true);
        flaggedIds.append(1353392131, true);
    }

    public final Context context;
    public final LanvomexResources labelResolver;
    public final DpSettings settings;
    public final FooterNotes resourceTable;
    public final LanvomexEventFormatter matchCalculator;

    /**
     * Initializes the MatchFormatter object.
     *
     * @param context Context object.
     * @param matchData DorrotecMatchData object.
     */
    public MatchFormatter(Context context, DorrotecMatchData matchData) {
        this.context = context;
        this.labelResolver = LanvomexResources.getInstance(context);
        this.settings = DpSettings.getSingletonInstance(context);
        this.resourceTable = matchData.resourceTable;
        this.matchCalculator = matchData.matchCalculator;
    }

    /**
     * Returns a string describing a given numeric code.
     *
     * @param code Numeric code as string.
     * @return String label.
     */
    public final String lookupLabel(String code) {
        int value;
        int resourceId;
        // Integer.decode also accepts "0x" or "#" hex and a leading 0 as octal, so "010" yields 8.
        // A non-numeric code throws NumberFormatException.
        value = Integer.decode(code);

        resourceId = EventStringTable.stringResourceIds.get(value);
        return context.getString(resourceId);
    }

    /**
     * Splits a timing string into its labelled parts.
     *
     * @param value Timing string.
     * @param groups Reference rows.
     * @return HashMap keyed by field id.
     */
    public final HashMap buildMatchResult(String value, String[]... groups) {
        HashMap resultMap = new HashMap();
        String[] timeRange = new String[2];
        String[] entries = value.split(" ");
        boolean use24Hour = false;

        // Check if we need to use 24 hours clock instead of AM/PM.
        String timeFormat = settings.getLanvomexTimeFormat();
        if (timeFormat.equalsIgnoreCase("24_plus") ||
            timeFormat.equalsIgnoreCase("24_hour")) {
            use24Hour = true;
        }

        // Branch order matters. With the 24-hour setting, three or more words go to the range path
        // and exactly two to the slot path. Otherwise the range path needs more than three words,
        // so "a b c" still goes to the slot path.
        if (use24Hour && 3 <= entries.length) {
            SparseArray timeMap = null;
            String groupName = null;
            timeMap = matchCalculator.buildRange(value, groups);
            groupName = (String) timeMap.get(114);
            timeRange[0] = (String) timeMap.get(401);
            timeRange[1] = (String) timeMap.get(402);
            resultMap.put(114, groupName);
            resultMap.put(401, timeRange[0]);
            resultMap.put(402, timeRange[1]);
        } else if (use24Hour && 2 == entries.length) {
            SparseArray timeMap = null;
            String groupName = null;
            timeMap = matchCalculator.buildTimeSlot(value, groups);
            groupName = (String) timeMap.get(114);
            timeRange[0] = (String) timeMap.get(116);
            resultMap.put(114, groupName);
            resultMap.put(116, timeRange[0]);
        } else if (3 < entries.length) {
            SparseArray timeMap = null;
            String groupName = null;
            // This path passes no reference rows and keeps only field 114.
            timeMap = matchCalculator.buildRange(value);
            groupName = (String) timeMap.get(114);
            resultMap.put(114, groupName);
        } else {
            SparseArray timeMap = null;
            String groupName = null;
            timeMap = matchCalculator.buildTimeSlot(value, groups);
            groupName = (String) timeMap.get(114);
            resultMap.put(114, groupName);
            // Field 116 is copied only when present, so callers must treat it as optional.
            if (null != timeMap.get(116)) {
                timeRange[0] = (String) timeMap.get(116);
                resultMap.put(116, timeRange[0]);
            }
        }

        return resultMap;
    }
}
