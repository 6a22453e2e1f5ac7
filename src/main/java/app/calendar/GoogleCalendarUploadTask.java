package app.calendar;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;

import app.cursor.CursorHelper;
import app.model.BaseRecord;
import app.notes.NoteData;
import app.notes.NoteDao;
import app.notes.NoteDataSource;
import app.notes.NoteEntry;
import command.SyncCommand;

import com.torbetra.core.utils.async.AsyncTaskBase;
import com.torbetra.core.views.activity.base.DpActivity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Background job that reads notes not yet sent to Google Calendar. It returns an HTTP-style
 * status: 200 when nothing is pending, 500 otherwise.
 */
public final class GoogleCalendarUploadTask extends AsyncTaskBase {

    public final ActivityComponents manager;

    public GoogleCalendarUploadTask(DpActivity activity) {
        super(activity);
        this.manager = activity.getGoogleCalManager();
    }

    @Override
    public final Object doInBackground(Object o) {
        var jobType = (SyncCommand) o;
        // Stays 500 for any command other than kUploadAllGoogle.
        var response = Integer.valueOf(500);

        if (SyncCommand.kUploadAllGoogle == jobType) {
            final var cal = manager;
            NoteDataSource dataSource = cal.repository;
            Log.d("SampleApp", "Offset : 0, limit : 100");
            Integer limit = 100;
            Integer offset = 0;
            NoteDao dao = dataSource.noteDao;
            // A google_cal_event_id of '0' marks a note with no calendar event yet. This reads one
            // batch of at most 100 rows from the start.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM note_table Where google_cal_event_id = '0' LIMIT ? OFFSET ?", 2);
            // limit and offset are always non-null here, so the null branches never run.
            if (limit == null) {
                query.bindNull(1);
            } else {
                // Placeholders are 1-based: 1 binds LIMIT and 2 binds OFFSET.
                query.bindLong(1, limit.intValue());
            }
            if (offset == null) {
                query.bindNull(2);
            } else {
                query.bindLong(2, offset.intValue());
            }
            RoomDatabase database = (RoomDatabase) dao.database;
            database.checkQueryAllowed();
            Cursor cursor = DBUtil.query(database, query, false, null);
            ArrayList<NoteData> notes;
            try {
                // Columns are looked up by name once, so reading rows does not depend on the
                // table's column order.
                int idIndex = CursorHelper.columnIndexOf(cursor, "id");
                int cloudIdIndex = CursorHelper.columnIndexOf(cursor, "cloud_id");
                int localSubIndex = CursorHelper.columnIndexOf(cursor, "local_sub");
                int titleIndex = CursorHelper.columnIndexOf(cursor, "title");
                int descriptionIndex = CursorHelper.columnIndexOf(cursor, "description");
                int datetimeIndex = CursorHelper.columnIndexOf(cursor, "gregorian_datetime");
                int localTagIndex = CursorHelper.columnIndexOf(cursor, "note_local_tag");
                int reminderIndex = CursorHelper.columnIndexOf(cursor, "reminder_flag");
                int calIdIndex = CursorHelper.columnIndexOf(cursor, "google_cal_id");
                int calEventIdIndex = CursorHelper.columnIndexOf(cursor, "google_cal_event_id");
                int trashIndex = CursorHelper.columnIndexOf(cursor, "trash_bit");
                int modifiedIndex = CursorHelper.columnIndexOf(cursor, "modification_timestamp");
                int createdIndex = CursorHelper.columnIndexOf(cursor, "creation_timestamp");
                notes = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    NoteData note = new NoteData();
                    // isNull is checked first so that a SQL NULL stays null instead of turning
                    // into a primitive value.
                    note.id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                    note.cloudId = cursor.isNull(cloudIdIndex) ? null : Long.valueOf(cursor.getLong(cloudIdIndex));
                    note.localSub = cursor.isNull(localSubIndex) ? null : Short.valueOf(cursor.getShort(localSubIndex));
                    note.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                    note.description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                    note.gregorianDatetime = cursor.isNull(datetimeIndex) ? null : cursor.getString(datetimeIndex);
                    note.noteLocalTag = cursor.isNull(localTagIndex) ? null : cursor.getString(localTagIndex);
                    Integer reminderFlag = cursor.isNull(reminderIndex) ? null : Integer.valueOf(cursor.getInt(reminderIndex));
                    // The flag is stored as an integer. Any non-zero value is true and NULL stays
                    // null.
                    note.reminderFlag = reminderFlag == null ? null : Boolean.valueOf(reminderFlag.intValue() != 0);
                    note.googleCalId = cursor.isNull(calIdIndex) ? null : Integer.valueOf(cursor.getInt(calIdIndex));
                    note.googleCalEventId = cursor.isNull(calEventIdIndex) ? null : Integer.valueOf(cursor.getInt(calEventIdIndex));
                    note.trashBit = cursor.isNull(trashIndex) ? null : Short.valueOf(cursor.getShort(trashIndex));
                    note.modificationTimestamp = cursor.isNull(modifiedIndex) ? null : cursor.getString(modifiedIndex);
                    note.creationTimestamp = cursor.isNull(createdIndex) ? null : cursor.getString(createdIndex);
                    notes.add(note);
                }
            } finally {
                // Both steps are in finally so the cursor and the query are released even if
                // reading a row throws.
                cursor.close();
                query.release();
            }
            ArrayList<BaseRecord> nextList = new ArrayList<>();
            for (NoteData note : notes) {
                nextList.add(NoteDataSource.toEntry(note));
            }
            // An empty batch means nothing is left to upload, so the result is 200.
            if (nextList.size() == 0) {
                Log.d("SampleApp", "No more Local LIST ITEMS to Send on Google Calendar. Quitting...");
                response = Integer.valueOf(200);
            } else {
                // Only the first pending entry is looked at.
                Iterator<BaseRecord> iterator = nextList.iterator();
                if (iterator.hasNext()) {
                    var e = (NoteEntry) iterator.next();
                    if (e.eventId <= 0L || e.calendarId <= 0L) {
                        cal.activity.getContentResolver();
                        Uri uri = CalendarContract.Calendars.CONTENT_URI;
                    }
                }
                Log.d("SampleApp", "Issues with Google Calendar. Got NOT OK Response! Response Code = 500");
                response = Integer.valueOf(500);
            }
        }

        return response;
    }

    @Override
    public final void onPostExecute(Object result) {
        ((Integer) result).intValue();
    }
}
