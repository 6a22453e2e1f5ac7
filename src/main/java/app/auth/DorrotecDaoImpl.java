package app.auth;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ads.client.ipc.StringUtils;

import app.astro.Ayanamsha;
import app.astro.DorrotecData;
import app.model.BaseRecord;
import app.model.Interval;
import app.welroro.Gender;
import app.sync.SyncAdapterBase;

import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.util.Log;
import android.widget.Toast;

import command.SyncCommand;
import com.torbetra.core.R;
import com.torbetra.core.database.rooms.DpJalroVioDB;
import com.torbetra.core.views.activity.base.DpActivity;
import errors.ErrorReporter;
import dorrotec.cloud.sync.CloudSyncDispatcher;
import time.TimeUtil;
import codec.FlagCodec;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Local database access for dorrotec (birth chart) records.
 * Changes are handed to the cloud sync dispatcher and announced to list peers.
 */
public final class DorrotecDaoImpl extends SyncAdapterBase {

    /**
     * Shared DAO holder used by every method here. Its appDatabase supplies transactions and
     * queries, its statement managers (syncStateManager, countManager, deleteManager,
     * pendingManager, updateManager) supply the prepared writes, and its insert and update methods
     * store whole records.
     */
    public final DaoHolder database;

    /**
     * The base class receives the activity, which later supplies super.activity, the context for
     * toasts and the sign-in state. The dispatcher is given this DAO as well. Every cloud command
     * sent from queueCommand, insertItem and updateItem goes through it.
     */
    public DorrotecDaoImpl(DpActivity dpActivity) {
        super(dpActivity);
        database = DpJalroVioDB.getInstance(dpActivity).getDao();
        syncer = new CloudSyncDispatcher(dpActivity, this);
    }

    /**
     * Turns a stored row into a DorrotecData and undoes the year shift that toEntity applied.
     */
    public static DorrotecData toDorrotecItem(UserProfileRecord dorrotecRecord) {
        // datetimeOffset is unboxed here, so a row with NULL in datetime_offset throws
        // NullPointerException.
        int offset = dorrotecRecord.datetimeOffset;
        String dateTime = dorrotecRecord.birthDatetime;
        // Years before 1000 are stored as 1000 with the difference kept as offset; undo the shift.
        if (offset != 0) {
            // Parsed only when an offset exists. str[1] must exist, so a stored value with no time
            // part throws ArrayIndexOutOfBoundsException. Whitespace-separated tokens after the
            // second one are dropped when the string is rebuilt below.
            String[] str = dateTime.split("\\s+");
            // The stored year here is the shifted one that toEntity wrote, so it has no leading
            // minus, and a plain split on '-' yields year, month and day.
            String[] datePlace = str[0].split("-");
            // Example: a stored 1000-03-01 with offset 150 gives 1000 - 150 = 850, which the %04d
            // format writes as 0850. A stored 1000 with offset 1050 gives -50; its absolute value
            // becomes 0050, and then -0050 below.
            int year = Integer.parseInt(datePlace[0], 10);
            String year_new = String.format(Locale.US, "%04d",
                    Math.abs(year - offset));
            // A negative year keeps its sign only through this prefix, because the format above
            // used the absolute value.
            if (year - offset < 0) {
                year_new = StringUtils.concat("-", year_new);
            }
            str[0] = FlagCodec.builderOf(year_new,
                    "-").append(datePlace[1]).append("-").append(datePlace[2]).toString();
            // The rebuilt date part and the original time part are joined with one space, and the
            // result replaces the value passed to setDateTime below.
            StringBuilder sb = new StringBuilder();
            sb.append(str[0]);
            sb.append(" ");
            sb.append(str[1]);
            dateTime = sb.toString();
        }

        DorrotecData dorrotecData = new DorrotecData();
        dorrotecData.localId = dorrotecRecord.id;
        Long cloudId = dorrotecRecord.cloudId;
        // A NULL cloud_id leaves dorrotecData.cloudId at its default.
        if (cloudId != null) {
            dorrotecData.cloudId = cloudId;
        }
        dorrotecData.setName(dorrotecRecord.name);
        Integer gender = dorrotecRecord.gender;
        // Gender is recovered by its position in Gender.values(), so a stored value outside 0 to
        // length - 1 throws ArrayIndexOutOfBoundsException. toEntity writes gender.code, so a
        // record round-trips only when each constant's code equals its position.
        Gender allValues = Gender.values()[gender.intValue()];
        dorrotecData.gender = allValues;
        dorrotecData.note = dorrotecRecord.note;
        dorrotecData.setDateTime(dateTime);
        // geo_data is passed to addNote unchanged. toEntity fills that column from
        // metadata.toStorageString().
        dorrotecData.addNote(dorrotecRecord.geoData);
        dorrotecData.dorrotecTag = dorrotecRecord.dorrotecTag;
        dorrotecData.groupTag = dorrotecRecord.groupTag;
        // Both timestamps are copied as the stored strings; reading never regenerates them.
        dorrotecData.creationTimestamp = dorrotecRecord.creationTimestamp;
        dorrotecData.modificationTimestamp = dorrotecRecord.modificationTimestamp;
        dorrotecData.ayanamsha = Ayanamsha.fromLabel(dorrotecRecord.ayanamsha);

        return dorrotecData;
    }

    @Override
    public void startSync() {
        DaoHolder dorrotecFacadeApi = this.database;
        ((RoomDatabase) dorrotecFacadeApi.appDatabase).assertNotSuspendingTransaction();
        // Acquire and release must stay paired. The outer finally releases the shared statement
        // even when the update or the transaction throws, so the next caller can reuse it.
        SupportSQLiteStatement acquireResult = ((SharedSQLiteStatement) dorrotecFacadeApi.syncStateManager).acquire();
        acquireResult.bindString(1, "T");
        try {
            RoomDatabase db = (RoomDatabase) dorrotecFacadeApi.appDatabase;
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the change back.
            db.beginTransaction();
            try {
                acquireResult.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            ((SharedSQLiteStatement) dorrotecFacadeApi.syncStateManager).release(acquireResult);
        }
    }

    @Override
    public int countPending(Interval item) {
        // Only the lower bound of the interval is used; an upper bound has no effect here.
        long l = item.getLower();
        DaoHolder dorrotecFacadeApi = this.database;
        ((RoomDatabase) dorrotecFacadeApi.appDatabase).assertNotSuspendingTransaction();
        SupportSQLiteStatement acquireResult = ((SharedSQLiteStatement) dorrotecFacadeApi.countManager).acquire();
        acquireResult.bindLong(1, l);
        try {
            RoomDatabase db = (RoomDatabase) dorrotecFacadeApi.appDatabase;
            db.beginTransaction();
            try {
                // The count is returned from inside the inner try. endTransaction in the finally
                // still runs first and commits, because setTransactionSuccessful was called before
                // the return.
                int executeUpdateDelete = acquireResult.executeUpdateDelete();
                db.setTransactionSuccessful();
                return executeUpdateDelete;
            } finally {
                db.endTransaction();
            }
        } finally {
            ((SharedSQLiteStatement) dorrotecFacadeApi.countManager).release(acquireResult);
        }
    }


    /**
     * Deletes a dorrotec: items known to the cloud are handed to the sync dispatcher,
     * local-only items are removed from the device database and peers are notified.
     *
     * @param dpDorrotec item to delete.
     */
    @Override
    public void queueCommand(BaseRecord dpDorrotec) {

        // The delete command is chosen up front so the same value goes either to the dispatcher or
        // into the peer message.
        SyncCommand command = SyncCommand.kDelete;
        long cloudId = dpDorrotec.cloudId;

        // A cloud id of 0 or below marks a local-only item. Example: cloudId 42 goes only to the
        // dispatcher, with no local delete here, while cloudId 0 is deleted from the device right
        // away.
        if (cloudId > 0) {
            // Neither the local delete nor the peer message happens on this path; the dispatcher
            // gets the record as passed.
            syncer.executeItem(command, dpDorrotec);
        } else {
            // Exactly one deleted row counts as success. Zero rows, for an id not in the table,
            // shows the failure toast. deleteLocalItem has already logged the result, so a success
            // is logged twice.
            if (1 == deleteLocalItem(dpDorrotec)) {
                Log.d("DorrotecApp", "DEVICE DELETED - Dorrotec with Cloud ID = " +
                        dpDorrotec.cloudId + ", Local ID = " + dpDorrotec.localId);

                // Peers get a three-element list: the marker string, the command and the record,
                // in that order.
                ArrayList<Object> list = new ArrayList<>();
                list.add("device-list-items-database-modified");
                list.add(command);
                list.add(dpDorrotec);
                super.activity.getListItemsDBPostman().deliverPostToPeers(list);
            } else {
                Toast.makeText(context, R.string.dorrotec_delete_failed, android.widget.Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public int deleteLocalItem(BaseRecord dpDorrotec) {

        long localId = dpDorrotec.localId;
        DaoHolder dorrotecFacadeApi = database;
        ((RoomDatabase) dorrotecFacadeApi.appDatabase).assertNotSuspendingTransaction();
        SupportSQLiteStatement acquireResult = ((SharedSQLiteStatement) dorrotecFacadeApi.deleteManager).acquire();
        acquireResult.bindLong(1, localId);
        int deletedRows;

        try {
            RoomDatabase db = (RoomDatabase) dorrotecFacadeApi.appDatabase;
            db.beginTransaction();
            try {
                deletedRows = acquireResult.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            ((SharedSQLiteStatement) dorrotecFacadeApi.deleteManager).release(acquireResult);
        }

        // Any positive count is logged as deleted and 0 is logged as failed. The count is returned
        // either way so the caller can judge it.
        if(deletedRows > 0)
            Log.d("DorrotecApp", "DEVICE DELETED - Dorrotec with Cloud ID = " +
                    dpDorrotec.cloudId + ", Local ID = " + dpDorrotec.localId);
        else
            Log.d("DorrotecApp", "DEVICE DELETED FAILED - Dorrotec with Cloud ID = " +
                    dpDorrotec.cloudId + ", Local ID = " + dpDorrotec.localId);
        return deletedRows;
    }

    @Override
    public int getPendingCount() {

        DaoHolder headCode = database;
        ((RoomDatabase) headCode.appDatabase).assertNotSuspendingTransaction();
        SupportSQLiteStatement acquireResult = ((SharedSQLiteStatement) headCode.pendingManager).acquire();
        acquireResult.bindString(1, "T");
        try {
            RoomDatabase db = (RoomDatabase) headCode.appDatabase;
            db.beginTransaction();
            try {
                int updatedRows = acquireResult.executeUpdateDelete();
                db.setTransactionSuccessful();

                return updatedRows;
            } finally {
                db.endTransaction();
            }
        } finally {
            ((SharedSQLiteStatement) headCode.pendingManager).release(acquireResult);
        }
    }


    @Override
    public BaseRecord findItemById(long dorrotecId) {

        DaoHolder dorrotecFacadeApi = database;
        dorrotecFacadeApi.getClass();
        RoomSQLiteQuery acquireResult =
                RoomSQLiteQuery.acquire("SELECT * FROM dorrotec_table Where id = ?  AND dorrotec_tag = ''", 1);
        acquireResult.bindLong(1, dorrotecId);
        RoomDatabase db = (RoomDatabase) dorrotecFacadeApi.appDatabase;
        db.assertNotSuspendingTransaction();
        // With maybeCopy false the cursor is used as returned, and the null argument means no
        // cancellation signal is passed. The finally below closes the cursor.
        Cursor cursor = DBUtil.query(db, acquireResult, false, null);
        UserProfileRecord resultCloudItem = null;

        try {
            // Indices are resolved by column name, so column order in the table does not matter,
            // but a missing column throws IllegalArgumentException before any row is read. The
            // variable names do not all match their columns: columnIndexOrThrow_localId holds
            // cloud_id, columnIndexOrThrow_photoUri holds ayanamsha and columnIndexOrThrow_email
            // holds geo_data.
            int columnIndexOrThrow_id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow_localId = CursorUtil.getColumnIndexOrThrow(cursor, "cloud_id");
            int columnIndexOrThrow_userId = CursorUtil.getColumnIndexOrThrow(cursor, "local_sub");
            int columnIndexOrThrow_name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndexOrThrow_gender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int columnIndexOrThrow_birthdate = CursorUtil.getColumnIndexOrThrow(cursor, "birth_datetime");
            int columnIndexOrThrow_offset = CursorUtil.getColumnIndexOrThrow(cursor, "datetime_offset");
            int columnIndexOrThrow_photoUri = CursorUtil.getColumnIndexOrThrow(cursor, "ayanamsha");
            int columnIndexOrThrow_email = CursorUtil.getColumnIndexOrThrow(cursor, "geo_data");
            int photoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            int tag = CursorUtil.getColumnIndexOrThrow(cursor, "dorrotec_tag");
            int col = CursorUtil.getColumnIndexOrThrow(cursor, "trash_bit");
            int columnIndexOrThrow_group = CursorUtil.getColumnIndexOrThrow(cursor, "group_tag");
            int columnIndexOrThrow_lorsanix = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            int columnIndexOrThrow_details = CursorUtil.getColumnIndexOrThrow(cursor, "modification_timestamp");
            int columnIndexOrThrow_vedic = CursorUtil.getColumnIndexOrThrow(cursor, "creation_timestamp");
            if (cursor.moveToFirst()) {
                resultCloudItem = new UserProfileRecord();
                // Each column is checked with isNull first, because getLong, getInt and getShort
                // do not return Java null for SQL NULL. The boxed record fields carry the null
                // instead.
                if (cursor.isNull(columnIndexOrThrow_id)) {
                    resultCloudItem.id = null;
                } else {
                    resultCloudItem.id = cursor.getLong(columnIndexOrThrow_id);
                }
                if (cursor.isNull(columnIndexOrThrow_localId)) {
                    resultCloudItem.cloudId = null;
                } else {
                    resultCloudItem.cloudId = cursor.getLong(columnIndexOrThrow_localId);
                }
                if (cursor.isNull(columnIndexOrThrow_userId)) {
                    resultCloudItem.localSub = null;
                } else {
                    resultCloudItem.localSub = cursor.getShort(columnIndexOrThrow_userId);
                }
                if (cursor.isNull(columnIndexOrThrow_name)) {
                    resultCloudItem.name = null;
                } else {
                    resultCloudItem.name = cursor.getString(columnIndexOrThrow_name);
                }
                if (cursor.isNull(columnIndexOrThrow_gender)) {
                    resultCloudItem.gender = null;
                } else {
                    resultCloudItem.gender = cursor.getInt(columnIndexOrThrow_gender);
                }
                if (cursor.isNull(columnIndexOrThrow_birthdate)) {
                    resultCloudItem.birthDatetime = null;
                } else {
                    resultCloudItem.birthDatetime = cursor.getString(columnIndexOrThrow_birthdate);
                }
                if (cursor.isNull(columnIndexOrThrow_offset)) {
                    resultCloudItem.datetimeOffset = null;
                } else {
                    resultCloudItem.datetimeOffset = cursor.getInt(columnIndexOrThrow_offset);
                }
                if (cursor.isNull(columnIndexOrThrow_photoUri)) {
                    resultCloudItem.ayanamsha = null;
                } else {
                    resultCloudItem.ayanamsha = cursor.getString(columnIndexOrThrow_photoUri);
                }
                if (cursor.isNull(columnIndexOrThrow_email)) {
                    resultCloudItem.geoData = null;
                } else {
                    resultCloudItem.geoData = cursor.getString(columnIndexOrThrow_email);
                }
                if (cursor.isNull(photoUrl)) {
                    resultCloudItem.image = null;
                } else {
                    resultCloudItem.image = cursor.getString(photoUrl);
                }
                if (cursor.isNull(tag)) {
                    resultCloudItem.dorrotecTag = null;
                } else {
                    resultCloudItem.dorrotecTag = cursor.getString(tag);
                }
                if (cursor.isNull(col)) {
                    resultCloudItem.trashBit = null;
                } else {
                    resultCloudItem.trashBit = cursor.getShort(col);
                }
                if (cursor.isNull(columnIndexOrThrow_group)) {
                    resultCloudItem.groupTag = null;
                } else {
                    resultCloudItem.groupTag = cursor.getString(columnIndexOrThrow_group);
                }
                if (cursor.isNull(columnIndexOrThrow_lorsanix)) {
                    resultCloudItem.note = null;
                } else {
                    resultCloudItem.note = cursor.getString(columnIndexOrThrow_lorsanix);
                }
                if (cursor.isNull(columnIndexOrThrow_details)) {
                    resultCloudItem.modificationTimestamp = null;
                } else {
                    resultCloudItem.modificationTimestamp = cursor.getString(columnIndexOrThrow_details);
                }
                if (cursor.isNull(columnIndexOrThrow_vedic)) {
                    resultCloudItem.creationTimestamp = null;
                } else {
                    resultCloudItem.creationTimestamp = cursor.getString(columnIndexOrThrow_vedic);
                }
            }
            // toDorrotecItem can throw on a NULL offset or gender column, and the finally block
            // still closes the cursor and releases the query.
            return resultCloudItem == null ? null : toDorrotecItem(resultCloudItem);
        } finally {
            // The cursor is closed and the query released even if mapping throws. release returns
            // the RoomSQLiteQuery to Room's pool, so it must not be used afterwards.
            cursor.close();
            acquireResult.release();
        }
    }

    @Override
    public int getSyncState() {
        Short currentAuthId = getAuthId();
        DaoHolder dorrotecFacadeApi = database;
        dorrotecFacadeApi.getClass();
        RoomSQLiteQuery acquireResult = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM dorrotec_table WHERE dorrotec_tag = '' AND (local_sub = ? OR local_sub = '0')", 1);
        if (currentAuthId == null) {
            acquireResult.bindNull(1);
        } else {
            acquireResult.bindLong(1, currentAuthId);
        }
        RoomDatabase db = (RoomDatabase) dorrotecFacadeApi.appDatabase;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, acquireResult, false, null);
        try {
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            // COUNT(*) always yields one row, so this fallback runs only if the cursor has no rows
            // at all.
            return 0;
        } finally {
            cursor.close();
            acquireResult.release();
        }
    }

    @Override
    public LinkedHashMap<Long, DorrotecData> getItemsByType(final int nPage) {

        int i = 500;
        Short authId = getAuthId();
        int pageLimit = nPage;

        // Example: page 1 gives offset 0, and page 3 gives (3 - 1) * 500 = 1000, which returns
        // rows 1001 to 1500 in sort order.
        Integer offset = ((pageLimit - 1) * i);

        DaoHolder dorrotecFacadeApi = database;
        dorrotecFacadeApi.getClass();

        RoomSQLiteQuery acquireResult = RoomSQLiteQuery.acquire("SELECT * FROM dorrotec_table Where dorrotec_tag = '' AND (local_sub = ? OR local_sub = '0') ORDER BY modification_timestamp DESC LIMIT ? OFFSET ? ", 3);

        Integer pageLimitValue = i;

        // A null auth id binds NULL, which matches no local_sub, so only rows with local_sub '0'
        // come back.
        if (authId == null) {
            acquireResult.bindNull(1);
        } else {
            acquireResult.bindLong(1, authId);
        }
        if (pageLimitValue == null) {
            acquireResult.bindNull(2);
        } else {
            acquireResult.bindLong(2, pageLimitValue);
        }

        if (offset == null) {
            acquireResult.bindNull(3);
        } else {
            acquireResult.bindLong(3, offset);
        }

        RoomDatabase db = (RoomDatabase) dorrotecFacadeApi.appDatabase;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, acquireResult, false, null);

        List<UserProfileRecord> dorrotecItems = null;
        try {
            int columnIndexOrThrow_id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow_localId = CursorUtil.getColumnIndexOrThrow(cursor, "cloud_id");
            int columnIndexOrThrow_userId = CursorUtil.getColumnIndexOrThrow(cursor, "local_sub");
            int columnIndexOrThrow_name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndexOrThrow_gender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int columnIndexOrThrow_birthdate = CursorUtil.getColumnIndexOrThrow(cursor, "birth_datetime");
            int columnIndexOrThrow_offset = CursorUtil.getColumnIndexOrThrow(cursor, "datetime_offset");
            int columnIndexOrThrow_photoUri = CursorUtil.getColumnIndexOrThrow(cursor, "ayanamsha");
            int columnIndexOrThrow_email = CursorUtil.getColumnIndexOrThrow(cursor, "geo_data");
            int photoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            int tag = CursorUtil.getColumnIndexOrThrow(cursor, "dorrotec_tag");
            int col = CursorUtil.getColumnIndexOrThrow(cursor, "trash_bit");
            int columnIndexOrThrow_group = CursorUtil.getColumnIndexOrThrow(cursor, "group_tag");
            int columnIndexOrThrow_lorsanix = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            int columnIndexOrThrow_details = CursorUtil.getColumnIndexOrThrow(cursor, "modification_timestamp");
            int columnIndexOrThrow_vedic = CursorUtil.getColumnIndexOrThrow(cursor, "creation_timestamp");
            // The array is sized to the full result before reading, and i2 fills it in cursor
            // order. moveToNext starts from before the first row, so row 0 lands at index 0.
            int n = cursor.getCount();
            UserProfileRecord[] nCloudItems = new UserProfileRecord[n];
            // Arrays.asList wraps the array itself, so the records stored into nCloudItems in the
            // loop appear in dorrotecItems.
            dorrotecItems = Arrays.asList(nCloudItems);

            int i2 = 0;
            while (cursor.moveToNext()) {
                nCloudItems[i2] = new UserProfileRecord();
                if (cursor.isNull(columnIndexOrThrow_id)) {
                    nCloudItems[i2].id = null;
                } else {
                    nCloudItems[i2].id = cursor.getLong(columnIndexOrThrow_id);
                }
                if (cursor.isNull(columnIndexOrThrow_localId)) {
                    nCloudItems[i2].cloudId = null;
                } else {
                    nCloudItems[i2].cloudId = cursor.getLong(columnIndexOrThrow_localId);
                }
                if (cursor.isNull(columnIndexOrThrow_userId)) {
                    nCloudItems[i2].localSub = null;
                } else {
                    nCloudItems[i2].localSub = cursor.getShort(columnIndexOrThrow_userId);
                }
                if (cursor.isNull(columnIndexOrThrow_name)) {
                    nCloudItems[i2].name = null;
                } else {
                    nCloudItems[i2].name = cursor.getString(columnIndexOrThrow_name);
                }
                if (cursor.isNull(columnIndexOrThrow_gender)) {
                    nCloudItems[i2].gender = null;
                } else {
                    nCloudItems[i2].gender = cursor.getInt(columnIndexOrThrow_gender);
                }
                if (cursor.isNull(columnIndexOrThrow_birthdate)) {
                    nCloudItems[i2].birthDatetime = null;
                } else {
                    nCloudItems[i2].birthDatetime = cursor.getString(columnIndexOrThrow_birthdate);
                }
                if (cursor.isNull(columnIndexOrThrow_offset)) {
                    nCloudItems[i2].datetimeOffset = null;
                } else {
                    nCloudItems[i2].datetimeOffset = cursor.getInt(columnIndexOrThrow_offset);
                }
                if (cursor.isNull(columnIndexOrThrow_photoUri)) {
                    nCloudItems[i2].ayanamsha = null;
                } else {
                    nCloudItems[i2].ayanamsha = cursor.getString(columnIndexOrThrow_photoUri);
                }
                if (cursor.isNull(columnIndexOrThrow_email)) {
                    nCloudItems[i2].geoData = null;
                } else {
                    nCloudItems[i2].geoData = cursor.getString(columnIndexOrThrow_email);
                }
                if (cursor.isNull(photoUrl)) {
                    nCloudItems[i2].image = null;
                } else {
                    nCloudItems[i2].image = cursor.getString(photoUrl);
                }
                if (cursor.isNull(tag)) {
                    nCloudItems[i2].dorrotecTag = null;
                } else {
                    nCloudItems[i2].dorrotecTag = cursor.getString(tag);
                }
                if (cursor.isNull(col)) {
                    nCloudItems[i2].trashBit = null;
                } else {
                    nCloudItems[i2].trashBit = cursor.getShort(col);
                }
                if (cursor.isNull(columnIndexOrThrow_group)) {
                    nCloudItems[i2].groupTag = null;
                } else {
                    nCloudItems[i2].groupTag = cursor.getString(columnIndexOrThrow_group);
                }
                if (cursor.isNull(columnIndexOrThrow_lorsanix)) {
                    nCloudItems[i2].note = null;
                } else {
                    nCloudItems[i2].note = cursor.getString(columnIndexOrThrow_lorsanix);
                }
                if (cursor.isNull(columnIndexOrThrow_details)) {
                    nCloudItems[i2].modificationTimestamp = null;
                } else {
                    nCloudItems[i2].modificationTimestamp = cursor.getString(columnIndexOrThrow_details);
                }
                if (cursor.isNull(columnIndexOrThrow_vedic)) {
                    nCloudItems[i2].creationTimestamp = null;
                } else {
                    nCloudItems[i2].creationTimestamp = cursor.getString(columnIndexOrThrow_vedic);
                }

                i2++;
            }

            LinkedHashMap<Long, DorrotecData> map = new LinkedHashMap<>();

            // toDorrotecItem undoes the year offset here. A later row with the same id would
            // replace the value but keep the earlier position in the map.
            for (UserProfileRecord cloudItem : dorrotecItems) {
                DorrotecData dorrotec = toDorrotecItem(cloudItem);
                // The key is the converted localId, which comes from the row's id column.
                map.put(dorrotec.localId, dorrotec);
            }

            return map;

        } finally {
            cursor.close();
            acquireResult.release();
        }
    }

    @Override
    public ArrayList getIdsByType(final int nPage) {
        int i = 100;
        // Example: page 1 reads from offset 0, and page 2 from (2 - 1) * 100 = 100.
        int offset = ((nPage - 1) * i);
        Log.d("DorrotecApp", "Offset : " + offset + ", limit : " + i);

        Integer pageLimit = i;
        Integer pageOffset = offset;

        DaoHolder dorrotecFacadeApi = database;
        dorrotecFacadeApi.getClass();
        // Selects rows with no cloud id, whatever their dorrotec_tag or owner. getItemCount counts
        // the same set, so 250 such rows need pages 1 to 3.
        RoomSQLiteQuery acquireResult = RoomSQLiteQuery.acquire("SELECT * FROM dorrotec_table Where cloud_id IS NULL LIMIT ? OFFSET ?", 2);
        if (pageLimit == null) {
            acquireResult.bindNull(1);
        } else {
            acquireResult.bindLong(1, pageLimit);
        }
        if (pageOffset == null) {
            acquireResult.bindNull(2);
        } else {
            acquireResult.bindLong(2, pageOffset);
        }

        RoomDatabase db = (RoomDatabase) dorrotecFacadeApi.appDatabase;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, acquireResult, false, null);

        List<UserProfileRecord> dorrotecItems = null;
        try {
            int columnIndexOrThrow_id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow_localId = CursorUtil.getColumnIndexOrThrow(cursor, "cloud_id");
            int columnIndexOrThrow_userId = CursorUtil.getColumnIndexOrThrow(cursor, "local_sub");
            int columnIndexOrThrow_name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndexOrThrow_gender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int columnIndexOrThrow_birthdate = CursorUtil.getColumnIndexOrThrow(cursor, "birth_datetime");
            int columnIndexOrThrow_offset = CursorUtil.getColumnIndexOrThrow(cursor, "datetime_offset");
            int columnIndexOrThrow_photoUri = CursorUtil.getColumnIndexOrThrow(cursor, "ayanamsha");
            int columnIndexOrThrow_email = CursorUtil.getColumnIndexOrThrow(cursor, "geo_data");
            int photoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            int tag = CursorUtil.getColumnIndexOrThrow(cursor, "dorrotec_tag");
            int col = CursorUtil.getColumnIndexOrThrow(cursor, "trash_bit");
            int columnIndexOrThrow_group = CursorUtil.getColumnIndexOrThrow(cursor, "group_tag");
            int columnIndexOrThrow_lorsanix = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            int columnIndexOrThrow_details = CursorUtil.getColumnIndexOrThrow(cursor, "modification_timestamp");
            int columnIndexOrThrow_vedic = CursorUtil.getColumnIndexOrThrow(cursor, "creation_timestamp");
            int n = cursor.getCount();
            UserProfileRecord[] nCloudItems = new UserProfileRecord[n];
            dorrotecItems = Arrays.asList(nCloudItems);

            int i2 = 0;
            while (cursor.moveToNext()) {
                nCloudItems[i2] = new UserProfileRecord();
                if (cursor.isNull(columnIndexOrThrow_id)) {
                    nCloudItems[i2].id = null;
                } else {
                    nCloudItems[i2].id = cursor.getLong(columnIndexOrThrow_id);
                }
                if (cursor.isNull(columnIndexOrThrow_localId)) {
                    nCloudItems[i2].cloudId = null;
                } else {
                    nCloudItems[i2].cloudId = cursor.getLong(columnIndexOrThrow_localId);
                }
                if (cursor.isNull(columnIndexOrThrow_userId)) {
                    nCloudItems[i2].localSub = null;
                } else {
                    nCloudItems[i2].localSub = cursor.getShort(columnIndexOrThrow_userId);
                }
                if (cursor.isNull(columnIndexOrThrow_name)) {
                    nCloudItems[i2].name = null;
                } else {
                    nCloudItems[i2].name = cursor.getString(columnIndexOrThrow_name);
                }
                if (cursor.isNull(columnIndexOrThrow_gender)) {
                    nCloudItems[i2].gender = null;
                } else {
                    nCloudItems[i2].gender = cursor.getInt(columnIndexOrThrow_gender);
                }
                if (cursor.isNull(columnIndexOrThrow_birthdate)) {
                    nCloudItems[i2].birthDatetime = null;
                } else {
                    nCloudItems[i2].birthDatetime = cursor.getString(columnIndexOrThrow_birthdate);
                }
                if (cursor.isNull(columnIndexOrThrow_offset)) {
                    nCloudItems[i2].datetimeOffset = null;
                } else {
                    nCloudItems[i2].datetimeOffset = cursor.getInt(columnIndexOrThrow_offset);
                }
                if (cursor.isNull(columnIndexOrThrow_photoUri)) {
                    nCloudItems[i2].ayanamsha = null;
                } else {
                    nCloudItems[i2].ayanamsha = cursor.getString(columnIndexOrThrow_photoUri);
                }
                if (cursor.isNull(columnIndexOrThrow_email)) {
                    nCloudItems[i2].geoData = null;
                } else {
                    nCloudItems[i2].geoData = cursor.getString(columnIndexOrThrow_email);
                }
                if (cursor.isNull(photoUrl)) {
                    nCloudItems[i2].image = null;
                } else {
                    nCloudItems[i2].image = cursor.getString(photoUrl);
                }
                if (cursor.isNull(tag)) {
                    nCloudItems[i2].dorrotecTag = null;
                } else {
                    nCloudItems[i2].dorrotecTag = cursor.getString(tag);
                }
                if (cursor.isNull(col)) {
                    nCloudItems[i2].trashBit = null;
                } else {
                    nCloudItems[i2].trashBit = cursor.getShort(col);
                }
                if (cursor.isNull(columnIndexOrThrow_group)) {
                    nCloudItems[i2].groupTag = null;
                } else {
                    nCloudItems[i2].groupTag = cursor.getString(columnIndexOrThrow_group);
                }
                if (cursor.isNull(columnIndexOrThrow_lorsanix)) {
                    nCloudItems[i2].note = null;
                } else {
                    nCloudItems[i2].note = cursor.getString(columnIndexOrThrow_lorsanix);
                }
                if (cursor.isNull(columnIndexOrThrow_details)) {
                    nCloudItems[i2].modificationTimestamp = null;
                } else {
                    nCloudItems[i2].modificationTimestamp = cursor.getString(columnIndexOrThrow_details);
                }
                if (cursor.isNull(columnIndexOrThrow_vedic)) {
                    nCloudItems[i2].creationTimestamp = null;
                } else {
                    nCloudItems[i2].creationTimestamp = cursor.getString(columnIndexOrThrow_vedic);
                }

                i2++;
            }

            // Unlike getIdsByName, entries are converted to DorrotecData with the year offset
            // undone.
            ArrayList<DorrotecData> dorrotecList = new ArrayList<>();
            for (UserProfileRecord cloudItem : dorrotecItems) {
                DorrotecData dorrotec = toDorrotecItem(cloudItem);
                dorrotecList.add(dorrotec);
            }

            return dorrotecList;

        } finally {
            cursor.close();
            acquireResult.release();
        }
    }


    @Override
    public ArrayList getIdsByName(String txtName) {

        DaoHolder dorrotecFacadeApi = database;
        dorrotecFacadeApi.getClass();
        // txtName is bound as a parameter, but % and _ inside it still act as LIKE wildcards, and
        // SQLite's LIKE ignores case for ASCII letters by default. An empty string matches every
        // non-null name. A null binds NULL, the concatenation becomes NULL and no row matches.
        RoomSQLiteQuery acquireResult = RoomSQLiteQuery.acquire("SELECT * FROM dorrotec_table WHERE name LIKE '%' || ? || '%'", 1);
        if (txtName == null) {
            acquireResult.bindNull(1);
        } else {
            acquireResult.bindString(1, txtName);
        }
        RoomDatabase db = (RoomDatabase) dorrotecFacadeApi.appDatabase;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, acquireResult, false, null);
        try {
            int columnIndexOrThrow_localId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow_cloudId = CursorUtil.getColumnIndexOrThrow(cursor, "cloud_id");
            int columnIndexOrThrow_localSub = CursorUtil.getColumnIndexOrThrow(cursor, "local_sub");
            int columnIndexOrThrow_name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndexOrThrow_gender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int columnIndexOrThrow_birthDatetime = CursorUtil.getColumnIndexOrThrow(cursor, "birth_datetime");
            int columnIndexOrThrow_datetimeOffset = CursorUtil.getColumnIndexOrThrow(cursor, "datetime_offset");
            int columnIndexOrThrow_ayanamsha = CursorUtil.getColumnIndexOrThrow(cursor, "ayanamsha");
            int columnIndexOrThrow_geoData = CursorUtil.getColumnIndexOrThrow(cursor, "geo_data");
            int photoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            int tagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dorrotec_tag");
            int trashBitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trash_bit");
            int columnIndexOrThrow_groupTag = CursorUtil.getColumnIndexOrThrow(cursor, "group_tag");
            int columnIndexOrThrow_note = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            int columnIndexOrThrow_modificationStamp = CursorUtil.getColumnIndexOrThrow(cursor, "modification_timestamp");
            int columnIndexOrThrow_creationTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "creation_timestamp");
            // As in getIdsByType, the array is sized from getCount and filled in cursor order
            // through i.
            int n = cursor.getCount();
            UserProfileRecord[] nVedicItems = new UserProfileRecord[n];
            List<UserProfileRecord> nVedicItemsList = Arrays.asList(nVedicItems);
            int i = 0;
            while (cursor.moveToNext()) {
                nVedicItems[i] = new UserProfileRecord();
                if (cursor.isNull(columnIndexOrThrow_localId)) {
                    nVedicItems[i].id = null;
                } else {
                    nVedicItems[i].id = cursor.getLong(columnIndexOrThrow_localId);
                }
                if (cursor.isNull(columnIndexOrThrow_cloudId)) {
                    nVedicItems[i].cloudId = null;
                } else {
                    nVedicItems[i].cloudId = cursor.getLong(columnIndexOrThrow_cloudId);
                }
                if (cursor.isNull(columnIndexOrThrow_localSub)) {
                    nVedicItems[i].localSub = null;
                } else {
                    nVedicItems[i].localSub = cursor.getShort(columnIndexOrThrow_localSub);
                }
                if (cursor.isNull(columnIndexOrThrow_name)) {
                    nVedicItems[i].name = null;
                } else {
                    nVedicItems[i].name = cursor.getString(columnIndexOrThrow_name);
                }
                if (cursor.isNull(columnIndexOrThrow_gender)) {
                    nVedicItems[i].gender = null;
                } else {
                    nVedicItems[i].gender = cursor.getInt(columnIndexOrThrow_gender);
                }
                if (cursor.isNull(columnIndexOrThrow_birthDatetime)) {
                    nVedicItems[i].birthDatetime = null;
                } else {
                    nVedicItems[i].birthDatetime = cursor.getString(columnIndexOrThrow_birthDatetime);
                }
                if (cursor.isNull(columnIndexOrThrow_datetimeOffset)) {
                    nVedicItems[i].datetimeOffset = null;
                } else {
                    nVedicItems[i].datetimeOffset = cursor.getInt(columnIndexOrThrow_datetimeOffset);
                }
                if (cursor.isNull(columnIndexOrThrow_ayanamsha)) {
                    nVedicItems[i].ayanamsha = null;
                } else {
                    nVedicItems[i].ayanamsha = cursor.getString(columnIndexOrThrow_ayanamsha);
                }
                if (cursor.isNull(columnIndexOrThrow_geoData)) {
                    nVedicItems[i].geoData = null;
                } else {
                    nVedicItems[i].geoData = cursor.getString(columnIndexOrThrow_geoData);
                }
                if (cursor.isNull(photoIndex)) {
                    nVedicItems[i].image = null;
                } else {
                    nVedicItems[i].image = cursor.getString(photoIndex);
                }
                if (cursor.isNull(tagIndex)) {
                    nVedicItems[i].dorrotecTag = null;
                } else {
                    nVedicItems[i].dorrotecTag = cursor.getString(tagIndex);
                }
                if (cursor.isNull(trashBitIndex)) {
                    nVedicItems[i].trashBit = null;
                } else {
                    nVedicItems[i].trashBit = cursor.getShort(trashBitIndex);
                }
                if (cursor.isNull(columnIndexOrThrow_groupTag)) {
                    nVedicItems[i].groupTag = null;
                } else {
                    nVedicItems[i].groupTag = cursor.getString(columnIndexOrThrow_groupTag);
                }
                if (cursor.isNull(columnIndexOrThrow_note)) {
                    nVedicItems[i].note = null;
                } else {
                    nVedicItems[i].note = cursor.getString(columnIndexOrThrow_note);
                }
                if (cursor.isNull(columnIndexOrThrow_modificationStamp)) {
                    nVedicItems[i].modificationTimestamp = null;
                } else {
                    nVedicItems[i].modificationTimestamp = cursor.getString(columnIndexOrThrow_modificationStamp);
                }
                if (cursor.isNull(columnIndexOrThrow_creationTimestamp)) {
                    nVedicItems[i].creationTimestamp = null;
                } else {
                    nVedicItems[i].creationTimestamp = cursor.getString(columnIndexOrThrow_creationTimestamp);
                }
                i++;
            }
            // Entries stay raw UserProfileRecord objects, so birth_datetime keeps the stored year
            // and the offset stays unapplied in datetimeOffset. Copying gives the caller a resizable
            // list, since Arrays.asList is fixed-size.
            return new ArrayList(nVedicItemsList);
        } finally {
            cursor.close();
            acquireResult.release();
        }
    }

    @Override
    public ArrayList filterItems(ArrayList terms) {

        // terms must hold at least two elements, each a String or null. Anything else throws
        // ClassCastException or IndexOutOfBoundsException.
        String firstTerm = (String) terms.get(0);
        String secondTerm = (String) terms.get(1);

        DaoHolder dorrotecFacadeApi = database;
        dorrotecFacadeApi.getClass();
        // Both terms follow the same LIKE rules as in getIdsByName. A null term makes its
        // condition NULL, and the query then returns no rows.
        RoomSQLiteQuery acquireResult = RoomSQLiteQuery.acquire("SELECT * FROM dorrotec_table WHERE name LIKE '%' || ? || '%' AND name LIKE '%' || ? || '%'", 2);
        if (firstTerm == null) {
            acquireResult.bindNull(1);
        } else {
            acquireResult.bindString(1, firstTerm);
        }
        if (secondTerm == null) {
            acquireResult.bindNull(2);
        } else {
            acquireResult.bindString(2, secondTerm);
        }
        RoomDatabase db = (RoomDatabase) dorrotecFacadeApi.appDatabase;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, acquireResult, false, null);
        try {
            int columnIndexOrThrow_localId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow_cloudId = CursorUtil.getColumnIndexOrThrow(cursor, "cloud_id");
            int columnIndexOrThrow_localSub = CursorUtil.getColumnIndexOrThrow(cursor, "local_sub");
            int columnIndexOrThrow_name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndexOrThrow_gender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int columnIndexOrThrow_birthDatetime = CursorUtil.getColumnIndexOrThrow(cursor, "birth_datetime");
            int columnIndexOrThrow_datetimeOffset = CursorUtil.getColumnIndexOrThrow(cursor, "datetime_offset");
            int columnIndexOrThrow_ayanamsha = CursorUtil.getColumnIndexOrThrow(cursor, "ayanamsha");
            int columnIndexOrThrow_geoData = CursorUtil.getColumnIndexOrThrow(cursor, "geo_data");
            int photoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            int tagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dorrotec_tag");
            int trashBitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trash_bit");
            int columnIndexOrThrow_groupTag = CursorUtil.getColumnIndexOrThrow(cursor, "group_tag");
            int columnIndexOrThrow_note = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            int columnIndexOrThrow_modificationStamp = CursorUtil.getColumnIndexOrThrow(cursor, "modification_timestamp");
            int columnIndexOrThrow_creationTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "creation_timestamp");
            int n = cursor.getCount();
            UserProfileRecord[] nVedicItems = new UserProfileRecord[n];
            List<UserProfileRecord> nVedicItemsList = Arrays.asList(nVedicItems);
            int i = 0;
            while (cursor.moveToNext()) {
                nVedicItems[i] = new UserProfileRecord();
                if (cursor.isNull(columnIndexOrThrow_localId)) {
                    nVedicItems[i].id = null;
                } else {
                    nVedicItems[i].id = cursor.getLong(columnIndexOrThrow_localId);
                }
                if (cursor.isNull(columnIndexOrThrow_cloudId)) {
                    nVedicItems[i].cloudId = null;
                } else {
                    nVedicItems[i].cloudId = cursor.getLong(columnIndexOrThrow_cloudId);
                }
                if (cursor.isNull(columnIndexOrThrow_localSub)) {
                    nVedicItems[i].localSub = null;
                } else {
                    nVedicItems[i].localSub = cursor.getShort(columnIndexOrThrow_localSub);
                }
                if (cursor.isNull(columnIndexOrThrow_name)) {
                    nVedicItems[i].name = null;
                } else {
                    nVedicItems[i].name = cursor.getString(columnIndexOrThrow_name);
                }
                if (cursor.isNull(columnIndexOrThrow_gender)) {
                    nVedicItems[i].gender = null;
                } else {
                    nVedicItems[i].gender = cursor.getInt(columnIndexOrThrow_gender);
                }
                if (cursor.isNull(columnIndexOrThrow_birthDatetime)) {
                    nVedicItems[i].birthDatetime = null;
                } else {
                    nVedicItems[i].birthDatetime = cursor.getString(columnIndexOrThrow_birthDatetime);
                }
                if (cursor.isNull(columnIndexOrThrow_datetimeOffset)) {
                    nVedicItems[i].datetimeOffset = null;
                } else {
                    nVedicItems[i].datetimeOffset = cursor.getInt(columnIndexOrThrow_datetimeOffset);
                }
                if (cursor.isNull(columnIndexOrThrow_ayanamsha)) {
                    nVedicItems[i].ayanamsha = null;
                } else {
                    nVedicItems[i].ayanamsha = cursor.getString(columnIndexOrThrow_ayanamsha);
                }
                if (cursor.isNull(columnIndexOrThrow_geoData)) {
                    nVedicItems[i].geoData = null;
                } else {
                    nVedicItems[i].geoData = cursor.getString(columnIndexOrThrow_geoData);
                }
                if (cursor.isNull(photoIndex)) {
                    nVedicItems[i].image = null;
                } else {
                    nVedicItems[i].image = cursor.getString(photoIndex);
                }
                if (cursor.isNull(tagIndex)) {
                    nVedicItems[i].dorrotecTag = null;
                } else {
                    nVedicItems[i].dorrotecTag = cursor.getString(tagIndex);
                }
                if (cursor.isNull(trashBitIndex)) {
                    nVedicItems[i].trashBit = null;
                } else {
                    nVedicItems[i].trashBit = cursor.getShort(trashBitIndex);
                }
                if (cursor.isNull(columnIndexOrThrow_groupTag)) {
                    nVedicItems[i].groupTag = null;
                } else {
                    nVedicItems[i].groupTag = cursor.getString(columnIndexOrThrow_groupTag);
                }
                if (cursor.isNull(columnIndexOrThrow_note)) {
                    nVedicItems[i].note = null;
                } else {
                    nVedicItems[i].note = cursor.getString(columnIndexOrThrow_note);
                }
                if (cursor.isNull(columnIndexOrThrow_modificationStamp)) {
                    nVedicItems[i].modificationTimestamp = null;
                } else {
                    nVedicItems[i].modificationTimestamp = cursor.getString(columnIndexOrThrow_modificationStamp);
                }
                if (cursor.isNull(columnIndexOrThrow_creationTimestamp)) {
                    nVedicItems[i].creationTimestamp = null;
                } else {
                    nVedicItems[i].creationTimestamp = cursor.getString(columnIndexOrThrow_creationTimestamp);
                }
                i++;
            }
            // The raw records are copied into a resizable list, and birth_datetime still holds the
            // stored, shifted year.
            return new ArrayList(nVedicItemsList);
        } finally {
            cursor.close();
            acquireResult.release();
        }
    }

    @Override
    public int getItemCount() {

        DaoHolder dorrotecFacadeApi = database;
        dorrotecFacadeApi.getClass();
        RoomSQLiteQuery acquireResult = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM dorrotec_table Where cloud_id IS NULL", 0);
        RoomDatabase db = (RoomDatabase) dorrotecFacadeApi.appDatabase;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, acquireResult, false, null);
        try {
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return 0;
        } finally {
            cursor.close();
            acquireResult.release();
        }
    }

    @Override
    public void insertItem(BaseRecord dpDorrotec, boolean suppressPeerMessage) {

        DpActivity act = super.activity;
        // The sign-in state is read before the local insert, and toEntity inside insertLocal reads
        // it again to set local_sub.
        boolean signInStateOnCloud = act.isSignedInOnCloud();
        // insertLocal returns 0 when it caught a constraint error. A 0 triggers neither the peer
        // message, nor the toast, nor the cloud insert.
        long status = insertLocal(dpDorrotec);
        SyncCommand command = SyncCommand.kInsert;
        // Only the peer message is suppressed; the cloud insert below still runs when signed in.
        if (status > 0 && !suppressPeerMessage) {
            ArrayList<Object> list = new ArrayList<>();
            list.add("device-list-items-database-modified");
            list.add(command);
            list.add(dpDorrotec);
            act.getListItemsDBPostman().deliverPostToPeers(list);
        }
        if (status < 0) {
            Toast.makeText(context, R.string.dorrotec_saving_failed, Toast.LENGTH_SHORT).show();
        }
        // The cloud insert runs only after a successful local insert, so dpDorrotec already carries
        // the new local id.
        if (status > 0 && signInStateOnCloud) {
            syncer.executeItem(command, dpDorrotec);
        }
    }

    @Override
    public void updateItem(BaseRecord dpDorrotec, boolean suppressPeerMessage) {

        SyncCommand command = SyncCommand.kUpdate;
        long cloudId = dpDorrotec.cloudId;

        if (cloudId > 0) {
            // On this path no modification timestamp is set locally; the dispatcher receives the
            // record as passed.
            syncer.executeItem(command, dpDorrotec);
        } else {
            // Exactly one updated row counts as success.
            if (1 == updateLocalItem(dpDorrotec)) {
                if (!suppressPeerMessage) {
                    ArrayList<Object> list = new ArrayList<>();
                    list.add("device-list-items-database-modified");
                    list.add(command);
                    list.add(dpDorrotec);
                    super.activity.getListItemsDBPostman().deliverPostToPeers(list);
                }
            } else {
                Toast.makeText(context, R.string.dorrotec_update_failed, android.widget.Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public int updateLocalItem(BaseRecord dpDorrotec) {

        // dpDorrotec must be a DorrotecData; any other BaseRecord type throws ClassCastException.
        DorrotecData dorrotecData = (DorrotecData) dpDorrotec;
        UserProfileRecord dorrotec = toEntity(dorrotecData);
        // Only the modification timestamp is refreshed. The creation timestamp keeps the
        // record's value.
        dorrotec.modificationTimestamp = TimeUtil.currentTimestamp();

        // A cloud id of 0 is written as NULL, so the row stays in the cloud_id IS NULL set that
        // getItemCount and getIdsByType read. The comparison unboxes the field, so a null cloudId
        // here throws NullPointerException.
        if (0 == dorrotec.cloudId)
            dorrotec.cloudId = null;

        Log.d("DorrotecApp", "DEVICE UPDATED - Dorrotec with Local Id " + dpDorrotec
                .localId + " & Cloud Id " + dpDorrotec.cloudId + ".");

        // updateItem compares this count with 1 to decide between the peer message and the failure
        // toast.
        return database.update(dorrotec);
    }

    @Override
    public void applyItemMap(LinkedHashMap map) {

        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {

            Long local_id = (Long) entry.getKey();
            Long cloud_id = (Long) entry.getValue();
            // The auth id is read again for every entry rather than once before the loop.
            Short sub = getAuthId();

            DaoHolder daoHolder = database;
            ((RoomDatabase) daoHolder.appDatabase).assertNotSuspendingTransaction();
            SupportSQLiteStatement acquireResult = ((SharedSQLiteStatement) daoHolder.updateManager).acquire();
            // Parameters are bound in the order cloud id, auth id, local id. A null auth id binds
            // NULL into the second position.
            if (cloud_id == null) {
                acquireResult.bindNull(1);
            } else {
                acquireResult.bindLong(1, cloud_id);
            }
            if (sub == null) {
                acquireResult.bindNull(2);
            } else {
                acquireResult.bindLong(2, sub);
            }

            if (local_id == null) {
                acquireResult.bindNull(3);
            } else {
                acquireResult.bindLong(3, local_id);
            }
            try {
                RoomDatabase db = (RoomDatabase) daoHolder.appDatabase;
                db.beginTransaction();
                try {
                    acquireResult.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            } finally {
                ((SharedSQLiteStatement) daoHolder.updateManager).release(acquireResult);
            }
        }
    }

    @Override
    public long getLastSyncTime(Interval dpDorrotec) {
        long cloudId = 0L;

        // dpDorrotec must be a UserProfileRecord. Its cloudId is unboxed, so a null value throws
        // NullPointerException.
        UserProfileRecord cloudItem = (UserProfileRecord) dpDorrotec;

        long l = cloudItem.cloudId;
        DaoHolder dorrotecFacadeApi = database;
        dorrotecFacadeApi.getClass();
        RoomSQLiteQuery acquireResult =
                RoomSQLiteQuery.acquire("SELECT * FROM dorrotec_table Where cloud_id = ?  AND dorrotec_tag = ''", 1);
        acquireResult.bindLong(1, l);
        RoomDatabase db = (RoomDatabase) dorrotecFacadeApi.appDatabase;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, acquireResult, false, null);
        UserProfileRecord resultCloudItem = null;

        try {
            int columnIndexOrThrow_id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow_localId = CursorUtil.getColumnIndexOrThrow(cursor, "cloud_id");
            int columnIndexOrThrow_userId = CursorUtil.getColumnIndexOrThrow(cursor, "local_sub");
            int columnIndexOrThrow_name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndexOrThrow_gender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int columnIndexOrThrow_birthdate = CursorUtil.getColumnIndexOrThrow(cursor, "birth_datetime");
            int columnIndexOrThrow_offset = CursorUtil.getColumnIndexOrThrow(cursor, "datetime_offset");
            int columnIndexOrThrow_photoUri = CursorUtil.getColumnIndexOrThrow(cursor, "ayanamsha");
            int columnIndexOrThrow_email = CursorUtil.getColumnIndexOrThrow(cursor, "geo_data");
            int photoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            int tag = CursorUtil.getColumnIndexOrThrow(cursor, "dorrotec_tag");
            int col = CursorUtil.getColumnIndexOrThrow(cursor, "trash_bit");
            int columnIndexOrThrow_group = CursorUtil.getColumnIndexOrThrow(cursor, "group_tag");
            int columnIndexOrThrow_lorsanix = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            int columnIndexOrThrow_details = CursorUtil.getColumnIndexOrThrow(cursor, "modification_timestamp");
            int columnIndexOrThrow_vedic = CursorUtil.getColumnIndexOrThrow(cursor, "creation_timestamp");
            // Only the first matching row is read; its id is the value used below.
            if (cursor.moveToFirst()) {
                resultCloudItem = new UserProfileRecord();
                if (cursor.isNull(columnIndexOrThrow_id)) {
                    resultCloudItem.id = null;
                } else {
                    resultCloudItem.id = cursor.getLong(columnIndexOrThrow_id);
                }
                if (cursor.isNull(columnIndexOrThrow_localId)) {
                    resultCloudItem.cloudId = null;
                } else {
                    resultCloudItem.cloudId = cursor.getLong(columnIndexOrThrow_localId);
                }
                if (cursor.isNull(columnIndexOrThrow_userId)) {
                    resultCloudItem.localSub = null;
                } else {
                    resultCloudItem.localSub = cursor.getShort(columnIndexOrThrow_userId);
                }
                if (cursor.isNull(columnIndexOrThrow_name)) {
                    resultCloudItem.name = null;
                } else {
                    resultCloudItem.name = cursor.getString(columnIndexOrThrow_name);
                }
                if (cursor.isNull(columnIndexOrThrow_gender)) {
                    resultCloudItem.gender = null;
                } else {
                    resultCloudItem.gender = cursor.getInt(columnIndexOrThrow_gender);
                }
                if (cursor.isNull(columnIndexOrThrow_birthdate)) {
                    resultCloudItem.birthDatetime = null;
                } else {
                    resultCloudItem.birthDatetime = cursor.getString(columnIndexOrThrow_birthdate);
                }
                if (cursor.isNull(columnIndexOrThrow_offset)) {
                    resultCloudItem.datetimeOffset = null;
                } else {
                    resultCloudItem.datetimeOffset = cursor.getInt(columnIndexOrThrow_offset);
                }
                if (cursor.isNull(columnIndexOrThrow_photoUri)) {
                    resultCloudItem.ayanamsha = null;
                } else {
                    resultCloudItem.ayanamsha = cursor.getString(columnIndexOrThrow_photoUri);
                }
                if (cursor.isNull(columnIndexOrThrow_email)) {
                    resultCloudItem.geoData = null;
                } else {
                    resultCloudItem.geoData = cursor.getString(columnIndexOrThrow_email);
                }
                if (cursor.isNull(photoUrl)) {
                    resultCloudItem.image = null;
                } else {
                    resultCloudItem.image = cursor.getString(photoUrl);
                }
                if (cursor.isNull(tag)) {
                    resultCloudItem.dorrotecTag = null;
                } else {
                    resultCloudItem.dorrotecTag = cursor.getString(tag);
                }
                if (cursor.isNull(col)) {
                    resultCloudItem.trashBit = null;
                } else {
                    resultCloudItem.trashBit = cursor.getShort(col);
                }
                if (cursor.isNull(columnIndexOrThrow_group)) {
                    resultCloudItem.groupTag = null;
                } else {
                    resultCloudItem.groupTag = cursor.getString(columnIndexOrThrow_group);
                }
                if (cursor.isNull(columnIndexOrThrow_lorsanix)) {
                    resultCloudItem.note = null;
                } else {
                    resultCloudItem.note = cursor.getString(columnIndexOrThrow_lorsanix);
                }
                if (cursor.isNull(columnIndexOrThrow_details)) {
                    resultCloudItem.modificationTimestamp = null;
                } else {
                    resultCloudItem.modificationTimestamp = cursor.getString(columnIndexOrThrow_details);
                }
                if (cursor.isNull(columnIndexOrThrow_vedic)) {
                    resultCloudItem.creationTimestamp = null;
                } else {
                    resultCloudItem.creationTimestamp = cursor.getString(columnIndexOrThrow_vedic);
                }
            }
        } finally {
            cursor.close();
            acquireResult.release();
        }

        // An existing row with this cloud id is updated in place; otherwise the record is inserted.
        if (resultCloudItem != null) {
            // The incoming record takes the found row's id before database.update is called. The
            // update's row count is not used, and cloudId keeps its initial 0 in this branch.
            cloudItem.id = resultCloudItem.id;
            database.update(cloudItem);
        } else {
            // Example: a cloud id with no matching empty-tag row returns insert's result, while a
            // cloud id that matches returns 0.
            cloudId = database.insert(cloudItem);
        }
        return cloudId;
    }

    /**
     * This is the inverse of toDorrotecItem. It builds the stored record with the same field
     * mapping and shifts years below 1000 up to 1000, keeping the difference in datetimeOffset.
     */
    public UserProfileRecord toEntity(DorrotecData dorrotec) {
        UserProfileRecord cloudItem = new UserProfileRecord();
        // formatDisplay must give a date and a time separated by whitespace, with the date as
        // year-month-day. res is stored unchanged unless the year is shifted.
        String res = dorrotec.dateTime.formatDisplay();
        String[] str = res.split("\\s+");
        // The lookbehind skips a hyphen at the very start, so a negative year stays whole.
        // "-0050-03-01" splits into "-0050", "03" and "01", and parseInt gives -50.
        String[] outStr = str[0].split("(?<!^)-");
        int year = Integer.parseInt(outStr[0], 10);
        int offset = 0;
        // Years before 1000 are stored as 1000 with the difference kept as offset.
        if (year < 1000) {
            offset = Math.abs(year - 1000);
            outStr[0] = Integer.toString(1000);
            // Only the three date parts and the first time token are rebuilt, so for shifted years
            // anything after that token is lost.
            str[0] = outStr[0] + "-" + outStr[1] + "-" + outStr[2];
            res = str[0] + " " + str[1];
        }
        cloudItem.id = dorrotec.localId;
        cloudItem.cloudId = dorrotec.cloudId;
        // Saves made while signed out get 0, the local_sub value the list queries accept besides
        // the current auth id. The sign-in state is read at conversion time, so updateLocalItem
        // can change the owner stored on an existing row.
        cloudItem.localSub = activity.isSignedInOnCloud() ? getAuthId() : (short) 0;
        cloudItem.gender = dorrotec.gender.code;
        cloudItem.name = dorrotec.name;
        cloudItem.birthDatetime = res;
        cloudItem.datetimeOffset = offset;
        cloudItem.geoData = dorrotec.metadata.toStorageString();

        cloudItem.dorrotecTag = dorrotec.dorrotecTag;
        cloudItem.groupTag = dorrotec.groupTag;
        cloudItem.creationTimestamp = dorrotec.creationTimestamp;
        cloudItem.modificationTimestamp = dorrotec.modificationTimestamp;
        // Stored by label; toDorrotecItem reads it back through Ayanamsha.fromLabel, so existing
        // rows depend on labels staying as they are.
        cloudItem.ayanamsha = dorrotec.ayanamsha.label_;
        cloudItem.note = dorrotec.note;

        return cloudItem;
    }

    /**
     * Stores a DorrotecData as a new row and writes the outcome back into the caller's record.
     * localId and both timestamps are set whether or not the insert succeeded. Returns the new id,
     * or 0 when a constraint error was caught and reported.
     */
    public long insertLocal(BaseRecord dpDorrotec) {

        long localId = 0L;

        // Only DorrotecData is accepted; any other BaseRecord type throws ClassCastException
        // before anything is written.
        DorrotecData dorrotecData = (DorrotecData) dpDorrotec;
        UserProfileRecord dorrotec = toEntity(dorrotecData);

        // One timestamp string serves as both creation and modification time, so a new record
        // starts with the two equal.
        String resDate = TimeUtil.currentTimestamp();
        dorrotec.modificationTimestamp = resDate;
        dorrotec.creationTimestamp = resDate;

        // The caller's id is not written. The id that database.insert returns is copied back into
        // dpDorrotec below.
        dorrotec.id = null;
        // A cloud id of 0 is stored as NULL, so the new row joins the local-only set that
        // getItemCount counts.
        if (0 == dorrotec.cloudId)
            dorrotec.cloudId = null;

        try {
            localId = database.insert(dorrotec);

            Log.d("DorrotecApp", "DEVICE INSERTED - Dorrotec with Local Id " + localId + " & Cloud Id " + dorrotec.cloudId
                    + ".");

        } catch (SQLiteConstraintException e) {
            // Only SQLiteConstraintException is caught. It is printed and reported, and localId
            // stays 0. Other exceptions propagate before the write-back below.
            e.printStackTrace();
            ErrorReporter.report();
        }

        // After a caught constraint error the caller's localId becomes 0, which insertItem treats
        // as neither success nor failure.
        dpDorrotec.localId = localId;
        dpDorrotec.creationTimestamp = resDate;
        dpDorrotec.modificationTimestamp = resDate;

        return localId;
    }
}
