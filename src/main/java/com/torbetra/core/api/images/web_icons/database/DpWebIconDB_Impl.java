package com.torbetra.core.api.images.web_icons.database;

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

import app.webicon.db.WebIconDao;
import app.webicon.db.WebIconPollUpdateQuery;

import schema.SchemaDelegate;

import shared.InsertAdapter;
import shared.PersonDao;

import y1.b0_2;
import y1.c_2;
import y1.n_2;

/**
 * Lazily builds one WebIconDao wired to this database and reuses it for all callers.
 */
public final class DpWebIconDB_Impl extends DpWebIconDB {
    public volatile WebIconDao _webIconDao;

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
        hashMap.put(WebIconDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final n_2 d() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Both maps are empty, so only the "web_icon" table name is passed on.
        return new n_2(this, hashMap, hashMap2, "web_icon");
    }

    @Override
    public final f_2 e(c_2 configuration) {
        SchemaDelegate delegate = new SchemaDelegate(this, 1, 2);
        b0_2 openHelper = new b0_2(configuration, delegate, "32580c2f95394df2b61dc1ccd17dd14a", "3147d74e73e22754a6d7c5ce372ccb01");
        Context context = configuration.a;
        return configuration.c.a(new d_2(context, configuration.b, openHelper, false, false));
    }

    @Override
    public final WebIconDao getWebIconDao() {
        WebIconDao webIconDao;
        // Unlocked fast path; the volatile field means a non-null read returns a fully built DAO.
        if (this._webIconDao != null) {
            return this._webIconDao;
        }
        synchronized (this) {
            // Re-checked under the lock so concurrent first callers build only one instance.
            if (this._webIconDao == null) {
                WebIconDao WebIconDao = new WebIconDao();
                WebIconDao.__RoomDatabase = this;
                WebIconDao.insertionAdapterOfWebIcon = new InsertAdapter(WebIconDao, this, 8);
                WebIconDao.__updateAdapterOfWebIcon = new PersonDao(WebIconDao, this, 2);
                WebIconDao.__preparedStmtOfExtendExpiryDateForAllIcons = new WebIconPollUpdateQuery(this, 0);
                WebIconDao.__preparedStmtOfDeleteIconsStoredBeforeTime = new WebIconPollUpdateQuery(this, 1);
                // Published only after every adapter and statement is assigned, because the
                // unlocked check above returns this field without taking the lock.
                this._webIconDao = WebIconDao;
            }
            webIconDao = this._webIconDao;
        }
        return webIconDao;
    }
}
