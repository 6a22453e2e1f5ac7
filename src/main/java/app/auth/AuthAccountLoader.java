/*
 * Loads the current account from auth_account_table, using the database held by the DAO that the
 * constructor takes from the shared DpJalroVioDB instance. getCurrentAccount first looks for a row
 * with status 1. Only when there is none does it check whether any row has a null status, and if
 * so it fetches the most recently modified such row. Each query runs on the calling thread, and
 * its cursor and query object are released before the next step begins. readFirstAccount maps only
 * the first row of a cursor into an AuthAccount.
 */
package app.auth;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.content.Context;
import android.database.Cursor;

import com.torbetra.core.database.rooms.DpJalroVioDB;

import androidx.room.util.CursorUtil;

public final class AuthAccountLoader {
    /**
     * Its database slot is cast to RoomDatabase and used for all three queries below.
     */
    public final ServiceContainer dao;

    public AuthAccountLoader(Context context) {
        this.dao = DpJalroVioDB.getInstance(context).authAccountDao();
    }

    /**
     * Returns null when no row has status 1 and no row has a null status. If several rows have
     * status 1, the first row the cursor yields wins, because that query has no ORDER BY.
     */
    public final AuthAccount getCurrentAccount() {
        RoomSQLiteQuery activeQuery = RoomSQLiteQuery.acquire("SELECT * FROM auth_account_table WHERE status = 1", 0);
        ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
        // The assertion just before this call makes Room refuse a blocking query inside a
        // suspending transaction. The false argument means the cursor is not copied into memory
        // first, and null means there is no cancellation signal.
        Cursor cursor = DBUtil.query((RoomDatabase) dao.database, activeQuery, false, null);
        AuthAccount account;
        try {
            account = readFirstAccount(cursor);
        } finally {
            // The close and release run even when mapping throws, so the pooled RoomSQLiteQuery
            // from acquire always goes back to Room's pool.
            cursor.close();
            activeQuery.release();
        }
        if (account == null) {
            // No active account: fall back to the most recently modified account without a status
            RoomSQLiteQuery countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) != 0 FROM auth_account_table Where status IS NULL ", 0);
            ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
            Cursor countCursor = DBUtil.query((RoomDatabase) dao.database, countQuery, false, null);
            boolean hasAccountWithoutStatus;
            try {
                // COUNT(*) != 0 yields 1 or 0, and an empty cursor also counts as no match.
                hasAccountWithoutStatus = countCursor.moveToFirst() && countCursor.getInt(0) != 0;
            } finally {
                countCursor.close();
                countQuery.release();
            }
            // When no null-status row exists, the third query is skipped and account stays null.
            if (hasAccountWithoutStatus) {
                RoomSQLiteQuery latestQuery = RoomSQLiteQuery.acquire("SELECT * FROM auth_account_table Where status IS NULL  ORDER BY modification_timestamp DESC LIMIT 1", 0);
                ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
                Cursor latestCursor = DBUtil.query((RoomDatabase) dao.database, latestQuery, false, null);
                try {
                    account = readFirstAccount(latestCursor);
                } finally {
                    latestCursor.close();
                    latestQuery.release();
                }
            }
        }
        return account;
    }

    /**
     * Column indexes are resolved before the cursor moves, so a result that lacks any of the
     * twelve columns throws even when it has no rows. An empty cursor gives null.
     */
    private static AuthAccount readFirstAccount(Cursor cursor) {
        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int subIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sub");
        int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        int pictureUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "picture_uri");
        int serverSessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "server_session_id");
        int dorrotecSyncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_cloud_dorrotec_sync_timestamp");
        int lorsanixSyncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_cloud_lorsanix_sync_timestamp");
        int noteSyncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_cloud_note_sync_timestamp");
        int creationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creation_timestamp");
        int modificationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modification_timestamp");
        if (!cursor.moveToFirst()) {
            return null;
        }
        AuthAccount account = new AuthAccount();
        // A null column becomes null rather than the cursor's default value. id is read as a
        // Short, status as an Integer, and every other column as text.
        account.id = cursor.isNull(idIndex) ? null : Short.valueOf(cursor.getShort(idIndex));
        account.sub = cursor.isNull(subIndex) ? null : cursor.getString(subIndex);
        account.email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
        account.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
        account.status = cursor.isNull(statusIndex) ? null : Integer.valueOf(cursor.getInt(statusIndex));
        account.pictureUri = cursor.isNull(pictureUriIndex) ? null : cursor.getString(pictureUriIndex);
        account.serverSessionId = cursor.isNull(serverSessionIdIndex) ? null : cursor.getString(serverSessionIdIndex);
        account.lastCloudDorrotecSyncTimestamp = cursor.isNull(dorrotecSyncIndex) ? null : cursor.getString(dorrotecSyncIndex);
        account.lastCloudLorsanixSyncTimestamp = cursor.isNull(lorsanixSyncIndex) ? null : cursor.getString(lorsanixSyncIndex);
        account.lastCloudNoteSyncTimestamp = cursor.isNull(noteSyncIndex) ? null : cursor.getString(noteSyncIndex);
        account.creationTimestamp = cursor.isNull(creationIndex) ? null : cursor.getString(creationIndex);
        account.modificationTimestamp = cursor.isNull(modificationIndex) ? null : cursor.getString(modificationIndex);
        return account;
    }
}
