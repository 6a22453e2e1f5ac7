/*
 * Supplies one of two reusable UPDATE statements for message_diary, chosen by mode: 0 sets the
 * delivery count and timestamp, and any other value sets the open count and timestamp, both by
 * topic.
 */
package daldemex;

import androidx.room.SharedSQLiteStatement;

import com.torbetra.core.reminders.cloud_messaging.database.DpFCMDiaryDB;


public final class DaldeMexUpdateQuery extends SharedSQLiteStatement {
  public final int mode;

  public DaldeMexUpdateQuery(DpFCMDiaryDB database, int mode) {
    super(database);
    this.mode = mode;
  }

  @Override
  public final String createQuery() {
    switch(mode) {
      case 0:  return "UPDATE message_diary SET delivery_count = ?,delivery_timestamp = ? Where topic = ? ";
      default: return "UPDATE message_diary SET open_count = ?,open_timestamp = ? Where topic = ? ";
    }
  }
}
