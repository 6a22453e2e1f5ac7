package com.torbetra.core.api.images.events.database;

import app.scope.EvalScope;

import y1.y_2;

public abstract class DpEventImageDB extends y_2 {
    /**
     * Shared instance; volatile so other threads see it fully built.
     */
    public static volatile DpEventImageDB eventImageDbInstance;

    public abstract EvalScope getEventImageDao();
}
