package muhurtareminder;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

import shared.InsertAdapter;
import shared.PersonDao;

/**
 * The DAO of muhurta_reminder_table, shaped like the event reminder DAO: insertion and update
 * adapters, and statements that delete one reminder by id or all of them.
 */
public final class MuhurtaReminderDao {
    public final RoomDatabase database;
    public final InsertAdapter insertAdapter;
    public final PersonDao updateAdapter;
    public final SharedSQLiteStatement deleteStatement;
    public final SharedSQLiteStatement deleteAllStatement;

    public MuhurtaReminderDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter(this, database, 2);
        this.updateAdapter = new PersonDao(this, database, 1);
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM muhurta_reminder_table Where id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM muhurta_reminder_table";
            }
        };
    }

    public long insert(MuhurtaReminder reminder) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long rowId = insertAdapter.insertAndReturnId(reminder);
            database.setTransactionSuccessful();
            return rowId;
        } finally {
            database.endTransaction();
        }
    }

    public int update(MuhurtaReminder reminder) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            int rows = updateAdapter.handle(reminder);
            database.setTransactionSuccessful();
            return rows;
        } finally {
            database.endTransaction();
        }
    }

    /** Deletes the reminder with this id and returns the rows removed. */
    public int deleteById(long id) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteStatement.acquire();
        statement.bindLong(1, id);
        try {
            database.beginTransaction();
            try {
                int rows = statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                return rows;
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(statement);
        }
    }

    /** The reminder with this id, or null. */
    public MuhurtaReminder getById(long id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM muhurta_reminder_table Where id = ?", 1);
        query.bindLong(1, id);
        ArrayList<MuhurtaReminder> rows = query(query);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Every reminder, by muhurta date-time. */
    public ArrayList<MuhurtaReminder> getAll() {
        return query(RoomSQLiteQuery.acquire("SELECT * FROM muhurta_reminder_table ORDER BY muhurta_date_time", 0));
    }

    public int getCount() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM muhurta_reminder_table", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    private ArrayList<MuhurtaReminder> query(RoomSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "muhurta_code");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "muhurta_date_time");
            int reminderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_date_time");
            ArrayList<MuhurtaReminder> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                MuhurtaReminder row = new MuhurtaReminder();
                row.id = cursor.isNull(idIndex) ? null : cursor.getLong(idIndex);
                row.muhurtaCode = cursor.isNull(codeIndex) ? null : cursor.getLong(codeIndex);
                row.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                row.description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                row.muhurtaDateTime = cursor.isNull(dateTimeIndex) ? null : cursor.getString(dateTimeIndex);
                row.reminderDateTime = cursor.isNull(reminderIndex) ? null : cursor.getString(reminderIndex);
                rows.add(row);
            }
            return rows;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
