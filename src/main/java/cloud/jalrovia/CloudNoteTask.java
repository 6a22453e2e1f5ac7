/*
 * Sends one note to the cloud for a single insert, update, delete or upload, then reports the
 * result. performSync resets rowIdMap and posts the note through sendRequest as a one-element JSON
 * array. processResponse reads the first element of the reply, keeps its status and, for status
 * -101, records the returned id pair. dispatchResult compares that pair with pendingItem and
 * broadcasts a list-modified post. rowIdMap is created only in performSync, so that call must come
 * before the response and result callbacks.
 */
package cloud.jalrovia;

import android.util.Log;

import app.cloud.sync.SyncSession;
import app.store.SerializableEntryStore;

import errors.ErrorReporter;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import command.SyncCommand;

public final class CloudNoteTask extends NotesCloudSyncTask
{
    /**
     * Holds the status from the last non-empty reply; an empty reply leaves the previous value in
     * place. Only -101 makes processResponse store ids and dispatchResult act.
     */
    public int cloudDatabaseStatus;

    @Override
    public final Integer performSync(SyncCommand command)
    {
        this.syncCommand = command;
        int response;
        // All four write commands take the same path: a fresh rowIdMap, so no ids from an earlier
        // run remain, then one request. Any other command sends nothing and returns 500.
        if (command == SyncCommand.kInsert)
        {
            this.rowIdMap = new SerializableEntryStore();
            response = this.sendNote();
        }
        else if (command == SyncCommand.kUpdate)
        {
            this.rowIdMap = new SerializableEntryStore();
            response = this.sendNote();
        }
        else if (command == SyncCommand.kDelete)
        {
            this.rowIdMap = new SerializableEntryStore();
            response = this.sendNote();
        }
        else if (command == SyncCommand.kUpload)
        {
            this.rowIdMap = new SerializableEntryStore();
            response = this.sendNote();
        }
        else
        {
            response = 500;
        }

        return response;
    }

    @Override
    public final Object doInBackground(Object command)
    {
        // The argument must be a SyncCommand; anything else throws ClassCastException here.
        return this.performSync((SyncCommand) command);
    }

    @Override
    public final void processResponse(String response)
    {
        if (response.isEmpty())
        {
            return;
        }

        try
        {
            JSONObject json = new JSONObject(response);
            // Only the first object of the response array is read. A missing array throws
            // JSONException, which is caught below.
            json = json.getJSONArray("response_imex_json").optJSONObject(0);
            this.cloudDatabaseStatus = (int) json.get("drik_cloud_database_status");
            if (this.cloudDatabaseStatus == -101)
            {
                Long cloudId = json.optLong("row_tagged_id");
                Long primaryKey = json.optLong("row_db_primary_id");
                // The row_tagged_id value is the key and row_db_primary_id the value;
                // dispatchResult reads this single entry back.
                this.rowIdMap.entries.put(cloudId, primaryKey);
            }
        }
        catch (JSONException exception)
        {
            exception.printStackTrace();
            ErrorReporter.report();
        }
    }

    @Override
    public final void showProgressDialog(SyncCommand command)
    {
        // Do not show progress dialog for single insert || update || delete
    }

    @Override
    public final void dispatchResult(Integer responseCode)
    {
        if (this.cloudDatabaseStatus == -101)
        {
            // There should be only one item in map for single insert/update/upload
            Map.Entry<Long, Long> itemPrime = (Map.Entry<Long, Long>) this.rowIdMap.entries.entrySet()
                                                                                           .iterator()
                                                                                           .next();
            Long rowDbStatus = itemPrime.getKey();
            Long rowCloudId = itemPrime.getValue();
            Long rowStoreId = this.pendingItem.localId;
            Long storeCloudLId = this.pendingItem.cloudId;

            // When the entry's value equals pendingItem.cloudId and its key equals
            // pendingItem.localId, only update and delete are logged and posted; other commands
            // return without a post.
            if (rowCloudId.equals(storeCloudLId) && rowDbStatus.equals(rowStoreId))
            {
                // UPDATE/DELETE
                if (SyncCommand.kUpdate == this.syncCommand)
                {
                    Log.d("AppLog", "CLOUD UPDATED - Note with Cloud ID " + rowCloudId);
                }
                else if (SyncCommand.kDelete == this.syncCommand)
                {
                    Log.d("AppLog", "CLOUD DELETED - Note with Cloud ID " + rowCloudId);
                }
                else
                {
                    return;
                }

                ArrayList<Object> arguments = new ArrayList<>();
                arguments.add("cloud-list-items-database-modified");
                arguments.add(syncCommand);
                arguments.add(pendingItem);
                this.activity.getListItemsDBPostman()
                             .deliverPostToPeers(arguments);
            }
            else if (rowCloudId > 0 && rowDbStatus.equals(rowStoreId))
            {
                // INSERT/UPLOAD
                if (SyncCommand.kInsert == this.syncCommand)
                {
                    // When the key matches but the ids differ, a positive value is written into
                    // pendingItem.cloudId before the post, so peers receive the item with that id
                    // set.
                    this.pendingItem.cloudId = rowCloudId;
                    Log.d("AppLog", "CLOUD INSERTED - Note with Cloud ID " + rowCloudId);
                }
                else if (SyncCommand.kUpload == this.syncCommand)
                {
                    this.pendingItem.cloudId = rowCloudId;
                    Log.d("AppLog", "CLOUD UPLOADED - Note with Cloud ID " + rowCloudId);
                }
                else
                {
                    return;
                }

                ArrayList<Object> arguments = new ArrayList<>();
                arguments.add("cloud-list-items-database-modified");
                arguments.add(syncCommand);
                arguments.add(pendingItem);
                this.activity.getListItemsDBPostman()
                             .deliverPostToPeers(arguments);
            }
        }
    }

    public final Integer sendNote()
    {
        // A note such as {"note_id":7,...} is sent as [{"note_id":7,...}]; if toJson returned
        // null, the body is [null].
        JSONObject note = toJson(this.pendingItem);
        String value = "[" + note + "]";
        return sendRequest(value);
    }

    @Override
    public final void onPreExecute(Object command)
    {
        // Only the argument type is checked; no progress dialog is shown here.
        SyncCommand requested = (SyncCommand) command;
    }

    public CloudNoteTask(SyncSession session)
    {
        super(session);
    }
}
