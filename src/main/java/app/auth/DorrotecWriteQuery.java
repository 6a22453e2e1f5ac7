package app.auth;

import androidx.room.SharedSQLiteStatement;

import com.torbetra.core.database.rooms.DpJalroVioDB;


public final class DorrotecWriteQuery extends SharedSQLiteStatement {
    public final int variant;

    public DorrotecWriteQuery(DpJalroVioDB db, int variant) {
        super(db);
        this.variant = variant;
    }

    /**
     * Variant 0 deletes by id, 1 by cloud_id and 2 by dorrotec_tag. Variant 3 blanks matching tags
     * without deleting rows. Any other variant binds cloud_id, local_sub, then id.
     */
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.variant) {
            case 1:
                return "DELETE FROM dorrotec_table Where cloud_id = ? ";
            case 2:
                return "DELETE FROM dorrotec_table Where dorrotec_tag = ?";
            case 3:
                return "UPDATE dorrotec_table SET dorrotec_tag = '' Where dorrotec_tag = ?";
            default:
                return "UPDATE dorrotec_table SET cloud_id = ?, local_sub = ? Where id = ?";
            case 0:
                return "DELETE FROM dorrotec_table Where id = ? ";
        }
    }
}
