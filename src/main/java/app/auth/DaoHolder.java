package app.auth;

import androidx.room.RoomDatabase;

import shared.InsertAdapter;
import shared.PersonDao;

/**
 * The DAO of dorrotec_table that DorrotecDaoImpl works through: its adapters and the statements of
 * DorrotecWriteQuery, by the role DorrotecDaoImpl gives each one.
 */
public final class DaoHolder {
    public final RoomDatabase appDatabase;
    public final InsertAdapter insertAdapter;
    public final PersonDao updateAdapter;
    /** Deletes one row by id. */
    public final DorrotecWriteQuery deleteManager;
    /** Deletes the row with a cloud id. */
    public final DorrotecWriteQuery countManager;
    /** Deletes the rows that carry a tag (rows left by an unfinished download). */
    public final DorrotecWriteQuery pendingManager;
    /** Clears a tag from the rows that carry it. */
    public final DorrotecWriteQuery syncStateManager;
    /** Sets cloud_id and local_sub of one row. */
    public final DorrotecWriteQuery updateManager;

    public DaoHolder(com.torbetra.core.database.rooms.DpJalroVioDB db) {
        this.appDatabase = db;
        this.insertAdapter = new InsertAdapter(this, db, 4);
        this.updateAdapter = new PersonDao(this, db, 6);
        this.deleteManager = new DorrotecWriteQuery(db, 0);
        this.countManager = new DorrotecWriteQuery(db, 1);
        this.pendingManager = new DorrotecWriteQuery(db, 2);
        this.syncStateManager = new DorrotecWriteQuery(db, 3);
        this.updateManager = new DorrotecWriteQuery(db, 4);
    }

    public long insert(UserProfileRecord record) {
        appDatabase.assertNotSuspendingTransaction();
        appDatabase.beginTransaction();
        try {
            long rowId = insertAdapter.insertAndReturnId(record);
            appDatabase.setTransactionSuccessful();
            return rowId;
        } finally {
            appDatabase.endTransaction();
        }
    }

    public int update(UserProfileRecord record) {
        appDatabase.assertNotSuspendingTransaction();
        appDatabase.beginTransaction();
        try {
            int rows = updateAdapter.handle(record);
            appDatabase.setTransactionSuccessful();
            return rows;
        } finally {
            appDatabase.endTransaction();
        }
    }
}
