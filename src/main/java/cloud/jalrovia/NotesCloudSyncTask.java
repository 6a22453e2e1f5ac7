/*
 * Shared note logic for cloud sync tasks: it supplies the endpoint and sync timestamp, turns a
 * note entry into JSON fields, tallies downloaded batches and finishes bulk downloads and uploads.
 * onDownloadResponse runs per received batch and raises progress, processedCount and failureCount.
 * onDownloadComplete then stores the sync times through a shared Room statement, broadcasts a
 * list-modified post and shows a toast built from those counters. onUploadComplete applies
 * rowIdMap to the local database before broadcasting, and both completions choose their toast from
 * progress. onPreExecute sets up the progress text through showProgressDialog.
 */
package cloud.jalrovia;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.util.Log;
import android.widget.Toast;

import app.cloud.sync.SyncSession;
import app.date.DateFormatter;
import app.model.BaseRecord;
import app.notes.NoteData;
import app.notes.NoteEntry;

import com.torbetra.core.R;


import errors.ErrorReporter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.auth.ServiceContainer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.common.ItemState;



import command.SyncCommand;

import time.TimeUtil;

public class NotesCloudSyncTask extends app.cloud.sync.CloudSyncTask
{
    /**
     * Built from mContext in the constructor; toJson uses its isoDateTimeFormat to normalise note
     * dates.
     */
    public final DateFormatter dateFormatter;

    @Override
    public final String getSyncTimestamp()
    {
        return this.session.lastCloudNoteSyncTimestamp;
    }

    @Override
    public final String getServerUrl()
    {
        return "https://notes-sync.example/api/notes/notes-imex.php";
    }

    @Override
    public final void onDownloadComplete(Integer responseCode)
    {
        Toast toast;

        // Only 200 counts as success; any other code skips the timestamp update and shows the
        // failure toast.
        if (200 == responseCode)
        {
            String syncKey = this.session.sub;
            String lastSyncTime = this.lastSyncTime;
                        String currentUtcTime = TimeUtil.currentTimestamp();
            ServiceContainer dao = sessionManager.dao;
            ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
            // The statement is shared and acquired from the query object, so the outer finally
            // releases it even when binding or the update throws.
            SupportSQLiteStatement statement = ((SharedSQLiteStatement) dao.noteSyncQuery).acquire();
            // Parameters are 1 = lastSyncTime, 2 = current UTC time and 3 = session.sub.
            // bindString does not accept null, so each null value is bound with bindNull instead.
            if (lastSyncTime == null)
            {
                statement.bindNull(1);
            }
            else
            {
                statement.bindString(1, lastSyncTime);
            }
            if (currentUtcTime == null)
            {
                statement.bindNull(2);
            }
            else
            {
                statement.bindString(2, currentUtcTime);
            }
            if (syncKey == null)
            {
                statement.bindNull(3);
            }
            else
            {
                statement.bindString(3, syncKey);
            }
            try
            {
                ((RoomDatabase) dao.database).beginTransaction();
                try
                {
                    // setTransactionSuccessful runs only after the update returns, so an exception
                    // here leaves the transaction unmarked and endTransaction rolls it back.
                    statement.executeUpdateDelete();
                    ((RoomDatabase) dao.database).setTransactionSuccessful();
                }
                finally
                {
                    ((RoomDatabase) dao.database).endTransaction();
                }
            }
            finally
            {
                ((SharedSQLiteStatement) dao.noteSyncQuery).release(statement);
            }

            // progress counts every item received across batches. When no batch held an item, only
            // the all-synced toast is shown and nothing is broadcast.
            if (0 == progress)
            {
                toast = Toast.makeText(
                        this.mContext,
                        R.string.cloud_note_all_synced_up_with_cloud_message,
                        Toast.LENGTH_SHORT
                );
            }
            else
            {
                // failureCount and processedCount are the tallies from onDownloadResponse; the
                // toast reports failureCount, formatted with Locale.US.
                this.database.startSync();

                Log.d("AppLog",
                      "Total Note INSERTED from Cloud = " + this.failureCount
                );

                Log.d("AppLog",
                      "Total Note DELETED on Cloud = " + this.processedCount
                );

                // Unlike the single-note post, this one carries neither an item nor an id map.
                ArrayList<Object> arguments = new ArrayList<>();
                arguments.add("cloud-list-items-database-modified");
                arguments.add(SyncCommand.kDownloadAll);
                this.activity.getListItemsDBPostman()
                             .deliverPostToPeers(arguments);

                String message = String.format(
                        Locale.US,
                        this.mContext.getString(R.string.cloud_note_total_downloaded_message),
                        this.failureCount
                );

                toast = Toast.makeText(
                        this.mContext,
                        message,
                        Toast.LENGTH_LONG
                );
            }
        }
        else
        {
            // The pending count is only logged, and only when positive; the failure toast is shown
            // either way.
            int tempRowCnt = this.database.getPendingCount();
            if (tempRowCnt > 0)
            {
                Log.d(
                        "AppLog",
                        "Failed to import Note from Cloud. Temporaries rows deleted = "
                        + tempRowCnt
                );
            }

            toast = Toast.makeText(
                    this.mContext,
                    R.string.cloud_note_list_download_failed_message,
                    Toast.LENGTH_SHORT
            );
        }

        toast.show();
    }

    @Override
    public final void onUploadComplete(final Integer responseCode)
    {
        Toast toast;
        if (200 == responseCode)
        {
            // The id map is applied to the database before any post is sent.
            this.database.applyItemMap(
                    this.rowIdMap.entries
            );
            // A databaseTrigger of 45000 selects the max-limit messages: with progress 0 the
            // full-limit text, otherwise the partial one, each formatted with progress. A post
            // goes out only when progress is positive and an activity is attached.
            if (45000 == this.databaseTrigger)
            {
                if (progress > 0 && null != this.activity)
                {
                    ArrayList<Object> arguments = new ArrayList<>();
                    arguments.add("cloud-list-items-database-modified");
                    arguments.add(SyncCommand.kUploadAll);
                    arguments.add(this.rowIdMap);
                    this.activity.getListItemsDBPostman()
                                 .deliverPostToPeers(arguments);
                }

                String errorMessage;
                if (0 == progress)
                {
                    errorMessage = this.mContext.getString(
                            R.string.cloud_note_db_max_limit
                    );
                }
                else
                {
                    errorMessage = this.mContext.getString(
                            R.string.cloud_note_db_max_limit_partial
                    );
                }

                errorMessage = String.format(Locale.US, errorMessage, progress);
                toast = Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG);
            }
            else if (0 == progress)
            {
                toast = Toast.makeText(
                        this.mContext,
                        R.string.cloud_note_all_synced_up_with_cloud_message,
                        Toast.LENGTH_SHORT
                );
            }
            else
            {
                // Without an activity the post is skipped, but the uploaded-count toast is still
                // shown.
                if (null != this.activity)
                {
                    ArrayList<Object> arguments = new ArrayList<>();
                    arguments.add("cloud-list-items-database-modified");
                    arguments.add(SyncCommand.kUploadAll);
                    arguments.add(this.rowIdMap);
                    this.activity.getListItemsDBPostman()
                                 .deliverPostToPeers(arguments);
                }

                String message = this.mContext.getString(R.string.cloud_note_total_uploaded_message);
                message = String.format(Locale.US, message, progress);
                toast = Toast.makeText(mContext, message, Toast.LENGTH_LONG);
            }
        }
        else
        {
            // Any non-200 code leaves rowIdMap unapplied.
            toast = Toast.makeText(
                    this.mContext,
                    R.string.cloud_note_list_upload_failed_message,
                    Toast.LENGTH_SHORT
            );
        }

        toast.show();
    }

    @Override
    public final void onDownloadResponse(String response)
    {
        try
        {
            JSONObject json = new JSONObject(response);
            JSONArray jsonArray = json.getJSONArray("response_imex_json");

            // Progress is cumulative over batches, while the bar's maximum is totalModified. The
            // published value is capped, so two batches of 60 against a total of 100 publish 60
            // and then 100, not 120.
            this.batchItemCount = jsonArray.length();
            progress += this.batchItemCount;
            progressBar.setMaxProgress(this.totalModified);
            this.publishProgress(Math.min(progress, this.totalModified));

            for (int cnt = 0; cnt < this.batchItemCount; ++cnt)
            {
                json = jsonArray.optJSONObject(cnt);
                Short localSubscription = this.session.id;
                // Absent fields fall back to the opt defaults, 0 for numbers and an empty string
                // for text, so a missing reminder_flag gives false.
                boolean reminder = (1 == json.optInt("reminder_flag"));

                NoteData remoteItem = new NoteData();
                remoteItem.localSub = localSubscription;
                remoteItem.cloudId = json.optLong("note_id");
                remoteItem.title = json.optString("title");
                remoteItem.description = json.optString("description");
                remoteItem.gregorianDatetime = json.optString("gregorian_datetime");
                remoteItem.noteLocalTag = "T";
                remoteItem.reminderFlag = reminder;
                remoteItem.googleCalId = json.optInt("google_cal_id");
                remoteItem.googleCalEventId = json.optInt("google_cal_event_id");
                remoteItem.trashBit = (short) json.optInt("trash_bit");
                remoteItem.creationTimestamp = json.optString("creation_timestamp");
                remoteItem.modificationTimestamp = json.optString("modification_timestamp");

                // A trash bit of 1 counts toward processedCount only when countPending returns
                // exactly 1. Every other item counts toward failureCount when getLastSyncTime is
                // positive.
                if (1 == remoteItem.trashBit)
                {
                    if (1 == this.database.countPending(remoteItem))
                    {
                        ++this.processedCount;
                    }
                }
                else
                {
                    long localTimestamp = this.database.getLastSyncTime(remoteItem);

                    if (localTimestamp > 0)
                    {
                        ++failureCount;
                    }
                }
            }
        }
        catch (Exception exception)
        {
            // Any failure ends the batch; items already handled keep their counts, and the
            // progress added above stays.
            exception.printStackTrace();
        }
    }

    @Override
    public final JSONObject toJson(BaseRecord generic)
    {
        JSONObject json = null;
        // The record must be a NoteEntry; any other type throws ClassCastException, which the
        // JSONException handler does not catch.
        NoteEntry item = (NoteEntry) generic;

        try
        {
            String gregorianDatetime = item.dateTime;
            DateFormatter dateFormatter = this.dateFormatter;
            String formattedDate;
            try
            {
                // The date is checked against the yyyy-MM-dd HH:mm:ss form. On a parse failure it
                // becomes null, and org.json's put with a null value removes the key, so
                // "note_gregorian_datetime" is left out.
                Date date = dateFormatter.isoDateTimeFormat.parse(gregorianDatetime);
                // The date is written back with the same pattern, so only text that parses is
                // sent.
                formattedDate = dateFormatter.isoDateTimeFormat.format(date);
            }
            catch (ParseException exception)
            {
                ErrorReporter.report();
                formattedDate = null;
            }
            boolean reminder = item.reminder;
            // Keys use the note_ prefix, and reminder is sent as 1 or 0 rather than a boolean.
            json = new JSONObject()
                    .put("note_id", item.localId)
                    .put("note_cloud_id", item.cloudId)
                    .put("note_title", item.title)
                    .put("note_description", item.description)
                    .put("note_gregorian_datetime", formattedDate)
                    .put("note_reminder_flag", (reminder ? 1 : 0))
                    .put("note_google_calendar_id", item.googleCalId)
                    .put("note_google_calendar_event_id", item.googleCalEventId)
                    .put("note_creation_timestamp", item.creationTimestamp)
                    .put("note_modification_timestamp", item.modificationTimestamp);
        }
        catch (JSONException exception)
        {
            // Because the chain throws before the assignment, json stays null and null is
            // returned.
            exception.printStackTrace();
            ErrorReporter.report();
        }

        return json;
    }

    public void showProgressDialog(SyncCommand command)
    {
        // The config is hidden. A description is set only for kDownloadAll and kUploadAll; other
        // commands leave it unset. CloudNoteTask overrides this to show nothing.
        ItemState config = new ItemState();
        config.visible = false;
        if (SyncCommand.kDownloadAll == command)
        {
            config.description = this.mContext.getString(R.string.cloud_note_downloading_wait_message);
        }
        else if (SyncCommand.kUploadAll == command)
        {
            config.description = this.mContext.getString(R.string.cloud_note_uploading_wait_message);
        }
        this.progressBar.onPreExecute(this.activity, config);
    }

    @Override
    public void onPreExecute(Object command)
    {
        this.showProgressDialog((SyncCommand) command);
    }

    public NotesCloudSyncTask(SyncSession session)
    {
        super(session);
        // mContext is read after super(session) returns, so the superclass constructor must set it
        // for the formatter to get a context.
        this.dateFormatter = new DateFormatter(this.mContext);
    }
}
