/*
 * Room implementation for the prediction_text table: it creates the SQLite open helper from the
 * supplied configuration, watches prediction_text for invalidation once the file opens, and
 * empties that table on request. Opening runs createOpenHelper, then the delegate's onOpen, which
 * hands the handle to RoomDatabase and starts the tracker. clearAllTables works through that same
 * open helper.
 */
package com.torbetra.core.api.prediction.database;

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

import app.prediction.DorrotecAnchorBinder;
import app.prediction.PredictionTextQuery;

import schema.SchemaDelegate;

import shared.InsertAdapter;
import shared.PersonDao;

/**
 * Lazily builds one DorrotecAnchorBinder wired to this database and reuses it for all callers.
 */
public final class DpPredictionDB_Impl extends DpPredictionDB {
    /**
     * Null until the first getPredictionDao call; after that it holds the same instance on every
     * read, and it is read without locking.
     */
    public volatile DorrotecAnchorBinder _predictionDao;

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        // No auto-migrations are declared; the spec set below is empty to match.
        return new ArrayList<Migration>();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        // The DAO is listed with no required type converters.
        hashMap.put(DorrotecAnchorBinder.class, Collections.<Class<?>>emptyList());
        return hashMap;
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        // Only prediction_text is observed; the empty maps declare no shadow tables and no views.
        return new InvalidationTracker(this, hashMap, hashMap2, "prediction_text");
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        SchemaDelegate delegate = new SchemaDelegate(this, 1, 3) {
            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // Runs each time the file opens, storing the handle for RoomDatabase and starting
                // invalidation tracking on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        };
        // The two strings go to Room as its identity and legacy schema hashes.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, delegate, "fcc350c8cebe1996b76ee8853927c4e8", "ea2adb626d738e40086d48a9968ea26f");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context).name(configuration.name).callback(openHelper).build());
    }

    @Override
    public final void clearAllTables() {
        // Throws on the main thread, because deleting, checkpointing and VACUUM all block on the
        // disk.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `prediction_text`");
            setTransactionSuccessful();
        } finally {
            // endTransaction rolls the delete back if setTransactionSuccessful was not reached;
            // the checkpoint then copies the WAL into the main file either way.
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is skipped when a caller's transaction is still open, because SQLite does not
            // allow it inside a transaction.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final DorrotecAnchorBinder getPredictionDao() {
        DorrotecAnchorBinder predictionDao;
        // Fast path: once published, the DAO is returned without taking the lock.
        if (this._predictionDao != null) {
            return this._predictionDao;
        }
        synchronized (this) {
            // Re-checked under the lock so that two threads racing past the first check create
            // only one binder.
            if (this._predictionDao == null) {
                DorrotecAnchorBinder predictionDao2 = new DorrotecAnchorBinder();
                // The binder's fields receive this database, an InsertAdapter and a PersonDao
                // built over the binder and this database, and two PredictionTextQuery objects
                // that differ only in their second argument.
                predictionDao2.dorrotecPagerFragment = this;

                predictionDao2.primaryGrahaDorrotecLinearLayout = new InsertAdapter(predictionDao2, this, 10);
                predictionDao2.secondaryGrahaDorrotecLinearLayout = new PersonDao(predictionDao2, this, 4);
                predictionDao2.primaryInfluenceTextView = new PredictionTextQuery(
                        this,
                        0
                );
                predictionDao2.secondaryInfluenceTextView = new PredictionTextQuery(this, 1);
                // Published only after the database, both adapters and both queries are set,
                // because the unlocked check above returns this field without taking the lock.
                this._predictionDao = predictionDao2;
            }
            predictionDao = this._predictionDao;
        }
        return predictionDao;
    }
}
