/*
 * Room database base class: its generated subclass supplies the EvalScope DAO, with a volatile
 * static slot for a shared instance.
 */
package com.torbetra.core.api.images.events.database;

import app.scope.EvalScope;

import androidx.room.RoomDatabase;

public abstract class DpEventImageDB extends RoomDatabase {
    public static volatile DpEventImageDB eventImageDbInstance;

    public abstract EvalScope getEventImageDao();
}
