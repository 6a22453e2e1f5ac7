/*
 * Room database base class whose generated subclass supplies the WebIconDao, with a volatile
 * static slot for a shared instance.
 */
package com.torbetra.core.api.images.web_icons.database;

import app.webicon.db.WebIconDao;

import androidx.room.RoomDatabase;

public abstract class DpWebIconDB extends RoomDatabase {
    public static volatile DpWebIconDB webIconDbInstance;

    public abstract WebIconDao getWebIconDao();
}
