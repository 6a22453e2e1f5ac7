/*
 * Room database base class whose generated subclass supplies the DorrotecAnchorBinder DAO, with a
 * volatile static slot for a shared instance.
 */
package com.torbetra.core.api.prediction.database;

import app.prediction.DorrotecAnchorBinder;

import androidx.room.RoomDatabase;

public abstract class DpPredictionDB extends RoomDatabase {
    public static volatile DpPredictionDB predictionDbInstance;

    public abstract DorrotecAnchorBinder getPredictionDao();
}
