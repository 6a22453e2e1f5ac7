/*
 * Carries out bulk download and upload of Dorrotec records against one cloud endpoint, and maps a
 * single record to the server's JSON for upload. onDownloadResponse handles each downloaded batch:
 * it adds the batch size to progress, updates the progress bar, turns each JSON record into a
 * UserProfileRecord and hands it to the inherited database adapter, counting outcomes in
 * failureCount and processedCount. onDownloadComplete then reads those counters. On success it
 * writes the account's sync state through a shared Room statement and reports to the user and to
 * peers. onUploadComplete applies the id pairs collected in rowIdMap to the adapter and reports
 * progress the same way.
 */
package dorrotec.cloud.sync;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.astro.DorrotecData;
import app.auth.ServiceContainer;
import app.auth.UserProfileRecord;
import app.cloud.sync.CloudSyncTask;
import app.cloud.sync.SyncSession;
import app.model.BaseRecord;
import app.welroro.GeoLocation;
import app.welroro.Gender;
import app.sync.SyncAdapterBase;
import app.ui.common.ItemState;

import android.util.Log;
import android.widget.Toast;


import com.torbetra.core.R;

import command.SyncCommand;

import errors.ErrorReporter;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import time.TimeUtil;


/**
 * Dorrotec-specific bulk task. It supplies the endpoint, the JSON mapping and the completion
 * handling.
 */
public class CloudBulkTask extends CloudSyncTask
{
    /**
     * Returns a constant, so every instance of this task targets the same endpoint whatever its
     * command.
     */
    @Override
    public String getServerUrl()
    {
        return "https://cloud.example/api/dorrotec/dorrotec-imex.php";
    }

    /**
     * Runs after the download has finished, reading counters that onDownloadResponse accumulated
     * across batches; any code other than HTTP_OK takes the failure branch and writes no sync
     * state.
     */
    @Override
    public void onDownloadComplete(Integer responseCode)
    {
        SyncAdapterBase database = this.database;
        if (HttpURLConnection.HTTP_OK == responseCode)
        {
            // The three values bound below come from the session's sub, this task's lastSyncTime
            // and a timestamp taken now.
            String accountId = session.sub;
            String lastSyncTime = this.lastSyncTime;
            String timestamp = TimeUtil.currentTimestamp();
            ServiceContainer dao = sessionManager.dao;

            // Store the sync state of this account in the local database
            ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
            // Positions 1 to 3 take lastSyncTime, the current timestamp and accountId, in that
            // order. A null value goes through bindNull instead of bindString. Keep this order matched to the
            // statement.
            SupportSQLiteStatement statement = ((SharedSQLiteStatement) dao.dorrotecSyncQuery).acquire();
            if (lastSyncTime == null)
            {
                statement.bindNull(1);
            }
            else
            {
                statement.bindString(1, lastSyncTime);
            }
            if (timestamp == null)
            {
                statement.bindNull(2);
            }
            else
            {
                statement.bindString(2, timestamp);
            }
            if (accountId == null)
            {
                statement.bindNull(3);
            }
            else
            {
                statement.bindString(3, accountId);
            }
            // The nested finally blocks make endTransaction() run even if executeUpdateDelete() throws.
            // The statement always goes back through release().
            try
            {
                ((RoomDatabase) dao.database).beginTransaction();
                try
                {
                    statement.executeUpdateDelete();
                    ((RoomDatabase) dao.database).setTransactionSuccessful();
                } finally
                {
                    ((RoomDatabase) dao.database).endTransaction();
                }
            } finally
            {
                ((SharedSQLiteStatement) dao.dorrotecSyncQuery).release(statement);
            }

            // progress is the sum of all batch sizes seen in onDownloadResponse, so zero means no
            // record came back and peers are not notified. Example: batches of 40 and 12 give
            // progress 52 and take the else branch.
            if (0 == progress)
            {
                Toast.makeText(mContext, R.string.cloud_dorrotec_all_synced_up_with_cloud_message, Toast.LENGTH_SHORT).show();
            }
            else
            {
                // startSync is called on the adapter before peers are told the list database
                // changed.
                database.startSync();
                // failureCount counts records whose getLastSyncTime result was positive;
                // processedCount counts trashed records for which countPending returned exactly 1.
                Log.d("SkyChart", "Total Dorrotec INSERTED from Cloud = " + failureCount);
                Log.d("SkyChart", "Total Dorrotec DELETED on Cloud = " + processedCount);
                ArrayList<Object> list = new ArrayList<>();
                list.add("cloud-list-items-database-modified");
                list.add(SyncCommand.kDownloadAll);
                // Peers receive a two-element list holding the change tag and the command, with no
                // item attached.
                activity.getListItemsDBPostman().deliverPostToPeers(list);

                String template = mContext.getString(R.string.cloud_dorrotec_total_downloaded_message);
                // The total is filled with failureCount, not progress, so trashed records and
                // records skipped by the per-record catch are left out. Locale.US keeps the number
                // format independent of the device locale.
                String message = String.format(Locale.US, template, failureCount);
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
            }
        }
        else
        {
            // getPendingCount's result is only logged, and only when positive; the failure toast
            // shows either way.
            int deletedCount = database.getPendingCount();
            if (deletedCount > 0)
            {
                Log.d("SkyChart", "Failed to import Dorrotec from Cloud. Temporaries rows deleted = " + deletedCount);
            }
            Toast.makeText(mContext, R.string.cloud_dorrotec_list_download_failed_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On HTTP_OK the id pairs in rowIdMap are applied to the local database before any message is
     * chosen, so all three outcomes below see the updated rows.
     */
    @Override
    public void onUploadComplete(Integer responseCode)
    {
        if (HttpURLConnection.HTTP_OK == responseCode)
        {
            // entries is taken as a raw map and passed unchanged to applyItemMap.
            LinkedHashMap idMap = rowIdMap.entries;
            database.applyItemMap(idMap);

            // Cloud database limit reached
            if (45000 == databaseTrigger)
            {
                // Even in the limit branch, peers are notified when at least one record was
                // uploaded and an activity is attached.
                if (progress > 0 && null != activity)
                {
                    ArrayList<Object> list = new ArrayList<>();
                    list.add("cloud-list-items-database-modified");
                    list.add(SyncCommand.kUploadAll);
                    // Unlike the download post, this one carries rowIdMap as a third element.
                    list.add(rowIdMap);
                    activity.getListItemsDBPostman().deliverPostToPeers(list);
                }
                // The full-limit text is used when nothing was uploaded and the partial text
                // otherwise; both are formatted with progress.
                String msg = 0 == progress ? mContext.getString(R.string.cloud_dorrotec_db_max_limit) : mContext.getString(R.string.cloud_dorrotec_db_max_limit_partial);
                String message = String.format(Locale.US, msg, progress);
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
            }
            else if (0 == progress)
            {
                Toast.makeText(mContext, R.string.cloud_dorrotec_all_synced_up_with_cloud_message, Toast.LENGTH_SHORT).show();
            }
            else
            {
                // Without an attached activity the peer post is skipped, but the toast still
                // shows.
                if (null != activity)
                {
                    ArrayList<Object> list = new ArrayList<>();
                    list.add("cloud-list-items-database-modified");
                    list.add(SyncCommand.kUploadAll);
                    list.add(rowIdMap);
                    activity.getListItemsDBPostman().deliverPostToPeers(list);
                }

                String template = mContext.getString(R.string.cloud_dorrotec_total_uploaded_message);
                String message = String.format(Locale.US, template, progress);
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
            }
        }
        else
        {
            Toast.makeText(mContext, R.string.cloud_dorrotec_list_upload_failed_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the upload object for one record; on JSONException the error is reported and null is
     * returned, so the bracketed request body would then contain null.
     */
    @Override
    public JSONObject toJson(BaseRecord item)
    {
        DorrotecData itemData = (DorrotecData) item;
        JSONObject itemJsonObj = null;

        try
        {
            GeoLocation objLocationData = itemData.metadata;
            // Any gender other than kMale, kNone included, is sent as F.
            String strGenderCode = Gender.kMale == itemData.gender ? "M" : "F";
            String strAyanamshaCode = itemData.ayanamsha.label_;

            // The JSON keys, not the field names, are the server contract. dorrotec_id carries
            // localId, which the single-item response echoes back for pairing.
            itemJsonObj = new JSONObject().put("dorrotec_id", itemData.localId).put("dorrotec_cloud_id", itemData.cloudId).put("dorrotec_name", itemData.name).put("dorrotec_gender", strGenderCode).put("dorrotec_date", itemData.dateTime.date).put("dorrotec_time", itemData.dateTime.time).put("dorrotec_ayanamsha", strAyanamshaCode).put("dorrotec_city", objLocationData.city).put("dorrotec_state", objLocationData.state).put("dorrotec_country", objLocationData.country).put("dorrotec_longitude", objLocationData.longitude).put("dorrotec_latitude", objLocationData.latitude).put("dorrotec_elevation", objLocationData.elevation).put("dorrotec_olson_timezone", objLocationData.olsonTz).put("dorrotec_timezone_offset", objLocationData.tzOffset).put("dorrotec_note", itemData.note).put("dorrotec_tag", itemData.dorrotecTag).put("dorrotec_group_tag", itemData.groupTag).put("dorrotec_creation_timestamp", itemData.creationTimestamp).put("dorrotec_modification_timestamp", itemData.modificationTimestamp);
        } catch (JSONException e)
        {
            e.printStackTrace();
            ErrorReporter.report();
        }

        return itemJsonObj;
    }

    /**
     * Handles one downloaded batch. A failure before the loop, such as a missing
     * response_imex_json array, drops the whole batch before progress changes.
     */
    @Override
    public void onDownloadResponse(String downloadBuffer)
    {
        try
        {
            JSONObject jsonRespObject = new JSONObject(downloadBuffer);
            JSONArray jsonDorrotecItems = jsonRespObject.getJSONArray("response_imex_json");
            batchItemCount = jsonDorrotecItems.length();
            progress = progress + batchItemCount;
            Integer progressTarget = totalModified;
            progressBar.setMaxProgress(progressTarget);
            // Only the displayed value is capped; progress itself can pass totalModified. Example:
            // totalModified 100 and progress 120 publish 100.
            int progressValue = Math.min(progress, progressTarget);
            publishProgress(progressValue);

            for (int i = 0; i < batchItemCount; i++)
            {
                try
                {
                JSONObject jsonItem = jsonDorrotecItems.optJSONObject(i);
                String genderCode = jsonItem.optString("gender");
                Gender gender = Gender.kNone;
                final String MALE_GENDER_CODE = "M";
                final String FEMALE_GENDER_CODE = "F";
                // Any code other than M or F, including a missing key, leaves gender at kNone.
                switch (genderCode)
                {
                    case MALE_GENDER_CODE ->
                    {
                        gender = Gender.kMale;
                    }
                    case FEMALE_GENDER_CODE ->
                    {
                        gender = Gender.kFemale;
                    }
                }
                // Every downloaded record gets the session's id as localSub.
                Short sessionType = session.id;

                UserProfileRecord item = new UserProfileRecord();
                item.localSub = sessionType;
                // The server's dorrotec_id becomes cloudId here, while toJson sends localId under
                // that same key on upload.
                item.cloudId = jsonItem.optLong("dorrotec_id");
                item.name = jsonItem.optString("name");
                item.gender = gender.code;
                item.birthDatetime = jsonItem.optString("datetime");
                item.datetimeOffset = jsonItem.optInt("datetime_offset");
                item.ayanamsha = jsonItem.optString("ayanamsha");
                item.image = jsonItem.optString("image");
                item.note = jsonItem.optString("note");
                // dorrotecTag is set to a fixed value on every downloaded record, not read from
                // the JSON.
                item.dorrotecTag = "T";
                item.trashBit = (short) jsonItem.optInt("trash_bit");
                item.groupTag = jsonItem.optString("group_tag");
                item.creationTimestamp = jsonItem.optString("creation_timestamp");
                item.modificationTimestamp = jsonItem.optString("modification_timestamp");

                String city = jsonItem.optString("city");
                String state = jsonItem.optString("state");
                String country = jsonItem.optString("country");
                String longitude = jsonItem.optString("longitude");
                String latitude = jsonItem.optString("latitude");
                String elevation = jsonItem.optString("elevation");
                String olsTimezone = jsonItem.optString("olson_timezone");
                String tzOffset = jsonItem.optString("timezone_offset");

                GeoLocation geoLocation = new GeoLocation();
                geoLocation.city = city;
                geoLocation.state = state;
                geoLocation.country = country;
                // optString returns an empty string for a missing coordinate, and parseDouble then
                // throws. The per-record catch skips only this record, after progress has already
                // counted it.
                geoLocation.longitude = Double.parseDouble(longitude);
                geoLocation.latitude = Double.parseDouble(latitude);
                geoLocation.elevation = Double.parseDouble(elevation);
                geoLocation.olsonTz = olsTimezone;
                geoLocation.tzOffset = Double.parseDouble(tzOffset);
                // The parsed location is stored on the record only as the single string from
                // toStorageString.
                item.geoData = geoLocation.toStorageString();

                // Trashed on the cloud
                if (1 == item.trashBit)
                {
                    SyncAdapterBase database = this.database;
                    // A trashed record counts only when countPending returns exactly 1.
                    if (1 == database.countPending(item))
                    {
                        ++processedCount;
                    }
                }
                else
                {
                    SyncAdapterBase database = this.database;
                    // Records that are not trashed count toward failureCount only when the
                    // returned value is positive.
                    long itemId = database.getLastSyncTime(item);
                    if (itemId > 0L)
                    {
                        ++failureCount;
                    }
                }
                } catch (Exception e)
                {
                    // A failing record is printed and skipped, and the loop goes on with the next
                    // index.
                    e.printStackTrace();
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The dialog state starts with visible false. Commands other than kDownloadAll and kUploadAll
     * leave description unset.
     */
    public void showProgressDialog(SyncCommand syncCommand)
    {
        ItemState progressDialog = new ItemState();
        progressDialog.visible = false;

        if (SyncCommand.kDownloadAll == syncCommand)
        {
            progressDialog.description = mContext.getString(R.string.cloud_dorrotec_downloading_wait_message);
        }
        else if (SyncCommand.kUploadAll == syncCommand)
        {
            progressDialog.description = mContext.getString(R.string.cloud_dorrotec_uploading_wait_message);
        }

        progressBar.onPreExecute(activity, progressDialog);
    }

    /**
     * obj must be a SyncCommand, otherwise the cast throws before any dialog is shown.
     */
    @Override
    public void onPreExecute(Object obj)
    {
        SyncCommand syncCommand = (SyncCommand) obj;
        showProgressDialog(syncCommand);
    }

    /**
     * The timestamp is read from the session, not stored on the task.
     */
    @Override
    public String getSyncTimestamp()
    {
        return session.lastCloudDorrotecSyncTimestamp;
    }

    /**
     * The session is passed up to the base class, which exposes it as session for the fields read
     * above.
     */
    public CloudBulkTask(SyncSession session)
    {
        super(session);
    }
}
