package app.webicon.db;

import android.database.Cursor;

import java.util.ArrayList;

import bundle.ExtraInfo;
import bundle.FrameList;
import bundle.WebIconBundle;

import textutil.StringUtils;

import dialogs.DialogUtils;

import roomdb.AppDatabase;
import roomdb.DpDao;
import roomdb.RoomSqlQuery;

import alarms.AlarmScheduler;

public final class WebIconDao {
  public Object database;

  public Object updateAdapter;

  public Object insertAdapter;

  public Object overflowCount;

  public Object extraData;

  public final void insert(WebIcon webIcon) {
    ((AppDatabase) this.database).assertAccessAllowed();
    ((AppDatabase) this.database).beginTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
    // the transaction back.
    try {
      ((DpDao) this.insertAdapter).insert(webIcon);
      ((AppDatabase) this.database).setTransactionSuccessful();
    } finally {
      ((AppDatabase) this.database).endTransaction();
    }
  }

  public final void update(WebIcon webIcon) {
    ((AppDatabase) this.database).assertAccessAllowed();
    ((AppDatabase) this.database).beginTransaction();
    // Same rule as insert: the change is committed only if handle() returns normally.
    try {
      ((DpDao) this.updateAdapter).handle(webIcon);
      ((AppDatabase) this.database).setTransactionSuccessful();
    } finally {
      ((AppDatabase) this.database).endTransaction();
    }
  }

  public final ArrayList findIcons(String theme, int iconCode, String iconType) {
    RoomSqlQuery roomSqlQuery = RoomSqlQuery.create(3,
        "SELECT * FROM web_icon Where icon_code = ?  AND theme = ?  AND icon_type = ? ");
    roomSqlQuery.bindLong(1, iconCode);
    // A null theme or type binds SQL NULL. Since "= NULL" is never true, such a call returns no
    // rows.
    if (theme == null) {
      roomSqlQuery.bindNull(2);
    } else {
      roomSqlQuery.bindString(2, theme);
    }
    if (iconType == null) {
      roomSqlQuery.bindNull(3);
    } else {
      roomSqlQuery.bindString(3, iconType);
    }
    ((AppDatabase) this.database).assertAccessAllowed();
    Cursor query = AlarmScheduler.query((AppDatabase) this.database, roomSqlQuery);
    try {
      int columnIndex = DialogUtils.columnIndex(query, "icon_code");
      int columnIndex2 = DialogUtils.columnIndex(query, "icon_name");
      int columnIndex3 = DialogUtils.columnIndex(query, "icon_group");
      int columnIndex4 = DialogUtils.columnIndex(query, "icon_type");
      int columnIndex5 = DialogUtils.columnIndex(query, "theme");
      int columnIndex6 = DialogUtils.columnIndex(query, "icon_web_url");
      int columnIndex7 = DialogUtils.columnIndex(query, "icon_timestamp");
      int columnIndex8 = DialogUtils.columnIndex(query, "last_poll_timestamp");
      // An empty result yields an empty list, never null.
      ArrayList arrayList = new ArrayList(query.getCount());
      while (query.moveToNext()) {
        WebIcon webIcon = new WebIcon();
        webIcon.code = query.getInt(columnIndex);
        // Nullable columns are checked with isNull so absent values stay null instead of becoming
        // 0 or an empty string.
        webIcon.name = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
        webIcon.group = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
        webIcon.type = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
        webIcon.theme = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
        webIcon.webUrl = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
        webIcon.iconTimestamp = query.isNull(columnIndex7) ? null : Long.valueOf(query.getLong(columnIndex7));
        webIcon.lastPollTimestamp = query.isNull(columnIndex8) ? null : Long.valueOf(query.getLong(columnIndex8));
        arrayList.add(webIcon);
      }
      return arrayList;
    } finally {
      // Both the cursor and the query are released even when reading a row throws.
      query.close();
      roomSqlQuery.release();
    }
  }

  public final WebIconBundle build() {
    // Every absent required field is collected before throwing, so one message names all of them.
    // For example, a null database and a null overflowCount give "Missing required properties:
    // type overflowCount". insertAdapter and extraData may be null.
    String missing = this.database == null ? " type" : "";
    if (this.updateAdapter == null) {
      missing = missing.concat(" frames");
    }
    if (this.overflowCount == null) {
      missing = StringUtils.concat(missing, " overflowCount");
    }
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:".concat(missing));
    }
    return new WebIconBundle((String) this.database, (String) this.insertAdapter, (FrameList) this.updateAdapter, (ExtraInfo) this.extraData, (Integer) this.overflowCount);
  }
}
