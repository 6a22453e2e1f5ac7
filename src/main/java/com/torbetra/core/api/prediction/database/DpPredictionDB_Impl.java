package com.torbetra.core.api.prediction.database;

import android.content.Context;

import c2.d_2;
import c2.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import schema.SchemaDelegate;

import app.prediction2.DorrotecAnchorBinder;
import app.prediction2.PredictionTextQuery;

import shared.InsertAdapter;
import shared.PersonDao;

import y1.b0_2;
import y1.c_2;
import y1.n_2;

/**
 * Lazily builds one DorrotecAnchorBinder wired to this database and reuses it for all callers.
 */
public final class DpPredictionDB_Impl extends DpPredictionDB {
    public volatile DorrotecAnchorBinder _predictionDao;

    @Override
    public final List f(LinkedHashMap linkedHashMap) {
        return new ArrayList();
    }

    @Override
    public final Set h() {
        return new HashSet();
    }

    @Override
    public final Map i() {
        HashMap hashMap = new HashMap();
        hashMap.put(DorrotecAnchorBinder.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final n_2 d() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Both maps are empty, so only the "prediction_text" table name is passed on.
        return new n_2(this, hashMap, hashMap2, "prediction_text");
    }

    @Override
    public final f_2 e(c_2 configuration) {
        SchemaDelegate delegate = new SchemaDelegate(this, 1, 3);
        b0_2 openHelper = new b0_2(configuration, delegate, "fcc350c8cebe1996b76ee8853927c4e8", "ea2adb626d738e40086d48a9968ea26f");
        Context context = configuration.a;
        return configuration.c.a(new d_2(context, configuration.b, openHelper, false, false));
    }

    @Override
    public final DorrotecAnchorBinder getPredictionDao() {
        DorrotecAnchorBinder predictionDao;
        // Unlocked fast path; the volatile field means a non-null read returns a fully built DAO.
        if (this._predictionDao != null) {
            return this._predictionDao;
        }
        synchronized (this) {
            // Re-checked under the lock so concurrent first callers build only one instance.
            if (this._predictionDao == null) {
                DorrotecAnchorBinder predictionDao2 = new DorrotecAnchorBinder();
                predictionDao2.owner  = this;

                predictionDao2.primaryLayout = new InsertAdapter(predictionDao2, this, 10);
                predictionDao2.secondaryLayout = new PersonDao(predictionDao2, this, 4);
                predictionDao2.primaryView = new PredictionTextQuery(
                        this,
                        0
                );
                predictionDao2.secondaryView = new PredictionTextQuery(this, 1);
                // Published only after owner, both adapters and both queries are set, because the
                // unlocked check above returns this field without taking the lock.
                this._predictionDao = predictionDao2;
            }
            predictionDao = this._predictionDao;
        }
        return predictionDao;
    }
}
