/*
 * Reads and writes the web_icon table in Room style through untyped fields that are cast when
 * used. insert and update each run their adapter inside a single transaction, and findIcons
 * selects the rows that match an icon code, theme and icon type. The same fields are also read by
 * build, which casts them to other types to assemble a WebIconBundle and throws if any required
 * one is null.
 */
package app.webicon.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;

import bundle.ExtraInfo;
import bundle.FrameList;
import bundle.WebIconBundle;

import ads.client.ipc.StringUtils;

import androidx.room.util.CursorUtil;

import shared.InsertAdapter;
import shared.PersonDao;


public final class WebIconDao {
  /**
   * Cast to RoomDatabase by the table methods and to String, the bundle's type, by build.
   */
  public Object database;

  /**
   * Cast to PersonDao for updates and to FrameList by build.
   */
  public Object updateAdapter;

  /**
   * Cast to InsertAdapter for inserts and to String by build, which does not require it.
   */
  public Object insertAdapter;

  /**
   * Read only by build, as a required Integer.
   */
  public Object overflowCount;

  /**
   * Read only by build, as an ExtraInfo that may stay null.
   */
  public Object extraData;

  /**
   * If the adapter throws, endTransaction runs without the success mark and the exception
   * propagates.
   */
  public final void insert(WebIconEntity webIcon) {
    ((RoomDatabase) this.database).assertNotSuspendingTransaction();
    ((RoomDatabase) this.database).beginTransaction();
    try {
      ((InsertAdapter) this.insertAdapter).insert(webIcon);
      ((RoomDatabase) this.database).setTransactionSuccessful();
    } finally {
      ((RoomDatabase) this.database).endTransaction();
    }
  }

  /**
   * Same transaction pattern as insert, using the update adapter.
   */
  public final void update(WebIconEntity webIcon) {
    ((RoomDatabase) this.database).assertNotSuspendingTransaction();
    ((RoomDatabase) this.database).beginTransaction();
    try {
      ((PersonDao) this.updateAdapter).handle(webIcon);
      ((RoomDatabase) this.database).setTransactionSuccessful();
    } finally {
      ((RoomDatabase) this.database).endTransaction();
    }
  }

  public final ArrayList findIcons(String theme, int iconCode, String iconType) {
    // Placeholder order is icon_code, theme, icon_type, which differs from the order of the
    // method's arguments.
    RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM web_icon Where icon_code = ?  AND theme = ?  AND icon_type = ? ", 3);
    roomSqlQuery.bindLong(1, iconCode);
    // A null theme or icon type is bound as NULL, and since SQL equality with NULL is never true,
    // no row matches in that case.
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
    ((RoomDatabase) this.database).assertNotSuspendingTransaction();
    Cursor query = DBUtil.query((RoomDatabase) this.database, roomSqlQuery, false, null);
    try {
      int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "icon_code");
      int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "icon_name");
      int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "icon_group");
      int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "icon_type");
      int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "theme");
      int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "icon_web_url");
      int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "icon_timestamp");
      int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "last_poll_timestamp");
      // Returns a raw list of WebIconEntity; a null timestamp column stays a null Long.
      ArrayList arrayList = new ArrayList(query.getCount());
      while (query.moveToNext()) {
        WebIconEntity webIcon = new WebIconEntity();
        webIcon.iconCode = query.getInt(columnIndex);
        webIcon.iconName = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
        webIcon.iconGroup = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
        webIcon.iconType = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
        webIcon.theme = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
        webIcon.iconWebUrl = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
        webIcon.iconTimestamp = query.isNull(columnIndex7) ? null : Long.valueOf(query.getLong(columnIndex7));
        webIcon.lastPollTimestamp = query.isNull(columnIndex8) ? null : Long.valueOf(query.getLong(columnIndex8));
        arrayList.add(webIcon);
      }
      // The list is complete before finally closes the cursor and releases the query.
      return arrayList;
    } finally {
      query.close();
      roomSqlQuery.release();
    }
  }

  public final WebIconBundle build() {
    // Collects a label for each missing required field; for example, if database and updateAdapter
    // are both null, the message reads "Missing required properties: type frames".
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
