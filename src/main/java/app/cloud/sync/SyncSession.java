/*
 * Holds the shared state of one sync run: the activity, the local adapter, one slot each for the
 * running upload and download tasks, and commands queued after a 401.
 */
package app.cloud.sync;

import com.torbetra.core.views.activity.base.DpActivity;

import java.util.LinkedHashMap;

import app.model.BaseRecord;
import app.sync.SyncAdapterBase;

import command.SyncCommand;

abstract public class SyncSession {
    final public DpActivity activity;
    final public LinkedHashMap pendingCommands;
    public SyncAdapterBase database;

    public CloudSyncTask uploadTask = null;
    public CloudSyncTask downloadTask = null;

    public SyncSession(DpActivity activity) {
        this.activity = activity;
        // Maps each SyncCommand to the record pending when the server answered 401.
        this.pendingCommands = new LinkedHashMap(); // to maintain the insertion order
    }

    public abstract void executeItem(SyncCommand cmd, BaseRecord item);

    public abstract void downloadAll();

    public abstract void uploadAll();
}
