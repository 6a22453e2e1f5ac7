/*
 * Base for single-list pages on DpRecyclerViewsAdapter. It fills the header, footer, reminder and
 * placeholder hooks with no-ops and leaves subclasses two abstract steps. prepareRecyclerView
 * calls them for each core row: populateListItemRecyclerView first, then setListItemActionViews.
 * When mRecyclerViewItems is empty, the list shows the holder's placeholder row count, all with
 * the placeholder view type. Native ads load through the activity in a landscape or portrait
 * variant. New data replaces the whole list through either refreshListOnItemDBModification.
 */
package com.torbetra.core.views.common.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.common.fragment.DpListHolder;
import com.torbetra.core.views.common.recycler_view.DpRecyclerView;
import com.torbetra.core.views.common.recycler_view.DpRecyclerViewTag;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.HashMap;

import app.model.BaseRecord;
import app.storage.LocationRecord;
import device.DeviceUtils;

public abstract class DpListAdapter extends DpRecyclerViewsAdapter {
    public DpListAdapter(DpHolderFragment holderFragment) {
        super(holderFragment);
    }

    @Override
    public void checkAndSetEmptyListMessage() {}

    @Override
    public void customizeNativeAd(NativeAdView adView) {
        MediaView adMedia = adView.findViewById(R.id.ad_media);
        // Only landscape shrinks the media. The 85 dp height is converted to pixels for the device
        // density. A layout without ad_media is left unchanged.
        if (adMedia != null && mHolderFragment.isLandscape()) {
            adMedia.getLayoutParams().height = DeviceUtils.dpToPx(mContext, 85);
        }
    }

    @Override
    public boolean enableReminder(Long reminderTime, int dbIndex, boolean reminderSet) {
        // Does nothing and returns false, so callers see the reminder as not enabled.
        return false;
    }

    @Override
    public void disableReminder(LocationRecord reminderLocation, boolean reminderSet) {
    }

    @Override
    public RecyclerView.ViewHolder getInflatedFirstHeader(ViewGroup parent) {
        // Returning null from these inflaters means this adapter builds no header or footer
        // holders of its own.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder getInflatedFooter(ViewGroup parent) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder getInflatedSecondHeader(ViewGroup parent) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder getInflatedThirdHeader(ViewGroup parent) {
        return null;
    }

    /**
     * List item count is set differently for cases of centered placeholder vs corelist population.
     */
    @Override
    public int getItemCount() {
        // mHolderFragment must be a DpListHolder, or this cast throws ClassCastException when the
        // list is empty. Example: if there are no items and getPlaceHolderRows returns 3, the
        // count is 3. With 10 items the count is 10 and no placeholders appear.
        int itemCount =
                mRecyclerViewItems.size() == 0
                        ? ((DpListHolder) mHolderFragment).getPlaceHolderRows()
                        : mRecyclerViewItems.size();
        return itemCount;
    }

    /**
     * List item view type is set differently for cases of centered placeholder
     * vs corelist population.
     */
    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type: all placeholder while the list is empty, otherwise all
        // core. So this method never yields header or footer types.
        int itemViewType =
                mRecyclerViewItems.size() == 0
                        ? DpRecyclerViewTag.kPlaceholder.getNumVal()
                        : DpRecyclerViewTag.kCore.getNumVal();
        return itemViewType;
    }

    @Override
    public void loadNativeAdWithCallback(DpActivity activity, FrameLayout adPlaceholder) {
        // Orientation picks the activity's load method. Both receive the placeholder frame and
        // this adapter as the callback target.
        if (mHolderFragment.isLandscape()) {
            activity.loadLandscapeNativeAdWithCallback(adPlaceholder, this);
        } else {
            activity.loadNativeAdWithCallback(adPlaceholder, this);
        }
    }

    @Override
    public void prepareFirstHeaderRecyclerView(RecyclerView.ViewHolder header, int position) {}

    @Override
    public void prepareFooterRecyclerView(RecyclerView.ViewHolder header, int position) {}

    @Override
    public void preparePlaceHolderRecyclerView(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * List-items created as recycler views. The DpRecyclerView cell-view is available for
     * population in populateListItemRecyclerView.
     */
    @Override
    public void prepareRecyclerView(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder that reaches here is a DpRecyclerView. Content is filled
        // first, then the action views are set for the same position.
        DpRecyclerView listItemHolder = (DpRecyclerView) holder;
        populateListItemRecyclerView(listItemHolder, position);
        setListItemActionViews(listItemHolder, position);
    }

    public abstract void populateListItemRecyclerView(DpRecyclerView listItemHolder, int position);
    public abstract void setListItemActionViews(DpRecyclerView listItemHolder, int position);

    @Override
    public void prepareSecondHeaderRecyclerView(RecyclerView.ViewHolder holder, int position) {}

    @Override
    public void prepareThirdHeaderRecyclerView(RecyclerView.ViewHolder holder, int position) {}
    /**
     * To refresh the list view adapter on DB modification.
     */
    public void refreshListOnItemDBModification(ArrayList<BaseRecord> populated2dDataList) {
        /**
         * Update the DpAdapter instance with newly populated list.
         */
        mRecyclerViewItems.clear();
        // Copies the entries into the adapter's own list after clearing it. notifyDataSetChanged
        // then rebinds every row. An empty argument switches the list to placeholders.
        mRecyclerViewItems.addAll(populated2dDataList);
        notifyDataSetChanged();
    }

    /**
     * Hash-Map based version to refresh the list view adapter on DB modification.
     */
    public void refreshListOnItemDBModification(HashMap<Long, BaseRecord> populated2dDataMap) {
        // Order follows values() iteration of the map, which for a HashMap is not sorted by key.
        ArrayList<BaseRecord> newPopulated2dDataList =
                new ArrayList<BaseRecord>(populated2dDataMap.values());
        // Delegates to the list version, so an empty map also leaves only placeholder rows.
        this.refreshListOnItemDBModification(newPopulated2dDataList);
    }

    @Override
    public void toggleReminderForRecyclerView() {
    }

    @Override
    public void updateNDKRawData() {}

    @Override
    public void updateReminderCollection() {}

    @Override
    public void updateReminderIcon(ImageView itemReminderTextView, LocationRecord itemReminder) {
    }
}
