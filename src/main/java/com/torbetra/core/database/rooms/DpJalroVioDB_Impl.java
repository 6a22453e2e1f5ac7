/*
 * Gives Room the open helper, change tracker and table wipe for the main database from
 * SchemaDelegate kind 4, and hands out its DAOs. Each DAO getter builds its DAO on first call with
 * double-checked locking on this instance, so every later caller gets the same object. Most DAOs
 * take the database in their constructor, but the event-reminder and lyrics DAOs are assembled
 * field by field and stored only once complete.
 */
package com.torbetra.core.database.rooms;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.auth.DaoHolder;
import app.auth.ServiceContainer;
import app.fensarel.FormPresenter;
import app.lyrics.db.LyricsQuery;
import app.lyrics.db.StackFrameBuilder;
import app.lorsanix.LorsanixDao;
import app.notes.NoteDao;

import eventreminder.DeleteEventReminderQuery;
import eventreminder.EventReminderDao;

import muhurtareminder.MuhurtaReminderDao;

import schema.SchemaDelegate;

import shared.InsertAdapter;
import shared.PersonDao;

/**
 * Opens DpJalroVio.db with the tables of SchemaDelegate kind 4 and builds each DAO once, on first
 * use.
 */
public final class DpJalroVioDB_Impl extends DpJalroVioDB {
    /**
     * Volatile so a DAO written under the lock is seen fully built by threads that read it without
     * locking.
     */
    private volatile DaoHolder dorrotecDao;
    private volatile FormPresenter fensaRelDao;
    private volatile NoteDao noteDao;
    private volatile LorsanixDao lorsanixDao;
    private volatile EventReminderDao eventReminderDao;
    private volatile MuhurtaReminderDao muhurtaReminderDao;
    private volatile StackFrameBuilder lyricsDao;
    private volatile ServiceContainer authAccountDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Identity and legacy hash are the same value, which Room checks against the hash stored
        // in the file.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new SchemaDelegate(this, 1, 4) {
            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // Stores the opened database for RoomDatabase's own calls, then starts change
                // tracking on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, SchemaDelegate.identityHash(4), SchemaDelegate.identityHash(4));
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context).name(configuration.name).callback(openHelper).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, SchemaDelegate.tableNames(4));
    }

    @Override
    public void clearAllTables() {
        // Room lets this pass on the main thread when main-thread queries are allowed, as
        // getInstance allows them.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction, so if one throws, endTransaction rolls them all
            // back.
            beginTransaction();
            for (String table : SchemaDelegate.tableNames(4)) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs even when the deletes failed: in WAL mode the FULL checkpoint copies the
            // write-ahead log into the main file, and the cursor it returns is closed at once.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
            // transaction is still open; otherwise VACUUM rebuilds the file and gives back the
            // space of the deleted rows.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public DaoHolder getDao() {
        // The unlocked check lets later calls skip the lock, and the second check inside it stops
        // two racing threads from each building a DAO.
        if (dorrotecDao == null) {
            synchronized (this) {
                if (dorrotecDao == null) {
                    dorrotecDao = new DaoHolder(this);
                }
            }
        }
        return dorrotecDao;
    }

    @Override
    public FormPresenter fensaRelDao() {
        if (fensaRelDao == null) {
            synchronized (this) {
                if (fensaRelDao == null) {
                    fensaRelDao = new FormPresenter(this);
                }
            }
        }
        return fensaRelDao;
    }

    @Override
    public NoteDao noteDao() {
        if (noteDao == null) {
            synchronized (this) {
                if (noteDao == null) {
                    noteDao = new NoteDao(this);
                }
            }
        }
        return noteDao;
    }

    @Override
    public LorsanixDao lorsanixDao() {
        if (lorsanixDao == null) {
            synchronized (this) {
                if (lorsanixDao == null) {
                    lorsanixDao = new LorsanixDao(this);
                }
            }
        }
        return lorsanixDao;
    }

    @Override
    public EventReminderDao eventReminderDao() {
        if (eventReminderDao == null) {
            synchronized (this) {
                if (eventReminderDao == null) {
                    // Kept in a local while it is wired, because writing the field first would let
                    // an unlocked reader get a DAO with null parts.
                    EventReminderDao dao = new EventReminderDao();
                    dao.database = this;
                    dao.insertAdapter = new InsertAdapter(dao, this, 1);
                    dao.updateAdapter = new PersonDao(dao, this, 0);
                    dao.deleteStatement = new DeleteEventReminderQuery(this, 0);
                    dao.deleteAllStatement = new DeleteEventReminderQuery(this, 1);
                    // Published only once every field is set.
                    eventReminderDao = dao;
                }
            }
        }
        return eventReminderDao;
    }

    @Override
    public MuhurtaReminderDao muhurtaReminderDao() {
        if (muhurtaReminderDao == null) {
            synchronized (this) {
                if (muhurtaReminderDao == null) {
                    muhurtaReminderDao = new MuhurtaReminderDao(this);
                }
            }
        }
        return muhurtaReminderDao;
    }

    @Override
    public StackFrameBuilder lyricsDao() {
        if (lyricsDao == null) {
            synchronized (this) {
                if (lyricsDao == null) {
                    // pc the database, symbol and file the insertion and update adapters, offset
                    // the delete statement and importance the poll-time update.
                    StackFrameBuilder dao = new StackFrameBuilder();
                    dao.pc = this;
                    dao.symbol = new InsertAdapter(dao, this, 3);
                    dao.file = new PersonDao(dao, this, 3);
                    dao.offset = new LyricsQuery(this, 0);
                    dao.importance = new LyricsQuery(this, 1);
                    lyricsDao = dao;
                }
            }
        }
        return lyricsDao;
    }

    @Override
    public ServiceContainer authAccountDao() {
        // Same pattern as getDao, and every getter locks this one instance, so building any DAO
        // briefly blocks the others.
        if (authAccountDao == null) {
            synchronized (this) {
                if (authAccountDao == null) {
                    authAccountDao = new ServiceContainer(this);
                }
            }
        }
        return authAccountDao;
    }
}
