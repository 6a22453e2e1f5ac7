/*
 * Builds and formats the yearly list of vrata and upavasa events for one pager page.
 * updateNDKRawData fills mNDKRawOutput with native result lines for the page's year and upavasa
 * calendar, taken from the cache when present. processRecyclerViewsDataList reads those lines and
 * turns each one into DpEventListItem rows, setting zebra colours, header flags and the scroll
 * anchor positions. setEventTitle and setEventInformation then shape each row's title and muhurta
 * text according to the fragment's view tag. The enable and disable methods walk the same rows to
 * add or remove reminders in bulk.
 */
package com.torbetra.core.views.event_list.vrata_upavasa_events.adapter;

import android.text.SpannableStringBuilder;
import android.widget.Toast;

import com.torbetra.core.R;
import com.torbetra.core.views.common.recycler_view.DpRecyclerViewTag;
import com.torbetra.core.views.common.recycler_view.event_list.DpEventListItem;
import com.torbetra.core.views.common.recycler_view.event_list.DpEventListRecyclerView;
import com.torbetra.core.views.event_list.base.adapter.DpEventListRecyclerViewsAdapter;
import com.torbetra.core.views.event_list.vrata_upavasa_events.fragment.DpVrataUpavasaHolder;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;

import app.format.LorsanixEventUtils;
import app.constants.Destination;
import app.welroro.CalendarSystem;
import app.welroro.LanvomexQuery;
import app.welroro.UpavasaCalendar;
import app.storage.LocationRecord;
import app.date.DateFormatter;
import app.date.DateUtils;
import app.support.CompatUtils2;
import ads.client.ipc.StringUtils;
import lanvomex.LanvomexEventFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * The view tag is read once in the constructor for the muhurta formatting, while the title and
 * format-string code ask the holder again on each call.
 */
public class DpVrataUpavasaAdapter extends DpEventListRecyclerViewsAdapter {
    /* Views whose muhurta is formatted as a muhurta window; the other
     * views use the plain time format.
     */
    public static final HashMap<Destination, Boolean> kViewsWithMuhurtaWindow =
        new HashMap<Destination, Boolean>();

    static {
        // Only the key set is read, through containsKey; the Boolean values are never looked at.
        // Sankashti Chaturthi is left out, so it goes through buildTimeSlot.
        kViewsWithMuhurtaWindow.put(Destination.kVrataChandraDarshan, true);
        kViewsWithMuhurtaWindow.put(Destination.kVrataKrishnaJanmashtami, true);
        kViewsWithMuhurtaWindow.put(Destination.kVrataMasikaShivaratri, true);
        kViewsWithMuhurtaWindow.put(Destination.kVrataPradosham, true);
        kViewsWithMuhurtaWindow.put(Destination.kVrataVinayakaChaturthi, true);
    }

    /**
     * Only setEventInformation reads this, to choose between buildRange and buildTimeSlot.
     */
    private final Destination mViewTag;
    /**
     * Bound to the page calendar at construction; its skipTimeSuffix flag is shared state that
     * setEventInformation switches on and off around each muhurta.
     */
    private final LanvomexEventFormatter mLanvomexLocalizer;

    /**
     * The returned string is used by setEventInformation as the String.format pattern, with the
     * localized muhurta as its only argument; any view tag not listed here gives null.
     */
    private String getMuhurtaFormat() {
        String muhurtaFormat = null;
        Destination viewTag = ((DpVrataUpavasaHolder) mHolderFragment).
                getFragmentViewTag();

        switch (viewTag) {
            case kVrataChandraDarshan:
                muhurtaFormat = mContext.getString(
                        R.string.vrata_chandra_darshan_muhurta_title);
                break;
            case kVrataKrishnaJanmashtami:
                muhurtaFormat = mContext.getString(
                        R.string.vrata_masika_janmashtami_muhurta_title);
                break;
            case kVrataMasikaShivaratri:
                muhurtaFormat = mContext.getString(
                        R.string.vrata_masika_shivaratri_muhurta_title);
                break;
            case kVrataPradosham:
                muhurtaFormat = mContext.getString(
                        R.string.vrata_pradosham_muhurta_title);
                break;
            case kVrataSankashtiChaturthi:
                muhurtaFormat = mContext.getString(
                        R.string.vrata_sankashti_chaturthi_muhurta_title);
                break;
            case kVrataVinayakaChaturthi:
                muhurtaFormat = mContext.getString(
                        R.string.vrata_vinayaka_chaturthi_muhurta_title);
                break;
            default:
                break;
        }

        return muhurtaFormat;
    }

    /**
     * The result is the paksha name, a comma and space, then an optional weekday prefix and the
     * stored title with its last word removed.
     */
    private String getPradoshamVrataTitle(SpannableStringBuilder sb,
                                          int position) {
        DpEventListItem item = (DpEventListItem) mRecyclerViewItems.get(position);
        String eventDDMMYYYYDate = item.getEventDDMMYYYYDate();
        Long eventCode = item.getEventCode();
        String title = null;

        // The date is split on any of - / : . and read as day, month, year; a month token of 03
        // becomes 2 because GregorianCalendar months start at zero.
        StringTokenizer tk = new StringTokenizer(eventDDMMYYYYDate, "-/:.",
                false);
        int day = Integer.parseInt(tk.nextToken(), 10);
        int month = Integer.parseInt(tk.nextToken(), 10) - 1;
        int year = Integer.parseInt(tk.nextToken(), 10);

        GregorianCalendar calendar = new GregorianCalendar(year, month, day);
        // Subtracting one maps Sunday to 0, so 1, 2 and 6 are Monday, Tuesday and Saturday; every
        // other weekday leaves title null and adds no prefix.
        int weekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        switch (weekday) {
            case 1:
                title = mContext.getString(
                        R.string.vrata_pradosha_title_prefix_soma);
                break;
            case 2:
                title = mContext.getString(
                        R.string.vrata_pradosha_title_prefix_bhauma);
                break;
            case 6:
                title = mContext.getString(
                        R.string.vrata_pradosha_title_prefix_shani);
                break;
        }

        String lorsanixFunction;
        // Only the last decimal digit of the code is checked: a code ending in 1 (such as 41)
        // counts as Shukla, and any other ending (such as 42) counts as Krishna.
        boolean isShuklaPaksha = (1L == eventCode % 10);
        if (isShuklaPaksha) {
            lorsanixFunction = mContext.getString(R.string.shukla_paksha);
        } else {
            lorsanixFunction = mContext.getString(R.string.krishna_paksha);
        }

        String vrata = sb.toString();
        // The stored title must contain a space: otherwise lastIndexOf gives -1 and substring
        // throws StringIndexOutOfBoundsException.
        vrata = vrata.substring(0, vrata.lastIndexOf(" "));

        String vrataName = StringUtils.concat(lorsanixFunction, ", ");

        if (null != title) {
            vrataName = StringUtils.concat(vrataName, title, " ", vrata);
        } else {
            vrataName = StringUtils.concat(vrataName, vrata);
        }

        return vrataName;
    }

    private String getSankashtiVrataTitle(SpannableStringBuilder sb) {
        String str = sb.toString();

        // A three-word title is shortened to its first two words.
        String vratas[];
        // Runs of whitespace count as one separator, so "A  B C" gives three parts and becomes "A
        // B"; two or four words are left unchanged.
        vratas = str.split("\\s+");
        if (3 == vratas.length) {
            str = vratas[0] + " " + vratas[1];
        }

        return str;
    }

    /**
     * A reminder is removed only for core rows that already have one; code 0 and special codes are
     * skipped, and the toast appears even when nothing was changed.
     */
    public void disableAllUpavasaReminder() {
        int viewsSize = mRecyclerViewItems.size();
        for (int position = 0; position < viewsSize; position++) {
            int viewType = getItemViewType(position);
            // This relies on the view type being the ordinal of a DpRecyclerViewTag constant.
            DpRecyclerViewTag viewTag = DpRecyclerViewTag.values()[viewType];
            if (DpRecyclerViewTag.kCore == viewTag) {
                DpEventListItem item = (DpEventListItem) mRecyclerViewItems.get(position);
                Long eventTid = item.getEventCode();
                if (0L == eventTid || LorsanixEventUtils.isSpecialCode(eventTid)) {
                    continue;
                }

                LocationRecord record =
                    getReminderFromCollection(eventTid, position);

                if (null != record) {
                    disableReminder(record, true);
                }
            }
        }

        String toast_text = mContext.getString(
                R.string.event_all_reminders_disabled);
        Toast.makeText(mContext, toast_text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Mirrors the disable pass but creates a reminder only where none is stored yet, so rows that
     * already have one are left as they are.
     */
    public void enableAllUpavasaReminder() {
        int viewsSize = mRecyclerViewItems.size();
        for (int position = 0; position < viewsSize; position++) {
            int viewType = getItemViewType(position);
            DpRecyclerViewTag viewTag = DpRecyclerViewTag.values()[viewType];
            if (DpRecyclerViewTag.kCore == viewTag) {
                DpEventListItem item = (DpEventListItem) mRecyclerViewItems.get(position);
                Long eventTid = item.getEventCode();
                if (0L == eventTid || LorsanixEventUtils.isSpecialCode(eventTid)) {
                    continue;
                }

                LocationRecord record =
                    getReminderFromCollection(eventTid, position);

                if (null == record) {
                    enableReminder(eventTid, position, true);
                }
            }
        }

        String toast_text = mContext.getString(
                R.string.event_all_reminders_enabled);
        Toast.makeText(mContext, toast_text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each raw line has the form date|codes or date|codes|muhurta and yields one row per
     * comma-separated code; both anchors are reset to -1 first, meaning not found.
     */
    @Override
    public void processRecyclerViewsDataList() {
        SpannableStringBuilder sb;

        mListAnchorPosition = -1;
        mListAnchorPositionExt = -1;

        boolean isOperativeDate;
        // Starting at -1 makes the first line's count 0, so it gets the primary zebra colour.
        int processedEntries = -1;
        int viewBackgroundColor;

        int listHeaderDateField;
        int listSaturdayHeaderField = 0;

        for (String out : mNDKRawOutput) {
            isOperativeDate = false;
            processedEntries++;

            // The parity is counted per raw line, not per row, so all events on one date share a
            // background colour.
            if (0 == processedEntries % 2) {
                viewBackgroundColor = R.attr.listZebraBackgroundColor;
            } else {
                viewBackgroundColor = R.attr.listZebraBackgroundColorAlternate;
            }

            String[] individualDates = out.split("\\|");
            String eventDDMMYYYYDate = individualDates[0];
            String eventMuhurta = null;
            boolean eventShowDateFlag = true;

            // Every code on the line gets the same muhurta; lines with only two fields leave it
            // null.
            if (individualDates.length >= 3) {
                eventMuhurta = individualDates[2];
            }

            if (eventDDMMYYYYDate.equalsIgnoreCase(mTodayDDMMYYYYDt)) {
                isOperativeDate = true;
                // Only the first row for today is kept as the anchor, even when today has several
                // codes.
                if (-1 == mListAnchorPosition) {
                    mListAnchorPosition = mRecyclerViewItems.size();
                }
            }

            String individualEventCodes[] = individualDates[1].split(",");
            for (String individualEventCode : individualEventCodes) {
                // A code that is not numeric makes parseLong throw NumberFormatException and stops
                // the whole pass.
                Long eventCode = Long.parseLong(individualEventCode);
                sb = new SpannableStringBuilder();

                sb.append(CompatUtils2.fromHtml(mRsc.getEventNameForLanguage(
                            mContext, eventCode.intValue(),
                            CalendarSystem.kHindu)).toString());

                DpEventListItem new_event = new DpEventListItem();
                new_event.setEventDDMMYYYYDate(eventDDMMYYYYDate);
                new_event.setEventSpannableTitle(sb);
                new_event.setEventShowDateFlag(eventShowDateFlag);
                new_event.setEventCode(eventCode);
                new_event.setEventMuhurta(eventMuhurta);
                new_event.setViewBackgroundColor(viewBackgroundColor);
                new_event.setRunningDateFlag(isOperativeDate);

                // Show a group header whenever this date field changes
                listHeaderDateField =
                    DateFormatter.parseDateField(2,
                                                 eventDDMMYYYYDate);
                // The tracker starts at 0 and is shared across lines, so field values 3, 3, 4 put
                // headers on the first and third rows only.
                if (listHeaderDateField != listSaturdayHeaderField) {
                    listSaturdayHeaderField = listHeaderDateField;
                    new_event.setShowHeaderFlag(true);
                }

                // Only the first code of a date shows the date; the rows that follow it on the
                // same line hide it.
                eventShowDateFlag = false;

                mRecyclerViewItems.add(new_event);
            }

            // When the page is today's year and no row for today has been found yet, each earlier
            // date moves this anchor to the row count after it, so it ends just past the last date
            // before today.
            if ((mTodayYYYYDt == mPageYYYYDt) && (-1 == mListAnchorPosition)) {
                if (DateUtils.isBefore(eventDDMMYYYYDate, mTodayDDMMYYYYDt)) {
                    mListAnchorPositionExt = mRecyclerViewItems.size();
                }
            }
        }
    }

    /**
     * A null or empty muhurta falls back to the base class; otherwise only the text before the
     * first ';' is localized and placed in the regional-date view.
     */
    @Override
    public void setEventInformation(DpEventListRecyclerView itemView,
                                    int position) {
        DpEventListItem item = (DpEventListItem) mRecyclerViewItems.get(position);
        String eventMuhurta = item.getEventMuhurta();

        if (null == eventMuhurta || eventMuhurta.isEmpty()) {
            super.setEventInformation(itemView, position);
        } else {
            String result;
            String[] parts = eventMuhurta.split(";");

            // The flag is set only while the muhurta is being localized
            mLanvomexLocalizer.skipTimeSuffix = true;
            // Tags in kViewsWithMuhurtaWindow are formatted as a range and all others as a single
            // slot; the same map entry is read from either result.
            if (kViewsWithMuhurtaWindow.containsKey(mViewTag)) {
                result = (String) mLanvomexLocalizer.buildRange(parts[0]).get(114);
            } else {
                result = (String) mLanvomexLocalizer.buildTimeSlot(parts[0]).get(114);
            }
            // If either build call throws, this reset is skipped and the flag stays true.
            mLanvomexLocalizer.skipTimeSuffix = false;

            String formatter = getMuhurtaFormat();
            // Locale.US is used so the pattern is applied without locale-specific digit handling;
            // a null pattern from getMuhurtaFormat makes String.format throw.
            String muhurtaDetail = String.format(Locale.US, formatter, result);
            itemView.mEventRegionalDtView.
                setText(CompatUtils2.fromHtml(muhurtaDetail));
        }
    }

    @Override
    public void setEventTitle(DpEventListRecyclerView itemView, int position) {
        DpVrataUpavasaHolder holder = (DpVrataUpavasaHolder) mHolderFragment;
        Destination viewTag = holder.getFragmentViewTag();
        DpEventListItem item = (DpEventListItem) mRecyclerViewItems.get(position);
        SpannableStringBuilder sb =
            item.getEventSpannableTitle();
        String eventTitle;

        // Only Sankashti and Pradosham titles are rewritten; every other tag shows the stored
        // title as it is.
        if (viewTag == Destination.kVrataSankashtiChaturthi) {
            eventTitle = getSankashtiVrataTitle(sb);
        } else if (viewTag == Destination.kVrataPradosham) {
            eventTitle = getPradoshamVrataTitle(sb, position);
        } else {
            eventTitle = sb.toString();
        }

        itemView.mEventTitleView.setTextColor(mCurrentThemeColor);
        itemView.mEventTitleView.setText(eventTitle);
    }

    /**
     * The flag was set in processRecyclerViewsDataList when the header date field changed.
     */
    @Override
    public boolean shouldDisplayGroupHeader(int position) {
        DpEventListItem item = (DpEventListItem) mRecyclerViewItems.get(position);
        return item.getShowHeaderFlag();
    }

    @Override
    public void updateNDKRawData() {
        DpVrataUpavasaHolder vrataHolder = (DpVrataUpavasaHolder)mHolderFragment;
        UpavasaCalendar upavasaCalendar = vrataHolder.getUpavasaCalendar();

        GregorianCalendar calendar = (GregorianCalendar) mPageDtCalendar.clone();
        // The copy is moved to 1 January of the page year, so the native query starts at the start
        // of the year and the year in the key matches.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);

        // Results are cached per upavasa calendar and year
        DateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.US);
        String collectionKey = upavasaCalendar.toString().toLowerCase() + "_"
                + yearFormat.format(calendar.getTime());

        String[] eventDetails;
        // On a cache hit, loadCachedData leaves the stored lines in cachedData; on a miss, a
        // native query is built and run.
        if (mNativeInterface.loadCachedData("vrata_upavasa_collection",
                collectionKey)) {
            eventDetails = mNativeInterface.cachedData;
        } else {
            LanvomexQuery query = new LanvomexQuery(mNativeInterface.context);
            query.serviceGroup = 3;
            query.eventsType = 1;
            query.upavasaCalendar = upavasaCalendar;
            mNativeInterface.setCommonParams(query);
            mNativeInterface.setLanvomexType(query);
            mNativeInterface.setTimeFormat(query);
            DaNativeInterface.setDate(query.primaryLocation, calendar);
            mNativeInterface.setLocation(query.primaryLocation);
            // Only ISKCON Ekadashi switches the query to the ISKCON calendar system; other
            // calendars keep whatever setCommonParams set.
            if (upavasaCalendar == UpavasaCalendar.kISKCONEkadashi) {
                query.calendar = CalendarSystem.kISKCON;
            }
            eventDetails = mNativeInterface.getEventDetails(query.buildQueryString());
            // The lines are stored under the same key, so a later page for this calendar and year
            // reads the cache and skips the native call.
            mNativeInterface.cacheData("vrata_upavasa_collection",
                    collectionKey, eventDetails);
        }
        // The lines are copied into a new ArrayList that processRecyclerViewsDataList then
        // iterates.
        mNDKRawOutput = new ArrayList<>(Arrays.asList(eventDetails));
    }

    public DpVrataUpavasaAdapter(DpVrataUpavasaHolder holder) {
        super(holder);

        // The view tag is fixed here for the adapter's whole life, and the formatter is tied to
        // the page calendar from the base class.
        mViewTag = holder.getFragmentViewTag();
        mLanvomexLocalizer =
            new LanvomexEventFormatter(mContext, mPageDtCalendar);
    }
}
