package app.lorsanix.cloud;

import android.util.Log;

import command.SyncCommand;
import app.cloud.sync.SyncSession;
import errors.ErrorReporter;
import app.store.SerializableEntryStore;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one pending item per command. When the cloud answers with status -101, it records the row
 * ID the cloud echoes back against the cloud ID it returns. The pending item is checked against
 * that mapping before peers are told.
 */
public final class LorsanixCloudSyncTask extends LorsanixCloudTask
{
    /*-----------------------------------------------*
     *          CONSTRUCTION & INSTANTIATION         *
     *-----------------------------------------------*/

    // Constructor Methods
    public LorsanixCloudSyncTask(SyncSession session)
    {
        // Call base version
        // -----------------
        super(session);
    }

    /*-----------------------------------------------*
     *                  MEMBER STATE                 *
     *-----------------------------------------------*/

    // Public Data Members
    public int cloudStatus;

    /*-----------------------------------------------*
     *               INHERITED METHODS               *
     *-----------------------------------------------*/

    @Override
    public final Integer performSync(SyncCommand command)
    {
        // Remember requested command
        // --------------------------
        this.syncCommand = command;

        // Send single record for supported commands
        // -----------------------------------------
        int statusCode;
        // Every supported command takes the same path: a fresh rowIdMap, then one record sent.
        // The fresh store means dispatchResult can only read a mapping from this send.
        if (SyncCommand.kInsert == command)
        {
            rowIdMap = new SerializableEntryStore();
            statusCode = sendLorsanixRecord();
        }
        else if (SyncCommand.kUpdate == command)
        {
            rowIdMap = new SerializableEntryStore();
            statusCode = sendLorsanixRecord();
        }
        else if (SyncCommand.kDelete == command)
        {
            rowIdMap = new SerializableEntryStore();
            statusCode = sendLorsanixRecord();
        }
        else if (SyncCommand.kUpload == command)
        {
            rowIdMap = new SerializableEntryStore();
            statusCode = sendLorsanixRecord();
        }
        else
        {
            // An unsupported command returns 500 without contacting the server, and rowIdMap
            // keeps whatever it held before.
            statusCode = 500;
        }
        return statusCode;
    }

    /**
     * Replaces the base version, so no progress dialog is shown for a single-record sync. The cast
     * still throws ClassCastException for an argument that is not a SyncCommand.
     */
    @Override
    public final void onPreExecute(Object commandObject)
    {
        // Extract parameter as native
        // ---------------------------
        SyncCommand command = (SyncCommand) commandObject;
    }

    /**
     * Runs the sync and hands its Integer status on as the task result.
     */
    @Override
    public final Object doInBackground(Object commandObject)
    {
        // Extract parameter as native
        // ---------------------------
        SyncCommand command = (SyncCommand) commandObject;

        // Invoke subclass method
        // ----------------------
        return performSync(command);
    }

    /**
     * Acts only when processResponse stored -101; statusCode itself is not checked. It relies on
     * processResponse having put an entry whenever -101 was read, and only the first entry of the
     * map is used.
     */
    @Override
    public final void dispatchResult(Integer statusCode)
    {
        // Notify data change if applicable
        // --------------------------------
        if (cloudStatus == -101)
        {
            // Row ID mapping returned by Cloud
            // --------------------------------
            Map.Entry next = (Map.Entry) rowIdMap.entries.entrySet().iterator().next();
            // Key is row_tagged_id and value is row_db_primary_id, as put by processResponse.
            Long postRowId = (Long) next.getKey();
            Long postTaggedId = (Long) next.getValue();
            // These are the values toJson sends as "lorsanix_id" and "lorsanix_cloud_id", so the cloud's
            // echo is compared with what was sent.
            Long pendingRowId = pendingItem.localId;
            // A returned cloud ID equal to the one the item already carried means the cloud row
            // existed, so only update and delete are handled on this path.
            boolean taggedIdMatches = postTaggedId.equals(pendingItem.cloudId);

            // -----------------------------------------------------
            // Update was performed on Cloud (tagged IDs must match)
            // -----------------------------------------------------
            if (taggedIdMatches && (postRowId.equals(pendingRowId)))
            {
                // Notify tagged row ID to Fragment for update
                // -------------------------------------------
                if (SyncCommand.kUpdate == this.syncCommand)
                {
                    // Log cloud update
                    // ----------------
                    Log.d("CloudSync", "CLOUD UPDATED - Lorsanix with Cloud ID " + postTaggedId);

                    // Update List Items list on Fragment
                    // ----------------------------------
                    ArrayList<Object> postBag = new ArrayList<>();
                    // Peers receive a three-element bag: the tag string, the command and the item.
                    // All four commands use the same shape.
                    postBag.add("cloud-list-items-database-modified");
                    postBag.add(SyncCommand.kUpdate);
                    postBag.add(pendingItem);
                    activity.getListItemsDBPostman().deliverPostToPeers(postBag);
                }

                // --------------------------------------------
                // Deletion was performed on Cloud successfully
                // --------------------------------------------
                else if (SyncCommand.kDelete == this.syncCommand)
                {
                    // Log cloud deletion
                    // ------------------
                    Log.d("CloudSync", "CLOUD DELETED - Lorsanix with Cloud ID " + postTaggedId);

                    // Update List Items list on Fragment
                    // ----------------------------------
                    ArrayList<Object> postBag = new ArrayList<>();
                    postBag.add("cloud-list-items-database-modified");
                    postBag.add(SyncCommand.kDelete);
                    postBag.add(pendingItem);
                    activity.getListItemsDBPostman().deliverPostToPeers(postBag);
                }
            }

            // -----------------------------------------------
            // Insertion was performed on Cloud successfully
            // -----------------------------------------------
            else if ((postTaggedId > 0L) && (postRowId.equals(pendingRowId)))
            {
                // Reached when the row ID matches but the cloud ID is new and above zero. Commands
                // other than insert and upload post nothing here.
                if (SyncCommand.kInsert == this.syncCommand)
                {
                    // Store cloud ID on item
                    // ----------------------
                    pendingItem.cloudId = postTaggedId;
                    Log.d("CloudSync", "CLOUD INSERTED - Lorsanix with Cloud ID " + postTaggedId);

                    // Update List Items list on Fragment
                    // ----------------------------------
                    ArrayList<Object> postBag = new ArrayList<>();
                    postBag.add("cloud-list-items-database-modified");
                    postBag.add(SyncCommand.kInsert);
                    postBag.add(pendingItem);
                    // pendingItem already carries the new cloud ID here, so peers see the stored
                    // value.
                    activity.getListItemsDBPostman().deliverPostToPeers(postBag);
                }

                // ------------------------------------------------
                // Upload was performed to Cloud successfully
                // ------------------------------------------------
                else if (SyncCommand.kUpload == this.syncCommand)
                {
                    // Store cloud ID on item
                    // ----------------------
                    pendingItem.cloudId = postTaggedId;
                    Log.d("CloudSync", "CLOUD UPLOADED - Lorsanix with Cloud ID " + postTaggedId);

                    // Update List Items list on Fragment
                    // ----------------------------------
                    ArrayList<Object> postBag = new ArrayList<>();
                    postBag.add("cloud-list-items-database-modified");
                    postBag.add(SyncCommand.kUpload);
                    postBag.add(pendingItem);
                    activity.getListItemsDBPostman().deliverPostToPeers(postBag);
                }
            }
        }
    }

    @Override
    public final void showProgressDialog(SyncCommand command) {}

    /**
     * An empty response returns at once and leaves cloudStatus at its previous value. Only the
     * first element of "response_imex_json" is read, since sendLorsanixRecord sends a single record.
     */
    @Override
    public final void processResponse(String response)
    {
        // Ensure string is not empty
        // --------------------------
        if (response.isEmpty()) return;

        try
        {
            // Grab first Lorsanix imex
            // ---------------------
            JSONObject firstLorsanixImex = new JSONObject(response).
                                        getJSONArray("response_imex_json").
                                        optJSONObject(0);

            // Read Cloud status
            // -----------------
            cloudStatus = (Integer) firstLorsanixImex.get("drik_cloud_database_status");

            // Record row ID mapping returned by Cloud
            // ---------------------------------------
            if (cloudStatus == -101)
            {
                // ---------------------
                // Extract Cloud Info
                // ---------------------
                Long pendingRowId = firstLorsanixImex.optLong("row_tagged_id");
                // optLong yields 0 for a missing key. A cloud ID of 0 fails the "> 0" test in
                // dispatchResult, so no insert or upload notice is sent.
                Long updatedTaggedId = firstLorsanixImex.optLong("row_db_primary_id");

                // Insert into row map
                // -------------------
                rowIdMap.entries.put(pendingRowId, updatedTaggedId);
            }
        }

        // Handle JSON exception
        // ---------------------
        catch (JSONException e)
        {
            // JSON errors are printed and reported, not rethrown. cloudStatus may then keep its
            // previous value.
            e.printStackTrace();

            // Report handled exception
            // ------------------------
            ErrorReporter.report();
        }
    }

    /*-----------------------------------------------*
     *                HELPER METHODS                 *
     *-----------------------------------------------*/

    // Instance Methods
    public final Integer sendLorsanixRecord()
    {
        // Convert item to JSON record string
        // ----------------------------------
        JSONObject dbLorsanixJson = toJson(pendingItem);
        // The record goes out as a one-element JSON array, for example "[{...}]". A null from
        // toJson would be sent as "[null]".
        Objects.toString(dbLorsanixJson);

        // Send request to server
        // ----------------------
        return sendRequest("[" + dbLorsanixJson + "]");
    }

}
