/*
 * Opens the notes table through SQLiteOpenHelper and reads every row into a NoteEntry, ordered by
 * date_time. onCreate builds the table the first time the database is opened. The upgrade and
 * downgrade hooks do nothing, so the schema stays as first created across version changes. The
 * static instance field is public for sharing one helper, but this class never assigns it.
 */
package app.notes;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class NotesDatabase extends SQLiteOpenHelper {

    public ArrayList<NoteEntry> getAllNotes() {
        // select all notes ordered by date_time
        SQLiteDatabase db = getReadableDatabase();
        String table = "notes";
        String[] fields = new String[]{"_id", "title", "date_time",
                "reminder", "google_cal_id", "google_cal_event_id",
                "description"};
        // date_time is TEXT, so the order is by string, and it matches date order only when every
        // part is zero-padded to the same width.
        String orderBy = "date_time ASC";
        Cursor c = db.query(table, fields, null, null, null, null, orderBy);

        ArrayList<NoteEntry> notes = new ArrayList<>();

        // An empty table, or a null cursor, yields an empty list.
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            do {
                NoteEntry note= new NoteEntry();
                long id = c.getLong(c.getColumnIndexOrThrow("_id"));
                String title = c.getString(c.getColumnIndexOrThrow("title"));
                String dateTime = c.getString(c.getColumnIndexOrThrow("date_time"));
                int reminder = c.getInt(c.getColumnIndexOrThrow("reminder"));
                // The calendar ids are read as int and widened into NoteEntry's long fields.
                int googleCalId = c.getInt(c.getColumnIndexOrThrow("google_cal_id"));
                int googleCalEventId = c.getInt(c.getColumnIndexOrThrow("google_cal_event_id"));
                String description = c.getString(c.getColumnIndexOrThrow("description"));
                note.localId = id;
                note.title = title;
                // setDateTime throws on a date_time it cannot split or parse, including a null
                // value, and that exception leaves getAllNotes.
                note.setDateTime(dateTime);
                note.googleCalId = googleCalId;
                note.googleCalEventId = googleCalEventId;
                // Any non-zero stored reminder counts as true.
                note.reminder = reminder != 0;
                note.description = description;
                notes.add(note);
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
        return notes;
    }

    public static NotesDatabase instance;

    /**
     * As with any SQLiteOpenHelper, a null name gives an in-memory database that is lost when it
     * is closed.
     */
    public NotesDatabase(Context context,
                         String name,
                         SQLiteDatabase.CursorFactory factory,
                         int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // With AUTOINCREMENT, SQLite never reuses an _id, even after rows are deleted.
        String create = "CREATE TABLE notes " +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "title TEXT," + "date_time TEXT," +
                "reminder INTEGER," + "google_cal_id INTEGER," +
                "google_cal_event_id INTEGER," + "description TEXT " + ")";
        sqLiteDatabase.execSQL(create);
    }

    /**
     * Left empty, so raising the version keeps the existing table and its rows unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The default SQLiteOpenHelper.onDowngrade throws; this empty override lets an older version
     * open a newer file without error.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
