package com.torbetra.core.api.prediction.database;

import app.prediction2.DorrotecAnchorBinder;

import y1.y_2;

public abstract class DpPredictionDB extends y_2 {
    /**
     * Shared instance; volatile so other threads see it fully built.
     */
    public static volatile DpPredictionDB predictionDbInstance;

    public abstract DorrotecAnchorBinder getPredictionDao();
}
