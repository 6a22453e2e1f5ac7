/*
 * The row binding shared by the event lists. getItemViewType picks placeholder, ad or core per
 * position. prepareRecyclerView fills a core row, then calls the hooks setFestivalDayColorHint,
 * setEventTitle, setEventInformation, setEventPreviewImage and setEventRowCardClickAction in that
 * order, so a subclass overrides only the parts it changes. Reminders run from a long press or
 * dialog through mPendingReminder into toggleReminderForRecyclerView. That method checks
 * mReminderCollection and then calls enableReminder or disableReminder, which change the reminder
 * store and the collection together. updateReminderCollection rebuilds the collection from the
 * store.
 */
package com.torbetra.core.views.event_list.base.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.provider.CalendarContract;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpRecyclerViewsAdapter;
import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.common.recycler_view.DpPendingReminder;
import com.torbetra.core.views.common.recycler_view.DpRecyclerViewTag;
import com.torbetra.core.views.common.recycler_view.event_list.DpEventListItem;
import com.torbetra.core.views.common.recycler_view.event_list.DpEventListRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

import app.date.DateFormatter;
import app.eventlinks.DrikLinkUtilsKt;
import app.format.LorsanixEventUtils;
import app.reminder.EventReminderManager;
import app.support.CompatUtils2;
import app.storage.LocationRecord;

import collection.ReminderGroup;

import eventreminder.EventReminder;

import logging.ErrorLogger;

/**
 * Base of the lists whose rows are DpEventListItem (festival lists, reminder lists): one
 * event_list_item row per item, with a month header where shouldDisplayGroupHeader says so, the
 * date on the first row of each date, the zebra colour, the title, and three hooks for the
 * information line, the image and the card click. Native ad containers among the items show as
 * ads. mReminderCollection groups the reminders of the list by event code.
 * A festival row opens its event page; a long press turns the event's reminder on or off.
 */
public abstract class DpEventListRecyclerViewsAdapter extends DpRecyclerViewsAdapter {

    /**
     * Comes from the holder fragment. It stores and deletes reminders and keeps the alarm list,
     * reminderList, that enableReminder adds to.
     */
    protected EventReminderManager mEventReminderMngr;
    /**
     * Keyed by eventCode.intValue(). Each ReminderGroup maps reminder ids to records, so one event
     * can hold reminders for several dates. enableReminder and disableReminder keep it in step
     * with the store.
     */
    protected SparseArray<ReminderGroup> mReminderCollection;

    public DpEventListRecyclerViewsAdapter(DpHolderFragment holderFragment) {
        super(holderFragment);
        mEventReminderMngr = holderFragment.getEventReminderManager();
        mReminderCollection = new SparseArray<>();
        mNDKRawOutput = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // While no items are loaded, the list shows mPlaceHolderRowsCount placeholder rows instead
        // of an empty list.
        return mRecyclerViewItems.isEmpty() ? mPlaceHolderRowsCount : mRecyclerViewItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reads as a placeholder while the list is empty. This check must come
        // before get(position), because the list has no element to read.
        if (mRecyclerViewItems.isEmpty()) {
            return DpRecyclerViewTag.kPlaceholder.getNumVal();
        }
        // Ad containers are stored as FrameLayout views in the same item list. Only
        // non-FrameLayout items reach the kCore cast in prepareRecyclerView.
        if (mRecyclerViewItems.get(position) instanceof FrameLayout) {
            return DpRecyclerViewTag.kDisplayAd.getNumVal();
        }
        return DpRecyclerViewTag.kCore.getNumVal();
    }

    @Override
    public void updateNDKRawData() {
    }

    /**
     * Every view type of this adapter uses this same row layout; placeholders and headers differ
     * only in how they are prepared.
     */
    private DpEventListRecyclerView inflateEventRow(ViewGroup parent) {
        View row = LayoutInflater.from(mContext).inflate(R.layout.event_list_item, parent, false);
        return new DpEventListRecyclerView(row);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder getInflatedRecyclerView(@NonNull ViewGroup parent) {
        return inflateEventRow(parent);
    }

    @Override
    public void prepareRecyclerView(@NonNull RecyclerView.ViewHolder holder, int position) {
        DpEventListRecyclerView row = (DpEventListRecyclerView) holder;
        DpEventListItem item = (DpEventListItem) mRecyclerViewItems.get(position);

        // A recycled row may have been a placeholder, whose card was set INVISIBLE, so the card is
        // made visible again on every bind.
        row.mCardView.setVisibility(View.VISIBLE);
        if (shouldDisplayGroupHeader(position)) {
            setGroupEventsHeaderTitle(row, position);
            row.mGroupHeaderView.setVisibility(View.VISIBLE);
        } else {
            row.mGroupHeaderView.setVisibility(View.GONE);
        }
        // Setting null rather than skipping clears a date left over from a recycled row. As a
        // result, only rows with the show-date flag set display a date.
        row.mEventDateView.setText(item.getEventShowDateFlag()
                ? mDtFormatter.formatDefault(item.getEventDDMMYYYYDate()) : null);
        row.mCardView.setBackgroundColor(mThemeUtils.resolveColorAttr(item.getViewBackgroundColor()));
        // Hidden first on every bind, so a recycled row does not keep a hint that
        // setFestivalDayColorHint did not set for this row.
        row.mEventColorHintView.setVisibility(View.GONE);
        Calendar itemDate = DateFormatter.parseCalendar(item.getEventDDMMYYYYDate());
        if (itemDate != null) {
            // Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so the hook receives 0
            // for Sunday through 6 for Saturday. A date that fails to parse gets no hint.
            setFestivalDayColorHint(row, position, itemDate.get(Calendar.DAY_OF_WEEK) - 1);
        }

        setEventTitle(row, position);
        setEventInformation(row, position);
        setEventPreviewImage(row, position);
        // The forward flag is false here and is passed on into the click listener.
        setEventRowCardClickAction(row, position, false);
        setRecyclerViewLongPressAction(row.mCardView, position);
    }

    /**
     * The group header: the month of the row's date, or on a group page its day ("day format"
     * with the day number and the date).
     */
    public void setGroupEventsHeaderTitle(DpEventListRecyclerView holder, int position) {
        DpEventListItem item = (DpEventListItem) mRecyclerViewItems.get(position);
        // The avoid-weekday option asks the formatter to leave the weekday out of the header date.
        HashMap<String, Boolean> noWeekday = new HashMap<>();
        noWeekday.put("avoid-weekday", true);
        String date = mDtFormatter.formatDateWithOptions(item.getEventDDMMYYYYDate(), noWeekday);
        String dayFormat = getGroupFestivalsHeaderTitleFormat();
        // A null or empty day format falls back to the plain date. Otherwise the day number and
        // the date fill the format, in that order, with Locale.US so digits are not localized.
        holder.mGroupHeaderView.setText(null == dayFormat || dayFormat.isEmpty() ? date
                : String.format(Locale.US, dayFormat, item.getEventDayNumberIndex(), date));
    }

    /**
     * A colour for the row's day; none unless a list has one.
     */
    public void setFestivalDayColorHint(@NonNull DpEventListRecyclerView holder, int position,
                                        int weekdayIndex) {
    }

    public void setEventTitle(DpEventListRecyclerView eventListRecyclerRow, int position) {
        DpEventListItem item = (DpEventListItem) mRecyclerViewItems.get(position);
        eventListRecyclerRow.mEventTitleView.setText(item.getEventSpannableTitle());
    }

    /**
     * The line under the title; empty unless a list shows more.
     */
    public void setEventInformation(DpEventListRecyclerView eventListRecyclerRow, int position) {
        eventListRecyclerRow.mEventRegionalDtView.setText(null);
    }

    /**
     * The event's own icon, or the list placeholder when it has none.
     */
    public void setEventPreviewImage(DpEventListRecyclerView eventListRecyclerRow, int position) {
        DpEventListItem item = (DpEventListItem) mRecyclerViewItems.get(position);
        // The placeholder is the fallback: any exception from getEventIconId, including one from a
        // null event code, is logged and the placeholder stays.
        int imageResource = R.mipmap.event_list_placeholder;
        try {
            imageResource = mRsc.getEventIconId(item.getEventCode());
        } catch (Exception e) {
            ErrorLogger.logError(e, e);
        }
        eventListRecyclerRow.mEventImgView.setImageResource(imageResource);
    }

    /**
     * A festival row opens the event's page; rows of user events, monthly vratas and empty days do
     * nothing.
     */
    public void setEventRowCardClickAction(DpEventListRecyclerView eventListRecyclerRow, int position,
                                           boolean toForward) {
        Long eventCode = ((DpEventListItem) mRecyclerViewItems.get(position)).getEventCode();
        // Only a non-null code that CompatUtils2.isValid accepts gets a listener. Setting null
        // otherwise removes a listener left by a recycled festival row.
        boolean isFestival = null != eventCode && CompatUtils2.isValid(eventCode.intValue());
        eventListRecyclerRow.mCardView.setOnClickListener(isFestival
                ? new AdapterClickListener(this, position, toForward, 0) : null);
    }

    /**
     * Opens the event page of the row's festival for the row's date.
     */
    public static void onEventCardClick(DpEventListRecyclerViewsAdapter adapter, int position,
                                        boolean isSpecialDay, View view) {
        DpEventListItem item = (DpEventListItem) adapter.mRecyclerViewItems.get(position);
        // intValue() is safe here only because this runs from the card listener, which
        // setEventRowCardClickAction sets just for rows with a non-null, valid code.
        DrikLinkUtilsKt.openEventMuhurta((FragmentActivity) adapter.mHolderFragment.requireActivity(),
                item.getEventCode().intValue(), item.getEventDDMMYYYYDate());
    }

    /**
     * Turns the reminder of the row's event on or off.
     */
    public static void onEventRowClick(DpEventListRecyclerViewsAdapter adapter, int position,
                                       boolean isSpecialDay, View view) {
        // The position is placed in mPendingReminder because toggleReminderForRecyclerView takes
        // no arguments and reads its position from there.
        adapter.mPendingReminder = new DpPendingReminder();
        adapter.mPendingReminder.mPosition = position;
        adapter.toggleReminderForRecyclerView();
    }

    public static void onMuhurtaPageClick(DpEventListRecyclerViewsAdapter adapter, boolean flag,
                                          Long eventCode, String eventDate, Dialog dialog, View view) {
        // The dialog is dismissed before the event page opens.
        dialog.dismiss();
        DrikLinkUtilsKt.openEventMuhurta((FragmentActivity) adapter.mHolderFragment.requireActivity(),
                eventCode.intValue(), eventDate);
    }

    /**
     * Opens the event's web page for the row's date.
     */
    public static void onOpenWebPageClick(DpEventListRecyclerViewsAdapter adapter, boolean flag,
                                          int position, Dialog dialog, View view) {
        dialog.dismiss();
        DpEventListItem item = (DpEventListItem) adapter.mRecyclerViewItems.get(position);
        // The event code is looked up in eventLinkMap. The link found there is joined to the
        // site's base address, and buildUrl adds the row's date to it.
        String link = (String) adapter.mRsc.eventLinkMap.get(item.getEventCode().intValue());
        Calendar date = DateFormatter.parseCalendar(item.getEventDDMMYYYYDate());
        DrikLinkUtilsKt.openInCustomTab(adapter.mContext,
                adapter.mLinkUtils.buildUrl("https://www.calendar-site.example/" + link, date));
    }

    public static void onReminderToggleClick(DpEventListRecyclerViewsAdapter adapter, Long eventCode,
                                             int position, SpannableStringBuilder title,
                                             Dialog dialog, View view) {
        dialog.dismiss();
        // Passes false for the special-day flag and then takes the same path as a long press.
        onEventRowClick(adapter, position, false, view);
    }

    /**
     * Hands the event to the device calendar as an all-day entry.
     */
    public static void onAddToCalendarClick(DpEventListRecyclerViewsAdapter adapter, String eventDate,
                                            String dayIndex, String description,
                                            SpannableStringBuilder title, String location,
                                            Dialog dialog, View view) {
        dialog.dismiss();
        // eventDate is expected in the DD/MM/YYYY form that parseCalendar reads. Its time in
        // milliseconds becomes the begin time of an all-day entry, and the user confirms the entry
        // in the calendar app that handles ACTION_INSERT.
        Calendar date = DateFormatter.parseCalendar(eventDate);
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, title.toString())
                .putExtra(CalendarContract.Events.DESCRIPTION, description)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, date.getTimeInMillis());
        adapter.mContext.startActivity(intent);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder getInflatedPlaceholderView(@NonNull ViewGroup parent) {
        // Placeholders reuse the event row so that their height matches the real rows.
        // prepareRecyclerViewSplash then hides the row's content.
        return inflateEventRow(parent);
    }

    @Override
    public void preparePlaceHolderRecyclerView(@NonNull RecyclerView.ViewHolder holder, int position) {
        prepareRecyclerViewSplash(holder, position);
    }

    @Override
    public void prepareRecyclerViewSplash(@NonNull RecyclerView.ViewHolder holder, int position) {
        DpEventListRecyclerView row = (DpEventListRecyclerView) holder;
        // The header is GONE but the card is INVISIBLE: the card keeps its space in the layout, so
        // placeholder rows take up the same height as loaded rows.
        row.mGroupHeaderView.setVisibility(View.GONE);
        row.mCardView.setVisibility(View.INVISIBLE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder getInflatedFirstHeader(@NonNull ViewGroup parent) {
        // The three header types and the footer all inflate the same event row, and their prepare
        // methods change nothing, so these rows show the layout as it was inflated.
        return inflateEventRow(parent);
    }

    @Override
    public void prepareFirstHeaderRecyclerView(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder getInflatedSecondHeader(@NonNull ViewGroup parent) {
        return inflateEventRow(parent);
    }

    @Override
    public void prepareSecondHeaderRecyclerView(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder getInflatedThirdHeader(@NonNull ViewGroup parent) {
        return inflateEventRow(parent);
    }

    @Override
    public void prepareThirdHeaderRecyclerView(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder getInflatedFooter(@NonNull ViewGroup parent) {
        return inflateEventRow(parent);
    }

    @Override
    public void prepareFooterRecyclerView(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * The long-pressed row's event reminder: off when it is on for the row's date, else on.
     */
    @Override
    public void toggleReminderForRecyclerView() {
        // Returns when no press is pending, so a second call after a toggle does nothing.
        if (null == mPendingReminder) {
            return;
        }
        int position = mPendingReminder.mPosition;
        // Cleared before any early return below, so a pending press is acted on at most once.
        mPendingReminder = null;
        Long eventCode = ((DpEventListItem) mRecyclerViewItems.get(position)).getEventCode();
        // Rows without an event code, with code 0, or with a special code cannot hold a reminder,
        // so the press is dropped silently.
        if (null == eventCode || 0L == eventCode || LorsanixEventUtils.isSpecialCode(eventCode)) {
            return;
        }
        // A reminder already stored for this event on this row's date means the press turns it
        // off; otherwise a new reminder is made. The "enabled" toast shows only when
        // enableReminder reports success.
        LocationRecord reminder = getReminderFromCollection(eventCode, position);
        if (null == reminder) {
            if (enableReminder(eventCode, position, true)) {
                Toast.makeText(mContext, mContext.getString(R.string.event_reminder_enabled_string),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            disableReminder(reminder, true);
            Toast.makeText(mContext, mContext.getString(R.string.event_reminder_disabled_string),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The reminder set for the row's event on the row's date, or null.
     */
    public LocationRecord getReminderFromCollection(Long eventCode, int position) {
        // Returns null when no reminder exists for the event code.
        ReminderGroup reminders = mReminderCollection.get(eventCode.intValue());
        if (null == reminders) {
            return null;
        }
        // Stored reminders keep their date in ISO form, so the row's DD/MM/YYYY date is converted
        // before comparing. The first reminder with a matching date is returned.
        String eventDate = mDtFormatter.displayToIsoDate(
                ((DpEventListItem) mRecyclerViewItems.get(position)).getEventDDMMYYYYDate());
        for (LocationRecord reminder : reminders.values()) {
            if (eventDate.equals(reminder.eventDate)) {
                return reminder;
            }
        }
        return null;
    }

    /**
     * Stores a reminder for the row's event and date, at the reminder time of the settings, and
     * books its alarm.
     */
    @Override
    public boolean enableReminder(Long eventCode, int position, boolean showAlerts) {
        // Returns false with no toast when notifications are disabled, so the caller shows no
        // "enabled" message.
        if (isNotificationDisabled()) {
            return false;
        }
        DpEventListItem item = (DpEventListItem) mRecyclerViewItems.get(position);
        GregorianCalendar eventDate = (GregorianCalendar) DateFormatter.parseCalendar(
                item.getEventDDMMYYYYDate());
        GregorianCalendar today = (GregorianCalendar) mHolderFragment.getAppContext().copyCurrentDate();
        // year × 400 + day of year orders dates, because a day of the year never reaches 400. For
        // example, 31/12/2024 gives 2024 × 400 + 366 = 809966 and 01/01/2025 gives 810001, so the
        // first is in the past. The same day gives equal values and is allowed.
        if (eventDate.get(Calendar.YEAR) * 400 + eventDate.get(Calendar.DAY_OF_YEAR)
                < today.get(Calendar.YEAR) * 400 + today.get(Calendar.DAY_OF_YEAR)) {
            if (showAlerts) {
                Toast.makeText(mContext, mContext.getString(R.string.event_reminder_past_event_message),
                        Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        LocationRecord reminder = new LocationRecord();
        reminder.eventCode = eventCode;
        // The same ISO conversion is used in getReminderFromCollection, so the new reminder is
        // found there by the next toggle.
        reminder.eventDate = mDtFormatter.displayToIsoDate(item.getEventDDMMYYYYDate());
        reminder.title = item.getEventSpannableTitle().toString();
        reminder.description = mDtFormatter.formatDefault(item.getEventDDMMYYYYDate());
        // Must run before the insert, because addEventReminder below reads
        // reminder.reminderDateTime.
        EventReminderManager.adjustReminderTime(mContext, reminder, !showAlerts);
        // The id returned by the store is the key used both in the alarm list and in the event's
        // ReminderGroup.
        reminder.reminderId = mEventReminderMngr.insertReminder(reminder);
        mEventReminderMngr.reminderList.addEventReminder(reminder.reminderId, reminder.reminderDateTime);
        ReminderGroup reminders = mReminderCollection.get(eventCode.intValue());
        // The first reminder for an event code creates its group.
        if (null == reminders) {
            reminders = new ReminderGroup();
            mReminderCollection.put(eventCode.intValue(), reminders);
        }
        reminders.add(reminder.reminderId, reminder);
        return true;
    }

    /**
     * Deletes the event reminder and its alarm slot entry.
     */
    @Override
    public void disableReminder(LocationRecord locRecordObj, boolean shouldNotifyAdapter) {
        // Deletes the reminder from the store first, then removes it by reminderId from the
        // in-memory group. A group left empty stays in the collection.
        mEventReminderMngr.deleteReminder(locRecordObj, shouldNotifyAdapter);
        ReminderGroup reminders = mReminderCollection.get(locRecordObj.eventCode.intValue());
        if (null != reminders) {
            reminders.values().removeIf(reminder -> reminder.reminderId.equals(locRecordObj.reminderId));
        }
    }

    /**
     * Groups every stored event reminder by event code, keyed by the time of its event date.
     */
    @Override
    public void updateReminderCollection() {
        // Each stored record is converted to its database entity, because groupByEventCode takes
        // entities.
        ArrayList<EventReminder> reminders = new ArrayList<>();
        for (LocationRecord reminder : mEventReminderMngr.getAllReminders()) {
            reminders.add(EventReminderManager.toDbEntity(reminder));
        }
        // Replaces the whole collection, so reminders that enableReminder or disableReminder
        // changed in memory are taken again from the store.
        mReminderCollection = mEventReminderMngr.groupByEventCode(reminders);
    }

    /**
     * Leaves the icon as it is, so these rows show no per-row reminder state through this hook.
     */
    @Override
    public void updateReminderIcon(@NonNull ImageView reminderIcon,
                                   @NonNull LocationRecord recyclerViewItem) {
    }
}
