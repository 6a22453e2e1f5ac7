/*
 * Room implementation for the single web_icon table: it builds the open helper through the
 * configured factory, starts invalidation tracking for web_icon when the file opens, clears the
 * table on request and lazily assembles one WebIconDao. That DAO is wired with this database, an
 * InsertAdapter, a PersonDao and two WebIconPollUpdateQuery objects, and each of these also
 * receives this database.
 */
package com.torbetra.core.api.images.web_icons.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.webicon.db.WebIconDao;
import app.webicon.db.WebIconPollUpdateQuery;

import schema.SchemaDelegate;

import shared.InsertAdapter;
import shared.PersonDao;

public final class DpWebIconDB_Impl extends DpWebIconDB {
    /**
     * Set only inside the lock in getWebIconDao; volatile so the unlocked read sees the DAO with
     * all its fields already assigned.
     */
    public volatile WebIconDao _webIconDao;

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        // No auto-migrations or migration specs are declared, so both collections are empty.
        return new ArrayList<Migration>();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        // WebIconDao is registered with an empty list of required type converters.
        hashMap.put(WebIconDao.class, Collections.<Class<?>>emptyList());
        return hashMap;
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        // Tracks only web_icon; the empty maps mean no shadow tables and no views.
        return new InvalidationTracker(this, hashMap, hashMap2, "web_icon");
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        SchemaDelegate delegate = new SchemaDelegate(this, 1, 2) {
            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // Runs on each open, storing the handle for RoomDatabase and starting the tracker
                // on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        };
        // The two strings are passed as Room's identity and legacy schema hashes.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, delegate, "32580c2f95394df2b61dc1ccd17dd14a", "3147d74e73e22754a6d7c5ce372ccb01");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context).name(configuration.name).callback(openHelper).build());
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `web_icon`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The WAL checkpoint runs in finally, even after a failed delete; VACUUM follows only
            // when no transaction remains open, since SQLite rejects it inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final WebIconDao getWebIconDao() {
        WebIconDao webIconDao;
        // Fast path without locking once the DAO has been published.
        if (this._webIconDao != null) {
            return this._webIconDao;
        }
        synchronized (this) {
            if (this._webIconDao == null) {
                // Every field is filled on the local object before it is stored in the volatile
                // field, so no thread can pick up a partly wired DAO from the unlocked check.
                WebIconDao WebIconDao = new WebIconDao();
                WebIconDao.database = this;
                WebIconDao.insertAdapter = new InsertAdapter(WebIconDao, this, 8);
                WebIconDao.updateAdapter = new PersonDao(WebIconDao, this, 2);
                // The two WebIconPollUpdateQuery objects differ only in their second argument, 0
                // and 1.
                WebIconDao.overflowCount = new WebIconPollUpdateQuery(this, 0);
                WebIconDao.extraData = new WebIconPollUpdateQuery(this, 1);
                this._webIconDao = WebIconDao;
            }
            webIconDao = this._webIconDao;
        }
        return webIconDao;
    }
}
