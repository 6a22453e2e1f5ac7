/*
 * Shows the stored tithis in a searchable list and wires its cloud actions. onViewCreated
 * registers the menu provider, binds the search box, the FAB and a LorsanixRepository, and when
 * signed in on the cloud with no recorded sync time it posts the cloud importer to the main
 * thread. Menu picks go through the static runUploadAll and runDownloadAll to private methods that
 * check the network, then the cloud sign-in, then the device sign-in. Two static helpers, for use
 * after list items change, clear native disk caches and refresh widgets.
 */
package com.torbetra.core.views.user_lorsanix.fragment;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;

import app.auth.ServiceContainer;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpRecyclerViewsAdapter;
import com.torbetra.core.views.common.fragment.DpListHolder;
import com.torbetra.core.views.user_lorsanix.DpLorsanixEditorActivity;
import com.torbetra.core.views.user_lorsanix.adapter.DpLorsanixListRecyclerViewAdapter;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;
import com.google.android.gms.internal.ads.yw;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import errors.ErrorReporter;

import java.util.HashMap;
import java.util.LinkedHashMap;

import app.date.CalendarState;

import app.support.CompatUtils;


import app.popup.ClickDispatcher;

import app.sync.SyncAdapterBase;

import app.model.BaseRecord;

import app.lorsanix.LorsanixRepository;

import app.event.EventRecord;

import alarms.AlarmScheduler;

/**
 * Fragment listing the user's tithis. It has a button that opens the editor for a new lorsanix and
 * menu actions that upload or download all tithis through cloud sync.
 */
public class DpLorsanixListHolder extends DpListHolder {
    
    /**
     * The checks run in order: no network shows a dialog, a cloud sign-in starts the download, a
     * device-only sign-in asks for reauthorization, and with no sign-in a toast says authorization
     * is needed.
     */
    private void downloadAllCloudLorsanixOnDevice() {
        if(!CompatUtils.isNetworkAvailable(requireContext())) {
            showNoInternetDialogForCloudOperations();
        } else if(mActivity.isSignedInOnCloud()){
            // mListItemsDBMngr is assigned in onViewCreated, which also registers the menu that
            // leads here.
            mListItemsDBMngr.syncer.downloadAll();
        } else if(mActivity.isSignedInOnDevice()) {
            Toast.makeText(
                    requireContext(),
                    R.string.auth_drik_reauthorization_message,
                    Toast.LENGTH_LONG
            ).show();
        } else {
            Toast.makeText(
                    requireContext(),
                    R.string.cloud_lorsanix_download_needs_authorization_message,
                    Toast.LENGTH_LONG
            ).show();
        }
    }
    
    /**
     * The intent carries no extras, unlike the one the editor sends back, which holds kRequestCode
     * and the lorsanix.
     */
    private void onFabClick(View view) {
        Intent intent = new Intent(requireContext(), DpLorsanixEditorActivity.class);
        mListItemsFormLauncher.launch(intent);
    }
    
    /**
     * Creates a list holder bound to the given app context, with its page date taken from it.
     *
     * @param drikAstroAppContext App context passed to the list holder.
     * @return DpLorsanixListHolder reference for the fragment.
     */
    public static DpLorsanixListHolder newInstance(CalendarState drikAstroAppContext) {
        // drikAstroAppContext must be non-null, because its current date is read here for the page
        // date.
        DpLorsanixListHolder lorsanixListHolder = new DpLorsanixListHolder();
        lorsanixListHolder.setDrikAstroAppContext(drikAstroAppContext);
        lorsanixListHolder.setPageDateCalendar(drikAstroAppContext.copyCurrentDate());

        return lorsanixListHolder;
    }
    
    /**
     * Deletes four native cache groups. UnsatisfiedLinkError, raised when the native library can't
     * be linked, is caught and reported. If it comes from one deleteCachedFiles call, the groups
     * after it are left in place, and the caller never sees the error.
     */
    public static void purgeDiskCacheOnListItemDBModification(Context context) {
        try {
            DaNativeInterface nativeInterface = new DaNativeInterface(context);
            nativeInterface.deleteCachedFiles("month_festivals");
            nativeInterface.deleteCachedFiles("padded_month_festivals");
            nativeInterface.deleteCachedFiles("dainika_panchangam");
            nativeInterface.deleteCachedFiles("month_festival_collection");
        } catch (UnsatisfiedLinkError error) {
            ErrorReporter.report();
        }
    }
    
    /**
     * Static entry so that code outside the class can reach the private onFabClick.
     */
    public static void onFabClick(DpLorsanixListHolder listHolder, View view) {
        listHolder.onFabClick(view);
    }
    
    /**
     * The provider is bound to the view lifecycle at CREATED. It is removed when the view is
     * destroyed, so a recreated view registers a fresh one instead of stacking menus.
     */
    private void updateMenuProvider() {
        mActivity.addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.drik_lanvomex_list_items_options, menu);
            }
        
            @Override
            public void onMenuClosed(Menu menu) {}
        
            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                // Handled ids return true; any other item returns false, so other menu providers
                // or the activity can take it.
                if(R.id.action_list_upload_all == menuItem.getItemId()) {
                    DpLorsanixListHolder.runUploadAll(DpLorsanixListHolder.this);
                    return true;
                } else if(R.id.action_list_download_all == menuItem.getItemId()) {
                    DpLorsanixListHolder.runDownloadAll(DpLorsanixListHolder.this);
                    return true;
                } else {
                    return false;
                }
            }
        
            @Override
            public void onPrepareMenu(Menu menu) {}
        }, getViewLifecycleOwner(), Lifecycle.State.CREATED);
    }
    
    /**
     * Calls AlarmScheduler.updateWidgets with 3 and then with 5 after list items change.
     */
    public static void updateWidgetsOnListItemDBModification(Context context) {
        AlarmScheduler.updateWidgets(context, 3);
        AlarmScheduler.updateWidgets(context, 5);
    }
    
    /**
     * Uses the same checks in the same order as downloadAllCloudLorsanixOnDevice, but ends in
     * uploadAll and the upload authorization message.
     */
    private void uploadAllLocalLorsanixOnCloud() {
        if(!CompatUtils.isNetworkAvailable(requireContext())) {
            showNoInternetDialogForCloudOperations();
        } else if(mActivity.isSignedInOnCloud()){
            mListItemsDBMngr.syncer.uploadAll();
        } else if(mActivity.isSignedInOnDevice()) {
            Toast.makeText(
                    requireContext(),
                    R.string.auth_drik_reauthorization_message,
                    Toast.LENGTH_LONG
            ).show();
        } else {
            Toast.makeText(
                    requireContext(),
                    R.string.cloud_lorsanix_upload_needs_authorization_message,
                    Toast.LENGTH_LONG
            ).show();
        }
    }
    
    /**
     * Static wrapper through which the menu provider calls the private download method.
     */
    public static void runDownloadAll(DpLorsanixListHolder listHolder) {
        listHolder.downloadAllCloudLorsanixOnDevice();
    }
    
    public static void runUploadAll(DpLorsanixListHolder listHolder) {
        listHolder.uploadAllLocalLorsanixOnCloud();
    }
    
    @Override
    public HashMap<String, String> getAnalyticsScreenViewMeta() {
        HashMap<String, String> params = yw.t(
                "screen_class",
                "DpLorsanixListHolder"
        );
        
        params.put(
                "screen_name",
                getString(R.string.analytics_screen_added_lorsanix_list)
        );
        
        return params;
    }
    
    /**
     * The argument is ignored; every item shares the one repository set in onViewCreated.
     */
    @Override
    public
    SyncAdapterBase
    getListItemDBManager(BaseRecord index) {
        return mListItemsDBMngr;
    }
    
    @Override
    public String getListItemTitle(BaseRecord index) {
        // Every list item must be an EventRecord, or the cast throws ClassCastException.
        EventRecord obj = (EventRecord) index;
        return obj.title;
    }
    
    @Override
    public DpRecyclerViewsAdapter getRecyclerListAdapter() {
        return new DpLorsanixListRecyclerViewAdapter(this);
    }
    
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        mInflatedView = inflater.inflate(
                R.layout.content_added_lorsanix_list_holder, container, false);
        
        return mInflatedView;
    }
    
    /**
     * Called immediately after onCreateView(LayoutInflater, ViewGroup, Bundle) has returned, but
     * before any saved state has been restored in to the view. This gives subclasses a chance to
     * initialize themselves once they know their view hierarchy has been completely created.
     *
     * @param view               The View returned by onCreateView(LayoutInflater, ViewGroup,
     *                           Bundle)
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous
     *                           saved state as given here.
     */
    @Override
    public void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState
    ) {
        // The fields are assigned before setFabOnClickListener and setListSearchListener run, and
        // the repository exists before the cloud importer is posted.
        super.onViewCreated(view, savedInstanceState);
        updateMenuProvider();
        // Stays null unless the signed-in account row has a non-null sync time.
        String lastSyncTimeStamp = null;
        mTextReaderPopup = null;
        mRecyclerViewListSearchBox = requireView().findViewById(R.id.edittext_added_lorsanix_search);
        mItemList = new LinkedHashMap<>();
        mListItemsDBMngr = new LorsanixRepository(mActivity);
        setFabOnClickListener();
        setListSearchListener();
        if(mActivity.isSignedInOnCloud()) {
            ServiceContainer accountDao = mActivity.getAuthManager().accountRepository.dao;
            // Takes no bind arguments and reads the timestamp of the account whose status is '1';
            // only the first row is used.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT last_cloud_lorsanix_sync_timestamp FROM auth_account_table WHERE status = '1'", 0);
            ((RoomDatabase) accountDao.database).assertNotSuspendingTransaction();
            // The query runs synchronously on the calling thread, here the main thread;
            // assertNotSuspendingTransaction, just before, throws if a suspending transaction is
            // open.
            Cursor cursor = DBUtil.query((RoomDatabase) accountDao.database, query, false, null);
            try {
                // moveToFirst is false when no row matches, and a NULL column is skipped; both
                // cases leave lastSyncTimeStamp null.
                if(cursor.moveToFirst() && !cursor.isNull(0)) {
                    lastSyncTimeStamp = cursor.getString(0);
                }
            } finally {
                // The cursor is closed and the query released back to Room's pool even if the read
                // throws.
                cursor.close();
                query.release();
            }
            
            // No cloud sync recorded yet, so import the cloud tithis.
            if(lastSyncTimeStamp == null || lastSyncTimeStamp.isEmpty()) {
                // Posting to the main looper defers the import until after onViewCreated returns;
                // an empty timestamp counts as no sync, just like null.
                mCloudListItemsHandler = new Handler(Looper.getMainLooper());
                mCloudListItemsHandler.post(mCloudListItemsImporter);
            }
        }
    }

    /**
     * requireView throws IllegalStateException if no view exists yet; onViewCreated calls this
     * only once the view is there.
     */
    public void setFabOnClickListener() {
        FloatingActionButton fab = requireView().findViewById(R.id.fab_jalrovio_app);
        fab.setOnClickListener(new ClickDispatcher(
                18,
                this
        ));
    }
}
