package dorrotec.cloud.sync;

import android.util.Log;

import app.cloud.sync.SyncSession;
import app.model.BaseRecord;
import app.store.SerializableEntryStore;

import command.SyncCommand;

import errors.ErrorReporter;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single-item variant of the bulk task. It shows no progress dialog, sends one record per request
 * and reports the outcome to peers.
 */
public final class CloudItemTask extends CloudBulkTask
{

    @Override
    public void onPreExecute(Object obj)
    {
        SyncCommand cmd = (SyncCommand) obj;
        // skip progress dialog
    }

    /**
     * Empty on purpose, so the bulk task's dialog is never shown for a single item.
     */
    @Override
    public void showProgressDialog(SyncCommand cmd)
    {
    }

    @Override
    public Integer performSync(SyncCommand cmd)
    {
        // dispatchResult reads syncCommand to decide which notification to send.
        syncCommand = cmd;
        int responseCode = HttpURLConnection.HTTP_INTERNAL_ERROR;

        // All four commands send the same request. rowIdMap is recreated so dispatchResult sees
        // only this request's pair. Any other command sends nothing and returns HTTP 500.
        if (SyncCommand.kInsert == cmd)
        {
            rowIdMap = new SerializableEntryStore();
            responseCode = sendRequest();
        }
        else if (SyncCommand.kUpdate == cmd)
        {
            rowIdMap = new SerializableEntryStore();
            responseCode = sendRequest();
        }
        else if (SyncCommand.kDelete == cmd)
        {
            rowIdMap = new SerializableEntryStore();
            responseCode = sendRequest();
        }
        else if (SyncCommand.kUpload == cmd)
        {
            rowIdMap = new SerializableEntryStore();
            responseCode = sendRequest();
        }

        return responseCode;
    }

    @Override
    public Object doInBackground(Object obj)
    {
        SyncCommand cmd = (SyncCommand) obj;
        return performSync(cmd);
    }

    @Override
    public void dispatchResult(Integer responseCode)
    {
        // Proceeds only on -101, the same status processResponse needs before it stores a pair, so
        // the map has an entry for next().
        if (-101 == dbStatus)
        {
            Map.Entry taggedCloudPair = (Map.Entry) rowIdMap.entries.entrySet().iterator().next();
            Long cloudItemId = (Long) taggedCloudPair.getKey();
            Long cloudId = (Long) taggedCloudPair.getValue();
            Long itemId = pendingItem.localId;
            Long oldCloudId = pendingItem.cloudId;

            // The key is the localId echoed back; the value is the cloud id. Update and
            // delete expect both ids unchanged.
            if (cloudId.equals(oldCloudId) && cloudItemId.equals(itemId))
            {
                // Cloud ID of modified item remains unchanged as updated on cloud server
                if (SyncCommand.kUpdate == syncCommand)
                {
                    Log.d("SkyChart", "CLOUD UPDATED - Dorrotec with Cloud ID " + cloudId);
                    ArrayList<Object> list = new ArrayList<>();
                    list.add("cloud-list-items-database-modified");
                    list.add(SyncCommand.kUpdate);
                    list.add(pendingItem);
                    activity.getListItemsDBPostman().deliverPostToPeers(list);
                }
                else if (SyncCommand.kDelete == syncCommand)
                {
                    Log.d("SkyChart", "CLOUD DELETED - Dorrotec with Cloud ID " + cloudId);
                    ArrayList<Object> list = new ArrayList<>();
                    list.add("cloud-list-items-database-modified");
                    list.add(SyncCommand.kDelete);
                    list.add(pendingItem);
                    activity.getListItemsDBPostman().deliverPostToPeers(list);
                }
            }
            else if (cloudId > 0L && cloudItemId.equals(itemId))
            {
                // Cloud ID of new item assigned as it was added to cloud server successfully
                if (SyncCommand.kInsert == syncCommand)
                {
                    // The new cloud id is stored in cloudId before peers are told. Example:
                    // localId 1700, cloudId 0, response pair (1700, 52) gives cloudId
                    // 52. toJson then sends 52 as dorrotec_cloud_id on later updates.
                    pendingItem.cloudId = cloudId;
                    Log.d("SkyChart", "CLOUD INSERTED - Dorrotec with Cloud ID " + cloudId);
                    ArrayList<Object> list = new ArrayList<>();
                    list.add("cloud-list-items-database-modified");
                    list.add(SyncCommand.kInsert);
                    list.add(pendingItem);
                    activity.getListItemsDBPostman().deliverPostToPeers(list);
                }
                else if (SyncCommand.kUpload == syncCommand)
                {
                    pendingItem.cloudId = cloudId;
                    Log.d("SkyChart", "CLOUD UPLOADED - Dorrotec with Cloud ID " + cloudId);
                    ArrayList<Object> list = new ArrayList<>();
                    list.add("cloud-list-items-database-modified");
                    list.add(SyncCommand.kUpload);
                    list.add(pendingItem);
                    activity.getListItemsDBPostman().deliverPostToPeers(list);
                }
            }
        }
    }

    @Override
    public void processResponse(String restResult)
    {
        // An empty body leaves dbStatus at its preset value, so dispatchResult does nothing.
        if (restResult.isEmpty())
        {
            return;
        }

        try
        {
            JSONObject jsonResponse = new JSONObject(restResult);
            JSONArray CloudRespArray = jsonResponse.getJSONArray("response_imex_json");
            // Only the first response element is read because the request holds exactly one item.
            JSONObject itemObject = CloudRespArray.optJSONObject(0);
            dbStatus = (int) itemObject.get("drik_cloud_database_status");

            if (-101 == dbStatus)
            {
                // optLong yields 0 for a missing field. A cloud id of 0 fails the positive check
                // for insert and upload.
                Long cloudRowTaggedId = itemObject.optLong("row_tagged_id");
                Long cloudRowDbPrimaryId = itemObject.optLong("row_db_primary_id");
                rowIdMap.entries.put(cloudRowTaggedId, cloudRowDbPrimaryId);
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
            ErrorReporter.report();
        }
    }

    public CloudItemTask(SyncSession session)
    {
        super(session);
    }

    public Integer sendRequest()
    {
        BaseRecord item = pendingItem;
        JSONObject jItem = toJson(item);
        Objects.toString(jItem);
        // The server takes an array even for one item, e.g. "[{...}]", matching the bulk format.
        String jsonStringData = "[" + jItem + "]";
        return sendRequest(jsonStringData);
    }

    public int dbStatus;
}
