/*
 * Supplies Room with one of two fixed parameterized SQL statements against lyrics_table, chosen by
 * the kind passed at construction.
 */
package app.lyrics.db;

import androidx.room.SharedSQLiteStatement;

import com.torbetra.core.database.rooms.DpJalroVioDB;


public final class LyricsQuery extends SharedSQLiteStatement {

    // 0 deletes a lyrics row, any other value updates its poll timestamp.
    public final int queryKind;

    public LyricsQuery(DpJalroVioDB db, int queryKind) {
        super(db);
        this.queryKind = queryKind;
    }

    @Override
    public final String createQuery() {
        switch (this.queryKind) {
            case 0:
                return "DELETE FROM lyrics_table Where lyrics_category = ?  AND lyrics_sub_category = ?  AND lyrics_id = ? ";
            default:
                // The update binds five values with the new timestamp first. The delete binds only
                // three and has no language filter, so it removes the row in every language.
                return "UPDATE lyrics_table SET last_poll_timestamp = ?  Where lyrics_category = ?  AND lyrics_sub_category = ?  AND lyrics_id = ?  AND language = ? ";
        }
    }
}
