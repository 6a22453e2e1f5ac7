/*
 * Gives Room the open helper, change tracker and table wipe for the planner roster database, each
 * built from the tables and identity hash that SchemaDelegate returns for kind 5, so the tables
 * wiped are the tables tracked.
 */
package com.torbetra.core.daily_planner.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import schema.SchemaDelegate;

/**
 * Opens DpPlannerRoster.db with the tables of SchemaDelegate kind 5.
 */
public final class DpPlannerRosterDatabase_Impl extends DpPlannerRosterDatabase {

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The same hash goes in as identity and legacy hash, and Room compares it with the one
        // stored in the file on open.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new SchemaDelegate(this, 1, 5) {
            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // Stores the opened database for RoomDatabase's own calls, then starts change
                // tracking on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, SchemaDelegate.identityHash(5), SchemaDelegate.identityHash(5));
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context).name(configuration.name).callback(openHelper).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, SchemaDelegate.tableNames(5));
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction, so if one throws, endTransaction rolls back every
            // table.
            beginTransaction();
            for (String table : SchemaDelegate.tableNames(5)) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
