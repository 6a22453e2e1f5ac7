/*
 * Runs a batched cloud sync in the background and reports the outcome on the UI thread.
 * doInBackground hands the command to performSync, which loops over sendRequest; each call posts a
 * form to the subclass's server URL and passes a 200 body to processResponse. processResponse
 * either hands download JSON to the subclass or records cloud-to-local id pairs from an upload
 * reply. The counters batchItemCount, batchNumber, progress and totalModified carry state between
 * these calls, so performSync resets the batch counters before looping. onPostExecute then queues
 * the command on the session after a 401, otherwise calls the completion hooks, and may free the
 * dispatcher's task slot.
 */
package app.cloud.sync;

import android.util.Log;
import android.widget.Toast;

import app.auth.AuthAccount;
import app.auth.AuthAccountLoader;

import com.torbetra.core.R;
import com.torbetra.core.utils.async.AsyncTaskBase;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.widgets.progressbar.DpProgressBar;

import command.SyncCommand;

import dorrotec.cloud.sync.CloudSyncDispatcher;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import logging.ErrorLogger;

import app.model.BaseRecord;

import app.net.RetryInterceptor;
import app.net.WebServices;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import app.store.SerializableEntryStore;

import app.sync.SyncAdapterBase;

import time.TimeUtil;

abstract public class CloudSyncTask extends AsyncTaskBase {

    final public SyncSession syncContext;
    final public DpActivity activity;
    final public SyncAdapterBase database;
    final public DpProgressBar progressBar;

    /**
     * Page index sent as sync-batch-number on downloads and raised after each 200 reply;
     * performSync resets it to 1.
     */
    public int batchNumber = 1;
    /**
     * Parsed from the list-items-database-trigger response header and left unchanged when that
     * header is missing.
     */
    public int databaseTrigger = 0;
    /**
     * Rows handled in the last batch; the loops in performSync keep going only while it equals
     * 100, and sendRequest zeroes it before each request.
     */
    public int batchItemCount = -1;

    public int processedCount = 0;
    public int failureCount = 0;
    /**
     * Captured once at the start of a download, before the first batch request.
     */
    public String lastSyncTime;

    public SerializableEntryStore rowIdMap; // Map<Long, Long> - Tagged_ID i.e. Primary Key In Cloud DB -> Primary Key of Newly Inserted Entry In Local DB
    public Integer progress = 0;
    /**
     * Used as the progress bar maximum; set from the local item count on upload, zeroed on
     * download, and overwritten by the total-modified-cloud-list-items header when present.
     */
    public Integer totalModified;

    /**
     * Command of the current run; sendRequest, processResponse and onPostExecute all branch on it,
     * so performSync sets it before any request.
     */
    public SyncCommand syncCommand = SyncCommand.kUndefined;

    /**
     * These initializers run after super(sContext.activity) returns, so the account is looked up
     * once per task from mContext.
     */
    final public AuthAccountLoader sessionManager = new AuthAccountLoader(mContext);
    final public AuthAccount session = sessionManager.getCurrentAccount();

    /**
     * Starts as null and is stored with the command in pendingCommands when the server answers
     * 401.
     */
    public BaseRecord pendingItem;

    public CloudSyncTask(SyncSession sContext) {
        super(sContext.activity);
        this.syncContext = sContext;
        this.activity    = syncContext.activity;
        this.database    = syncContext.database;

        this.progressBar = new DpProgressBar(mContext);
        this.pendingItem = null;
    }

    public abstract String getServerUrl();

    public abstract String getSyncTimestamp();

    public abstract JSONObject toJson(BaseRecord item);

    public abstract void onDownloadComplete(Integer success);

    public abstract void onUploadComplete(Integer success);

    public abstract void onDownloadResponse(String jsonString);

    @Override
    final public void onPostExecute(final Object result) {
        // The result is the HTTP code returned by performSync, or 500 when the command was
        // undefined or no reply arrived.
        final Integer success = (Integer) result;
        progressBar.onPostExecute(success);

        /**
         * STORE THE PENDING CURRENT COMMAND IF UPLOAD/DOWNLOAD REQUEST WAS NOT AUTHORIZED...
         **/
        if(401 == success) {
            // A 401 skips dispatchResult, so neither completion hook runs for that attempt.
            if(null != activity) {
                activity.handleNotAuthorizedResponseFromServer();
            }
            // SET THE PENDING COMMAND for schedule...
            syncContext.pendingCommands.put(syncCommand, pendingItem);
            // The map is keyed by command, so a second 401 for the same command replaces the
            // stored record while the entry keeps its first insertion position.
            Log.d("CalendarApp", "Storing Pending Command = " + syncCommand.commandName);
        }
        else
        {
            // Any other code, including 500, reaches the completion hooks.
            dispatchResult(success);
        }

        // Release the finished task and report failed item commands per list type.
        final CloudSyncDispatcher dispatcher = (CloudSyncDispatcher) syncContext;
        // The cast throws ClassCastException unless the session is a CloudSyncDispatcher, and the
        // toasts use that dispatcher's activity rather than this task's field.
        final DpActivity dispatcherActivity = dispatcher.activity;
        // kind 0 uses the dorrotec messages and 2 uses the note messages. Every other value
        // except 1 uses the lorsanix messages. Type 1 clears no task slot and shows nothing.
        switch(dispatcher.kind) {
            // Only the kDownloadAll and kUploadAll runs occupy a task slot, so finishing one frees
            // that slot for the next bulk request.
            case 0:
                if(SyncCommand.kDownloadAll == syncCommand) {
                    dispatcher.downloadTask = null;
                } else if(SyncCommand.kUploadAll == syncCommand) {
                    dispatcher.uploadTask = null;
                }
                // Toasts appear only for codes other than 200 and 401, since 401 was handled
                // above; a 500 from an undefined command lands here.
                if((200 != success) && (401 != success)) {
                    int messageId;
                    // Messages are picked by enum position: ordinals 1 to 4 each have a message,
                    // and any other ordinal, including 0, shows nothing.
                    switch(syncCommand.ordinal()) {
                        case 1: messageId = R.string.cloud_dorrotec_insert_failed; break;
                        case 2: messageId = R.string.cloud_dorrotec_update_failed; break;
                        case 3: messageId = R.string.cloud_dorrotec_delete_failed; break;
                        case 4: messageId = R.string.cloud_dorrotec_upload_failed; break;
                        default: messageId = 0; break;
                    }
                    if(0 != messageId) {
                        Toast.makeText(dispatcherActivity, messageId, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 1:
                break;
            case 2:
                if(SyncCommand.kDownloadAll == syncCommand) {
                    dispatcher.downloadTask = null;
                } else if((SyncCommand.kUploadAll == syncCommand) || (SyncCommand.kUploadAllGoogle == syncCommand)) {
                    dispatcher.uploadTask = null;
                }
                if((200 != success) && (401 != success)) {
                    int messageId;
                    switch(syncCommand.ordinal()) {
                        case 1: messageId = R.string.cloud_note_insert_failed; break;
                        case 2: messageId = R.string.cloud_note_update_failed; break;
                        case 3: messageId = R.string.cloud_note_delete_failed; break;
                        case 4: messageId = R.string.cloud_note_upload_failed; break;
                        default: messageId = 0; break;
                    }
                    if(0 != messageId) {
                        Toast.makeText(dispatcherActivity, messageId, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                // Same slot handling as kind 0, so a kUploadAllGoogle run does not free the upload
                // slot here.
                if(SyncCommand.kDownloadAll == syncCommand) {
                    dispatcher.downloadTask = null;
                } else if(SyncCommand.kUploadAll == syncCommand) {
                    dispatcher.uploadTask = null;
                }
                if((200 != success) && (401 != success)) {
                    int messageId;
                    switch(syncCommand.ordinal()) {
                        case 1: messageId = R.string.cloud_lorsanix_insert_failed; break;
                        case 2: messageId = R.string.cloud_lorsanix_update_failed; break;
                        case 3: messageId = R.string.cloud_lorsanix_delete_failed; break;
                        case 4: messageId = R.string.cloud_lorsanix_upload_failed; break;
                        default: messageId = 0; break;
                    }
                    if(0 != messageId) {
                        Toast.makeText(dispatcherActivity, messageId, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Only the bulk commands have completion hooks; kUploadAllGoogle shares onUploadComplete, and
     * single-item commands get no callback.
     */
    public void dispatchResult(final Integer success) {
        if(SyncCommand.kDownloadAll == syncCommand)
        {
            onDownloadComplete(success);
        }
        else if((SyncCommand.kUploadAll == syncCommand) || (SyncCommand.kUploadAllGoogle == syncCommand))
        {
            onUploadComplete(success);
        }
    }

    @Override
    final public void cancel()
    {
        // The pending count is read and only logged when above zero; nothing else happens on
        // cancel here.
        final int deleted = database.getPendingCount();
        if(deleted > 0)
        {
            Log.d("CalendarApp", "Cloud LIST ITEM import cancelled. Temporaries rows deleted = " + deleted);
        }
    }

    @Override
    final public void onProgress(final Object progressValue) {
        // Each published value goes both to the base class and to this task's own progress bar.
        final Integer percentProgress = (Integer) progressValue;
        // Progress Can Be Updated/Displayed On The Screen/Form...
        super.onProgress(percentProgress);
        progressBar.onProgress(percentProgress);
    }

    @Override
    public Object doInBackground(final Object params) {
        // params must be a SyncCommand; the returned Integer is the result later handed to
        // onPostExecute.
        return performSync((SyncCommand) params);
    }

    public Integer performSync(final SyncCommand impexCommand) {
        batchNumber     = 1;
        // Seeding 100 makes each while loop below run at least once.
        batchItemCount  = 100;

        this.syncCommand = impexCommand;

        final Integer responseCode;

        if(SyncCommand.kDownloadAll == impexCommand)
        {
            totalModified     = 0;
            // Clear leftover temporary rows before importing.
            database.getPendingCount();

            lastSyncTime = TimeUtil.currentTimestamp();
            int downloadResponseCode = 500;

            // sendRequest zeroes batchItemCount and the download branch of processResponse leaves
            // it alone, so a further page is fetched only when onDownloadResponse sets it back to
            // 100; then batchNumber goes from 1 to 2 for the next request.
            while(100 == batchItemCount) {
                downloadResponseCode = sendRequest("");

                if(200 == downloadResponseCode) {
                    Log.d("CalendarApp", batchItemCount + " LIST ITEMS IMPORTED from Cloud - Batch No " + batchNumber);
                    ++batchNumber;
                }
                else {
                    break;
                }
            }

            // Holds the code of the last request, so a failing second page reports failure even
            // though the first page was imported.
            responseCode = downloadResponseCode;
        }
        else if(SyncCommand.kUploadAll == impexCommand)
        {
            // A fresh map per upload run; processResponse adds each batch's id pairs to it.
            rowIdMap = new SerializableEntryStore();
            int uploadResponseCode = 200; // Stays OK when there is nothing to upload.

            totalModified = database.getItemCount();

            while(100 == batchItemCount)
            {
                // Batches are fetched by batchNumber, so it advances only after a successful post.
                final ArrayList<BaseRecord> itemList = database.getIdsByType(batchNumber);
                if(0 == itemList.size())
                {
                    Log.d("CalendarApp", "No more Local LIST ITEMS. Quitting...");
                    break; // No more items to Upload
                }
                else
                {
                    // Construct ITEMS JSON to POST...
                    StringBuilder arrayStr    = new StringBuilder("");

                    for(final BaseRecord item : itemList) {
                        final JSONObject jsonObject = toJson(item);

                        if(arrayStr.length() != 0) { arrayStr.append(","); }
                        arrayStr.append(jsonObject.toString());
                    }

                    // Wrapping the comma-joined objects yields JSON array text, for example two
                    // records become [{...},{...}].
                    arrayStr = new StringBuilder("[" + arrayStr + "]");

                    // SEND POST REQUEST TO SERVER...
                    uploadResponseCode = sendRequest(arrayStr.toString());
                    if(200 == uploadResponseCode) {
                        // This overwrites the reply-array length processResponse stored, so only a
                        // full local batch of 100 keeps the loop going; if rows come back as 100,
                        // 100 and 50, the third post ends it.
                        batchItemCount = itemList.size(); // CONTINUE UPLOADING FOR NEXT BATCH...
                        Log.d("CalendarApp", batchItemCount + " LIST ITEMS EXPORTED to Cloud - Batch No " + batchNumber);
                        ++batchNumber;
                    }
                    else
                    {
                        Log.d("CalendarApp", "Issues with Server. Got NOT OK Response! Response Code = " + uploadResponseCode);
                        break;
                    }
                }
            }

            responseCode = uploadResponseCode;
        }
        else
        {
            responseCode = 500; // UNDEFINED COMMAND.
        }

        return responseCode;
    }

    final public Integer sendRequest(final String listItems) {

        // A failed or non-200 request therefore leaves 0, which ends the download loop.
        batchItemCount = 0; // Initialize Batch Counter Value...
        int responseCode = 500; // Default Server Error.

        try {

            FormBody.Builder formData = new FormBody.Builder();

            final String serverUrl = getServerUrl();

                    formData.add("drik-session-id", session.serverSessionId);
                    formData.add("google-sub-id", session.sub);
                    formData.add("cloud-last-sync-timestamp", getSyncTimestamp()); // APPEND TIMESTAMP
                    formData.add("list-item-imex-cmd", syncCommand.commandName); // IMPORT/EXPORT COMMAND

            /** INCLUDE BATCH SIZE FOR PAGINATION SUPPORT... **/
            if(SyncCommand.kDownloadAll == syncCommand)
            {
                // This 100 matches the batch size the loops compare batchItemCount against.
                formData.add("sync-batch-size", Integer.toString(100));
                formData.add("sync-batch-number", Integer.toString(batchNumber));
            }

            /**
             *  SEND JSON DUMP IN REQUEST FOR UPDATE/UPLOAD FUNCTIONALITY...
             **/
            if(!listItems.isEmpty()) {

                // The dump is sent only for these five commands and only when non-empty; downloads
                // pass an empty string and send none.
                if((SyncCommand.kUploadAll == syncCommand)
                        || (SyncCommand.kInsert == syncCommand)
                        || (SyncCommand.kUpdate == syncCommand)
                        || (SyncCommand.kDelete == syncCommand)
                        || (SyncCommand.kUpload == syncCommand))
                {
                    formData.add("list-item-json-dump", listItems);
                }
            }

            FormBody formBody      = formData.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");
            requestBuilder.method("POST", formBody);
            requestBuilder.url(WebServices.url(serverUrl));
            Request request = requestBuilder.build();
            // A new client with a retry interceptor, 10 second connect and 20 second read timeouts
            // is built for every request.
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.addInterceptor(new RetryInterceptor());
            clientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
            clientBuilder.readTimeout(20L, TimeUnit.SECONDS);
            OkHttpClient client = clientBuilder.build();
            try (final Response response = client.newCall(request).execute()) {

                final Headers headers = response.headers();
                // The code is stored before the body is read, so if parsing or onDownloadResponse
                // throws afterwards the method still returns 200 with the batch only partly
                // handled; a failure before this point leaves the 500 default.
                responseCode = response.code();

                if(200 == responseCode) {

                    final ResponseBody body = response.body();
                    if(null != body) {
                        String databaseTriggerValue;

                        databaseTriggerValue = headers.get("list-items-database-trigger");

                        if(null == databaseTriggerValue) { databaseTriggerValue = ""; }

                        String strTotalModified;
                        strTotalModified = headers.get("total-modified-cloud-list-items");

                        if(null == strTotalModified) { strTotalModified = ""; }

                        // A non-numeric header value throws NumberFormatException, caught below,
                        // so the body is then not processed at all.
                        if(!databaseTriggerValue.isEmpty()) { databaseTrigger = Integer.parseInt(databaseTriggerValue); }
                        if(!strTotalModified.isEmpty()) { totalModified = Integer.parseInt(strTotalModified); }

                        final InputStream inputStream = body.byteStream();
                        final InputStreamReader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                        // readLine drops line breaks, so the lines are joined without separators
                        // before processing.
                        final BufferedReader in = new BufferedReader(reader, 8);
                        String inputLine;
                        final StringBuilder jsonString = new StringBuilder();
                        while ((inputLine = in.readLine()) != null) {
                            jsonString.append(inputLine);
                        }
                        this.processResponse(jsonString.toString());
                    }
                }

            } catch (final Exception err) {
                ErrorLogger.logError(err, err);
            }

        } catch (final Exception jsonEx) {
            ErrorLogger.logError(jsonEx, jsonEx);
        }

        return responseCode;
    }

    public void processResponse(final String jsonString)
    {
        if (SyncCommand.kDownloadAll == syncCommand) {
            if (!jsonString.isEmpty()) {
                // Empty bodies are not passed on, leaving batchItemCount at 0 and ending the
                // download loop.
                onDownloadResponse(jsonString);
            }
        }
        else if (SyncCommand.kUploadAll == syncCommand)
        {
            if(!jsonString.isEmpty())
            {
                try
                {
                    final JSONObject jsonObj = new JSONObject(jsonString);

                    final JSONArray jsonItemArray = jsonObj.getJSONArray("response_imex_json");
                    // After a 200, performSync overwrites this with the local batch size, so here
                    // it mainly bounds the loop and sets the progress step.
                    batchItemCount = jsonItemArray.length();
                    // progress accumulates across batches; with totalModified at 250, two replies
                    // of 100 rows show 200 of 250.
                    progress = progress + batchItemCount;
                    progressBar.setMaxProgress(totalModified);
                    this.publishProgress(progress);

                    Map<Long, Long> id_map = new HashMap<>();

                    for(int i = 0; i < batchItemCount; ++i)
                    {
                        final JSONObject jsonItemObj = jsonItemArray.optJSONObject(i);

                        // optLong yields 0 for a missing or non-numeric field, so such rows all
                        // land under key 0 and overwrite each other.
                        long dbId = jsonItemObj.optLong("row_db_primary_id");
                        long cId  = jsonItemObj.optLong("row_tagged_id");

                        // INSERT entry into Map...
                        id_map.put(cId, dbId);
                    }

                    // Later batches replace earlier entries that share a cloud id.
                    rowIdMap.entries.putAll(id_map);
                }
                catch (final Exception e) {
                    // A malformed reply is only printed; the upload still counts as 200 and the
                    // loop continues on the local batch size.
                    e.printStackTrace();
                }
            }
        }

    }

}
