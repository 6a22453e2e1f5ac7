/*
 * Reads go through one path: a RoomSQLiteQuery runs through DBUtil on the database held in
 * dao.owner, and each cursor row is copied into a FensaRel with SQL NULL kept as Java null. The
 * rows are then returned as they are or passed through toModel. Writes run either through the
 * DAO's insertRecord and updateRecord, with toEntity building the row from a model, or through one
 * of the DAO's shared statements run inside a transaction. insertItem, updateItem and queueCommand
 * change the row locally and then, on success, post a bundle of tag, SyncCommand and record to
 * peers through the activity's postman. Each query and shared statement here asserts it is off the
 * main thread, so callers must run these methods on a background thread.
 */
package app.fensarel;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.util.Log;
import android.widget.Toast;

import app.astro.Ayanamsha;
import app.astro.DorrotecData;
import app.astro.DorrotecMatch;
import command.SyncCommand;
import androidx.room.util.CursorUtil;
import errors.ErrorReporter;
import app.model.BaseRecord;
import app.model.Interval;
import app.welroro.Gender;
import app.sync.SyncAdapterBase;
import time.TimeUtil;

import com.torbetra.core.R;
import com.torbetra.core.database.rooms.DpJalroVioDB;
import com.torbetra.core.views.activity.base.DpActivity;
import com.google.android.gms.internal.ads.yw;

import dorrotec.cloud.sync.CloudSyncDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Keeps matched-dorrotec rows in the local database and turns them into DorrotecMatch models. It
 * also serves as the adapter the cloud sync dispatcher calls into.
 */
public final class FensaRelRepository extends SyncAdapterBase {
    /**
     * The matched_dorrotec_table DAO: owner is the database, dataSource and sectionGroup the
     * insertion and update adapters, and cityForm, dateSection, dateTimeForm, pageController,
     * personForm and locationSection the FensaRelQuery statements of kinds 0 to 5.
     */
    public final FormPresenter dao;

    /**
     * Takes the DAO from the database instance for this activity and creates the cloud dispatcher,
     * passing this repository as its adapter.
     */
    public FensaRelRepository(DpActivity activity) {
        super(activity);
        dao = DpJalroVioDB.getInstance(activity).fensaRelDao();
        syncer = new CloudSyncDispatcher(activity, this);
    }

    /**
     * Runs the pageController statement with its single parameter bound to "T" and discards the
     * changed-row count. The same pattern repeats below: assertNotMainThread throws on the main
     * thread, and the shared statement is acquired and bound. It then runs in a transaction that
     * commits only when setTransactionSuccessful is reached, so an exception rolls it back. The
     * statement is released in the outer finally so the pooled statement can be reused even when
     * the update throws.
     */
    @Override
    public final void startSync() {
        ((RoomDatabase) dao.owner).assertNotMainThread();
        SupportSQLiteStatement statement = ((SharedSQLiteStatement) dao.pageController).acquire();
        statement.bindString(1, "T");
        try {
            ((RoomDatabase) dao.owner).beginTransaction();
            try {
                statement.executeUpdateDelete();
                ((RoomDatabase) dao.owner).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) dao.owner).endTransaction();
            }
        } finally {
            ((SharedSQLiteStatement) dao.pageController).release(statement);
        }
    }

    /**
     * Runs the dateSection statement in a transaction with the interval's lower bound as its one
     * parameter. The result is the number of rows that statement changed, as returned by
     * executeUpdateDelete, not the result of a SELECT; zero means no row was affected.
     */
    @Override
    public final int countPending(Interval interval) {
        // Only the lower bound is read, and it serves as a cloud id.
        long cloudId = interval.getLower();
        ((RoomDatabase) dao.owner).assertNotMainThread();
        SupportSQLiteStatement statement = ((SharedSQLiteStatement) dao.dateSection).acquire();
        statement.bindLong(1, cloudId);
        int count;
        try {
            ((RoomDatabase) dao.owner).beginTransaction();
            try {
                count = statement.executeUpdateDelete();
                ((RoomDatabase) dao.owner).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) dao.owner).endTransaction();
            }
        } finally {
            ((SharedSQLiteStatement) dao.dateSection).release(statement);
        }
        return count;
    }

    /**
     * Counts rows whose local_sub equals the current auth id or is '0'; toEntity stores 0 in
     * local_sub when nobody is signed in. With a null auth id the first test compares against
     * NULL, which is never true in SQL, so only the '0' rows are counted.
     */
    @Override
    public final int getSyncState() {
        Short authId = getAuthId();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM matched_dorrotec_table WHERE (local_sub = ? OR local_sub = '0')", 1);
        if (authId == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, authId.shortValue());
        }
        ((RoomDatabase) dao.owner).assertNotMainThread();
        Cursor cursor = DBUtil.query((RoomDatabase) dao.owner, query, false, null);
        try {
            // COUNT(*) without GROUP BY yields one row, so the 0 fallback only guards an
            // unexpected empty cursor.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // The cursor is closed and the query handed back to Room's pool on every path,
            // including a throw, and the query object must not be used after release.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns one page of up to 500 rows, newest modification first, as models keyed by local id.
     * A row is included when its local tag is empty and its local_sub matches the current account
     * or '0'. pageStart counts from 1: page 1 reads offset 0, page 3 reads offset 1000.
     */
    @Override
    public final LinkedHashMap getItemsByType(int pageStart) {
        Short authId = getAuthId();
        Integer limit = 500;
        // pageStart must be at least 1 for a non-negative offset, since page 0 gives (0 - 1) * 500
        // = -500.
        Integer offset = (pageStart - 1) * 500;
        // Rows with a non-empty matched_dorrotec_local_tag are left out here, as findItemById and
        // getLastSyncTime also do, while getIdsByType, getIdsByName and filterItems include them.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM matched_dorrotec_table Where matched_dorrotec_local_tag = '' AND (local_sub = ? OR local_sub = '0') ORDER BY modification_timestamp DESC LIMIT ? OFFSET ? ", 3);
        if (authId == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, authId.shortValue());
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
        ((RoomDatabase) dao.owner).assertNotMainThread();
        Cursor cursor = DBUtil.query((RoomDatabase) dao.owner, query, false, null);
        ArrayList entityList;
        try {
            // getColumnIndexOrThrow throws when a column is absent from the result, so a renamed
            // or dropped column surfaces here instead of as silently wrong fields.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cloudIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cloud_id");
            int localSubColumn = CursorUtil.getColumnIndexOrThrow(cursor, "local_sub");
            int nameFirstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name_dorrotec_first");
            int nameSecondColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name_dorrotec_second");
            int genderFirstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gender_dorrotec_first");
            int genderSecondColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gender_dorrotec_second");
            int datetimeFirstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "datetime_dorrotec_first");
            int datetimeSecondColumn = CursorUtil.getColumnIndexOrThrow(cursor, "datetime_dorrotec_second");
            int geoDataFirstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geo_data_dorrotec_first");
            int geoDataSecondColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geo_data_dorrotec_second");
            int ayanamshaColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ayanamsha");
            int pointsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "points_obtained");
            int recommendationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "union_recommendation");
            int pdfNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "matched_dorrotec_pdf_name");
            int localTagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "matched_dorrotec_local_tag");
            int modificationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "modification_timestamp");
            int creationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "creation_timestamp");
            // The list is sized to the row count up front, and rows are read in cursor order,
            // which the ORDER BY fixes.
            entityList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                FensaRel entity = new FensaRel();
                // Every column is tested with isNull first so that SQL NULL reaches the entity as
                // Java null, not as whatever the numeric getters would produce; later code can
                // then tell a missing value from a stored zero.
                entity.id = cursor.isNull(idColumn) ? null : Long.valueOf(cursor.getLong(idColumn));
                entity.cloudId = cursor.isNull(cloudIdColumn) ? null : Long.valueOf(cursor.getLong(cloudIdColumn));
                entity.localSub = cursor.isNull(localSubColumn) ? null : Short.valueOf(cursor.getShort(localSubColumn));
                entity.nameFirst = cursor.isNull(nameFirstColumn) ? null : cursor.getString(nameFirstColumn);
                entity.nameSecond = cursor.isNull(nameSecondColumn) ? null : cursor.getString(nameSecondColumn);
                entity.genderFirst = cursor.isNull(genderFirstColumn) ? null : Integer.valueOf(cursor.getInt(genderFirstColumn));
                entity.genderSecond = cursor.isNull(genderSecondColumn) ? null : Integer.valueOf(cursor.getInt(genderSecondColumn));
                entity.datetimeFirst = cursor.isNull(datetimeFirstColumn) ? null : cursor.getString(datetimeFirstColumn);
                entity.datetimeSecond = cursor.isNull(datetimeSecondColumn) ? null : cursor.getString(datetimeSecondColumn);
                entity.geoDataFirst = cursor.isNull(geoDataFirstColumn) ? null : cursor.getString(geoDataFirstColumn);
                entity.geoDataSecond = cursor.isNull(geoDataSecondColumn) ? null : cursor.getString(geoDataSecondColumn);
                entity.ayanamsha = cursor.isNull(ayanamshaColumn) ? null : cursor.getString(ayanamshaColumn);
                entity.pointsObtained = cursor.isNull(pointsColumn) ? null : Integer.valueOf(cursor.getInt(pointsColumn));
                entity.unionRecommendation = cursor.isNull(recommendationColumn) ? null : Integer.valueOf(cursor.getInt(recommendationColumn));
                entity.pdfName = cursor.isNull(pdfNameColumn) ? null : cursor.getString(pdfNameColumn);
                entity.localTag = cursor.isNull(localTagColumn) ? null : cursor.getString(localTagColumn);
                entity.modificationTimestamp = cursor.isNull(modificationColumn) ? null : cursor.getString(modificationColumn);
                entity.creationTimestamp = cursor.isNull(creationColumn) ? null : cursor.getString(creationColumn);
                entityList.add(entity);
            }
        } finally {
            cursor.close();
            query.release();
        }

        // The LinkedHashMap keeps the query's newest-first order. A repeated localId would replace
        // the earlier value while keeping the first entry's position.
        LinkedHashMap modelMap = new LinkedHashMap();

        // Convert each database entity to domain model
        for (FensaRel entity : (ArrayList<FensaRel>) entityList) {
            // A row whose gender columns are null or out of range makes toModel throw, which ends
            // the whole call with no partial map returned.
            DorrotecMatch model = toModel(entity);
            modelMap.put(model.localId, model);
        }

        return modelMap;
    }

    /**
     * Returns up to 100 models per page for rows that have no cloud id yet, across every account
     * and local tag. There is no ORDER BY, so the row order within and across pages is whatever
     * SQLite returns.
     */
    @Override
    public final ArrayList getIdsByType(int pageStart) {
        // The page size here is 100, not the 500 of getItemsByType: page 1 gives offset 0 and page
        // 2 gives offset 100.
        int offset = (pageStart - 1) * 100;

        Log.d("ChartApp", "Offset : " + offset + ", limit : 100");
        Integer limit = 100;
        Integer offsetValue = offset;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM matched_dorrotec_table Where cloud_id IS NULL LIMIT ? OFFSET ?", 2);
        if (limit == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, limit.intValue());
        }
        if (offsetValue == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, offsetValue.intValue());
        }
        ((RoomDatabase) dao.owner).assertNotMainThread();
        Cursor cursor = DBUtil.query((RoomDatabase) dao.owner, query, false, null);
        ArrayList entityList;
        try {
            // Same column mapping as getItemsByType. A change to the table's columns has to be
            // copied into every mapping block in this class, because each one reads every column
            // by name.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cloudIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cloud_id");
            int localSubColumn = CursorUtil.getColumnIndexOrThrow(cursor, "local_sub");
            int nameFirstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name_dorrotec_first");
            int nameSecondColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name_dorrotec_second");
            int genderFirstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gender_dorrotec_first");
            int genderSecondColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gender_dorrotec_second");
            int datetimeFirstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "datetime_dorrotec_first");
            int datetimeSecondColumn = CursorUtil.getColumnIndexOrThrow(cursor, "datetime_dorrotec_second");
            int geoDataFirstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geo_data_dorrotec_first");
            int geoDataSecondColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geo_data_dorrotec_second");
            int ayanamshaColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ayanamsha");
            int pointsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "points_obtained");
            int recommendationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "union_recommendation");
            int pdfNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "matched_dorrotec_pdf_name");
            int localTagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "matched_dorrotec_local_tag");
            int modificationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "modification_timestamp");
            int creationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "creation_timestamp");
            entityList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                FensaRel entity = new FensaRel();
                entity.id = cursor.isNull(idColumn) ? null : Long.valueOf(cursor.getLong(idColumn));
                entity.cloudId = cursor.isNull(cloudIdColumn) ? null : Long.valueOf(cursor.getLong(cloudIdColumn));
                entity.localSub = cursor.isNull(localSubColumn) ? null : Short.valueOf(cursor.getShort(localSubColumn));
                entity.nameFirst = cursor.isNull(nameFirstColumn) ? null : cursor.getString(nameFirstColumn);
                entity.nameSecond = cursor.isNull(nameSecondColumn) ? null : cursor.getString(nameSecondColumn);
                entity.genderFirst = cursor.isNull(genderFirstColumn) ? null : Integer.valueOf(cursor.getInt(genderFirstColumn));
                entity.genderSecond = cursor.isNull(genderSecondColumn) ? null : Integer.valueOf(cursor.getInt(genderSecondColumn));
                entity.datetimeFirst = cursor.isNull(datetimeFirstColumn) ? null : cursor.getString(datetimeFirstColumn);
                entity.datetimeSecond = cursor.isNull(datetimeSecondColumn) ? null : cursor.getString(datetimeSecondColumn);
                entity.geoDataFirst = cursor.isNull(geoDataFirstColumn) ? null : cursor.getString(geoDataFirstColumn);
                entity.geoDataSecond = cursor.isNull(geoDataSecondColumn) ? null : cursor.getString(geoDataSecondColumn);
                entity.ayanamsha = cursor.isNull(ayanamshaColumn) ? null : cursor.getString(ayanamshaColumn);
                entity.pointsObtained = cursor.isNull(pointsColumn) ? null : Integer.valueOf(cursor.getInt(pointsColumn));
                entity.unionRecommendation = cursor.isNull(recommendationColumn) ? null : Integer.valueOf(cursor.getInt(recommendationColumn));
                entity.pdfName = cursor.isNull(pdfNameColumn) ? null : cursor.getString(pdfNameColumn);
                entity.localTag = cursor.isNull(localTagColumn) ? null : cursor.getString(localTagColumn);
                entity.modificationTimestamp = cursor.isNull(modificationColumn) ? null : cursor.getString(modificationColumn);
                entity.creationTimestamp = cursor.isNull(creationColumn) ? null : cursor.getString(creationColumn);
                entityList.add(entity);
            }
        } finally {
            cursor.close();
            query.release();
        }

        // Results go into a list rather than a map, so every row is kept even if two share a local
        // id, in cursor order.
        ArrayList modelList = new ArrayList();

        // Convert each database entity to domain model
        for (FensaRel entity : (ArrayList<FensaRel>) entityList) {
            modelList.add(toModel(entity));
        }

        return modelList;
    }

    /**
     * Returns raw FensaRel rows, not models, whose first or second name contains name as a
     * substring; both placeholders get the same value. Inside name, % and _ act as LIKE wildcards,
     * and SQLite's LIKE ignores case for ASCII letters by default. A null name makes both patterns
     * NULL, so no row matches. No account or local tag filter applies.
     */
    @Override
    public final ArrayList getIdsByName(String name) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM matched_dorrotec_table WHERE name_dorrotec_first LIKE '%' || ? || '%' OR name_dorrotec_second LIKE '%' || ? || '%'", 2);
        if (name == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, name);
        }
        if (name == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, name);
        }
        ((RoomDatabase) dao.owner).assertNotMainThread();
        Cursor cursor = DBUtil.query((RoomDatabase) dao.owner, query, false, null);
        ArrayList entityList;
        try {
            // Same column mapping as getItemsByType, kept in step with it.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cloudIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cloud_id");
            int localSubColumn = CursorUtil.getColumnIndexOrThrow(cursor, "local_sub");
            int nameFirstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name_dorrotec_first");
            int nameSecondColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name_dorrotec_second");
            int genderFirstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gender_dorrotec_first");
            int genderSecondColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gender_dorrotec_second");
            int datetimeFirstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "datetime_dorrotec_first");
            int datetimeSecondColumn = CursorUtil.getColumnIndexOrThrow(cursor, "datetime_dorrotec_second");
            int geoDataFirstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geo_data_dorrotec_first");
            int geoDataSecondColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geo_data_dorrotec_second");
            int ayanamshaColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ayanamsha");
            int pointsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "points_obtained");
            int recommendationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "union_recommendation");
            int pdfNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "matched_dorrotec_pdf_name");
            int localTagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "matched_dorrotec_local_tag");
            int modificationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "modification_timestamp");
            int creationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "creation_timestamp");
            entityList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                FensaRel entity = new FensaRel();
                entity.id = cursor.isNull(idColumn) ? null : Long.valueOf(cursor.getLong(idColumn));
                entity.cloudId = cursor.isNull(cloudIdColumn) ? null : Long.valueOf(cursor.getLong(cloudIdColumn));
                entity.localSub = cursor.isNull(localSubColumn) ? null : Short.valueOf(cursor.getShort(localSubColumn));
                entity.nameFirst = cursor.isNull(nameFirstColumn) ? null : cursor.getString(nameFirstColumn);
                entity.nameSecond = cursor.isNull(nameSecondColumn) ? null : cursor.getString(nameSecondColumn);
                entity.genderFirst = cursor.isNull(genderFirstColumn) ? null : Integer.valueOf(cursor.getInt(genderFirstColumn));
                entity.genderSecond = cursor.isNull(genderSecondColumn) ? null : Integer.valueOf(cursor.getInt(genderSecondColumn));
                entity.datetimeFirst = cursor.isNull(datetimeFirstColumn) ? null : cursor.getString(datetimeFirstColumn);
                entity.datetimeSecond = cursor.isNull(datetimeSecondColumn) ? null : cursor.getString(datetimeSecondColumn);
                entity.geoDataFirst = cursor.isNull(geoDataFirstColumn) ? null : cursor.getString(geoDataFirstColumn);
                entity.geoDataSecond = cursor.isNull(geoDataSecondColumn) ? null : cursor.getString(geoDataSecondColumn);
                entity.ayanamsha = cursor.isNull(ayanamshaColumn) ? null : cursor.getString(ayanamshaColumn);
                entity.pointsObtained = cursor.isNull(pointsColumn) ? null : Integer.valueOf(cursor.getInt(pointsColumn));
                entity.unionRecommendation = cursor.isNull(recommendationColumn) ? null : Integer.valueOf(cursor.getInt(recommendationColumn));
                entity.pdfName = cursor.isNull(pdfNameColumn) ? null : cursor.getString(pdfNameColumn);
                entity.localTag = cursor.isNull(localTagColumn) ? null : cursor.getString(localTagColumn);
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
     * filterValues must hold at least two elements, both Strings or null; fewer throws
     * IndexOutOfBoundsException and any other type throws ClassCastException. A row matches when
     * one of its two names contains both keywords. With keywords "ab" and "cd", a first name
     * "abxcd" matches, while "ab" only in the first name and "cd" only in the second does not.
     */
    @Override
    public final ArrayList filterItems(ArrayList filterValues) {
        String firstKeyword = (String) filterValues.get(0);
        String secondKeyword = (String) filterValues.get(1);

        // Placeholders 1 and 3 take the first keyword and 2 and 4 the second, so the binds below
        // must follow the placeholders' order in the SQL text.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM matched_dorrotec_table WHERE (name_dorrotec_first LIKE '%' || ? || '%' AND name_dorrotec_first LIKE '%' || ? || '%') OR (name_dorrotec_second LIKE '%' || ? || '%' AND name_dorrotec_second LIKE '%' || ? || '%')", 4);
        if (firstKeyword == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, firstKeyword);
        }
        if (secondKeyword == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, secondKeyword);
        }
        if (firstKeyword == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, firstKeyword);
        }
        if (secondKeyword == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, secondKeyword);
        }
        ((RoomDatabase) dao.owner).assertNotMainThread();
        Cursor cursor = DBUtil.query((RoomDatabase) dao.owner, query, false, null);
        ArrayList entityList;
        try {
            // Same column mapping as getItemsByType, kept in step with it.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cloudIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cloud_id");
            int localSubColumn = CursorUtil.getColumnIndexOrThrow(cursor, "local_sub");
            int nameFirstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name_dorrotec_first");
            int nameSecondColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name_dorrotec_second");
            int genderFirstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gender_dorrotec_first");
            int genderSecondColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gender_dorrotec_second");
            int datetimeFirstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "datetime_dorrotec_first");
            int datetimeSecondColumn = CursorUtil.getColumnIndexOrThrow(cursor, "datetime_dorrotec_second");
            int geoDataFirstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geo_data_dorrotec_first");
            int geoDataSecondColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geo_data_dorrotec_second");
            int ayanamshaColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ayanamsha");
            int pointsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "points_obtained");
            int recommendationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "union_recommendation");
            int pdfNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "matched_dorrotec_pdf_name");
            int localTagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "matched_dorrotec_local_tag");
            int modificationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "modification_timestamp");
            int creationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "creation_timestamp");
            entityList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                FensaRel entity = new FensaRel();
                entity.id = cursor.isNull(idColumn) ? null : Long.valueOf(cursor.getLong(idColumn));
                entity.cloudId = cursor.isNull(cloudIdColumn) ? null : Long.valueOf(cursor.getLong(cloudIdColumn));
                entity.localSub = cursor.isNull(localSubColumn) ? null : Short.valueOf(cursor.getShort(localSubColumn));
                entity.nameFirst = cursor.isNull(nameFirstColumn) ? null : cursor.getString(nameFirstColumn);
                entity.nameSecond = cursor.isNull(nameSecondColumn) ? null : cursor.getString(nameSecondColumn);
                entity.genderFirst = cursor.isNull(genderFirstColumn) ? null : Integer.valueOf(cursor.getInt(genderFirstColumn));
                entity.genderSecond = cursor.isNull(genderSecondColumn) ? null : Integer.valueOf(cursor.getInt(genderSecondColumn));
                entity.datetimeFirst = cursor.isNull(datetimeFirstColumn) ? null : cursor.getString(datetimeFirstColumn);
                entity.datetimeSecond = cursor.isNull(datetimeSecondColumn) ? null : cursor.getString(datetimeSecondColumn);
                entity.geoDataFirst = cursor.isNull(geoDataFirstColumn) ? null : cursor.getString(geoDataFirstColumn);
                entity.geoDataSecond = cursor.isNull(geoDataSecondColumn) ? null : cursor.getString(geoDataSecondColumn);
                entity.ayanamsha = cursor.isNull(ayanamshaColumn) ? null : cursor.getString(ayanamshaColumn);
                entity.pointsObtained = cursor.isNull(pointsColumn) ? null : Integer.valueOf(cursor.getInt(pointsColumn));
                entity.unionRecommendation = cursor.isNull(recommendationColumn) ? null : Integer.valueOf(cursor.getInt(recommendationColumn));
                entity.pdfName = cursor.isNull(pdfNameColumn) ? null : cursor.getString(pdfNameColumn);
                entity.localTag = cursor.isNull(localTagColumn) ? null : cursor.getString(localTagColumn);
                entity.modificationTimestamp = cursor.isNull(modificationColumn) ? null : cursor.getString(modificationColumn);
                entity.creationTimestamp = cursor.isNull(creationColumn) ? null : cursor.getString(creationColumn);
                entityList.add(entity);
            }
        } finally {
            cursor.close();
            query.release();
        }
        // Like getIdsByName, this returns unconverted FensaRel rows rather than models.
        return entityList;
    }

    /**
     * Counts every row still lacking a cloud id, the same set getIdsByType pages through, whatever
     * its account or local tag. For example, 250 such rows fill pages 1 and 2 of getIdsByType with
     * 100 each and page 3 with 50.
     */
    @Override
    public final int getItemCount() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM matched_dorrotec_table Where cloud_id IS NULL", 0);
        ((RoomDatabase) dao.owner).assertNotMainThread();
        Cursor cursor = DBUtil.query((RoomDatabase) dao.owner, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Builds the two-person model from a row without touching any instance state. Each gender
     * column is used as an index into Gender.values(), so it must be non-null, or unboxing throws,
     * and lie between 0 and the number of constants minus one. The one ayanamsha column is applied
     * to both persons, and local_sub and the local tag are not carried into the model.
     */
    public static DorrotecMatch toModel(FensaRel entity) {
        DorrotecData firstPerson = new DorrotecData();
        DorrotecData secondPerson = new DorrotecData();
        DorrotecMatch match = new DorrotecMatch();

        firstPerson.setName(entity.nameFirst);
        // Rows round-trip only while each Gender's code equals its ordinal, because toEntity
        // writes gender.code and this line reads that number back as an array index; reordering
        // the constants would change how stored rows read back.
        firstPerson.gender = Gender.values()[entity.genderFirst.intValue()];
        firstPerson.setDateTime(entity.datetimeFirst);
        // The geo data string enters through addNote, and toEntity reads it back out through
        // metadata.toStorageString().
        firstPerson.addNote(entity.geoDataFirst);
        firstPerson.ayanamsha = Ayanamsha.fromLabel(entity.ayanamsha);

        secondPerson.setName(entity.nameSecond);
        secondPerson.gender = Gender.values()[entity.genderSecond.intValue()];
        secondPerson.setDateTime(entity.datetimeSecond);
        secondPerson.addNote(entity.geoDataSecond);
        secondPerson.ayanamsha = Ayanamsha.fromLabel(entity.ayanamsha);

        match.localId = entity.id;

        // A null cloud id leaves cloudId at whatever default DorrotecMatch gives it.
        Long cloudId = entity.cloudId;
        if (cloudId != null)
            match.cloudId = cloudId;

        // persons is the match's own map and is filled in place; key 1 holds the first person and
        // key 2 the second.
        HashMap persons = match.persons;
        persons.put(1, firstPerson);
        persons.put(2, secondPerson);

        // points_obtained maps to firstIndex and union_recommendation to secondIndex, and toEntity
        // maps them back the same way.
        match.firstIndex = entity.pointsObtained;
        match.secondIndex = entity.unionRecommendation;
        match.pdfName = entity.pdfName;

        match.creationTimestamp = entity.creationTimestamp;
        match.modificationTimestamp = entity.modificationTimestamp;

        return match;
    }

    /**
     * Turns a model into a row for insert or update. It is an instance method because local_sub
     * depends on sign-in state: the auth id when signed in to the cloud, 0 otherwise. Years below
     * 1000 in either person's date are raised to 1000 before storing, and the row's ayanamsha is
     * taken from the second person. The local tag is not set here.
     */
    public final FensaRel toEntity(DorrotecMatch model) {
        DorrotecData firstPerson = model.getFirstChart();
        DorrotecData secondPerson = model.getSecondChart();

        // Date and time of the chart for first person
        String dateTime1 = firstPerson.dateTime.formatDisplay();
        String[] dateTimeTokens;

        // The display string is split on runs of whitespace: the first token is the date and the
        // second the time. The rewrite below reads index 1 and date tokens 1 and 2, so a short
        // value there throws ArrayIndexOutOfBoundsException.
        dateTimeTokens = dateTime1.split("\\s+");
        // The lookbehind stops a hyphen at the very start from splitting, so a negative year stays
        // one token: "-0044-03-15" splits into "-0044", "03" and "15".
        String[] dateTokens = dateTimeTokens[0].split("(?<!^)-");
        // The year is parsed in base 10, and a non-numeric year throws NumberFormatException.
        // Example: "0850-03-07 10:15" gives 850, which is below 1000, so the stored value becomes
        // "1000-03-07 10:15". "-0044-03-15 06:00" likewise becomes "1000-03-15 06:00".
        if (Integer.parseInt(dateTokens[0], 10) < 1000) {
            dateTokens[0] = Integer.toString(1000);
            dateTimeTokens[0] = dateTokens[0] + "-" + dateTokens[1] + "-" + dateTokens[2];
            // When rewritten, only the date and time tokens are kept, so any text after a second
            // whitespace run is dropped. Values with a year of 1000 or more are stored exactly as
            // formatted.
            dateTime1 = dateTimeTokens[0] + " " + dateTimeTokens[1];
        }

        // Date and time of the chart for second person
        String dateTime2 = secondPerson.dateTime.formatDisplay();
        // The same clamp runs for the second person, reusing the token arrays from the first.
        dateTimeTokens = dateTime2.split("\\s+");
        dateTokens = dateTimeTokens[0].split("(?<!^)-");
        if (Integer.parseInt(dateTokens[0], 10) < 1000) {
            dateTokens[0] = Integer.toString(1000);
            dateTimeTokens[0] = dateTokens[0] + "-" + dateTokens[1] + "-" + dateTokens[2];
            dateTime2 = dateTimeTokens[0] + " " + dateTimeTokens[1];
        }

        FensaRel entity = new FensaRel();

        entity.id = model.localId;
        entity.cloudId = model.cloudId;
        // The same model can therefore be stored under different local_sub values depending on
        // sign-in state. getSyncState and getItemsByType show a row to the current account only
        // when local_sub matches its auth id or '0'.
        entity.localSub = activity.isSignedInOnCloud() ? getAuthId() : 0;
        entity.nameFirst = firstPerson.name;
        entity.genderFirst = firstPerson.gender.code;
        entity.datetimeFirst = dateTime1;
        entity.geoDataFirst = firstPerson.metadata.toStorageString();

        entity.nameSecond = secondPerson.name;
        entity.genderSecond = secondPerson.gender.code;
        entity.datetimeSecond = dateTime2;
        entity.geoDataSecond = secondPerson.metadata.toStorageString();

        // One ayanamsha column holds the pair's setting. toModel gives that value to both persons,
        // so after a round trip both carry the second person's setting.
        entity.ayanamsha = secondPerson.ayanamsha.label_;
        entity.pointsObtained = model.firstIndex;
        entity.unionRecommendation = model.secondIndex;
        entity.pdfName = model.pdfName;

        entity.creationTimestamp = model.creationTimestamp;
        entity.modificationTimestamp = model.modificationTimestamp;

        return entity;
    }

    /**
     * Looks up one row by local id, skipping rows with a non-empty local tag, and returns its
     * model, or null when there is no such row.
     */
    @Override
    public final DorrotecMatch findItemById(long id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM matched_dorrotec_table Where id = ?  AND matched_dorrotec_local_tag = ''", 1);
        query.bindLong(1, id);
        ((RoomDatabase) dao.owner).assertNotMainThread();
        Cursor cursor = DBUtil.query((RoomDatabase) dao.owner, query, false, null);
        FensaRel entity;
        try {
            // Same column mapping as getItemsByType, kept in step with it.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cloudIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cloud_id");
            int localSubColumn = CursorUtil.getColumnIndexOrThrow(cursor, "local_sub");
            int nameFirstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name_dorrotec_first");
            int nameSecondColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name_dorrotec_second");
            int genderFirstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gender_dorrotec_first");
            int genderSecondColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gender_dorrotec_second");
            int datetimeFirstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "datetime_dorrotec_first");
            int datetimeSecondColumn = CursorUtil.getColumnIndexOrThrow(cursor, "datetime_dorrotec_second");
            int geoDataFirstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geo_data_dorrotec_first");
            int geoDataSecondColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geo_data_dorrotec_second");
            int ayanamshaColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ayanamsha");
            int pointsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "points_obtained");
            int recommendationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "union_recommendation");
            int pdfNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "matched_dorrotec_pdf_name");
            int localTagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "matched_dorrotec_local_tag");
            int modificationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "modification_timestamp");
            int creationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "creation_timestamp");
            // moveToFirst returns false on an empty result, which leaves entity null and makes the
            // method return null. If several rows matched, only the first is read.
            if (cursor.moveToFirst()) {
                entity = new FensaRel();
                entity.id = cursor.isNull(idColumn) ? null : Long.valueOf(cursor.getLong(idColumn));
                entity.cloudId = cursor.isNull(cloudIdColumn) ? null : Long.valueOf(cursor.getLong(cloudIdColumn));
                entity.localSub = cursor.isNull(localSubColumn) ? null : Short.valueOf(cursor.getShort(localSubColumn));
                entity.nameFirst = cursor.isNull(nameFirstColumn) ? null : cursor.getString(nameFirstColumn);
                entity.nameSecond = cursor.isNull(nameSecondColumn) ? null : cursor.getString(nameSecondColumn);
                entity.genderFirst = cursor.isNull(genderFirstColumn) ? null : Integer.valueOf(cursor.getInt(genderFirstColumn));
                entity.genderSecond = cursor.isNull(genderSecondColumn) ? null : Integer.valueOf(cursor.getInt(genderSecondColumn));
                entity.datetimeFirst = cursor.isNull(datetimeFirstColumn) ? null : cursor.getString(datetimeFirstColumn);
                entity.datetimeSecond = cursor.isNull(datetimeSecondColumn) ? null : cursor.getString(datetimeSecondColumn);
                entity.geoDataFirst = cursor.isNull(geoDataFirstColumn) ? null : cursor.getString(geoDataFirstColumn);
                entity.geoDataSecond = cursor.isNull(geoDataSecondColumn) ? null : cursor.getString(geoDataSecondColumn);
                entity.ayanamsha = cursor.isNull(ayanamshaColumn) ? null : cursor.getString(ayanamshaColumn);
                entity.pointsObtained = cursor.isNull(pointsColumn) ? null : Integer.valueOf(cursor.getInt(pointsColumn));
                entity.unionRecommendation = cursor.isNull(recommendationColumn) ? null : Integer.valueOf(cursor.getInt(recommendationColumn));
                entity.pdfName = cursor.isNull(pdfNameColumn) ? null : cursor.getString(pdfNameColumn);
                entity.localTag = cursor.isNull(localTagColumn) ? null : cursor.getString(localTagColumn);
                entity.modificationTimestamp = cursor.isNull(modificationColumn) ? null : cursor.getString(modificationColumn);
                entity.creationTimestamp = cursor.isNull(creationColumn) ? null : cursor.getString(creationColumn);
            } else {
                entity = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        // toModel runs only after the cursor is closed and the query released, so a throwing
        // conversion leaves neither open.
        return entity != null ? toModel(entity) : null;
    }

    // Insert matched dorrotec into database
    public final long insert(BaseRecord record) {
        // The record must be a DorrotecMatch or the cast throws; toEntity also sets local_sub and
        // clamps early years.
        FensaRel newMatch = toEntity((DorrotecMatch) record);
        // One timestamp is read and used for both creation and modification, so a newly inserted
        // row has equal values for both.
        String timestamp = TimeUtil.currentTimestamp();

        newMatch.modificationTimestamp = timestamp;
        newMatch.creationTimestamp = timestamp;
        // The id is cleared so the model's current localId is not written; the id insertRecord
        // returns becomes the record's new localId.
        newMatch.id = null;

        // Reset Cloud Id
        if(0 == newMatch.cloudId) newMatch.cloudId = null;

        // Stays 0 if the insert hits a constraint. The record then still receives localId 0
        // and fresh timestamps.
        long id = 0;

        // Only SQLiteConstraintException is caught and reported. Any other exception from
        // insertRecord propagates and leaves the record's fields as they were.
        try {
            id = dao.insertRecord(newMatch);

            Log.d("ChartApp", "DEVICE INSERTED - Matched Dorrotec with Local Id " + id
                    + " & Cloud Id " + newMatch.cloudId + ".");
        } catch (SQLiteConstraintException exception) {
            exception.printStackTrace();
            ErrorReporter.report();
        }

        // The record is updated after the attempt, whatever its outcome, so the caller sees the
        // stored id and timestamps on the same object it passed in.
        record.localId = id;
        record.creationTimestamp = timestamp;
        record.modificationTimestamp = timestamp;

        return id;
    }

    /**
     * Removes the row whose id is the record's local id, using the cityForm statement in a
     * transaction, and returns the number of rows removed. 0 means no row had that id. It logs the
     * outcome but posts nothing to peers; queueCommand does that.
     */
    @Override
    public final int deleteLocalItem(BaseRecord record) {
        ((RoomDatabase) dao.owner).assertNotMainThread();
        // Deletes by local id, not by cloud id.
        SupportSQLiteStatement statement = ((SharedSQLiteStatement) dao.cityForm).acquire();
        // record.localId must already be the stored id. A record left with localId 0 after a
        // failed insert deletes nothing.
        statement.bindLong(1, record.localId);
        int count;
        try {
            ((RoomDatabase) dao.owner).beginTransaction();
            try {
                count = statement.executeUpdateDelete();
                ((RoomDatabase) dao.owner).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) dao.owner).endTransaction();
            }
        } finally {
            ((SharedSQLiteStatement) dao.cityForm).release(statement);
        }

        if (count > 0) {
            // Informing that data was deleted
            Log.d("ChartApp", "DEVICE DELETED - Matched Dorrotec with Cloud ID = " + record.cloudId
                    + ", Local ID = " + record.localId);
        } else {
            Log.d("ChartApp", "DEVICE DELETED FAILED - Matched Dorrotec with Cloud ID = " + record.cloudId
                    + ", Local ID = " + record.localId);
        }

        return count;
    }

    /**
     * Deletes the record locally and posts to peers only when exactly one row went away. Zero
     * rows, or more than one, shows the delete-failed toast and posts nothing.
     */
    @Override
    public final void queueCommand(BaseRecord record) {
        if (1 != deleteLocalItem(record)) {
            Toast.makeText(context, R.string.dorrotec_match_delete_failed, Toast.LENGTH_SHORT).show();
        } else {
            // Informing that data was deleted
            Log.d("ChartApp", "DEVICE DELETED - Matched Dorrotec with Cloud ID = " + record.cloudId
                    + ", Local ID = " + record.localId);

            // The bundle holds the tag, the command and the record, in that order; updateItem and
            // insertItem send bundles ending in the same command-then-record order.
            ArrayList messageBundle = new ArrayList();
            messageBundle.add("device-list-items-database-modified");
            messageBundle.add(SyncCommand.kDelete);
            messageBundle.add(record);

            activity.getListItemsDBPostman().deliverPostToPeers(messageBundle);
        }
    }

    /**
     * Rewrites the stored row for the record through the DAO's updateRecord and returns its
     * result, which updateItem compares with 1. Every update stamps a new modification time, while
     * the creation time is kept from the model.
     */
    @Override
    public final int updateLocalItem(BaseRecord record) {
        FensaRel updatedMatch = toEntity((DorrotecMatch) record);

        updatedMatch.modificationTimestamp = TimeUtil.currentTimestamp();
        // Clearing pdfName on each update leaves no stored PDF name for an edited match;
        // getLastSyncTime does the same when it overwrites a row from the cloud.
        updatedMatch.pdfName = "";

        // Reset Cloud Id
        if(0 == updatedMatch.cloudId) updatedMatch.cloudId = null;

        // The log is written before the update runs, so it appears even when no row ends up
        // changed.
        Log.d("ChartApp", "DEVICE UPDATED - Matched Dorrotec with Local Id " + record.localId
                + " & Cloud Id " + record.cloudId + ".");

        return dao.updateRecord(updatedMatch);
    }

    /**
     * Applies the update locally and, when exactly one row changed, posts a bundle to peers; any
     * other count shows the update-failed toast.
     */
    @Override
    public final void updateItem(BaseRecord record, boolean suppressPeerMessage) {
        if (1 != updateLocalItem(record)) {
            Toast.makeText(context, R.string.dorrotec_match_update_failed, Toast.LENGTH_SHORT).show();
        } else {
            // Informing that data was updated
            ArrayList messageBundle = yw.s("device-list-items-database-modified");
            // The command is appended before the record, the same order queueCommand uses for
            // kDelete.
            messageBundle.add(SyncCommand.kUpdate);
            messageBundle.add(record);

            activity.getListItemsDBPostman().deliverPostToPeers(messageBundle);
        }
    }

    /**
     * Inserts the record and posts the kInsert bundle when the returned id is positive, or shows
     * the saving-failed toast when it is negative. An id of exactly 0, which insert returns after
     * a constraint failure, triggers neither.
     */
    @Override
    public final void insertItem(BaseRecord record, boolean suppressPeerMessage) {
        DpActivity activity = this.activity;
        activity.isSignedInOnCloud();

        // insert also writes the new localId and both timestamps onto record, so the posted record
        // carries them.
        long id = insert(record);

        if (id > 0) {
            ArrayList messageBundle = yw.s("device-list-items-database-modified");
            messageBundle.add(SyncCommand.kInsert);
            messageBundle.add(record);

            activity.getListItemsDBPostman().deliverPostToPeers(messageBundle);
        }

        if (id < 0) {
            Toast.makeText(context, R.string.dorrotec_match_saving_failed, Toast.LENGTH_SHORT).show();
        }
    }

    // Updates each record named by an entry's key with the entry's value and the current auth id
    @Override
    public final void applyItemMap(LinkedHashMap cloudIds) {
        // Each entry runs in its own transaction, so an exception part way through leaves earlier
        // entries committed and later ones untouched. An empty map does nothing.
        for (Map.Entry entry : (Set<Map.Entry>) cloudIds.entrySet()) {
            Long localId = (Long) entry.getKey();
            Long cloudId = (Long) entry.getValue();
            // The auth id is read again for each entry, and a null auth id is bound as NULL.
            Short authId = getAuthId();
            ((RoomDatabase) dao.owner).assertNotMainThread();
            // Values are bound as cloud id, auth id, then local id, matching the personForm
            // statement's placeholder order.
            SupportSQLiteStatement statement = ((SharedSQLiteStatement) dao.personForm).acquire();
            if (cloudId == null) {
                statement.bindNull(1);
            } else {
                statement.bindLong(1, cloudId);
            }
            if (authId == null) {
                statement.bindNull(2);
            } else {
                statement.bindLong(2, authId.shortValue());
            }
            if (localId == null) {
                statement.bindNull(3);
            } else {
                statement.bindLong(3, localId);
            }
            try {
                ((RoomDatabase) dao.owner).beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ((RoomDatabase) dao.owner).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) dao.owner).endTransaction();
                }
            } finally {
                ((SharedSQLiteStatement) dao.personForm).release(statement);
            }
        }
    }

    /**
     * The interval must actually be a FensaRel, because the cast throws otherwise. Its lower
     * bound is taken as the cloud id. Returns 0 when an existing row was updated, or the new local
     * id when a row was inserted.
     */
    @Override
    public final long getLastSyncTime(final Interval interval) {
        // The same object is written to the database below, so when a match exists its id and
        // pdfName are overwritten in place.
        FensaRel tmpEntity = (FensaRel) interval;
        long cloudId = interval.getLower();

        // Check if matched Dorrotec is already present in local storage
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM matched_dorrotec_table Where cloud_id = ?  AND matched_dorrotec_local_tag = ''", 1);
        // Only rows with an empty local tag are searched. A row with this cloud id but a non-empty
        // tag is not found, so the code falls through to inserting a new row beside it.
        query.bindLong(1, cloudId);
        ((RoomDatabase) dao.owner).assertNotMainThread();
        Cursor cursor = DBUtil.query((RoomDatabase) dao.owner, query, false, null);
        FensaRel entity;
        try {
            // Same column mapping as getItemsByType, kept in step with it.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cloudIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cloud_id");
            int localSubColumn = CursorUtil.getColumnIndexOrThrow(cursor, "local_sub");
            int nameFirstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name_dorrotec_first");
            int nameSecondColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name_dorrotec_second");
            int genderFirstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gender_dorrotec_first");
            int genderSecondColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gender_dorrotec_second");
            int datetimeFirstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "datetime_dorrotec_first");
            int datetimeSecondColumn = CursorUtil.getColumnIndexOrThrow(cursor, "datetime_dorrotec_second");
            int geoDataFirstColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geo_data_dorrotec_first");
            int geoDataSecondColumn = CursorUtil.getColumnIndexOrThrow(cursor, "geo_data_dorrotec_second");
            int ayanamshaColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ayanamsha");
            int pointsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "points_obtained");
            int recommendationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "union_recommendation");
            int pdfNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "matched_dorrotec_pdf_name");
            int localTagColumn = CursorUtil.getColumnIndexOrThrow(cursor, "matched_dorrotec_local_tag");
            int modificationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "modification_timestamp");
            int creationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "creation_timestamp");
            if (cursor.moveToFirst()) {
                entity = new FensaRel();
                entity.id = cursor.isNull(idColumn) ? null : Long.valueOf(cursor.getLong(idColumn));
                entity.cloudId = cursor.isNull(cloudIdColumn) ? null : Long.valueOf(cursor.getLong(cloudIdColumn));
                entity.localSub = cursor.isNull(localSubColumn) ? null : Short.valueOf(cursor.getShort(localSubColumn));
                entity.nameFirst = cursor.isNull(nameFirstColumn) ? null : cursor.getString(nameFirstColumn);
                entity.nameSecond = cursor.isNull(nameSecondColumn) ? null : cursor.getString(nameSecondColumn);
                entity.genderFirst = cursor.isNull(genderFirstColumn) ? null : Integer.valueOf(cursor.getInt(genderFirstColumn));
                entity.genderSecond = cursor.isNull(genderSecondColumn) ? null : Integer.valueOf(cursor.getInt(genderSecondColumn));
                entity.datetimeFirst = cursor.isNull(datetimeFirstColumn) ? null : cursor.getString(datetimeFirstColumn);
                entity.datetimeSecond = cursor.isNull(datetimeSecondColumn) ? null : cursor.getString(datetimeSecondColumn);
                entity.geoDataFirst = cursor.isNull(geoDataFirstColumn) ? null : cursor.getString(geoDataFirstColumn);
                entity.geoDataSecond = cursor.isNull(geoDataSecondColumn) ? null : cursor.getString(geoDataSecondColumn);
                entity.ayanamsha = cursor.isNull(ayanamshaColumn) ? null : cursor.getString(ayanamshaColumn);
                entity.pointsObtained = cursor.isNull(pointsColumn) ? null : Integer.valueOf(cursor.getInt(pointsColumn));
                entity.unionRecommendation = cursor.isNull(recommendationColumn) ? null : Integer.valueOf(cursor.getInt(recommendationColumn));
                entity.pdfName = cursor.isNull(pdfNameColumn) ? null : cursor.getString(pdfNameColumn);
                entity.localTag = cursor.isNull(localTagColumn) ? null : cursor.getString(localTagColumn);
                entity.modificationTimestamp = cursor.isNull(modificationColumn) ? null : cursor.getString(modificationColumn);
                entity.creationTimestamp = cursor.isNull(creationColumn) ? null : cursor.getString(creationColumn);
            } else {
                entity = null;
            }
        } finally {
            cursor.close();
            query.release();
        }

        // When a row exists, the incoming entity takes its local id so that updateRecord targets
        // that row, and its PDF name is cleared. 0 is returned whatever updateRecord reports;
        // otherwise the incoming entity is inserted with the id it already carries, and
        // insertRecord's result is returned.
        if (entity != null) {
            // Update the existing local record
            tmpEntity.id = entity.id;
            tmpEntity.pdfName = "";
            dao.updateRecord(tmpEntity);
            return 0L;
        }

        // Save the synced matched Dorrotec as a new local record
        return dao.insertRecord(tmpEntity);
    }

    /**
     * Runs the dateTimeForm statement with "T" bound and returns how many rows it changed. It has
     * the same shape as startSync, but with a different statement and the count kept.
     */
    @Override
    public final int getPendingCount() {
        ((RoomDatabase) dao.owner).assertNotMainThread();
        SupportSQLiteStatement statement = ((SharedSQLiteStatement) dao.dateTimeForm).acquire();
        statement.bindString(1, "T");
        int count;
        try {
            ((RoomDatabase) dao.owner).beginTransaction();
            try {
                count = statement.executeUpdateDelete();
                ((RoomDatabase) dao.owner).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) dao.owner).endTransaction();
            }
        } finally {
            ((SharedSQLiteStatement) dao.dateTimeForm).release(statement);
        }
        return count;
    }
}
