/*
 * Shared Room UPDATE statement that sets last_poll_timestamp on web_icon rows; variant 0 matches
 * rows by icon_code, and any other variant matches them by icon_group, with both also filtered by
 * theme and icon_type.
 */
package app.webicon.db;

import androidx.room.SharedSQLiteStatement;

import com.torbetra.core.api.images.web_icons.database.DpWebIconDB;


public final class WebIconPollUpdateQuery extends SharedSQLiteStatement {
  public final int variant;

  public WebIconPollUpdateQuery(DpWebIconDB dpWebIconDB, int variant) {
    super(dpWebIconDB);
    this.variant = variant;
  }

  @Override
  public final String createQuery() {
    switch (this.variant) {
      case 0:
        return "UPDATE web_icon SET last_poll_timestamp = ?  Where icon_code = ?  AND theme = ?  AND icon_type = ? ";
      default:
        return "UPDATE web_icon SET last_poll_timestamp = ?  Where icon_group = ?  AND theme = ?  AND icon_type = ? ";
    }
  }
}
