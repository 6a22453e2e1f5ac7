/*
 * Feeds a RecyclerView with one day's pancha pakshi schedule as expandable cards, with ad slots
 * mixed in and a legend footer at the end. notifyExecDataChanged runs the refresh in order:
 * updateNDKRawData fetches semicolon-separated rows from the native interface,
 * processRecyclerViewsDataList parses them into main items with nested sub items and finds the
 * current slot, the inherited insertNativeAdsViews adds ads, and the whole list is redrawn.
 * Binding a main row also rebuilds its sub-activity rows from scratch, and tapping the card
 * toggles the item's expanded flag and redraws. mCurrentMuhurtaIdx and
 * mSubActivityCurrentMuhurtaIdx are shared by parsing, binding (the hourglass) and
 * moveCurrentIndexToNextSlot.
 */
package com.torbetra.core.views.pancha_pakshi.adapter;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.torbetra.core.R;
import com.torbetra.core.views.common.recycler_view.DpAdViewHolder;
import com.torbetra.core.views.common.recycler_view.DpRecyclerViewTag;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.DpDainikaMuhurtaFooterView;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.DpDainikaMuhurtaListRecyclerView;
import com.torbetra.core.views.common.recycler_view.pancha_pakshi.DpPanchaPakshiListItem;
import com.torbetra.core.views.common.recycler_view.pancha_pakshi.DpPanchaPakshiListRecyclerView;
import com.torbetra.core.views.common.recycler_view.pancha_pakshi.DpPanchaPakshiSubListRecyclerView;
import com.torbetra.core.views.dainika_muhurta.base.adapter.DpDainikaMuhurtaRecyclerViewsAdapter;
import com.torbetra.core.views.pancha_pakshi.fragment.DpPanchaPakshiHolder;
import com.torbetra.core.views.pancha_pakshi.utils.DpPanchaPakshiUtils;
import com.google.android.gms.ads.nativead.NativeAdView;

import compat.DrawableUtils;
import color.ColorResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.grid.drawables.ThemeDrawables;

import app.support.CompatUtils2;

import lanvomex.LanvomexEventFormatter;

import app.welroro.MuhurtaType;

public class DpPanchaPakshiAdapter extends DpDainikaMuhurtaRecyclerViewsAdapter {
    /**
     * Index of the current sub activity inside the main item at mCurrentMuhurtaIdx, or -1 when
     * none. It is set while parsing, advanced by moveCurrentIndexToNextSlot, and only matters for
     * binding when the main row index also matches.
     */
    private int mSubActivityCurrentMuhurtaIdx;

    public DpPanchaPakshiAdapter(DpPanchaPakshiHolder dpPakNativeAppHolder) {
        super(dpPakNativeAppHolder);
        // Together these reserve adapter positions 3, 7, 11 and so on for ads in portrait,
        // following the formula in isPositionReservedForAd.
        mAdFrequency = 4;
        mFirstAdPosition = 3;
    }

    @Override
    public String getMuhurtaTitle() {
        return mContext.getString(R.string.anchor_pancha_pakshi);
    }

    @Override
    public lanvomex.muhurta.MuhurtaType getMuhurtaCode(int key) {
        // No per-key muhurta type is supplied by this adapter, so any key yields null.
        return null;
    }

    @Override
    public ViewHolder getInflatedRecyclerView(ViewGroup parent) {
        int type = R.layout.recyclable_pancha_pakshi_item;
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the layout params in the XML are kept.
        View recyclerViewItem = LayoutInflater.from(parent.getContext()).inflate(type, parent, false);
        return new DpPanchaPakshiListRecyclerView(recyclerViewItem);
    }

    @Override
    public ViewHolder getInflatedFirstHeader(ViewGroup parent) {
        // No visible first header
        return null;
    }

    /**
     * Not an override; preparePakshiSubActivityRecyclerView calls it once per sub item. The row is
     * inflated against the main card's holder layout for its params but not attached, and the
     * caller adds only its single-item layout.
     */
    public ViewHolder getInflatedSubActivityRecyclerView(ViewGroup parent) {
        int type = R.layout.recyclable_pancha_pakshi_sub_activity_item;
        View recyclerViewSubActivityItem =
                LayoutInflater.from(parent.getContext()).inflate(type, parent, false);
        return new DpPanchaPakshiSubListRecyclerView(recyclerViewSubActivityItem);
    }

    @Override
    public void prepareFirstHeaderRecyclerView(ViewHolder holder, int position) {
    }

    @Override
    public void prepareRecyclerView(ViewHolder holder, int position) {
        // The main card is bound first, then its sub list; both read the same item at this
        // position.
        preparePakshiMainActivityRecyclerView(holder, position);
        preparePakshiSubActivityRecyclerView(holder, position);
    }

    @Override
    public void prepareFooterRecyclerView(ViewHolder viewHolder, int position) {
        // The base footer is prepared first, then the pakshi legend is put in front of its
        // content.
        super.prepareFooterRecyclerView(viewHolder, position);

        DpDainikaMuhurtaFooterView footerView = (DpDainikaMuhurtaFooterView) viewHolder;
        // Remove the previously added pakshi hint if it exists
        RelativeLayout existingPakshiFooter =
                footerView.mFooterLayout.findViewById(R.id.layout_pakshi_hint);
        // Footer holders are recycled, so a legend added on an earlier bind would still be there;
        // removing it first keeps exactly one legend. removeViewInLayout does not request a layout
        // pass, but the addView at the end does.
        if (null != existingPakshiFooter) {
            footerView.mFooterLayout.removeViewInLayout(existingPakshiFooter);
        }
        // Inflated with a null parent, so the root's XML layout params are not applied; the hint
        // layout's params are set explicitly below.
        View pakshiFooterView = mHolderFragment.getActivity().getLayoutInflater().
                inflate(R.layout.content_pancha_pakshi_hint_layout, null);

        // Set the layout params
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout pakshiHintLayout = pakshiFooterView.findViewById(R.id.layout_pakshi_hint);
        // Margins here are in pixels, leaving a 10 px gap under the legend.
        params.setMargins(0, 0, 0, 10);
        pakshiHintLayout.setLayoutParams(params);

        // Dinamana icon
        Drawable dinamanaIcon = DrawableUtils.getDrawable(this.mContext,
                DpPanchaPakshiUtils.getPanchaPakshiIcon(0x2000A015));
        // Both legend icons go through the same scaling with argument 12, so the two hint icons
        // match in size.
        BitmapDrawable dinamnaBitmap =
                ThemeDrawables.scaleBitmapDrawable(12, this.mContext, dinamanaIcon);

        TextView dinamanaHint = pakshiHintLayout.findViewById(R.id.textview_dinamana_hint);
        dinamanaHint.setCompoundDrawablesWithIntrinsicBounds(dinamnaBitmap, null, null, null);

        Drawable ratrimanaIcon = DrawableUtils.getDrawable(this.mContext,
                DpPanchaPakshiUtils.getPanchaPakshiIcon(0x2000A016));
        BitmapDrawable ratrimanaBitmap =
                ThemeDrawables.scaleBitmapDrawable(12, this.mContext, ratrimanaIcon);

        TextView ratrimanaHint = pakshiHintLayout.findViewById(R.id.textview_ratrimana_hint);
        ratrimanaHint.setCompoundDrawablesWithIntrinsicBounds(ratrimanaBitmap, null, null, null);

        // Only landscape rearranges the legend; portrait keeps the layout as inflated.
        if (mHolderFragment.isLandscape()) {
            customizePanchaPakshiHintLayout(pakshiFooterView);
        }
        // Index 0 puts the legend ahead of whatever the base class placed in mFooterLayout.
        footerView.mFooterLayout.addView(pakshiFooterView, 0);

    }

    /**
     * Reflows the legend for landscape: three text hints get 20 px of start padding, the ruling
     * hint is chained to the right of the krishna paksha hint and the dying hint to the right of
     * the ruling hint. The new params replace the XML params of those two layouts, along with any
     * rules they carried.
     */
    private void customizePanchaPakshiHintLayout(View view) {
        TextView ratrimanaHint = view.findViewById(R.id.textview_ratrimana_hint);
        ratrimanaHint.setPadding(20, 0, 0, 0);

        TextView shuklaPaksha = view.findViewById(R.id.textview_shukla_paksha_hint);
        shuklaPaksha.setPadding(20, 0, 0, 0);

        TextView krishnaPaksha = view.findViewById(R.id.textview_krishna_paksha_hint);
        krishnaPaksha.setPadding(20, 0, 0, 0);

        LinearLayout rulingPakshi = view.findViewById(R.id.layout_ruling_pakshi_hint);
        RelativeLayout.LayoutParams rulingPakshiParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rulingPakshiParams.addRule(RelativeLayout.RIGHT_OF, R.id.textview_krishna_paksha_hint);
        rulingPakshi.setPadding(20, 0, 0, 0);
        rulingPakshi.setLayoutParams(rulingPakshiParams);

        LinearLayout dyingPakshi = view.findViewById(R.id.layout_dying_pakshi_hint);
        RelativeLayout.LayoutParams dyingPakshiParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        dyingPakshiParams.addRule(RelativeLayout.RIGHT_OF, R.id.layout_ruling_pakshi_hint);
        dyingPakshi.setPadding(20, 0, 0, 0);
        dyingPakshi.setLayoutParams(dyingPakshiParams);
    }

    @Override
    public void prepareRecyclerViewSplash(ViewHolder holder, int position) {
        DpPanchaPakshiListRecyclerView pakshiRecyclerView = (DpPanchaPakshiListRecyclerView) holder;
        int listMuhurtaStrokeColor = R.attr.drawableStrokeColor;
        int listMuhurtaBgColor;
        listMuhurtaBgColor = R.attr.listZebraBackgroundColorAlternate;
        // Placeholder cards get the same stroke and zebra-alternate attributes with arguments 2
        // and 6 as the ad placeholder and the expanded sub list, so loading rows look like those
        // surfaces.
        GradientDrawable bgShapeDrawable = mThemeUtils.createRoundedDrawable(listMuhurtaStrokeColor,
                listMuhurtaBgColor, 2, 6);
        pakshiRecyclerView.mMainActivityHolderCardView.setBackground(bgShapeDrawable);
    }

    @Override
    public void customizeNativeAd(NativeAdView adView) {
        LinearLayout adLayout = (LinearLayout) adView.findViewById(R.id.layout_native_adview);
        // Native ad content takes the alternate zebra color, the same attribute the list cards
        // use.
        adLayout.setBackgroundColor(this.mThemeUtils
                .resolveColorAttr(R.attr.listZebraBackgroundColorAlternate));
    }

    @Override
    public void customizeDisplayAdView(ViewHolder viewHolder, int position) {
        super.customizeDisplayAdView(viewHolder, position);

        DpAdViewHolder adViewHolder = (DpAdViewHolder) viewHolder;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Pixel margins inset the ad card slightly from the list edges, with a small gap below it.
        params.leftMargin = 3;
        params.rightMargin = 3;
        params.bottomMargin = 5;
        adViewHolder.mNativeAdPlaceHolder.setLayoutParams(params);

        // The card bounding rectangle
        int listMuhurtaStrokeColor = R.attr.drawableStrokeColor;
        int listMuhurtaBgColor;
        listMuhurtaBgColor = R.attr.listZebraBackgroundColorAlternate;
        GradientDrawable bgShapeDrawable = mThemeUtils.createRoundedDrawable(listMuhurtaStrokeColor,
                listMuhurtaBgColor, 2, 6);
        adViewHolder.mNativeAdPlaceHolder.setBackground(bgShapeDrawable);
    }

    /**
     * In landscape no position is reserved. In portrait, with the first ad at 3 and frequency 4,
     * position 7 gives (7 - 3) % 4 = 0 and is reserved, while position 5 gives 2 and is not.
     */
    public boolean isPositionReservedForAd(int position) {
        return !mHolderFragment.isLandscape()
                && (position - mFirstAdPosition) % mAdFrequency == 0;
    }

    @SuppressLint ("NotifyDataSetChanged")
    @Override
    public void notifyExecDataChanged() {
        // The order matters: parsing needs the fresh raw rows, and ads must be inserted after
        // processRecyclerViewsDataList has replaced mRecyclerViewItems, or they would be wiped.
        updateNDKRawData();
        processRecyclerViewsDataList();
        insertNativeAdsViews();
        notifyDataSetChanged();
    }

    private void preparePakshiMainActivityRecyclerView(ViewHolder holder, int position) {
        DpPanchaPakshiListRecyclerView pakshiRecyclerView =
                (DpPanchaPakshiListRecyclerView) holder;

        // The cast relies on getItemViewType sending ad and footer positions to other binders, so
        // only core positions reach here.
        DpPanchaPakshiListItem mainActivityItem =
                (DpPanchaPakshiListItem) mRecyclerViewItems.get(position);
        int pakshiActivityHexCode = mainActivityItem.getMuhurtaHexCode();
        // The color list is looked up by activity code. Index 0 is the card fill, 1 the time text,
        // 2 the dividers and 3 the time joiner color.
        List<Integer> colorsBUnch =
                DpPanchaPakshiUtils.kCardColorLookup.get(pakshiActivityHexCode);

        //*** Common text field values *** //
        int timeWindowColor = colorsBUnch.get(1);
        int timeWindowTextColor = ColorResolver.getColor(mContext, timeWindowColor);

        int timePartsColor = colorsBUnch.get(3);
        int JoinerColor = ColorResolver.getColor(mContext, timePartsColor);

        // Time
        LanvomexEventFormatter lanvomexEventFormatter =
                new LanvomexEventFormatter(mContext, mPageDtCalendar);

        // Set time window
        lanvomexEventFormatter.skipTimeSuffix = true;
        // skipTimeSuffix is on only for this buildRange call and is reset right after, so the
        // later replaceMuhurtaKeys call on the same formatter runs with it off.
        SparseArray<String> finalTextForAnchors =
                lanvomexEventFormatter.buildRange(mainActivityItem.getMuhurtaWindowRaw());
        lanvomexEventFormatter.skipTimeSuffix = false;
        // The range text is taken from key 114 of the built anchors.
        String startAnchor = finalTextForAnchors.get(114);
        // The formatter's markup colors the joiner with the theme timeJoinerColor. Both colors are
        // turned into hex with alpha masked off, and the theme one is replaced by the card's
        // joiner color. For example, 0xFF3366CC masks to 0x3366CC and becomes "3366cc".
        String joinerHexColorOld =
                Integer.toHexString(mThemeUtils.resolveColorAttr(R.attr.timeJoinerColor) & 0x00ffffff);
        String joinerHexColor = Integer.toHexString(JoinerColor & 0x00ffffff);
        startAnchor = startAnchor.replace(joinerHexColorOld, joinerHexColor);
        pakshiRecyclerView.mTimeWindowTextView.setText(CompatUtils2.fromHtml(startAnchor));
        pakshiRecyclerView.mTimeWindowTextView.setTextColor(timeWindowTextColor);

        // Set time duration
        String timeDuration = mainActivityItem.getTimeDuration();
        String[] timeDurationArray = timeDuration.split("\\s+");
        // The duration is split on whitespace. When the first number is 0, only tokens 2 and 3 are
        // kept, so a value like "0 h 45 m" becomes "45 m". A value with fewer than four tokens
        // would throw here.
        if (Integer.parseInt(timeDurationArray[0]) == 0) {
            timeDuration = timeDurationArray[2] + " " +
                    timeDurationArray[3];
        }

        // After key replacement the markup again carries the theme joiner color, so the same hex
        // swap is applied to the duration.
        timeDuration = lanvomexEventFormatter.replaceMuhurtaKeys(timeDuration);
        joinerHexColorOld =
                Integer.toHexString(mThemeUtils.resolveColorAttr(R.attr.timeJoinerColor) & 0x00ffffff);
        timeDuration = timeDuration.replace(joinerHexColorOld, joinerHexColor);
        pakshiRecyclerView.mTimeDurationTextView.setText(CompatUtils2.fromHtml(timeDuration));
        pakshiRecyclerView.mTimeDurationTextView.setTextColor(timeWindowTextColor);

        // Set pakshi activity label with the detailed pakshi icon
        int pakshiDetailedIcon =
                DpPanchaPakshiUtils.getPanchaPakshiDetailedIcon(mainActivityItem.getPakshiHexCode());
        Drawable pakshiDetailedIconDrawable = DrawableUtils.getDrawable(mContext, pakshiDetailedIcon);
        pakshiDetailedIconDrawable =
                ThemeDrawables.scaleBitmapDrawable(40, mContext, pakshiDetailedIconDrawable);
        String pakshiActivityDetailedLabel =
                DpPanchaPakshiUtils.getPanchaPakshiLabel(mContext, pakshiActivityHexCode);
        pakshiRecyclerView.mPakshiActivityTextView.setText(pakshiActivityDetailedLabel);
        pakshiRecyclerView.mPakshiActivityTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                pakshiDetailedIconDrawable, null, null, null);
        // The activity label is white whatever the card color is.
        int whiteTextColor = ColorResolver.getColor(mContext, R.color.theme_universal_white_focused_text);
        pakshiRecyclerView.mPakshiActivityTextView.setTextColor(whiteTextColor);

        // Set dinamana ratrimana pakshi icon (listed view)
        int dinamanaRatriamanaIconHexCode = mainActivityItem.getDinamanaRatrimanaHexCode();
        int dinamanaRatrimanaIcon =
                DpPanchaPakshiUtils.getPanchaPakshiIcon(dinamanaRatriamanaIconHexCode);
        pakshiRecyclerView.mDinamanaRatrimanaImageView.setImageResource(dinamanaRatrimanaIcon);

        // Set paksha icon
        int pakshaIconHexCode = mainActivityItem.getPakshaHexCode();
        int pakshaIcon = DpPanchaPakshiUtils.getPanchaPakshiIcon(pakshaIconHexCode);
        pakshiRecyclerView.mPakshaImageView.setImageResource(pakshaIcon);

        // Set ruling pakshi simple icon
        int rulingPakshiIcon =
                DpPanchaPakshiUtils.getPanchaPakshiSimpleIcon(mainActivityItem.getRulingPakshi());
        pakshiRecyclerView.mRulingPakshiImageView.setImageResource(rulingPakshiIcon);

        // Set dying pakshi simple icon
        int dyingPakshiIcon =
                DpPanchaPakshiUtils.getPanchaPakshiSimpleIcon(mainActivityItem.getDyingPakshi());
        pakshiRecyclerView.mDyingPakshiImageView.setImageResource(dyingPakshiIcon);

        // Set divider
        int dividerColor = colorsBUnch.get(2);
        int dividerTextColor = ColorResolver.getColor(mContext, dividerColor);
        pakshiRecyclerView.mVerticalDividerView.setBackgroundColor(dividerTextColor);
        pakshiRecyclerView.mHorizontalDividerView.setBackgroundColor(dividerTextColor);

        // Show the hourglass animation on the current slot only
        pakshiRecyclerView.mSandboxImgView.setVisibility(View.GONE);
        // The GONE reset just above is needed because holders are recycled; without it a reused
        // view would keep the hourglass of an earlier slot. mCurrentMuhurtaIdx is an adapter
        // position, so it compares directly with position.
        if (mCurrentMuhurtaIdx == position) {
            pakshiRecyclerView.mSandboxImgView.setVisibility(View.VISIBLE);
            pakshiRecyclerView.mSandboxImgView.setBackgroundResource(R.drawable.glass_hour_anim);
            // The background from glass_hour_anim is cast to AnimationDrawable, so that resource
            // must stay an animation list. setOneShot(false) makes it loop.
            AnimationDrawable frameAnimation =
                    (AnimationDrawable) pakshiRecyclerView.mSandboxImgView.getBackground();
            frameAnimation.setOneShot(false);
            frameAnimation.start();
        }

        // Set the main card background
        int BgColor = colorsBUnch.get(0);
        int BgDrawableColor = ColorResolver.getColor(mContext, BgColor);

        // The card bounding rectangle
        GradientDrawable BgShapeDrawable = new GradientDrawable();
        // The stroke and fill use the same card color, so the 2 px border blends into the fill and
        // only the 6 px rounded corners show.
        BgShapeDrawable.setStroke(2, BgDrawableColor);
        BgShapeDrawable.setCornerRadius(6.0F);
        BgShapeDrawable.setColor(BgDrawableColor);
        pakshiRecyclerView.mMainActivityHolderCardView.setBackground(BgShapeDrawable);
        // Clicking the main card expands or collapses its sub activities
        pakshiRecyclerView.mMainActivityHolderCardView.setOnClickListener(view -> {
            // The lambda captures this bind's item. Toggling flips the flag that
            // preparePakshiSubActivityRecyclerView reads, and the full redraw rebinds every row so
            // the card expands or collapses.
            mainActivityItem.toggleSubActivityVisibilityFlag();
            notifyDataSetChanged();
        });
    }

    /**
     * Static bridge for ViewClickListener kind 12: a tap on a main card expands or collapses its
     * sub activities.
     */
    @SuppressLint ("NotifyDataSetChanged")
    public static void handleMainCardClick(DpPanchaPakshiAdapter adapter,
                                           DpPanchaPakshiListItem mainActivityItem, View view) {
        // Performs the same toggle and full redraw as the listener set on the main card.
        mainActivityItem.toggleSubActivityVisibilityFlag();
        adapter.notifyDataSetChanged();
    }

    private void preparePakshiSubActivityRecyclerView(ViewHolder holder, int position) {
        DpPanchaPakshiListRecyclerView pakshiRecyclerView =
                (DpPanchaPakshiListRecyclerView) holder;

        DpPanchaPakshiListItem mainActivityItem =
                (DpPanchaPakshiListItem) mRecyclerViewItems.get(position);

        // The item's visibility is a View constant applied as is. The children are cleared on
        // every bind because sub rows are inflated fresh each time; without removeAllViews each
        // bind would stack another copy of the rows.
        int subActivityLayoutVisibility = mainActivityItem.getSubActivityVisibility();
        pakshiRecyclerView.mSubActivityHolderLayout.setVisibility(subActivityLayoutVisibility);
        pakshiRecyclerView.mSubActivityHolderLayout.removeAllViews();
        int textColor = ColorResolver.getColor(mContext, R.color.theme_universal_gray_focused_text);
        // A collapsed card only gets the down arrow, and no sub rows are built. The expanded
        // branch styles the holder, shows the up arrow and builds one row per sub item.
        if (View.GONE == subActivityLayoutVisibility) {
            Drawable arrDrown =
                    mThemeUtils.tintDrawable(R.mipmap.icon_arrow_drop_down_white, textColor,
                            PorterDuff.Mode.SRC_IN);
            pakshiRecyclerView.mArrowImageView.setBackground(arrDrown);
        } else {
            int listPakshiStrokeColor = R.attr.drawableStrokeColor;
            int listPakshiBgColor;
            listPakshiBgColor = R.attr.listZebraBackgroundColorAlternate;
            GradientDrawable bgShapedrawable = mThemeUtils.createRoundedDrawable(
                    listPakshiStrokeColor, listPakshiBgColor, 2, 6);
            pakshiRecyclerView.mSubActivityHolderLayout.setBackground(bgShapedrawable);
            LanvomexEventFormatter lanvomexEventFormatter =
                    new LanvomexEventFormatter(mContext, mPageDtCalendar);

            Drawable arrUp =
                    mThemeUtils.tintDrawable(R.mipmap.icon_arrow_drop_up_white, textColor,
                            PorterDuff.Mode.SRC_IN);
            pakshiRecyclerView.mArrowImageView.setBackground(arrUp);

            List<DpPanchaPakshiListItem> arrRecyclerViewSubActivityItems =
                    mainActivityItem.mRecyclerSubActivityItems;
            // Rows are added in list order, so the on-screen order matches the order of the sub
            // rows in the raw data.
            for (int i = 0;
                 i < arrRecyclerViewSubActivityItems.size(); i++) {
                DpPanchaPakshiListItem cardItem = arrRecyclerViewSubActivityItems.get(i);
                DpPanchaPakshiSubListRecyclerView recyclerView =
                        (DpPanchaPakshiSubListRecyclerView) getInflatedSubActivityRecyclerView(
                                pakshiRecyclerView.mSubActivityHolderLayout);

                // Set the active muhurta range
                lanvomexEventFormatter.skipTimeSuffix = true;
                // Same suffix toggling as on the main card. Sub rows skip the joiner color swap,
                // so their markup keeps the theme joiner color.
                SparseArray<String> finalTextForAnchors =
                        lanvomexEventFormatter.buildRange(cardItem.getMuhurtaWindowRaw());
                lanvomexEventFormatter.skipTimeSuffix = false;
                String startAnchor = finalTextForAnchors.get(114);
                recyclerView.mTimeWindowTextView.setText(CompatUtils2.fromHtml(startAnchor));

                // Set the active muhurta event detailed label(listed view)
                String timeDuration = cardItem.getTimeDuration();
                String[] timeDurationArray = timeDuration.split("\\s+");
                // Same leading-zero trimming as the main card, for example "0 h 20 m" becomes "20
                // m".
                if (Integer.parseInt(timeDurationArray[0]) == 0) {
                    timeDuration = timeDurationArray[2] + " " + timeDurationArray[3];
                }
                timeDuration = lanvomexEventFormatter.replaceMuhurtaKeys(timeDuration);
                recyclerView.mTimeDurationTextView.setText(CompatUtils2.fromHtml(timeDuration));

                // Pakshi Image View
                int SubActivityPakshiSimpleIcon =
                        DpPanchaPakshiUtils.getPanchaPakshiSimpleIcon(cardItem.getPakshiHexCode());
                Drawable SubActivityPakshiIconDrawable =
                        DrawableUtils.getDrawable(mContext, SubActivityPakshiSimpleIcon);
                SubActivityPakshiIconDrawable =
                        ThemeDrawables.scaleBitmapDrawable(30, mContext, SubActivityPakshiIconDrawable);
                recyclerView.mPakshiImageView.setBackground(SubActivityPakshiIconDrawable);

                // Set text view for pakshi label
                int pakshiActivityHexCode = cardItem.getMuhurtaHexCode();
                // Sub rows color their activity label with index 0 of the color list, the value
                // main cards use as their fill.
                List<Integer> colorsBUnch = DpPanchaPakshiUtils.kCardColorLookup.get(pakshiActivityHexCode);
                int timeWindowColor = colorsBUnch.get(0);
                int timeWindowTextColor = ColorResolver.getColor(mContext, timeWindowColor);
                int pakshiActivityDetailedIcon =
                        DpPanchaPakshiUtils.getPanchaPakshiIcon(pakshiActivityHexCode);
                Drawable pakshiActivityIconDrawable =
                        DrawableUtils.getDrawable(mContext, pakshiActivityDetailedIcon);
                pakshiActivityIconDrawable =
                        ThemeDrawables.scaleBitmapDrawable(30, mContext, pakshiActivityIconDrawable);
                String pakshiActivityDetailedLabel =
                        DpPanchaPakshiUtils.getPanchaPakshiLabel(mContext, pakshiActivityHexCode);
                recyclerView.mPakshiActivityTextView.setText(pakshiActivityDetailedLabel);
                recyclerView.mPakshiActivityTextView
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(pakshiActivityIconDrawable, null,
                                null,
                                null);
                recyclerView.mPakshiActivityTextView.setTextColor(timeWindowTextColor);

                // The effect code drives both the effect label and the rating color.
                int pakshiEffectCode = cardItem.getEffect();
                String pakshiEffectString =
                        DpPanchaPakshiUtils.getPanchaPakshiLabel(mContext, pakshiEffectCode);
                recyclerView.mPakshiEffectTextView.setText(pakshiEffectString);

                int pakshiRelationshipCode = cardItem.getRelationship();
                String pakshiRelationshipString =
                        DpPanchaPakshiUtils.getPanchaPakshiLabel(mContext, pakshiRelationshipCode);
                recyclerView.mPakshiRelationshipTextView.setText(pakshiRelationshipString);
                int ratingColor =
                        DpPanchaPakshiUtils.getPakshiEffectRatingColor(mContext, pakshiEffectCode);
                // The rating is one "+" per star: 0 gives an empty string, 1 gives "+", 3 gives
                // "+++". A negative count throws IllegalArgumentException and ends this bind.
                int ratingCount = cardItem.getStarCount();
                // One "+" per star
                String pakshiRatingText = "+";
                if (ratingCount < 0) {
                    throw new IllegalArgumentException("count is negative: " + ratingCount);
                }
                if (ratingCount == 0) {
                    pakshiRatingText = "";
                } else if (ratingCount != 1) {
                    if (1 > Integer.MAX_VALUE / ratingCount) {
                        throw new OutOfMemoryError("Repeating 1 bytes String " + ratingCount
                                + " times will produce a String exceeding maximum size.");
                    }
                    StringBuilder ratingBuilder = new StringBuilder(ratingCount);
                    for (int star = 0; star < ratingCount; star++) {
                        ratingBuilder.append("+");
                    }
                    pakshiRatingText = ratingBuilder.toString();
                }
                recyclerView.mPakshiRatingTextView.setText(pakshiRatingText);
                recyclerView.mPakshiRatingTextView.setTextColor(ratingColor);

                // Only the last row hides its bottom divider. Since every row is freshly inflated,
                // the others keep the layout's default.
                if (i == arrRecyclerViewSubActivityItems.size() - 1) {
                    recyclerView.mViewBottomDivider.setVisibility(View.GONE);
                }

                // Show the hourglass animation on the current sub activity only
                recyclerView.mSandboxImgView.setVisibility(View.GONE);
                // The hourglass needs both indices to match, so it shows on at most one sub row,
                // and only inside the current main card.
                if (mCurrentMuhurtaIdx == position && mSubActivityCurrentMuhurtaIdx == i) {
                    recyclerView.mSandboxImgView.setVisibility(View.VISIBLE);

                    recyclerView.mSandboxImgView.setBackgroundResource(R.drawable.glass_hour_anim);
                    AnimationDrawable frameAnimation =
                            (AnimationDrawable) recyclerView.mSandboxImgView.getBackground();
                    frameAnimation.setOneShot(false);
                    frameAnimation.start();
                }

                // Only the row's single-item layout is added; the holder object is not kept after
                // this.
                pakshiRecyclerView.mSubActivityHolderLayout.addView(recyclerView.mSubActivitySingleItemLayout);
            }
        }
    }

    @Override
    public void updateReminderCollection() {
    }

    @Override
    public int getItemCount() {
        int size;
        // Before data arrives, mPlaceHolderRowsCount placeholder rows are counted; otherwise the
        // item count is used.
        if (mRecyclerViewItems.isEmpty()) {
            // Placeholder rows
            size = mPlaceHolderRowsCount;
        } else {
            // Core muhurta recycler view
            size = mRecyclerViewItems.size();
        }

        // Footer recycler view
        size++;

        // One extra row for the footer is always added, so 10 items give 11 and 5 placeholders
        // give 6.
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first, so the last row is the footer even when it lands on an ad
        // position. Ads are only used when real items exist, so placeholder rows never become ad
        // slots.
        int footerPos = getFooterPosition();
        int mAdPosition = position;
        boolean isAdPosition = isPositionReservedForAd(mAdPosition);
        int viewType = DpRecyclerViewTag.kCore.getNumVal();
        if (position == footerPos) {
            viewType = DpRecyclerViewTag.kFooter.getNumVal();
        } else if (isAdPosition && !mRecyclerViewItems.isEmpty()) {
            viewType = DpRecyclerViewTag.kDisplayAd.getNumVal();
        }
        return viewType;
    }

    @Override
    public void updateRowForAlertIcon(DpDainikaMuhurtaListRecyclerView holder, int position) {
    }

    @Override
    public void processRecyclerViewsDataList() {
        // Both indices start at -1, so when no row has period flag 2 nothing is marked current.
        mCurrentMuhurtaIdx = -1;
        mSubActivityCurrentMuhurtaIdx = -1;
        mRecyclerViewItems.clear();
        mRecyclerViewItems = new ArrayList<>();
        for (String rawData : mNDKRawOutput) {
            // Each row is split on ";". Field 0 is the type, 1 the level, 3 the interval, 4 the
            // duration, 5 the pakshi code, 6 the activity code and 11 the period flag; fields 7 to
            // 10 differ by type. Integer.decode accepts decimal or 0x-prefixed hex. A row with
            // fewer than 12 fields throws and stops the parse.
            String[] wordsBucket = rawData.split(";");

            // The level is parsed for every row, but only sub rows use it, as the 1-based index of
            // their parent main item.
            int level = Integer.parseInt(wordsBucket[1]);
            int periodNow  = Integer.parseInt(wordsBucket[11]);

            String type = wordsBucket[0];
            DpPanchaPakshiListItem listItem = new DpPanchaPakshiListItem();
            listItem.setTimeInterval(wordsBucket[3]);
            listItem.setTimeDuration(wordsBucket[4]);
            listItem.setPakshiHexCode(Integer.decode(wordsBucket[5]));
            listItem.setPakshiActivityHexCode(Integer.decode(wordsBucket[6]));
            // Type matching ignores case. Rows that are neither "main" nor "sub" are dropped after
            // their shared fields are read.
            if (type.equalsIgnoreCase("main")) {
                listItem.setPakshaHexCode(Integer.decode(wordsBucket[7]));
                listItem.setDinamanaRatrimanaHexCode(Integer.decode(wordsBucket[8]));
                listItem.setRulingPakshi(Integer.decode(wordsBucket[9]));
                listItem.setDyingPakshi(Integer.decode(wordsBucket[10]));
                mRecyclerViewItems.add(listItem);


                // Set active position
                if (2 == periodNow) {
                    mCurrentMuhurtaIdx = mRecyclerViewItems.size() - 1;
                    // In portrait the main item index is turned into the adapter position it will
                    // have once ads are inserted at 3, 7, 11 and so on: every three items push it
                    // one further. Index 5 becomes 5 + 5 / 3 = 6, and index 6 becomes 8.
                    if (!mHolderFragment.isLandscape()) {
                        mCurrentMuhurtaIdx += mCurrentMuhurtaIdx /
                                (mAdFrequency - 1);
                    }
                }
            } else if (type.equalsIgnoreCase("sub")) {
                listItem.setRelationship(Integer.decode(wordsBucket[7]));
                listItem.setEffect(Integer.decode(wordsBucket[8]));
                listItem.setStarCount(Integer.decode(wordsBucket[10]));
                List<DpPanchaPakshiListItem> pakshiSubActivityRecyclerViewItems =
                        ((DpPanchaPakshiListItem) mRecyclerViewItems.get(level - 1)).mRecyclerSubActivityItems;
                pakshiSubActivityRecyclerViewItems.add(listItem);

                // Set active sub-activity position
                if (2 == periodNow) {
                    // Records the index within that parent's sub list; the parent is not checked
                    // against mCurrentMuhurtaIdx here.
                    mSubActivityCurrentMuhurtaIdx =
                            pakshiSubActivityRecyclerViewItems.size() - 1;
                }
            }
        }
    }

    @Override
    public int getFooterPosition() {
        // The footer index equals the row count without the footer, one less than getItemCount.
        return mRecyclerViewItems.isEmpty() ? mPlaceHolderRowsCount :
                mRecyclerViewItems.size();
    }


    @Override
    public void moveCurrentIndexToNextSlot() {
        // Advances one sub activity at a time. Starting from -1/-1, row 0 is chosen and the sub
        // index becomes 0.
        if (mRecyclerViewItems.isEmpty()) {
            return;
        }
        if (-1 == mCurrentMuhurtaIdx) {
            mCurrentMuhurtaIdx = 0;
        }
        DpPanchaPakshiListItem mainActivityItem =
                (DpPanchaPakshiListItem) mRecyclerViewItems.get(mCurrentMuhurtaIdx);
        int subActivityCount = mainActivityItem.mRecyclerSubActivityItems.size();
        mSubActivityCurrentMuhurtaIdx += 1;
        // Past the last sub of the current row, the index moves on to the next core row, skipping
        // ad positions, and starts at sub 0. For example, row 2 with four subs at sub 3 moves to
        // row 4 in portrait, because position 3 is an ad.
        if (mSubActivityCurrentMuhurtaIdx == subActivityCount) {
            mCurrentMuhurtaIdx += 1;
            while (mCurrentMuhurtaIdx < mRecyclerViewItems.size() &&
                    DpRecyclerViewTag.kCore.getNumVal() != this.getItemViewType(mCurrentMuhurtaIdx)) {
                mCurrentMuhurtaIdx += 1;
            }
            mSubActivityCurrentMuhurtaIdx = 0;
            // Running off the end resets both indices to -1, so no slot is highlighted.
            if (mRecyclerViewItems.size() == mCurrentMuhurtaIdx) {
                mCurrentMuhurtaIdx = -1;
                mSubActivityCurrentMuhurtaIdx = -1;
            }
        }
    }

    @Override
    public void updateNDKRawData() {
        // The old output is dropped before fetching; an empty list is left in place and replaced
        // anyway below.
        if (mNDKRawOutput != null && mNDKRawOutput.size() > 0) {
            mNDKRawOutput.clear();
            mNDKRawOutput = null;
        }
        String[] finalExecOutputString =
                mNativeInterface.getMuhurtaForDate(mPageDtCalendar, MuhurtaType.kPanchaPakshi);

        // Arrays.asList is fixed-size, so it is copied into an ArrayList; that makes the clear
        // call on the next refresh supported.
        mNDKRawOutput = new ArrayList<>(Arrays.asList(finalExecOutputString));
    }
}
