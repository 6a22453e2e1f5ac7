/*
 * Supplies Room with the SQL for one reusable statement on matched_dorrotec_table, chosen by
 * queryKind. Kinds 0 to 2 delete by id, cloud_id or local tag, and kind 3 blanks the local tag on
 * matching rows. Kind 4 sets cloud_id and local_sub for an id, and any other value sets the PDF
 * name for an id.
 */
package app.fensarel;

import androidx.room.SharedSQLiteStatement;

import com.torbetra.core.database.rooms.DpJalroVioDB;


public final class FensaRelQuery extends SharedSQLiteStatement {
    public final int queryKind;

    public FensaRelQuery(DpJalroVioDB dpJalroVioDB, int i) {
        super(dpJalroVioDB);
        this.queryKind = i;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.queryKind) {
            case 0:
                return "DELETE FROM matched_dorrotec_table Where id = ? ";
            case 1:
                return "DELETE FROM matched_dorrotec_table Where cloud_id = ? ";
            case 2:
                return "DELETE FROM matched_dorrotec_table Where matched_dorrotec_local_tag = ?";
            case 3:
                return "UPDATE matched_dorrotec_table SET matched_dorrotec_local_tag = '' Where matched_dorrotec_local_tag = ?";
            case 4:
                // Parameters bind in this order: cloud_id, local_sub, then id.
                return "UPDATE matched_dorrotec_table SET cloud_id = ?, local_sub = ? Where id = ?";
            default:
                return "UPDATE matched_dorrotec_table SET matched_dorrotec_pdf_name = ? Where id = ?";
        }
    }
}
