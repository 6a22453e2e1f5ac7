/*
 * Muhurta version of DpRemindersListAdapter. It uses the same reload-and-prune and disable-all
 * flow as the event adapter, but against a MuhurtaReminderManager and the "muhurta_reminder_list"
 * slot column, and stamps rows with repeat type 3. Rows show the stored title as-is, use the
 * description as a time text with a note appended for hours of 24 or more, take an icon from
 * eventCode and have no click action. Every muhurta read and delete goes through the manager taken
 * from the holder fragment in the constructor.
 */
package com.torbetra.core.views.reminders.adapter;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;


import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.common.recycler_view.event_list.DpEventListItem;
import com.torbetra.core.views.common.recycler_view.event_list.DpEventListRecyclerView;
import com.google.android.gms.internal.ads.yw;

import java.util.ArrayList;
import java.util.Date;


import app.storage.LocationRecord;

import app.storage.SavedState;

import time.TimeUtil;

import muhurtareminder.MuhurtaReminderManager;

import muhurtareminder.MuhurtaReminderDao;

import app.support.CompatUtils;


import app.reminder.scheduler.ReminderAlarmScheduler;

import app.db.DatabaseHelper;

import app.date.DateFormatter;

/**
 * Muhurta reminder list. The description shows the time, and eventCode selects the icon.
 */
public class DpMuhurtaRemindersListAdapter extends DpRemindersListAdapter {

    /**
     * All muhurta loading and deleting goes through this manager rather than the inherited event
     * manager, including single deletes via disableReminder.
     */
    protected MuhurtaReminderManager mMuhurtaReminderMngr;

    public DpMuhurtaRemindersListAdapter(DpHolderFragment holderFragment) {

        super(holderFragment);
        mMuhurtaReminderMngr = mHolderFragment.getMuhurtaReminderManager();
    }

    @Override
    public void disableAllEventReminders() {
        MuhurtaReminderManager muhurtaReminderMngr = mMuhurtaReminderMngr;

        /* Delete all the muhurta reminders within a single transaction. */
        MuhurtaReminderDao reminderDao = muhurtaReminderMngr.reminderDao;
        ((RoomDatabase) reminderDao.database).assertNotSuspendingTransaction();
        // The outer finally releases the acquired shared statement even when the transaction
        // throws.
        SupportSQLiteStatement deleteStatement = ((SharedSQLiteStatement) reminderDao.deleteAllStatement).acquire();
        try {
            ((RoomDatabase) reminderDao.database).beginTransaction();
            try {
                // Without setTransactionSuccessful, endTransaction rolls back, so a failed delete
                // leaves every muhurta reminder in place.
                deleteStatement.executeUpdateDelete();
                ((RoomDatabase) reminderDao.database).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) reminderDao.database).endTransaction();
            }
        } finally {
            ((SharedSQLiteStatement) reminderDao.deleteAllStatement).release(deleteStatement);
        }

        /* Drop the muhurta reminders from every stored reminder list record. */
        ReminderAlarmScheduler listStore = muhurtaReminderMngr.reminderList;
        DatabaseHelper dbHelper = listStore.reminderDatabase;
        // The muhurta list of each slot is emptied. A slot that cancelAlarmIfEmpty reports as
        // empty is deleted outright; otherwise only its "muhurta_reminder_list" column is
        // rewritten.
        for (SavedState record : dbHelper.getReminderSlots()) {
            record.muhurtaReminderList.clear();
            if (listStore.cancelAlarmIfEmpty(record)) {
                dbHelper.deleteReminderSlot(record.id);
                continue;
            }
            String serializedList = DatabaseHelper.serializeLongList(record.muhurtaReminderList);
            dbHelper.updateReminderSlotList(record.id, "muhurta_reminder_list", serializedList);
        }

        /* Let the peers know that the reminder database changed. */
        if (muhurtaReminderMngr.postman != null) {
            // Sent only when a postman exists, using a distinct message name from the event
            // adapter's.
            ArrayList updateMessages = yw.s("muhurta-reminder-db-updated");
            muhurtaReminderMngr.postman.deliverPostToPeers(updateMessages);
        }

        // The superclass step follows the storage changes, as in the event adapter.
        super.disableAllEventReminders();
    }

    @Override
    public void disableReminder(LocationRecord reminderObject, boolean hideIcon) {
        // hideIcon is passed on unchanged to the muhurta manager's delete.
        mMuhurtaReminderMngr.deleteReminder(reminderObject, hideIcon);
    }

    @Override
    public SpannableStringBuilder getReminderTitle(LocationRecord reminderObject) {

        String reminderTitleText;

        // Used verbatim, with no HTML conversion, unlike the event adapter's title.
        reminderTitleText = reminderObject.title;

        SpannableStringBuilder reminderTitle = new SpannableStringBuilder();
        reminderTitle.append(reminderTitleText);
        return reminderTitle;
    }

    @Override
    public void setEventRowCardClickAction(DpEventListRecyclerView eventListRecyclerRow, int position, boolean toForward) {
        /* Don't include any event click behavior to the muhurta reminder list items. */
    }

    @Override
    public void setEventInformation(
        DpEventListRecyclerView eventListRecyclerRow,
        int position
    ) {

        Object eventRowData;
        // The item at position must be a DpEventListItem wrapping a LocationRecord; anything else
        // throws ClassCastException at one of the two casts.
        eventRowData = ((DpEventListItem) mRecyclerViewItems.get(position)).getCustomObject();

        LocationRecord reminderData;
        reminderData = (LocationRecord) eventRowData;

        String reminderDisplayTime = reminderData.description;
        // The first two characters must be a base-10 hour. "25:10" gives 25 and gets the note,
        // "07:45" gives 7 and is shown as is. Text shorter than two characters throws
        // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        String reminderDisplayHour = reminderDisplayTime.substring(0, 2);
        int reminderHour = Integer.parseInt(reminderDisplayHour, 10);

        /* Times of 24 hours and beyond get a suffix note. */
        if (reminderHour >= 24) {

            StringBuilder muhurtaReminderTimeDisplay;
            // Starts from the time plus one space, so "25:10" becomes "25:10 " followed by the
            // note text.
            muhurtaReminderTimeDisplay = new StringBuilder(reminderDisplayTime.concat(" "));

            String muhurtaNoteRemark;
            muhurtaNoteRemark = mContext.getString(R.string.muhurta_reminder_muhurta_suffix_note);

            reminderDisplayTime = muhurtaReminderTimeDisplay.append(muhurtaNoteRemark).toString();
        }

        // The time text goes into the view the event list uses for the regional date.
        TextView eventRegionDateView = eventListRecyclerRow.mEventRegionalDtView;
        eventRegionDateView.setText(reminderDisplayTime);
    }

    @Override
    public void setEventPreviewImage(DpEventListRecyclerView eventListRecyclerRow, int position) {

        Object eventRowData;
        eventRowData = ((DpEventListItem) mRecyclerViewItems.get(position)).getCustomObject();

        LocationRecord reminderData;
        reminderData = (LocationRecord) eventRowData;

        int reminderImgResource;
        Long reminderSubType = reminderData.eventCode;
        // eventCode must be non-null, and intValue keeps only its low 32 bits.
        reminderImgResource = CompatUtils.dashboardIcon(reminderSubType.intValue());

        ImageView iconImgView = eventListRecyclerRow.mEventImgView;
        iconImgView.setImageResource(reminderImgResource);
    }

    @Override
    public void updateReminderCollection() {

        // Cleared first so each call rebuilds both lists from the manager's current rows.
        mZombieList.clear();
        mReminderList.clear();

        Date currentTime = TimeUtil.getCurrentDate(mContext);

        ArrayList<LocationRecord> evtReminderList;
        evtReminderList = mMuhurtaReminderMngr.getAllReminders();

        for (LocationRecord dbRow : evtReminderList) {

            // Type 3 is the value DpAlarmNotificationListAdapter reads as a date token before
            // whitespace in eventDate and maps to an icon through dashboardIcon.
            dbRow.reminderRepeatType = 3;
            String dbRowReminderDate = dbRow.reminderDateTime;
            Date reminderDate;

            reminderDate = DateFormatter.parseDate(mSqLiteDatetimeFormat, dbRowReminderDate);

            // The comparison is strict, so a reminder due exactly now is kept. Past ones are
            // deleted through the muhurta manager with the flag true and collected in mZombieList.
            if (reminderDate.before(currentTime)) {
                /* Let this reminder die!! Just disable it. */
                mMuhurtaReminderMngr.deleteReminder(dbRow, true);
                mZombieList.add(dbRow);
                continue;
            }

            /* Not a zombie, wake it up and add to the list!. */
            mReminderList.add(dbRow);
        }
    }
}
