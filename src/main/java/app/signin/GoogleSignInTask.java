/*
 * Exchanges the token from the sign-in screen with the app's sign-in server and stores the
 * resulting session. doInBackground posts the token together with the push registration id. On a
 * 200 reply it copies the sub and session headers into the manager's shared SignInState, flagging
 * an account change. It returns the HTTP code, or 500 when no response code was obtained.
 * onPostExecute clears the in-progress flag and, on success, upserts the account row by sub and
 * posts signed-in messages through the activity's postman.
 */
package app.signin;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.auth.AuthAccount;
import app.auth.AuthAccountLoader;
import app.auth.ServiceContainer;
import app.net.RetryInterceptor;
import app.net.WebServices;
import app.push.prefs.FirebaseRegistrationStore;

import android.database.Cursor;
import android.util.Log;

import com.torbetra.core.R;
import com.torbetra.core.utils.async.AsyncTaskBase;
import com.google.android.gms.internal.ads.yw;

import shared.InsertAdapter;
import shared.PersonDao;

import logging.ErrorLogger;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import time.TimeUtil;

public final class GoogleSignInTask extends AsyncTaskBase {
    /**
     * Results are written directly into manager.account and manager.accountChanged rather than
     * returned.
     */
    public final CloudSignInManager manager;

    public GoogleSignInTask(CloudSignInManager manager) {
        super(manager.context);
        this.manager = manager;
    }

    @Override
    public final Object doInBackground(Object obj) {
        String authCode = (String) obj;
        // Stays 500 when the request throws before a code is read, and onPostExecute treats that
        // as failure.
        int responseCode = 500;
        try {
            // Called before the static firebaseRegId is read; the returned instance itself is
            // not used.
            FirebaseRegistrationStore.getInstance(mContext);
            String regCode = FirebaseRegistrationStore.firebaseRegId;
            FormBody.Builder formBuilder = new FormBody.Builder();
            // The form carries the string passed to execute and the push registration id, encoded
            // as URL form fields.
            formBuilder.add("authentication-code", authCode);
            formBuilder.add("registration-token", regCode);
            FormBody formBody = formBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");
            requestBuilder.method("POST", formBody);
            requestBuilder.url(WebServices.url(
                    "https://www.signin-service.example/ajax/google-auth/google-signin-token.php"));
            Request request = requestBuilder.build();
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // Requests go through RetryInterceptor; connecting times out after 10 seconds and
            // reads after 20 seconds.
            clientBuilder.addInterceptor(new RetryInterceptor());
            clientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
            clientBuilder.readTimeout(20L, TimeUnit.SECONDS);
            OkHttpClient client = clientBuilder.build();
            // try-with-resources closes the response on every path, including when the header
            // handling throws.
            try (Response response = client.newCall(request).execute()) {
                Headers responseHeaders = response.headers();
                responseCode = response.code();
                // Only a 200 with a body updates the state; any other code leaves the sub and
                // session id as they were.
                if (401 != responseCode && 200 == responseCode && response.body() != null) {
                    // Missing headers become empty strings, and onPostExecute treats an empty
                    // value as failure.
                    String sessionId = responseHeaders.get("drik-session-id");
                    if (sessionId == null) {
                        sessionId = "";
                    }
                    String googleSubId = responseHeaders.get("google-sub-id");
                    if (googleSubId == null) {
                        googleSubId = "";
                    }
                    // A change is flagged only when a sub was already held and the new one differs
                    // ignoring case. Example: held "A1" and received "a1" is no change, and an
                    // empty held sub never flags.
                    if (!this.manager.account.googleSubId.isEmpty()
                            && !this.manager.account.googleSubId.equalsIgnoreCase(googleSubId)) {
                        // The signed-in account has changed.
                        this.manager.accountChanged = true;
                        Log.d("CloudSignIn", this.manager.context
                                .getString(R.string.auth_google_sign_in_account_changed));
                    }
                    // Written after the comparison, so the old sub is still available to it.
                    this.manager.account.googleSubId = googleSubId;
                    this.manager.account.sessionId = sessionId;
                }
            }
        } catch (Exception ex) {
            // Errors are logged and swallowed, and the result is whichever code was reached.
            ErrorLogger.logError(ex, ex);
        }
        return responseCode;
    }

    @Override
    public final void onPostExecute(Object result) {
        Integer responseCode = (Integer) result;
        // Cleared before any check, so a failed exchange still lets the user try again.
        this.manager.setInProgress(false);
        // Success needs code 200, a non-empty sub and a non-empty session id; otherwise nothing is
        // stored or posted.
        if (200 == responseCode
                && !this.manager.account.googleSubId.isEmpty()
                && !this.manager.account.sessionId.isEmpty()) {
            AuthAccount authAccount = new AuthAccount();
            authAccount.sub = this.manager.account.googleSubId;
            authAccount.email = this.manager.account.email;
            authAccount.name = this.manager.account.displayName;
            // A non-null status is what makes loadAccountFromStore restore the profile and session
            // from this row.
            authAccount.status = 1;
            authAccount.pictureUri = this.manager.account.pictureUri;
            authAccount.serverSessionId = this.manager.account.sessionId;
            AuthAccountLoader accountRepository = this.manager.accountRepository;
            String modTimestamp = TimeUtil.currentTimestamp();
            authAccount.modificationTimestamp = modTimestamp;
            String sub = authAccount.sub;
            ServiceContainer services = accountRepository.dao;
            // Look up a stored account with the same sub.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM auth_account_table Where sub = ?", 1);
            if (sub == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, sub);
            }
            ((RoomDatabase) services.database).assertNotMainThread();
            // Only the first matching row is read, even if several rows share the sub.
            Cursor cursor = DBUtil.query((RoomDatabase) services.database, query, false, null);
            AuthAccount existingAuthAccount;
            try {
                // getColumnIndexOrThrow fails at once if the table lacks any of the expected
                // columns.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int subIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sub");
                int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                int pictureUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "picture_uri");
                int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "server_session_id");
                int dorrotecSyncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_cloud_dorrotec_sync_timestamp");
                int lorsanixSyncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_cloud_lorsanix_sync_timestamp");
                int noteSyncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_cloud_note_sync_timestamp");
                int creationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creation_timestamp");
                int modificationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modification_timestamp");
                if (cursor.moveToFirst()) {
                    existingAuthAccount = new AuthAccount();
                    // Each NULL column maps to null rather than to a default value.
                    existingAuthAccount.id = cursor.isNull(idIndex) ? null : Short.valueOf(cursor.getShort(idIndex));
                    existingAuthAccount.sub = cursor.isNull(subIndex) ? null : cursor.getString(subIndex);
                    existingAuthAccount.email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                    existingAuthAccount.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                    existingAuthAccount.status = cursor.isNull(statusIndex) ? null : Integer.valueOf(cursor.getInt(statusIndex));
                    existingAuthAccount.pictureUri = cursor.isNull(pictureUriIndex) ? null : cursor.getString(pictureUriIndex);
                    existingAuthAccount.serverSessionId = cursor.isNull(sessionIdIndex) ? null : cursor.getString(sessionIdIndex);
                    existingAuthAccount.lastCloudDorrotecSyncTimestamp = cursor.isNull(dorrotecSyncIndex) ? null : cursor.getString(dorrotecSyncIndex);
                    existingAuthAccount.lastCloudLorsanixSyncTimestamp = cursor.isNull(lorsanixSyncIndex) ? null : cursor.getString(lorsanixSyncIndex);
                    existingAuthAccount.lastCloudNoteSyncTimestamp = cursor.isNull(noteSyncIndex) ? null : cursor.getString(noteSyncIndex);
                    existingAuthAccount.creationTimestamp = cursor.isNull(creationIndex) ? null : cursor.getString(creationIndex);
                    existingAuthAccount.modificationTimestamp = cursor.isNull(modificationIndex) ? null : cursor.getString(modificationIndex);
                } else {
                    existingAuthAccount = null;
                }
            } finally {
                // The cursor and the query are released even when reading throws.
                cursor.close();
                query.release();
            }
            // Run the shared update statement with the new modification timestamp.
            ((RoomDatabase) services.database).assertNotMainThread();
            // Runs before the insert or update, bound only to the new timestamp, in its own
            // transaction.
            SupportSQLiteStatement statement = ((SharedSQLiteStatement) services.clearStatusQuery).acquire();
            if (modTimestamp == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, modTimestamp);
            }
            try {
                ((RoomDatabase) services.database).beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ((RoomDatabase) services.database).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) services.database).endTransaction();
                }
            } finally {
                ((SharedSQLiteStatement) services.clearStatusQuery).release(statement);
            }
            // For a new sub, the creation and modification timestamps are both the current time.
            if (null == existingAuthAccount) {
                authAccount.creationTimestamp = modTimestamp;
                ((RoomDatabase) services.database).assertNotMainThread();
                ((RoomDatabase) services.database).beginTransaction();
                try {
                    ((InsertAdapter) services.insertAdapter).insert(authAccount);
                    ((RoomDatabase) services.database).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) services.database).endTransaction();
                }
            } else {
                // For a known sub, the row id, the three cloud sync timestamps and the creation
                // time are kept; the profile, status, session and modification time are replaced.
                authAccount.id = existingAuthAccount.id;
                authAccount.lastCloudDorrotecSyncTimestamp
                        = existingAuthAccount.lastCloudDorrotecSyncTimestamp;
                authAccount.lastCloudLorsanixSyncTimestamp
                        = existingAuthAccount.lastCloudLorsanixSyncTimestamp;
                authAccount.lastCloudNoteSyncTimestamp
                        = existingAuthAccount.lastCloudNoteSyncTimestamp;
                authAccount.creationTimestamp =
                        existingAuthAccount.creationTimestamp;
                authAccount.modificationTimestamp = modTimestamp;
                ((RoomDatabase) services.database).assertNotMainThread();
                ((RoomDatabase) services.database).beginTransaction();
                try {
                    ((PersonDao) services.updateAdapter).handle(authAccount);
                    ((RoomDatabase) services.database).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) services.database).endTransaction();
                }
            }
            // The flag is consumed here, so the account-updated post goes out once per change and
            // before the signed-in post.
            if (this.manager.accountChanged) {
                this.manager.accountChanged = false;
                ArrayList mail = yw.s("cloud-signed-in-account-updated");
                this.manager.activity.getPostman().deliverPostToPeers(mail);
            }
            Log.d("CloudSignIn",
                    this.manager.context.getString(R.string.auth_drik_cloud_sign_in_succeeded));
            // Every successful exchange ends by posting a signed-in message to peers.
            ArrayList<Object> mail = new ArrayList<>();
            mail.add("cloud-signed-in");
            this.manager.activity.getPostman().deliverPostToPeers(mail);
        }
    }
}
