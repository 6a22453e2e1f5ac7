/*
 * Works either as a Room DAO or as a factory, depending on what its untyped fields hold. As the
 * DAO it deletes a reminder by id inside a transaction and reads reminders whose event_date falls
 * in a text range. It also reads one reminder by id, copying each column onto a new EventReminder.
 * As a Factory, get builds an ExitAdController from five providers. Each method casts the fields
 * it uses, so calling a method of the other role throws ClassCastException.
 */
package eventreminder;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;


import android.database.Cursor;

import calendardata.DateTimeInfo;
import calendardata.Kundali;


import exitads.ExitAdController;

import factories.Factory;

import java.util.ArrayList;

import network.ApiClient;

import providers.Provider;


import settings.Preferences;



/**
 * Instances serve either as the event reminder DAO (using {@link #database} and
 * {@link #deleteStatement}) or as the factory of {@link ExitAdController}, in which
 * case every field holds a provider.
 */
public final class EventReminderDao implements Factory {

    /**
     * Used only in the factory role, like preferencesProvider and dorrotecProvider; get reads each
     * of them once per call.
     */
    public Object secondApiClientProvider;
    public Object preferencesProvider;
    public Object deleteStatement;
    public Object dorrotecProvider;
    /**
     * What these fields hold depends on the role. As the DAO, database is a RoomDatabase and
     * deleteStatement a SharedSQLiteStatement. As the factory, all fields hold providers.
     */
    public Object database;
    /**
     * Set only in the DAO role: the insertion and update adapters of events_reminder_table and
     * the statement that deletes every reminder.
     */
    public Object insertAdapter;
    public Object updateAdapter;
    public Object deleteAllStatement;

    /**
     * Deletes the reminder with this id and returns the number of rows removed, 0 when none
     * matches. The shared statement is bound at position 1 and always released in the outer
     * finally so it can be reused. The transaction always ends, even if the delete throws, and
     * commits only once setTransactionSuccessful has been reached.
     */
    public final int deleteById(long event_id) {

        ((RoomDatabase) database).assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = ((SharedSQLiteStatement) deleteStatement).acquire();
        statement.bindLong(1, event_id);
        int deletedRows;
        try {
            ((RoomDatabase) database).beginTransaction();
            try {
                deletedRows = statement.executeUpdateDelete();
                ((RoomDatabase) database).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) database).endTransaction();
            }
        } finally {
            ((SharedSQLiteStatement) deleteStatement).release(statement);
        }
        return deletedRows;

    }

    public final ArrayList<EventReminder> getEventsBetween(
            String prev_months_one_day_date_string,
            String next_month_last_day_date_string
    ) {

        // The bounds are compared as text with ' 00:00:00' appended to event_date, so they must
        // use the same format. An event_date D matches when lower <= 'D 00:00:00' <= upper, with
        // both ends inclusive. A null bound is bound as SQL NULL, which makes the comparison
        // unknown, so no rows come back.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM events_reminder_table Where event_date || ' 00:00:00'  >= ?  AND event_date || ' 00:00:00'  <= ?", 2);
        if (prev_months_one_day_date_string == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, prev_months_one_day_date_string);
        }
        if (next_month_last_day_date_string == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, next_month_last_day_date_string);
        }
        ((RoomDatabase) database).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase) database, query, false, null);
        ArrayList<EventReminder> events;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int eventCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_code");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int eventDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_date");
            int reminderDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_date_time");
            // The list is sized from the row count, so it never has to grow while rows are added.
            events = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                EventReminder event = new EventReminder();
                // Each column is read only when it is not SQL NULL, so NULL columns become Java
                // null instead of EventReminder's zero or empty defaults.
                event.id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                event.eventCode = cursor.isNull(eventCodeIndex) ? null : Long.valueOf(cursor.getLong(eventCodeIndex));
                event.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                event.description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                event.eventDate = cursor.isNull(eventDateIndex) ? null : cursor.getString(eventDateIndex);
                event.reminderDateTime = cursor.isNull(reminderDateTimeIndex) ? null : cursor.getString(reminderDateTimeIndex);
                events.add(event);
            }
        } finally {
            // Both steps run even when reading fails. release returns the query to Room's shared
            // pool, so it must not be used afterwards.
            cursor.close();
            query.release();
        }
        return events;

    }

    /**
     * Returns the matching reminder, or null when no row has this id. id is the primary key, so at
     * most one row can match, and only the first row is read.
     */
    public final EventReminder getById(long event_id) {

        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM events_reminder_table Where id = ? ", 1);
        query.bindLong(1, event_id);
        ((RoomDatabase) database).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase) database, query, false, null);
        EventReminder event;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int eventCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_code");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int eventDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_date");
            int reminderDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_date_time");
            event = null;
            if (cursor.moveToFirst()) {
                event = new EventReminder();
                event.id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                event.eventCode = cursor.isNull(eventCodeIndex) ? null : Long.valueOf(cursor.getLong(eventCodeIndex));
                event.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                event.description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                event.eventDate = cursor.isNull(eventDateIndex) ? null : cursor.getString(eventDateIndex);
                event.reminderDateTime = cursor.isNull(reminderDateTimeIndex) ? null : cursor.getString(reminderDateTimeIndex);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return event;

    }

    @Override
    public final Object get() {

        // Here database holds the Provider of the first ApiClient and deleteStatement the Provider
        // of DateTimeInfo, so the order must match ExitAdController's constructor. Each call
        // invokes every provider again and builds a new controller.
        ApiClient apiClient = (ApiClient) ((Provider) database).get();
        ApiClient secondApiClient = (ApiClient) ((Provider) secondApiClientProvider).get();
        Preferences preferences = (Preferences) ((Provider) preferencesProvider).get();
        DateTimeInfo dateTimeInfo = (DateTimeInfo) ((Provider) deleteStatement).get();
        Kundali dorrotec = (Kundali) ((Provider) dorrotecProvider).get();
        return new ExitAdController(apiClient, secondApiClient, preferences, dateTimeInfo, dorrotec);

    }

}
