/*
 * Declares the storage and sync operations that a concrete adapter must supply for one activity,
 * and adds a few fixed helpers on top of them. The list-holder methods forward directly to the
 * abstract operations, and getAuthId reads the signed-in account through the activity's auth
 * manager. Upload and replay go through the shared syncer field, which the constructor leaves
 * unset. Replay drains the dispatcher's pending-command map and then empties it.
 */
package app.sync;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;

import app.auth.AuthAccount;
import app.model.BaseRecord;
import app.model.Interval;
import app.support.CompatUtils;

import command.SyncCommand;

import dorrotec.cloud.sync.CloudSyncDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class SyncAdapterBase {
	public final DpActivity activity;
	public final Context context;
	/**
	 * The constructor leaves this null, and the upload and replay methods use it without a check,
	 * so it must be assigned before either is called.
	 */
	public CloudSyncDispatcher syncer;

	public SyncAdapterBase(DpActivity activity) {
		this.activity = activity;
		this.context = activity.getApplicationContext();
	}

	public abstract void startSync();

	public abstract int getPendingCount();

	public abstract int countPending(Interval interval);

	public abstract void queueCommand(BaseRecord item);

	public abstract int deleteLocalItem(BaseRecord item);

	public abstract int getItemCount();

	public abstract int getSyncState();

	public abstract long getLastSyncTime(Interval interval);

	public abstract LinkedHashMap getItemsByType(int itemType);

	public abstract ArrayList getIdsByType(int itemType);

	public abstract ArrayList getIdsByName(String itemName);

	public abstract ArrayList filterItems(ArrayList ids);

	public abstract BaseRecord findItemById(long itemId);

	public abstract void insertItem(BaseRecord item, boolean suppressPeerMessage);

	public abstract void updateItem(BaseRecord item, boolean suppressPeerMessage);

	public abstract int updateLocalItem(BaseRecord item);

	public abstract void applyItemMap(LinkedHashMap itemMap);


	/*
	 * Concrete
	 * implementations
	 */


	/*
	 * The list holders' names for the operations above: read one item, insert it, update it,
	 * store a record the cloud has returned locally and delete it locally. The boolean arguments
	 * are passed on as given.
	 */

	public final BaseRecord getListItem(long itemId) {
		return findItemById(itemId);
	}

	public final void insertListItem(BaseRecord item, boolean suppressPeerMessage) {
		insertItem(item, suppressPeerMessage);
	}

	public final void updateListItem(BaseRecord item, boolean suppressPeerMessage) {
		updateItem(item, suppressPeerMessage);
	}

	public final int saveListItem(BaseRecord item) {
		return updateLocalItem(item);
	}

	public final int deleteListItem(BaseRecord item) {
		return deleteLocalItem(item);
	}


	public final short getAuthId() {
		AuthAccount account = this.activity.getAuthManager().accountRepository.getCurrentAccount();
		// Yields 0 when no account is current, so callers cannot tell that case apart from an
		// account whose id is 0.
		return (null == account ? 0 : account.id.shortValue());
	}

	public final void uploadItemIfOnline(BaseRecord item) {
		CloudSyncDispatcher syncer = this.syncer;
		// The network check and the toast use the dispatcher's own activity context, not this
		// adapter's context field.
		Context applicationContext = syncer.activity.getApplicationContext();
		if (!CompatUtils.isNetworkAvailable(applicationContext)) {
			// When offline, the item is neither uploaded nor queued here; the user only sees a
			// short toast.
			Toast.makeText(applicationContext, R.string.string_no_internet_error, Toast.LENGTH_SHORT).show();
		} else {
			syncer.executeItem(SyncCommand.kUpload, item);
		}
	}

	public final void issuePendingCommands() {
		CloudSyncDispatcher syncer = this.syncer;
		HashMap pendingCommands = syncer.pendingCommands;
		// The map is keyed by command, so each command kind holds at most one record and runs once
		// per call, in HashMap order rather than insertion order.
		for (Map.Entry entry : (Set<Map.Entry>) pendingCommands.entrySet()) {
			SyncCommand command = (SyncCommand) entry.getKey();
			BaseRecord record = (BaseRecord) entry.getValue();
			// Bulk commands ignore the stored record and run the dispatcher's whole-set transfer
			// instead.
			if (SyncCommand.kUploadAll == command) {
				syncer.uploadAll();
				Log.d("CelestiaApp", "Issuing Pending Command = upload-all");
				continue;
			}
			if (SyncCommand.kDownloadAll == command) {
				syncer.downloadAll();
				Log.d("CelestiaApp", "Issuing Pending Command = download-all");
				continue;
			}
			syncer.executeItem(command, record);
			Log.d("CelestiaApp", "Issuing Pending Command = " + command.commandName);
		}
		// Cleared only after every entry has been issued, so a second call does nothing until
		// commands are queued again.
		pendingCommands.clear();
	}

}
