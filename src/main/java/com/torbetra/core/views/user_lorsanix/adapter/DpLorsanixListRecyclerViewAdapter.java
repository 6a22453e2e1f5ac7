package com.torbetra.core.views.user_lorsanix.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.common.adapter.DpListAdapter;
import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.common.recycler_view.DpRecyclerView;
import com.torbetra.core.views.common.recycler_view.lorsanix_list.DpLorsanixListRecyclerView;
import com.torbetra.core.views.user_lorsanix.DpLorsanixEditorActivity;
import com.torbetra.core.views.user_lorsanix.fragment.DpLorsanixListHolder;

import app.event.EventRecord;
import app.ui.lorsanix.LorsanixItemClickListener;

import app.format.LorsanixEventUtils;

import java.util.HashMap;
import java.util.Locale;

import app.support.CompatUtils;

/**
 * Rows of saved tithis. cloudId > 0 marks an uploaded item, and the edit, delete and upload
 * actions are gated on that and on the sign-in state.
 */
public class DpLorsanixListRecyclerViewAdapter extends DpListAdapter {

    // Constructors
    public DpLorsanixListRecyclerViewAdapter(DpHolderFragment fragment) {
        super(fragment);
    }

    /* Overridden methods - start */
    @Override
    public ViewHolder getInflatedPlaceholderView(ViewGroup parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View lorsanixListRecyclerViewItem = layoutInflater.inflate(
                R.layout.user_lorsanix_list_item, parent, false);

        // Placeholder and real rows share one layout and holder type; prepareRecyclerViewSplash
        // hides the card for the placeholder.
        return new DpLorsanixListRecyclerView(lorsanixListRecyclerViewItem);
    }

    @Override
    public ViewHolder getInflatedRecyclerView(ViewGroup parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View lorsanixListRecyclerViewItem = layoutInflater.inflate(
                R.layout.user_lorsanix_list_item, parent, false);

        return new DpLorsanixListRecyclerView(lorsanixListRecyclerViewItem);
    }

    @Override
    public void setListItemActionViews(DpRecyclerView parentViewHolder,
            int position) {

        DpLorsanixListRecyclerView holder
                = (DpLorsanixListRecyclerView) parentViewHolder;

        // Set visibility and click listener for main panel.
        holder.mCardView.setVisibility(View.VISIBLE);
        // Every listener captures position at bind time, so rows must be rebound after items move
        // or are removed.
        holder.mCardView.setOnClickListener(
            new LorsanixItemClickListener(this, position, 0));

        EventRecord currentObject = (EventRecord)
                mRecyclerViewItems.get(position);

        // Set visibility and click listener for Delete icon.
        StateListDrawable deleteLorsanixIcon = mThemeUtils.getContentTextDrawable(
                R.drawable.icon_delete);

        holder.mDeleteLorsanixImageView.setImageDrawable(deleteLorsanixIcon);
        holder.mDeleteLorsanixImageView
                .setOnClickListener(new LorsanixItemClickListener(this, position, 1));

        // Set visibility and click listener for Edit icon.
        StateListDrawable editLorsanixIcon = mThemeUtils.getContentTextDrawable(
                R.drawable.icon_edit);

        holder.mEditLorsanixImageView
                .setImageDrawable(editLorsanixIcon);
        holder.mEditLorsanixImageView
                .setOnClickListener(new LorsanixItemClickListener(this, position, 2));

        // Set visibility and click listener for Upload / Download/ Sync icon.
        if (currentObject.cloudId > 0) {

            // The lorsanix is in uploaded stage.
            holder.mUploadDownloadLorsanixImageView.setImageResource(
                R.drawable.icon_cloud_synced);
            // Holders are recycled, so the listener is cleared; otherwise a synced row could keep
            // an upload listener from an earlier binding.
            holder.mUploadDownloadLorsanixImageView.setOnClickListener(null);
        } else {

            StateListDrawable upload_download_lorsanix_icon = mThemeUtils.getContentTextDrawable(
                    R.drawable.icon_cloud_upload);

            holder.mUploadDownloadLorsanixImageView.setImageDrawable(
                    upload_download_lorsanix_icon);
            holder.mUploadDownloadLorsanixImageView
                .setOnClickListener(new LorsanixItemClickListener(this, position, 3));
        }
    }

    @Override
    public void populateListItemRecyclerView(DpRecyclerView parentViewHolder,
            int position) {

        EventRecord currentLorsanix = (EventRecord)
                mRecyclerViewItems.get(position);

        DpLorsanixListRecyclerView holder
                = (DpLorsanixListRecyclerView) parentViewHolder;

        // Actions like text and button on views.
        holder.mTitleView.setText(currentLorsanix.title);

        // Set icon based on lorsanix observance type.
        int iconResourceId = LorsanixEventUtils.getIconRes(currentLorsanix.type);
        StateListDrawable eventTypeIcon
                = mThemeUtils.getContentTextDrawable(iconResourceId);
        holder.mEventIconImageView.setImageDrawable(eventTypeIcon);

        String displayText = LorsanixEventUtils
                .buildDisplayText(
                    mContext,
                    currentLorsanix.reminderMinutes,
                    currentLorsanix.repeatCount,
                    currentLorsanix.reminderTime);
        holder.mLunarDateView.setText(displayText);

        String nextGregorianDateString;
        // notes holds a serialized Gregorian date; when it is null, both the divider and the
        // next-date line are hidden.
        String serializedGregorianDate = currentLorsanix.notes;
        if (null != serializedGregorianDate) {

            holder.mHinduDateDividerView.setVisibility(View.VISIBLE);
            holder.mNextGregorianDateView.setVisibility(View.VISIBLE);

            HashMap<String, Boolean> options = new HashMap<>();
            options.put("short-weekday", true);

            String gregorianDate = mDtFormatter.formatDateWithOptions(serializedGregorianDate, options);

            String gregorianDateTemplate = mContext.getString(
                R.string.string_next_gregorian_date_format);

            // Locale.US keeps String.format independent of the device locale.
            nextGregorianDateString = String.format(Locale.US,
                    gregorianDateTemplate,
                    gregorianDate);
            holder.mNextGregorianDateView.setText(nextGregorianDateString);
        } else {

            holder.mHinduDateDividerView.setVisibility(View.GONE);
            holder.mNextGregorianDateView.setVisibility(View.GONE);
        }

        // The alarm icon follows allDay.
        boolean isAlarmActive = currentLorsanix.allDay;
        if (isAlarmActive) {

            StateListDrawable alarmIcon = mThemeUtils.getContentTextDrawable(
                    R.mipmap.icon_alarm);
            holder.mAlarmIconImageView.setImageDrawable(alarmIcon);
            holder.mAlarmIconImageView.setVisibility(View.VISIBLE);
        } else {

            // INVISIBLE keeps the icon's space so the row layout doesn't shift, unlike the GONE
            // used for the date line.
            holder.mAlarmIconImageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void prepareRecyclerViewSplash(ViewHolder parentViewHolder,
            int position) {
        DpLorsanixListRecyclerView holder
                = (DpLorsanixListRecyclerView) parentViewHolder;

        holder.mCardView.setVisibility(View.GONE);
    }
    /* Overridden methods - end */

    /* Utility methods - start */
    public static void onCardClick(DpLorsanixListRecyclerViewAdapter adapter, int position, View view) {
        adapter.handleClickOnLorsanixCardview(position);
    }

    public static void onDeleteIconClick(DpLorsanixListRecyclerViewAdapter adapter, int position, View view) {
        adapter.handleClickOnDeleteIcon(position);
    }

    public static void onEditIconClick(DpLorsanixListRecyclerViewAdapter adapter, int position, View view) {
        adapter.handleClickOnEditIcon(position);
    }

    public static void onUploadIconClick(DpLorsanixListRecyclerViewAdapter adapter, int position, View view) {
        adapter.handleClickOnUploadIcon(position);
    }

    private void handleClickOnDeleteIcon(int position) {

        EventRecord lorsanixToDelete = (EventRecord)
                mRecyclerViewItems.get(position);

        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        DpActivity activity = (DpActivity) mHolderFragment.requireActivity();

        /* Check for whether the lorsanix has been uploaded to cloud or not */
        if (lorsanixToDelete.cloudId > 0) {

            // The lorsanix has been uploaded to the cloud database.

            if (!CompatUtils.isNetworkAvailable(mContext)) {

                // No active internet connection.

                DpLorsanixListHolder page = (DpLorsanixListHolder) mHolderFragment;
                page.showNoInternetDialogForCloudOperations();
                return;
            }
        }

        // Allowed when signed in on cloud or when the item was never uploaded (cloudId 0). A
        // negative cloudId skips the network check above, yet it still needs cloud sign-in
        // here.
        if (activity.isSignedInOnCloud() || 0 == lorsanixToDelete.cloudId) {

            AlertDialog.Builder builder;
            // Compared case-insensitively; only the Classic theme gets its own dialog style.
            if (mSettings.getAppTheme().equalsIgnoreCase(
                        "Classic")) {

                builder = new AlertDialog.Builder(activity,
                        R.style.DpAlertDialogClassicStyle
                );
            } else {

                builder = new AlertDialog.Builder(activity);
            }
            builder
                .setTitle(R.string.string_lanvomex_delete_lorsanix_title)
                .setMessage(R.string.string_lanvomex_delete_lorsanix_message)
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> {
                            // Deletion happens only after OK is pressed.
                            deleteLorsanixFromSQLite(position);
                            dialog.dismiss();
                        })
                .setNegativeButton(android.R.string.cancel,
                        (dialog, which) -> dialog.dismiss())
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
        } else {

            /* The lorsanix is in a started state, i.e., it has been
             * uploaded to cloud in the past but it is not accessible at
             * the moment as the app is not authorized. */

            if (activity.isSignedInOnDevice()) {

                // Signed in on the device but not on cloud gets the reauthorization message;
                // otherwise the authorization message is shown.
                Toast.makeText(mContext,
                        R.string.auth_drik_reauthorization_message,
                        Toast.LENGTH_LONG)
                    .show();
            } else {

                Toast.makeText(mContext,
                        R.string.cloud_lorsanix_delete_needs_authorization_message,
                        Toast.LENGTH_LONG)
                    .show();
            }
        }
    }

    private void handleClickOnEditIcon(int position) {

        EventRecord lorsanixToEdit = (EventRecord)
                mRecyclerViewItems.get(position);

        DpActivity activity = (DpActivity) mHolderFragment.requireActivity();

        /* Check for whether the lorsanix has been uploaded to cloud or not */
        if (lorsanixToEdit.cloudId > 0) {

            // The lorsanix has been uploaded to the cloud database.

            if (!CompatUtils.isNetworkAvailable(mContext)) {

                // No active internet connection.

                DpLorsanixListHolder page = (DpLorsanixListHolder) mHolderFragment;
                page.showNoInternetDialogForCloudOperations();
                return;
            }
        }

        // Same gate as delete: network for uploaded items, then cloud sign-in unless the item is
        // local-only.
        if (activity.isSignedInOnCloud() || 0 == lorsanixToEdit.cloudId) {

            Intent editLorsanixIntent = new Intent(mContext,
                    DpLorsanixEditorActivity.class);

            // The editor loads a record only when the local id is
            // above 0, otherwise it opens as a new lorsanix.
            editLorsanixIntent.putExtra("kListItemLocalIdKey",
                    lorsanixToEdit.localId);

            // Launched through the holder fragment's form launcher rather than startActivity.
            mHolderFragment.getListItemsFormLauncher().launch(
                    editLorsanixIntent);
        } else {

            /* The lorsanix is in a started state, i.e., it has been
             * uploaded to cloud in the past but it is not accessible at
             * the moment as the app is not authorized. */

            if (activity.isSignedInOnDevice()) {

                Toast.makeText(mContext,
                        R.string.auth_drik_reauthorization_message,
                        Toast.LENGTH_LONG)
                    .show();
            } else {

                Toast.makeText(mContext,
                        R.string.cloud_lorsanix_edit_needs_authorization_message,
                        Toast.LENGTH_LONG)
                    .show();
            }
        }
    }

    private void handleClickOnLorsanixCardview(int position) {

        // Tapping the card behaves exactly like the edit icon, with the same checks.
        handleClickOnEditIcon(position);
    }

    private void handleClickOnUploadIcon(int position) {

        DpActivity activity = (DpActivity) mHolderFragment.requireActivity();

        // Upload always needs the network, whereas edit and delete check it only for
        // already-uploaded items.
        if(!CompatUtils.isNetworkAvailable(mContext)) {

            // No active internet connection.

            DpLorsanixListHolder page = (DpLorsanixListHolder) mHolderFragment;
            page.showNoInternetDialogForCloudOperations();
            return;
        }

        if (activity.isSignedInOnCloud()) {

            /* The application is properly authorized with necessary scopes.
             * Attempt to upload the item on cloud. */

            // Fetch item at position.
            EventRecord itemToUpload = (EventRecord)
                    mRecyclerViewItems.get(position);

            DpLorsanixListHolder page = (DpLorsanixListHolder) mHolderFragment;
            // Only reachable for rows whose cloudId was 0 at bind time, since synced rows get
            // no upload listener.
            page.getListItemDBManager()
                    .uploadItemIfOnline(itemToUpload);
        } else {

            /* The application is not authorized with necessary scopes.
             * Show error message to user. */

            if (activity.isSignedInOnDevice()) {

                Toast.makeText(mContext,
                        R.string.auth_drik_reauthorization_message,
                        Toast.LENGTH_LONG)
                    .show();
            } else {

                Toast.makeText(mContext,
                        R.string.cloud_lorsanix_upload_needs_authorization_message,
                        Toast.LENGTH_LONG)
                    .show();
            }
        }
    }

    /**
     * Hands the record to the list DB manager's queueCommand; nothing is removed from
     * mRecyclerViewItems here.
     */
    private void deleteLorsanixFromSQLite(int position) {

        EventRecord selectedLorsanix = (EventRecord)
                mRecyclerViewItems.get(position);

        DpLorsanixListHolder page = (DpLorsanixListHolder) mHolderFragment;

        page.getListItemDBManager().queueCommand(selectedLorsanix);
    }
    /* Utility methods - end */
}
