/*
 * Implements the Room database for one table, message_diary, keyed by topic and holding delivery
 * and open counts with optional timestamps. createOpenHelper wires a RoomOpenHelper delegate at
 * schema version 1 that creates, drops, opens and validates the table, then builds the SQLite
 * helper from the configuration. The invalidation tracker watches that one table, clearAllTables
 * empties it, and diaryDao lazily builds one shared DaldeMexDao under double-checked locking. The
 * column list appears both in the CREATE statement and in onValidateSchema, and the two must stay
 * matched.
 */
package com.torbetra.core.reminders.cloud_messaging.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import daldemex.DaldeMexDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import shared.InsertAdapter;
import shared.PersonDao;

@SuppressWarnings({"unchecked", "deprecation"}) public final
class DpFCMDiaryDB_Impl extends DpFCMDiaryDB {
  // Null until the first diaryDao call; volatile so a dao assigned inside the lock is seen fully
  // wired by threads that read it on the unlocked path.
  public volatile DaldeMexDao diaryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The two literals after the delegate are the identity hash and the legacy hash that
    // RoomOpenHelper compares with the value stored in room_master_table when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // topic is the only key column; topic and both counts are NOT NULL, while the timestamps
        // may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_diary` (`topic` INTEGER NOT NULL, `delivery_count` INTEGER NOT NULL, `delivery_timestamp` INTEGER, `open_count` INTEGER NOT NULL, `open_timestamp` INTEGER, PRIMARY KEY(`topic`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash is the same literal as the first hash passed to RoomOpenHelper below;
        // change both together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6ac9e4e2e05e01ab3214767ffc4bfdcb')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Registered callbacks learn of the destructive migration only after the table has been
        // dropped.
        _db.execSQL("DROP TABLE IF EXISTS `message_diary`");
        // The null check lets a database built without callbacks skip notifying.
        if (DpFCMDiaryDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DpFCMDiaryDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            DpFCMDiaryDB_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (DpFCMDiaryDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DpFCMDiaryDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            DpFCMDiaryDB_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is kept in mDatabase before the invalidation tracker starts and
        // before each callback receives it.
        DpFCMDiaryDB_Impl.this.mDatabase = _db;
        DpFCMDiaryDB_Impl.this.internalInitInvalidationTracker(_db);
        if (DpFCMDiaryDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DpFCMDiaryDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            DpFCMDiaryDB_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration; dropFtsSyncTriggers removes the triggers Room keeps for
        // full-text tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Sized for the five columns of message_diary.
        final HashMap<String, TableInfo.Column> _columnsDaldeMex = new HashMap<String, TableInfo.Column>(5);
        // The third argument mirrors NOT NULL in the CREATE statement: true for topic and both
        // counts, false for the timestamps. Only topic, the primary key, has 1 as the fourth
        // argument. Keep these in step with the CREATE statement.
        _columnsDaldeMex.put("topic", new TableInfo.Column("topic", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaldeMex.put("delivery_count", new TableInfo.Column("delivery_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaldeMex.put("delivery_timestamp", new TableInfo.Column("delivery_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaldeMex.put("open_count", new TableInfo.Column("open_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDaldeMex.put("open_timestamp", new TableInfo.Column("open_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty: the expected table has no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDaldeMex = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDaldeMex = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDaldeMex = new TableInfo("message_diary", _columnsDaldeMex, _foreignKeysDaldeMex, _indicesDaldeMex);
        // Reads the table as it exists on disk, to be compared field by field with the expected
        // shape.
        final TableInfo _existingDaldeMex = TableInfo.read(_db, "message_diary");
        // On any mismatch the result carries false and both schemas as text. A matching table
        // yields true and null.
        if (!_infoDaldeMex.equals(_existingDaldeMex)) {
          return new RoomOpenHelper.ValidationResult(false, "message_diary(com.torbetra.core.reminders.cloud_messaging.database.DpFCMDiaryEntry).\n"
                  + " Expected:\n" + _infoDaldeMex + "\n"
                  + " Found:\n" + _existingDaldeMex);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6ac9e4e2e05e01ab3214767ffc4bfdcb", "6010f6cd0e6e90b8d65311a66d83342e");
    final Context _context = config.context;
    final String _name = config.name;
    // A context is required, while the name is passed on as it is.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context)
        .name(_name).callback(_openCallback).build();
    // The factory chosen in the configuration decides which SQLite helper implementation is built.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables and no views, so only message_diary is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "message_diary");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete, checkpoint and VACUUM all run
    // synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in Room's transaction; the finally block ends it even if the delete
      // throws, and then forces a full WAL checkpoint.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `message_diary`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConverters = new HashMap<Class<?>, List<Class<?>>>();
    // The dao needs no type converters, so its entry maps to an empty list.
    _typeConverters.put(DaldeMexDao.class, Collections.<Class<?>>emptyList());
    return _typeConverters;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public DaldeMexDao diaryDao() {
    // Lock-free path once the dao exists; the null check is repeated inside the lock so that two
    // first callers build only one dao.
    if (diaryDao != null) {
      return diaryDao;
    } else {
      synchronized(this) {
        if(diaryDao == null) {
          // All wiring is done on a local before the assignment, so the volatile write publishes a
          // dao that already has its database and both adapters.
          DaldeMexDao dao = new DaldeMexDao();
          dao.timestampOrDatabase = this;
          dao.insertionAdapter = new InsertAdapter(dao, this, 5);
          dao.updateAdapter = new PersonDao(dao, this, 9);
          diaryDao = dao;
        }
        return diaryDao;
      }
    }
  }
}
