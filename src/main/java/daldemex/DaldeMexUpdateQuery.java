package daldemex;

import com.torbetra.core.reminders.cloud_messaging.database.DpFCMDiaryDB;

import storage.DbTransactionManager;

public final class DaldeMexUpdateQuery extends DbTransactionManager {
  public final int mode;

  public DaldeMexUpdateQuery(DpFCMDiaryDB database, int mode) {
    super(database);
    this.mode = mode;
  }

  @Override
  public final String getQuery() {
    // mode 0 updates the delivery columns and any other mode the open columns. Both bind count,
    // timestamp, then topic.
    switch(mode) {
      case 0:  return "UPDATE message_diary SET delivery_count = ?,delivery_timestamp = ? Where topic = ? ";
      default: return "UPDATE message_diary SET open_count = ?,open_timestamp = ? Where topic = ? ";
    }
  }
}
