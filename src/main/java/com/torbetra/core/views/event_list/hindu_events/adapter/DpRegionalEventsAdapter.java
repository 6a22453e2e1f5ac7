/*
 * Lists one regional calendar's festivals for a page's year. updateNDKRawData fetches rows of the
 * form date|code,code from the native interface and reuses a cache keyed by calendar and year.
 * processRecyclerViewsDataList then turns each code into a DpEventListItem titled with the
 * calendar's event name. Processing also marks today's row, sets a fallback scroll anchor and
 * flags month headers, which shouldDisplayGroupHeader and the centred header layout then use.
 */
package com.torbetra.core.views.event_list.hindu_events.adapter;

import android.text.SpannableStringBuilder;
import android.view.Gravity;

import com.torbetra.core.R;
import com.torbetra.core.views.common.recycler_view.event_list.DpEventListItem;
import com.torbetra.core.views.common.recycler_view.event_list.DpEventListRecyclerView;
import com.torbetra.core.views.event_list.base.adapter.DpEventListRecyclerViewsAdapter;
import com.torbetra.core.views.event_list.hindu_events.fragment.DpRegionalEventsHolder;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.welroro.CalendarSystem;
import app.welroro.LanvomexQuery;

import app.date.DateUtils;
import app.date.DateFormatter;

import app.support.CompatUtils2;

public class DpRegionalEventsAdapter extends DpEventListRecyclerViewsAdapter {

    /**
     * Read once from the holder at construction. It selects the cache key, the query calendar, the
     * event names and the special-day lookup.
     */
    private final CalendarSystem mAstroCalendar;

    public DpRegionalEventsAdapter(DpRegionalEventsHolder holder) {
        super(holder);
        mAdFrequency = 24;
        mAstroCalendar = holder.getAstroCalendar();
    }

    @Override
    public void updateNDKRawData() {
        DateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.US);
        // The key joins the calendar's toString in lower case with the four-digit page year, so
        // all pages of the same calendar and year share one cached result.
        String cacheKey = mAstroCalendar.toString().toLowerCase() + "_"
                + yearFormat.format(mPageDtCalendar.getTime());
        String[] eventDetails;
        // Reuse the festivals already computed for this calendar and year.
        if (mNativeInterface.loadCachedData("regional_calendar_year_festivals", cacheKey)) {
            eventDetails = mNativeInterface.cachedData;
        } else {
            LanvomexQuery query = new LanvomexQuery(mNativeInterface.context);
            query.serviceGroup = 3;
            query.eventsType = 1;
            query.calendar = mAstroCalendar;
            mNativeInterface.setCommonParams(query);
            DaNativeInterface.setDate(query.primaryLocation, mPageDtCalendar);
            mNativeInterface.setLocation(query.primaryLocation);
            // Only the ISKCON calendar adds variant parameters to the query.
            if (mAstroCalendar == CalendarSystem.kISKCON) {
                mNativeInterface.setVariantParams(query);
            }
            eventDetails = mNativeInterface.getEventDetails(query.buildQueryString());
            // The fresh result is stored under the same key, so the next load for this calendar
            // and year skips the native query.
            mNativeInterface.cacheData("regional_calendar_year_festivals", cacheKey, eventDetails);
        }
        // The rows are copied into a new ArrayList, so the stored list is separate from the
        // returned array.
        mNDKRawOutput = new ArrayList<>(Arrays.asList(eventDetails));
    }

    @Override
    public void processRecyclerViewsDataList() {
        // Both anchors use -1 for unset. mListAnchorPosition becomes the first item of today's
        // row, and mListAnchorPositionExt becomes the first item after the last past date.
        mListAnchorPosition = mListAnchorPositionExt = -1;

        int rowCount = -1;  // offset for rowIndex use.
        int rowBgColor;
        int headerBreakValue = 0;
        for (String rawLorsanixDataStr : mNDKRawOutput) {
            rowCount++;
            // The colour alternates per raw row, not per item, so all events on one date share a
            // background; the first row (rowCount 0) uses listZebraBackgroundColor.
            rowBgColor = (rowCount % 2 == 0) ? R.attr.listZebraBackgroundColor 
                                        : R.attr.listZebraBackgroundColorAlternate;
            boolean todayRowFlag = false;

            // Split the line into date and event code values.
            String[] dataLineValues = rawLorsanixDataStr.split("\\|");
            String rowDateStr = dataLineValues[0];

            if (rowDateStr.equalsIgnoreCase(mTodayDDMMYYYYDt)) {
                todayRowFlag = true;
                if (-1 == mListAnchorPosition) {
                    mListAnchorPosition = mRecyclerViewItems.size();
                }
            }
            // Field 1 holds comma-separated numeric codes; a second field of 12,40 yields two
            // items for the same date, and only the first of them shows the date.
            String[] eventCodes = dataLineValues[1].split(",");

            boolean showDateFlag = true;    // Only 1st row shows the date.

            for (String eCode : eventCodes) {
                Long eventCode = Long.parseLong(eCode);
                SpannableStringBuilder tItem = new SpannableStringBuilder();
                tItem.append(CompatUtils2.fromHtml(
                        mRsc.getEventNameForLanguage(
                                mContext, eventCode.intValue(), mAstroCalendar)).toString());

                DpEventListItem dpEventListItem = new DpEventListItem();
                dpEventListItem.setEventDDMMYYYYDate(rowDateStr);
                dpEventListItem.setEventSpannableTitle(tItem);
                dpEventListItem.setEventShowDateFlag(showDateFlag);
                dpEventListItem.setEventCode(eventCode);
                dpEventListItem.setViewBackgroundColor(rowBgColor);
                dpEventListItem.setRunningDateFlag(todayRowFlag);
                // A header starts whenever date field 2 differs from the previous item's value.
                // Because headerBreakValue starts at 0, the first item gets a header unless that
                // field parses to 0.
                int curHeaderBreakValue = DateFormatter.
                        parseDateField(2, rowDateStr);
                if (curHeaderBreakValue != headerBreakValue) {
                    dpEventListItem.setShowHeaderFlag(true);
                    headerBreakValue = curHeaderBreakValue;
                }
                mRecyclerViewItems.add(dpEventListItem);

                showDateFlag = false;
            }

            // While today's row has not been found and the today and page year fields compare
            // equal, each row dated before today moves the fallback anchor to the next item index.
            // For example, two past dates holding 3 and 2 items leave it at 5, the first item of
            // the following date.
            if ((mTodayYYYYDt == mPageYYYYDt)
                    && (-1 == mListAnchorPosition)) {
                if (DateUtils.isBefore(rowDateStr, mTodayDDMMYYYYDt)) {
                    mListAnchorPositionExt = mRecyclerViewItems.size();
                }
            }
        }

        // If every row precedes today, the fallback points one past the end, so it is pulled back
        // to the last item (5 becomes 4 in a list of 5 items).
        if (mListAnchorPositionExt == mRecyclerViewItems.size()) {
            mListAnchorPositionExt--;
        }
    }

    @Override
    public void setEventRowCardClickAction(final DpEventListRecyclerView holder,
                                           final int position,
                                           final boolean isSpecialDay) {
        // The incoming isSpecialDay is ignored. The flag is recomputed from this adapter's
        // calendar and the tapped item's event code before the base click handling runs.
        final Long eventCode = ((DpEventListItem) mRecyclerViewItems.get(position)).getEventCode();
        final CalendarSystem calenderSystemTag = mAstroCalendar;

        super.setEventRowCardClickAction(holder, position,
                mLinkUtils.isSpecialDay(calenderSystemTag, eventCode));
    }

    @Override
    public void setGroupEventsHeaderTitle(DpEventListRecyclerView holder, int position) {
        super.setGroupEventsHeaderTitle(holder, position);
        // Regional headers are centred after the base class sets their title.
        holder.mGroupEventHeaderLayout.setGravity(Gravity.CENTER);
    }

    @Override
    public boolean shouldDisplayGroupHeader(int position) {
        // True only for items flagged during processing, where the date field changed from the
        // previous item.
        return (((DpEventListItem) mRecyclerViewItems.get(position)).getShowHeaderFlag());
    }

}
