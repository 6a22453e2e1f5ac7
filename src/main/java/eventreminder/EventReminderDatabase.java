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
     * Every row, with the field pairing of EventReminderManager.toModel: createdAt the row id,
     * updatedAt the event code, latitudeSec the event date, latitudeDeg the title, latitudeMin the
     * description and latitudeHem the reminder date-time.
     */
    public ArrayList<LocationRecord> loadAllReminders() {
        ArrayList<LocationRecord> reminders = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("events_reminder", null, null, null, null, null,
                "event_date ASC");
        try {
            while (cursor.moveToNext()) {
                LocationRecord reminder = new LocationRecord();
                reminder.createdAt = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                reminder.updatedAt = cursor.getLong(cursor.getColumnIndexOrThrow("event_code"));
                reminder.latitudeSec = cursor.getString(cursor.getColumnIndexOrThrow("event_date"));
                reminder.latitudeDeg = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                reminder.latitudeMin = cursor.getString(cursor.getColumnIndexOrThrow("description"));
                reminder.latitudeHem = cursor.getString(cursor.getColumnIndexOrThrow("reminder_date_time"));
                reminders.add(reminder);
            }
        } finally {
            cursor.close();
        }
        return reminders;
    }
}
