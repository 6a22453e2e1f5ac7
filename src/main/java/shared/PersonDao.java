/*
 * Builds Room UPDATE statements for all of the app's tables by reusing InsertAdapter. insertKind
 * maps this class's kind numbers to the InsertAdapter kind of the same table. createQuery rewrites
 * that table's INSERT text into an UPDATE that sets every column and matches on the key columns.
 * bind lets InsertAdapter.bindEntity fill every SET value, then binds the key values after them.
 * The key columns listed in keyColumns and the values bound in bind must stay in the same order.
 */
package shared;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.auth.AuthAccount;
import app.auth.UserProfileRecord;
import app.fensarel.FensaRel;
import app.lorsanix.LorsanixEntity;
import app.lyrics.db.LyricsEntity;
import app.notes.NoteData;
import app.prediction.PredictionText;
import app.webicon.db.WebIconEntity;

import daldemex.DiaryEntry;

import eventreminder.EventReminder;

import muhurtareminder.MuhurtaReminder;

/**
 * The update adapter of every Room table of the app, picked by kind: 0 event reminders, 1 muhurta
 * reminders, 2 web icons, 3 lyrics, 4 prediction texts, 5 auth accounts, 6 dorrotecs, 7 matched dorrotecs,
 * 8 notes, 9 message diary, 12 lorsanix. Every column is written, matched by the primary key.
 */
public final class PersonDao extends EntityDeletionOrUpdateAdapter<Object> {
    public final Object owner;
    /**
     * The valid values are 0 to 9 and 12; any other value makes insertKind throw, which stops both
     * createQuery and bind.
     */
    public final int kind;

    public PersonDao(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    /** The InsertAdapter kind of the same table; its column order is the SET order here. */
    private int insertKind() {
        // The numbering differs from InsertAdapter's: for example, update kind 2 (web icons) is
        // insert kind 8, and update kind 9 (message diary) is insert kind 5.
        switch (kind) {
            case 0: return 1;
            case 1: return 2;
            case 2: return 8;
            case 3: return 3;
            case 4: return 10;
            case 5: return 11;
            case 6: return 4;
            case 7: return 13;
            case 8: return 14;
            case 9: return 5;
            case 12: return 18;
            default: throw new IllegalStateException("No update adapter of kind " + kind);
        }
    }

    /**
     * Web icons, lyrics and prediction texts are matched on composite keys, and the message diary
     * on topic. Every other table is matched on id.
     */
    private String[] keyColumns() {
        switch (kind) {
            case 2: return new String[] {"icon_code", "theme", "icon_type"};
            case 3: return new String[] {"lyrics_category", "lyrics_sub_category", "lyrics_id", "language"};
            case 4: return new String[] {"date", "prediction_type", "language", "rashi"};
            case 9: return new String[] {"topic"};
            default: return new String[] {"id"};
        }
    }

    @Override
    protected String createQuery() {
        String insert = InsertAdapter.insertSql(insertKind());
        // The table name is taken from the first backtick to the second, with both backticks kept;
        // for example, `message_diary`.
        String table = insert.substring(insert.indexOf('`'), insert.indexOf('`', insert.indexOf('`') + 1) + 1);
        String columns = insert.substring(insert.indexOf('(') + 1, insert.indexOf(')'));
        StringBuilder sql = new StringBuilder("UPDATE OR ABORT ").append(table).append(" SET ");
        // For the diary, the column text "`topic`,`delivery_count`,...,`open_timestamp`" becomes
        // "`topic` = ?,`delivery_count` = ?,...,`open_timestamp` = ? WHERE ". A key column is
        // therefore also written in SET, with the value it already holds.
        sql.append(columns.replace(",", " = ?,")).append(" = ? WHERE ");
        String[] keys = keyColumns();
        for (int k = 0; k < keys.length; k++) {
            // Key columns are joined with AND, so a composite key matches only rows equal on every
            // part.
            sql.append(k == 0 ? "" : " AND ").append('`').append(keys[k]).append("` = ?");
        }
        return sql.toString();
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        // Returns the next free index. For the diary, the five SET values use indexes 1 to 5 and
        // the topic key goes to index 6.
        int i = InsertAdapter.bindEntity(insertKind(), statement, entity, 1);
        // Key values are bound in the order keyColumns lists them, starting at i.
        switch (kind) {
            case 0: InsertAdapter.bindLong(statement, i, ((EventReminder) entity).id); break;
            case 1: InsertAdapter.bindLong(statement, i, ((MuhurtaReminder) entity).id); break;
            case 2: {
                WebIconEntity e = (WebIconEntity) entity;
                statement.bindLong(i, e.iconCode);
                InsertAdapter.bindText(statement, i + 1, e.theme);
                InsertAdapter.bindText(statement, i + 2, e.iconType);
                break;
            }
            case 3: {
                LyricsEntity e = (LyricsEntity) entity;
                InsertAdapter.bindText(statement, i, e.category);
                InsertAdapter.bindText(statement, i + 1, e.subCategory);
                statement.bindLong(i + 2, e.lyricsId);
                InsertAdapter.bindText(statement, i + 3, e.language);
                break;
            }
            case 4: {
                PredictionText e = (PredictionText) entity;
                InsertAdapter.bindText(statement, i, e.date);
                InsertAdapter.bindText(statement, i + 1, e.predictionType);
                InsertAdapter.bindText(statement, i + 2, e.language);
                statement.bindLong(i + 3, e.rashi);
                break;
            }
            case 5: {
                Short id = ((AuthAccount) entity).id;
                InsertAdapter.bindLong(statement, i, id == null ? null : Long.valueOf(id));
                break;
            }
            case 6: InsertAdapter.bindLong(statement, i, ((UserProfileRecord) entity).id); break;
            case 7: InsertAdapter.bindLong(statement, i, ((FensaRel) entity).id); break;
            case 8: InsertAdapter.bindLong(statement, i, ((NoteData) entity).noteId); break;
            case 9: statement.bindLong(i, ((DiaryEntry) entity).topic); break;
            // This is reached only for kind 12, because insertKind has already thrown for any
            // unknown kind before this switch runs.
            default: InsertAdapter.bindLong(statement, i, ((LorsanixEntity) entity).id); break;
        }
    }
}
