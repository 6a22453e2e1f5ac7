package app.signin;

import app.auth.AuthAccount;
import app.auth.AuthAccountLoader;
import app.auth.ServiceContainer;
import app.net.RetryInterceptor;
import app.push.prefs.FirebaseRegistrationStore;

import android.database.Cursor;
import android.util.Log;

import calls.HttpCall;

import com.torbetra.core.R;
import com.torbetra.core.utils.async.AsyncTaskBase;
import com.google.android.gms.internal.ads.yw;

import database.AppDatabase;
import database.EntityAdapter;
import database.RoomSqlQuery;

import helpers.CursorUtils;
import helpers.ErrorLogger;

import http.FormBody;
import http.FormBuilder;
import http.Headers;
import http.HttpClient;
import http.HttpClientBuilder;
import http.HttpResponse;
import http.RequestBuilder;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import queries.QueryRunner;

import requests.HttpRequest;

import sqlite.DbTransaction;

import statements.DbTransactionManager;

import timestamps.TimeUtil;

/**
 * Background task that posts the Google auth code and the push registration token, records the
 * returned sub and session id on the manager's account, then persists the account once it is back.
 */
public final class GoogleSignInTask extends AsyncTaskBase {
    public final CloudSignInManager manager;

    public GoogleSignInTask(CloudSignInManager manager) {
        super(manager.context);
        this.manager = manager;
    }

    @Override
    public final Object doInBackground(Object obj) {
        String authCode = (String) obj;
        // Stays 500 if anything throws before a response code is read, so onPostExecute treats
        // that as a failure.
        int responseCode = 500;
        try {
            // Called before the static registrationToken is read; the returned instance itself is
            // not used.
            FirebaseRegistrationStore.getInstance(mContext);
            String regCode = FirebaseRegistrationStore.registrationToken;
            FormBuilder formBuilder = new FormBuilder();
            formBuilder.add("authentication-code", authCode);
            formBuilder.add("registration-token", regCode);
            FormBody formBody = new FormBody(formBuilder.names, formBuilder.values);
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.addHeader("ContentType", "application/x-www-form-urlencoded");
            requestBuilder.method("POST", formBody);
            requestBuilder.url(
                    "https://www.signin-service.example/ajax/google-auth/google-signin-token.php");
            HttpRequest request = requestBuilder.build();
            HttpClientBuilder clientBuilder = new HttpClientBuilder();
            // Every request goes through RetryInterceptor, with a 10 second connect and 20 second
            // read timeout.
            clientBuilder.interceptors.add(new RetryInterceptor());
            clientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
            clientBuilder.readTimeout(20L, TimeUnit.SECONDS);
            HttpClient client = new HttpClient(clientBuilder);
            HttpCall call = new HttpCall(client, request, false);
            // The response is closed on every path, including when headers are missing.
            try (HttpResponse response = call.execute()) {
                Headers responseHeaders = response.headers;
                responseCode = response.code;
                // Only a 200 with a body touches the account; any other code leaves it as it was
                // and is returned unchanged.
                if (401 != responseCode && 200 == responseCode && response.body != null) {
                    String sessionId = responseHeaders.get("drik-session-id");
                    // A missing header becomes "", which onPostExecute treats as a failed sign-in.
                    if (sessionId == null) {
                        sessionId = "";
                    }
                    String googleSubId = responseHeaders.get("google-sub-id");
                    if (googleSubId == null) {
                        googleSubId = "";
                    }
                    // An empty stored sub means nobody was signed in, so nothing is flagged; case
                    // is ignored when comparing.
                    if (!this.manager.account.googleSubId.isEmpty()
                            && !this.manager.account.googleSubId.equalsIgnoreCase(googleSubId)) {
                        // The signed-in account has changed.
                        this.manager.accountChanged = true;
                        Log.d("CloudSignIn", this.manager.context
                                .getString(R.string.auth_google_sign_in_account_changed));
                    }
                    // Both values are overwritten even when empty, clearing any earlier session.
                    this.manager.account.googleSubId = googleSubId;
                    this.manager.account.sessionId = sessionId;
                }
            }
        } catch (Exception ex) {
            // Exceptions are logged and not rethrown; the result is 500 if the call failed, or the
            // received code if a later step failed.
            ErrorLogger.log(ex, ex);
        }
        return responseCode;
    }

    @Override
    public final void onPostExecute(Object result) {
        // In-progress is cleared before any check, so it is reset on success and failure alike.
        Integer responseCode = (Integer) result;
        this.manager.setInProgress(false);
        // The account is written only when the server returned 200 and both sub and session id are
        // non-empty.
        if (200 == responseCode
                && !this.manager.account.googleSubId.isEmpty()
                && !this.manager.account.sessionId.isEmpty()) {
            AuthAccount authAccount = new AuthAccount();
            authAccount.sub = this.manager.account.googleSubId;
            authAccount.email = this.manager.account.email;
            authAccount.name = this.manager.account.displayName;
            // A non-null status is what loadAccountFromStore checks before restoring email, name,
            // picture and session id.
            authAccount.status = 1;
            authAccount.pictureUri = this.manager.account.pictureUri;
            authAccount.serverSessionId = this.manager.account.sessionId;
            AuthAccountLoader accountRepository = this.manager.accountRepository;
            // One timestamp serves the touch update, the modification time and, for new rows, the
            // creation time.
            String modTimestamp = TimeUtil.currentTimestamp();
            authAccount.modificationTimestamp = modTimestamp;
            String sub = authAccount.sub;
            ServiceContainer services = accountRepository.services;
            // Look up a stored account with the same sub.
            RoomSqlQuery query = RoomSqlQuery.acquire(1, "SELECT * FROM auth_account_table Where sub = ?");
            if (sub == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, sub);
            }
            ((AppDatabase) services.context).assertNotMainThread();
            Cursor cursor = QueryRunner.query((AppDatabase) services.context, query);
            AuthAccount existingAuthAccount;
            try {
                int idIndex = CursorUtils.columnIndex(cursor, "id");
                int subIndex = CursorUtils.columnIndex(cursor, "sub");
                int emailIndex = CursorUtils.columnIndex(cursor, "email");
                int nameIndex = CursorUtils.columnIndex(cursor, "name");
                int statusIndex = CursorUtils.columnIndex(cursor, "status");
                int pictureUriIndex = CursorUtils.columnIndex(cursor, "picture_uri");
                int sessionIdIndex = CursorUtils.columnIndex(cursor, "server_session_id");
                int dorrotecSyncIndex = CursorUtils.columnIndex(cursor, "last_cloud_dorrotec_sync_timestamp");
                int lorsanixSyncIndex = CursorUtils.columnIndex(cursor, "last_cloud_lorsanix_sync_timestamp");
                int noteSyncIndex = CursorUtils.columnIndex(cursor, "last_cloud_note_sync_timestamp");
                int creationIndex = CursorUtils.columnIndex(cursor, "creation_timestamp");
                int modificationIndex = CursorUtils.columnIndex(cursor, "modification_timestamp");
                // Only the first matching row is read.
                if (cursor.moveToFirst()) {
                    existingAuthAccount = new AuthAccount();
                    existingAuthAccount.id = cursor.isNull(idIndex) ? null : Short.valueOf(cursor.getShort(idIndex));
                    existingAuthAccount.sub = cursor.isNull(subIndex) ? null : cursor.getString(subIndex);
                    existingAuthAccount.email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                    existingAuthAccount.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                    existingAuthAccount.status = cursor.isNull(statusIndex) ? null : Integer.valueOf(cursor.getInt(statusIndex));
                    existingAuthAccount.pictureUri = cursor.isNull(pictureUriIndex) ? null : cursor.getString(pictureUriIndex);
                    existingAuthAccount.serverSessionId = cursor.isNull(sessionIdIndex) ? null : cursor.getString(sessionIdIndex);
                    existingAuthAccount.lastDorrotecSyncTimestamp = cursor.isNull(dorrotecSyncIndex) ? null : cursor.getString(dorrotecSyncIndex);
                    existingAuthAccount.lastLorsanixSyncTimestamp = cursor.isNull(lorsanixSyncIndex) ? null : cursor.getString(lorsanixSyncIndex);
                    existingAuthAccount.lastNoteSyncTimestamp = cursor.isNull(noteSyncIndex) ? null : cursor.getString(noteSyncIndex);
                    existingAuthAccount.creationTimestamp = cursor.isNull(creationIndex) ? null : cursor.getString(creationIndex);
                    existingAuthAccount.modificationTimestamp = cursor.isNull(modificationIndex) ? null : cursor.getString(modificationIndex);
                } else {
                    existingAuthAccount = null;
                }
            } finally {
                // The cursor is closed and the query released even if a column lookup throws.
                cursor.close();
                query.release();
            }
            // Run the shared update statement with the new modification timestamp.
            ((AppDatabase) services.context).assertNotMainThread();
            // The touch statement takes a single argument, the new modification timestamp, and is
            // released even if the update throws.
            DbTransaction statement = ((DbTransactionManager) services.touchStatement).acquire();
            if (modTimestamp == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, modTimestamp);
            }
            try {
                ((AppDatabase) services.context).beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ((AppDatabase) services.context).setTransactionSuccessful();
                } finally {
                    ((AppDatabase) services.context).endTransaction();
                }
            } finally {
                ((DbTransactionManager) services.touchStatement).release(statement);
            }
            // No stored row: insert a new one whose creation time equals its modification time.
            if (null == existingAuthAccount) {
                authAccount.creationTimestamp = modTimestamp;
                ((AppDatabase) services.context).assertNotMainThread();
                ((AppDatabase) services.context).beginTransaction();
                try {
                    ((EntityAdapter) services.insertAdapter).insert(authAccount);
                    ((AppDatabase) services.context).setTransactionSuccessful();
                } finally {
                    ((AppDatabase) services.context).endTransaction();
                }
            } else {
                // Existing row: keep its id, sync timestamps and creation time so the update does
                // not clear them.
                authAccount.id = existingAuthAccount.id;
                authAccount.lastDorrotecSyncTimestamp
                        = existingAuthAccount.lastDorrotecSyncTimestamp;
                authAccount.lastLorsanixSyncTimestamp
                        = existingAuthAccount.lastLorsanixSyncTimestamp;
                authAccount.lastNoteSyncTimestamp
                        = existingAuthAccount.lastNoteSyncTimestamp;
                authAccount.creationTimestamp =
                        existingAuthAccount.creationTimestamp;
                authAccount.modificationTimestamp = modTimestamp;
                ((AppDatabase) services.context).assertNotMainThread();
                ((AppDatabase) services.context).beginTransaction();
                try {
                    ((EntityAdapter) services.updateAdapter).update(authAccount);
                    ((AppDatabase) services.context).setTransactionSuccessful();
                } finally {
                    ((AppDatabase) services.context).endTransaction();
                }
            }
            if (this.manager.accountChanged) {
                // Reset before posting so the account-changed message goes out once per change.
                this.manager.accountChanged = false;
                ArrayList mail = yw.s("cloud-signed-in-account-updated");
                this.manager.activity.getPostman().deliverPostToPeers(mail);
            }
            Log.d("CloudSignIn",
                    this.manager.context.getString(R.string.auth_drik_cloud_sign_in_succeeded));
            // Posted after any account-changed message, on every successful write.
            ArrayList<Object> mail = new ArrayList<>();
            mail.add("cloud-signed-in");
            this.manager.activity.getPostman().deliverPostToPeers(mail);
        }
    }
}
