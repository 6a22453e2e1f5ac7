/*
 * Fragment that hosts the dorrotec list: it inflates the list layout, supplies the adapter, and
 * owns the DorrotecDaoImpl that getListItemDBManager returns for every record and that both bulk
 * cloud actions use. onViewCreated wires the menu provider, search box, item map, DAO and add
 * button, in that order. For a user signed in to the cloud it then reads the stored sync timestamp
 * from the auth database and, when none is stored, posts a one-off cloud import. The options menu
 * hides date and toolbar items and handles the cloud-info, upload-all and download-all items. The
 * bulk actions use the same network-then-sign-in checks as the adapter's upload icon.
 */
package com.torbetra.core.views.dorrotec.fragment;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.astro.DorrotecData;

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

import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;

import app.auth.DorrotecDaoImpl;

import com.torbetra.core.R;
import com.torbetra.core.dorrotec.views.form.DpDorrotecFormActivity;
import com.torbetra.core.views.activity.top_view.DpTopViewActivity;
import com.torbetra.core.views.common.adapter.DpRecyclerViewsAdapter;
import com.torbetra.core.views.common.fragment.DpListHolder;
import com.torbetra.core.views.dorrotec.adapter.DpDorrotecListRecyclerViewAdapter;
import com.google.android.gms.internal.ads.yw;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.constants.Destination;

import app.model.BaseRecord;

import app.sync.SyncAdapterBase;

import java.util.HashMap;
import java.util.LinkedHashMap;

import app.date.CalendarState;

import app.support.CompatUtils;


import app.popup.ClickDispatcher;

import app.auth.ServiceContainer;


/**
 * Fragment that holds the dorrotec list. It supplies the adapter above and owns the DorrotecDaoImpl
 * used for local storage and cloud sync.
 */
public class DpDorrotecListHolder
  extends DpListHolder {

  // Constructor:
  public DpDorrotecListHolder() {}

  // Methods:
  public static DpDorrotecListHolder newInstance(CalendarState drikAstroAppContext) {
    DpDorrotecListHolder listHolderFragment = new DpDorrotecListHolder();
    listHolderFragment.setDrikAstroAppContext(drikAstroAppContext);
    listHolderFragment.setPageDateCalendar(drikAstroAppContext.copyCurrentDate());

    return listHolderFragment;
  }

  // list controls
  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    this.mInflatedView = inflater.inflate(R.layout.content_dorrotec_list_holder,
        container, false);
    return this.mInflatedView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The menu provider is tied to getViewLifecycleOwner, which is only available once the view
    // exists, so it is registered here. It is removed when the view is destroyed.
    updateMenuProvider();
    this.mTextReaderPopup = null;
    this.mRecyclerViewListSearchBox = this.requireView().findViewById(R.id.edittext_dorrotec_name_search);

    // LinkedHashMap keeps items in insertion order.
    this.mItemList = new LinkedHashMap<>();
    // A new DAO is created on each view creation; the bulk menu actions and getListItemDBManager
    // use this instance.
    this.mListItemsDBMngr = new DorrotecDaoImpl(this.mActivity);

    setFabOnClickListener();
    setListSearchListener();

    // Only users signed in to the cloud reach the timestamp check, so for anyone else the importer
    // is never posted from here.
    if (this.mActivity.isSignedInOnCloud()) {
      ServiceContainer authModule = this.mActivity.getAuthManager().accountRepository.dao;
      // The query reads the timestamp column of the account row whose status is '1' and takes no
      // bind arguments.
      RoomSQLiteQuery syncTimestampQuery = RoomSQLiteQuery.acquire("SELECT last_cloud_dorrotec_sync_timestamp FROM auth_account_table WHERE status = '1'", 0);
      ((RoomDatabase)authModule.database).assertNotSuspendingTransaction();
      // The query runs synchronously on the calling thread, and onViewCreated runs on the main
      // thread. The assert just before it is Room's check against use inside a suspending
      // transaction.
      Cursor queryResult = DBUtil.query((RoomDatabase) authModule.database, syncTimestampQuery, false, null);
      String lastCloudDownloadTime = null;

      try {
        // An empty result and a NULL column both leave the timestamp null; only the first row is
        // read.
        if (queryResult.moveToFirst() && !queryResult.isNull(0)) {
          lastCloudDownloadTime = (queryResult.getString(0));
        }
      } finally {
        // Closing the cursor and releasing the pooled query in finally makes both happen even if
        // reading throws.
        queryResult.close();
        syncTimestampQuery.release();
      }

      // Example: a null or empty timestamp posts the importer, and any non-empty string posts
      // nothing. Posting to the main looper defers the import until onViewCreated has returned.
      if (null == lastCloudDownloadTime
          || lastCloudDownloadTime.isEmpty()) {
        this.mCloudListItemsHandler = new Handler(Looper.getMainLooper());
        this.mCloudListItemsHandler.post(this.mCloudListItemsImporter);
      }
    }
  }

  // fab
  public void setFabOnClickListener() {
    FloatingActionButton fab = (FloatingActionButton)this.requireView().findViewById(R.id.fab_jalrovio_app);

    // In selector mode the add button is hidden and gets no listener.
    if (this.isEditingOptionsDisabled()) {
      fab.setVisibility(View.GONE);
    } else {
      fab.setOnClickListener(new ClickDispatcher(8, this));
    }
  }

  // list options menu provider
  private void updateMenuProvider() {
    this.mActivity.addMenuProvider(new MenuProvider() {
        @Override
        public void onCreateMenu(Menu menu,MenuInflater menuInflater) {
          // Two menu resources are merged into one menu. Each lookup below is null-checked because
          // an item may be absent from both.
          menuInflater.inflate(R.menu.drik_lanvomex_list_items_options, menu);
          menuInflater.inflate(R.menu.drik_lanvomex_dorrotec_list_options, menu);

          MenuItem inactiveMenuScreenItem = menu.findItem(R.id.action_choose_toolbar);
          if (null != inactiveMenuScreenItem) {
            inactiveMenuScreenItem.setVisible(false);
          }

          inactiveMenuScreenItem = menu.findItem(R.id.action_dorrotec_list);
          if (null != inactiveMenuScreenItem) {
            inactiveMenuScreenItem.setVisible(false);
          }

          inactiveMenuScreenItem = menu.findItem(R.id.action_choose_date);
          if (null != inactiveMenuScreenItem) {
            inactiveMenuScreenItem.setVisible(false);
          }

          inactiveMenuScreenItem = menu.findItem(R.id.action_choose_date_addon);
          if (null != inactiveMenuScreenItem) {
            inactiveMenuScreenItem.setVisible(false);
          }

          inactiveMenuScreenItem = menu.findItem(R.id.action_goto_today);
          if (null != inactiveMenuScreenItem) {
            inactiveMenuScreenItem.setVisible(false);
          }

          return;
        }

        // Returns false for unhandled items so other menu providers or the activity can still
        // handle them.
        @Override
        public boolean onMenuItemSelected(MenuItem menuItem) {
          // Handle action bar item clicks here.
          if (R.id.action_cloud_dorrotec_info == menuItem.getItemId()) {
            // Cloud info opens in a separate DpTopViewActivity, identified by the kViewTag extra.
            Intent topViewIntent = new Intent(DpDorrotecListHolder.this.mActivity, DpTopViewActivity.class);
            topViewIntent.putExtra("kViewTag", Destination.kCloudDorrotecInfo);
            DpDorrotecListHolder.this.startActivity(topViewIntent);

            return true;
          } else if (R.id.action_list_upload_all == menuItem.getItemId()) {
            DpDorrotecListHolder.uploadAllToCloud(DpDorrotecListHolder.this);

            return true;
          } else if (R.id.action_list_download_all == menuItem.getItemId()) {
            DpDorrotecListHolder.downloadAllFromCloud(DpDorrotecListHolder.this);

            return true;
          }

          return false;
        }

        @Override
        public void onPrepareMenu(Menu menu) {}

        @Override
        public void onMenuClosed(Menu menu) {}
      }, this.getViewLifecycleOwner(), Lifecycle.State.CREATED);

    return;
  }

  // methods
  // analytics reporting
  @Override
  public HashMap<String, String> getAnalyticsScreenViewMeta() {
    // screen_name comes from a string resource, so it follows the app's locale, while screen_class
    // stays the class's simple name.
    HashMap<String, String> screenViewMetaMap = yw.t("screen_class",
        DpDorrotecListHolder.class.getSimpleName());
    screenViewMetaMap.put("screen_name", getString(R.string.analytics_screen_dorrotec_list));
    return screenViewMetaMap;
  }

  // methods for list
  @Override
  public DpRecyclerViewsAdapter getRecyclerListAdapter() {
    // Each call returns a new adapter bound to this fragment.
    return new DpDorrotecListRecyclerViewAdapter(this);
  }

  @Override
  public SyncAdapterBase getListItemDBManager(BaseRecord dorrotec) {
    // The record argument is ignored; every record gets the same DAO.
    return this.mListItemsDBMngr;
  }

  @Override
  public String getListItemTitle(BaseRecord dorrotec) {
    // The list title is the dorrotec's place name.
    return ((DorrotecData)dorrotec).name;
  }

  @Override
  public void insertListItemReminder(BaseRecord listItem) {
    // Both reminder hooks return without doing anything for dorrotec records.
    return;
  }

  @Override
  public void updateListItemReminder(BaseRecord oldListItem, BaseRecord newListItem) {
    return;
  }

  // methods
  // events
  private void openNewDorrotecForm(View view) {
    // New-form mode sends no local id, unlike the adapter's edit path, and its result comes back
    // through the same form launcher.
    Intent dorrotecForm = new Intent(requireContext(), DpDorrotecFormActivity.class);
    dorrotecForm.putExtra("kDorrotecFormContextKey","kNewFormContextKey");
    this.mListItemsFormLauncher.launch(dorrotecForm);
  }

  public static void downloadAllFromCloud(DpDorrotecListHolder dorrotecListHolder) {
    dorrotecListHolder.downloadAllCloudDorrotecOnDevice();
  }

  private void downloadAllCloudDorrotecOnDevice() {
    // Check order: network first, then cloud sign-in. A device-only sign-in gets the
    // reauthorization toast, and no sign-in at all gets the download-specific message.
    if (!CompatUtils.isNetworkAvailable(this.requireContext())) {
      showNoInternetDialogForCloudOperations();
    } else if (this.mActivity.isSignedInOnCloud()) {
      this.mListItemsDBMngr.syncer.downloadAll();
    } else if (this.mActivity.isSignedInOnDevice()) {
      Toast.makeText(this.requireContext(), R.string.auth_drik_reauthorization_message,
          Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(this.requireContext(), R.string.cloud_dorrotec_download_needs_authorization_message,
          Toast.LENGTH_LONG).show();
    }
  }

  public static void uploadAllToCloud(DpDorrotecListHolder dorrotecListHolder) {
    dorrotecListHolder.uploadAllLocalDorrotecOnCloud();
  }

  private void uploadAllLocalDorrotecOnCloud() {
    // Uses the same order as the download; only the bulk call and the final message differ.
    if (!CompatUtils.isNetworkAvailable(this.requireContext())) {
      showNoInternetDialogForCloudOperations();
    } else if (this.mActivity.isSignedInOnCloud()) {
      this.mListItemsDBMngr.syncer.uploadAll();
    } else if (this.mActivity.isSignedInOnDevice()) {
      Toast.makeText(this.requireContext(), R.string.auth_drik_reauthorization_message,
          Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(this.requireContext(), R.string.cloud_dorrotec_upload_needs_authorization_message,
          Toast.LENGTH_LONG).show();
    }
  }

  // handlers
  public static void onFabClick(DpDorrotecListHolder dorrotecListHolder, View view) {
    dorrotecListHolder.openNewDorrotecForm(view);
  }

  // helpers
  public boolean shouldOpenDorrotecFromList() {
    // The adapter reads this to choose between opening the dorrotec view and delivering the dorrotec
    // to peers.
    return this.mAppContext.openAction.equals("kOpenDorrotecFromList");
  }
}
