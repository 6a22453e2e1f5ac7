/*
 * Builds a month page of Hindu festivals. updateNDKRawData queries the native interface for the
 * year's events, optionally adds the user's lorsanix bitmap keys, and keeps only rows dated in the
 * page month. processRecyclerViewsDataList then rebuilds the item list, expanding special codes
 * into stored lorsanix records and naming other codes from the Hindu calendar. The month comes
 * from mPageDtCalendar, which updatePageDateCalendar replaces, so a later fetch uses the new
 * month.
 */
package com.torbetra.core.views.event_list.hindu_events.adapter;

import android.text.SpannableStringBuilder;

import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.common.recycler_view.event_list.DpEventListItem;
import com.torbetra.core.views.common.recycler_view.event_list.DpEventListRecyclerView;
import com.torbetra.core.views.event_list.base.adapter.DpEventListRecyclerViewsAdapter;

import com.jalrovio.libdrikastro.jni.DaNativeInterface;

import app.format.LorsanixEventUtils;
import app.lorsanix.LorsanixEntity;
import app.welroro.LanvomexQuery;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Locale;

import app.welroro.CalendarSystem;

import app.date.DateUtils;

import app.event.EventRecord;

import app.support.CompatUtils2;

public class DpYearEventsAdapter extends DpEventListRecyclerViewsAdapter {

    public DpYearEventsAdapter(DpHolderFragment pageFragment) {
        super(pageFragment);
    }

    /**
     * The festivals of the page's month: the year's festivals, with the user's lorsanix events
     * (their bitmap keys) mixed in when the setting shows them.
     */
    @Override
    public void updateNDKRawData() {
        LanvomexQuery query = new LanvomexQuery(mNativeInterface.context);
        query.serviceGroup = 3;
        query.eventsType = 2;
        mNativeInterface.setLanvomexType(query);
        mNativeInterface.setFestivalFlags(query);
        mNativeInterface.setCommonParams(query);
        // For the Tamil and Bengali calendars, the query's arithmetic type is taken from the
        // native interface's calendar system; other calendars leave it untouched here.
        if (CalendarSystem.kTamil == query.calendar || CalendarSystem.kBengali == query.calendar) {
            query.arithmeticType = mNativeInterface.getCalendarSystem();
        }
        DaNativeInterface.setDate(query.primaryLocation, mPageDtCalendar);
        mNativeInterface.setLocation(query.primaryLocation);
        if (mSettings.getShowAddedLorsanixWithEventsFlag()) {
            // Each bitmap key is added once, even when several stored events share it, and the
            // list is attached only while the setting is on.
            ArrayList<Long> bitmapKeys = new ArrayList<>();
            for (LorsanixEntity lorsanix : mLorsanixDBMngr.getIdsByName("")) {
                if (!bitmapKeys.contains(lorsanix.bitmapKey.longValue())) {
                    bitmapKeys.add(lorsanix.bitmapKey.longValue());
                }
            }
            query.personalizedEvents = bitmapKeys;
        }

        // Rows begin with a dd/MM/yyyy date, so matching pageMonth at offset 2 checks both month
        // and year. For a March page the pattern is /03/ plus the year, which matches a row
        // starting 05/03/ with that year and rejects one starting 05/04/.
        String pageMonth = new SimpleDateFormat("/MM/yyyy", Locale.US).format(mPageDtCalendar.getTime());
        mNDKRawOutput = new ArrayList<>();
        for (String row : mNativeInterface.getEventDetails(query.buildQueryString())) {
            if (row.startsWith(pageMonth, 2)) {
                mNDKRawOutput.add(row);
            }
        }
    }

    @Override
    public void processRecyclerViewsDataList() {
        mListAnchorPosition = mListAnchorPositionExt = -1;
        // The list is emptied and replaced, so each pass starts with no items and the anchor
        // indexes count from 0.
        mRecyclerViewItems.clear();
        mRecyclerViewItems = new ArrayList<>();

        int rowCount = -1;  // offset for rowIndex use.
        int rowBgColor;
        for (String rawLanvomexDataStr : mNDKRawOutput) {
            rowCount++;
            // There is one colour per date row, alternating and starting with
            // listZebraBackgroundColor, so all items on a date share it.
            rowBgColor = (rowCount % 2 == 0) ? R.attr.listZebraBackgroundColor
                    : R.attr.listZebraBackgroundColorAlternate;
            boolean runningDateFlag = false;

            // Split the line into date and event code/lorsanix order values.
            String[] dataLineValues = rawLanvomexDataStr.split("\\|");
            String rowDateStr = dataLineValues[0];
            if (rowDateStr.equalsIgnoreCase(mTodayDDMMYYYYDt)) {
                runningDateFlag = true;
                if (-1 == mListAnchorPosition) {
                    mListAnchorPosition = mRecyclerViewItems.size();
                }
            }
            String[] eventCodes = dataLineValues[1].split(",");

            boolean showDateFlag = true;    // Only 1st row shows the date.

            for (String eCode : eventCodes) {
                Long eventCode = Long.parseLong(eCode, 10);

                // Special codes expand to one item per stored lorsanix event, each carrying its
                // record. If the lookup returns none, that code adds nothing and the date stays
                // pending for the next code.
                if (LorsanixEventUtils.isSpecialCode(eventCode)) {
                    ArrayList<EventRecord> eventsForLorsanix =
                            mLorsanixDBMngr.listBySub(eventCode);

                    for (EventRecord lorsanixEvent : eventsForLorsanix) {
                        SpannableStringBuilder tItem = new SpannableStringBuilder();
                        tItem.append(
                                LorsanixEventUtils.highlight(mContext, lorsanixEvent.title, 0));
                        DpEventListItem dpEventListItem = new DpEventListItem();
                        dpEventListItem.setEventDDMMYYYYDate(rowDateStr);
                        dpEventListItem.setEventSpannableTitle(tItem);
                        dpEventListItem.setCustomObject(lorsanixEvent);
                        dpEventListItem.setEventShowDateFlag(showDateFlag);
                        dpEventListItem.setEventCode(eventCode);
                        dpEventListItem.setViewBackgroundColor(rowBgColor);
                        dpEventListItem.setRunningDateFlag(runningDateFlag);
                        mRecyclerViewItems.add(dpEventListItem);
                        showDateFlag = false;
                    }
                }
                else {
                    SpannableStringBuilder tItem = new SpannableStringBuilder();
                    tItem.append(CompatUtils2.fromHtml(
                            mRsc.getEventNameForLanguage(
                                    mContext, eventCode.intValue(), CalendarSystem.kHindu)).toString());
                    DpEventListItem dpEventListItem = new DpEventListItem();
                    dpEventListItem.setEventDDMMYYYYDate(rowDateStr);
                    dpEventListItem.setEventSpannableTitle(tItem);
                    dpEventListItem.setEventShowDateFlag(showDateFlag);
                    dpEventListItem.setEventCode(eventCode);
                    dpEventListItem.setViewBackgroundColor(rowBgColor);
                    dpEventListItem.setRunningDateFlag(runningDateFlag);
                    mRecyclerViewItems.add(dpEventListItem);
                    showDateFlag = false;
                }
            }

            // The fallback anchor applies only when the page is in today's month and year and
            // today's row is absent. It ends at the index just after the last item dated before
            // today.
            if ((mTodayYYYYDt == mPageYYYYDt) && (mTodayMMDt == mPageMMDt)
                    && (-1 == mListAnchorPosition)) {
                if (DateUtils.isBefore(rowDateStr, mTodayDDMMYYYYDt)) {
                    mListAnchorPositionExt = mRecyclerViewItems.size();
                }
            }
        }

        // When every row precedes today, the anchor would sit one past the end, so it drops to the
        // last item. An empty list leaves it at -1, since a size of 0 never equals -1.
        if (mListAnchorPositionExt == mRecyclerViewItems.size()) {
            mListAnchorPositionExt--;
        }
    }

    /**
     * Left empty, so no group header title is set for these month pages.
     */
    @Override
    public void setGroupEventsHeaderTitle(DpEventListRecyclerView holder, int position) {
    }

    /**
     * Only swaps the date; the rows change after updateNDKRawData and processRecyclerViewsDataList
     * run again.
     */
    public void updatePageDateCalendar(GregorianCalendar pageDateCalendar) {
        this.mPageDtCalendar = pageDateCalendar;
    }

}
