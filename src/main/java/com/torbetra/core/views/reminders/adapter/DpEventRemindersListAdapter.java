/*
 * Event-reminder version of DpRemindersListAdapter. updateReminderCollection reloads every event
 * reminder, stamps each with repeat type 2 and deletes those already past into mZombieList,
 * keeping the rest in mReminderList. disableAllEventReminders clears the event reminder table in
 * one Room transaction and removes event reminders from each stored reminder slot. It then
 * notifies peers and finally runs the superclass step. Titles are the event name looked up from
 * eventCode, with HTML markup stripped.
 */
package com.torbetra.core.views.reminders.adapter;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.text.SpannableStringBuilder;


import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.google.android.gms.internal.ads.yw;

import java.util.ArrayList;
import java.util.Date;

import app.storage.LocationRecord;

import app.storage.SavedState;

import time.TimeUtil;

import app.reminder.EventReminderManager;

import eventreminder.EventReminderDao;

import app.support.CompatUtils2;



import app.reminder.scheduler.ReminderAlarmScheduler;

import app.db.DatabaseHelper;

import app.welroro.CalendarSystem;

import app.date.DateFormatter;

public class DpEventRemindersListAdapter extends DpRemindersListAdapter {

    public DpEventRemindersListAdapter(DpHolderFragment holderFragment) {
        super(holderFragment);
    }

    @Override
    public void disableAllEventReminders() {
        EventReminderManager eventReminderMngr = mEventReminderMngr;

        /* Delete all the event reminders within a single transaction. */
        EventReminderDao reminderDao = eventReminderMngr.reminderDao;
        ((RoomDatabase) reminderDao.database).assertNotSuspendingTransaction();
        // The shared statement is acquired once, and the outer finally releases it whether or not
        // the delete succeeds, so it can be reused by later calls.
        SupportSQLiteStatement deleteStatement = ((SharedSQLiteStatement) reminderDao.deleteAllStatement).acquire();
        try {
            ((RoomDatabase) reminderDao.database).beginTransaction();
            try {
                // endTransaction rolls back unless setTransactionSuccessful has run, so an
                // exception from the delete leaves the table unchanged.
                deleteStatement.executeUpdateDelete();
                ((RoomDatabase) reminderDao.database).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) reminderDao.database).endTransaction();
            }
        } finally {
            ((SharedSQLiteStatement) reminderDao.deleteAllStatement).release(deleteStatement);
        }

        /* Drop the event reminders from every stored reminder list record. */
        ReminderAlarmScheduler listStore = eventReminderMngr.reminderList;
        DatabaseHelper dbHelper = listStore.reminderDatabase;
        // Each slot's event list is emptied first. When cancelAlarmIfEmpty returns true the whole
        // slot row is deleted; otherwise only the "event_reminder_list" column is rewritten with
        // the empty list, leaving the slot's other lists as stored.
        for (SavedState record : dbHelper.getReminderSlots()) {
            record.eventReminderList.clear();
            if (listStore.cancelAlarmIfEmpty(record)) {
                dbHelper.deleteReminderSlot(record.id);
                continue;
            }
            String serializedList = DatabaseHelper.serializeLongList(record.eventReminderList);
            dbHelper.updateReminderSlotList(record.id, "event_reminder_list", serializedList);
        }

        /* Let the peers know that the reminder database changed. */
        if (eventReminderMngr.postman != null) {
            // Peers are told only when a postman exists; the message list from yw.s wraps the
            // update name.
            ArrayList updateMessages = yw.s("event-reminder-db-updated");
            eventReminderMngr.postman.deliverPostToPeers(updateMessages);
        }

        // The superclass step runs only after the database and slots have been updated.
        super.disableAllEventReminders();
    }

    @Override
    public SpannableStringBuilder getReminderTitle(LocationRecord reminderObject) {

        // eventCode holds the event id. The int cast keeps only the low 32 bits.
        int eventId = (int) reminderObject.eventCode.longValue();

        String reminderEventName;
        reminderEventName = mRsc.getEventNameForLanguage(mContext, eventId, CalendarSystem.kHindu);
        // Converting the name from HTML and then to a String keeps the text and drops any markup
        // and styling.
        reminderEventName = CompatUtils2.fromHtml(reminderEventName).toString();

        SpannableStringBuilder reminderTitle = new SpannableStringBuilder();
        reminderTitle.append(reminderEventName);

        return reminderTitle;
    }

    @Override
    public void updateReminderCollection() {
        // Both lists are cleared first, so repeated calls rebuild them from storage instead of
        // appending duplicates.
        mZombieList.clear();
        mReminderList.clear();

        ArrayList<LocationRecord> evtReminderList;
        evtReminderList = mEventReminderMngr.getAllReminders();

        Date currentTime = TimeUtil.getCurrentDate(mContext);

        for (LocationRecord dbRow : evtReminderList) {

            /* Convert the reminder database elements into valid reminder objects. */
            String dbRowReminderDate = dbRow.reminderDateTime;
            // Type 2 is the value DpAlarmNotificationListAdapter reads as a full ISO date in
            // eventDate and uses to fetch an event icon. Zombies are stamped as well, since this
            // happens before filtering.
            dbRow.reminderRepeatType = 2;

            /* If it's a zombie?? destroy it!. */
            Date reminderDate = DateFormatter.parseDate(mSqLiteDatetimeFormat, dbRowReminderDate);

            // before is strict, so a reminder due exactly at the current time stays in the list.
            // Past ones are deleted with the flag true and collected in mZombieList.
            if (reminderDate.before(currentTime)) {
                /* Let this reminder die!! Just disable it. */
                mEventReminderMngr.deleteReminder(dbRow, true);
                mZombieList.add(dbRow);
                continue;
            }

            /* Not a zombie, wake it up and add to the list!. */
            mReminderList.add(dbRow);
        }
    }

}
