package app.lorsanix.cloud;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.util.Log;
import android.widget.Toast;


import com.torbetra.core.R;

import app.cloud.sync.CloudSyncTask;
import app.cloud.sync.SyncSession;
import command.SyncCommand;
import errors.ErrorReporter;
import app.event.EventRecord;
import app.lorsanix.LorsanixEntity;
import app.model.BaseRecord;
import app.ui.common.ItemState;
import app.welroro.GeoLocation;
import time.TimeUtil;
import app.sync.SyncAdapterBase;
import app.date.DateFormatter;
import codec.FlagCodec;
import app.auth.ServiceContainer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared lorsanix sync logic. It builds the upload JSON, turns downloaded records into LorsanixEntity
 * rows, and reports results through toasts and peer posts.
 */
public class LorsanixCloudTask extends CloudSyncTask
{
    /*-----------------------------------------------*
     *          CONSTRUCTION & INSTANTIATION         *
     *-----------------------------------------------*/

    // Constructor Methods
    public LorsanixCloudTask(SyncSession session)
    {
        // Call base version
        // -----------------
        super(session);
    }

    /*-----------------------------------------------*
     *                  MEMBER STATE                 *
     *-----------------------------------------------*/

    // Public Data Members
    public final DateFormatter dateFormatter = new DateFormatter(mContext);

    /*-----------------------------------------------*
     *               INHERITED METHODS               *
     *-----------------------------------------------*/

    @Override
    public final String getSyncTimestamp() {
        return session.lastCloudLorsanixSyncTimestamp;
    }

    /**
     * Shows the progress dialog before work starts; LorsanixCloudSyncTask overrides this to show
     * none.
     */
    @Override
    public void onPreExecute(Object commandObject)
    {
        // Extract parameter as native
        // ---------------------------
        SyncCommand command = (SyncCommand) commandObject;

        // Show progress dialog
        // --------------------
        showProgressDialog(command);
    }

    @Override
    public final String getServerUrl()
    {
        return "https://sync.example/api/lorsanix/lorsanix-imex.php";
    }

    /**
     * A status of 200 records the sync time for this user and syncKey, even when the download
     * brought no items. Any other status only logs and shows a failure toast.
     */
    @Override
    public final void onDownloadComplete(Integer statusCode)
    {
        // Check if download was successful
        // --------------------------------
        if (200 == statusCode)
        {
            /*** Record sync time for this list ***/
            // ------------------------------------
            SyncAdapterBase asBase = database;
            String userId = session.sub;
            String syncKeyValue = lastSyncTime;
            String currentTimestamp = TimeUtil.currentTimestamp();
            // The update statement binds, in order: 1 syncKey, 2 the current timestamp, 3 userId.
            // Each null is bound explicitly with bindNull.
            ServiceContainer syncLogDao = sessionManager.dao;
            ((RoomDatabase) syncLogDao.database).assertNotSuspendingTransaction();
            // The acquired statement is released in the outer finally, after endTransaction, so it
            // goes back even when the update throws.
            SupportSQLiteStatement statement = ((SharedSQLiteStatement) syncLogDao.lorsanixSyncQuery).acquire();
            if (syncKeyValue == null)
            {
                statement.bindNull(1);
            }
            else
            {
                statement.bindString(1, syncKeyValue);
            }
            if (currentTimestamp == null)
            {
                statement.bindNull(2);
            }
            else
            {
                statement.bindString(2, currentTimestamp);
            }
            if (userId == null)
            {
                statement.bindNull(3);
            }
            else
            {
                statement.bindString(3, userId);
            }
            // setTransactionSuccessful is called only after executeUpdateDelete returns. If the
            // update throws, endTransaction runs without it being marked successful.
            try
            {
                ((RoomDatabase) syncLogDao.database).beginTransaction();
                try
                {
                    statement.executeUpdateDelete();
                    ((RoomDatabase) syncLogDao.database).setTransactionSuccessful();
                }
                finally
                {
                    ((RoomDatabase) syncLogDao.database).endTransaction();
                }
            }
            finally
            {
                ((SharedSQLiteStatement) syncLogDao.lorsanixSyncQuery).release(statement);
            }

            // Check items were downloaded
            // ---------------------------
            if (progress == 0)
            {
                // Notify no new records were downloaded
                // -------------------------------------
                Toast.makeText(mContext,
                        R.string.cloud_lorsanix_all_synced_up_with_cloud_message,
                        Toast.LENGTH_SHORT).show();
            }

            else
            {
                // Finish sync in database
                // -----------------------
                asBase.startSync();

                // failureCount and processedCount hold the inserted and deleted totals counted in
                // onDownloadResponse.
                Log.d("CloudSync", "Total Lorsanix INSERTED from Cloud = " + failureCount);
                Log.d("CloudSync", "Total Lorsanix DELETED on Cloud = " + processedCount);

                // Notify list items of downloaded records
                // ---------------------------------------
                ArrayList<Object> postBag = new ArrayList<>();
                postBag.add("cloud-list-items-database-modified");
                // The download post carries only the tag and the command, with no item, unlike
                // single-record posts.
                postBag.add(SyncCommand.kDownloadAll);
                activity.getListItemsDBPostman().deliverPostToPeers(postBag);

                // Notify count of records downloaded
                // ----------------------------------
                String stringFormat = mContext.getString(R.string.cloud_lorsanix_total_downloaded_message);
                // Locale.US keeps the number in ASCII digits on any device. The count shown is
                // failureCount, not progress.
                String toastMessage = String.format(Locale.US, stringFormat, failureCount);

                Toast.makeText(mContext, toastMessage, Toast.LENGTH_LONG).show();
            }
        }

        else
        {
            // Failed to download from Cloud, delete temporarily inserted rows if any
            // ----------------------------------------------------------------------
            SyncAdapterBase asBase = database;
            // The pending count is only logged, and only when it is above zero. The failure toast
            // is shown in every case.
            int numRows = asBase.getPendingCount();

            if (numRows > 0)
            {
                Log.d("CloudSync", "Failed to import Lorsanix from Cloud. Temporaries rows deleted = " + numRows);
            }

            // Notify failure to cloud download with error message
            // ---------------------------------------------------
            Toast.makeText(mContext, R.string.cloud_lorsanix_list_download_failed_message,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On 200, the row ID map is applied to the database before any branch runs, so it is applied
     * whatever databaseTrigger and progress are.
     */
    @Override
    public final void onUploadComplete(Integer statusCode)
    {
        // Check if upload was successful
        // -----------------------------
        if (200 == statusCode)
        {
            // ----------------------------------
            // Update all tagged id's on database
            // ----------------------------------
            LinkedHashMap itemRowIdMap = rowIdMap.entries;
            database.applyItemMap(itemRowIdMap);

            // --------------------------------------------
            // Database limit reached on Cloud end
            // --------------------------------------------
            int numItems = progress;
            SyncCommand command = SyncCommand.kUploadAll;
            // The 45000 case still posts to peers when something was uploaded, then picks a limit
            // message.
            if ((45000 == databaseTrigger))
            {
                // Update List Items list on Fragment
                // ----------------------------------
                if ((progress > 0) && (activity != null))
                {
                    // Update List Items list on Fragment
                    // ----------------------------------
                    ArrayList<Object> postBag = new ArrayList<>();
                    // Upload posts carry the whole rowIdMap with kUploadAll, not a single item.
                    postBag.add("cloud-list-items-database-modified");
                    postBag.add(command);
                    postBag.add(rowIdMap);
                    activity.getListItemsDBPostman().deliverPostToPeers(postBag);
                }

                // -----------------------------------------------------------------
                // Show appropriate message based on however many records were
                // uploaded
                // -----------------------------------------------------------------
                String localString;
                // Both limit strings are formatted with numItems. A progress of 0 selects the
                // wording for nothing uploaded.
                if (progress == 0)
                {
                    // No Lorsanix were uploaded
                    // ----------------------
                    localString = mContext.getString(R.string.cloud_lorsanix_db_max_limit);
                }

                else
                {
                    // Some Lorsanix were uploaded
                    // ------------------------
                    localString = mContext.getString(R.string.cloud_lorsanix_db_max_limit_partial);
                }

                // Notify number of cloud limit message
                // ------------------------------------
                String stringFormat = localString;
                String toastMessage = String.format(Locale.US, stringFormat, numItems);
                Toast.makeText(mContext, toastMessage, Toast.LENGTH_LONG).show();
            }

            else
            {
                // No Lorsanix were uploaded since already in sync with server
                // --------------------------------------------------------
                if (progress == 0)
                {
                    Toast.makeText(mContext,
                            R.string.cloud_lorsanix_all_synced_up_with_cloud_message,
                            Toast.LENGTH_SHORT).show();
                }

                // Lorsanix were uploaded successfully
                // --------------------------------
                else
                {
                    // Update List Items list on Fragment
                    // ----------------------------------
                    if (activity != null)
                    {
                        // Update List Items list on Fragment
                        // ----------------------------------
                        ArrayList<Object> postBag = new ArrayList<>();
                        postBag.add("cloud-list-items-database-modified");
                        postBag.add(command);
                        postBag.add(rowIdMap);
                        activity.getListItemsDBPostman().deliverPostToPeers(postBag);
                    }

                    // Notify number of records uploaded
                    // ---------------------------------
                    String stringFormat = mContext.getString(R.string.cloud_lorsanix_total_uploaded_message);
                    String toastMessage = String.format(Locale.US, stringFormat, numItems);
                    Toast.makeText(mContext, toastMessage, Toast.LENGTH_LONG).show();
                }
            }
        }

        else
        {
            // Notify failure to cloud upload with error message
            // -------------------------------------------------
            Toast.makeText(mContext, R.string.cloud_lorsanix_list_upload_failed_message,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles one downloaded batch per call. progress accumulates across batches, while the bar's
     * maximum is totalModified.
     */
    @Override
    public final void onDownloadResponse(String response)
    {
        try
        {
            /*** Extract tithis and request item count ***/
            // -------------------------------------------
            JSONObject responseJsonObj = new JSONObject(response);
            JSONArray lorsanixJsonArray = responseJsonObj.getJSONArray("response_imex_json");
            batchItemCount = lorsanixJsonArray.length();

            // Update count to total lorsanix count
            // ---------------------------------
            progress += batchItemCount;
            progressBar.setMaxProgress(totalModified);
            // The published value is capped at the maximum. For example, totalModified 120 with
            // progress 150 after two batches publishes 120.
            int numRecordsRetrieved = Math.min(progress, totalModified);
            publishProgress(numRecordsRetrieved);

            for (int lorsanixIndex = 0; lorsanixIndex < batchItemCount; lorsanixIndex++)
            {
                // Get lorsanix item at array index
                // -----------------------------
                JSONObject lorsanixJsonObj = lorsanixJsonArray.optJSONObject(lorsanixIndex);

                // Every downloaded row is stored under the session's profileId.
                Short subData = session.id;

                // The ISO date from the cloud is converted to display format before it is stored
                // in nextGregorianDate.
                String gregorianDate = lorsanixJsonObj.optString("next_gregorian_date");
                String displayDate = dateFormatter.isoToDisplayDate(gregorianDate);
                boolean reminderFlag = (1 == lorsanixJsonObj.optInt("reminder_flag"));

                // ----------------------------------
                // Preprare item for insertion in DAO
                // ----------------------------------
                LorsanixEntity lorsanixItem = new LorsanixEntity();

                // opt* calls return 0 or "" for absent keys, so a missing field stores a default
                // rather than throwing.
                lorsanixItem.localSub = subData;
                lorsanixItem.cloudId = lorsanixJsonObj.optLong("lorsanix_id");
                lorsanixItem.title = lorsanixJsonObj.optString("title");
                lorsanixItem.description = lorsanixJsonObj.optString("description");
                lorsanixItem.lunarMonth = lorsanixJsonObj.optInt("lunar_month");
                lorsanixItem.lunarDay = lorsanixJsonObj.optInt("lunar_day");
                lorsanixItem.lunarYear = lorsanixJsonObj.optInt("lunar_year");
                lorsanixItem.bitmapKey = lorsanixJsonObj.optInt("bitmap_key");
                lorsanixItem.lorsanixInputType = lorsanixJsonObj.optInt("lorsanix_input_type");
                lorsanixItem.gregorianDatetime = lorsanixJsonObj.optString("gregorian_datetime");
                lorsanixItem.nextGregorianDate = displayDate;
                lorsanixItem.lorsanixTag = lorsanixJsonObj.optString("lorsanix_tag");
                // Downloaded rows are tagged "T" locally, whatever lorsanix_tag holds.
                lorsanixItem.lorsanixLocalTag = "T";
                lorsanixItem.reminderFlag = reminderFlag;
                lorsanixItem.reminderDatetime = lorsanixJsonObj.optString("reminder_datetime");
                // Both values are narrowed to short, so anything outside -32768..32767 wraps.
                lorsanixItem.reminderOffset = (short) lorsanixJsonObj.optInt("reminder_offset");
                lorsanixItem.trashBit = (short) lorsanixJsonObj.optInt("trash_bit");
                lorsanixItem.creationTimestamp = lorsanixJsonObj.optString("creation_timestamp");
                lorsanixItem.modificationTimestamp = lorsanixJsonObj.optString("modification_timestamp");

                // Get Geo-location data
                // ---------------------
                String city = lorsanixJsonObj.optString("city");
                String state = lorsanixJsonObj.optString("state");
                String country = lorsanixJsonObj.optString("country");
                String longitudeString = lorsanixJsonObj.optString("longitude");
                String latitudeString = lorsanixJsonObj.optString("latitude");
                String elevationString = lorsanixJsonObj.optString("elevation");
                String olsonTimezone = lorsanixJsonObj.optString("olson_timezone");
                String tzOffsetString = lorsanixJsonObj.optString("timezone_offset");

                // Geo data is set only when city is non-empty. In that case all four numeric
                // strings must parse. A NumberFormatException goes to the outer catch and skips
                // the rest of the batch, although progress was already increased.
                if (!city.isEmpty())
                {
                    // Populate geo-location object
                    // ----------------------------
                    GeoLocation eventGeo = new GeoLocation();
                    eventGeo.city = city;
                    eventGeo.state = state;
                    eventGeo.country = country;
                    eventGeo.longitude = Double.parseDouble(longitudeString);
                    eventGeo.latitude = Double.parseDouble(latitudeString);
                    eventGeo.elevation = Double.parseDouble(elevationString);
                    eventGeo.olsonTz = olsonTimezone;
                    eventGeo.tzOffset = Double.parseDouble(tzOffsetString);

                    // Set lorsanix's geo-location info
                    // -----------------------------
                    lorsanixItem.geoData = eventGeo.toStorageString();
                }

                // A trashBit of 1 counts as a cloud deletion only when countPending returns
                // exactly 1. Any other row counts as inserted when getLastSyncTime returns more
                // than 0.
                short reVisibility = lorsanixItem.trashBit;

                // Apply lorsanix to local database
                // -----------------------------
                SyncAdapterBase asBase = database;
                if (1 == reVisibility)
                {
                    int pendingCount = asBase.countPending(lorsanixItem);
                    if (1 == pendingCount)
                    {
                        /** Increment total lorsanix deleted on server **/
                        // -----------------------------------------
                        processedCount++;
                    }
                }

                else if (asBase.getLastSyncTime(lorsanixItem) > 0L)
                {
                    /** Increment total lorsanix inserted from Cloud **/
                    // -------------------------------------
                    failureCount++;
                }
            }
        }

        // Handle exception
        // ----------------
        catch (Exception e)
        {
            // Any exception is printed but not reported. Items handled before it stay applied and
            // counted.
            e.printStackTrace();
        }
    }

    /**
     * Returns null if building the JSON throws. Upload keys carry a "lorsanix_" prefix, unlike the
     * keys read back in onDownloadResponse, e.g. "lorsanix_title" versus "title".
     */
    @Override
    public final JSONObject toJson(BaseRecord baseItem)
    {
        // Extract parameter as native item
        // --------------------------------
        EventRecord lorsanixObj = (EventRecord) baseItem;

        // Extract data members from item
        // ------------------------------
        JSONObject lorsanixJson = null;
        try
        {
            // Extract event geo-location
            // --------------------------
            GeoLocation lorsanixGeo = lorsanixObj.metadata;

            // Extract full Gregorian date-time
            // --------------------------------
            String date = lorsanixObj.calendarDate.date;
            String time = lorsanixObj.calendarDate.time;
            String gregorianDateTime = "";
            // The combined value is "yyyy-MM-dd HH:mm:ss", the form the table stores and a
            // download reads back, and stays empty unless both parts are non-empty.
            if (!date.isEmpty() && !time.isEmpty())
            {
                // Format full date-time string
                // ----------------------------
                gregorianDateTime = lorsanixObj.calendarDate.formatDisplay();
            }

            // Set reminder flag and datetime
            // ------------------------------
            int reminderFlag = lorsanixObj.allDay ? 1 : 0;
            // Sent as yyyy-MM-dd, which a download turns back into dd/MM/yyyy.
            String nextGregorianDate = dateFormatter.displayToIsoDate(lorsanixObj.notes);
            // Sent as yyyy-MM-dd HH:mm:ss, the form the table stores and a download reads back.
            String reminderDatetime = dateFormatter.displayToIsoDateTime(lorsanixObj.getFullTime());

            // Create JSON object for necessary data
            // -------------------------------------
            lorsanixJson = new JSONObject().
                    put("lorsanix_id", lorsanixObj.localId).
                    put("lorsanix_cloud_id", lorsanixObj.cloudId).
                    put("lorsanix_title", lorsanixObj.title).
                    put("lorsanix_description", lorsanixObj.description).
                    put("lorsanix_lunar_month", lorsanixObj.repeatCount).
                    put("lorsanix_lunar_day", lorsanixObj.reminderMinutes).
                    put("lorsanix_lunar_year", lorsanixObj.reminderTime).
                    put("lorsanix_bitmap_key", lorsanixObj.timestamp).
                    put("lorsanix_input_type", FlagCodec.ordinal(lorsanixObj.alertCount)).
                    put("lorsanix_gregorian_datetime", gregorianDateTime).
                    put("lorsanix_next_gregorian_date", nextGregorianDate).
                    put("lorsanix_tag", lorsanixObj.type.label).
                    put("lorsanix_reminder_flag", reminderFlag).
                    put("lorsanix_reminder_datetime", reminderDatetime).
                    put("lorsanix_reminder_offset", lorsanixObj.offset.value).
                    put("lorsanix_city", lorsanixGeo.city).
                    put("lorsanix_state", lorsanixGeo.state).
                    put("lorsanix_country", lorsanixGeo.country).
                    put("lorsanix_longitude", lorsanixGeo.longitude).
                    put("lorsanix_latitude", lorsanixGeo.latitude).
                    put("lorsanix_elevation", lorsanixGeo.elevation).
                    put("lorsanix_olson_timezone", lorsanixGeo.olsonTz).
                    put("lorsanix_timezone_offset", lorsanixGeo.tzOffset).
                    put("lorsanix_creation_timestamp", lorsanixObj.creationTimestamp).
                    put("lorsanix_modification_timestamp", lorsanixObj.modificationTimestamp);
        }

        // Handle JSON exception
        // ---------------------
        catch (JSONException e)
        {
            e.printStackTrace();

            // Report handled exception
            // ------------------------
            ErrorReporter.report();
        }

        // Return JSON object
        // ------------------
        return lorsanixJson;
    }

    /**
     * The dialog state is created with visible set to false. A description is set only for
     * kDownloadAll and kUploadAll; any other command reaches progressBar without one.
     */
    public void showProgressDialog(SyncCommand command)
    {
        // Setup progress dialog state
        // ---------------------------
        ItemState progress = new ItemState();
        progress.visible = false;

        // Download all tithis
        // -------------------
        if (SyncCommand.kDownloadAll == command)
        {
            // Update progress bar description
            // -------------------------------
            progress.description = mContext.getString(R.string.cloud_lorsanix_downloading_wait_message);
        }

        else if (SyncCommand.kUploadAll == command)
        {
            // Update progress bar description
            // -------------------------------
            progress.description = mContext.getString(R.string.cloud_lorsanix_uploading_wait_message);
        }

        // Display the progress bar
        // ------------------------
        progressBar.onPreExecute(activity, progress);
    }
}
