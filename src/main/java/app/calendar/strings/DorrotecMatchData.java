package app.calendar.strings;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.torbetra.core.views.settings.DpSettings;
import com.google.android.gms.internal.ads.yw;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.HashMap;

import app.calendar.Festival;
import app.date.DateFormatter;
import app.notes.footer.FooterNotes;
import lanvomex.LanvomexEventFormatter;

/**
 * dataByKey maps recordId to category to quality key to the value array. rowsByKey maps recordId
 * to the split reference times found for it.
 */
public final class DorrotecMatchData {
    public final Context context;
    public final FooterNotes resourceTable;
    public final DateFormatter nameFormatter;
    public final LanvomexEventFormatter matchCalculator;
    public final MatchFormatter formatter;

    public Festival status;
    public String place;
    public Integer day;

    public final HashMap rowsByKey;
    public final HashMap<Integer, SparseArray<SparseArray<String[]>>> dataByKey;
    public HashMap<Integer, SparseArray<SparseArray<String[]>>> overrideMap;

    public static final SparseBooleanArray shownIds = new SparseBooleanArray();
    static {
        shownIds.append(1353384465, true);
        shownIds.append(1353384483, true);
        shownIds.append(1353384501, true);
        shownIds.append(1353384519, true);
        shownIds.append(1353385993, true);
        shownIds.append(1353386245, true);
        shownIds.append(1353386248, true);
        shownIds.append(1353386250, true);
        shownIds.append(1353386260, true);
        shownIds.append(1353390339, true);
        shownIds.append(1353392900, true);
        shownIds.append(1353391943, true);
        shownIds.append(1353391944, true);
        shownIds.append(1353393156, true);
    }

    public static final SparseBooleanArray extraIds = new SparseBooleanArray();
    static {
        extraIds.append(1353391945, true);
    }

    public static final SparseBooleanArray hiddenIds = new SparseBooleanArray();
    static {
        hiddenIds.append(1353392899, true);
    }

    /**
     * Initializes the DorrotecMatchData object.
     *
     * @param context Context object.
     * @param calendar Calendar of the current day.
     */
    public DorrotecMatchData(Context context, GregorianCalendar calendar) {
        this.context = context;
        // -1 until parseRows reads a reference day.
        this.day = -1;
        this.place = null;
        this.status = Festival.kUndefined;
        this.rowsByKey = new HashMap();
        this.dataByKey = new HashMap<>();
        DpSettings.getSingletonInstance(context);
        DpSettings.getSingletonInstance(context);

        this.resourceTable = FooterNotes.getInstance(context);
        this.nameFormatter = new DateFormatter(context);
        this.matchCalculator = new LanvomexEventFormatter(context, calendar);
        // Must stay after resourceTable and matchCalculator are assigned, because MatchFormatter
        // reads both from this object. The formatter and this class therefore share one calculator
        // instance.
        this.formatter = new MatchFormatter(context, this);
    }

    /**
     * @param recordId Record ID.
     * @param kutaKey Kuta key.
     * @param qualityKey Quality key.
     * @return List with the label and the formatted text.
     */
    public final ArrayList getLabelPair(int recordId, int kutaKey, int qualityKey) {
        ArrayList fieldLabels = new ArrayList();

        // Only the quality level may be absent. recordId and kutaKey must already be in dataByKey,
        // or the cast chain throws NullPointerException. An absent entry gives an empty list.
        if (((SparseArray) ((SparseArray) dataByKey.get(recordId)).get(kutaKey)).get(qualityKey) != null) {
            String[] pair = (String[]) ((SparseArray) ((SparseArray) dataByKey.get(recordId)).get(kutaKey)).get(qualityKey);
            String groupName = null;
            String subject = null;
            String qualityName = null;

            groupName = formatter.lookupLabel(pair[0]);

            subject = pair[1];

            qualityName = formatter.matchCalculator.replaceMuhurtaKeys(subject);

            fieldLabels.add(groupName);
            fieldLabels.add(qualityName);
        }

        return fieldLabels;
    }

    /**
     * @param recordId Record ID.
     * @param kutaKey Kuta key.
     * @param qualityKey Quality key.
     * @return Resolved HashMap.
     */
    public final HashMap getMatchMap(int recordId, int kutaKey, int qualityKey) {
        HashMap dataMap = new HashMap();

        if (((SparseArray) ((SparseArray) dataByKey.get(recordId)).get(kutaKey)).get(qualityKey) != null) {
            String[] pair = (String[]) ((SparseArray) ((SparseArray) dataByKey.get(recordId)).get(kutaKey)).get(qualityKey);
            String groupName = null;
            String subject = null;

            groupName = formatter.lookupLabel(pair[0]);

            subject = pair[1];
            dataMap = new HashMap();
            LanvomexEventFormatter calculator = formatter.matchCalculator;
            // skipTimeSuffix is set only around this call. The calculator is shared with formatter,
            // so leaving it true would change later formatting everywhere.
            calculator.skipTimeSuffix = true;
            SparseArray timeMap = calculator.buildTimeSlot(subject);
            String startStr = (String) timeMap.get(114);
            String stopStr = (String) timeMap.get(116);
            calculator.skipTimeSuffix = false;
            // Time.
            yw.w(114, dataMap, startStr, 116, stopStr);
            // Name.
            dataMap.put(109, groupName);
        }

        return dataMap;
    }

    /**
     * @param recordId Record ID.
     * @param kutaKey Kuta key.
     * @param qualityKey Quality key.
     * @return Array list.
     */
    public final ArrayList getMatchList(int recordId, int kutaKey, int qualityKey) {
        ArrayList dataList = null;

        // Returns null, not an empty list, when the entry is absent. A present entry gives the
        // label, then the text and the optional field 116 when a timing string exists.
        if (((SparseArray) ((SparseArray) dataByKey.get(recordId)).get(kutaKey)).get(qualityKey) != null) {
            String[] pair = null;
            dataList = new ArrayList();
            pair = (String[]) ((SparseArray) ((SparseArray) dataByKey.get(recordId)).get(kutaKey)).get(qualityKey);
            dataList.add(formatter.lookupLabel(pair[0]));
            if ((1 < pair.length) && (null != pair[1])) {
                String name1 = null;
                String timeStart1 = null;
                String[] matchPair0 = null;
                matchPair0 = (String[]) ((ArrayList) rowsByKey.get(recordId)).get(0);
                HashMap rangeMap = formatter.buildMatchResult(pair[1], matchPair0);
                name1 = (String) rangeMap.get(114);
                dataList.add(name1);
                if (null != rangeMap.get(116)) {
                    timeStart1 = (String) rangeMap.get(116);
                    dataList.add(timeStart1);
                }
            }
        }

        return dataList;
    }

    public final String[] getFirstRow(int recordId) {
        return (String[]) ((ArrayList) rowsByKey.get(recordId)).get(0);
    }

    /**
     * @param recordId Record ID.
     * @param kutaKey Kuta key.
     * @param qualityKey Quality key.
     * @return Label, formatted text and raw key.
     */
    public final String[] getKutaInfo(int recordId, int kutaKey, int qualityKey) {
        // If an override map was set, use it instead of the default one.
        HashMap fetchMap = null;
        // An empty override map falls back to dataByKey, the same as a null one.
        if (null != overrideMap && 0 != overrideMap.size()) {
            fetchMap = overrideMap;
        } else {
            fetchMap = dataByKey;
        }

        String[] valueArray = null;
        if (((SparseArray) ((SparseArray) fetchMap.get(recordId)).get(kutaKey)).get(qualityKey) != null) {
            String[] pair = null;
            // Returns null when absent. Index 2 keeps the raw code.
            valueArray = new String[3];
            pair = (String[]) ((SparseArray) ((SparseArray) fetchMap.get(recordId)).get(kutaKey)).get(qualityKey);
            valueArray[0] = formatter.lookupLabel(pair[0]);
            valueArray[1] = nameFormatter.formatDefault(pair[1]);
            valueArray[2] = pair[0];
        }

        return valueArray;
    }

    public final String[] getSecondRow(int recordId) {
        String[] extraArray = null;
        // A second row exists only when two categories produced reference rows.
        if (1 < ((ArrayList) rowsByKey.get(recordId)).size()) {
            extraArray = (String[]) ((ArrayList) rowsByKey.get(recordId)).get(1);
        }
        return extraArray;
    }

    /**
     * @param recordId Record ID.
     * @param kutaKey Kuta key.
     * @param qualityKey Quality key.
     * @return HashMap with match data.
     */
    public final HashMap getRowMap(int recordId, int kutaKey, int qualityKey) {
        HashMap valueMap = new HashMap();
        if (((SparseArray) ((SparseArray) dataByKey.get(recordId)).get(kutaKey)).get(qualityKey) != null) {
            String[] pair = null;
            String rowName = null;
            pair = (String[]) ((SparseArray) ((SparseArray) dataByKey.get(recordId)).get(kutaKey)).get(qualityKey);
            rowName = formatter.lookupLabel(pair[0]);
            // Store the raw key.
            valueMap.put(113, pair[0]);
            // Store the label.
            valueMap.put(114, rowName);
        }

        return valueMap;
    }

    /**
     * @param recordId Record ID.
     * @param kutaKey Kuta key.
     * @param fieldArray Field array.
     * @param qualityKey Quality key.
     */
    public final void appendRows(int recordId, int kutaKey, ArrayList fieldArray, int qualityKey) {
        if (((SparseArray) ((SparseArray) dataByKey.get(recordId)).get(kutaKey)).get(qualityKey) != null) {
            ArrayList rowList = new ArrayList();
            String[] outArray = null;
            String name = null;
            String eventKey = null;
            String srcStr = null;
            outArray = ((String[]) ((SparseArray) ((SparseArray) dataByKey.get(recordId)).get(kutaKey)).get(qualityKey)).clone();
            eventKey = outArray[0];
            name = formatter.lookupLabel(outArray[0]);
            // A copy of the stored entry is overwritten with its label and formatted text, so the
            // cached entry keeps its numeric code and timing. eventKey is read first to keep the
            // raw code.
            outArray[0] = name;
            rowList.add(name);
            if ((1 < outArray.length) && (null != outArray[1])) {
                // Timings string.
                srcStr = outArray[1];

                // skipTimeSuffix lives on the shared calculator, so it must be reset before
                // anything else formats with it.
                formatter.matchCalculator.skipTimeSuffix = true;

                // Pick the reference row for the category.
                HashMap rangeMap = null;
                String[] timeRef = null;
                switch (kutaKey) {
                    case 1008:
                        timeRef = getFirstRow(recordId);
                        break;
                    case 1009:
                        timeRef = getSecondRow(recordId);
                        break;
                    default:
                        timeRef = null;
                }

                // timeRef is passed as a single reference row. Key 1008 uses the first row and
                // 1009 the second, which is null when the record has only one row. Other keys pass
                // a null row.
                rangeMap = formatter.buildMatchResult(srcStr, timeRef);
                formatter.matchCalculator.skipTimeSuffix = false;

                name = (String) rangeMap.get(114);
                outArray[1] = name;

                rowList.add(name);
                // Add the raw key.
                rowList.add(eventKey);
            }
            // rowList is either [label] or [label, text, raw code].
            fieldArray.add(rowList);
        }
    }

    /**
     * @param recordId Record ID.
     * @return True if the record has more than one row.
     */
    public final boolean hasExtraRow(int recordId) {
        boolean valueBool = false;
        if (1 < ((ArrayList) rowsByKey.get(recordId)).size()) {
            valueBool = true;
        }
        return valueBool;
    }

    /**
     * @return True if more than one record is stored.
     */
    public final boolean hasMultipleRows() {
        boolean valueBool = false;
        // Counts records, not rows within a record.
        if (1 < rowsByKey.size()) {
            valueBool = true;
        }
        return valueBool;
    }

    /**
     * @param srcList Source array list.
     * @param recordId Record ID.
     */
    public final void parseRows(ArrayList srcList, int recordId) {
        SparseArray fromJni = new SparseArray();
        SparseArray muhurtaArray = new SparseArray();
        ArrayList dataList = new ArrayList();

        for (int i = 0; i < srcList.size(); ++i) {
            String entryStr = (String) srcList.get(i);
            // Splits on either '|' or ';', so "101|a;b" gives code "101" and values {"a", "b"}.
            // String.split drops trailing empty fields.
            String[] inArray = entryStr.split("(\\|)|(;)");
            int feId = 0;
            String[] outArray = null;

            feId = Integer.parseInt(inArray[0], 10);
            // Store the value array.
            outArray = Arrays.copyOfRange(inArray, 1, inArray.length);

            // Category ID.
            int fieldId = ((feId / 100) + 1008);
            if (null == fromJni.get(fieldId)) {
                muhurtaArray = new SparseArray();
            } else {
                muhurtaArray = (SparseArray) fromJni.get(fieldId);
            }
            muhurtaArray.put((feId % 100), outArray);
            fromJni.put(fieldId, muhurtaArray);
        }

        for (int i = 0; i < fromJni.size(); ++i) {
            int fieldId = fromJni.keyAt(i);
            // Reference time.
            if (null == ((SparseArray) fromJni.get(fieldId)).get(1)) {
                continue;
            }

            String firstC = ((String[]) ((SparseArray) fromJni.get(fieldId)).get(1))[1];
            // The quality-1 value must split on '-', ':', '/' or '.' into at least three parts,
            // with parts 1 and 2 numeric, or parsing throws. day ends up holding the last
            // category's value.
            String[] firstTime = firstC.split("[-:/.]");

            Integer.parseInt(firstTime[1], 10);
            day = Integer.parseInt(firstTime[2], 10);

            // Stop without storing anything when the first reference day
            // differs from the requested one.
            if (day != DateFormatter.parseDateField(1, place) &&
                true == dataList.isEmpty()) {
                return;
            }
            dataList.add(firstTime);
        }

        // Both maps are only ever written together for a recordId.
        dataByKey.put(recordId, fromJni);
        rowsByKey.put(recordId, dataList);
    }
}
