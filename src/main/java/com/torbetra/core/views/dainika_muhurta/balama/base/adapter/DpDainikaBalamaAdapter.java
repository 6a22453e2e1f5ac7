/*
 * Builds a RecyclerView adapter for a balama table. processRecyclerViewsDataList splits each line
 * of mNDKRawOutput into a luminary index and an end time, looks up that luminary's codes, and
 * emits list items grouped by slot. getItemViewType places up to three headers, placeholders and a
 * footer around those items, and the prepare methods fill each view holder from the items and from
 * the luminary and end-time lists. The calls must run in order: updateNDKRawData, then
 * processRecyclerViewsDataList, then binding, because headers and rows read the lists built in the
 * middle step. Subclasses supply the raw data, the per-code colors and labels, and optional
 * styling hooks.
 */
package com.torbetra.core.views.dainika_muhurta.balama.base.adapter;

import ads.client.ipc.StringUtils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.grid.drawables.ThemeDrawables;
import app.support.CompatUtils2;

import com.torbetra.core.R;
import com.torbetra.core.views.common.recycler_view.DpRecyclerViewTag;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.DpDainikaMuhurtaListItem;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.DpDainikaMuhurtaListRecyclerView;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.balama.DpDainikaBalamaHeaderView;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.balama.DpDainikaBalamaListRecyclerView;
import com.torbetra.core.views.dainika_muhurta.balama.base.fragment.DpDainikaBalamaHolder;
import com.torbetra.core.views.dainika_muhurta.base.adapter.DpDainikaMuhurtaRecyclerViewsAdapter;

import device.DeviceUtils;

import lanvomex.muhurta.MuhurtaType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

abstract public class DpDainikaBalamaAdapter
    extends DpDainikaMuhurtaRecyclerViewsAdapter
{

    // Holder of adapter.
    private final DpDainikaBalamaHolder mBalaHolder;

    // Number of rows per luminary in list.
    protected int mTotalRowsPerLuminary;

    // Lookups.
    protected List<List<Integer>> mLuminaryBalaLookup;

    // Lists for balama fragment.
    protected ArrayList<Integer> mLuminaryList;
    /**
     * Parallel to mLuminaryList: entry k holds the end time parsed from the same raw line as
     * luminary k, and it is also the start moment shown for luminary k + 1.
     */
    protected ArrayList<String> mLuminaryEndTimeList;

    public DpDainikaBalamaAdapter(DpDainikaBalamaHolder holder)
    {
        super(holder);
        mBalaHolder = holder;
    }

    /**
     * Default hook returning 0; prepareRecyclerView passes the result straight to setTextColor and
     * setColorFilter, so an override must return a resolved color value.
     */
    public int getLuminaryBalamaColorRscId(int muhurta_code)
    {
        return 0;
    }

    /**
     * Default hook returning an empty label for every code; subclasses map a code to the text
     * shown on the right of each row.
     */
    public String getLuminaryBalamaLabel(int muhurta_code)
    {
        return "";
    }

    public void insertTextViewIcon(TextView text_view,
                                   int icon_rsc_id,
                                   boolean apply_icon_tint)
    {
        // Places the icon at the start edge only, sized to its intrinsic bounds, with 5 dp
        // converted to pixels for the current screen density.
        text_view.setCompoundDrawablesWithIntrinsicBounds
            (icon_rsc_id, 0, 0, 0);

        text_view.setCompoundDrawablePadding(
            DeviceUtils.dpToPx(mContext, 5));

        // Tinting uses the theme's colorPrimary; header rows that show luminary icons pass false
        // so those icons keep their own colors.
        if (apply_icon_tint)
        {
            int icon_color = mThemeUtils.resolveColorAttr(R.attr.colorPrimary);
            ThemeDrawables.tintCompoundDrawables(text_view, icon_color);
        }
    }

    public ArrayList<String> getLuminaryEndTimeList()
    {
        return mLuminaryEndTimeList;
    }

    public ArrayList<Integer> getLuminaryList()
    {
        return mLuminaryList;
    }


    /**
     * Base returns null; updateNDKRawData wraps the result with Arrays.asList, so a subclass must
     * override this with a real array of raw lines.
     */
    public String[] getLuminaryExecData()
    {
        return null;
    }


    //
    // Abstract implementations.
    //

    @Override
    public RecyclerView.ViewHolder getInflatedFirstHeader(ViewGroup parent)
    {
        // Each of the three header types inflates the same layout; they differ only in how the
        // prepare methods fill them.
        View recyclable_header = StringUtils.inflate(
            parent,
            R.layout.recyclable_chandrabalama_tarabalama_header,
            parent,
            false
        );

        return new DpDainikaBalamaHeaderView(recyclable_header);
    }

    @Override
    public RecyclerView.ViewHolder getInflatedSecondHeader(ViewGroup parent)
    {
        View recyclable_header = StringUtils.inflate(
            parent,
            R.layout.recyclable_chandrabalama_tarabalama_header,
            parent,
            false
        );

        return new DpDainikaBalamaHeaderView(recyclable_header);
    }

    @Override
    public RecyclerView.ViewHolder getInflatedThirdHeader(ViewGroup parent)
    {
        View recyclable_header = StringUtils.inflate(
            parent,
            R.layout.recyclable_chandrabalama_tarabalama_header,
            parent,
            false
        );

        return new DpDainikaBalamaHeaderView(recyclable_header);
    }

    @Override
    public RecyclerView.ViewHolder getInflatedRecyclerView(ViewGroup parent)
    {
        View recyclable_item = StringUtils.inflate(
            parent,
            R.layout.recyclable_chandrabalama_tarabalama_item,
            parent,
            false
        );

        return new DpDainikaBalamaListRecyclerView(recyclable_item);
    }

    @Override
    public MuhurtaType getMuhurtaCode(int viewholder_position)
    {
        // No MuhurtaType is tied to any position in this adapter.
        return null;
    }

    public void updateFirstHeaderRecyclerView(DpDainikaBalamaHeaderView balama_header)
    {
        // Get list of luminaries from internal records and index.
        ArrayList<Integer> luminary_list = getLuminaryList();

        // Update layout.
        TextView header_right = balama_header.mHeaderRightTextView;
        // Reads only index 0, so the luminary list must be non-empty;
        // prepareFirstHeaderRecyclerView calls this only when list items exist.
        String balama_luminary_name = mBalaHolder.getLuminaryName(
            luminary_list.get(0),
            true
        );

        header_right.setText(balama_luminary_name);
        int balama_icon_rsc_id = mBalaHolder.getLuminaryIconId(
            luminary_list.get(0),
            true
        );

        insertTextViewIcon(header_right, balama_icon_rsc_id, false);
    }

    public void updateSecondHeaderRecyclerView(DpDainikaBalamaHeaderView balama_header)
    {
        // Get list of luminaries from internal records and index.
        ArrayList<Integer> luminary_list = getLuminaryList();
        ArrayList<String> endtime_list = getLuminaryEndTimeList();
        // The second header shows the second luminary, starting at the end time of the first; with
        // fewer than two luminaries the header keeps only its layout weights.
        if (luminary_list.size() >= 2)
        {
            setMuhurtaHeaderRow
            (
                balama_header,
                luminary_list.get(1),
                endtime_list.get(0)
            );
        }
    }

    private void setMuhurtaHeaderRow(DpDainikaBalamaHeaderView balama_header,
                                     int luminary_code,
                                     String moment)
    {
        String formatted_moment = mBalaHolder.getFormattedLocalizedMoment(moment);
        // Builds the "from" label with the formatted time; the joined text is then parsed as HTML
        // below.
        String right_text = mThemeUtils.joinLabelWithText(R.string.string_from, formatted_moment);
        TextView header_left = balama_header.mHeaderLeftTextView;
        TextView header_right = balama_header.mHeaderRightTextView;

        setHeaderLayoutWeight(balama_header);

        // Any occurrence of the hex form of timeJoinerColor in the joined text is replaced with
        // that of balamaMomentJoinerColor. Masking with 0xFFFFFF drops the alpha byte, so the hex
        // covers only the RGB part.
        header_left.setText(CompatUtils2.fromHtml(right_text.replace(
            Integer.toHexString(mThemeUtils.resolveColorAttr(R.attr.timeJoinerColor) & 0xFFFFFF),
            Integer.toHexString(mThemeUtils.resolveColorAttr(R.attr.balamaMomentJoinerColor) & 0xFFFFFF)
        )));
        header_left.setCompoundDrawablePadding(DeviceUtils.dpToPx(mContext, 22));

        header_right.setText(mBalaHolder.getLuminaryName(luminary_code, true));
        int balama_icon_rsc_id = mBalaHolder.getLuminaryIconId(luminary_code, true);
        insertTextViewIcon(header_right, balama_icon_rsc_id, false);
    }

    private void setHeaderLayoutWeight(DpDainikaBalamaHeaderView balama_header)
    {
        // Left half gets weight 0.9 and right half 1.0, the same split used for item rows, so
        // header and row columns line up.
        ThemeDrawables.setChildWeight(balama_header.mHeaderLayoutHolder, R.id.layout_header_left_half, 0.9f);
        ThemeDrawables.setChildWeight(balama_header.mHeaderLayoutHolder, R.id.layout_header_right_half, 1.0f);
    }

    public void updateThirdHeaderRecyclerView(DpDainikaBalamaHeaderView balama_header)
    {
        // Get list of luminaries from internal records and index.
        ArrayList<Integer> luminary_list = getLuminaryList();
        ArrayList<String> endtime_list = getLuminaryEndTimeList();

        // Filled only when there are exactly three luminaries, using the third luminary and the
        // second end time.
        if (luminary_list.size() == 3)
        {
            setMuhurtaHeaderRow
            (
                balama_header,
                luminary_list.get(2),
                endtime_list.get(1)
            );
        }
    }

    @Override
    public void prepareFirstHeaderRecyclerView(
        RecyclerView.ViewHolder viewholder,
        int viewholder_position)
    {
        final DpDainikaBalamaHeaderView balama_header
            = (DpDainikaBalamaHeaderView) viewholder;

        setHeaderLayoutWeight(balama_header);

        // Get chandra / tara bala text and icon.
        TextView header_left = balama_header.mHeaderLeftTextView;
        // Left side of the first header is the list title with a tinted icon; the right side is
        // filled below with the first luminary.
        String chandra_tara_balama_title = mBalaHolder.getListHeaderTitle(false);
        header_left.setText(chandra_tara_balama_title);

        int icon_rsc_id = mBalaHolder.getListHeaderTitleIconId();
        insertTextViewIcon(header_left, icon_rsc_id, true);

        RecyclerView.LayoutParams
            lp = (RecyclerView.LayoutParams)
            balama_header.mHeaderLayoutHolder.getLayoutParams();
        // Sets a top margin of 2; setMargins takes pixels, not dp.
        lp.setMargins(0, 2, 0, 0);

        // The luminary lists are built in the same pass as the items, so an empty item list means
        // there is nothing to show on the right side yet.
        if (!mRecyclerViewItems.isEmpty()) {
            updateFirstHeaderRecyclerView(balama_header);
        }
    }

    @Override
    public void prepareSecondHeaderRecyclerView(
        RecyclerView.ViewHolder viewholder,
        int viewholder_position
    )
    {
        final DpDainikaBalamaHeaderView balama_header
            = (DpDainikaBalamaHeaderView) viewholder;

        setHeaderLayoutWeight(balama_header);

        if (!mRecyclerViewItems.isEmpty()) {
            updateSecondHeaderRecyclerView(balama_header);
        }
    }

    @Override
    public void prepareThirdHeaderRecyclerView(
        RecyclerView.ViewHolder viewholder,
        int viewholder_position
    )
    {
        final DpDainikaBalamaHeaderView balama_header
            = (DpDainikaBalamaHeaderView) viewholder;

        setHeaderLayoutWeight(balama_header);

        if (!mRecyclerViewItems.isEmpty()) {
            updateThirdHeaderRecyclerView(balama_header);
        }
    }


    /**
     * Sets text and icon views.
     */
    @Override
    public void prepareRecyclerView(
        RecyclerView.ViewHolder viewholder,
        int viewholder_position)
    {
        final DpDainikaBalamaListRecyclerView recyclerview
            = (DpDainikaBalamaListRecyclerView) viewholder;

        // Calculate group total recycler views and item index.
        int group_total_headers = getTotalHeadersCount();
        int group_recycler_view_num = getRecyclerViewGroupingNumber();
        // Portrait: items follow the headers directly, e.g. with 3 headers position 7 maps to item
        // 4.
        int items_index = viewholder_position - group_total_headers;

        // In landscape, items are laid out in two columns.
        if (mHolderFragment.isLandscape())
        {
            // Landscape uses two columns: even positions form the left column, with index
            // half_position minus headers; odd positions map past the first group, offset by the
            // grouping number times the header count.
            int half_position = viewholder_position / 2;
            if (viewholder_position % 2 == 0)
            {
                items_index = half_position - group_total_headers;
            }
            else
            {
                items_index = group_recycler_view_num * group_total_headers + half_position;
            }
        }

        setRecyclerViewItemLayoutWeight
            (recyclerview.mItemLabelLayout, recyclerview.mItemTimeWindowLayout);

        final GradientDrawable bg_gradient_drawable = mThemeUtils.createRoundedDrawable(
            R.attr.drawableStrokeColorAlternate,
            R.attr.muhurtaItemBackgroundLight,
            2,
            3.f
        );

        recyclerview.mItemLabelLayout.setBackground(bg_gradient_drawable);

        final RelativeLayout item_label_layout = recyclerview.mItemLabelWrapperLayout;

        final TextView label_text_view = recyclerview.mLabelTextView;

        final ImageView label_imageview = recyclerview.mLabelIconImgView;

        final TextView right_info_label = (TextView) recyclerview.mRightInfoTextView
            .findViewById(R.id.textview_item_right_info_label);

        final ImageView right_info_icon
            = recyclerview.mRightNumberImgView;

        // Items are stored slot-major, so dividing by rows-per-slot gives the zero-based slot,
        // plus one. Example: 2 rows per slot, item 4 gives slot 3, and 4 % 2 == 0 marks it as that
        // slot's first row.
        int luminary_index = (items_index / mTotalRowsPerLuminary) + 1;

        final DpDainikaMuhurtaListItem listitem
            = (DpDainikaMuhurtaListItem) mRecyclerViewItems.get(items_index);
        int rec_hexcode = listitem.getMuhurtaHexCode();
        String luminary_time_window = listitem.getMuhurtaWindow();

        // Only the first row of each slot shows the name and icon with the rounded background; the
        // other rows show the time their row starts, on a transparent background.
        if (items_index % mTotalRowsPerLuminary == 0)
        {
            // Set symbol and row label.

            String luminary_name = mBalaHolder.getLuminaryName(luminary_index, false);
            int luminary_icon_rsc_id = mBalaHolder.getLuminaryIconId(luminary_index, false);

            label_text_view.setText(CompatUtils2.fromHtml(luminary_name));
            label_imageview.setImageResource(luminary_icon_rsc_id);
            label_imageview.setVisibility(View.VISIBLE);

            recyclerview.mItemLabelLayout.setBackground(bg_gradient_drawable);

            // Hook for subclasses to color the first row; the base version does nothing.
            setPrimaryRowTextAndBackgroundColor
                (luminary_index, label_text_view, item_label_layout);

            setBalamaIconColor(label_imageview);

        } else {

            label_imageview.setVisibility(View.GONE);

            // Clearing both backgrounds matters because recycled holders may still carry the
            // primary row's drawable.
            recyclerview.mItemLabelLayout.setBackground(null);
            item_label_layout.setBackground(null);
            String formatted_time_window = mBalaHolder.getFormattedLocalizedMoment(luminary_time_window);
            String timestamp_string = mThemeUtils.joinLabelWithText(R.string.string_from, formatted_time_window);

            // Excess row.
            setDisplayedBalamaTime(label_text_view, timestamp_string);

            item_label_layout.setBackgroundColor(Color.TRANSPARENT);
        }

        // The same code drives the label, its color and the number icon, so all three stay in step
        // for every row.
        int rscColor = getLuminaryBalamaColorRscId(rec_hexcode);

        right_info_label.setText(getLuminaryBalamaLabel(rec_hexcode));

        // Set colors.
        right_info_label.setTextColor(rscColor);

        // Set resource icon.
        right_info_icon.setImageResource(mMuhurtaUtils.getNumberIconRscId
            (rec_hexcode));
        right_info_icon.setColorFilter(rscColor);
    }

    /**
     * No long press action.
     */
    @Override
    public void setRecyclerViewLongPressAction(View item,
                                               int viewholder_position)
    {

    }

    /**
     * Empty by default; subclasses may style the first row of each slot.
     */
    public void setPrimaryRowTextAndBackgroundColor
            (int luminary_index, TextView row_text_view, ViewGroup row_layout)
    {
    }

    /**
     * Empty by default; subclasses may tint the luminary icon on first rows.
     */
    public void setBalamaIconColor(ImageView icon_view)
    {
    }

    private void setDisplayedBalamaTime(TextView balama_time_text_view,
                                        String time_string)
    {
        // The time string is parsed as HTML because joinLabelWithText output is rendered the same
        // way in the headers.
        balama_time_text_view.setText(CompatUtils2.fromHtml(time_string));
        int balamaTimeColor = mThemeUtils.resolveColorAttr(R.attr.contentTextColor);

        balama_time_text_view.setTextColor(balamaTimeColor);
        balama_time_text_view.setBackground(null);
    }

    private void setRecyclerViewItemLayoutWeight(View item_title_layout, View item_value_layout)
    {
        // Each view is given the weight under its own id, so the same 0.9 to 1.0 split as the
        // headers applies to item rows.
        ThemeDrawables.setChildWeight(item_title_layout, item_title_layout.getId(), 0.9f);
        ThemeDrawables.setChildWeight(item_value_layout, item_value_layout.getId(), 1.0f);
    }

    @Override
    public void prepareRecyclerViewSplash(
        RecyclerView.ViewHolder viewholder,
        int viewholder_position)
    {
        final DpDainikaMuhurtaListRecyclerView recyclerview
            = (DpDainikaMuhurtaListRecyclerView) viewholder;

        // Placeholder rows get only the column weights, so they keep the same proportions as real
        // rows.
        setRecyclerViewItemLayoutWeight
            (recyclerview.mItemLabelLayout, recyclerview.mItemTimeWindowLayout);
    }

    @Override
    public void processRecyclerViewsDataList()
    {
        int i_slot_index, j_row_index;

        mRecyclerViewItems.clear();
        mRecyclerViewItems = new ArrayList<>();

        mLuminaryList = new ArrayList<>();
        mLuminaryEndTimeList = new ArrayList<>();

        List<List<Integer>> row_luminary_lookup = new ArrayList<>();

        // Each raw line is expected as key=index;time; the key is ignored, and a line without '='
        // or ';' causes an index error.
        mTotalRowsPerLuminary = mNDKRawOutput.size();

        for (j_row_index = 0; j_row_index < mTotalRowsPerLuminary; j_row_index++)
        {
            String[] kv = mNDKRawOutput.get(j_row_index).split("=");
            String[] luminary_data = kv[1].split(";");

            int luminary_index = Integer.parseInt(luminary_data[0], 10);
            // The parsed index is one-based, hence the minus one; an index of zero or above the
            // lookup size fails here.
            row_luminary_lookup.add(mLuminaryBalaLookup.get(luminary_index - 1));

            mLuminaryEndTimeList.add(luminary_data[1]);
            mLuminaryList.add(luminary_index);
        }

        int num_luminary_rows = row_luminary_lookup.size();
        int num_luminaries = mBalaHolder.getLuminaryCount();

        // Outer loop over slots, inner over rows, so items for one slot sit together. Example: 2
        // rows and 12 slots give 24 items; item 3 is slot 1, row 1.
        for (i_slot_index = 0; i_slot_index < num_luminaries; i_slot_index++)
        {
            for (j_row_index = 0; j_row_index < num_luminary_rows; j_row_index++)
            {
                int rec_hexcode
                    = row_luminary_lookup.get(j_row_index).get(i_slot_index);

                // Row 0 has no start time and is marked "-1"; row j starts when row j - 1 ends.
                String luminary_time_window = (j_row_index == 0)
                    ? "-1"
                    : mLuminaryEndTimeList.get(j_row_index - 1);

                DpDainikaMuhurtaListItem listitem = new DpDainikaMuhurtaListItem();
                listitem.setSlotIndex(i_slot_index);
                listitem.setMuhurtaHexCode(rec_hexcode);
                listitem.setMuhurtaWindow(luminary_time_window);
                mRecyclerViewItems.add(listitem);
            }
        }
    }

    @Override
    public String getRatrimanaMoment() {
        // A fixed midnight value stands in for this adapter's moment.
        return "00:00";
    }

    @Override
    public void updateReminderCollection() {

    }

    @Override
    public void updateNDKRawData() {
        // Any previous raw lines are dropped before reloading, so no stale lines carry into the
        // next processRecyclerViewsDataList pass.
        if (mNDKRawOutput != null && mNDKRawOutput.size() > 0)
        {
            mNDKRawOutput.clear();
            mNDKRawOutput = null;
        }

        String[] hexadecimal_raw_output = getLuminaryExecData();
        // Copied into a new ArrayList because the list from Arrays.asList has a fixed size and
        // cannot be cleared later.
        mNDKRawOutput = new ArrayList<>(Arrays.asList(hexadecimal_raw_output));
    }



    /**
     * Returns the view type for the given position.
     */
    @Override
    public int getItemViewType(int viewholder_position)
    {
        final int total_num_headers = getTotalHeadersCount();
        final int total_items = getFooterPosition();

        final int total_num_splash = getPlaceholderViewsCount();

        final int first_header_index = 0;
        // In landscape, headers sit on even positions, the left column, at 0, 2 and 4; in portrait
        // they are at 0, 1 and 2.
        final int second_header_index = mHolderFragment.isLandscape() ? 2 : 1;
        final int third_header_index = mHolderFragment.isLandscape() ? 4 : 2;

        final int footer_index = total_items;

        // Each header is used only if the header count reaches it, so with one header positions 1
        // or 2 fall through to the later checks.
        if (viewholder_position == first_header_index && total_num_headers >= 1)
        {
            return DpRecyclerViewTag.kFirstHeader.getNumVal();
        }

        if (second_header_index == viewholder_position && total_num_headers >= 2)
        {
            return DpRecyclerViewTag.kSecondHeader.getNumVal();
        }

        if (third_header_index == viewholder_position && total_num_headers >= 3)
        {
            return DpRecyclerViewTag.kThirdHeader.getNumVal();
        }

        // Footer checks come after headers, so a header position wins if they coincide.
        if (viewholder_position == footer_index)
        {
            return DpRecyclerViewTag.kFooter.getNumVal();
        }

        // With one placeholder it sits just before the footer; with two or more, a second one is
        // placed three positions before the footer.
        if (total_num_splash > 0 && viewholder_position == footer_index - 1)
        {
            return DpRecyclerViewTag.kPlaceholder.getNumVal();
        }

        if (total_num_splash > 1 && viewholder_position == footer_index - 3)
        {
            return DpRecyclerViewTag.kPlaceholder.getNumVal();
        }

        return DpRecyclerViewTag.kCore.getNumVal();
    }
}
