package eventreminder;

import androidx.room.SharedSQLiteStatement;

import androidx.annotation.NonNull;

import com.torbetra.core.database.rooms.DpJalroVioDB;


public final class DeleteEventReminderQuery extends SharedSQLiteStatement {

    private static final int WHERE_ID = 0;

    /**
     * This is fixed at construction, so an instance always produces the same SQL. The WHERE_ID
     * query needs an id bound to parameter 1.
     */
    public final int DELETE_OPTION;
    /**
     * Creates an SQLite prepared statement that can be re-used.
     *
     * @param database The database to verify the statement against.
     * @param delete_index {@code 0} deletes by id, any other value deletes every reminder.
     */
    public DeleteEventReminderQuery(DpJalroVioDB database, int delete_index) {

        super(database);

        DELETE_OPTION = delete_index;

    }


    /**
     * Get the SQL query.
     *
     * @return          The query
     */
    @NonNull
    @Override
    public final String createQuery() {

        String query;

        switch (DELETE_OPTION) {

            case WHERE_ID:

                // The caller binds the single ? as parameter 1, as deleteById does.
                query = "DELETE FROM events_reminder_table Where id = ? ";
                break;

            default:

                // Any other option deletes every reminder.
                query = "DELETE FROM events_reminder_table";

        }

        return(query);

    }

}
