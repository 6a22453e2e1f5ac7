/*
 * Stores lorsanix_table rows and gathers signal values into a map, depending on which constructor
 * filled the fields. With a DpJalroVioDB, the fields hold Room adapters and statements: the find
 * methods map rows into LorsanixEntity, and insert and update run adapter calls inside a
 * transaction. create fills the same fields with a Context, an executor and helper modules, and
 * starts background tasks. collectBaseInfo and collectExtendedInfo, on an instance from the
 * eight-argument constructor, read those tasks and build a HashMap keyed by short strings. Every
 * field is typed Object and cast where used, so a method called on the wrong form throws
 * ClassCastException.
 */
package app.lorsanix;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.content.Context;
import android.database.Cursor;
import android.net.NetworkCapabilities;

import com.torbetra.core.database.rooms.DpJalroVioDB;
import com.google.android.gms.internal.ads.c8_2;
import com.google.android.gms.internal.ads.dv0;
import com.google.android.gms.internal.ads.ev0;
import com.google.android.gms.internal.ads.fv0;
import com.google.android.gms.internal.ads.go0;
import com.google.android.gms.internal.ads.gv0;
import com.google.android.gms.internal.ads.h9_2;
import com.google.android.gms.internal.ads.kr0;
import com.google.android.gms.internal.ads.n9_2;
import com.google.android.gms.internal.ads.s_2;
import com.google.android.gms.internal.ads.w9_2;
import com.google.android.gms.internal.ads.yu0;
import com.google.android.gms.internal.ads.zu0;

import async.GrahaCode;
import tasks.PendingTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;


import androidx.room.util.CursorUtil;
import shared.PersonDao;

import shared.InsertAdapter;

public final class LorsanixDao {
  
  /**
   * In the Room form this is the RoomDatabase every query and transaction goes through. In the
   * create form it is the Context. In the collect form it is cast to zu0.
   */
  public final Object database;
  
  /**
   * Holds the InsertAdapter used by insert in the Room form and the executor in the create form.
   * In the collect form it is the LorsanixDao from create whose tasks and modules both collect
   * methods read.
   */
  public final Object insertionAdapter;
  
  /**
   * Holds the PersonDao used by update in the Room form, yu0 in the create form, and n9_2 (read as
   * "up") in the collect form.
   */
  public final Object mutationAdapter;
  
  public final Object deleteByIdStatement;
  
  /**
   * Holds the variant 1 statement, which deletes by cloud_id, in the Room form, and ev0 in the
   * create form. In the collect form it may hold an h9_2 or null.
   */
  public final Object networkMonitor;
  
  /**
   * Holds the variant 2 statement, which deletes by lorsanix_local_tag, in the Room form, and fv0
   * in the create form. In the collect form it may hold a w9_2 or null.
   */
  public final Object sessionStats;
  
  /**
   * Not final because create assigns it after construction, either to a started task or to the
   * kr0.k value. In the collect form it is an s_2 or null.
   */
  public Object clearLocalTagStatement;
  
  /**
   * create always assigns the second background task here. collectBaseInfo reads it through
   * insertionAdapter and uses its result only once the task has succeeded.
   */
  public Object updateCloudIdStatement;
  
  /**
   * Stores each argument in a field by position, whatever the field's name says.
   * clearLocalTagStatement and updateCloudIdStatement stay null until create assigns them, so use
   * create rather than calling this directly.
   */
  public LorsanixDao(Context context, ExecutorService backgroundExecutor, yu0 firebase,
      zu0 remoteConfig, ev0 networkInfoModule, fv0 bandwidthInfoModule) {
    this.database = context;
    this.insertionAdapter = backgroundExecutor;
    this.mutationAdapter = firebase;
    this.deleteByIdStatement = remoteConfig;
    this.networkMonitor = networkInfoModule;
    this.sessionStats = bandwidthInfoModule;
  }
  
  /**
   * Copies every field as given. collectBaseInfo and collectExtendedInfo expect this form, with
   * insertionAdapter holding a LorsanixDao returned by create.
   */
  public LorsanixDao(Object database, Object insertionAdapter, Object mutationAdapter,
      Object deleteByIdStatement, Object networkMonitor, Object sessionStats,
      Object clearLocalTagStatement, Object updateCloudIdStatement) {
    this.database = database;
    this.insertionAdapter = insertionAdapter;
    this.mutationAdapter = mutationAdapter;
    this.deleteByIdStatement = deleteByIdStatement;
    this.networkMonitor = networkMonitor;
    this.sessionStats = sessionStats;
    this.clearLocalTagStatement = clearLocalTagStatement;
    this.updateCloudIdStatement = updateCloudIdStatement;
  }
  
  /**
   * Room-backed form used by the query and write methods. The variants 0 to 4 must keep matching
   * the cases in LorsanixStatement.createQuery.
   */
  public LorsanixDao(DpJalroVioDB db) {
    this.database = db;
    this.insertionAdapter = new InsertAdapter(this, db, 18);
    this.mutationAdapter = new PersonDao(this, db, 12);
    this.deleteByIdStatement = new LorsanixStatement(db, 0);
    this.networkMonitor = new LorsanixStatement(db, 1);
    this.sessionStats = new LorsanixStatement(db, 2);
    this.clearLocalTagStatement = new LorsanixStatement(db, 3);
    this.updateCloudIdStatement = new LorsanixStatement(db, 4);
  }
  
  public static LorsanixDao create(Context context, ExecutorService backgroundExecutor, yu0 firebase,
      zu0 remoteConfig) {
    // Kept as a local so that the else branch can call a() on the same ev0 instance that is stored
    // in networkMonitor.
    ev0 networkInfoModule = new ev0();
    LorsanixDao manager = new LorsanixDao(context, backgroundExecutor, firebase, remoteConfig,
        networkInfoModule, new fv0());
    // When remoteConfig.b is true, the value is produced by a dv0 task (variant 0) on the
    // executor. Otherwise it is taken synchronously from networkInfoModule.a() and passed through
    // kr0.k, so no task is started.
    if(remoteConfig.b) {
      dv0 event = new dv0(manager, 0);
      PendingTask task = kr0.d(event, backgroundExecutor);
      // The completion listener runs on the same executor and gets the manager, so the task may
      // finish before or after create returns.
      task.addOnCompleteListener(backgroundExecutor, new go0(25, manager));
      manager.clearLocalTagStatement = task;
    } else {
      c8_2 effectiveNetworkInfo = networkInfoModule.a();
      manager.clearLocalTagStatement = kr0.k(effectiveNetworkInfo);
    }
    // The dv0 variant 1 task starts whatever the value of remoteConfig.b, so
    // updateCloudIdStatement is never left null by create.
    dv0 event = new dv0(manager, 1);
    PendingTask task = kr0.d(event, backgroundExecutor);
    task.addOnCompleteListener(backgroundExecutor, new go0(25, manager));
    manager.updateCloudIdStatement = task;
    // Returned while both tasks may still be running. The collect methods handle this by checking
    // isSuccessful and falling back to a fresh a() value.
    return manager;
  }
  
  /**
   * Returns the row with this id only if its lorsanix_local_tag is empty, or null when none matches.
   * Must be called off the main thread, as the check before the query demands. A query or mapping
   * exception still closes the cursor and releases the statement.
   */
  public final LorsanixEntity findById(long id) {
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM lorsanix_table Where id = ? "
        + " AND lorsanix_local_tag = ''", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    ((RoomDatabase) database).assertNotMainThread();
    // The query runs without a cancellation signal. getColumnIndexOrThrow below throws
    // IllegalArgumentException if a column listed there is missing, so renaming a column in the
    // schema breaks this method at runtime.
    Cursor _cursor = DBUtil.query((RoomDatabase) database, _statement, false, null);
    try {
      int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      int _cursorIndexOfCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_id");
      int _cursorIndexOfLocalSub = CursorUtil.getColumnIndexOrThrow(_cursor, "local_sub");
      int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      int _cursorIndexOfLunarMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "lunar_month");
      int _cursorIndexOfLunarDay = CursorUtil.getColumnIndexOrThrow(_cursor, "lunar_day");
      int _cursorIndexOfLunarYear = CursorUtil.getColumnIndexOrThrow(_cursor, "lunar_year");
      int _cursorIndexOfBitmapKey = CursorUtil.getColumnIndexOrThrow(_cursor, "bitmap_key");
      int _cursorIndexOfLorsanixInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "lorsanix_input_type");
      int _cursorIndexOfGregorianDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "gregorian_datetime");
      int _cursorIndexOfNextGregorianDate = CursorUtil.getColumnIndexOrThrow(_cursor, "next_gregorian_date");
      int _cursorIndexOfLorsanixTag = CursorUtil.getColumnIndexOrThrow(_cursor, "lorsanix_tag");
      int _cursorIndexOfLorsanixLocalTag = CursorUtil.getColumnIndexOrThrow(_cursor, "lorsanix_local_tag");
      int _cursorIndexOfReminderFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_flag");
      int _cursorIndexOfReminderDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_datetime");
      int _cursorIndexOfReminderOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_offset");
      int _cursorIndexOfGeoData = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_data");
      int _cursorIndexOfTrashBit = CursorUtil.getColumnIndexOrThrow(_cursor, "trash_bit");
      int _cursorIndexOfModificationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "modification_timestamp");
      int _cursorIndexOfCreationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_timestamp");
      final LorsanixEntity _result;
      // Only the first row is mapped. If several rows share the id, the rest are ignored.
      if (_cursor.moveToFirst()) {
        _result = new LorsanixEntity();
        final Long _tmpId;
        // A column holding SQL NULL becomes a null field, replacing the non-null default set by
        // LorsanixEntity.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.id = _tmpId;
        final Long _tmpCloudId;
        if (_cursor.isNull(_cursorIndexOfCloudId)) {
          _tmpCloudId = null;
        } else {
          _tmpCloudId = _cursor.getLong(_cursorIndexOfCloudId);
        }
        _result.cloudId = _tmpCloudId;
        final Short _tmpLocalSub;
        if (_cursor.isNull(_cursorIndexOfLocalSub)) {
          _tmpLocalSub = null;
        } else {
          _tmpLocalSub = _cursor.getShort(_cursorIndexOfLocalSub);
        }
        _result.localSub = _tmpLocalSub;
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.title = _tmpTitle;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.description = _tmpDescription;
        final Integer _tmpLunarMonth;
        if (_cursor.isNull(_cursorIndexOfLunarMonth)) {
          _tmpLunarMonth = null;
        } else {
          _tmpLunarMonth = _cursor.getInt(_cursorIndexOfLunarMonth);
        }
        _result.lunarMonth = _tmpLunarMonth;
        final Integer _tmpLunarDay;
        if (_cursor.isNull(_cursorIndexOfLunarDay)) {
          _tmpLunarDay = null;
        } else {
          _tmpLunarDay = _cursor.getInt(_cursorIndexOfLunarDay);
        }
        _result.lunarDay = _tmpLunarDay;
        final Integer _tmpLunarYear;
        if (_cursor.isNull(_cursorIndexOfLunarYear)) {
          _tmpLunarYear = null;
        } else {
          _tmpLunarYear = _cursor.getInt(_cursorIndexOfLunarYear);
        }
        _result.lunarYear = _tmpLunarYear;
        final Integer _tmpBitmapKey;
        if (_cursor.isNull(_cursorIndexOfBitmapKey)) {
          _tmpBitmapKey = null;
        } else {
          _tmpBitmapKey = _cursor.getInt(_cursorIndexOfBitmapKey);
        }
        _result.bitmapKey = _tmpBitmapKey;
        final Integer _tmpLorsanixInputType;
        if (_cursor.isNull(_cursorIndexOfLorsanixInputType)) {
          _tmpLorsanixInputType = null;
        } else {
          _tmpLorsanixInputType = _cursor.getInt(_cursorIndexOfLorsanixInputType);
        }
        _result.lorsanixInputType = _tmpLorsanixInputType;
        final String _tmpGregorianDatetime;
        if (_cursor.isNull(_cursorIndexOfGregorianDatetime)) {
          _tmpGregorianDatetime = null;
        } else {
          _tmpGregorianDatetime = _cursor.getString(_cursorIndexOfGregorianDatetime);
        }
        _result.gregorianDatetime = _tmpGregorianDatetime;
        final String _tmpNextGregorianDate;
        if (_cursor.isNull(_cursorIndexOfNextGregorianDate)) {
          _tmpNextGregorianDate = null;
        } else {
          _tmpNextGregorianDate = _cursor.getString(_cursorIndexOfNextGregorianDate);
        }
        _result.nextGregorianDate = _tmpNextGregorianDate;
        final String _tmpLorsanixTag;
        if (_cursor.isNull(_cursorIndexOfLorsanixTag)) {
          _tmpLorsanixTag = null;
        } else {
          _tmpLorsanixTag = _cursor.getString(_cursorIndexOfLorsanixTag);
        }
        _result.lorsanixTag = _tmpLorsanixTag;
        final String _tmpLorsanixLocalTag;
        if (_cursor.isNull(_cursorIndexOfLorsanixLocalTag)) {
          _tmpLorsanixLocalTag = null;
        } else {
          _tmpLorsanixLocalTag = _cursor.getString(_cursorIndexOfLorsanixLocalTag);
        }
        _result.lorsanixLocalTag = _tmpLorsanixLocalTag;
        // reminder_flag is stored as an integer: 0 maps to false and any other value to true, so a
        // stored 2 reads as true. SQL NULL stays null instead of becoming false.
        final Boolean _tmpReminderFlag;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfReminderFlag)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfReminderFlag);
        }
        if (_tmp == null) {
          _tmpReminderFlag = null;
        } else {
          _tmpReminderFlag = _tmp != 0;
        }
        _result.reminderFlag = _tmpReminderFlag;
        final String _tmpReminderDatetime;
        if (_cursor.isNull(_cursorIndexOfReminderDatetime)) {
          _tmpReminderDatetime = null;
        } else {
          _tmpReminderDatetime = _cursor.getString(_cursorIndexOfReminderDatetime);
        }
        _result.reminderDatetime = _tmpReminderDatetime;
        final Short _tmpReminderOffset;
        if (_cursor.isNull(_cursorIndexOfReminderOffset)) {
          _tmpReminderOffset = null;
        } else {
          _tmpReminderOffset = _cursor.getShort(_cursorIndexOfReminderOffset);
        }
        _result.reminderOffset = _tmpReminderOffset;
        final String _tmpGeoData;
        if (_cursor.isNull(_cursorIndexOfGeoData)) {
          _tmpGeoData = null;
        } else {
          _tmpGeoData = _cursor.getString(_cursorIndexOfGeoData);
        }
        _result.geoData = _tmpGeoData;
        final Short _tmpTrashBit;
        if (_cursor.isNull(_cursorIndexOfTrashBit)) {
          _tmpTrashBit = null;
        } else {
          _tmpTrashBit = _cursor.getShort(_cursorIndexOfTrashBit);
        }
        _result.trashBit = _tmpTrashBit;
        final String _tmpModificationTimestamp;
        if (_cursor.isNull(_cursorIndexOfModificationTimestamp)) {
          _tmpModificationTimestamp = null;
        } else {
          _tmpModificationTimestamp = _cursor.getString(_cursorIndexOfModificationTimestamp);
        }
        _result.modificationTimestamp = _tmpModificationTimestamp;
        final String _tmpCreationTimestamp;
        if (_cursor.isNull(_cursorIndexOfCreationTimestamp)) {
          _tmpCreationTimestamp = null;
        } else {
          _tmpCreationTimestamp = _cursor.getString(_cursorIndexOfCreationTimestamp);
        }
        _result.creationTimestamp = _tmpCreationTimestamp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing before releasing returns the statement to Room's pool. The statement must not be
      // used after release.
      _cursor.close();
      _statement.release();
    }
  }
  
  /**
   * Lists rows with an empty lorsanix_local_tag, the given bitmapKey, and local_sub equal either to
   * localSub or to '0'. Never returns null; no match gives an empty list.
   */
  public final ArrayList<LorsanixEntity> findByLocalSubAndBitmapKey(final Short localSub, final long bitmapKey) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM lorsanix_table WHERE lorsanix_local_tag = '' AND (local_sub = ? OR local_sub = '0') AND bitmap_key = ?", 2);
    int _argIndex = 1;
    // A null localSub binds SQL NULL, and local_sub = NULL is never true, so only rows matching
    // the local_sub = '0' branch can come back.
    if (localSub == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, localSub);
    }
    _argIndex = 2;
    // bitmapKey is bound as a long, while the entity field is an Integer read with getInt.
    _statement.bindLong(_argIndex, bitmapKey);
    ((RoomDatabase) database).assertNotMainThread();
    final Cursor _cursor = DBUtil.query((RoomDatabase) database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCloudId = CursorUtil.getColumnIndexOrThrow(_cursor, "cloud_id");
      final int _cursorIndexOfLocalSub = CursorUtil.getColumnIndexOrThrow(_cursor, "local_sub");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLunarMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "lunar_month");
      final int _cursorIndexOfLunarDay = CursorUtil.getColumnIndexOrThrow(_cursor, "lunar_day");
      final int _cursorIndexOfLunarYear = CursorUtil.getColumnIndexOrThrow(_cursor, "lunar_year");
      final int _cursorIndexOfBitmapKey = CursorUtil.getColumnIndexOrThrow(_cursor, "bitmap_key");
      final int _cursorIndexOfLorsanixInputType = CursorUtil.getColumnIndexOrThrow(_cursor, "lorsanix_input_type");
      final int _cursorIndexOfGregorianDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "gregorian_datetime");
      final int _cursorIndexOfNextGregorianDate = CursorUtil.getColumnIndexOrThrow(_cursor, "next_gregorian_date");
      final int _cursorIndexOfLorsanixTag = CursorUtil.getColumnIndexOrThrow(_cursor, "lorsanix_tag");
      final int _cursorIndexOfLorsanixLocalTag = CursorUtil.getColumnIndexOrThrow(_cursor, "lorsanix_local_tag");
      final int _cursorIndexOfReminderFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_flag");
      final int _cursorIndexOfReminderDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_datetime");
      final int _cursorIndexOfReminderOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_offset");
      final int _cursorIndexOfGeoData = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_data");
      final int _cursorIndexOfTrashBit = CursorUtil.getColumnIndexOrThrow(_cursor, "trash_bit");
      final int _cursorIndexOfModificationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "modification_timestamp");
      final int _cursorIndexOfCreationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_timestamp");
      // The list is sized from the cursor's row count. moveToNext starts before the first row, so
      // every row is visited once.
      final ArrayList<LorsanixEntity> _result = new ArrayList<LorsanixEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LorsanixEntity _item;
        _item = new LorsanixEntity();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.id = _tmpId;
        final Long _tmpCloudId;
        if (_cursor.isNull(_cursorIndexOfCloudId)) {
          _tmpCloudId = null;
        } else {
          _tmpCloudId = _cursor.getLong(_cursorIndexOfCloudId);
        }
        _item.cloudId = _tmpCloudId;
        final Short _tmpLocalSub;
        if (_cursor.isNull(_cursorIndexOfLocalSub)) {
          _tmpLocalSub = null;
        } else {
          _tmpLocalSub = _cursor.getShort(_cursorIndexOfLocalSub);
        }
        _item.localSub = _tmpLocalSub;
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.title = _tmpTitle;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.description = _tmpDescription;
        final Integer _tmpLunarMonth;
        if (_cursor.isNull(_cursorIndexOfLunarMonth)) {
          _tmpLunarMonth = null;
        } else {
          _tmpLunarMonth = _cursor.getInt(_cursorIndexOfLunarMonth);
        }
        _item.lunarMonth = _tmpLunarMonth;
        final Integer _tmpLunarDay;
        if (_cursor.isNull(_cursorIndexOfLunarDay)) {
          _tmpLunarDay = null;
        } else {
          _tmpLunarDay = _cursor.getInt(_cursorIndexOfLunarDay);
        }
        _item.lunarDay = _tmpLunarDay;
        final Integer _tmpLunarYear;
        if (_cursor.isNull(_cursorIndexOfLunarYear)) {
          _tmpLunarYear = null;
        } else {
          _tmpLunarYear = _cursor.getInt(_cursorIndexOfLunarYear);
        }
        _item.lunarYear = _tmpLunarYear;
        final Integer _tmpBitmapKey;
        if (_cursor.isNull(_cursorIndexOfBitmapKey)) {
          _tmpBitmapKey = null;
        } else {
          _tmpBitmapKey = _cursor.getInt(_cursorIndexOfBitmapKey);
        }
        _item.bitmapKey = _tmpBitmapKey;
        final Integer _tmpLorsanixInputType;
        if (_cursor.isNull(_cursorIndexOfLorsanixInputType)) {
          _tmpLorsanixInputType = null;
        } else {
          _tmpLorsanixInputType = _cursor.getInt(_cursorIndexOfLorsanixInputType);
        }
        _item.lorsanixInputType = _tmpLorsanixInputType;
        final String _tmpGregorianDatetime;
        if (_cursor.isNull(_cursorIndexOfGregorianDatetime)) {
          _tmpGregorianDatetime = null;
        } else {
          _tmpGregorianDatetime = _cursor.getString(_cursorIndexOfGregorianDatetime);
        }
        _item.gregorianDatetime = _tmpGregorianDatetime;
        final String _tmpNextGregorianDate;
        if (_cursor.isNull(_cursorIndexOfNextGregorianDate)) {
          _tmpNextGregorianDate = null;
        } else {
          _tmpNextGregorianDate = _cursor.getString(_cursorIndexOfNextGregorianDate);
        }
        _item.nextGregorianDate = _tmpNextGregorianDate;
        final String _tmpLorsanixTag;
        if (_cursor.isNull(_cursorIndexOfLorsanixTag)) {
          _tmpLorsanixTag = null;
        } else {
          _tmpLorsanixTag = _cursor.getString(_cursorIndexOfLorsanixTag);
        }
        _item.lorsanixTag = _tmpLorsanixTag;
        final String _tmpLorsanixLocalTag;
        if (_cursor.isNull(_cursorIndexOfLorsanixLocalTag)) {
          _tmpLorsanixLocalTag = null;
        } else {
          _tmpLorsanixLocalTag = _cursor.getString(_cursorIndexOfLorsanixLocalTag);
        }
        _item.lorsanixLocalTag = _tmpLorsanixLocalTag;
        final Boolean _tmpReminderFlag;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfReminderFlag)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfReminderFlag);
        }
        if (_tmp == null) {
          _tmpReminderFlag = null;
        } else {
          _tmpReminderFlag = _tmp != 0;
        }
        _item.reminderFlag = _tmpReminderFlag;
        final String _tmpReminderDatetime;
        if (_cursor.isNull(_cursorIndexOfReminderDatetime)) {
          _tmpReminderDatetime = null;
        } else {
          _tmpReminderDatetime = _cursor.getString(_cursorIndexOfReminderDatetime);
        }
        _item.reminderDatetime = _tmpReminderDatetime;
        final Short _tmpReminderOffset;
        if (_cursor.isNull(_cursorIndexOfReminderOffset)) {
          _tmpReminderOffset = null;
        } else {
          _tmpReminderOffset = _cursor.getShort(_cursorIndexOfReminderOffset);
        }
        _item.reminderOffset = _tmpReminderOffset;
        final String _tmpGeoData;
        if (_cursor.isNull(_cursorIndexOfGeoData)) {
          _tmpGeoData = null;
        } else {
          _tmpGeoData = _cursor.getString(_cursorIndexOfGeoData);
        }
        _item.geoData = _tmpGeoData;
        final Short _tmpTrashBit;
        if (_cursor.isNull(_cursorIndexOfTrashBit)) {
          _tmpTrashBit = null;
        } else {
          _tmpTrashBit = _cursor.getShort(_cursorIndexOfTrashBit);
        }
        _item.trashBit = _tmpTrashBit;
        final String _tmpModificationTimestamp;
        if (_cursor.isNull(_cursorIndexOfModificationTimestamp)) {
          _tmpModificationTimestamp = null;
        } else {
          _tmpModificationTimestamp = _cursor.getString(_cursorIndexOfModificationTimestamp);
        }
        _item.modificationTimestamp = _tmpModificationTimestamp;
        final String _tmpCreationTimestamp;
        if (_cursor.isNull(_cursorIndexOfCreationTimestamp)) {
          _tmpCreationTimestamp = null;
        } else {
          _tmpCreationTimestamp = _cursor.getString(_cursorIndexOfCreationTimestamp);
        }
        _item.creationTimestamp = _tmpCreationTimestamp;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
  
  /**
   * Returns the row id from insertAndReturnId. If the adapter throws, setTransactionSuccessful is
   * skipped and endTransaction rolls the insert back.
   */
  public final long insert(LorsanixEntity lorsanix) {
    ((RoomDatabase) database).assertNotMainThread();
    ((RoomDatabase) database).beginTransaction();
    try {
      final long _result = ((InsertAdapter) this.insertionAdapter).insertAndReturnId(lorsanix);
      ((RoomDatabase) database).setTransactionSuccessful();
      return _result;
    } finally {
      ((RoomDatabase) database).endTransaction();
    }
  }
  
  /**
   * Returns the count that PersonDao.handle reports. The transaction pattern matches insert: a
   * thrown exception rolls back before propagating.
   */
  public final int update(LorsanixEntity lorsanix) {
    ((RoomDatabase) database).assertNotMainThread();
    ((RoomDatabase) database).beginTransaction();
    try {
      final int _result = ((PersonDao) this.mutationAdapter).handle(lorsanix);
      ((RoomDatabase) database).setTransactionSuccessful();
      return _result;
    } finally {
      ((RoomDatabase) database).endTransaction();
    }
  }
  
  /**
   * Returns the base parameters extended with device, network type
   * and video statistics entries.
   */
  public final HashMap collectExtendedInfo() {
    // Reads through insertionAdapter as a LorsanixDao built by create. This instance's own database,
    // networkMonitor and sessionStats are cast to zu0, h9_2 and w9_2.
    final HashMap<String, Object> jsonMap = this.collectBaseInfo();
    // The create instance's networkMonitor, an ev0 there, is read here as gv0.
    final gv0 networkInfoModule = (gv0) ((LorsanixDao) insertionAdapter).networkMonitor;
    final GrahaCode effectiveNetworkInfoGrahaCode = (GrahaCode) ((LorsanixDao) insertionAdapter).clearLocalTagStatement;
    // a() runs on every call, even when the task result is the one used, so it must be cheap and
    // free of side effects that matter.
    final c8_2 effectiveNetworkInfo = networkInfoModule.a();
    // If the task in clearLocalTagStatement is not yet successful, whether still running or
    // failed, the freshly computed value is used instead.
    final c8_2 finalNetworkInfo = effectiveNetworkInfoGrahaCode.isSuccessful() ? (c8_2) effectiveNetworkInfoGrahaCode.getResult() : effectiveNetworkInfo;
    jsonMap.put("gai", ((zu0) database).b);
    jsonMap.put("did", finalNetworkInfo.s0());
    // Stores h0() minus one, so h0() returning 1 gives "dst" 0.
    jsonMap.put("dst", finalNetworkInfo.h0() - 1);
    jsonMap.put("doo", finalNetworkInfo.e0());
    final h9_2 connectivityMonitor = (h9_2) networkMonitor;
    if(connectivityMonitor != null) {
      // Stays -1 when capabilities are absent or match none of the three transports checked.
      long networkTypeInfo = -1;
      synchronized(h9_2.class) {
        final NetworkCapabilities capabilities = (NetworkCapabilities) connectivityMonitor.A;
        if(capabilities != null) {
          // VPN is tested first, so a VPN running over Wi-Fi reports 2, not 1. Wi-Fi is tested
          // before cellular, so a network with both reports 1.
          if(capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            networkTypeInfo = 2;
          } else
          if(((NetworkCapabilities) connectivityMonitor.A).hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            networkTypeInfo = 1;
          } else
          if(((NetworkCapabilities) connectivityMonitor.A).hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            networkTypeInfo = 0;
          }
        }
      }
      // "nt" is added only when networkMonitor is non-null, so consumers must handle the key being
      // absent.
      jsonMap.put("nt", networkTypeInfo);
    }
    final w9_2 videoTracker = (w9_2) sessionStats;
    if(videoTracker != null) {
      // When d is set, "vs" is b minus a, for example a = 1000 and b = 4500 give 3500. Otherwise
      // it is -1.
      final long elapsedTime = videoTracker.d ? videoTracker.b - videoTracker.a : -1;
      jsonMap.put("vs", elapsedTime);
      final long seekInfo = ((w9_2) sessionStats).c;
      ((w9_2) sessionStats).c = -1;
      jsonMap.put("vf", seekInfo);
    }
    return jsonMap;
  }
  
  /**
   * Returns the base parameters: version values, the "int" and "up"
   * entries, a throwable and, when present, the rating counters.
   */
  public final HashMap collectBaseInfo() {
    // This instance's database is cast to zu0 and its mutationAdapter to n9_2. insertionAdapter
    // must be a LorsanixDao from create.
    final HashMap<String, Object> jsonMap = new HashMap<>();
    final zu0 remoteConfig = (zu0) database;
    // The create instance's sessionStats, an fv0 there, is read here as gv0. Its a() value is the
    // fallback when the updateCloudIdStatement task has not succeeded.
    final gv0 networkInfoModule = (gv0) ((LorsanixDao) insertionAdapter).sessionStats;
    final GrahaCode effectiveBandwidthInfoGrahaCode = (GrahaCode) ((LorsanixDao) insertionAdapter).updateCloudIdStatement;
    final c8_2 effectiveBandwidthInfo = networkInfoModule.a();
    final c8_2 finalBandwidthInfo = effectiveBandwidthInfoGrahaCode.isSuccessful() ? (c8_2) effectiveBandwidthInfoGrahaCode.getResult() : effectiveBandwidthInfo;
    jsonMap.put("v", remoteConfig.a);
    jsonMap.put("gms", remoteConfig.c);
    jsonMap.put("int", finalBandwidthInfo.t0());
    jsonMap.put("up", ((n9_2) mutationAdapter).a);
    // A new Throwable records the stack of the thread calling collectBaseInfo at this moment, and
    // is put in the map under "t".
    final Throwable throwable = new Throwable();
    jsonMap.put("t", throwable);
    final s_2 ratingQualityController = ((s_2) clearLocalTagStatement);
    // When clearLocalTagStatement is null, none of the eight counter keys from "tcq" to "tpc" are
    // added.
    if(ratingQualityController != null) {
      jsonMap.put("tcq", ratingQualityController.b);
      jsonMap.put("tpq", ((s_2) clearLocalTagStatement).c);
      jsonMap.put("tcv", ((s_2) clearLocalTagStatement).d);
      jsonMap.put("tpv", ((s_2) clearLocalTagStatement).e);
      jsonMap.put("tchv", ((s_2) clearLocalTagStatement).f);
      jsonMap.put("tphv", ((s_2) clearLocalTagStatement).g);
      jsonMap.put("tcc", ((s_2) clearLocalTagStatement).h);
      jsonMap.put("tpc", ((s_2) clearLocalTagStatement).i);
    }
    return jsonMap;
  }
}
