/*
 * Reads pending notes through Room in batches of 100, converts each row to a record, inserts it as
 * an event through the ContentResolver, then writes the new ids back through the DAO. Each write
 * removes that note from the next batch's query, which is how the loop ends. The calendar id is
 * looked up once before the loop. onPostExecute clears the calendarTask slot on the shared
 * ActivityComponents, shows a toast, and posts a change notice to the note lists.
 */
package app.calendar;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;
import android.widget.Toast;

import com.torbetra.core.R;

import app.date.DateFormatter;
import app.model.BaseRecord;
import app.notes.NoteData;
import app.notes.NoteDao;
import app.notes.NoteDataSource;
import app.notes.NoteEntry;
import command.SyncCommand;

import com.torbetra.core.utils.async.AsyncTaskBase;
import com.torbetra.core.views.activity.base.DpActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Background job that sends the notes not yet on the device calendar (google_cal_event_id 0) to
 * it, batch by batch, as events of the first writable calendar, and stores each new event's ids
 * on its note. It returns an HTTP-style status: 200 when nothing is left pending, 500 when no
 * calendar takes the events.
 */
public final class GoogleCalendarUploadTask extends AsyncTaskBase {

    /**
     * Shared components from the activity; onPostExecute clears its calendarTask slot when the job
     * ends.
     */
    public final ActivityComponents manager;

    public GoogleCalendarUploadTask(DpActivity activity) {
        super(activity);
        this.manager = activity.getGoogleCalManager();
    }

    @Override
    public final Object doInBackground(Object o) {
        // The argument must be a SyncCommand, or this cast throws ClassCastException.
        var jobType = (SyncCommand) o;
        // Starts at 500, so any job type other than kUploadAllGoogle returns 500 without touching
        // the database.
        var response = Integer.valueOf(500);

        if (SyncCommand.kUploadAllGoogle == jobType) {
            final var cal = manager;
            NoteDataSource dataSource = cal.repository;
            NoteDao dao = dataSource.dao;
            ContentResolver resolver = cal.activity.getContentResolver();
            // Looked up before the loop but checked only once a batch has notes. So a device with
            // no writable calendar and nothing pending still returns 200.
            long calendarId = findCalendarId(resolver);
            // Uploaded notes leave the pending set, so every batch reads from the start again.
            while (true) {
            Log.d("SampleApp", "Offset : 0, limit : 100");
            Integer limit = 100;
            Integer offset = 0;
            // Only rows whose event id equals '0' are pending; a row whose google_cal_event_id is
            // NULL never matches. The query is acquired anew in each batch because it is released
            // after being read.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM note_table Where google_cal_event_id = '0' LIMIT ? OFFSET ?", 2);
            if (limit == null) {
                query.bindNull(1);
            } else {
                query.bindLong(1, limit.intValue());
            }
            if (offset == null) {
                query.bindNull(2);
            } else {
                query.bindLong(2, offset.intValue());
            }
            RoomDatabase database = (RoomDatabase) dao.database;
            // Room check run before a direct query, as Room's generated DAO code does.
            database.assertNotSuspendingTransaction();
            // Runs the query without copying the cursor into memory and without a cancellation
            // signal.
            Cursor cursor = DBUtil.query(database, query, false, null);
            ArrayList<NoteData> notes;
            try {
                // Each lookup throws if the column is missing; the finally block still closes the
                // cursor and releases the query.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int cloudIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cloud_id");
                int localSubIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_sub");
                int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                int datetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gregorian_datetime");
                int localTagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note_local_tag");
                int reminderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_flag");
                int calIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "google_cal_id");
                int calEventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "google_cal_event_id");
                int trashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trash_bit");
                int modifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modification_timestamp");
                int createdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creation_timestamp");
                // Sized from the row count, which is at most the limit of 100.
                notes = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    NoteData note = new NoteData();
                    note.noteId = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                    note.cloudId = cursor.isNull(cloudIdIndex) ? null : Long.valueOf(cursor.getLong(cloudIdIndex));
                    note.localSub = cursor.isNull(localSubIndex) ? null : Short.valueOf(cursor.getShort(localSubIndex));
                    note.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                    note.description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                    note.gregorianDatetime = cursor.isNull(datetimeIndex) ? null : cursor.getString(datetimeIndex);
                    note.noteLocalTag = cursor.isNull(localTagIndex) ? null : cursor.getString(localTagIndex);
                    Integer reminderFlag = cursor.isNull(reminderIndex) ? null : Integer.valueOf(cursor.getInt(reminderIndex));
                    // Any nonzero stored value counts as true, so 2 becomes TRUE and 0 becomes
                    // FALSE; NULL stays null.
                    note.reminderFlag = reminderFlag == null ? null : Boolean.valueOf(reminderFlag.intValue() != 0);
                    note.googleCalId = cursor.isNull(calIdIndex) ? null : Integer.valueOf(cursor.getInt(calIdIndex));
                    note.googleCalEventId = cursor.isNull(calEventIdIndex) ? null : Integer.valueOf(cursor.getInt(calEventIdIndex));
                    note.trashBit = cursor.isNull(trashIndex) ? null : Short.valueOf(cursor.getShort(trashIndex));
                    note.modificationTimestamp = cursor.isNull(modifiedIndex) ? null : cursor.getString(modifiedIndex);
                    note.creationTimestamp = cursor.isNull(createdIndex) ? null : cursor.getString(createdIndex);
                    notes.add(note);
                }
            } finally {
                // Closing the cursor and releasing the query return them to Room, so neither may
                // be used after this block.
                cursor.close();
                query.release();
            }
            ArrayList<BaseRecord> nextList = new ArrayList<>();
            for (NoteData note : notes) {
                // Each row is converted by toNote and later cast to NoteEntry, so toNote must
                // yield NoteEntry instances or the upload loop throws.
                nextList.add(NoteDataSource.toNote(note));
            }
            // An empty batch means every pending note has been sent; this is the only way the loop
            // ends with 200.
            if (nextList.size() == 0) {
                Log.d("SampleApp", "No more Local LIST ITEMS to Send on Google Calendar. Quitting...");
                response = Integer.valueOf(200);
                break;
            }
            // Values of 0 or below cover the -1 from findCalendarId, when no writable calendar was
            // found or the query returned no cursor.
            if (calendarId <= 0L) {
                Log.d("SampleApp", "Issues with Google Calendar. Got NOT OK Response! Response Code = 500");
                response = Integer.valueOf(500);
                break;
            }
            for (BaseRecord record : nextList) {
                var e = (NoteEntry) record;
                // Inserts into the device calendar provider; insert returns null when the provider
                // does not accept the row.
                Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI,
                        toCalendarEvent(e, calendarId));
                if (eventUri == null) {
                    Log.d("SampleApp", "Issues with Google Calendar. Got NOT OK Response! Response Code = 500");
                    // Returns at once; notes inserted earlier in this batch keep the ids already
                    // written for them.
                    return Integer.valueOf(500);
                }
                e.googleCalId = calendarId;
                // parseId takes the numeric last path segment of the returned event URI as the
                // event id.
                e.googleCalEventId = ContentUris.parseId(eventUri);
                // Saving the new ids removes the note from the pending query. Without this step
                // the next batch would fetch and insert the same notes again.
                dao.updateNote(dataSource.toRecord(e));
            }
            }
        }

        return response;
    }

    /**
     * The first calendar the user can write events into, or -1 when there is none (or no access).
     */
    private static long findCalendarId(ContentResolver resolver) {
        // Filters to calendars where the user is at least a contributor and sorts by ascending id,
        // so the lowest writable id wins.
        Cursor calendars = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[] {CalendarContract.Calendars._ID},
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ?",
                new String[] {Integer.toString(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)},
                CalendarContract.Calendars._ID + " ASC");
        // The provider can return a null cursor, for example when no provider answers; this is
        // treated like having no calendar.
        if (calendars == null) {
            return -1L;
        }
        try {
            // Reads only the first row, in column 0, which is the single projected _ID.
            return calendars.moveToFirst() ? calendars.getLong(0) : -1L;
        } finally {
            calendars.close();
        }
    }

    /**
     * A half-hour event at the note's date-time ("yyyy-MM-dd HH:mm:ss", local time).
     */
    private static ContentValues toCalendarEvent(NoteEntry note, long calendarId) {
        // Locale.US keeps digit parsing fixed whatever the device locale. The format uses the
        // default time zone, which matches EVENT_TIMEZONE below.
        SimpleDateFormat noteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date start = DateFormatter.parseDate(noteFormat, note.dateTime);
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.TITLE, note.title);
        values.put(CalendarContract.Events.DESCRIPTION, note.description);
        values.put(CalendarContract.Events.DTSTART, start.getTime());
        // 30 * 60 * 1000 = 1,800,000 ms, so a note at 10:00:00 ends at 10:30:00.
        values.put(CalendarContract.Events.DTEND, start.getTime() + 30 * 60 * 1000L);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        // The note's reminder flag maps to HAS_ALARM as 1 or 0.
        values.put(CalendarContract.Events.HAS_ALARM, note.reminder ? 1 : 0);
        return values;
    }

    @Override
    public final void onPostExecute(Object result) {
        // The launcher starts a new upload only when no task is held.
        manager.calendarTask = null;
        // Any result other than 200 shows the failure message, including a 500 from an unexpected
        // job type.
        int message = (200 == ((Integer) result).intValue())
                ? R.string.google_calendar_upload_done_message
                : R.string.google_calendar_upload_failed_message;
        Toast.makeText(manager.activity, message, Toast.LENGTH_SHORT).show();
        // The note lists read the new calendar ids again.
        ArrayList<Object> post = new ArrayList<>();
        // The post carries a change tag and the command, so peers can tell which job changed the
        // database.
        post.add("device-list-items-database-modified");
        post.add(SyncCommand.kUploadAllGoogle);
        manager.activity.getListItemsDBPostman().deliverPostToPeers(post);
    }
}
