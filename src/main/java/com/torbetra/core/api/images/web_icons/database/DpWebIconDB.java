package com.torbetra.core.api.images.web_icons.database;

import app.webicon.db.WebIconDao;

import y1.y_2;

public abstract class DpWebIconDB extends y_2 {
    /**
     * Shared instance; volatile so other threads see it fully built.
     */
    public static volatile DpWebIconDB webIconDbInstance;

    public abstract WebIconDao getWebIconDao();
}
