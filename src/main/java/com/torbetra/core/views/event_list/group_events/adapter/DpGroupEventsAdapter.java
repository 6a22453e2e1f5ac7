/*
 * Fills the event list of one yearly page for a festival group. updateNDKRawData loads
 * pipe-separated day records from the native library or its cache and trims the padded days.
 * processRecyclerViewsDataList then turns each record into list items and sets the anchor
 * positions. The holder's view tag, read once at construction, picks the header format and whether
 * Navratri colour hints are drawn. Raw data must be loaded before processing, and items must exist
 * before the header and colour callbacks read them by position.
 */
package com.torbetra.core.views.event_list.group_events.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.torbetra.core.R;
import com.torbetra.core.views.common.recycler_view.event_list.DpEventListItem;
import com.torbetra.core.views.common.recycler_view.event_list.DpEventListRecyclerView;
import com.torbetra.core.views.event_list.base.adapter.DpEventListRecyclerViewsAdapter;
import com.torbetra.core.views.event_list.group_events.fragment.DpGroupEventsHolder;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;

import app.constants.Destination;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.welroro.CalendarSystem;
import app.welroro.GroupCalendar;
import app.welroro.LanvomexQuery;

import app.date.DateUtils;

import app.support.CompatUtils2;

public class DpGroupEventsAdapter extends DpEventListRecyclerViewsAdapter {
    private DpGroupEventsHolder mGroupFestivalsHolder;
    private Destination mFragmentViewTag;
    /**
     * Seven colour pairs, created only for the Ashwina Navratri tag and null otherwise. The pair
     * is chosen by weekday index and the column by the festival day number.
     */
    private ArrayList<List<String>> mNavratriColorMapLookup;

    /**
     * The holder is taken from mHolderFragment after super runs, and its view tag is cached here.
     * Every later branch on the festival group uses this cached value.
     */
    public DpGroupEventsAdapter(@NonNull DpGroupEventsHolder holderFragment) {
        super(holderFragment);
        mGroupFestivalsHolder = (DpGroupEventsHolder) mHolderFragment;
        mFragmentViewTag = mGroupFestivalsHolder.getFragmentViewTag();
        if (Destination.kGroupAshwinaNavratri == mFragmentViewTag) {
            mNavratriColorMapLookup = new ArrayList<>();
            mNavratriColorMapLookup.add(Arrays.asList("#FFA500", "#800080"));
            mNavratriColorMapLookup.add(Arrays.asList("#FFFFFF", "#359460"));
            mNavratriColorMapLookup.add(Arrays.asList("#CC0000", "#FFC0CB"));
            mNavratriColorMapLookup.add(Arrays.asList("#002366", "#87CEEB"));
            mNavratriColorMapLookup.add(Arrays.asList("#FFFF00", "#FFC0CB"));
            mNavratriColorMapLookup.add(Arrays.asList("#008000", "#800080"));
            mNavratriColorMapLookup.add(Arrays.asList("#808080", "#359460"));
        }
    }

    /**
     * Parses the row's day index in base 10; a non-numeric value throws NumberFormatException.
     * weekdayIndex must be 0 to 6 to hit one of the seven pairs. For example, day "9" with
     * weekdayIndex 2 takes pair 2, column 1, giving "#FFC0CB".
     */
    @ColorInt
    private int getNavratriColorCodeFromWeekday(int position, int weekdayIndex) {
        int dayNumber = Integer.parseInt(((DpEventListItem) mRecyclerViewItems.get(position)).getEventDayNumberIndex(), 10);

        @IntRange(from = 0, to = 1)
        int colorCodeFromWeekdayIndex = (dayNumber <= 7) ? 0 : 1;  // Days after the first week take the second colour.
        String hexColorCode = mNavratriColorMapLookup.get(weekdayIndex).get(colorCodeFromWeekdayIndex);
        return Color.parseColor(hexColorCode);
    }

    /**
     * All four Navratri tags share one format string and each other listed group has its own. Any
     * tag not listed returns null.
     */
    @Override
    public String getGroupFestivalsHeaderTitleFormat() {
        String formatOut = null;
        switch (mFragmentViewTag) {
            case kGroupAshwinaNavratri:  // Fallthrough
            case kGroupChaitraNavratri:  // Fallthrough
            case kGroupMaghaNavratri:    // Fallthrough
            case kGroupAshadhaNavratri:  // Fallthrough
                formatOut = mContext.getString(R.string.group_festival_navratri_day_format);
                break;
            case kGroupChhathPuja:
                formatOut = mContext.getString(R.string.group_festival_chhath_puja_day_format);
                break;
            case kGroupMakaraSankranti:
                formatOut = mContext.getString(R.string.group_festival_sankranti_day_format);
                break;
            case kGroupDurgaPuja:
                formatOut = mContext.getString(R.string.group_festival_durga_puja_day_format);
                break;
            case kGroupDasara:
                formatOut = mContext.getString(R.string.group_festival_dasara_day_format);
                break;
            case kGroupDeepavali:
                formatOut = mContext.getString(R.string.group_festival_deepavali_day_format);
                break;
            case kGroupSaraswatiPuja:
                formatOut = mContext.getString(R.string.group_festival_saraswati_puja_day_format);
                break;
            case kGroupOnam:
                formatOut = mContext.getString(R.string.group_festival_onam_day_format);
                break;
        }
        return formatOut;
    }

    /**
     * Each record is split on '|' into day index, date, subtitle and an optional comma-separated
     * list of event codes. A record with fewer than three fields throws
     * ArrayIndexOutOfBoundsException. Items are appended to mRecyclerViewItems.
     */
    @Override
    public void processRecyclerViewsDataList() {
        // RecyclerView list.
        mListAnchorPosition = -1;  // Set invalid anchor position.
        mListAnchorPositionExt = -1;  // Set invalid anchor position.

        int pos = -1;
        for (String eventData : mNDKRawOutput) {
            ++pos;

            String eventDateDDMMYYYY;
            String eventDayIdx;
            String eventSubTitle;
            boolean eventShowDate = true;

            boolean runningDateFlag = false;

            @AttrRes
            int bgColor = (pos % 2 == 0) ? R.attr.listZebraBackgroundColor : R.attr.listZebraBackgroundColorAlternate;

            String eventDataParts[] = eventData.split("\\|");
            eventDayIdx = eventDataParts[0];
            eventDateDDMMYYYY = eventDataParts[1];
            eventSubTitle = eventDataParts[2];

            // The list size is read before this day's items are added, so the anchor is the index
            // of today's first row. The -1 check keeps that first value.
            if (eventDateDDMMYYYY.equalsIgnoreCase(mTodayDDMMYYYYDt)) {
                runningDateFlag = true;
                if (-1 == mListAnchorPosition) {
                    mListAnchorPosition = mRecyclerViewItems.size();
                }
            }

            // First: Check for no festival.
            if (4 > eventDataParts.length || eventDataParts[3].isEmpty()) {
                // Add a list item corresponding to an empty row.
                SpannableStringBuilder eventSpannableTitle = new SpannableStringBuilder();
                String subtitle = mContext.getString(R.string.no_festival_display_message);
                eventSpannableTitle.append(subtitle);

                // Create a empty row item.
                DpEventListItem recyclerViewItem = new DpEventListItem();

                recyclerViewItem.setEventDDMMYYYYDate(eventDateDDMMYYYY);
                recyclerViewItem.setEventDayNumberIndex(eventDayIdx);
                recyclerViewItem.setEventSpannableTitle(eventSpannableTitle);
                recyclerViewItem.setEventShowDateFlag(true);
                recyclerViewItem.setEventCode(0L);
                recyclerViewItem.setViewBackgroundColor(bgColor);
                recyclerViewItem.setRunningDateFlag(runningDateFlag);

                mRecyclerViewItems.add(recyclerViewItem);
            } else {
                // Second: Loop through festivals.
                String eventCodesString = eventDataParts[3];
                // For example, codes "101,205" give two rows with the same date, day index and
                // background, and only the first has the show-date flag. A piece that is not a
                // valid long, such as an empty one between commas, throws NumberFormatException.
                String[] eventCodesList = eventCodesString.split(",");

                for (String eventCodeString : eventCodesList) {
                    // Add a list item corresponding to a festival row.
                    SpannableStringBuilder eventSpannableTitle = new SpannableStringBuilder();
                    Long eventCode = Long.parseLong(eventCodeString);

                    String subtitle = mRsc.getEventNameForLanguage(mContext, eventCode.intValue(), CalendarSystem.kHindu);
                    eventSpannableTitle.append(CompatUtils2.fromHtml(subtitle).toString());

                    // Create a festival row item.
                    DpEventListItem recyclerViewItem = new DpEventListItem();

                    recyclerViewItem.setEventDDMMYYYYDate(eventDateDDMMYYYY);
                    recyclerViewItem.setEventDayNumberIndex(eventDayIdx);
                    recyclerViewItem.setEventSpannableTitle(eventSpannableTitle);
                    recyclerViewItem.setEventShowDateFlag(eventShowDate);
                    recyclerViewItem.setEventCode(eventCode);
                    recyclerViewItem.setViewBackgroundColor(bgColor);
                    recyclerViewItem.setRunningDateFlag(runningDateFlag);

                    // Add the fully formed recyclerview item to the list.
                    mRecyclerViewItems.add(recyclerViewItem);

                    // Only the first festival of the day shows the date.
                    eventShowDate = false;
                }
            }

            // While no row for today exists and the page year equals today's,
            // mListAnchorPositionExt moves past each record dated before today, ending just after
            // the last past row. Once today's row sets mListAnchorPosition, it stops updating.
            if (mTodayYYYYDt == mPageYYYYDt && -1 == mListAnchorPosition) {
                if (DateUtils.isBefore(eventDateDDMMYYYY, mTodayDDMMYYYYDt)) {
                    mListAnchorPositionExt = mRecyclerViewItems.size();
                }
            }
        }
    }

    /**
     * Only the Ashwina Navratri page draws the hint, which is also the only tag for which the
     * lookup exists. Other groups leave the hint view untouched.
     */
    @Override
    public void setFestivalDayColorHint(@NonNull DpEventListRecyclerView holder, int position, int weekdayIndex) {
        if (Destination.kGroupAshwinaNavratri == mFragmentViewTag) {
            @ColorInt int colorCode = getNavratriColorCodeFromWeekday(position, weekdayIndex);
            holder.mEventColorHintView.setVisibility(View.VISIBLE);
            holder.mEventColorHintView.setBackgroundColor(colorCode);
        }
    }

    @Override
    public boolean shouldDisplayGroupHeader(int position) {
        // For the group pages, group header view is displayed for the first festival event in a
        // day only.
        return ((DpEventListItem) mRecyclerViewItems.get(position)).getEventShowDateFlag();
    }

    /**
     * Records are cached per group calendar and year under "group_calendar_festivals", so
     * revisiting a page for the same group and year can skip the native query. The key is the
     * calendar's lowercased name, an underscore and the page's four-digit year, formatted with
     * Locale.US so the digits stay ASCII whatever the device locale.
     */
    @Override
    public void updateNDKRawData() {
        GroupCalendar groupCalendar = mGroupFestivalsHolder.getGroupCalendar();
        DateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.US);
        String cacheKey = groupCalendar.toString().toLowerCase() + "_" + yearFormat.format(mPageDtCalendar.getTime());

        // Reuse the cached native output for this group calendar and year when present.
        String[] eventDetails;
        if (mNativeInterface.loadCachedData("group_calendar_festivals", cacheKey)) {
            eventDetails = mNativeInterface.cachedData;
        } else {
            LanvomexQuery query = new LanvomexQuery(mNativeInterface.context);
            query.serviceGroup = 3;
            query.eventsType = 10;
            query.groupCalendar = groupCalendar;
            // The calendar system follows the group: Bengali for Durga Puja, Malayalam for Onam,
            // and Hindu for any other group.
            if (GroupCalendar.kDurgaPuja == groupCalendar) {
                query.calendar = CalendarSystem.kBengali;
            } else if (GroupCalendar.kOnam == groupCalendar) {
                query.calendar = CalendarSystem.kMalayalam;
            } else {
                query.calendar = CalendarSystem.kHindu;
            }
            // The query's date is set from the page calendar, then its location; it is built
            // only after both steps.
            mNativeInterface.setCommonParams(query);
            DaNativeInterface.setDate(query.primaryLocation, mPageDtCalendar);
            mNativeInterface.setLocation(query.primaryLocation);
            eventDetails = mNativeInterface.getEventDetails(query.buildQueryString());
            // The untrimmed output is what gets cached, so the padding is removed again on every
            // load, whether or not it came from the cache.
            mNativeInterface.cacheData("group_calendar_festivals", cacheKey, eventDetails);
        }
        // Arrays.asList is a fixed-size view, so it is copied into an ArrayList. Without the copy,
        // clearing the sublist below would throw UnsupportedOperationException.
        mNDKRawOutput = new ArrayList<>(Arrays.asList(eventDetails));

        // Purge empty rows at the start of the array list.
        int paddingEntries = mGroupFestivalsHolder.getFestivalPaddedDays();
        // Clearing the sublist view drops the first paddingEntries records and shifts the rest
        // down; a padding of 2 removes records 0 and 1. A padding larger than the list throws
        // IndexOutOfBoundsException.
        if (0 != paddingEntries) {
            mNDKRawOutput.subList(0, paddingEntries).clear();
        }
    }
}
