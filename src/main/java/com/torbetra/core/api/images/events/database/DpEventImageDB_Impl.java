/*
 * Room implementation for the single event_image table: it opens the SQLite file through the
 * configured open-helper factory, starts invalidation tracking for event_image when the file
 * opens, can empty the table, and hands out one lazily created EvalScope. Opening goes through
 * createOpenHelper, whose delegate's onOpen stores the handle and starts the tracker.
 * clearAllTables works through the open helper that createOpenHelper returned.
 */
package com.torbetra.core.api.images.events.database;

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

import app.scope.EvalScope;

import schema.SchemaDelegate;

public final class DpEventImageDB_Impl extends DpEventImageDB {
    /**
     * Written only under the lock in getEventImageDao; volatile so the unlocked fast-path read
     * sees a fully constructed EvalScope.
     */
    public volatile EvalScope _eventImageDao;

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        // No auto-migrations are declared, so this list and the spec set below are both empty.
        return new ArrayList<Migration>();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        // Records that the EvalScope DAO needs no type converters.
        hashMap.put(EvalScope.class, Collections.<Class<?>>emptyList());
        return hashMap;
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        // Only event_image is watched; the empty maps declare no shadow tables and no views.
        return new InvalidationTracker(this, hashMap, hashMap2, "event_image");
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        SchemaDelegate delegate = new SchemaDelegate(this, 1, 1) {
            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // Runs each time the file opens: stores the handle for RoomDatabase and starts
                // invalidation tracking on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        };
        // The two strings are passed as Room's identity and legacy schema hashes.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, delegate, "84a23a2a962added7de074d5edab899b", "99bafc908f240f0ad8486b256a739e2a");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context).name(configuration.name).callback(openHelper).build());
    }

    @Override
    public final void clearAllTables() {
        // Throws on the main thread, since the delete, the checkpoint and VACUUM all block on disk
        // I/O.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `event_image`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The checkpoint runs in finally, even after a failed delete. VACUUM is skipped while
            // any transaction is still open, such as a caller's outer one, because SQLite refuses
            // VACUUM inside a transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final EvalScope getEventImageDao() {
        EvalScope evalScope;
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check under the lock stops two racing threads from each creating one.
        if (this._eventImageDao != null) {
            return this._eventImageDao;
        }
        synchronized (this) {
            if (this._eventImageDao == null) {
                this._eventImageDao = new EvalScope(this);
            }
            evalScope = this._eventImageDao;
        }
        return evalScope;
    }
}
