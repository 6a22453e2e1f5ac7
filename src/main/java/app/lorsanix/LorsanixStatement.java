/*
 * Supplies the SQL for Room shared statements over lorsanix_table, choosing one of five deletes or
 * updates by the variant number fixed at construction.
 */
package app.lorsanix;

import androidx.room.SharedSQLiteStatement;

import com.torbetra.core.database.rooms.DpJalroVioDB;


public final class LorsanixStatement extends SharedSQLiteStatement {
  
  public final int variant;
  
  public LorsanixStatement(DpJalroVioDB db, int variant) {
    super(db);
    this.variant = variant;
  }
  
  /**
   * Returns the SQL of the statement selected by {@link #variant}.
   */
  @Override
  public final String createQuery() {
    // Variants outside 0 to 3, including negatives, fall to the default cloud_id and local_sub
    // update.
    switch (variant) {
      case 0: return "DELETE FROM lorsanix_table Where id = ? ";
      case 1: return "DELETE FROM lorsanix_table Where cloud_id = ? ";
      case 2: return "DELETE FROM lorsanix_table Where lorsanix_local_tag = ?";
      case 3: return "UPDATE lorsanix_table SET lorsanix_local_tag = '' Where lorsanix_local_tag = ?";
      default: return "UPDATE lorsanix_table SET cloud_id = ?, local_sub = ? Where id = ?";
    }
  }
}
