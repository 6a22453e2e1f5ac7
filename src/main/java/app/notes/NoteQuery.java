/*
 * Reusable Room statement for note_table. The selector given at construction fixes which single
 * SQL text createQuery returns.
 */
package app.notes;

import com.torbetra.core.database.rooms.DpJalroVioDB;

import androidx.room.SharedSQLiteStatement;

public final class NoteQuery extends SharedSQLiteStatement {

    public NoteQuery(DpJalroVioDB database, int selector) {
        super(database);
        this.kind = selector;
    }
    @Override
    public final String createQuery() {
        // Used for any kind other than 0 to 3; NoteDao passes 4 to get this UPDATE.
        String query = "UPDATE note_table SET cloud_id = ?, local_sub = ? Where id = ?";
        switch (this.kind) {
            case 0:
                query = "DELETE FROM note_table Where id = ? ";
                break;
            case 1:
                query = "DELETE FROM note_table Where cloud_id = ? ";
                break;
            case 2:
                query = "DELETE FROM note_table Where note_local_tag = ?";
                break;
            case 3:
                query = "UPDATE note_table SET note_local_tag = '' Where note_local_tag = ?";
                break;
        }
        return query;
    }
    /**
     * Fixed per instance, so every createQuery call for one statement yields the same SQL.
     */
    public final int kind;
}
