/*
 * Serves two roles in one class: as a builder, build() checks the required timestamp, type, app
 * and device fields and assembles a SessionEvent, and as a Room DAO, getByTopic() reads the
 * message_diary rows for one topic into DiaryEntry objects. The public fields are filled by
 * callers before either method is called, and the first field is shared by both roles.
 */
package daldemex;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;

import report.EventApp;
import report.EventDetails;
import report.EventDevice;
import report.SessionEvent;

import ads.client.ipc.StringUtils;

import androidx.room.util.CursorUtil;



/**
 * build() expects timestampOrDatabase to hold a Long, and getByTopic() expects a RoomDatabase. The
 * wrong content makes the cast throw ClassCastException.
 */
public final class DaldeMexDao {
  // Holds the timestamp for build() and the database for getByTopic().
  public Object timestampOrDatabase;
  public Object type;
  public Object app;
  public Object device;
  public Object details;
  /**
   * Set only for the DAO role, by DpFCMDiaryDB_Impl: the insertion and update adapters of
   * message_diary.
   */
  public Object insertionAdapter;
  public Object updateAdapter;

  /**
   * Collects the name of every missing required field into one string so that a single exception
   * lists them all. For example, a null timestamp and a null app give "Missing required
   * properties: timestamp app". details is optional and may stay null.
   */
  public final SessionEvent build() {
    String missing;
    if ((Long) timestampOrDatabase == null) {
      missing = " timestamp";
    } else {
      missing = "";
    }
    if ((String) type == null) {
      missing = missing.concat(" type");
    }
    if ((EventApp) app == null) {
      missing = StringUtils.concat(missing, " app");
    }
    if ((EventDevice) device == null) {
      missing = StringUtils.concat(missing, " device");
    }
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:".concat(missing));
    }
    return new SessionEvent((Long) timestampOrDatabase, (String) type, (EventApp) app, (EventDevice) device, (EventDetails) details);
  }

  /**
   * Runs a bound select and maps each cursor row to a new DiaryEntry. A topic with no rows gives
   * an empty list.
   */
  public final ArrayList getByTopic(long topic) {
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM message_diary Where topic = ? ", 1);
    query.bindLong(1, topic);
    ((RoomDatabase) timestampOrDatabase).assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query((RoomDatabase) timestampOrDatabase, query, false, null);
    ArrayList entries;
    try {
      // Column indexes are looked up once by name, and a missing column throws
      // IllegalArgumentException before any row is read.
      int topicIndex             = CursorUtil.getColumnIndexOrThrow(cursor, "topic");
      int deliveryCountIndex     = CursorUtil.getColumnIndexOrThrow(cursor, "delivery_count");
      int deliveryTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "delivery_timestamp");
      int openCountIndex         = CursorUtil.getColumnIndexOrThrow(cursor, "open_count");
      int openTimestampIndex     = CursorUtil.getColumnIndexOrThrow(cursor, "open_timestamp");
      entries = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        DiaryEntry entry = new DiaryEntry();
        entry.topic = cursor.getLong(topicIndex);
        entry.delivery_count = cursor.getInt(deliveryCountIndex);
        // The isNull check keeps a SQL NULL as null and replaces DiaryEntry's 0L default.
        entry.delivery_timestamp =
          cursor.isNull(deliveryTimestampIndex) ? null : Long.valueOf(cursor.getLong(deliveryTimestampIndex));
        entry.open_count = cursor.getInt(openCountIndex);
        Long openTimestamp = null;
        if (!cursor.isNull(openTimestampIndex)) {
          openTimestamp = cursor.getLong(openTimestampIndex);
        }
        entry.open_timestamp = openTimestamp;
        entries.add(entry);
      }
    } finally {
      // The cursor is closed and the query released even if the mapping throws.
      cursor.close();
      query.release();
    }
    return entries;
  }
}
