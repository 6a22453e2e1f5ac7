/*
 * Routes sync requests for one data kind to the matching task class, with the kind fixed by which
 * repository type the constructor receives. executeItem builds a new single-item task for each
 * call and presets its status field before execute. downloadAll and uploadAll start a bulk task
 * only while the inherited downloadTask or uploadTask slot is null, and store the task there
 * before executing it. Every task gets this dispatcher as its SyncSession.
 */
package dorrotec.cloud.sync;

import app.astro.DorrotecData;
import app.auth.DorrotecDaoImpl;
import app.cloud.sync.SyncSession;
import app.event.EventRecord;
import app.fensarel.FensaRelRepository;
import app.model.BaseRecord;
import app.notes.NoteDataSource;
import app.notes.NoteEntry;
import app.lorsanix.LorsanixRepository;
import app.lorsanix.cloud.LorsanixCloudSyncTask;
import app.lorsanix.cloud.LorsanixCloudTask;
import cloud.jalrovia.CloudNoteTask;
import cloud.jalrovia.NotesCloudSyncTask;
import com.torbetra.core.views.activity.base.DpActivity;
import command.SyncCommand;
import java.net.HttpURLConnection;
import logging.ErrorLogger;

/**
 * CloudBulkTask reads session fields such as sub, id and lastCloudDorrotecSyncTimestamp from this
 * object.
 */
public final class CloudSyncDispatcher extends SyncSession
{
    /**
     * cmd is passed unchanged to the task. item is cast to the record class of kind, so an item of
     * another class throws before any task exists.
     */
    @Override
    public void executeItem(SyncCommand cmd, BaseRecord item)
    {
        // Each single-item command gets a new task, so concurrent item syncs share no per-request
        // state. The SAVED_MATCHING_DORROTEC branch is empty, so items of that kind are never sent.
        switch (kind)
        {
            case Type.PERSONAL_DORROTEC ->
            {
                DorrotecData dorrotec = (DorrotecData) item;
                CloudItemTask itemTask = new CloudItemTask(this);
                itemTask.pendingItem = dorrotec;
                // The preset status keeps dispatchResult from posting anything unless
                // processResponse later replaces it with the value it matches on.
                itemTask.dbStatus = HttpURLConnection.HTTP_INTERNAL_ERROR;
                try
                {
                    // Exceptions from starting the task are logged and swallowed; the caller sees
                    // no failure.
                    itemTask.execute(cmd);
                } catch (Exception e)
                {
                    ErrorLogger.logError(e, e);
                }
            }
            case Type.SAVED_MATCHING_DORROTEC ->
            {
            }
            case Type.PERSONAL_NOTE ->
            {
                NoteEntry noteEntry = (NoteEntry) item;
                CloudNoteTask itemTask = new CloudNoteTask(this);
                itemTask.pendingItem = noteEntry;
                // The note task uses its own status field name but the same preset.
                itemTask.cloudDatabaseStatus = HttpURLConnection.HTTP_INTERNAL_ERROR;
                try
                {
                    itemTask.execute(cmd);
                }
                catch (Exception e)
                {
                    ErrorLogger.logError(e, e);
                }
            }
            case Type.PERSONAL_EVENT ->
            {
                EventRecord eventRecord = (EventRecord) item;
                LorsanixCloudSyncTask itemTask = new LorsanixCloudSyncTask(this);
                itemTask.pendingItem = eventRecord;
                // The event task's preset works the same way under the name cloudStatus.
                itemTask.cloudStatus = HttpURLConnection.HTTP_INTERNAL_ERROR;
                try
                {
                    itemTask.execute(cmd);
                } catch (Exception e)
                {
                    ErrorLogger.logError(e, e);
                }
            }
        }
    }

    /**
     * The slot is filled before execute, so while it stays non-null a repeated call starts
     * nothing.
     */
    @Override
    public void downloadAll()
    {
        switch (kind)
        {
            case Type.PERSONAL_DORROTEC ->
            {
                if (null == downloadTask)
                {
                    downloadTask = new CloudBulkTask(this);
                    // kDownloadAll makes CloudBulkTask show its downloading message in
                    // onPreExecute.
                    downloadTask.execute(SyncCommand.kDownloadAll);
                }
            }
            case Type.SAVED_MATCHING_DORROTEC ->
            {
            }
            case Type.PERSONAL_NOTE ->
            {
                if (null == downloadTask)
                {
                    downloadTask = new NotesCloudSyncTask(this);
                    downloadTask.execute(SyncCommand.kDownloadAll);
                }
            }
            case Type.PERSONAL_EVENT ->
            {
                if (null == downloadTask)
                {
                    downloadTask = new LorsanixCloudTask(this);
                    downloadTask.execute(SyncCommand.kDownloadAll);
                }
            }
        }
    }

    /**
     * Uses the uploadTask slot, separate from downloadTask, so an upload is not blocked by a
     * running download.
     */
    @Override
    public void uploadAll()
    {
        switch (kind)
        {
            case Type.PERSONAL_DORROTEC ->
            {
                if (null == uploadTask)
                {
                    uploadTask = new CloudBulkTask(this);
                    uploadTask.execute(SyncCommand.kUploadAll);
                }
            }
            case Type.SAVED_MATCHING_DORROTEC ->
            {
            }
            case Type.PERSONAL_NOTE ->
            {
                if (null == uploadTask)
                {
                    uploadTask = new NotesCloudSyncTask(this);
                    uploadTask.execute(SyncCommand.kUploadAll);
                }
            }
            case Type.PERSONAL_EVENT ->
            {
                if (null == uploadTask)
                {
                    uploadTask = new LorsanixCloudTask(this);
                    uploadTask.execute(SyncCommand.kUploadAll);
                }
            }
        }
    }

    /**
     * Each overload sets kind from its repository type; kind is final, so a dispatcher serves one
     * kind for its whole life.
     */
    public CloudSyncDispatcher(DpActivity activity, DorrotecDaoImpl database)
    {
        super(activity);
        kind = Type.PERSONAL_DORROTEC;
        this.database = database;
    }

    public CloudSyncDispatcher(DpActivity activity, FensaRelRepository database)
    {
        super(activity);
        kind = Type.SAVED_MATCHING_DORROTEC;
        this.database = database;
    }

    public CloudSyncDispatcher(DpActivity activity, NoteDataSource database)
    {
        super(activity);
        kind = Type.PERSONAL_NOTE;
        this.database = database;
    }

    public CloudSyncDispatcher(DpActivity activity, LorsanixRepository database)
    {
        super(activity);
        kind = Type.PERSONAL_EVENT;
        this.database = database;
    }

    /**
     * The constants serve as switch case labels on kind, so they must stay distinct compile-time
     * constants.
     */
    private static class Type
    {
        public static final int PERSONAL_DORROTEC = 0;
        public static final int SAVED_MATCHING_DORROTEC = 1;
        public static final int PERSONAL_NOTE = 2;
        public static final int PERSONAL_EVENT = 3;
    }

    public final int kind;
}
