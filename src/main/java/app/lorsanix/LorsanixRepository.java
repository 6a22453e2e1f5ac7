/*
 * Reads and writes lorsanix_table rows for the list adapter base, and converts each row between
 * LorsanixEntity and EventRecord through LorsanixEventUtils. The hand-run writes each bind a
 * shared DAO statement, run it inside a transaction of its own and release it in a finally block.
 * The row-returning reads acquire a RoomSQLiteQuery, copy the cursor column by column into
 * LorsanixEntity objects, and close the cursor and release the query before any conversion. Local
 * changes to items whose cloudId is zero or less are written here and announced to peers through
 * the activity's postman as a three-element message; items with a positive cloudId go to the
 * syncer instead. Rows saved while signed out carry local_sub 0, and a cloud id of 0 is stored as
 * NULL. The reads depend on both rules: one group filters on an empty lorsanix_local_tag with
 * local_sub equal to the auth id or 0, and the other selects rows whose cloud_id IS NULL.
 */
package app.lorsanix;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.util.Log;
import android.widget.Toast;

import dorrotec.cloud.sync.CloudSyncDispatcher;
import errors.ErrorReporter;
import app.event.EventRecord;
import app.format.LorsanixEventUtils;
import app.sync.SyncAdapterBase;
import app.model.BaseRecord;
import app.model.Interval;
import command.SyncCommand;
import time.TimeUtil;

import com.torbetra.core.R;
import com.torbetra.core.database.rooms.DpJalroVioDB;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.user_lorsanix.fragment.DpLorsanixListHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Repository for rows of lorsanix_table. It converts between LorsanixEntity and EventRecord, runs local
 * deletes and updates, and sends changes to signed-in peers through the cloud syncer.
 */
public final class LorsanixRepository extends SyncAdapterBase {
    /**
     * Set once in the constructor. The instance methods reach the database only through this DAO,
     * either through its own methods or through dao.database and the shared statements it exposes.
     */
    public final LorsanixDao dao;

    /**
     * The DAO comes from the shared DpJalroVioDB instance for this activity. The syncer gets
     * this repository so it can call back into it.
     */
    public LorsanixRepository(final DpActivity activity) {
        // The base constructor gets the activity. The fields activity, context and syncer used in
        // this class are not declared here, so they are inherited from SyncAdapterBase.
        super(activity);
        dao = DpJalroVioDB.getInstance(activity).lorsanixDao();
        // Assigned after dao, so the repository handed to the dispatcher already has its DAO in
        // place.
        syncer = new CloudSyncDispatcher(activity, this);
    }

    /**
     * Static lookup for callers that have no repository. It opens the DAO through the given
     * context instead of an activity and returns null when no row has this id.
     */
    public static EventRecord fetchLorsanix(Context context, long id) {
        LorsanixEntity entity = DpJalroVioDB.getInstance(context).lorsanixDao().findById(id);
        return (entity != null) ? LorsanixEventUtils.toEventRecord(context, entity) : null;
    }

    /**
     * Binds "T" to dao.clearLocalTagStatement and runs it. Nothing is returned to the caller.
     */
    @Override
    public final void startSync() {
        // startSync, countPending, deleteLocalItem, getPendingCount and applyItemMap all follow
        // the same sequence: assert, acquire, bind, run in a transaction, release. A change to the
        // pattern should be made in all five.
        RoomDatabase database = (RoomDatabase) dao.database;
        // Room throws here if the call is made from inside a suspending (coroutine) transaction,
        // so these methods are for blocking callers only.
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = (SharedSQLiteStatement) dao.clearLocalTagStatement;
        // acquire hands out a compiled statement that the SharedSQLiteStatement owns. It has to
        // come back through release, which the outer finally below does.
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindString(1, "T");
        // The inner finally always runs database.endTransaction(), so database.setTransactionSuccessful() runs only after executeUpdateDelete() returns
        // normally. The outer finally passes the statement back to sharedStatement.release even when
        // that block throws.
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            sharedStatement.release(statement);
        }
    }

    /**
     * Runs dao.networkMonitor for the mark's cloud id and returns the int from executeUpdateDelete().
     * Callers get that value, not a count of pending work.
     */
    @Override
    public final int countPending(Interval mark) {
        // Only the lower bound of the interval is read, and it is used as the cloud id. The upper
        // bound plays no part.
        long cloudId = mark.getLower();
        RoomDatabase database = (RoomDatabase) dao.database;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = (SharedSQLiteStatement) dao.networkMonitor;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // One parameter, the cloud id. A mark whose lower bound matches no row makes
        // executeUpdateDelete return 0.
        statement.bindLong(1, cloudId);
        int affectedRows;
        try {
            database.beginTransaction();
            try {
                affectedRows = statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            sharedStatement.release(statement);
        }
        // affectedRows is definitely assigned here. Any exception from executeUpdateDelete leaves
        // through both finally blocks before this return is reached.
        return affectedRows;
    }

    /**
     * Deletes an item. Items with a cloud id go to the syncer; local-only items are removed here
     * and announced to peers. The list holder's disk cache is purged after both paths.
     */
    @Override
    public final void queueCommand(BaseRecord item) {
        // cloudId above zero sends the delete to the syncer. A value of zero or less takes the
        // local path.
        if (item.cloudId > 0) {
            // No local row is removed on this path. The syncer gets the kDelete command together
            // with the whole item.
            syncer.executeItem(SyncCommand.kDelete, item);
        } else {
            // Success means exactly one deleted row. A result of 0, where no row has this localId,
            // or any other count shows the failure toast and sends no peer message.
            int multipleItemsCount = deleteLocalItem(item);
            if (1 != multipleItemsCount) {
                Toast.makeText(context, R.string.lorsanix_delete_failed, Toast.LENGTH_SHORT)
                    .show();
            }
            else {
                Log.d("DrikAstro", "DEVICE DELETED - Lorsanix with Cloud ID = " + item.cloudId
                    + ", Local ID = " + item.localId);
                // The message is positional: event key, command, item. insertItem and updateItem
                // build the same three-element shape with their own command, so receivers can
                // handle all three the same way.
                ArrayList<Object> message = new ArrayList<Object>();
                message.add("device-list-items-database-modified");
                message.add(SyncCommand.kDelete);
                message.add(item);

                activity.getListItemsDBPostman()
                    .deliverPostToPeers(message);
            }
        }
        // Runs after both branches, including a failed local delete and an item that was only
        // handed to the syncer.
        DpLorsanixListHolder.purgeDiskCacheOnListItemDBModification(context);
    }

    /**
     * Runs dao.deleteByIdStatement for the record's localId and returns the int from
     * executeUpdateDelete(). Zero or less is logged as a failure.
     */
    @Override
    public final int deleteLocalItem(BaseRecord item) {
        // Only localId is bound to the statement. cloudId appears only in the log lines below.
        long localId = item.localId;
        RoomDatabase database = (RoomDatabase) dao.database;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = (SharedSQLiteStatement) dao.deleteByIdStatement;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindLong(1, localId);
        int multipleItemsCount;
        try {
            database.beginTransaction();
            try {
                multipleItemsCount = statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            sharedStatement.release(statement);
        }
        if (multipleItemsCount > 0) {
            Log.d("DrikAstro", "DEVICE DELETED - Lorsanix with Cloud ID = " + item.cloudId
                + ", Local ID = " + item.localId);
        } else {
            Log.d("DrikAstro", "DEVICE DELETED FAILED - Lorsanix with Cloud ID = "
                + item.cloudId + ", Local ID = " + item.localId);
        }
        return multipleItemsCount;
    }

    /**
     * Binds "T" to dao.sessionStats and returns the int from executeUpdateDelete().
     */
    @Override
    public final int getPendingCount() {
        // Same transaction and release pattern as startSync, and the same "T" argument, but bound
        // to a different DAO statement (sessionStats).
        RoomDatabase database = (RoomDatabase) dao.database;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = (SharedSQLiteStatement) dao.sessionStats;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindString(1, "T");
        int affectedRows;
        try {
            database.beginTransaction();
            try {
                affectedRows = statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            sharedStatement.release(statement);
        }
        // The value is the number of rows the statement changed, taken directly from
        // executeUpdateDelete.
        return affectedRows;
    }

    /**
     * Same conversion as fetchLorsanix, but it uses this repository's DAO and context. It returns
     * null when no row has this id.
     */
    @Override
    public final BaseRecord findItemById(long id) {
        LorsanixEntity entity = dao.findById(id);
        return (entity != null) ? LorsanixEventUtils.toEventRecord(context, entity) : null;
    }

    /**
     * Counts rows with an empty lorsanix_local_tag that belong to the current auth id or to local sub
     * 0. Rows saved while signed out carry 0, so they are counted too.
     */
    @Override
    public final int getSyncState() {
        // getAuthId may return null. In that case local_sub = ? compares with NULL, which never
        // matches in SQL, so only rows stored with local_sub '0' are counted.
        Short localSub = getAuthId();
        // This WHERE clause is the same one getItemsByType uses, so this count equals the total
        // number of rows across all of its pages.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM lorsanix_table WHERE lorsanix_local_tag = '' AND (local_sub = ? OR local_sub = '0')", 1);
        if (localSub == null) {
            query.bindNull(1);
        } else {
            // The Short auth id is widened and bound as a long. SQLite stores integers as 64-bit,
            // so no value is lost.
            query.bindLong(1, localSub.shortValue());
        }
        RoomDatabase database = (RoomDatabase) dao.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // COUNT(*) always returns one row. The 0 fallback applies only if the cursor somehow
            // comes back empty.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // The cursor is closed before the query is released, so the RoomSQLiteQuery goes back
            // to Room's shared pool only after reading has finished.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns one page of visible rows, newest modification first, keyed by the record's
     * localId.
     */
    @Override
    public final LinkedHashMap<Long, BaseRecord> getItemsByType(int pageNo) {
        // pageNo counts from 1. Page 1 gives offset 0, and page 3 gives offset (3 - 1) * 500 =
        // 1000, so it returns rows 1001 to 1500 of the sorted result.
        Short localSub = getAuthId();
        Integer limit = 500;
        Integer offset = (pageNo - 1) * 500;
        // Rows come back newest modification first. modification_timestamp is stored as text, so
        // they are ordered by the stored strings as TimeUtil.currentTimestamp writes them.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM lorsanix_table Where lorsanix_local_tag = '' AND (local_sub = ? OR local_sub = '0') ORDER BY modification_timestamp DESC LIMIT ? OFFSET ? ", 3);
        if (localSub == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, localSub.shortValue());
        }
        if (limit == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, limit.intValue());
        }
        if (offset == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, offset.intValue());
        }
        RoomDatabase database = (RoomDatabase) dao.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList<LorsanixEntity> entityList;
        try {
            // Column indexes are resolved by name once per query, and getColumnIndexOrThrow fails
            // if any of them is missing. Renaming a column therefore means changing all four
            // readers: this method, getIdsByType, getIdsByName and getLastSyncTime.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cloudIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cloud_id");
            int localSubColumn = CursorUtil.getColumnIndexOrThrow(cursor, "local_sub");
            int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int lunarMonthColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lunar_month");
            int lunarDayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lunar_day");
            int lunarYearColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lunar_year");
            int bitmapKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bitmap_key");
            int inputTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lorsanix_input_type");
            int gregorianDatetimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gregorian_datetime");
            int nextGregorianDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "next_gregorian_date");
            int lorsanixTagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lorsanix_tag");
            int localTagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lorsanix_local_tag");
            int reminderFlagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_flag");
            int reminderDatetimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_datetime");
            int reminderOffsetColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_offset");
            int geoDataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geo_data");
            int trashBitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "trash_bit");
            int modificationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "modification_timestamp");
            int creationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "creation_timestamp");
            // Presized from the cursor's row count, which for this query is at most the 500-row
            // limit.
            entityList = new ArrayList<LorsanixEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                LorsanixEntity entity = new LorsanixEntity();
                // Every column is read as nullable. An SQL NULL becomes a null field, not 0 or
                // false, so toEventRecord has to cope with null fields.
                entity.id = cursor.isNull(idColumn) ? null : Long.valueOf(cursor.getLong(idColumn));
                entity.cloudId = cursor.isNull(cloudIdColumn) ? null : Long.valueOf(cursor.getLong(cloudIdColumn));
                entity.localSub = cursor.isNull(localSubColumn) ? null : Short.valueOf(cursor.getShort(localSubColumn));
                entity.title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                entity.description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
                entity.lunarMonth = cursor.isNull(lunarMonthColumn) ? null : Integer.valueOf(cursor.getInt(lunarMonthColumn));
                entity.lunarDay = cursor.isNull(lunarDayColumn) ? null : Integer.valueOf(cursor.getInt(lunarDayColumn));
                entity.lunarYear = cursor.isNull(lunarYearColumn) ? null : Integer.valueOf(cursor.getInt(lunarYearColumn));
                entity.bitmapKey = cursor.isNull(bitmapKeyColumn) ? null : Integer.valueOf(cursor.getInt(bitmapKeyColumn));
                entity.lorsanixInputType = cursor.isNull(inputTypeColumn) ? null : Integer.valueOf(cursor.getInt(inputTypeColumn));
                entity.gregorianDatetime = cursor.isNull(gregorianDatetimeColumn) ? null : cursor.getString(gregorianDatetimeColumn);
                entity.nextGregorianDate = cursor.isNull(nextGregorianDateColumn) ? null : cursor.getString(nextGregorianDateColumn);
                entity.lorsanixTag = cursor.isNull(lorsanixTagColumn) ? null : cursor.getString(lorsanixTagColumn);
                entity.lorsanixLocalTag = cursor.isNull(localTagColumn) ? null : cursor.getString(localTagColumn);
                // reminder_flag is stored as an integer. Any non-zero value reads as true, 0 as
                // false, and NULL stays null; a stored 2, for example, becomes Boolean.TRUE.
                Integer reminderFlag = cursor.isNull(reminderFlagColumn) ? null : Integer.valueOf(cursor.getInt(reminderFlagColumn));
                entity.reminderFlag = (reminderFlag == null) ? null : Boolean.valueOf(reminderFlag.intValue() != 0);
                entity.reminderDatetime = cursor.isNull(reminderDatetimeColumn) ? null : cursor.getString(reminderDatetimeColumn);
                entity.reminderOffset = cursor.isNull(reminderOffsetColumn) ? null : Short.valueOf(cursor.getShort(reminderOffsetColumn));
                entity.geoData = cursor.isNull(geoDataColumn) ? null : cursor.getString(geoDataColumn);
                entity.trashBit = cursor.isNull(trashBitColumn) ? null : Short.valueOf(cursor.getShort(trashBitColumn));
                entity.modificationTimestamp = cursor.isNull(modificationColumn) ? null : cursor.getString(modificationColumn);
                entity.creationTimestamp = cursor.isNull(creationColumn) ? null : cursor.getString(creationColumn);
                entityList.add(entity);
            }
        } finally {
            cursor.close();
            query.release();
        }
        // LinkedHashMap keeps the DESC order of the query. If two records share a localId, the
        // later one replaces the value but keeps the first one's position.
        LinkedHashMap<Long, BaseRecord> map = new LinkedHashMap<Long, BaseRecord>();
        // Conversion starts only after the cursor is closed, so toEventRecord never runs while the
        // query holds a cursor open.
        for (LorsanixEntity aLorsanixEntity: entityList) {
            EventRecord item = LorsanixEventUtils.toEventRecord(context, aLorsanixEntity);
            map.put(item.localId, item);
        }
        return map;
    }

    /**
     * Returns one page of rows whose cloud_id is NULL, 100 rows per page. Unlike getItemsByType,
     * it applies no local tag or local_sub filter, and with no ORDER BY the rows arrive in
     * whatever order SQLite returns them.
     */
    @Override
    public final ArrayList<BaseRecord> getIdsByType(int pageNo) {
        int limit = 100;
        // pageNo counts from 1. Page 2 gives offset (2 - 1) * 100 = 100, which means rows 101 to
        // 200.
        int offset = (pageNo - 1) * limit;
        Log.d("DrikAstro", "Offset : " + offset + ", limit : " + limit);
        Integer limitValue = 100;
        Integer offsetValue = offset;
        // The NULL test also picks up rows whose item had cloud id 0, because saveNewLorsanix and
        // updateLocalItem store 0 as NULL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM lorsanix_table Where cloud_id IS NULL LIMIT ? OFFSET ?", 2);
        if (limitValue == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, limitValue.intValue());
        }
        if (offsetValue == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, offsetValue.intValue());
        }
        RoomDatabase database = (RoomDatabase) dao.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList<LorsanixEntity> entityList;
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cloudIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cloud_id");
            int localSubColumn = CursorUtil.getColumnIndexOrThrow(cursor, "local_sub");
            int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int lunarMonthColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lunar_month");
            int lunarDayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lunar_day");
            int lunarYearColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lunar_year");
            int bitmapKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bitmap_key");
            int inputTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lorsanix_input_type");
            int gregorianDatetimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gregorian_datetime");
            int nextGregorianDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "next_gregorian_date");
            int lorsanixTagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lorsanix_tag");
            int localTagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lorsanix_local_tag");
            int reminderFlagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_flag");
            int reminderDatetimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_datetime");
            int reminderOffsetColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_offset");
            int geoDataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geo_data");
            int trashBitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "trash_bit");
            int modificationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "modification_timestamp");
            int creationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "creation_timestamp");
            entityList = new ArrayList<LorsanixEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                LorsanixEntity entity = new LorsanixEntity();
                entity.id = cursor.isNull(idColumn) ? null : Long.valueOf(cursor.getLong(idColumn));
                entity.cloudId = cursor.isNull(cloudIdColumn) ? null : Long.valueOf(cursor.getLong(cloudIdColumn));
                entity.localSub = cursor.isNull(localSubColumn) ? null : Short.valueOf(cursor.getShort(localSubColumn));
                entity.title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                entity.description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
                entity.lunarMonth = cursor.isNull(lunarMonthColumn) ? null : Integer.valueOf(cursor.getInt(lunarMonthColumn));
                entity.lunarDay = cursor.isNull(lunarDayColumn) ? null : Integer.valueOf(cursor.getInt(lunarDayColumn));
                entity.lunarYear = cursor.isNull(lunarYearColumn) ? null : Integer.valueOf(cursor.getInt(lunarYearColumn));
                entity.bitmapKey = cursor.isNull(bitmapKeyColumn) ? null : Integer.valueOf(cursor.getInt(bitmapKeyColumn));
                entity.lorsanixInputType = cursor.isNull(inputTypeColumn) ? null : Integer.valueOf(cursor.getInt(inputTypeColumn));
                entity.gregorianDatetime = cursor.isNull(gregorianDatetimeColumn) ? null : cursor.getString(gregorianDatetimeColumn);
                entity.nextGregorianDate = cursor.isNull(nextGregorianDateColumn) ? null : cursor.getString(nextGregorianDateColumn);
                entity.lorsanixTag = cursor.isNull(lorsanixTagColumn) ? null : cursor.getString(lorsanixTagColumn);
                entity.lorsanixLocalTag = cursor.isNull(localTagColumn) ? null : cursor.getString(localTagColumn);
                Integer reminderFlag = cursor.isNull(reminderFlagColumn) ? null : Integer.valueOf(cursor.getInt(reminderFlagColumn));
                entity.reminderFlag = (reminderFlag == null) ? null : Boolean.valueOf(reminderFlag.intValue() != 0);
                entity.reminderDatetime = cursor.isNull(reminderDatetimeColumn) ? null : cursor.getString(reminderDatetimeColumn);
                entity.reminderOffset = cursor.isNull(reminderOffsetColumn) ? null : Short.valueOf(cursor.getShort(reminderOffsetColumn));
                entity.geoData = cursor.isNull(geoDataColumn) ? null : cursor.getString(geoDataColumn);
                entity.trashBit = cursor.isNull(trashBitColumn) ? null : Short.valueOf(cursor.getShort(trashBitColumn));
                entity.modificationTimestamp = cursor.isNull(modificationColumn) ? null : cursor.getString(modificationColumn);
                entity.creationTimestamp = cursor.isNull(creationColumn) ? null : cursor.getString(creationColumn);
                entityList.add(entity);
            }
        } finally {
            cursor.close();
            query.release();
        }
        // Each row becomes a full EventRecord, not just an id, and rows keep the cursor's order.
        ArrayList<BaseRecord> idList = new ArrayList<BaseRecord>();
        for (LorsanixEntity aLorsanixEntity: entityList) {
            idList.add(LorsanixEventUtils.toEventRecord(context, aLorsanixEntity));
        }
        return idList;
    }

    /**
     * Returns the raw LorsanixEntity rows without converting them, for every title match, whatever
     * their local tag, local_sub or cloud id.
     */
    @Override
    public final ArrayList<LorsanixEntity> getIdsByName(String itemName) {
        // This is a substring match. % and _ in itemName act as wildcards, and an empty itemName matches
        // every non-null title.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM lorsanix_table WHERE title LIKE '%' || ? || '%'", 1);
        // A null itemName makes the whole LIKE pattern NULL, because || with NULL gives NULL in
        // SQLite. No row matches, and the returned list is empty.
        if (itemName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, itemName);
        }
        RoomDatabase database = (RoomDatabase) dao.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList<LorsanixEntity> entityList;
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cloudIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cloud_id");
            int localSubColumn = CursorUtil.getColumnIndexOrThrow(cursor, "local_sub");
            int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int lunarMonthColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lunar_month");
            int lunarDayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lunar_day");
            int lunarYearColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lunar_year");
            int bitmapKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bitmap_key");
            int inputTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lorsanix_input_type");
            int gregorianDatetimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gregorian_datetime");
            int nextGregorianDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "next_gregorian_date");
            int lorsanixTagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lorsanix_tag");
            int localTagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lorsanix_local_tag");
            int reminderFlagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_flag");
            int reminderDatetimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_datetime");
            int reminderOffsetColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_offset");
            int geoDataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geo_data");
            int trashBitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "trash_bit");
            int modificationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "modification_timestamp");
            int creationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "creation_timestamp");
            entityList = new ArrayList<LorsanixEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                LorsanixEntity entity = new LorsanixEntity();
                entity.id = cursor.isNull(idColumn) ? null : Long.valueOf(cursor.getLong(idColumn));
                entity.cloudId = cursor.isNull(cloudIdColumn) ? null : Long.valueOf(cursor.getLong(cloudIdColumn));
                entity.localSub = cursor.isNull(localSubColumn) ? null : Short.valueOf(cursor.getShort(localSubColumn));
                entity.title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                entity.description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
                entity.lunarMonth = cursor.isNull(lunarMonthColumn) ? null : Integer.valueOf(cursor.getInt(lunarMonthColumn));
                entity.lunarDay = cursor.isNull(lunarDayColumn) ? null : Integer.valueOf(cursor.getInt(lunarDayColumn));
                entity.lunarYear = cursor.isNull(lunarYearColumn) ? null : Integer.valueOf(cursor.getInt(lunarYearColumn));
                entity.bitmapKey = cursor.isNull(bitmapKeyColumn) ? null : Integer.valueOf(cursor.getInt(bitmapKeyColumn));
                entity.lorsanixInputType = cursor.isNull(inputTypeColumn) ? null : Integer.valueOf(cursor.getInt(inputTypeColumn));
                entity.gregorianDatetime = cursor.isNull(gregorianDatetimeColumn) ? null : cursor.getString(gregorianDatetimeColumn);
                entity.nextGregorianDate = cursor.isNull(nextGregorianDateColumn) ? null : cursor.getString(nextGregorianDateColumn);
                entity.lorsanixTag = cursor.isNull(lorsanixTagColumn) ? null : cursor.getString(lorsanixTagColumn);
                entity.lorsanixLocalTag = cursor.isNull(localTagColumn) ? null : cursor.getString(localTagColumn);
                Integer reminderFlag = cursor.isNull(reminderFlagColumn) ? null : Integer.valueOf(cursor.getInt(reminderFlagColumn));
                entity.reminderFlag = (reminderFlag == null) ? null : Boolean.valueOf(reminderFlag.intValue() != 0);
                entity.reminderDatetime = cursor.isNull(reminderDatetimeColumn) ? null : cursor.getString(reminderDatetimeColumn);
                entity.reminderOffset = cursor.isNull(reminderOffsetColumn) ? null : Short.valueOf(cursor.getShort(reminderOffsetColumn));
                entity.geoData = cursor.isNull(geoDataColumn) ? null : cursor.getString(geoDataColumn);
                entity.trashBit = cursor.isNull(trashBitColumn) ? null : Short.valueOf(cursor.getShort(trashBitColumn));
                entity.modificationTimestamp = cursor.isNull(modificationColumn) ? null : cursor.getString(modificationColumn);
                entity.creationTimestamp = cursor.isNull(creationColumn) ? null : cursor.getString(creationColumn);
                entityList.add(entity);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return entityList;
    }

    /**
     * Only the first element is read, and it must be a String or null. An empty params list throws
     * IndexOutOfBoundsException, and any other element type throws ClassCastException.
     */
    @Override
    public final ArrayList<LorsanixEntity> filterItems(ArrayList params) {
        return getIdsByName((String) params.get(0));
    }

    /**
     * Counts the same cloud_id IS NULL rows that getIdsByType pages through. The number of pages
     * is this count divided by 100, rounded up: 250 rows gives pages 1 to 3.
     */
    @Override
    public final int getItemCount() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM lorsanix_table Where cloud_id IS NULL", 0);
        RoomDatabase database = (RoomDatabase) dao.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Inserts a new lorsanix locally. On success it tells peers, and if the user is signed in it also
     * queues a cloud insert. The suppressPeerMessage argument is not read.
     */
    @Override
    public final void insertItem(BaseRecord item, boolean suppressPeerMessage) {
        // Sign-in state is read once before the insert and then decides the cloud step.
        // saveNewLorsanix reads it again separately to choose local_sub.
        DpActivity drikEntity = activity;
        final boolean canDoCloudIo = drikEntity.isSignedInOnCloud();

        // saveNewLorsanix has already written the new row id into item.localId, so peers and the
        // syncer receive the local id.
        long initialUpdateSuccess = saveNewLorsanix(item);
        // A positive row id means the row was written. Peers are told first, and the cloud insert
        // is queued afterwards.
        if (initialUpdateSuccess > 0) {
            ArrayList<Object> message = new ArrayList<Object>();
            message.add("device-list-items-database-modified");
            message.add(SyncCommand.kInsert);
            message.add(item);

            drikEntity.getListItemsDBPostman().deliverPostToPeers(message);
        }

        if (0 > initialUpdateSuccess) {
            Toast.makeText(context, R.string.lorsanix_saving_failed, Toast.LENGTH_SHORT).show();
        }

        // A signed-out user keeps the new row only locally, and nothing is queued for the syncer.
        if (initialUpdateSuccess > 0 && canDoCloudIo) {
            syncer.executeItem(SyncCommand.kInsert, item);
        }
    }

    /**
     * Works like queueCommand. A positive cloudId hands the update to the syncer and leaves the
     * local row alone; otherwise the row is updated here, and peers are told only when exactly one
     * row changed. suppressPeerMessage is not read.
     */
    @Override
    public final void updateItem(BaseRecord item, boolean suppressPeerMessage) {
        if (item.cloudId > 0) {
                syncer.executeItem(SyncCommand.kUpdate, item);
        } else {
            int multipleItemsCount = updateLocalItem(item);
            if (1 != multipleItemsCount) {
                Toast.makeText(context, R.string.lorsanix_update_failed, Toast.LENGTH_SHORT)
                        .show();
            }
            else {
                ArrayList<Object> message = new ArrayList<Object>();
                message.add("device-list-items-database-modified");
                message.add(SyncCommand.kUpdate);
                message.add(item);
                activity.getListItemsDBPostman()
                        .deliverPostToPeers(message);
            }
        }
    }

    /**
     * Builds the entity to store and returns dao.update's result. updateItem treats exactly 1
     * as success.
     */
    @Override
    public final int updateLocalItem(BaseRecord item) {
        // The cast requires an EventRecord. Any other BaseRecord subtype throws
        // ClassCastException.
        LorsanixEntity newEventData = LorsanixEventUtils.toEntity(context, ((EventRecord) item));
        // Signed-in users get the auth id and signed-out users get 0. The 0 keeps the row inside
        // the local_sub = '0' filter used by getSyncState and getItemsByType.
        newEventData.localSub = (activity.isSignedInOnCloud())?
                getAuthId():
                    (short) 0;
        newEventData.modificationTimestamp = TimeUtil.currentTimestamp();

        // cloudId must be non-null at this point, or longValue throws. Storing 0 as NULL keeps the
        // row in the cloud_id IS NULL set that getIdsByType and getItemCount read.
        if (0 == newEventData.cloudId.longValue()) {
            newEventData.cloudId = null;
        }

        Log.d("DrikAstro", "DEVICE UPDATED - Lorsanix with Local Id " + item.localId + " & Cloud Id "
                + item.cloudId + ".");
        // The changed-row count returned here is the value updateItem compares with 1.
        return dao.update(newEventData);
    }

    /**
     * Each entry maps a local id (key) to a cloud id (value), and each entry is written in a
     * transaction of its own. If an exception stops the loop partway, the entries before it stay
     * written. The raw map is cast without a check, so a non-Long key or value throws
     * ClassCastException when it is read.
     */
    @Override
    public final void applyItemMap(LinkedHashMap itemMap) {
        for (Map.Entry<Long, Long> entry: ((LinkedHashMap<Long, Long>) itemMap).entrySet()) {
            Long localId = entry.getKey();
            Long cloudId = entry.getValue();
            // getAuthId is called again for each entry. Its value goes into the second
            // placeholder, so the DAO statement must take cloud id, local sub and local id in that
            // order.
            Short localSub = getAuthId();
            RoomDatabase database = (RoomDatabase) dao.database;
            database.assertNotSuspendingTransaction();
            // The statement is acquired and released once per entry rather than once for the whole
            // loop.
            SharedSQLiteStatement sharedStatement = (SharedSQLiteStatement) dao.updateCloudIdStatement;
            SupportSQLiteStatement statement = sharedStatement.acquire();
            if (cloudId == null) {
                statement.bindNull(1);
            } else {
                statement.bindLong(1, cloudId);
            }
            if (localSub == null) {
                statement.bindNull(2);
            } else {
                statement.bindLong(2, localSub.shortValue());
            }
            if (localId == null) {
                statement.bindNull(3);
            } else {
                statement.bindLong(3, localId);
            }
            try {
                database.beginTransaction();
                try {
                    // The changed-row count is discarded. An entry whose local id has no row
                    // passes without any error or log.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            } finally {
                sharedStatement.release(statement);
            }
        }
    }

    /**
     * Merges one row from the server. If a row with the same cloud id and an empty local tag
     * exists, it is overwritten in place; otherwise the packet becomes a new row. The result is 0
     * for an update or the new row id for an insert, and it is not a time.
     */
    @Override
    public final long getLastSyncTime(Interval packet) {
        LorsanixEntity eventPacket = (LorsanixEntity) packet;
        // The packet must be a LorsanixEntity with a non-null cloudId. Either a failed cast or
        // unboxing a null throws.
        long cloudId = eventPacket.cloudId;

        // A row with this cloud id but a non-empty lorsanix_local_tag is not matched, so the packet
        // is inserted as a new row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM lorsanix_table Where cloud_id = ?  AND lorsanix_local_tag = ''", 1);
        // The cloud id from the packet is the only parameter. A packet with cloudId 42, for
        // example, looks up rows where cloud_id = 42.
        query.bindLong(1, cloudId);
        RoomDatabase database = (RoomDatabase) dao.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        LorsanixEntity searchedEntity;
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cloudIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cloud_id");
            int localSubColumn = CursorUtil.getColumnIndexOrThrow(cursor, "local_sub");
            int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int lunarMonthColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lunar_month");
            int lunarDayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lunar_day");
            int lunarYearColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lunar_year");
            int bitmapKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bitmap_key");
            int inputTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lorsanix_input_type");
            int gregorianDatetimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gregorian_datetime");
            int nextGregorianDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "next_gregorian_date");
            int lorsanixTagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lorsanix_tag");
            int localTagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lorsanix_local_tag");
            int reminderFlagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_flag");
            int reminderDatetimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_datetime");
            int reminderOffsetColumn = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_offset");
            int geoDataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geo_data");
            int trashBitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "trash_bit");
            int modificationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "modification_timestamp");
            int creationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "creation_timestamp");
            // Only the first matching row is used. If several visible rows share this cloud id,
            // only that one is overwritten and the others are left as they are.
            if (cursor.moveToFirst()) {
                searchedEntity = new LorsanixEntity();
                searchedEntity.id = cursor.isNull(idColumn) ? null : Long.valueOf(cursor.getLong(idColumn));
                searchedEntity.cloudId = cursor.isNull(cloudIdColumn) ? null : Long.valueOf(cursor.getLong(cloudIdColumn));
                searchedEntity.localSub = cursor.isNull(localSubColumn) ? null : Short.valueOf(cursor.getShort(localSubColumn));
                searchedEntity.title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                searchedEntity.description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
                searchedEntity.lunarMonth = cursor.isNull(lunarMonthColumn) ? null : Integer.valueOf(cursor.getInt(lunarMonthColumn));
                searchedEntity.lunarDay = cursor.isNull(lunarDayColumn) ? null : Integer.valueOf(cursor.getInt(lunarDayColumn));
                searchedEntity.lunarYear = cursor.isNull(lunarYearColumn) ? null : Integer.valueOf(cursor.getInt(lunarYearColumn));
                searchedEntity.bitmapKey = cursor.isNull(bitmapKeyColumn) ? null : Integer.valueOf(cursor.getInt(bitmapKeyColumn));
                searchedEntity.lorsanixInputType = cursor.isNull(inputTypeColumn) ? null : Integer.valueOf(cursor.getInt(inputTypeColumn));
                searchedEntity.gregorianDatetime = cursor.isNull(gregorianDatetimeColumn) ? null : cursor.getString(gregorianDatetimeColumn);
                searchedEntity.nextGregorianDate = cursor.isNull(nextGregorianDateColumn) ? null : cursor.getString(nextGregorianDateColumn);
                searchedEntity.lorsanixTag = cursor.isNull(lorsanixTagColumn) ? null : cursor.getString(lorsanixTagColumn);
                searchedEntity.lorsanixLocalTag = cursor.isNull(localTagColumn) ? null : cursor.getString(localTagColumn);
                Integer reminderFlag = cursor.isNull(reminderFlagColumn) ? null : Integer.valueOf(cursor.getInt(reminderFlagColumn));
                searchedEntity.reminderFlag = (reminderFlag == null) ? null : Boolean.valueOf(reminderFlag.intValue() != 0);
                searchedEntity.reminderDatetime = cursor.isNull(reminderDatetimeColumn) ? null : cursor.getString(reminderDatetimeColumn);
                searchedEntity.reminderOffset = cursor.isNull(reminderOffsetColumn) ? null : Short.valueOf(cursor.getShort(reminderOffsetColumn));
                searchedEntity.geoData = cursor.isNull(geoDataColumn) ? null : cursor.getString(geoDataColumn);
                searchedEntity.trashBit = cursor.isNull(trashBitColumn) ? null : Short.valueOf(cursor.getShort(trashBitColumn));
                searchedEntity.modificationTimestamp = cursor.isNull(modificationColumn) ? null : cursor.getString(modificationColumn);
                searchedEntity.creationTimestamp = cursor.isNull(creationColumn) ? null : cursor.getString(creationColumn);
            } else {
                searchedEntity = null;
            }
        } finally {
            cursor.close();
            query.release();
        }

        long resultCode;
        if (searchedEntity != null) {
            // this is the updating line
            eventPacket.id = searchedEntity.id;
            dao.update(eventPacket);
            resultCode = 0;
        } else {
            // this is the inserting line
            resultCode = dao.insert(eventPacket);
        }
        return resultCode;
    }

    /**
     * Returns the current auth id's rows for the given key, converted in the order the DAO returns
     * them. A null auth id is passed to the DAO unchanged.
     */
    public final ArrayList<EventRecord> listBySub(long jalroVioLocation) {
        Short localSub = getAuthId();
        ArrayList<LorsanixEntity> entityList = dao.findByLocalSubAndBitmapKey(localSub, jalroVioLocation);
        ArrayList<EventRecord> eventList = new ArrayList<EventRecord>();
        for (LorsanixEntity aLorsanixEntity: entityList) {
            eventList.add(LorsanixEventUtils.toEventRecord(context, aLorsanixEntity));
        }

        return eventList;
    }

    /**
     * Inserts a copy of the item as a new row and writes the outcome back into the item itself.
     * The result is the new row id, or 0 after a constraint violation; other exceptions propagate
     * to the caller.
     */
    public final long saveNewLorsanix(BaseRecord item) {
        // The cast requires an EventRecord, as in updateLocalItem.
        LorsanixEntity eventModel = LorsanixEventUtils.toEntity(context, ((EventRecord) item));
        // Uses the same owner rule as updateLocalItem: auth id when signed in, 0 otherwise.
        eventModel.localSub = (activity.isSignedInOnCloud())? getAuthId(): (short) 0;

        String timestamp = TimeUtil.currentTimestamp();
        eventModel.modificationTimestamp = timestamp;
        eventModel.creationTimestamp = timestamp;

        // Clearing id means the insert never reuses the local id the item already carries.
        eventModel.id = null;

        // Unboxing requires a non-null cloudId from toEntity. A value of 0 is stored as NULL
        // below, and a value such as 42 is kept.
        long cloudId = eventModel.cloudId;
        long resultCode = 0;
        if (0 == cloudId) {
            eventModel.cloudId = null;
        }

        // Only SQLiteConstraintException is caught. When it happens, resultCode stays 0, and
        // insertItem then sends no peer message and queues no cloud insert.
        try {
            resultCode = dao.insert(eventModel);
            Log.d("DrikAstro", "DEVICE INSERTED - Lorsanix with Local Id "
                + resultCode + " & Cloud Id " + eventModel.cloudId + ".");
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();

            // The exception is reported and swallowed, so the caller learns of the failure only
            // through the 0 return value.
            ErrorReporter.report();
        }

        // item.localId gets the new local id, or 0 on failure. Both timestamps are
        // overwritten with the creation timestamp, which also becomes the row's modification and
        // creation time.
        item.localId = resultCode;
        item.creationTimestamp = timestamp;
        item.modificationTimestamp = timestamp;

        return resultCode;
    }
}
