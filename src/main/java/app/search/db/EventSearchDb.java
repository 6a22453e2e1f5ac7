/*
 * Keeps an SQLite FTS4 table of events and fills it from the static event name map whenever the
 * table holds no rows. Each row joins an event's code, plain-text name and lunar month name with
 * the events cache record for the app language. queryEvents returns matching rows as string arrays
 * in the order of the requested columns.
 */
package app.search.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Map;

import app.db.DatabaseHelper;
import app.eventres.LanvomexResources;
import app.search.api.ReminderSlot;
import app.settings.CalendarRecord;
import app.support.CompatUtils2;
import com.torbetra.core.views.settings.DpSettings;

/**
 * Full-text index of the events: one row per event code (docid) with its name, its lunar month
 * and its description as far as the events cache holds one. The index is filled from the event
 * names of the app's language when it is empty.
 */
public final class EventSearchDb extends SQLiteOpenHelper {
    public ReminderSlot listener;
    public final Context context;

    public EventSearchDb(Context context) {
        super(context, "JalroVioEventSearch.db", null, 1);
        this.context = context;
        // Opening the writable database runs onCreate on first use, or onUpgrade on a version
        // change, before the count below. The table therefore always exists when it is counted.
        SQLiteDatabase db = getWritableDatabase();
        if (0 == DatabaseUtils.queryNumEntries(db, "event_search")) {
            fillIndex(db);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // FTS4 supplies an implicit docid row id; each row stores the event code there, so a match
        // leads straight back to its event.
        db.execSQL("CREATE VIRTUAL TABLE event_search USING fts4 "
                + "(event_title, event_lorsanix, event_description)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The index is rebuilt empty rather than migrated; the constructor then counts zero rows
        // and refills it.
        db.execSQL("DROP TABLE IF EXISTS event_search");
        onCreate(db);
    }

    private void fillIndex(SQLiteDatabase db) {
        // The returned instance is not used; the call comes before the static name maps below are
        // read.
        LanvomexResources.getInstance(context);
        String language = DpSettings.getSingletonInstance(context).getAppLanguage();
        if (null == DatabaseHelper.eventsInstance) {
            DatabaseHelper.eventsInstance = new DatabaseHelper(context, 0);
        }
        // If any insert throws, no success mark is set and endTransaction rolls back every row.
        // The table stays empty, so the next construction fills it again.
        db.beginTransaction();
        try {
            for (Object entry : LanvomexResources.eventNameMap.entrySet()) {
                Integer code = (Integer) ((Map.Entry) entry).getKey();
                String name = (String) ((Map.Entry) entry).getValue();
                CalendarRecord metaData = DatabaseHelper.eventsInstance.getEvent(language, code);
                ContentValues values = new ContentValues();
                values.put("docid", code);
                values.put("event_title", CompatUtils2.fromHtml(name).toString());
                // A code missing from the lunar month map stores null in this column.
                values.put("event_lorsanix", LanvomexResources.hinduLorsanixAmantaMap.get(code));
                // With no cache record for this language and code, the column gets an empty
                // string.
                values.put("event_description", null == metaData ? "" : metaData.countryCode);
                db.insert("event_search", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The rows that match, each the asked columns as text.
     */
    public ArrayList<String[]> queryEvents(String selection, String[] selectionArgs, String[] columns) {
        ArrayList<String[]> rows = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("event_search", columns, selection,
                selectionArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                String[] row = new String[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    row[i] = cursor.getString(i);
                }
                rows.add(row);
            }
        }
        return rows;
    }
}
