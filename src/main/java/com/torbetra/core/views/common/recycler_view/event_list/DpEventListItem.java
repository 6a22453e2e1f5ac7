/*
 * A plain data holder for one event-list row. An adapter fills it and
 * DpEventListRecyclerViewsAdapter reads it back while binding. No field is checked or defaulted
 * here, so a field that was never set reads as null, false or 0.
 */
package com.torbetra.core.views.common.recycler_view.event_list;

import android.text.SpannableStringBuilder;

/**
 * One row of an event list: its date (DD/MM/YYYY), title, event code, the object it shows, and
 * whether it opens a date group, shows its date, is today, and its background colour attribute; a
 * vrata row's muhurta and a group page's day number.
 */
public class DpEventListItem {
    /**
     * The DD/MM/YYYY form matters because the adapter parses it with DateFormatter.parseCalendar,
     * converts it with displayToIsoDate and compares the result with stored reminder dates.
     */
    private String mEventDDMMYYYYDate;
    private SpannableStringBuilder mEventSpannableTitle;
    /**
     * When this is false, the adapter sets the date text to null, which clears any date a recycled
     * row still shows.
     */
    private boolean mEventShowDateFlag;
    /**
     * A boxed Long that may be null. The adapter treats null, 0 and special codes as rows without
     * a reminder, and opens an event page only for codes that CompatUtils2.isValid accepts.
     */
    private Long mEventCode;
    /**
     * This holds a theme attribute, not a colour value: the adapter passes it through
     * mThemeUtils.resolveColorAttr before painting the card.
     */
    private int mViewBackgroundColor;
    private boolean mRunningDateFlag;
    private boolean mShowHeaderFlag;
    private Object mCustomObject;
    private String mEventMuhurta;
    /**
     * On a group page, this is passed as the first argument of the header's day format, ahead of
     * the formatted date.
     */
    private String mEventDayNumberIndex;

    public String getEventDDMMYYYYDate() {
        return mEventDDMMYYYYDate;
    }

    public void setEventDDMMYYYYDate(String eventDDMMYYYYDate) {
        mEventDDMMYYYYDate = eventDDMMYYYYDate;
    }

    public SpannableStringBuilder getEventSpannableTitle() {
        return mEventSpannableTitle;
    }

    public void setEventSpannableTitle(SpannableStringBuilder eventSpannableTitle) {
        mEventSpannableTitle = eventSpannableTitle;
    }

    public boolean getEventShowDateFlag() {
        return mEventShowDateFlag;
    }

    public void setEventShowDateFlag(boolean eventShowDateFlag) {
        mEventShowDateFlag = eventShowDateFlag;
    }

    public Long getEventCode() {
        return mEventCode;
    }

    public void setEventCode(Long eventCode) {
        mEventCode = eventCode;
    }

    public int getViewBackgroundColor() {
        return mViewBackgroundColor;
    }

    public void setViewBackgroundColor(int viewBackgroundColor) {
        mViewBackgroundColor = viewBackgroundColor;
    }

    public void setRunningDateFlag(boolean runningDateFlag) {
        mRunningDateFlag = runningDateFlag;
    }

    public boolean getShowHeaderFlag() {
        return mShowHeaderFlag;
    }

    public void setShowHeaderFlag(boolean showHeaderFlag) {
        mShowHeaderFlag = showHeaderFlag;
    }

    public Object getCustomObject() {
        return mCustomObject;
    }

    public void setCustomObject(Object customObject) {
        mCustomObject = customObject;
    }

    public String getEventMuhurta() {
        return mEventMuhurta;
    }

    public void setEventMuhurta(String eventMuhurta) {
        mEventMuhurta = eventMuhurta;
    }

    public String getEventDayNumberIndex() {
        return mEventDayNumberIndex;
    }

    public void setEventDayNumberIndex(String eventDayNumberIndex) {
        mEventDayNumberIndex = eventDayNumberIndex;
    }
}
