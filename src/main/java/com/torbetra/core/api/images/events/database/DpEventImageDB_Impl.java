package com.torbetra.core.api.images.events.database;

import android.content.Context;

import app.scope.EvalScope;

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

import y1.b0_2;
import y1.c_2;
import y1.n_2;

/**
 * Lazily creates a single DAO for this database and hands the same one to every caller.
 */
public final class DpEventImageDB_Impl extends DpEventImageDB {
    public volatile EvalScope _eventImageDao;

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
        hashMap.put(EvalScope.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final n_2 d() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Both maps are empty, so only the "event_image" table name is passed on.
        return new n_2(this, hashMap, hashMap2, "event_image");
    }

    @Override
    public final f_2 e(c_2 configuration) {
        SchemaDelegate delegate = new SchemaDelegate(this, 1, 1);
        b0_2 openHelper = new b0_2(configuration, delegate, "84a23a2a962added7de074d5edab899b", "99bafc908f240f0ad8486b256a739e2a");
        Context context = configuration.a;
        return configuration.c.a(new d_2(context, configuration.b, openHelper, false, false));
    }

    @Override
    public final EvalScope getEventImageDao() {
        EvalScope evalScope;
        // Unlocked fast path; the volatile field means a non-null read returns a fully constructed
        // DAO.
        if (this._eventImageDao != null) {
            return this._eventImageDao;
        }
        synchronized (this) {
            // Re-checked under the lock so concurrent first callers build only one instance.
            if (this._eventImageDao == null) {
                this._eventImageDao = new EvalScope(this);
            }
            evalScope = this._eventImageDao;
        }
        return evalScope;
    }
}
