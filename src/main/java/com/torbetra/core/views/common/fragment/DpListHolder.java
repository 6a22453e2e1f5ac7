/*
 * Fills a list adapter from a sync adapter (mListItemsDBMngr) in numbered batches, driven by a
 * small state machine in beginViewPopulation that re-enters itself after each batch posted to the
 * main looper. Afterwards it keeps mItemList, the map shared by every handler, in step with cloud
 * and device inserts, updates and deletes, and refreshes the adapter with the whole map each time.
 * Auth and database posts arrive through postman observers bound to the view lifecycle. A Filter
 * searches by name through the sync adapter and shows matches from mItemList. On destroy it
 * cancels pending importer callbacks and the sync session's upload and download tasks.
 */
package com.torbetra.core.views.common.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.signin.CloudSignInManager;
import app.cloud.sync.SyncSession;
import app.date.CalendarState;
import dialogs.DialogUtils;
import app.event.EventRecord;
import app.model.BaseRecord;
import app.model.Interval;
import app.support.CompatUtils2;
import app.sync.SyncAdapterBase;
import app.ui.common.ItemState;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpListAdapter;
import com.torbetra.core.views.popup_window.DpTextReader;
import com.torbetra.core.views.user_lorsanix.fragment.DpLorsanixListHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads list items from the database one batch per main-looper message and keeps mItemList, keyed
 * by localId, in sync with cloud and device changes before each adapter refresh.
 */
public abstract class DpListHolder extends DpRecycleViewsHolder {
    public static final int kDatabaseBatchSize = 500;
    /**
     * Declared as HashMap but always built as a LinkedHashMap in prepareForViewPopulation, so
     * insertion order is list order; handleDeviceListItemInsert's cast depends on that. It stays
     * null until the first population starts.
     */
    protected HashMap<Long, BaseRecord> mItemList;
    /**
     * One-based batch index passed to getItemsByType; reset to 1 per population and advanced after
     * every fetch, empty or not.
     */
    protected int mDBBatchNumber;
    /**
     * Created anew for each population on the main looper, so each batch runs as a separate
     * main-thread message.
     */
    protected Handler mListItemsDatabaseHandler;
    /**
     * In this class it is only read in onDestroy, to drop pending importer callbacks.
     */
    protected Handler mCloudListItemsHandler;
    /**
     * True after search results are published and false again once a probe finishes; while true,
     * getPlaceHolderRows returns 0.
     */
    protected boolean mSearchContextFlag;

    /**
     * Source of batches, name searches, local writes and the pending cloud commands flushed on
     * sign-in.
     */
    protected SyncAdapterBase mListItemsDBMngr;
    protected DpTextReader mTextReaderPopup;

    // Fragment also holds a reference to search box to turn it's visibility ON or OFF based on
    // number of item(s) present in list.
    protected EditText mRecyclerViewListSearchBox;

    protected static void flushPendingCommands(final DpListHolder pIncumbent) {
        pIncumbent.mListItemsDBMngr.issuePendingCommands();
    }

    /**
     * Element 0 of a post must be its String key; keys other than the three auth keys are ignored.
     */
    protected static void handleAuthPost(final DpListHolder pIncumbent,
                                         final List<Object> pPostDetails) {
        final String lPostKey = (String) pPostDetails.get(0);

        if (lPostKey.equals("cloud-signed-in") ||
                lPostKey.equals("cloud-signed-in-account-updated") ||
                lPostKey.equals("cloud-signed-out")) {

            pIncumbent.notifyAuthRegisteredFragments(lPostKey);
        }
    }

    /**
     * The whole post, not just its key, is forwarded so the handler can read the rest of its
     * details.
     */
    protected static void handleListItemsDatabasePost(final DpListHolder pIncumbent,
                                                      final List<Object> pPostDetails) {
        final String lPostKey = (String) pPostDetails.get(0);

        if (lPostKey.equals("cloud-list-items-database-modified") ||
                (lPostKey.equals("device-list-items-database-modified"))) {

            pIncumbent.handleListItemsDatabaseUpdate(pPostDetails);
        }
    }

    @Override
    public void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        // On first creation mAppContext and mPageDtCalendar are not set here; only a saved state
        // restores them.
        mSearchContextFlag = false;

        if (null != pSavedInstanceState) {
            mAppContext = (CalendarState) CompatUtils2.getSerializable(pSavedInstanceState,
                    "kAppContextKey", CalendarState.class);
            mPageDtCalendar = mAppContext.copyCurrentDate();
        }
    }

    protected final Runnable mCloudListItemsImporter = new Runnable() {
        @Override
        public void run() {
            flushPendingCommands(DpListHolder.this);
        }
    };

    /**
     * getViewLifecycleOwner throws unless the view exists, so this must run after onCreateView;
     * the observers then stop with the view.
     */
    @Override
    public void registerFragmentForPostmanDelivery() {
        super.registerFragmentForPostmanDelivery();
        mPostman.receivePostForPeers().observe(getViewLifecycleOwner(),
                post -> handleAuthPost(this, post));

        // The letter box keeps the last post of the list shown before; it is not this list's.
        mListItemsDBPostman.discardStalePosts();
        // Discarding comes before observe, otherwise the kept post would be delivered to this
        // observer at once.
        mListItemsDBPostman.receivePostForPeers().observe(getViewLifecycleOwner(),
                post -> handleListItemsDatabasePost(this, post));
    }

    @Override
    public void onViewCreated(@NonNull View pRootView, @Nullable Bundle pSavedInstanceState) {
        super.onViewCreated(pRootView, pSavedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle pAppState) {
        super.onSaveInstanceState(pAppState);
        // Saved under the same key onCreate reads back.
        pAppState.putSerializable("kAppContextKey", mAppContext);
    }

    @Override
    public void beginViewPopulation() {
        // Trace: kPopulationBegin prepares and moves to kDatabaseProbeBegins, which posts one
        // fetch; the posted run sets kDatabaseBatchDone or kDatabaseProbeDone and calls back here;
        // BatchDone refreshes the adapter and loops to ProbeBegins; ProbeDone ends the cycle.
        switch (mPopulationState) {
            case kPopulationBegin:
                prepareForViewPopulation();

                mPopulationState = DpHolderFragment.DpPopulationState.kDatabaseProbeBegins;
                beginViewPopulation();
                break;
            case kDatabaseProbeBegins:
                fetchListItemsAsynchronously();
                break;

            case kDatabaseBatchDone:
                // Refreshing after every batch lets the list grow batch by batch instead of
                // waiting for all batches.
                setListSearchBoxVisibility();
                ((DpListAdapter) mRecycleViewAdapter).refreshListOnItemDBModification(mItemList);

                mPopulationState = DpHolderFragment.DpPopulationState.kDatabaseProbeBegins;
                beginViewPopulation();
                break;

            case kDatabaseProbeDone:
                mSearchContextFlag = false;

                // Back to the start state, so the next call begins a fresh population with an
                // empty map.
                mPopulationState = DpHolderFragment.DpPopulationState.kPopulationBegin;
                break;

            default:
                break;
        }
    }

    /**
     * Replaces mItemList with an empty map, so items from an earlier population are dropped before
     * batch 1 is read.
     */
    public void prepareForViewPopulation() {
        mDBBatchNumber = 1;
        mItemList = new LinkedHashMap<>();
        mListItemsDatabaseHandler = new Handler(Looper.getMainLooper());

        // C. Prepare for drawing the list view.
        mRecycleViewAdapter.prepareForViewPopulation();
    }

    protected final Runnable mDatabaseListItemsPopulator = new Runnable() {
        @Override
        public void run() {
            runDatabasePopulation(DpListHolder.this);
        }
    };

    protected static void runDatabasePopulation(final DpListHolder pIncumbent) {
        // The fetch runs first and has already advanced mDBBatchNumber when it is compared with 2.
        // Example: batch 1 returns 0 records, the number is now 2, so BatchDone still refreshes
        // once; batch 2 then returns 0 with the number at 3, giving ProbeDone. With 500 then 120
        // then 0 records, the third fetch ends it.
        pIncumbent.mPopulationState = pIncumbent.fetchListItemsFromDatabase() != 0 ||
                2 == pIncumbent.mDBBatchNumber
                ? DpHolderFragment.DpPopulationState.kDatabaseBatchDone
                : DpHolderFragment.DpPopulationState.kDatabaseProbeDone;

        pIncumbent.beginViewPopulation();
    }

    public void fetchListItemsAsynchronously() {
        mListItemsDatabaseHandler.post(mDatabaseListItemsPopulator);
    }

    public int fetchListItemsFromDatabase() {
        int lRecordFetched = 0;
        final Map<Long, BaseRecord> lItemList = mListItemsDBMngr.getItemsByType(
                mDBBatchNumber);

        // Records with an existing localId overwrite the value but keep their list position.
        if (0 != lItemList.size()) {
            lRecordFetched = lItemList.size();
            mItemList.putAll(lItemList);
        }

        // runDatabasePopulation relies on this increment happening even when the batch was empty.
        mDBBatchNumber++;
        return lRecordFetched;
    }

    public void setListSearchBoxVisibility() {
        // Turn on search box if number of item in list >= 5 items else turn it off.
        final int mRecycleViewListSearchBoxVisibility = mItemList.size() >= 5 ?
                View.VISIBLE : View.GONE;

        mRecyclerViewListSearchBox.setVisibility(mRecycleViewListSearchBoxVisibility);
    }

    /**
     * Writes through to the local database, then keeps the map in step; a new localId goes to the
     * end of the LinkedHashMap.
     */
    @Override
    public void handleCloudListItemInsert(final BaseRecord pServerItem) {
        final BaseRecord lUpdatedItem = pServerItem;
        mListItemsDBMngr.updateLocalItem(lUpdatedItem);
        mItemList.put(lUpdatedItem.localId, lUpdatedItem);
        ((DpListAdapter) mRecycleViewAdapter).refreshListOnItemDBModification(mItemList);
    }

    @Override
    public void handleCloudListItemDelete(final BaseRecord pServerItem) {
        // Only EventRecord changes refresh the home-screen widgets, here and in the other
        // handlers.
        mItemList.remove(pServerItem.localId);
        mListItemsDBMngr.deleteLocalItem(pServerItem);
        ((DpListAdapter) mRecycleViewAdapter).refreshListOnItemDBModification(mItemList);

        if (pServerItem instanceof EventRecord) {
            DpLorsanixListHolder.updateWidgetsOnListItemDBModification(requireContext());
        }
    }

    @Override
    public void handleCloudListItemUpdate(final BaseRecord pServerItem) {
        final BaseRecord lUpdatedItem = pServerItem;
        mItemList.put(lUpdatedItem.localId, lUpdatedItem);
        mListItemsDBMngr.updateLocalItem(lUpdatedItem);
        ((DpListAdapter) mRecycleViewAdapter).refreshListOnItemDBModification(mItemList);

        if (pServerItem instanceof EventRecord) {
            DpLorsanixListHolder.updateWidgetsOnListItemDBModification(requireContext());
        }
    }

    @Override
    public void handleCloudListItemUpdate(final HashMap<Long, Long> pIdsHash) {
        // Each key is looked up as a localId in mItemList and its value becomes that record's
        // cloudId; keys not in the list are skipped. The database is not written here.
        for (final Map.Entry<Long, Long> lIdEntry : pIdsHash.entrySet()) {
            final Long lNewId = lIdEntry.getKey();
            final Long lOldId = lIdEntry.getValue();

            final BaseRecord lItem = mItemList.get(lNewId);
            if (null != lItem) {
                lItem.cloudId = lOldId;
            }
        }

        ((DpListAdapter) mRecycleViewAdapter).refreshListOnItemDBModification(mItemList);
    }

    @Override
    public void handleDeviceListItemInsert(final BaseRecord pLocalRecord) {
        // Rebuilds the map so the new record comes first. Example: localIds {3, 7} plus a new 9
        // become {9, 3, 7}.
        final Map<Long, BaseRecord> lItemList = (LinkedHashMap<Long, BaseRecord>)
                mItemList.clone();

        mItemList.clear();
        mItemList.put(pLocalRecord.localId, pLocalRecord);
        mItemList.putAll(lItemList);
        ((DpListAdapter) mRecycleViewAdapter).refreshListOnItemDBModification(mItemList);

        if (pLocalRecord instanceof EventRecord) {
            DpLorsanixListHolder.updateWidgetsOnListItemDBModification(requireContext());
        }
    }

    // C. Modifies the view's Recyclerview Adapter's list.
    @Override
    public void handleDeviceListItemUpdate(final BaseRecord pLocalRecord) {
        // Only the in-memory map changes here; unlike the cloud handlers, no write goes through
        // mListItemsDBMngr. An unknown localId is added at the end.
        mItemList.put(pLocalRecord.localId, pLocalRecord);
        ((DpListAdapter) mRecycleViewAdapter).refreshListOnItemDBModification(mItemList);

        if (pLocalRecord instanceof EventRecord) {
            DpLorsanixListHolder.updateWidgetsOnListItemDBModification(requireContext());
        }
    }

    @Override
    public void handleDeviceListItemDelete(final BaseRecord pLocalRecord) {
        mItemList.remove(pLocalRecord.localId);
        ((DpListAdapter) mRecycleViewAdapter).refreshListOnItemDBModification(mItemList);

        if (pLocalRecord instanceof EventRecord) {
            DpLorsanixListHolder.updateWidgetsOnListItemDBModification(requireContext());
        }
    }

    @Override
    public void onDestroy() {
        // Each resource is null-checked because any of them may never have been set for this
        // fragment.
        if (null != mCloudListItemsHandler) {
            mCloudListItemsHandler.removeCallbacks(mCloudListItemsImporter);
        }

        if (null != mTextReaderPopup) {
            mTextReaderPopup.dismiss();
            mTextReaderPopup = null;
        }

        if (null != mListItemsDBMngr) {
            final SyncSession lSyncEngine = mListItemsDBMngr.syncer;

            if (null != lSyncEngine) {
                if (null != lSyncEngine.uploadTask) {
                    lSyncEngine.uploadTask.cancel();
                }

                if (null != lSyncEngine.downloadTask) {
                    lSyncEngine.downloadTask.cancel();
                }
            }
        }

        super.onDestroy();
    }

    public void notifyAuthRegisteredFragments(final String pPostKey) {
        // C. Auth manager of the parent activity.
        final CloudSignInManager lAuthMngr = mActivity.getAuthManager();

        // The account is reloaded before the pending commands are issued.
        if ("cloud-signed-in".equals(pPostKey)) {
            lAuthMngr.loadAccountFromStore();
            Log.d("CalendarApp",
                    "DpAuthMngr has reloaded Auth constraints on successful Sign In");

            mListItemsDBMngr.issuePendingCommands();
        } else if ("cloud-signed-in-account-updated".equals(pPostKey)) {
            // Pending commands are dropped and the list is repopulated; this restarts from scratch
            // only when the last population has finished (state kPopulationBegin), otherwise it
            // acts on the current state.
            HashMap lPendingCommands = mListItemsDBMngr.syncer.pendingCommands;
            int lResetCommandCount = lPendingCommands.size();
            lPendingCommands.clear();
            Log.d("CalendarApp", "Total Pending Commands discarded = " +
                    lResetCommandCount);

            beginViewPopulation();
        } else if ("cloud-signed-out".equals(pPostKey)) {
            lAuthMngr.signOut(mActivity);
        }
    }

    /**
     * Example: a sync state of 25 gives 10 rows, 3 gives 3, and any value during a search gives 0.
     */
    public int getPlaceHolderRows() {
        if (mSearchContextFlag) {
            return 0;
        }

        return Math.min(mListItemsDBMngr.getSyncState(), 10);
    }

    public SyncAdapterBase getListItemDBManager() {
        return mListItemsDBMngr;
    }

    public Filter getFilter() {
        return new Filter() {
            // C. Automatically executed on a background thread.
            @Override
            protected FilterResults performFiltering(CharSequence pFilterBox) {
                final FilterResults lFilteredKeys = new FilterResults();
                final LinkedHashMap<Long, BaseRecord> lFilterResults =
                        new LinkedHashMap<>();

                // C. Entering nothing into search box results in all list items.
                if (null == pFilterBox || 0 == pFilterBox.length()) {
                    // The live mItemList itself is handed back, not a copy.
                    lFilteredKeys.values = mItemList;
                    lFilteredKeys.count = mItemList.size();
                    return lFilteredKeys;
                }

                final String lQueryTerm = pFilterBox.toString().trim();
                final List<Interval> lItemIds = mListItemsDBMngr.getIdsByName(lQueryTerm);

                for (final Interval lIntervalId : lItemIds) {
                    // The interval's upper value is used as the list key; an id not in mItemList
                    // is stored with a null value.
                    final Long lRecordId = lIntervalId.getUpper();
                    lFilterResults.put(lRecordId, mItemList.get(lRecordId));
                }

                // Example: "team weekly sync" gives three terms; if the name lookup found nothing,
                // the fallback searches on "team" and "sync". A one-word query with no matches
                // yields an empty result.
                final String[] lTerms = lQueryTerm.split("\\s+");
                final int lTotalTerms = lTerms.length;

                // C. Fall back to matching the first and last terms.
                if (lItemIds.isEmpty() && lTotalTerms > 1) {
                    final ArrayList<String> lConditions = new ArrayList<>();
                    lConditions.add(lTerms[0]);
                    lConditions.add(lTerms[lTotalTerms - 1]);

                    for (final Interval lFilteredId : (List<Interval>) mListItemsDBMngr.filterItems(
                            lConditions)) {
                        final Long lRecordId = lFilteredId.getUpper();
                        lFilterResults.put(lRecordId, mItemList.get(lRecordId));
                    }
                }

                lFilteredKeys.values = lFilterResults;
                lFilteredKeys.count = lFilterResults.size();
                return lFilteredKeys;
            }

            // C. Running on UI thread once filtering is finished.
            @Override
            protected void publishResults(CharSequence pQuery, FilterResults pFilteredKeys) {
                final LinkedHashMap<Long, BaseRecord> lItems =
                        (LinkedHashMap<Long, BaseRecord>) pFilteredKeys.values;

                // Set even for an empty query, so placeholder rows stay at 0 until the next probe
                // finishes.
                mSearchContextFlag = true;
                ((DpListAdapter) mRecycleViewAdapter).refreshListOnItemDBModification(lItems);
            }
        };
    }

    public boolean isEditingOptionsDisabled() {
        // Requires mAppContext to be set; in this class only onCreate restores it from saved
        // state.
        return mAppContext.label.equals("kDisableEditingOptions");
    }

    public void showNoInternetDialogForCloudOperations() {
        final ItemState lNoInternetDialog = new ItemState();
        lNoInternetDialog.description = requireContext().getString(
                R.string.string_no_internet_error);
        DialogUtils.showDialog(requireActivity(), lNoInternetDialog);
    }

    /**
     * Each call attaches another watcher, so calling it twice filters twice per keystroke.
     */
    public void setListSearchListener() {
        final Filter lSearchFilter = getFilter();
        mRecyclerViewListSearchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start,
                                      int before, int count) {
                // One Filter is shared by every text change, so its requests run in order.
                lSearchFilter.filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Subclasses supply the display title for one record.
     */
    public abstract String getListItemTitle(BaseRecord pItem);
}
