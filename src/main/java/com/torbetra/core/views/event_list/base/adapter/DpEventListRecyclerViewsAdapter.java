package com.torbetra.core.views.event_list.base.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpRecyclerViewsAdapter;
import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.common.recycler_view.DpRecyclerViewTag;
import com.torbetra.core.views.common.recycler_view.event_list.DpEventListItem;
import com.torbetra.core.views.common.recycler_view.event_list.DpEventListRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.reminder.EventReminderManager;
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
 */
public abstract class DpEventListRecyclerViewsAdapter extends DpRecyclerViewsAdapter {

    protected EventReminderManager mEventReminderMngr;
    protected SparseArray<ReminderGroup> mReminderCollection;

    public DpEventListRecyclerViewsAdapter(DpHolderFragment holderFragment) {
        super(holderFragment);
        mEventReminderMngr = holderFragment.getEventReminderManager();
        mReminderCollection = new SparseArray<>();
        mNDKRawOutput = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.isEmpty() ? mPlaceHolderRowsCount : mRecyclerViewItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mRecyclerViewItems.isEmpty()) {
            return DpRecyclerViewTag.kPlaceholder.getNumVal();
        }
        if (mRecyclerViewItems.get(position) instanceof FrameLayout) {
            return DpRecyclerViewTag.kDisplayAd.getNumVal();
        }
        return DpRecyclerViewTag.kCore.getNumVal();
    }

    @Override
    public void updateNDKRawData() {
    }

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

        row.mCardView.setVisibility(View.VISIBLE);
        if (shouldDisplayGroupHeader(position)) {
            HashMap<String, Boolean> noWeekday = new HashMap<>();
            noWeekday.put("avoid-weekday", true);
            row.mGroupHeaderView.setText(
                    mDtFormatter.formatDateWithOptions(item.getEventDDMMYYYYDate(), noWeekday));
            row.mGroupHeaderView.setVisibility(View.VISIBLE);
        } else {
            row.mGroupHeaderView.setVisibility(View.GONE);
        }
        row.mEventDateView.setText(item.getEventShowDateFlag()
                ? mDtFormatter.formatDefault(item.getEventDDMMYYYYDate()) : null);
        row.mCardView.setBackgroundColor(mThemeUtils.resolveColorAttr(item.getViewBackgroundColor()));
        row.mEventTitleView.setText(item.getEventSpannableTitle());

        setEventInformation(row, position);
        setEventPreviewImage(row, position);
        setEventRowCardClickAction(row, position, false);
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
        int imageResource = R.mipmap.event_list_placeholder;
        try {
            imageResource = mRsc.getEventIconId(item.getEventCode());
        } catch (Exception e) {
            ErrorLogger.logError(e, e);
        }
        eventListRecyclerRow.mEventImgView.setImageResource(imageResource);
    }

    /**
     * What a tap on the row does; lists that open a page from their rows override it.
     */
    public void setEventRowCardClickAction(DpEventListRecyclerView eventListRecyclerRow, int position,
                                           boolean toForward) {
        eventListRecyclerRow.mCardView.setOnClickListener(null);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder getInflatedPlaceholderView(@NonNull ViewGroup parent) {
        return inflateEventRow(parent);
    }

    @Override
    public void preparePlaceHolderRecyclerView(@NonNull RecyclerView.ViewHolder holder, int position) {
        prepareRecyclerViewSplash(holder, position);
    }

    @Override
    public void prepareRecyclerViewSplash(@NonNull RecyclerView.ViewHolder holder, int position) {
        DpEventListRecyclerView row = (DpEventListRecyclerView) holder;
        row.mGroupHeaderView.setVisibility(View.GONE);
        row.mCardView.setVisibility(View.INVISIBLE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder getInflatedFirstHeader(@NonNull ViewGroup parent) {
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

    @Override
    public void toggleReminderForRecyclerView() {
    }

    @Override
    public boolean enableReminder(Long selectedAdapterItem, int position, boolean showAlerts) {
        return false;
    }

    /**
     * Deletes the event reminder and its alarm slot entry.
     */
    @Override
    public void disableReminder(LocationRecord locRecordObj, boolean shouldNotifyAdapter) {
        mEventReminderMngr.deleteReminder(locRecordObj, shouldNotifyAdapter);
    }

    /**
     * Groups every stored event reminder by event code, keyed by the time of its event date.
     */
    @Override
    public void updateReminderCollection() {
        ArrayList<EventReminder> reminders = new ArrayList<>();
        for (LocationRecord reminder : mEventReminderMngr.getAllReminders()) {
            reminders.add(EventReminderManager.toDbEntity(reminder));
        }
        mReminderCollection = mEventReminderMngr.groupByEventCode(reminders);
    }

    @Override
    public void updateReminderIcon(@NonNull ImageView reminderIcon,
                                   @NonNull LocationRecord recyclerViewItem) {
    }
}
