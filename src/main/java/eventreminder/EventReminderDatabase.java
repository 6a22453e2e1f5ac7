/*
 * Opens the legacy reminder file at schema version 1, creating the events_reminder table when the
 * file is new. loadAllReminders then reads every row into LocationRecord objects sorted by event
 * date.
 */
package eventreminder;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.storage.LocationRecord;

/**
 * The SQLite file of event reminders from before the Room database (JalroVioEventsReminder.db,
 * table events_reminder). DataMigrator reads it once and moves its rows to Room.
 */
public final class EventReminderDatabase extends SQLiteOpenHelper {
    public static EventReminderDatabase instance;

    public EventReminderDatabase(Context context) {
        super(context, "JalroVioEventsReminder.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // These column names must match the ones loadAllReminders looks up, because
        // getColumnIndexOrThrow throws IllegalArgumentException for a missing column.
        db.execSQL("CREATE TABLE events_reminder (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "event_code INTEGER," +
                "event_date TEXT," +
                "title TEXT," +
                "description TEXT," +
                "reminder_date_time TEXT )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every row, as EventReminderManager.toModel fills it.
     */
    public ArrayList<LocationRecord> loadAllReminders() {
        ArrayList<LocationRecord> reminders = new ArrayList<>();
        // A null projection and selection return every column of every row. The sort compares
        // event_date as text, so the order depends on how the date strings are written.
        Cursor cursor = getReadableDatabase().query("events_reminder", null, null, null, null, null,
                "event_date ASC");
        // The finally block closes the cursor even when a column lookup or a read throws.
        try {
            while (cursor.moveToNext()) {
                LocationRecord reminder = new LocationRecord();
                reminder.reminderId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                reminder.eventCode = cursor.getLong(cursor.getColumnIndexOrThrow("event_code"));
                reminder.eventDate = cursor.getString(cursor.getColumnIndexOrThrow("event_date"));
                reminder.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                reminder.description = cursor.getString(cursor.getColumnIndexOrThrow("description"));
                reminder.reminderDateTime = cursor.getString(cursor.getColumnIndexOrThrow("reminder_date_time"));
                reminders.add(reminder);
            }
        } finally {
            cursor.close();
        }
        // An empty or freshly created table gives an empty list, never null.
        return reminders;
    }
}
