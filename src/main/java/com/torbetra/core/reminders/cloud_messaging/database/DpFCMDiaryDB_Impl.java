package com.torbetra.core.reminders.cloud_messaging.database;

import android.content.Context;

import diary.DiaryDao;
import diary.DiaryDao_Impl;

import j1.g_2;
import j1.n_2;
import j1.x_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Opens the SQLite file holding the message_diary table, checks its schema and lazily creates the
 * DiaryDao.
 */
@SuppressWarnings({"unchecked", "deprecation"}) public final
class DpFCMDiaryDB_Impl extends DpFCMDiaryDB {
  public volatile DiaryDao_Impl diaryDao;

  @Override
  public n1.b_2 e(g_2 config) {
    final x_2 _openCallback = new x_2(config, new x_2.a_2(1) {
      @Override
      public void a(o1.a_2 _db) {
        // topic is the primary key. The counts are NOT NULL and the timestamps may be null.
        _db.h("CREATE TABLE IF NOT EXISTS `message_diary` (`topic` INTEGER NOT NULL, `delivery_count` INTEGER NOT NULL, `delivery_timestamp` INTEGER, `open_count` INTEGER NOT NULL, `open_timestamp` INTEGER, PRIMARY KEY(`topic`))");
        _db.h("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash is the same literal as the first hash passed to x_2 below; change both
        // together.
        _db.h("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6ac9e4e2e05e01ab3214767ffc4bfdcb')");
      }

      @Override
      public void b(o1.a_2 _db) {
        // Drops the table and all its rows.
        _db.h("DROP TABLE IF EXISTS `message_diary`");
        if (DpFCMDiaryDB_Impl.this.f != null) {
          for (int _i = 0, _size = DpFCMDiaryDB_Impl.this.f.size(); _i < _size; _i++) {
            DpFCMDiaryDB_Impl.this.f.get(_i).getClass();
          }
        }
      }

      @Override
      public void c() {
        if (DpFCMDiaryDB_Impl.this.f != null) {
          for (int _i = 0, _size = DpFCMDiaryDB_Impl.this.f.size(); _i < _size; _i++) {
            DpFCMDiaryDB_Impl.this.f.get(_i).getClass();
          }
        }
      }

      @Override
      public void d(o1.a_2 _db) {
        // The open database is kept in field a before j runs and before each callback in f
        // receives it.
        DpFCMDiaryDB_Impl.this.a = _db;
        DpFCMDiaryDB_Impl.this.j(_db);
        if (DpFCMDiaryDB_Impl.this.f != null) {
          for (int _i = 0, _size = DpFCMDiaryDB_Impl.this.f.size(); _i < _size; _i++) {
            DpFCMDiaryDB_Impl.this.f.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e() {
      }

      @Override
      public void f(o1.a_2 _db) {
        l1.c_2.a(_db);
      }

      @Override
      public x_2.b_2 g(o1.a_2 _db) {
        final HashMap<String, l1.d_2.a_2> _columnsDaldeMex = new HashMap<String, l1.d_2.a_2>(5);
        // The last flag mirrors NOT NULL in the CREATE statement: true for topic and both counts,
        // false for the timestamps. Only topic, the primary key, has 1 as the first argument. Keep
        // these in step with the CREATE statement.
        _columnsDaldeMex.put("topic", new l1.d_2.a_2(1, 1, "topic", "INTEGER", null, true));
        _columnsDaldeMex.put("delivery_count", new l1.d_2.a_2(0, 1, "delivery_count", "INTEGER", null, true));
        _columnsDaldeMex.put("delivery_timestamp", new l1.d_2.a_2(0, 1, "delivery_timestamp", "INTEGER", null, false));
        _columnsDaldeMex.put("open_count", new l1.d_2.a_2(0, 1, "open_count", "INTEGER", null, true));
        _columnsDaldeMex.put("open_timestamp", new l1.d_2.a_2(0, 1, "open_timestamp", "INTEGER", null, false));
        final HashSet _foreignKeysDaldeMex = new HashSet(0);
        final HashSet _indicesDaldeMex = new HashSet(0);
        final l1.d_2 _infoDaldeMex = new l1.d_2("message_diary", _columnsDaldeMex, _foreignKeysDaldeMex, _indicesDaldeMex);
        final l1.d_2 _existingDaldeMex = l1.d_2.a(_db, "message_diary");
        // On any mismatch the result carries both schemas as text and false. A matching table
        // yields null and true.
        if (!_infoDaldeMex.equals(_existingDaldeMex)) {
          return new x_2.b_2("message_diary(com.torbetra.core.reminders.cloud_messaging.database.DpFCMDiaryEntry).\n"
                  + " Expected:\n" + _infoDaldeMex + "\n"
                  + " Found:\n" + _existingDaldeMex, false);
        }
        return new x_2.b_2(null, true);
      }
    }, "6ac9e4e2e05e01ab3214767ffc4bfdcb", "6010f6cd0e6e90b8d65311a66d83342e");
    final Context _context = config.b;
    final String _name = config.c;
    // A missing context fails here, before any helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final n1.b_2.b_3 _sqliteConfig = new n1.b_2.b_3(_context, _name, _openCallback, false);
    final n1.b_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public n_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new n_2(this, _shadowTablesMap, _viewTables, "message_diary");
  }

  @Override
  public Set<Class<? extends k1.a_2>> g() {
    return new HashSet<Class<? extends k1.a_2>>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> h() {
    final HashMap<Class<?>, List<Class<?>>> _typeConverters = new HashMap<Class<?>, List<Class<?>>>();
    // DiaryDao is registered with no type converters.
    _typeConverters.put(DiaryDao.class, Collections.emptyList());
    return _typeConverters;
  }

  @Override
  public List f() {
    return Arrays.asList(new k1.b_2[0]);
  }

  @Override
  public DiaryDao diaryDao() {
    // Double-checked lazy creation. The unsynchronized read relies on the volatile field, and the
    // lock ensures only one DAO is ever built.
    if (diaryDao != null) {
      return diaryDao;
    } else {
      synchronized(this) {
        if(diaryDao == null) {
          diaryDao = new DiaryDao_Impl(this);
        }
        return diaryDao;
      }
    }
  }
}
