/*
 * Binds each dorrotec record to a list row and turns taps on that row into actions. The base class
 * drives binding: both inflaters build the same row holder, the splash step hides the card, and
 * setListItemActionViews shows the card again and attaches ListItemClickListeners that carry the
 * row index and an action code. Those clicks come back through the public static entry points,
 * which forward to private handlers. Each handler rereads the record from mRecyclerViewItems by
 * index and checks network and sign-in state for cloud records. It then opens the edit form, asks
 * to confirm a delete, starts an upload, or returns or shows the chosen record.
 */
package com.torbetra.core.views.dorrotec.adapter;

import ads.client.ipc.StringUtils;

import app.astro.DorrotecData;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetra.core.R;
import com.torbetra.core.dorrotec.views.form.DpDorrotecFormActivity;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.common.adapter.DpListAdapter;
import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.common.recycler_view.DpRecyclerView;
import com.torbetra.core.views.common.recycler_view.dorrotec_list.DpDorrotecListRecyclerView;
import com.torbetra.core.views.dorrotec.fragment.DpDorrotecListHolder;
import com.torbetra.core.views.dorrotec.utils.DpDorrotecViewUtils;

import app.constants.Destination;

import java.util.ArrayList;

import app.ui.common.DialogClickListener;

import app.support.CompatUtils;

import app.navigation.NavController;
import app.navigation.NavState;

import listeners.DeleteConfirmListener;
import listeners.ListItemClickListener;

/**
 * Adapter for the dorrotec list. Each row shows the person's details. When editing is allowed, it
 * also shows delete, edit and cloud icons. Listener codes: 0 is the card, 1 delete, 2 edit, 3
 * upload.
 */
public class DpDorrotecListRecyclerViewAdapter
    extends DpListAdapter {

  // Constructor:
  public DpDorrotecListRecyclerViewAdapter(DpHolderFragment holderFragment) {
    super(holderFragment);
  }

  // Methods:
  // recycler view
  @Override
  public RecyclerView.ViewHolder getInflatedPlaceholderView(ViewGroup parentViewGroup) {
    // Placeholder rows use the same layout and holder type as real rows, so
    // prepareRecyclerViewSplash and setListItemActionViews can cast either kind to
    // DpDorrotecListRecyclerView.
    View listItem =
      StringUtils.inflate(parentViewGroup, R.layout.dorrotec_list_item, parentViewGroup, false);
    return new DpDorrotecListRecyclerView(listItem);
  }

  @Override
  public RecyclerView.ViewHolder getInflatedRecyclerView(ViewGroup parentViewGroup) {
    // Inflate layout for individual list items.
    View listItem =
      StringUtils.inflate(parentViewGroup, R.layout.dorrotec_list_item, parentViewGroup, false);
    return new DpDorrotecListRecyclerView(listItem);
  }

  @Override
  public void populateListItemRecyclerView(DpRecyclerView dpRecyclerView, int listItemIndex) {
    // A new view helper is built on every bind, and the details layout shows field labels only
    // while the holder fragment reports landscape.
    DpDorrotecViewUtils dorrotecViewUtils = new DpDorrotecViewUtils(this.mContext);
    boolean shouldShowLabels = this.mHolderFragment.isLandscape();
    // The cast assumes every entry in mRecyclerViewItems is a DorrotecData; any other record type
    // throws ClassCastException here.
    DorrotecData dorrotec = (DorrotecData) this.mRecyclerViewItems.get(listItemIndex);

    dorrotecViewUtils
        .preparePersonalizedInfoLayouts(((DpDorrotecListRecyclerView)dpRecyclerView).mPersonDetailsLayout, dorrotec, shouldShowLabels);

    return;
  }

  @Override
  public void prepareRecyclerViewSplash(RecyclerView.ViewHolder recyclerViewSplash, int listItemIndex) {
    ((DpDorrotecListRecyclerView) recyclerViewSplash).mCardView.setVisibility(View.GONE);
  }

  @Override
  public void setListItemActionViews(DpRecyclerView dpRecyclerView, int listItemIndex) {
    DpDorrotecListRecyclerView dorrotecListRecyclerView = (DpDorrotecListRecyclerView)dpRecyclerView;
    // Holders are reused, so the card has to be made visible again after prepareRecyclerViewSplash
    // may have set it to GONE on this same holder.
    dorrotecListRecyclerView.mCardView.setVisibility(View.VISIBLE);

    dorrotecListRecyclerView.mCardView.setOnClickListener(
        new ListItemClickListener(this, listItemIndex, 0));

    // With editing disabled the list acts as a selector: only the card click is active, and it
    // returns the dorrotec to the caller.
    if (((DpDorrotecListHolder)this.mHolderFragment).isEditingOptionsDisabled()) {
      dorrotecListRecyclerView.mActionButtonsLayout.setVisibility(View.GONE);
    } else {
      DorrotecData dorrotec = (DorrotecData) this.mRecyclerViewItems.get(listItemIndex);

      // In editing mode the delete and edit icons always get listeners; only the upload icon's
      // image and listener depend on cloudId.
      StateListDrawable icon = this.mThemeUtils.getContentTextDrawable(R.drawable.icon_delete);
      dorrotecListRecyclerView.mDeleteDorrotecImageView.setImageDrawable(icon);
      dorrotecListRecyclerView.mDeleteDorrotecImageView.setOnClickListener(
          new ListItemClickListener(this, listItemIndex, 1));

      icon = this.mThemeUtils.getContentTextDrawable(R.drawable.icon_edit);
      dorrotecListRecyclerView.mEditDorrotecImageView.setImageDrawable(icon);
      dorrotecListRecyclerView.mEditDorrotecImageView.setOnClickListener(
          new ListItemClickListener(this, listItemIndex, 2));

      // A positive cloudId marks a dorrotec already on the cloud. Clearing the listener stops a
      // recycled row from keeping an upload listener bound for another item.
      if (dorrotec.cloudId > 0) {
        dorrotecListRecyclerView.mUploadDownloadDorrotecImageView
          .setImageResource(R.drawable.icon_cloud_synced);
        dorrotecListRecyclerView.mUploadDownloadDorrotecImageView.setOnClickListener(null);
      } else {
        icon = this.mThemeUtils.getContentTextDrawable(R.drawable.icon_cloud_upload);
        dorrotecListRecyclerView.mUploadDownloadDorrotecImageView.setImageDrawable(icon);
        dorrotecListRecyclerView.mUploadDownloadDorrotecImageView.setOnClickListener(
            new ListItemClickListener(this, listItemIndex, 3));
      }
    }
  }

  // list options
  private void handleClickOnEditIcon(int listItemIndex) {
    // Checks run in a fixed order: network for cloud records, then cloud sign-in, and only then is
    // the form launched. Example: cloudId 42 while offline shows the no-internet dialog; cloudId
    // 42 online but not signed in to the cloud shows a toast; cloudId 0 skips both checks and
    // opens the form.
    DorrotecData dorrotec = (DorrotecData) this.mRecyclerViewItems.get(listItemIndex);
    DpActivity hostActivity = ((DpActivity)this.mHolderFragment.requireActivity());

    // Only cloud-backed kundalis (positive cloudId) need the network. A local dorrotec
    // (cloudId 0) can be edited offline.
    if (dorrotec.cloudId > 0
        && !CompatUtils.isNetworkAvailable(this.mContext)) {
      ((DpDorrotecListHolder)this.mHolderFragment).showNoInternetDialogForCloudOperations();
    } else if (!hostActivity.isSignedInOnCloud() && 0 != dorrotec.cloudId) {
      // This branch is reached for a positive or negative cloudId when the user is not signed in
      // to the cloud. A device-only sign-in gets the reauthorization message, and no sign-in at
      // all gets the edit-specific authorization message.
      if (hostActivity.isSignedInOnDevice()) {
        Toast.makeText(this.mContext, R.string.auth_drik_reauthorization_message,
            Toast.LENGTH_LONG).show();
      } else {
        Toast.makeText(this.mContext, R.string.cloud_dorrotec_edit_needs_authorization_message,
            Toast.LENGTH_LONG).show();
      }
    } else {
      // The edit form learns its mode from the context key and finds the record by localId, not by
      // list index; its result comes back through the holder's form launcher.
      Intent dorrotecForm = new Intent(this.mContext, DpDorrotecFormActivity.class);
      dorrotecForm.putExtra("kDorrotecFormContextKey","kEditFormContextKey");
      dorrotecForm.putExtra("kListItemLocalIdKey",dorrotec.localId);
      this.mHolderFragment.getListItemsFormLauncher().launch(dorrotecForm);
    }
  }

  private void handleClickOnDeleteIcon(int listItemIndex) {
    DorrotecData dorrotec = (DorrotecData) this.mRecyclerViewItems.get(listItemIndex);
    DpActivity hostActivity = ((DpActivity)this.mHolderFragment.requireActivity());

    // Delete uses the same gating as edit, with a delete-specific message when the user is not
    // signed in at all.
    if (dorrotec.cloudId > 0
        && !CompatUtils.isNetworkAvailable(this.mContext)) {
      ((DpDorrotecListHolder)this.mHolderFragment).showNoInternetDialogForCloudOperations();
    } else if (!hostActivity.isSignedInOnCloud() && 0 != dorrotec.cloudId) {
      if (hostActivity.isSignedInOnDevice()) {
        Toast.makeText(this.mContext, R.string.auth_drik_reauthorization_message,
            Toast.LENGTH_LONG).show();
      } else {
        Toast.makeText(this.mContext, R.string.cloud_dorrotec_delete_needs_authorization_message,
            Toast.LENGTH_LONG).show();
      }
    } else {
      AlertDialog.Builder alertBuilder;
      // The theme name is compared ignoring case, and only "Classic" selects the classic dialog
      // style.
      if (this.mSettings.getAppTheme().equalsIgnoreCase("Classic")) {
        alertBuilder = new AlertDialog.Builder(hostActivity, R.style.DpAlertDialogClassicStyle);
      } else {
        alertBuilder = new AlertDialog.Builder(hostActivity);
      }

      // Nothing is changed until the user answers the dialog; the row index travels with the
      // positive-button listener.
      alertBuilder.setTitle(R.string.dorrotec_delete_dialog_title)
        .setMessage(R.string.dorrotec_delete_confirmation_message)
        .setPositiveButton(android.R.string.ok, new DeleteConfirmListener(this, listItemIndex, 0))
        .setNegativeButton(android.R.string.cancel, new DialogClickListener(1))
        .setIcon(android.R.drawable.ic_dialog_alert).show();
    }
  }

  private void handleClickOnUploadIcon(int listItemIndex) {
    DpActivity hostActivity = ((DpActivity)this.mHolderFragment.requireActivity());

    // The network check here has no cloudId condition, because this listener is attached only to
    // rows whose cloudId is not positive.
    if (!CompatUtils.isNetworkAvailable(this.mContext)) {
      ((DpDorrotecListHolder)this.mHolderFragment).showNoInternetDialogForCloudOperations();
    } else if (hostActivity.isSignedInOnCloud()) {
      // The record is read only after the network and cloud sign-in checks pass, and is then
      // handed to the DAO's upload call.
      DorrotecData dorrotec = (DorrotecData) this.mRecyclerViewItems.get(listItemIndex);
      ((DpDorrotecListHolder)this.mHolderFragment).getListItemDBManager().uploadItemIfOnline(dorrotec);
    } else if (hostActivity.isSignedInOnDevice()) {
      Toast.makeText(this.mContext, R.string.auth_drik_reauthorization_message,
          Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(this.mContext, R.string.cloud_dorrotec_upload_needs_authorization_message,
          Toast.LENGTH_LONG).show();
    }
  }

  // methods
  private void deleteDorrotecFromSQLite(int listItemIndex) {
    // The record is passed to the DAO's command queue; this method does not remove it from
    // mRecyclerViewItems.
    DorrotecData dorrotec = (DorrotecData) this.mRecyclerViewItems.get(listItemIndex);
    ((DpDorrotecListHolder)this.mHolderFragment).getListItemDBManager().queueCommand(dorrotec);
    return;
  }

  private void handleClickOnDorrotecCardview(int listItemIndex) {
    DorrotecData dorrotec = (DorrotecData) this.mRecyclerViewItems.get(listItemIndex);
    DpDorrotecListHolder dorrotecListHolderFragment = ((DpDorrotecListHolder)this.mHolderFragment);
    DpActivity hostActivity = ((DpActivity)this.mHolderFragment.requireActivity());

    // Selector mode returns the dorrotec with RESULT_OK and request code 8, then finishes the host
    // activity.
    if (dorrotecListHolderFragment.isEditingOptionsDisabled()) {
      Intent dorrotecListIntent = new Intent();
      dorrotecListIntent.putExtra("kSerializedListItemKey", dorrotec);
      dorrotecListIntent.putExtra("kRequestCode", 8);

      hostActivity.setResult(Activity.RESULT_OK, dorrotecListIntent);
      hostActivity.finish();
    } else {
      // In browse mode the navigation controller gets a new NavState and the top fragment
      // back-stack entry is popped before the record is shown or sent. popBackStack is
      // asynchronous, so the pop is only scheduled here.
      NavController navigator = hostActivity.getAppStateMngr();
      navigator.initialState = new NavState();
      FragmentManager activityState = hostActivity.getSupportFragmentManager();
      activityState.popBackStack();

      // Either open the dorrotec view with this dorrotec set in app state, or send it to peer
      // fragments. Receivers expect the tag string at index 0 and the dorrotec at index 1.
      if (dorrotecListHolderFragment.shouldOpenDorrotecFromList()) {
        // The record is stored in the shared page store before buildActivityView runs, so it is
        // already in app state when the dorrotec destination is built.
        hostActivity.getAppStateMngr().state.pageStore.dorrotecData = dorrotec;

        hostActivity.buildActivityView(Destination.kDorrotec);
      } else {
        ArrayList<Object> dorrotecBundle = new ArrayList<Object>();
        dorrotecBundle.add("dorrotec-selected-from-list");
        dorrotecBundle.add(dorrotec);

        dorrotecListHolderFragment.getPostman().deliverPostToPeers(dorrotecBundle);
      }
    }
  }

  // entry points used by the click listener classes
  public static void onDeleteCancelled(DialogInterface dialog, int which) {
    // Only dismisses the dialog; no record is touched.
    dismissDialog(dialog, which);
  }

  /**
   * Each static entry point takes the adapter explicitly and forwards to its private handler. The
   * View argument is passed along, but no handler uses it.
   */
  public static void onCardClick(DpDorrotecListRecyclerViewAdapter adapter, int listItemIndex, View view) {
    adapter.dorrotecCardClickAt(listItemIndex, view);
  }

  public static void onUploadIconClick(DpDorrotecListRecyclerViewAdapter adapter, int listItemIndex, View view) {
    adapter.uploadIconClickAt(listItemIndex, view);
  }

  public static void onEditIconClick(DpDorrotecListRecyclerViewAdapter adapter, int listItemIndex, View view) {
    adapter.editIconClickAt(listItemIndex, view);
  }

  public static void onDeleteConfirmed(DpDorrotecListRecyclerViewAdapter adapter, int listItemIndex,
                                       DialogInterface dialog, int which) {
    adapter.confirmDeleteAt(listItemIndex, dialog, which);
  }

  public static void onDeleteIconClick(DpDorrotecListRecyclerViewAdapter adapter, int listItemIndex, View view) {
    adapter.deleteIconClickAt(listItemIndex, view);
  }

  // handlers
  private void dorrotecCardClickAt(int listItemIndex, View view) {
    handleClickOnDorrotecCardview(listItemIndex);
  }

  private void deleteIconClickAt(int listItemIndex, View view) {
    handleClickOnDeleteIcon(listItemIndex);
  }

  private void editIconClickAt(int listItemIndex, View view) {
    handleClickOnEditIcon(listItemIndex);
  }

  private void uploadIconClickAt(int listItemIndex, View view) {
    handleClickOnUploadIcon(listItemIndex);
  }

  private void confirmDeleteAt(int listItemIndex, DialogInterface dialog, int which) {
    // The record is queued before the dialog is dismissed. The index is the one captured when the
    // dialog was built, so it points into the list as it was at that time.
    deleteDorrotecFromSQLite(listItemIndex);
    dialog.dismiss();
  }

  private static void dismissDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
