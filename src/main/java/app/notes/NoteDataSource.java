/*
 * Serves note_table rows to the SyncAdapterBase overrides, mostly through hand-built Room queries
 * and shared statements taken from the DAO. Each such query binds its parameters, copies every
 * cursor row into a NoteData, closes the cursor and releases the query in a finally block, and
 * most then convert rows to NoteEntry objects with toNote, while toRecord does the reverse for
 * writes. insertItem, updateItem and queueCommand change the local table and then post a tag,
 * command and record list to peers through the activity's postman. The exceptions are updates and
 * deletes of a record with a positive cloud id, which go only to the CloudSyncDispatcher, and
 * inserts, which also go to it when the user is signed in. The DAO, the activity and the
 * dispatcher are the state the methods share.
 */
package app.notes;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.util.Log;
import android.widget.Toast;


import dorrotec.cloud.sync.CloudSyncDispatcher;

import com.torbetra.core.R;
import com.torbetra.core.database.rooms.DpJalroVioDB;
import com.torbetra.core.views.activity.base.DpActivity;

import command.SyncCommand;

import app.model.BaseRecord;
import app.model.Interval;

import errors.ErrorReporter;

import app.sync.SyncAdapterBase;

import time.TimeUtil;


import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Reads and writes note_table for the sync base class.
 */
public final class NoteDataSource extends SyncAdapterBase {

    /**
     * Room DAO for note_table. Besides its query methods, its database and its prepared shared
     * statements are read directly by the methods below, which cast them to RoomDatabase and
     * SharedSQLiteStatement.
     */
    public final NoteDao dao;

    public NoteDataSource(DpActivity activity) {
        super(activity);
        // The DAO comes from the database returned by DpJalroVioDB.getInstance for this activity,
        // so every method here works against that one database.
        this.dao = DpJalroVioDB.getInstance(activity).noteDao();
        // The dispatcher receives both the activity and this data source. syncer is inherited from
        // the base class and is the target of executeItem in insertItem, updateItem and
        // queueCommand.
        this.syncer = new CloudSyncDispatcher(activity, this);
    }

    /**
     * Runs the DAO's clearLocalTagStatement with its single parameter bound to "T", inside a write
     * transaction. The statement is acquired before the outer try and released in its finally, so
     * the shared statement is returned even if the update throws.
     */
    @Override
    public final void startSync() {
        final RoomDatabase database = (RoomDatabase) this.dao.database;
        // Room throws here when the calling thread is inside a suspending transaction, so this
        // blocking work must not be started from one; the same check opens each hand-built query
        // below.
        database.assertNotSuspendingTransaction();
        final SharedSQLiteStatement shared = (SharedSQLiteStatement) this.dao.clearLocalTagStatement;
        final SupportSQLiteStatement statement = shared.acquire();
        statement.bindString(1, "T");
        try {
            // setTransactionSuccessful runs only after executeUpdateDelete returns; if the update
            // throws, the flag is never set and endTransaction rolls the change back.
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            shared.release(statement);
        }
    }

    /**
     * Runs deleteByCloudIdStatement with the interval's lower bound as the cloud id, in its own
     * transaction, and returns the row count executeUpdateDelete reports, which is 0 when no row
     * had that cloud id.
     */
    @Override
    public final int countPending(Interval interval) {
        // Only getLower() is read and treated as a cloud id; the interval's upper bound plays no
        // part.
        final long cloudId = interval.getLower();
        final RoomDatabase database = (RoomDatabase) this.dao.database;
        database.assertNotSuspendingTransaction();
        final SharedSQLiteStatement shared = (SharedSQLiteStatement) this.dao.deleteByCloudIdStatement;
        final SupportSQLiteStatement statement = shared.acquire();
        statement.bindLong(1, cloudId);
        int count;
        try {
            database.beginTransaction();
            try {
                count = statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            shared.release(statement);
        }
        return count;
    }

    /**
     * Looks up one row through the DAO and converts it. A missing row yields null, not an empty
     * NoteEntry, so callers must check the result.
     */
    @Override
    public final BaseRecord findItemById(long id) {
        NoteData item = this.dao.getNoteById(id);
        return (null != item) ? toNote(item) : null;
    }

    /**
     * Counts rows with an empty note_local_tag whose local_sub is either the current auth id or
     * '0', the same filter getItemsByType pages through.
     */
    @Override
    public final int getSyncState() {
        final Short authId = getAuthId();
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM note_table WHERE note_local_tag = '' AND (local_sub = ? OR local_sub = '0')", 1);
        // When getAuthId returns null the parameter is bound to SQL NULL, and local_sub = NULL is
        // never true, so only rows with local_sub '0' are counted.
        if (null == authId) {
            query.bindNull(1);
        } else {
            query.bindLong(1, authId.shortValue());
        }
        final RoomDatabase database = (RoomDatabase) this.dao.database;
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // COUNT(*) always produces one row; the 0 fallback only covers a cursor with no rows.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns 1-based page number page of up to 500 notes with an empty local tag that belong to
     * the current auth id or to local_sub '0', newest modification_timestamp first, as a map from
     * local id to NoteEntry.
     */
    @Override
    public final LinkedHashMap getItemsByType(int page) {
        final Short authId = getAuthId();
        final int pageSize = 500;
        // Offset example: page 1 gives 500 × 0 = 0, page 3 gives 500 × 2 = 1000, which selects
        // rows 1001 to 1500 of the ordering.
        final int offset = pageSize * (page - 1);
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM note_table Where note_local_tag = '' AND (local_sub = ? OR local_sub = '0') ORDER BY modification_timestamp DESC LIMIT ? OFFSET ? ", 3);
        // A null auth id binds NULL, which then matches only local_sub '0' rows, as in
        // getSyncState.
        if (null == authId) {
            query.bindNull(1);
        } else {
            query.bindLong(1, authId.shortValue());
        }
        query.bindLong(2, pageSize);
        query.bindLong(3, offset);
        final RoomDatabase database = (RoomDatabase) this.dao.database;
        database.assertNotSuspendingTransaction();
        // The cursor is read fully into dataList before any conversion, so it can be closed and
        // the query released in finally even if a column lookup throws.
        final Cursor cursor = DBUtil.query(database, query, false, null);
        final ArrayList<NoteData> dataList;
        try {
            // getColumnIndexOrThrow throws if SELECT * lacks any of these column names, so a
            // change to note_table's columns must keep every name looked up here.
            final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int cloudIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cloud_id");
            final int localSubColumn = CursorUtil.getColumnIndexOrThrow(cursor, "local_sub");
            final int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int datetimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gregorian_datetime");
            final int localTagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "note_local_tag");
            final int reminderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_flag");
            final int googleCalIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "google_cal_id");
            final int googleCalEventIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "google_cal_event_id");
            final int trashBitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "trash_bit");
            final int modifiedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "modification_timestamp");
            final int createdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "creation_timestamp");
            // getCount only pre-sizes the list; moveToNext starts from before the first row, so
            // the loop visits every row once.
            dataList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final NoteData item = new NoteData();
                // Each column is checked with isNull first, so a SQL NULL becomes a Java null
                // rather than 0, false or an empty string.
                item.noteId = cursor.isNull(idColumn) ? null : Long.valueOf(cursor.getLong(idColumn));
                item.cloudId = cursor.isNull(cloudIdColumn) ? null : Long.valueOf(cursor.getLong(cloudIdColumn));
                item.localSub = cursor.isNull(localSubColumn) ? null : Short.valueOf(cursor.getShort(localSubColumn));
                item.title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                item.description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
                item.gregorianDatetime = cursor.isNull(datetimeColumn) ? null : cursor.getString(datetimeColumn);
                item.noteLocalTag = cursor.isNull(localTagColumn) ? null : cursor.getString(localTagColumn);
                // reminder_flag is read as an integer: NULL stays null, 0 becomes false, and any
                // other value becomes true, so a stored 2 also reads as true.
                final Integer reminder = cursor.isNull(reminderColumn) ? null : Integer.valueOf(cursor.getInt(reminderColumn));
                item.reminderFlag = (null == reminder) ? null : Boolean.valueOf(reminder.intValue() != 0);
                item.googleCalId = cursor.isNull(googleCalIdColumn) ? null : Integer.valueOf(cursor.getInt(googleCalIdColumn));
                item.googleCalEventId = cursor.isNull(googleCalEventIdColumn) ? null : Integer.valueOf(cursor.getInt(googleCalEventIdColumn));
                item.trashBit = cursor.isNull(trashBitColumn) ? null : Short.valueOf(cursor.getShort(trashBitColumn));
                item.modificationTimestamp = cursor.isNull(modifiedColumn) ? null : cursor.getString(modifiedColumn);
                item.creationTimestamp = cursor.isNull(createdColumn) ? null : cursor.getString(createdColumn);
                dataList.add(item);
            }
        } finally {
            cursor.close();
            query.release();
        }
        // Keyed by the local id of each note
        final LinkedHashMap<Long, BaseRecord> recordMap = new LinkedHashMap<>();
        // The LinkedHashMap keeps insertion order, so iterating the result follows the query's
        // modification_timestamp DESC order.
        for (NoteData item : dataList) {
            final BaseRecord note = toNote(item);
            // Keys come from localId, so a repeated key would replace the earlier entry while
            // keeping its position.
            recordMap.put(note.localId, note);
        }
        return recordMap;
    }

    /**
     * Returns 1-based page number page of up to 100 notes that have no cloud id, converted to
     * NoteEntry objects. Unlike getItemsByType it does not filter on local tag or auth id and has
     * no ORDER BY, so the order within and across pages is whatever SQLite returns.
     */
    @Override
    public final ArrayList getIdsByType(int page) {
        final int pageSize = 100;
        // With 100 per page, page 2 starts at offset 100. getItemCount counts the same cloud_id IS
        // NULL rows, so 250 such rows make three pages, the last holding 50.
        final int offset = pageSize * (page - 1);
        Log.d("DrikAstro", "Offset : " + offset + ", limit : " + pageSize);
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM note_table Where cloud_id IS NULL LIMIT ? OFFSET ?", 2);
        query.bindLong(1, pageSize);
        query.bindLong(2, offset);
        final RoomDatabase database = (RoomDatabase) this.dao.database;
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, query, false, null);
        final ArrayList<NoteData> dataList;
        try {
            // The column lookups and row copying here match getItemsByType field for field; only
            // the WHERE clause and paging differ.
            final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int cloudIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cloud_id");
            final int localSubColumn = CursorUtil.getColumnIndexOrThrow(cursor, "local_sub");
            final int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int datetimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gregorian_datetime");
            final int localTagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "note_local_tag");
            final int reminderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_flag");
            final int googleCalIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "google_cal_id");
            final int googleCalEventIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "google_cal_event_id");
            final int trashBitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "trash_bit");
            final int modifiedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "modification_timestamp");
            final int createdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "creation_timestamp");
            dataList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final NoteData item = new NoteData();
                item.noteId = cursor.isNull(idColumn) ? null : Long.valueOf(cursor.getLong(idColumn));
                item.cloudId = cursor.isNull(cloudIdColumn) ? null : Long.valueOf(cursor.getLong(cloudIdColumn));
                item.localSub = cursor.isNull(localSubColumn) ? null : Short.valueOf(cursor.getShort(localSubColumn));
                item.title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                item.description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
                item.gregorianDatetime = cursor.isNull(datetimeColumn) ? null : cursor.getString(datetimeColumn);
                item.noteLocalTag = cursor.isNull(localTagColumn) ? null : cursor.getString(localTagColumn);
                final Integer reminder = cursor.isNull(reminderColumn) ? null : Integer.valueOf(cursor.getInt(reminderColumn));
                item.reminderFlag = (null == reminder) ? null : Boolean.valueOf(reminder.intValue() != 0);
                item.googleCalId = cursor.isNull(googleCalIdColumn) ? null : Integer.valueOf(cursor.getInt(googleCalIdColumn));
                item.googleCalEventId = cursor.isNull(googleCalEventIdColumn) ? null : Integer.valueOf(cursor.getInt(googleCalEventIdColumn));
                item.trashBit = cursor.isNull(trashBitColumn) ? null : Short.valueOf(cursor.getShort(trashBitColumn));
                item.modificationTimestamp = cursor.isNull(modifiedColumn) ? null : cursor.getString(modifiedColumn);
                item.creationTimestamp = cursor.isNull(createdColumn) ? null : cursor.getString(createdColumn);
                dataList.add(item);
            }
        } finally {
            cursor.close();
            query.release();
        }
        // Results go into a list in cursor order, so nothing is replaced on a repeated local id as
        // it would be in getItemsByType's map.
        final ArrayList<BaseRecord> recordList = new ArrayList<>();
        for (NoteData item : dataList) {
            recordList.add(toNote(item));
        }
        return recordList;
    }

    /**
     * Returns every note whose title contains keyword, with no paging and no local-tag or auth
     * filter. The list holds the NoteData rows as read, without passing them through toNote like
     * the other list methods do.
     */
    @Override
    public final ArrayList getIdsByName(String keyword) {
        // The keyword is wrapped in % on both sides by SQL concatenation, so a % or _ inside
        // keyword also acts as a LIKE wildcard, and SQLite's LIKE ignores ASCII letter case by
        // default.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM note_table WHERE title LIKE '%' || ? || '%'", 1);
        // A null keyword binds NULL; the concatenation then yields NULL and LIKE NULL matches
        // nothing, so the result is empty.
        if (null == keyword) {
            query.bindNull(1);
        } else {
            query.bindString(1, keyword);
        }
        final RoomDatabase database = (RoomDatabase) this.dao.database;
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, query, false, null);
        final ArrayList<NoteData> dataList;
        try {
            final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int cloudIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cloud_id");
            final int localSubColumn = CursorUtil.getColumnIndexOrThrow(cursor, "local_sub");
            final int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int datetimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gregorian_datetime");
            final int localTagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "note_local_tag");
            final int reminderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_flag");
            final int googleCalIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "google_cal_id");
            final int googleCalEventIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "google_cal_event_id");
            final int trashBitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "trash_bit");
            final int modifiedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "modification_timestamp");
            final int createdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "creation_timestamp");
            dataList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final NoteData item = new NoteData();
                item.noteId = cursor.isNull(idColumn) ? null : Long.valueOf(cursor.getLong(idColumn));
                item.cloudId = cursor.isNull(cloudIdColumn) ? null : Long.valueOf(cursor.getLong(cloudIdColumn));
                item.localSub = cursor.isNull(localSubColumn) ? null : Short.valueOf(cursor.getShort(localSubColumn));
                item.title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                item.description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
                item.gregorianDatetime = cursor.isNull(datetimeColumn) ? null : cursor.getString(datetimeColumn);
                item.noteLocalTag = cursor.isNull(localTagColumn) ? null : cursor.getString(localTagColumn);
                final Integer reminder = cursor.isNull(reminderColumn) ? null : Integer.valueOf(cursor.getInt(reminderColumn));
                item.reminderFlag = (null == reminder) ? null : Boolean.valueOf(reminder.intValue() != 0);
                item.googleCalId = cursor.isNull(googleCalIdColumn) ? null : Integer.valueOf(cursor.getInt(googleCalIdColumn));
                item.googleCalEventId = cursor.isNull(googleCalEventIdColumn) ? null : Integer.valueOf(cursor.getInt(googleCalEventIdColumn));
                item.trashBit = cursor.isNull(trashBitColumn) ? null : Short.valueOf(cursor.getShort(trashBitColumn));
                item.modificationTimestamp = cursor.isNull(modifiedColumn) ? null : cursor.getString(modifiedColumn);
                item.creationTimestamp = cursor.isNull(createdColumn) ? null : cursor.getString(createdColumn);
                dataList.add(item);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return dataList;
    }

    /**
     * Only the first element of keywords is used, cast to String as a title fragment. Later
     * elements are ignored, a non-String first element throws ClassCastException, and an empty
     * list throws IndexOutOfBoundsException from get(0).
     */
    @Override
    public final ArrayList filterItems(ArrayList keywords) {
        return getIdsByName((String) keywords.get(0));
    }

    /**
     * Counts notes with no cloud id using the same WHERE clause as getIdsByType, so it gives the
     * total that those 100-row pages cover.
     */
    @Override
    public final int getItemCount() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM note_table Where cloud_id IS NULL", 0);
        final RoomDatabase database = (RoomDatabase) this.dao.database;
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Inserts the record locally and then acts on the row id: a positive id posts a kInsert to
     * peers and, when signed in, sends it to the cloud dispatcher, a negative id shows a failure
     * toast, and 0 does neither.
     */
    @Override
    public final void insertItem(BaseRecord record, boolean suppressPeerMessage) {
        // Sign-in state is read before the insert, so the dispatch decision uses the state at the
        // moment the call began.
        final boolean isSignedIn = this.activity.isSignedInOnCloud();

        // insertNoteRecord also writes rowId and the new timestamps back into record, so peers and
        // the dispatcher receive the record with its local id already set.
        final long rowId = insertNoteRecord(record);

        final SyncCommand command = SyncCommand.kInsert;
        final String deviceTag = "device-list-items-database-modified";
        if (0 < rowId) {
            // The post is a three-item list in a fixed order: the tag string, the command, then
            // the record. updateItem and queueCommand build theirs the same way.
            final ArrayList<Object> post = new ArrayList<>();
            post.add(deviceTag);
            post.add(command);
            post.add(record);
            this.activity.getListItemsDBPostman().deliverPostToPeers(post);
        }

        if (0 > rowId) {
            Toast.makeText(this.context, R.string.note_saving_failed, Toast.LENGTH_SHORT).show();
        }

        if ((0 < rowId) && isSignedIn) {
            this.syncer.executeItem(command, record);
        }
    }

    /**
     * Writes the record over its row through the DAO with a fresh modification timestamp and
     * returns the DAO's update count.
     */
    @Override
    public final int updateLocalItem(BaseRecord record) {
        final NoteData item = toRecord((NoteEntry) record);
        item.modificationTimestamp = TimeUtil.currentTimestamp();
        // A cloud id of 0 is stored as NULL, so a note the cloud has not assigned an id keeps
        // matching the cloud_id IS NULL queries in getIdsByType and getItemCount.
        item.cloudId = (0 == item.cloudId) ? null : item.cloudId;
        Log.d("DrikAstro", "DEVICE UPDATED - Note with Local Id " + record.localId + " & Cloud Id "+ record.cloudId +".");
        // The result is compared with 1 by updateItem, so anything other than exactly one
        // updated row counts as failure.
        return this.dao.updateNote(item);
    }

    /**
     * With a positive cloud id the record goes only to the dispatcher as kUpdate, and nothing is
     * written locally here. Otherwise the row is updated here; anything but exactly one updated
     * row shows a toast, and success posts the change to peers.
     */
    @Override
    public final void updateItem(BaseRecord record, boolean suppressPeerMessage) {
        final SyncCommand command = SyncCommand.kUpdate;
        final long cloudId = record.cloudId;
        if (0 < cloudId) {
            this.syncer.executeItem(command, record);
        } else if (1 != updateLocalItem(record)) {
            Toast.makeText(this.context, R.string.note_update_failed, Toast.LENGTH_SHORT).show();
        } else {
            final String deviceTag = "device-list-items-database-modified";
            final ArrayList<Object> post = new ArrayList<>();
            post.add(deviceTag);
            post.add(command);
            post.add(record);
            this.activity.getListItemsDBPostman().deliverPostToPeers(post);
        }
    }

    /**
     * Deletes the row whose id is record.localId through deleteByIdStatement in its own
     * transaction. It returns the rows deleted, 0 when no row had that id, and logs either
     * outcome.
     */
    @Override
    public final int deleteLocalItem(BaseRecord record) {
        final long localId = record.localId;
        final RoomDatabase database = (RoomDatabase) this.dao.database;
        database.assertNotSuspendingTransaction();
        final SharedSQLiteStatement shared = (SharedSQLiteStatement) this.dao.deleteByIdStatement;
        final SupportSQLiteStatement statement = shared.acquire();
        statement.bindLong(1, localId);
        int numDeleted;
        try {
            database.beginTransaction();
            try {
                numDeleted = statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            shared.release(statement);
        }
        if(numDeleted > 0){
            Log.d("DrikAstro", "DEVICE DELETED - Note with Cloud ID = " + record.cloudId + ", Local ID = " + record.localId);
        }else{
            Log.d("DrikAstro", "DEVICE DELETED FAILED - Note with Cloud ID = " + record.cloudId + ", Local ID = " + record.localId);
        }
        return numDeleted;
    }

    /**
     * Handles deletion. A positive cloud id hands the record to the dispatcher as kDelete and
     * leaves the local row. Otherwise the row is deleted here, with a toast unless exactly one row
     * went and a kDelete post to peers when it did.
     */
    @Override
    public final void queueCommand(BaseRecord record) {
        final SyncCommand command = SyncCommand.kDelete;
        final long cloudId = record.cloudId;
        if (0 < cloudId) {
            this.syncer.executeItem(command, record);
        } else if (1 != deleteLocalItem(record)) {
            Toast.makeText(this.context, R.string.note_delete_failed, Toast.LENGTH_SHORT).show();
        } else {
            Log.d("DrikAstro", "DEVICE DELETED - Note with Cloud ID = " + record.cloudId + ", Local ID = " + record.localId);
            final String deviceTag = "device-list-items-database-modified";
            final ArrayList<Object> post = new ArrayList<>();
            post.add(deviceTag);
            post.add(command);
            post.add(record);
            this.activity.getListItemsDBPostman().deliverPostToPeers(post);
        }
    }

    /**
     * Runs deleteByLocalTagStatement with "T" bound in its own transaction and returns the
     * affected row count. "T" is the same value startSync binds to clearLocalTagStatement.
     */
    @Override
    public final int getPendingCount() {
        final RoomDatabase database = (RoomDatabase) this.dao.database;
        database.assertNotSuspendingTransaction();
        final SharedSQLiteStatement shared = (SharedSQLiteStatement) this.dao.deleteByLocalTagStatement;
        final SupportSQLiteStatement statement = shared.acquire();
        statement.bindString(1, "T");
        int count;
        try {
            database.beginTransaction();
            try {
                count = statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            shared.release(statement);
        }
        return count;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void applyItemMap(LinkedHashMap itemMap) {
        for (Object o : itemMap.entrySet()) {
            Map.Entry<Long, Long> pair = (Map.Entry<Long, Long>) o;
            final Long cloudId = pair.getKey();
            final Long localId = pair.getValue();
            // getAuthId is called again for every entry, and a null result binds NULL to the
            // second parameter.
            final Short deviceId = this.getAuthId();
            final RoomDatabase database = (RoomDatabase) this.dao.database;
            database.assertNotSuspendingTransaction();
            final SharedSQLiteStatement shared = (SharedSQLiteStatement) this.dao.updateCloudIdStatement;
            final SupportSQLiteStatement statement = shared.acquire();
            if (null == localId) {
                statement.bindNull(1);
            } else {
                statement.bindLong(1, localId);
            }
            if (null == deviceId) {
                statement.bindNull(2);
            } else {
                statement.bindLong(2, deviceId.shortValue());
            }
            if (null == cloudId) {
                statement.bindNull(3);
            } else {
                statement.bindLong(3, cloudId);
            }
            // Each entry gets its own transaction, so if a later entry throws, earlier entries
            // stay committed. An empty map runs no statement at all.
            try {
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            } finally {
                shared.release(statement);
            }
        }
    }

    /**
     * Stores a note received from the cloud. The Interval argument must be a NoteData, and its
     * lower bound is the cloud id looked up among rows with an empty local tag.
     */
    @Override
    public final long getLastSyncTime(Interval item) {
        // This cast throws ClassCastException for any Interval that is not a NoteData, before any
        // database work happens.
        NoteData note = (NoteData) item;

        final long cloudId = item.getLower();
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM note_table Where cloud_id = ?  AND note_local_tag = ''", 1);
        query.bindLong(1, cloudId);
        final RoomDatabase database = (RoomDatabase) this.dao.database;
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, query, false, null);
        final NoteData existing;
        try {
            final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int cloudIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cloud_id");
            final int localSubColumn = CursorUtil.getColumnIndexOrThrow(cursor, "local_sub");
            final int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int datetimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gregorian_datetime");
            final int localTagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "note_local_tag");
            final int reminderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_flag");
            final int googleCalIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "google_cal_id");
            final int googleCalEventIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "google_cal_event_id");
            final int trashBitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "trash_bit");
            final int modifiedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "modification_timestamp");
            final int createdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "creation_timestamp");
            // Only the first matching row is read; if several rows share the cloud id, the rest
            // are ignored.
            if (cursor.moveToFirst()) {
                existing = new NoteData();
                existing.noteId = cursor.isNull(idColumn) ? null : Long.valueOf(cursor.getLong(idColumn));
                existing.cloudId = cursor.isNull(cloudIdColumn) ? null : Long.valueOf(cursor.getLong(cloudIdColumn));
                existing.localSub = cursor.isNull(localSubColumn) ? null : Short.valueOf(cursor.getShort(localSubColumn));
                existing.title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                existing.description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
                existing.gregorianDatetime = cursor.isNull(datetimeColumn) ? null : cursor.getString(datetimeColumn);
                existing.noteLocalTag = cursor.isNull(localTagColumn) ? null : cursor.getString(localTagColumn);
                final Integer reminder = cursor.isNull(reminderColumn) ? null : Integer.valueOf(cursor.getInt(reminderColumn));
                existing.reminderFlag = (null == reminder) ? null : Boolean.valueOf(reminder.intValue() != 0);
                existing.googleCalId = cursor.isNull(googleCalIdColumn) ? null : Integer.valueOf(cursor.getInt(googleCalIdColumn));
                existing.googleCalEventId = cursor.isNull(googleCalEventIdColumn) ? null : Integer.valueOf(cursor.getInt(googleCalEventIdColumn));
                existing.trashBit = cursor.isNull(trashBitColumn) ? null : Short.valueOf(cursor.getShort(trashBitColumn));
                existing.modificationTimestamp = cursor.isNull(modifiedColumn) ? null : cursor.getString(modifiedColumn);
                existing.creationTimestamp = cursor.isNull(createdColumn) ? null : cursor.getString(createdColumn);
            } else {
                existing = null;
            }
        } finally {
            cursor.close();
            query.release();
        }

        // An already stored cloud note is updated in place (returns 0), otherwise inserted (returns the new row id)
        long noteId = 0;
        if (null != existing) {
            // The incoming note takes the id of the stored row found above before updateNote runs,
            // and noteId stays 0 on this path.
            note.noteId = existing.noteId;
            this.dao.updateNote(note);
        } else {
            // The row id from insertNote becomes the return value, which is how a caller tells a
            // new row apart from the update path's 0.
            noteId = this.dao.insertNote(note);
        }

        return noteId;

    }

    /**
     * noteId goes to localId and the note title to title. localSub, noteLocalTag and
     * trashBit are not carried over.
     */
    public static NoteEntry toNote(NoteData record) {

        // A new NoteEntry is built on each call, and the NoteData passed in is only read.
        NoteEntry note = new NoteEntry();
        note.localId = record.noteId;

        // A null cloud id leaves cloudId at the NoteEntry default rather than setting it.
        if (null != record.cloudId) {
            note.cloudId = record.cloudId;
        }

        note.title = record.title;
        note.description = record.description;
        // The date text goes through setDateTime instead of being assigned, so NoteEntry decides
        // how it is stored.
        note.setDateTime(record.gregorianDatetime);
        note.reminder = record.reminderFlag;
        note.googleCalId = record.googleCalId;
        note.googleCalEventId = record.googleCalEventId;
        note.creationTimestamp = record.creationTimestamp;
        note.modificationTimestamp = record.modificationTimestamp;

        return note;
    }

    /**
     * Converts a NoteEntry into a row object for inserts and updates. noteLocalTag and trashBit
     * are not set here and keep whatever NoteData gives them by default.
     */
    public final NoteData toRecord(NoteEntry record) {
        NoteData note = new NoteData();

        note.noteId = record.localId;
        note.cloudId = record.cloudId;
        // Signed-in notes are stamped with the current auth id. Signed-out notes get 0, which the
        // local_sub = '0' branch of getSyncState and getItemsByType accepts for any auth id.
        note.localSub = this.activity.isSignedInOnCloud() ? getAuthId() : (short)0;
        note.title = record.title;
        note.description = record.description;
        note.gregorianDatetime = record.dateTime;
        note.reminderFlag = record.reminder;
        note.googleCalId = (int) record.googleCalId;
        note.googleCalEventId = (int) record.googleCalEventId;
        note.creationTimestamp = record.creationTimestamp;
        note.modificationTimestamp = record.modificationTimestamp;

        return note;
    }

    /**
     * Returns notes whose gregorian_datetime text lies between from and to inclusive, grouped by
     * the calendar day that starts each value. The bounds are compared as strings, so they must
     * use the same text layout as the column for the range to hold.
     */
    public final LongSparseArray<ArrayList<NoteEntry>> getNotesByDateRange(String from, String to){

        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM note_table Where gregorian_datetime >= ?  AND gregorian_datetime <= ?", 2);
        // A null bound binds NULL, and a comparison with NULL is never true, so a null from or to
        // returns no notes.
        if (null == from) {
            query.bindNull(1);
        } else {
            query.bindString(1, from);
        }
        if (null == to) {
            query.bindNull(2);
        } else {
            query.bindString(2, to);
        }
        final RoomDatabase database = (RoomDatabase) this.dao.database;
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, query, false, null);
        final ArrayList<NoteData> recordList;
        try {
            final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int cloudIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cloud_id");
            final int localSubColumn = CursorUtil.getColumnIndexOrThrow(cursor, "local_sub");
            final int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int datetimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gregorian_datetime");
            final int localTagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "note_local_tag");
            final int reminderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_flag");
            final int googleCalIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "google_cal_id");
            final int googleCalEventIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "google_cal_event_id");
            final int trashBitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "trash_bit");
            final int modifiedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "modification_timestamp");
            final int createdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "creation_timestamp");
            recordList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final NoteData item = new NoteData();
                item.noteId = cursor.isNull(idColumn) ? null : Long.valueOf(cursor.getLong(idColumn));
                item.cloudId = cursor.isNull(cloudIdColumn) ? null : Long.valueOf(cursor.getLong(cloudIdColumn));
                item.localSub = cursor.isNull(localSubColumn) ? null : Short.valueOf(cursor.getShort(localSubColumn));
                item.title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                item.description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
                item.gregorianDatetime = cursor.isNull(datetimeColumn) ? null : cursor.getString(datetimeColumn);
                item.noteLocalTag = cursor.isNull(localTagColumn) ? null : cursor.getString(localTagColumn);
                final Integer reminder = cursor.isNull(reminderColumn) ? null : Integer.valueOf(cursor.getInt(reminderColumn));
                item.reminderFlag = (null == reminder) ? null : Boolean.valueOf(reminder.intValue() != 0);
                item.googleCalId = cursor.isNull(googleCalIdColumn) ? null : Integer.valueOf(cursor.getInt(googleCalIdColumn));
                item.googleCalEventId = cursor.isNull(googleCalEventIdColumn) ? null : Integer.valueOf(cursor.getInt(googleCalEventIdColumn));
                item.trashBit = cursor.isNull(trashBitColumn) ? null : Short.valueOf(cursor.getShort(trashBitColumn));
                item.modificationTimestamp = cursor.isNull(modifiedColumn) ? null : cursor.getString(modifiedColumn);
                item.creationTimestamp = cursor.isNull(createdColumn) ? null : cursor.getString(createdColumn);
                recordList.add(item);
            }
        } finally {
            cursor.close();
            query.release();
        }

        // Groups the notes by the machine time of their date
        final LongSparseArray<ArrayList<NoteEntry>> collection = new LongSparseArray<>();
        for (NoteData s : recordList) {
            final NoteEntry note = toNote(s);
            // The date part is the text before the first run of whitespace; a value with no
            // whitespace is used whole.
            final String[] dateTimeArray = note.dateTime.split("\\s+");
            final String mDate1 = dateTimeArray[0];
            Date date = new Date();
            try {
                // The date part is parsed as yyyy-MM-dd in the device's default time zone, so each
                // key is that day's local midnight in epoch milliseconds. Two notes with the same
                // date part but different times share one list.
                date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(mDate1);
            } catch (ParseException e) {
                // On a parse failure date keeps its new Date() value, the current instant, so the
                // note is keyed by that time instead of being dropped, and the error is reported.
                e.printStackTrace();
                ErrorReporter.report();
            }
            long dateMachineTime = date.getTime();
            // LongSparseArray keeps its keys sorted, so reading the result by index walks the days
            // in ascending order.
            final ArrayList tasksGroup = (ArrayList) collection.get(dateMachineTime, null);
            if (null != tasksGroup) {
                tasksGroup.add(note);
            } else {
                final ArrayList<NoteEntry> list = new ArrayList<>();
                list.add(note);
                collection.put(dateMachineTime, list);
            }
        }

        return collection;
    }

    /**
     * Inserts a NoteEntry as a new row and copies the new row id and timestamps back into bObject.
     * The argument must be a NoteEntry or the cast throws.
     */
    public final long insertNoteRecord(BaseRecord bObject){
        NoteEntry note = (NoteEntry) bObject;

        final NoteData record = toRecord(note);

        // One timestamp value is used for both creation and modification, so a freshly inserted
        // note has equal timestamps, both in the row and in bObject.
        final String timestamp = TimeUtil.currentTimestamp();
        record.modificationTimestamp = timestamp;
        record.creationTimestamp = timestamp;

        // The id is cleared so the row is inserted without any local id the entry already carried.
        record.noteId = null;
        // Same rule as updateLocalItem: a cloud id of 0 is stored as NULL.
        record.cloudId = (0 == record.cloudId) ? null : record.cloudId;
        long rowId = 0;
        // Only a constraint violation is caught. It leaves rowId at 0, which insertItem treats
        // as neither success nor failure, so no peer post and no toast follow. Other exceptions
        // propagate.
        try{
            rowId = this.dao.insertNote(record);
            Log.d("DrikAstro", "DEVICE INSERTED - Note with Local Id " + rowId + " & Cloud Id "+ record.cloudId +".");
        }catch (SQLiteConstraintException e){
            e.printStackTrace();
            ErrorReporter.report();
        }

        // localId is written back even when rowId stayed 0 after a constraint error, so the record
        // then carries local id 0.
        bObject.localId = rowId;
        bObject.creationTimestamp = timestamp;
        bObject.modificationTimestamp = timestamp;

        return rowId;
    }
}
