/*
 * Turns the string array that mNativeInterface.getDainikaPanchangam returns for mPageDtCalendar
 * into the rows of a card-based day view. updateDanikaPanchangamDataNDK copies the strings,
 * prepareDainikaPanchangamMap parses and groups them, and prepareForViewPopulation later drops
 * both. Most value rows are filled through setCurrentLanvomexElementRow and
 * setMuhurtaMomentWithTooltip. These pick an icon from the value id, make parenthesized parts of
 * the text into underlined links that open mTooltipWindow, and attach a popup listener through the
 * one-shot mViewToLaunchTooltip field. Because mViewToLaunchTooltip and mLanvomexPreviousElementNo
 * carry state from one fill call to the next, the order of those calls matters.
 */
package com.torbetra.core.views.dainika_lanvomex.adapter;

import app.astro.Rashi;
import app.auth.AuthAccount;
import app.constants.Destination;
import app.eventres.LanvomexResources;
import app.grid.drawables.ThemeDrawables;
import app.zalsarix.LanvomexRowVisibility;
import app.support.CompatUtils2;
import lanvomex.LanvomexEventFormatter;
import lanvomex.calendar.LanvomexKey;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.activity.top_view.DpTopViewActivity;
import com.torbetra.core.views.common.adapter.DpAdapter;
import com.torbetra.core.views.dainika_lanvomex.fragment.DpDainikaLanvomexHolder;
import com.torbetra.core.views.models.panchangam.DpLanvomexElementPopup;
import com.torbetra.core.views.panchangam.header.DpPanchangamHeader;
import com.torbetra.core.views.widgets.tooltip.DpTooltip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Builds and fills the daily lanvomex screen. It first creates placeholder rows in each card, then
 * fills them from the parsed data grouped by element number. The fill methods need both the map
 * and the placeholder rows to be present.
 */
public class DpDainikaLanvomexAdapter extends DpAdapter {

    /**
     * Host fragment. It supplies the activity used for the tooltip window and for navigation, and
     * the root view that getView returns for every row lookup.
     */
    private final DpDainikaLanvomexHolder mDainikaLanvomexHolder;
    /**
     * One window shared by every inline link. Each ClickableSpan calls showToolTip with a type
     * number (5, 6 or 7) and the tooltip text that was captured when the span was built.
     */
    private final DpTooltip mTooltipWindow;

    /**
     * Parses each native string into a field SparseArray in prepareDainikaPanchangamMap. The
     * keepRangeLabel and use24PlusFormat flags set on it change that output. The same instance is
     * exposed through getLanvomexLocalizer.
     */
    protected final LanvomexEventFormatter mLanvomexLocalizer;
    /**
     * Receives every parsed entry from prepareDainikaPanchangamMap. getPanchangamHeaderElementList
     * and getLorsanixNumber answer from what it cached then.
     */
    private final DpPanchangamHeader mPanchangamHeader;
    /**
     * Opens the popup for rows that pass shouldBuildTooltipPopupContext. onTooltipClicked hands it
     * a SparseArray whose only entry, under key 0, is the text.
     */
    private final DpLanvomexElementPopup mLanvomexElementPopup;
    /**
     * Used for every row built here. Rows are inflated with a null parent and attached later
     * through addView, so the caller picks each row's position.
     */
    private final LayoutInflater mLayoutInflater;

    /**
     * One-shot target for the next tooltip listener. Callers set it just before
     * setCurrentLanvomexElementRow, and setPopupTooltipClickListener clears it after attaching a
     * listener. When the element does not qualify for a tooltip it is left as it is, and the next
     * caller overwrites it.
     */
    private View mViewToLaunchTooltip;
    /**
     * Value id of the row filled last. setCurrentLanvomexElementRow compares against it before
     * overwriting it; that is how a skipped-element row placed right after its main row is told
     * apart.
     */
    private Integer mLanvomexPreviousElementNo;

    /**
     * Raw strings from the native call, one per entry, kept in the order returned. Only
     * prepareDainikaPanchangamMap reads them.
     */
    private ArrayList<String> mDainikaLanvomexNDKDataList;
    /**
     * Maps an element number (field 108 of a parsed entry) to all its entries, in the order they
     * appear in mDainikaLanvomexNDKDataList. Each entry keeps its display fields in a nested
     * SparseArray under 110. In it, 113 holds the value id, 120 the text, 114 the text for tailed
     * elements, and 116, 401 and 402 tooltip texts. It is null after prepareForViewPopulation.
     */
    private SparseArray<ArrayList<SparseArray<Object>>> mDainikaLanvomexMap;

    /**
     * mContext, mPageDtCalendar, mSettings and mThemeUtils are inherited fields, and they are read
     * below only after the super call.
     */
    public DpDainikaLanvomexAdapter(DpDainikaLanvomexHolder dainikaLanvomexHolder) {
        super(dainikaLanvomexHolder);
        mDainikaLanvomexHolder = dainikaLanvomexHolder;
        // getActivity is read at construction, so the tooltip window is bound to whichever
        // activity hosts the holder at that moment.
        mTooltipWindow = new DpTooltip(mDainikaLanvomexHolder.getActivity());
        // Bound to mPageDtCalendar, so every later buildEventFields call formats for that page
        // date.
        mLanvomexLocalizer = new LanvomexEventFormatter(mContext, mPageDtCalendar);
        mPanchangamHeader = new DpPanchangamHeader(mContext);
        mLanvomexElementPopup = new DpLanvomexElementPopup(mContext, this);
        mLayoutInflater =
            (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The clock type is read once here. isVedicClockContext reads it again on every call, so a
        // later change to the setting changes which rows can open popups but not this format flag.
        mLanvomexLocalizer.use24PlusFormat =
            mSettings.getLanvomexClockType().equalsIgnoreCase("vedic");
    }

    /**
     * Appends rows to the end of the auspicious card in the order written here, which is not
     * numeric order: 817561697 comes before 817561701, which comes before 817561700. An element
     * with no entries adds nothing, so the card grows only by the elements present for the day.
     */
    private void addAuspiciousYogaRows(LinearLayout layoutParent) {
        this.addAuspiciousYogaRow(
            layoutParent,
            817561681,
            R.string.lanvomex_element_yoga_ravi_pushya
        );

        this.addAuspiciousYogaRow(
            layoutParent,
            817561682,
            R.string.lanvomex_element_yoga_guru_pushya
        );

        this.addAuspiciousYogaRow(
            layoutParent,
            817561683,
            R.string.lanvomex_element_yoga_dwipushakara
        );

        this.addAuspiciousYogaRow(
            layoutParent,
            817561684,
            R.string.lanvomex_element_yoga_tripushakara
        );

        this.addAuspiciousYogaRow(
            layoutParent,
            817561685,
            R.string.lanvomex_element_yoga_sarvartha_siddhi
        );

        this.addAuspiciousYogaRow(
            layoutParent,
            817561686,
            R.string.lanvomex_element_yoga_amrita_siddhi
        );

        this.addAuspiciousYogaRow(
            layoutParent,
            817561687,
            R.string.lanvomex_element_yoga_ravi
        );

        this.addAuspiciousYogaRow(
            layoutParent,
            817561697,
            R.string.lanvomex_element_vijaya_muhurta
        );

        this.addAuspiciousYogaRow(
            layoutParent,
            817561701,
            R.string.lanvomex_element_go_dhuli_muhurta
        );

        this.addAuspiciousYogaRow(
            layoutParent,
            817561700,
            R.string.lanvomex_element_sayahna_sandhya
        );

        this.addAuspiciousYogaRow(
            layoutParent,
            817561698,
            R.string.lanvomex_element_nishita_muhurta
        );

        this.addAuspiciousYogaRow(
            layoutParent,
            817561696,
            R.string.lanvomex_element_brahma_muhurta
        );

        this.addAuspiciousYogaRow(
            layoutParent,
            817561699,
            R.string.lanvomex_element_pratah_sandhya
        );
    }

    /**
     * Uses the same addAuspiciousYogaRow routine as the auspicious card. Only the element numbers
     * and title strings differ, and the rows again follow the order of the calls.
     */
    private void addInauspiciousYogaRows(LinearLayout layoutParent) {
        this.addAuspiciousYogaRow(
            layoutParent,
            817561677,
            R.string.lanvomex_element_bhadra
        );

        this.addAuspiciousYogaRow(
            layoutParent,
            817561678,
            R.string.lanvomex_element_ganda_moola
        );

        this.addAuspiciousYogaRow(
            layoutParent,
            817561679,
            R.string.lanvomex_element_panchaka
        );

        this.addAuspiciousYogaRow(
            layoutParent,
            817561680,
            R.string.lanvomex_element_vinchudo
        );

        this.addAuspiciousYogaRow(
            layoutParent,
            817561755,
            R.string.lanvomex_element_madhusarpisha
        );

        this.addAuspiciousYogaRow(
            layoutParent,
            817561756,
            R.string.lanvomex_element_aadal_yoga
        );

        this.addAuspiciousYogaRow(
            layoutParent,
            817561757,
            R.string.lanvomex_element_vidaal_yoga
        );

        this.addAuspiciousYogaRow(
            layoutParent,
            817561771,
            R.string.lanvomex_element_baana
        );
    }

    /**
     * Adds a row that navigates instead of showing data. The value text is parsed as HTML, and the
     * row id is retrievalCode.code.
     */
    private void addLanvomexElementRowWithAction(
        LinearLayout mainElement,
        String lanvomexElementName,
        String lanvomexElementToolTip,
        Destination retrievalCode
    ) {
        View rowLayout = mLayoutInflater.inflate(
            R.layout.dainika_lanvomex_row_layout,
            null,
            false
        );

        // The row id is the destination's code rather than an R.id. A lookup by a placeholder id
        // therefore never finds these rows.
        rowLayout.setId(retrievalCode.code);

        LinearLayout dpLanvomexElementValueLayout = rowLayout.findViewById(
            R.id.linear_layout_lanvomex_element_value
        );

        TextView textTitle = rowLayout.findViewById(
            R.id.textview_lanvomex_element_title
        );

        TextView textValue = rowLayout.findViewById(
            R.id.textview_lanvomex_element_value
        );

        textTitle.setText(lanvomexElementName);
        // The value is interpreted as HTML, so any markup that joinLabelWithText put into the text
        // is rendered instead of being shown as literal tags.
        textValue.setText(CompatUtils2.fromHtml(lanvomexElementToolTip));

        dpLanvomexElementValueLayout.setBackground(
            mThemeUtils.getContentBackground()
        );

        // Only the value area gets the click listener and the content background; the title part
        // of the row stays inert. The lambda captures retrievalCode and passes it on together with
        // the clicked view.
        dpLanvomexElementValueLayout.setOnClickListener(
            view -> onRowClicked(retrievalCode, view)
        );

        mainElement.addView(rowLayout);
    }

    /**
     * Inserts a row directly below row resourceLanvomexElementId, showing only the first value of
     * lanvomexElementNo. The new row has no title and no id, and nothing is added when the element
     * has no values.
     */
    private void addLanvomexSkippedElementValue(
        LinearLayout layoutParent,
        int resourceLanvomexElementId,
        int lanvomexElementNo
    ) {
        LinearLayout layout = layoutParent.findViewById(resourceLanvomexElementId);
        // The insert position comes from the main row's index, so the main row must already be a
        // child of layoutParent. updateDainikaLanvomexRows runs addLanvomexElementValue first. A
        // second-value row that it inserted at the same index + 1 is pushed down, giving the order
        // main row, skipped row, second-value row.
        int childPosition = layoutParent.indexOfChild(layout);
        LinearLayout rowLayout = (LinearLayout) mLayoutInflater.inflate(
            R.layout.dainika_lanvomex_row_layout,
            null,
            false
        );

        TextView textValue = rowLayout.findViewById(
            R.id.textview_lanvomex_element_value
        );
        ImageView imageElementIcon = rowLayout.findViewById(
            R.id.imageview_lanvomex_element_value_icon
        );
        // Set before the fill so that a qualifying element gets its popup listener on this new
        // row's value area, not on the main row's.
        mViewToLaunchTooltip = rowLayout.findViewById(
            R.id.linear_layout_lanvomex_element_value
        );
        // Only entry 0 of the skipped element is shown. mLanvomexPreviousElementNo still holds the
        // value id of the row filled just before, so the strike-through test in
        // setCurrentLanvomexElementRow compares this entry against it.
        if (mDainikaLanvomexMap.get(lanvomexElementNo) != null) {
            setCurrentLanvomexElementRow(
                textValue,
                imageElementIcon,
                mDainikaLanvomexMap.get(lanvomexElementNo).get(0),
                lanvomexElementNo
            );
            layoutParent.addView(rowLayout, (childPosition + 1));
        }
    }

    /**
     * Maps a value id to a drawable for one element. 0 means no icon, and every caller skips
     * setImageResource when it gets 0. The meaning of data depends on lanvomexElementNo. For
     * example, element 817561640 with data 3 gives icon_season_autumn, while the same 3 under
     * 817561644 gives icon_graha_symbol_shukra. An element not listed in the outer switch always
     * yields 0.
     */
    private int getLanvomexElementIconRscId(int data, int lanvomexElementNo) {
        switch (lanvomexElementNo) {
        case 817561606:
        case 817561607:
        case 817561708:
        case 817561722:
            // The lorsanix icon list is indexed from 0, while data counts from 1: data 1 gives index
            // 0. Data must be at least 1 and no larger than the list size.
            return (Integer) LanvomexResources.lorsanixIcons.get(data - 1);
        case 817561608:
            switch(data) {
            case 817561632:
                return R.mipmap.icon_cloud_shukla_paksha;
            case 817561633:
                return R.mipmap.icon_cloud_krishna_paksha;
            default:
                return 0;
            }
        case 817561615:
        case 817561616:
        case 817561617:
        case 817561723:
        case 817561769:
            // The icon choice is delegated to LanvomexResources with the raw value id; the bounds
            // of data are not checked in this method.
            return LanvomexResources.getNakshatraIcon(data);
        case 817561623:
        case 817561624:
        case 817561767:
        case 817561768:
            // A Rashi is constructed from the raw value id just to look up its icon; no other part
            // of the Rashi is used here.
            return Rashi.getIcon(new Rashi(data));
        case 817561625:
            return R.mipmap.icon_rahu_kala_symbol;
        case 817561640:
        case 817561641:
        case 817561689:
            // These lists are indexed from 0 (0 to 5), unlike the pada, graha and direction lists
            // here, which start at 1.
            switch(data) {
            case 0:
                return R.mipmap.icon_season_spring;
            case 1:
                return R.mipmap.icon_season_summer;
            case 2:
                return R.mipmap.icon_season_monsoon;
            case 3:
                return R.mipmap.icon_season_autumn;
            case 4:
                return R.mipmap.icon_season_pre_winter;
            case 5:
                return R.mipmap.icon_season_winter;
            default:
                return 0;
            }
        case 817561644:
            switch(data) {
            case 1:
                return R.mipmap.icon_graha_symbol_surya;
            case 2:
                return R.mipmap.icon_graha_symbol_budha;
            case 3:
                return R.mipmap.icon_graha_symbol_shukra;
            case 4:
                return R.mipmap.icon_graha_symbol_shani;
            case 5:
                return R.mipmap.icon_graha_symbol_chandra;
            case 6:
                return R.mipmap.icon_graha_symbol_mangala;
            case 7:
                return R.mipmap.icon_graha_symbol_brihaspati;
            case 8:
                return R.mipmap.icon_graha_symbol_rahu;
            case 9:
                return R.mipmap.icon_graha_symbol_ketu;
            default:
                return 0;
            }
        case 817561645:
        case 817561646:
            switch(data) {
            case 1:
                return R.mipmap.icon_heaven_cloud;
            case 3:
                return R.mipmap.icon_earth;
            default:
                return 0;
            }
        case 817561648:
            // Splits the values 1 to 28 between two icons. For example, 9 gives the inauspicious
            // icon and 11 the auspicious one. Any value outside 1 to 28 gives 0, so no icon is
            // set.
            switch(data) {
            case 1:
            case 4:
            case 5:
            case 7:
            case 8:
            case 11:
            case 12:
            case 13:
            case 14:
            case 19:
            case 20:
            case 21:
            case 24:
            case 26:
            case 27:
            case 28:
                return R.mipmap.icon_lanvomex_auspicious;
            case 2:
            case 3:
            case 6:
            case 9:
            case 10:
            case 15:
            case 16:
            case 17:
            case 18:
            case 22:
            case 23:
            case 25:
                return R.mipmap.icon_lanvomex_inauspicious;
            default:
                return 0;
            }
        case 817561672:
        case 817561754:
            switch(data) {
            case 1:
                return R.mipmap.icon_nakshatra_pada_first;
            case 2:
                return R.mipmap.icon_nakshatra_pada_second;
            case 3:
                return R.mipmap.icon_nakshatra_pada_third;
            case 4:
                return R.mipmap.icon_nakshatra_pada_fourth;
            default:
                return 0;
            }
        case 817561690:
        case 817561691:
        case 817561692:
        case 817561693:
            switch(data) {
            case 1:
                return R.mipmap.icon_arrow_east;
            case 2:
                return R.mipmap.icon_arrow_west;
            case 3:
                return R.mipmap.icon_arrow_north;
            case 4:
                return R.mipmap.icon_arrow_south;
            case 5:
                return R.mipmap.icon_arrow_north_west;
            case 6:
                return R.mipmap.icon_arrow_north_east;
            case 7:
                return R.mipmap.icon_arrow_south_west;
            case 8:
                return R.mipmap.icon_arrow_south_east;
            default:
                return 0;
            }
        case 817561706:
            return R.mipmap.icon_ayanamsha;
        case 817561716:
        case 817561717:
            return R.mipmap.icon_india_flag;
        case 817561728:
            return R.mipmap.icon_grid_vratam_pradosh;
        case 817561736:
            // Here data is compared against full value ids, not small ordinals. An id other than
            // the three listed leaves the row without an icon.
            switch(data) {
            case 817561737:
                return R.mipmap.icon_number_zero;
            case 817561738:
                return R.mipmap.icon_number_half;
            case 817561739:
                return R.mipmap.icon_number_one;
            default:
                return 0;
            }
        case 817561741:
            switch(data) {
            case 817561742:
                return R.mipmap.icon_number_zero;
            case 817561743:
                return R.mipmap.icon_number_one;
            case 817561744:
                return R.mipmap.icon_number_two;
            default:
                return 0;
            }
        case 817561758:
            // Eight value ids split evenly between the inauspicious and auspicious icons. Any
            // other id yields 0.
            switch(data) {
            case 817561759:
            case 817561760:
            case 817561763:
            case 817561764:
                return R.mipmap.icon_lanvomex_inauspicious;
            case 817561761:
            case 817561762:
            case 817561765:
            case 817561766:
                return R.mipmap.icon_lanvomex_auspicious;
            default:
                return 0;
            }
        case 817561771:
            return R.mipmap.icon_arrow;
        default:
            return 0;
        }
    }

    /**
     * For these elements the row text comes from field 114 instead of 120; see
     * setCurrentLanvomexElementRow.
     */
    private boolean isTailedLanvomexElement(int lanvomexElementNo) {
        // Only the text source changes for these elements. 817561722 and 817561723 also appear in
        // the icon and popup switches, and 817561724 and 817561725 in the popup switch, so editing
        // this list does not change their icons or popup eligibility.
        switch(lanvomexElementNo) {
        case 817561722:
        case 817561723:
        case 817561724:
        case 817561725:
            return true;
        }

        return false;
    }

    private boolean isVedicClockContext() {
        // equalsIgnoreCase makes "Vedic" and "VEDIC" count as well. A null clock type would throw
        // here, exactly as it would in the constructor.
        return mSettings.getLanvomexClockType().equalsIgnoreCase("vedic");
    }

    /**
     * Opens the screen for retrievalCode. On a DpLanvomexActivity host it is added as a fragment
     * on top. On any other host it starts a DpTopViewActivity with the destination and mAppContext
     * as extras.
     */
    private void onRowClicked(Destination retrievalCode, View view) {
        FragmentActivity activity = mDainikaLanvomexHolder.getActivity();

        // The host is checked on each click. The same adapter opens the destination as a fragment
        // inside a DpLanvomexActivity and as a new activity elsewhere.
        if (activity instanceof DpLanvomexActivity) {
            DpLanvomexActivity dpLanvomexActivity = (DpLanvomexActivity) activity;
            dpLanvomexActivity.addFragmentOnTop(retrievalCode, null);
        }
        else {
            Intent intent = new Intent(activity, DpTopViewActivity.class);
            intent.putExtra("kViewTag", retrievalCode);
            intent.putExtra("kAppContextKey", mAppContext);
            mContext.startActivity(intent);
        }
    }

    private void onTooltipClicked(
        SparseArray<Object> lanvomexElementValue,
        View view,
        View rowClickedView
    ) {
        // The popup text is read from key 131 of the whole entry, not from the nested 110 fields
        // that supply the row text. view is the row's value TextView, which
        // setPopupTooltipClickListener passes as the anchor, not the area that was tapped.
        String tooltipDescription = (String) lanvomexElementValue.get(131);

        SparseArray<Object> tooltipData = new SparseArray<>();
        // When the entry has no 131 field, the popup receives null under key 0.
        tooltipData.put(0, tooltipDescription);
        mLanvomexElementPopup.prepareAndShowTooltipPopup(tooltipData, view);
    }

    private void setCurrentLanvomexElementRow(
        TextView lanvomexElementValueNameView,
        ImageView lanvomexElementIconView,
        SparseArray<Object> lanvomexElementValue,
        int lanvomexElementNo
    ) {
        // The display fields sit one level down, under 110. Icon, text and strike-through all read
        // from this nested array, while the popup listener is given the outer entry.
        SparseArray<Object> lanvomexElementData = (SparseArray<Object>) lanvomexElementValue.get(110);

        // A missing 113 gives value id 0, and 0 is still passed to the icon switch. For the season
        // elements, for example, 0 selects the first icon.
        int lanvomexElementValueId = (lanvomexElementData.get(113) != null) ?
            (int) lanvomexElementData.get(113) : 0;

        // For example, element 817561722 reads its text from 114, while element 817561606 reads
        // from 120.
        int tooltipDescriptionPosition = isTailedLanvomexElement(lanvomexElementNo) ? 114 : 120;

        int lanvomexElementIconId = getLanvomexElementIconRscId(
            lanvomexElementValueId,
            lanvomexElementNo
        );

        if (lanvomexElementIconId != 0) {
            lanvomexElementIconView.setImageResource(lanvomexElementIconId);

            // The tint applies only in the classic theme and only to elements listed in
            // extendedRowFlags. All other icons keep their own colors.
            if (mIsClassicTheme &&
                LanvomexRowVisibility.extendedRowFlags.containsKey(lanvomexElementNo))
            {
                lanvomexElementIconView.setColorFilter(
                    mThemeUtils.resolveColorAttr(R.attr.colorPrimary)
                );
            }
        }

        // Runs before the text is set. The listener goes on whatever view mViewToLaunchTooltip
        // holds, while the TextView passed here only serves as the popup anchor.
        setPopupTooltipClickListener(
            lanvomexElementValueNameView,
            lanvomexElementNo,
            lanvomexElementValue
        );

        setMuhurtaMomentWithTooltip(
            lanvomexElementValueNameView,
            lanvomexElementData,
            tooltipDescriptionPosition
        );

        // Strike-through needs two things: the element is listed in hiddenRowFlags, and its value
        // id differs from the one recorded by the previous call. For example, if the main row held
        // value id 5 and the skipped row placed after it also has 5, neither row gets the flag
        // from this comparison.
        if (LanvomexRowVisibility.hiddenRowFlags
                .containsKey(lanvomexElementNo) &&
            (mLanvomexPreviousElementNo != lanvomexElementValueId))
        {
            // The flag is ORed into the existing paint flags and is never cleared here, so it
            // stays on this view for as long as the row exists.
            lanvomexElementValueNameView.setPaintFlags(
                lanvomexElementValueNameView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG
            );
        }

        // Only this method writes the field. addAuspiciousYogaRow and updateNakshatraPadaRows do
        // not, so the next comparison sees the last value filled through here.
        mLanvomexPreviousElementNo = lanvomexElementValueId;
    }

    /**
     * Used for texts that split into four or more pieces. Only the 401 and 402 texts drive the two
     * links here; the 116 text is not used in this layout.
     */
    private void setMuhurtaDoublePlusMomentSpannableString(
        TextView textViewElementValue,
        String[] muhurtaValue,
        final String elementTooltipFirst,
        final String elementTooltipSecond
    ) {
        // The row shows piece 0 (the text before the first "(") as HTML, then piece 1, a space,
        // piece 2 as HTML, then piece 3, and pieces past index 3 are dropped.
        // Piece 1 opens the first tooltip and piece 3 the second.
        SpannableString ss1 = new SpannableString(muhurtaValue[1]);
        ClickableSpan cs1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // A null text makes the link inert: the piece is still drawn underlined, but
                // tapping it opens nothing.
                if (elementTooltipFirst != null) {
                    mTooltipWindow.showToolTip(
                        view,
                        6,
                        elementTooltipFirst
                    );
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The underline is set after the base link styling, so the piece always shows as
                // underlined link text.
                ds.setUnderlineText(true);
            }
        };
        ss1.setSpan(cs1, 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Piece 2 goes through fromHtml, while pieces 1 and 3 stay plain strings. Their spans run
        // from 0 to the string length, so each span covers its whole piece.
        SpannableString ss2 = new SpannableString(
            CompatUtils2.fromHtml(muhurtaValue[2])
        );

        SpannableString ss3 = new SpannableString(muhurtaValue[3]);
        ClickableSpan cs2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (elementTooltipSecond != null) {
                    mTooltipWindow.showToolTip(
                        view,
                        7,
                        elementTooltipSecond
                    );
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        ss3.setSpan(cs2, 0, ss3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString ss0 = new SpannableString(
            CompatUtils2.fromHtml(muhurtaValue[0])
        );
        // BufferType.SPANNABLE keeps the spans attached, so the LinkMovementMethod that the caller
        // installs afterwards can dispatch taps to them.
        textViewElementValue.setText(
            TextUtils.concat(ss0, ss1, " ", ss2, ss3),
            TextView.BufferType.SPANNABLE
        );
    }

    /**
     * Chooses between plain HTML text and text with tappable parenthesized parts.
     * startingTimeSystemDateKey picks the nested field that holds the text: 120, or 114 for tailed
     * elements. In every branch the card's value color is applied at the end.
     */
    private void setMuhurtaMomentWithTooltip(
        TextView textViewElementValue,
        SparseArray<?> lanvomexElementValue,
        int startingTimeSystemDateKey
    ) {
        // The chosen key must hold a String. A null here would fail at the contains call below.
        String lanvomexElementValueDescription = (String) lanvomexElementValue.get(
            startingTimeSystemDateKey
        );

        String elementTooltip = (String) lanvomexElementValue.get(116);

        String elementTooltipFirst = (String) lanvomexElementValue.get(401);

        String elementTooltipSecond = (String) lanvomexElementValue.get(402);

        // A space must come before the parenthesis. "A(B)" therefore goes to the HTML branch
        // unchanged.
        if (lanvomexElementValueDescription.contains(" (")) {
            // The pattern splits at every "(" and every ")". For example, "A (B) C (D)" gives ["A
            // ", "B", " C ", "D"], four pieces. "A (B)" gives ["A ", "B"], because String.split
            // drops trailing empty strings.
            String[] muhurtaValue = lanvomexElementValueDescription.split("(\\()|(\\))");

            // Four or more pieces get two links (401 and 402), and two or three pieces get one. A
            // single piece, as from "A (", matches neither branch and the view keeps its earlier
            // text, while the link settings below still apply.
            if (muhurtaValue.length > 3) {
                setMuhurtaDoublePlusMomentSpannableString(
                    textViewElementValue,
                    muhurtaValue,
                    elementTooltipFirst,
                    elementTooltipSecond
                );
            }
            else if (muhurtaValue.length >= 2) {
                setMuhurtaSinglePlusMomentSpannableString(
                    textViewElementValue,
                    muhurtaValue,
                    elementTooltip,
                    elementTooltipFirst,
                    elementTooltipSecond
                );
            }

            // ClickableSpans receive taps only through a LinkMovementMethod. The transparent
            // highlight stops the tapped piece from being tinted while it is pressed.
            textViewElementValue.setMovementMethod(LinkMovementMethod.getInstance());
            textViewElementValue.setHighlightColor(Color.TRANSPARENT);
        }
        else {
            textViewElementValue.setText(
                CompatUtils2.fromHtml(lanvomexElementValueDescription)
            );
        }

        setLanvomexValueTextColor(textViewElementValue);
    }

    /**
     * Shows piece 0 as HTML and piece 1 as one underlined link. For three pieces it adds a space
     * and then piece 2 as HTML. One link has to serve whichever tooltip text exists, checked in
     * the order 116, 401, 402.
     */
    private void setMuhurtaSinglePlusMomentSpannableString(
        TextView textViewElementValue,
        String[] muhurtaValue,
        final String elementTooltip,
        final String elementTooltipFirst,
        final String elementTooltipSecond
    ) {
        String appLanguage = mSettings.getAppLanguage();
        // True for two pieces, or for any app language other than "en" (ignoring case). For
        // example, English text split into three pieces gives false, so a 116 tooltip opens with
        // type 7; the same text in any other language gives type 5.
        final boolean isUptoMuhurta = (muhurtaValue.length <= 2) ||
            !appLanguage.equalsIgnoreCase("en");

        SpannableString ss1 = new SpannableString(
            CompatUtils2.fromHtml(muhurtaValue[0])
        );
        SpannableString ss2 = new SpannableString(muhurtaValue[1]);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String tooltipDescription = null;
                int tooltipType = 0;

                // Only the first non-null text is used. If all three are null, tapping does
                // nothing.
                if (elementTooltip != null) {
                    tooltipType = isUptoMuhurta ? 5 : 7;
                    tooltipDescription = elementTooltip;
                }
                else if (elementTooltipFirst != null) {
                    tooltipDescription = elementTooltipFirst;
                    tooltipType = 6;
                }
                else if (elementTooltipSecond != null) {
                    tooltipDescription = elementTooltipSecond;
                    tooltipType = 7;
                }

                if (tooltipDescription != null) {
                    mTooltipWindow.showToolTip(
                        view,
                        tooltipType,
                        tooltipDescription
                    );
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        ss2.setSpan(clickableSpan, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The third piece is added only when it exists. The space keeps it apart from the link
        // text, which ends where the closing parenthesis was removed.
        if (muhurtaValue.length > 2) {
            SpannableString ss3 = new SpannableString(
                CompatUtils2.fromHtml(muhurtaValue[2])
            );
            textViewElementValue.setText(
                TextUtils.concat(ss1, ss2, " ", ss3),
                TextView.BufferType.SPANNABLE
            );
        }
        else {
            textViewElementValue.setText(
                TextUtils.concat(ss1, ss2),
                TextView.BufferType.SPANNABLE
            );
        }
    }

    private void setLanvomexValueTextColor(TextView v) {
        // The color comes from a theme attribute, so value text follows the current theme. It is
        // applied after each text that setMuhurtaMomentWithTooltip sets, including the plain HTML
        // branch.
        v.setTextColor(mThemeUtils.resolveColorAttr(R.attr.cardRowValueColor));
    }

    /**
     * The lambda captures this entry and this value TextView, so each row's listener opens its own
     * entry even though the target field is shared by all rows.
     */
    private void setPopupTooltipClickListener(
        View lanvomexElementValueNameView,
        int lanvomexElementNo,
        SparseArray<Object> lanvomexElementValue
    ) {
        if (shouldBuildTooltipPopupContext(lanvomexElementNo) &&
            (mViewToLaunchTooltip != null))
        {
            // Only views that actually get a listener receive the content background. Rows that do
            // not qualify keep their layout's default background.
            mViewToLaunchTooltip.setBackground(mThemeUtils.getContentBackground());
            mViewToLaunchTooltip.setOnClickListener(
                clickedView -> onTooltipClicked(
                    lanvomexElementValue,
                    lanvomexElementValueNameView,
                    clickedView
                )
            );

            // Clearing the target after use means a later call whose caller set no new target
            // attaches nothing.
            mViewToLaunchTooltip = null;
        }
    }

    /**
     * There are two groups. The first qualifies only when the clock type is not "vedic" (ignoring
     * case); the second always qualifies; any other element gets no popup listener. For example,
     * 817561609 under a "Vedic" setting returns false, while 817561644 returns true under either
     * setting.
     */
    private boolean shouldBuildTooltipPopupContext(int lanvomexElementNo) {
        switch(lanvomexElementNo) {
        case 817561606:
        case 817561607:
        case 817561609:
        case 817561610:
        case 817561615:
        case 817561617:
        case 817561618:
        case 817561619:
        case 817561620:
        case 817561621:
        case 817561622:
        case 817561623:
        case 817561624:
        case 817561664:
        case 817561671:
        case 817561722:
        case 817561723:
        case 817561724:
        case 817561725:
        case 817561767:
        case 817561768:
            return !isVedicClockContext();
        case 817561644:
        case 817561645:
        case 817561646:
        case 817561728:
        case 817561758:
            return true;
        }

        return false;
    }

    /**
     * Fills the row through addLanvomexElementValue, then replaces its icon with the fixed
     * amavasya icon and shows the time sub-layout with a label. These overrides run even when
     * addLanvomexElementValue hid the row for lack of data.
     */
    private void updateAmantaMonthRow(
        LinearLayout layoutParent
    ) {
        this.addLanvomexElementValue(
            layoutParent,
            R.id.kRowLunarMonthAmanta,
            817561639
        );

        int resourceId = R.id.kRowLunarMonthAmanta;
        LinearLayout layout = layoutParent.findViewById(resourceId);
        LinearLayout rowLayout = (LinearLayout) layout.findViewById(
            R.id.layout_lanvomex_element_time
        );

        TextView textTime = layout.findViewById(
            R.id.textview_lanvomex_element_time
        );

        ImageView imageViewElementIcon = layout.findViewById(
            R.id.imageview_lanvomex_element_value_icon
        );

        // Overwrites any icon that setCurrentLanvomexElementRow picked from the value id.
        resourceId = R.mipmap.icon_grid_lorsanix_amavasya;
        imageViewElementIcon.setImageResource(resourceId);
        // The time sub-layout is made visible here. In these month rows it shows a label, not a
        // time.
        rowLayout.setVisibility(View.VISIBLE);
        textTime.setText(
            mContext.getString(R.string.lanvomex_element_amanta_month)
        );
    }

    /**
     * Each of the seven rows is filled or hidden independently through addLanvomexElementValue. A
     * missing element hides only its own row.
     */
    private void updateAyanaRituRows(
        LinearLayout layoutParent
    ) {
        this.addLanvomexElementValue(
            layoutParent,
            R.id.kRowLanvomexDrikRitu,
            817561640
        );

        this.addLanvomexElementValue(
            layoutParent,
            R.id.kRowLanvomexVedicRitu,
            817561689
        );

        this.addLanvomexElementValue(
            layoutParent,
            R.id.kRowLanvomexDrikAyana,
            817561642
        );

        this.addLanvomexElementValue(
            layoutParent,
            R.id.kRowLanvomexVedicAyana,
            817561643
        );

        this.addLanvomexElementValue(
            layoutParent,
            R.id.kRowMadhyahna,
            817561702
        );

        this.addLanvomexElementValue(
            layoutParent,
            R.id.kRowDinamana,
            817561665
        );

        this.addLanvomexElementValue(
            layoutParent,
            R.id.kRowRatrimana,
            817561666
        );
    }

    /**
     * Fills a fixed list of placeholder rows, one entry per row, and hides the unused ones.
     * 817561754 uses the two surya pada rows; any other element uses the six nakshatra pada rows.
     * Unlike other fills, this one sets no popup listener, does not update
     * mLanvomexPreviousElementNo, and tints icons in the classic theme without checking
     * extendedRowFlags.
     */
    private void updateNakshatraPadaRows(
        LinearLayout layoutParent,
        int lanvomexElementNo
    ) {
        int lanvomexElementIconId, lanvomexElementValueId, lanvomexElementCounter;
        TextView lanvomexElementValueNameView;
        ImageView lanvomexElementIconView;
        LinearLayout lanvomexElementValueRow;
        ArrayList<LinearLayout> arrayListLanvomexElementValueRows = new ArrayList<>();

        if (817561754 == lanvomexElementNo) {
            arrayListLanvomexElementValueRows.add(
                (LinearLayout) layoutParent.findViewById(
                    R.id.kRowSuryaNakshatraPadaOne
                )
            );
            arrayListLanvomexElementValueRows.add(
                (LinearLayout) layoutParent.findViewById(
                    R.id.kRowSuryaNakshatraPadaTwo
                )
            );
        }
        else {
            arrayListLanvomexElementValueRows.add(
                (LinearLayout) layoutParent.findViewById(
                    R.id.kRowNakshatraPadaOne
                )
            );
            arrayListLanvomexElementValueRows.add(
                (LinearLayout) layoutParent.findViewById(
                    R.id.kRowNakshatraPadaTwo
                )
            );
            arrayListLanvomexElementValueRows.add(
                (LinearLayout) layoutParent.findViewById(
                    R.id.kRowNakshatraPadaThree
                )
            );
            arrayListLanvomexElementValueRows.add(
                (LinearLayout) layoutParent.findViewById(
                    R.id.kRowNakshatraPadaFour
                )
            );
            arrayListLanvomexElementValueRows.add(
                (LinearLayout) layoutParent.findViewById(
                    R.id.kRowNakshatraPadaFive
                )
            );
            arrayListLanvomexElementValueRows.add(
                (LinearLayout) layoutParent.findViewById(
                    R.id.kRowNakshatraPadaExtended
                )
            );
        }

        // With no entries nothing is hidden, and the placeholder rows stay as they were built,
        // titles included.
        if (mDainikaLanvomexMap.get(lanvomexElementNo) != null) {
            ArrayList<SparseArray<Object>> arrayLanvomexElementValue = mDainikaLanvomexMap.get(
                lanvomexElementNo
            );
            int lanvomexElementValuesCount = mDainikaLanvomexMap.get(lanvomexElementNo).size();
            lanvomexElementCounter = 0;
            lanvomexElementValueId = 0;

            // Entries map to rows by position: entry 0 goes to the first row, entry 1 to the
            // second, and so on. The number of entries must not exceed the number of rows in the
            // list.
            for (SparseArray<Object> lanvomexElementValue : arrayLanvomexElementValue) {
                lanvomexElementValueRow = arrayListLanvomexElementValueRows.get(
                    lanvomexElementCounter
                );
                lanvomexElementValueNameView = (TextView) lanvomexElementValueRow.findViewById(
                    R.id.textview_lanvomex_element_value
                );
                lanvomexElementIconView = (ImageView) lanvomexElementValueRow.findViewById(
                    R.id.imageview_lanvomex_element_value_icon
                );

                SparseArray<Object> lanvomexElementData = (SparseArray<Object>) lanvomexElementValue.get(110);

                // When 113 is absent, the value id of the previous entry is kept (0 for the first
                // entry), so that entry gets the same icon as the one before it.
                if (lanvomexElementData.get(113) != null) {
                    lanvomexElementValueId = (int) lanvomexElementData.get(113);
                }

                lanvomexElementIconId = getLanvomexElementIconRscId(
                    lanvomexElementValueId,
                    lanvomexElementNo
                );

                if (lanvomexElementIconId != 0) {
                    lanvomexElementIconView.setImageResource(lanvomexElementIconId);

                    if (mIsClassicTheme) {
                        lanvomexElementIconView.setColorFilter(
                            mThemeUtils.resolveColorAttr(R.attr.colorPrimary)
                        );
                    }
                }

                // Text is always read from field 120 here, even for tailed elements.
                setMuhurtaMomentWithTooltip(
                    lanvomexElementValueNameView,
                    lanvomexElementData,
                    120
                );

                ++lanvomexElementCounter;
            }

            int lanvomexElementRowsSize = arrayListLanvomexElementValueRows.size();
            // For example, three entries among the six nakshatra rows hide rows 3, 4 and 5.
            for (int i = lanvomexElementValuesCount; i < lanvomexElementRowsSize; i++) {
                lanvomexElementValueRow = arrayListLanvomexElementValueRows.get(i);
                lanvomexElementValueRow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Places up to three entries of one element. Entry 0 goes in the main row, entry 1 in the
     * additional row when resourceAdditionalRowId is not 0, and entry 2 in a new row inserted
     * after layout. Each fill goes through setCurrentLanvomexElementRow with its own
     * mViewToLaunchTooltip target. When there are no entries, the main row and any additional row
     * are hidden.
     */
    private void updateVasaShoolRows(
        LinearLayout layoutParent,
        int resourceId,
        int resourceAdditionalRowId,
        int lanvomexElementNo
    ) {
        View rowLayout;
        SparseArray<Object> lanvomexElementValue;
        ArrayList<SparseArray<Object>> arrayLanvomexElementValue;

        LinearLayout layout = layoutParent.findViewById(resourceId);
        TextView textElementValue = layout.findViewById(
            R.id.textview_lanvomex_element_value
        );
        ImageView imageViewElementIcon = layout.findViewById(
            R.id.imageview_lanvomex_element_value_icon
        );

        if (mDainikaLanvomexMap.get(lanvomexElementNo) != null) {
            mViewToLaunchTooltip = layout.findViewById(
                R.id.linear_layout_lanvomex_element_value
            );
            arrayLanvomexElementValue = mDainikaLanvomexMap.get(lanvomexElementNo);
            lanvomexElementValue = arrayLanvomexElementValue.get(0);

            setCurrentLanvomexElementRow(
                textElementValue,
                imageViewElementIcon,
                lanvomexElementValue,
                lanvomexElementNo
            );

            // With one entry the additional row is hidden; with two or more it is filled from
            // entry 1.
            if (resourceAdditionalRowId != 0) {
                if (arrayLanvomexElementValue.size() > 1) {
                    layout = layoutParent.findViewById(resourceAdditionalRowId);
                    mViewToLaunchTooltip = layout.findViewById(
                        R.id.linear_layout_lanvomex_element_value
                    );

                    setCurrentLanvomexElementRow(
                        (TextView) layout.findViewById(R.id.textview_lanvomex_element_value),
                        (ImageView) layout.findViewById(R.id.imageview_lanvomex_element_value_icon),
                        arrayLanvomexElementValue.get(1),
                        lanvomexElementNo
                    );
                }
                else {
                    layout = layoutParent.findViewById(resourceAdditionalRowId);
                    layout.setVisibility(View.GONE);
                }
            }

            // Entries after index 2 are never shown.
            if (arrayLanvomexElementValue.size() > 2) {
                rowLayout = mLayoutInflater.inflate(
                    R.layout.dainika_lanvomex_row_layout,
                    null,
                    false
                );
                mViewToLaunchTooltip = rowLayout.findViewById(
                    R.id.linear_layout_lanvomex_element_value
                );

                setCurrentLanvomexElementRow(
                    (TextView) rowLayout.findViewById(R.id.textview_lanvomex_element_value),
                    (ImageView) rowLayout.findViewById(R.id.imageview_lanvomex_element_value_icon),
                    arrayLanvomexElementValue.get(2),
                    lanvomexElementNo
                );

                // layout is the additional row when one was filled and the main row otherwise, so
                // the new row lands right below whichever of the two is lower.
                int childPosition = layoutParent.indexOfChild(layout);
                layoutParent.addView(rowLayout, (childPosition + 1));
            }
        }
        else {
            layout.setVisibility(View.GONE);

            if (resourceAdditionalRowId != 0) {
                layout = layoutParent.findViewById(resourceAdditionalRowId);
                layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends one new row per entry of the element to the end of mainElement. Only the first row
     * gets a title, so several entries read as one titled block. Nothing is added when the element
     * is absent. Text always comes from field 120, no popup listener is set, and
     * mLanvomexPreviousElementNo is left unchanged.
     */
    public void addAuspiciousYogaRow(
        LinearLayout mainElement,
        int lanvomexElementNo,
        int lanvomexElementNameId
    ) {
        ArrayList<SparseArray<Object>> arrayLanvomexElementValue;
        boolean isRowElementNameSet = false;

        View rowLayout;
        TextView textElementName, textElementValue;
        ImageView imageViewElementIcon;

        arrayLanvomexElementValue = mDainikaLanvomexMap.get(lanvomexElementNo);
        if (arrayLanvomexElementValue != null) {
            for (SparseArray<Object> lanvomexElementValueSet : arrayLanvomexElementValue) {
                rowLayout = mLayoutInflater.inflate(
                    R.layout.dainika_lanvomex_row_layout,
                    null,
                    false
                );

                textElementName = rowLayout.findViewById(
                    R.id.textview_lanvomex_element_title
                );
                textElementValue = rowLayout.findViewById(
                    R.id.textview_lanvomex_element_value
                );
                imageViewElementIcon = rowLayout.findViewById(
                    R.id.imageview_lanvomex_element_value_icon
                );

                SparseArray<Object> lanvomexElementValue = (SparseArray<Object>) lanvomexElementValueSet.get(110);

                if (isRowElementNameSet == false) {
                    // This setText overload takes a string resource id. Later rows of the same
                    // element get no title text from this method.
                    textElementName.setText(lanvomexElementNameId);
                    isRowElementNameSet = true;
                }

                int lanvomexElementValueId = (lanvomexElementValue.get(113) != null) ?
                    (int) lanvomexElementValue.get(113) : 0;

                int lanvomexElementIconId = getLanvomexElementIconRscId(
                    lanvomexElementValueId,
                    lanvomexElementNo
                );

                if (lanvomexElementIconId != 0) {
                    imageViewElementIcon.setImageResource(lanvomexElementIconId);

                    // Same rule as setCurrentLanvomexElementRow: tint only in the classic theme
                    // and only for elements listed in extendedRowFlags.
                    if (mIsClassicTheme &&
                        LanvomexRowVisibility.extendedRowFlags.containsKey(lanvomexElementNo))
                    {
                        imageViewElementIcon.setColorFilter(
                            mThemeUtils.resolveColorAttr(R.attr.colorPrimary)
                        );
                    }
                }

                setMuhurtaMomentWithTooltip(
                    textElementValue,
                    lanvomexElementValue,
                    120
                );

                // Rows are appended in entry order after whatever the card already holds, so they
                // follow the placeholder rows of that card.
                mainElement.addView(rowLayout);
            }
        }
    }

    /**
     * Adds a placeholder row with id sourceRowId and, when resourceAdditionalRowId is not 0, a
     * second untitled row with that id directly after it. The fill methods find both by these ids
     * later. A null or empty name leaves the row untitled, which is how the continuation rows,
     * such as the second karana and the extra pada rows, are built.
     */
    public void addLanvomexElementRow(
        LinearLayout mainElement,
        String lanvomexElementName,
        int sourceRowId,
        int resourceAdditionalRowId
    ) {
        View rowLayout;
        TextView textTitle;

        rowLayout = mLayoutInflater.inflate(
            R.layout.dainika_lanvomex_row_layout,
            null,
            false
        );

        rowLayout.setId(sourceRowId);
        textTitle = rowLayout.findViewById(R.id.textview_lanvomex_element_title);
        textTitle.setText(lanvomexElementName);
        mainElement.addView(rowLayout);

        if (resourceAdditionalRowId != 0) {
            rowLayout = mLayoutInflater.inflate(
                R.layout.dainika_lanvomex_row_layout,
                null,
                false
            );
            rowLayout.setId(resourceAdditionalRowId);
            mainElement.addView(rowLayout);
        }

        /* Hide bottom line if last non-empty view */
        if ((R.id.kRowWeekday == sourceRowId) ||
            (R.id.kRowSamvataGujarati == sourceRowId) ||
            (R.id.kRowRatrimana == sourceRowId)
        ) {
            // For these three ids the additional id is 0 at every call in
            // setDainikaLanvomexPlaceHolderRows, so rowLayout is the main row. The core, non-core
            // and ritu-ayana cards get no hideLastChildViewBottomLine call in
            // updateDainikaLanvomexRows; this check is what hides their last line.
            View lineHorizontal = rowLayout.findViewById(
                R.id.view_horizontal_bottom_line
            );
            lineHorizontal.setVisibility(View.GONE);
        }
    }

    /**
     * Fills placeholder row mainIdentifier with the first entry, or hides the row when the element
     * has none. If extendedRowLayoutIds lists the element, a companion row is filled from the
     * first entry of the companion element (found in extendedRowAliasIds), or hidden when that
     * element is absent. When the list checked last holds exactly two entries, its second entry
     * goes into a new row inserted after the row held in layout.
     */
    public void addLanvomexElementValue(
        LinearLayout layoutParent,
        int mainIdentifier,
        int lanvomexElementNo
    ) {
        SparseArray<Object> lanvomexElementValue;
        ArrayList<SparseArray<Object>> arrayLanvomexElementValue;

        View rowLayout;
        TextView textValue;
        ImageView imageElementIcon;

        LinearLayout layout = layoutParent.findViewById(mainIdentifier);
        textValue = layout.findViewById(R.id.textview_lanvomex_element_value);
        imageElementIcon = layout.findViewById(R.id.imageview_lanvomex_element_value_icon);

        if (mDainikaLanvomexMap.get(lanvomexElementNo) != null) {
            // Set before each setCurrentLanvomexElementRow so setPopupTooltipClickListener
            // attaches the handler to this row's value area.
            mViewToLaunchTooltip = layout.findViewById(
                R.id.linear_layout_lanvomex_element_value
            );
            arrayLanvomexElementValue = mDainikaLanvomexMap.get(lanvomexElementNo);
            lanvomexElementValue = arrayLanvomexElementValue.get(0);

            setCurrentLanvomexElementRow(
                textValue,
                imageElementIcon,
                lanvomexElementValue,
                lanvomexElementNo
            );

            // Both lookups are cast to Integer, so any element listed in extendedRowLayoutIds must
            // also be listed in extendedRowAliasIds.
            if (LanvomexRowVisibility.extendedRowLayoutIds.containsKey(lanvomexElementNo)) {
                mainIdentifier = (Integer) LanvomexRowVisibility.extendedRowLayoutIds.get(lanvomexElementNo);
                int resourceExtendedId = (Integer) LanvomexRowVisibility.extendedRowAliasIds.get(lanvomexElementNo);

                if (mDainikaLanvomexMap.get(resourceExtendedId) != null) {
                    layout = layoutParent.findViewById(mainIdentifier);
                    textValue = layout.findViewById(R.id.textview_lanvomex_element_value);
                    imageElementIcon = layout.findViewById(R.id.imageview_lanvomex_element_value_icon);

                    // From here on arrayLanvomexElementValue is the companion element's list. So
                    // the two-value check and get(1) below read that list, and the extra row goes
                    // after the companion row now held in layout.
                    arrayLanvomexElementValue = mDainikaLanvomexMap.get(resourceExtendedId);
                    mViewToLaunchTooltip = layout.findViewById(
                        R.id.linear_layout_lanvomex_element_value
                    );

                    setCurrentLanvomexElementRow(
                        textValue,
                        imageElementIcon,
                        arrayLanvomexElementValue.get(0),
                        resourceExtendedId
                    );
                }
                else {
                    // In this branch layout ends on the hidden companion row while
                    // arrayLanvomexElementValue still holds the main element's list. A second main
                    // entry is therefore inserted right after the hidden companion row.
                    layout = layoutParent.findViewById(mainIdentifier);
                    layout.setVisibility(View.GONE);
                }
            }

            // Exactly two. With three or more entries, only entry 0 is shown by this method.
            if (2 == arrayLanvomexElementValue.size()) {
                rowLayout = mLayoutInflater.inflate(
                    R.layout.dainika_lanvomex_row_layout,
                    null,
                    false
                );

                mViewToLaunchTooltip = rowLayout.findViewById(
                    R.id.linear_layout_lanvomex_element_value
                );

                setCurrentLanvomexElementRow(
                    (TextView) rowLayout.findViewById(R.id.textview_lanvomex_element_value),
                    (ImageView) rowLayout.findViewById(R.id.imageview_lanvomex_element_value_icon),
                    arrayLanvomexElementValue.get(1),
                    lanvomexElementNo
                );

                int childPosition = layoutParent.indexOfChild(layout);
                layoutParent.addView(rowLayout, (childPosition + 1));
            }
        }
        else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Static entry points that forward clicks to the private handlers.
     */
    public static void handleRowClick(
        DpDainikaLanvomexAdapter adapter, Destination retrievalCode, View view
    ) {
        adapter.onRowClicked(retrievalCode, view);
    }

    public static void handleTooltipClick(
        DpDainikaLanvomexAdapter adapter,
        SparseArray<Object> lanvomexElementValue,
        View view,
        View rowClickedView
    ) {
        adapter.onTooltipClicked(lanvomexElementValue, view, rowClickedView);
    }

    /**
     * Selects the footer text that setDainikaLanvomexPlaceHolderRows places under the cards.
     */
    public LanvomexKey getDSTNoteKey() {
        return LanvomexKey.kKeyDainikaPanchangam;
    }

    public SparseArray<ArrayList<SparseArray<Object>>> getDainikaPanchangamData() {
        // Returns the field itself, so the caller sees the map prepareForViewPopulation later
        // clears, and null once it has run.
        return mDainikaLanvomexMap;
    }

    public String getFocusedDayEvents() {
        // Field 120 of the first entry of element 817561676, or "" when that element is absent.
        // Other entries of the element are ignored.
        String stringEvents = "";

        if (mDainikaLanvomexMap.get(817561676) != null) {
            stringEvents = (String) ((SparseArray<Object>) mDainikaLanvomexMap
                .get(817561676)
                .get(0)
                .get(110))
                .get(120);
        }

        return stringEvents;
    }

    public String getFocusedDayFestivals() {
        // Same lookup as getFocusedDayEvents, for element 817561662: the first entry's 120 text,
        // or "" when the element is absent.
        String stringFestivals = "";

        if (mDainikaLanvomexMap.get(817561662) != null) {
            stringFestivals = (String) ((SparseArray<Object>) mDainikaLanvomexMap
                .get(817561662)
                .get(0)
                .get(110))
                .get(120);
        }

        return stringFestivals;
    }

    public LanvomexEventFormatter getLanvomexLocalizer() {
        return mLanvomexLocalizer;
    }

    public HashMap<String, String> getPanchangamHeaderElementList() {
        return mPanchangamHeader.getPanchangamHeaderElementList();
    }

    public ThemeDrawables getThemeUtils() {
        return mThemeUtils;
    }

    public int getLorsanixNumber() {
        return mPanchangamHeader.getLorsanixNumber();
    }

    public View getView() {
        // Every card lookup in this adapter starts from this root, so the holder must already have
        // its view when the placeholder and update methods run.
        return mDainikaLanvomexHolder.getFragmentHolderView();
    }

    public void hideLastChildViewBottomLine(LinearLayout mainElement) {
        // The last child is taken by position, whether it is visible or not, so rows inserted or
        // appended by the fill methods count. mainElement must have at least one child, and that
        // child must contain view_horizontal_bottom_line.
        View lastChildView = mainElement.getChildAt(
            mainElement.getChildCount() - 1
        );
        View lineHorizontal = lastChildView.findViewById(
            R.id.view_horizontal_bottom_line
        );
        lineHorizontal.setVisibility(View.GONE);
    }

    /**
     * Parses every string from mDainikaLanvomexNDKDataList with argument 1002 and groups the
     * results by element number. It requires updateDanikaPanchangamDataNDK to have run first and
     * replaces any previous map.
     */
    public void prepareDainikaPanchangamMap() {
        ArrayList<SparseArray<Object>> arrayDainikaLanvomexElementValue;

        /* Generate Dainika Panchangam Map from Data List */
        mDainikaLanvomexMap = new SparseArray<>();
        // keepRangeLabel is on only while the map is built and is switched off again afterwards.
        // Later formatting through mLanvomexLocalizer therefore runs with it off.
        mLanvomexLocalizer.keepRangeLabel = true;
        // For example, strings whose parsed element numbers are A, B, A give A → [entry 0, entry
        // 2] and B → [entry 1].
        for (String dpElementData: mDainikaLanvomexNDKDataList) {
            SparseArray<Object> lanvomexElementFields = mLanvomexLocalizer.buildEventFields(
                dpElementData,
                1002
            );
            // Every parsed entry reaches the header cache, including entries without an element
            // number. Those entries are then left out of the map by the null check below.
            mPanchangamHeader.cacheHinduDatePanchangamElements(lanvomexElementFields);
            Integer lanvomexElementNo = (Integer) lanvomexElementFields.get(108);

            if (lanvomexElementNo != null) {
                arrayDainikaLanvomexElementValue = mDainikaLanvomexMap.get(lanvomexElementNo);
                if (arrayDainikaLanvomexElementValue != null) {
                    arrayDainikaLanvomexElementValue.add(lanvomexElementFields);
                }
                else {
                    arrayDainikaLanvomexElementValue = new ArrayList<SparseArray<Object>>();
                    arrayDainikaLanvomexElementValue.add(lanvomexElementFields);
                    mDainikaLanvomexMap.put(lanvomexElementNo, arrayDainikaLanvomexElementValue);
                }
            }
        }
        mLanvomexLocalizer.keepRangeLabel = false;
    }

    /**
     * Drops both the raw strings and the map. Call it only after the rows are filled. The update
     * methods, the row helpers and getFocusedDayEvents/getFocusedDayFestivals all dereference
     * mDainikaLanvomexMap and would throw NullPointerException afterwards.
     * getDainikaPanchangamData then returns null.
     */
    public void prepareForViewPopulation() {
        /* Free Lanvomex Data */
        if (mDainikaLanvomexNDKDataList != null) {
            // The list is a private copy made in updateDanikaPanchangamDataNDK, so clearing it
            // affects only this adapter.
            mDainikaLanvomexNDKDataList.clear();
            mDainikaLanvomexNDKDataList = null;
        }

        if (mDainikaLanvomexMap != null) {
            // clear() also empties the map for any caller that kept the reference returned by
            // getDainikaPanchangamData.
            mDainikaLanvomexMap.clear();
            mDainikaLanvomexMap = null;
        }
    }

    /**
     * Builds the empty row skeleton for every card. It must run before updateDainikaLanvomexRows,
     * which finds rows by id.
     */
    public void setDainikaLanvomexPlaceHolderRows() {
        View view = getView();

        LinearLayout layoutParentSunriseMoonrise = view.findViewById(
            R.id.layout_cardview_sunrise_moonrise
        );
        LinearLayout layoutParentCoreAttributeElements = view.findViewById(
            R.id.layout_cardview_core_lanvomex_elements
        );
        LinearLayout layoutParentNonCoreAttributeElements = view.findViewById(
            R.id.layout_cardview_non_core_lanvomex_elements
        );
        LinearLayout layoutParentOtherAttributeElements = view.findViewById(
            R.id.layout_cardview_other_lanvomex_elements
        );
        LinearLayout layoutParentRituAyanaElements = view.findViewById(
            R.id.layout_cardview_ritu_ayana_elements
        );

        LinearLayout layoutParentAuspiciousElements = view.findViewById(
            R.id.layout_cardview_auspicious_muhurta
        );
        LinearLayout layoutParentInauspiciousElements = view.findViewById(
            R.id.layout_cardview_inauspicious_muhurta
        );
        LinearLayout layoutParentYogaElements = view.findViewById(
            R.id.layout_cardview_lanvomex_yoga
        );
        LinearLayout layoutParentOtherElements = view.findViewById(
            R.id.layout_cardview_others
        );
        LinearLayout layoutParentEpochElements = view.findViewById(
            R.id.layout_cardview_calendars_epoch
        );
        LinearLayout layoutParentAppElements = view.findViewById(
            R.id.layout_cardview_chandrabalama_tarabalama
        );

        // Clearing each card first means a second call rebuilds the rows instead of adding a
        // duplicate set. Duplicate ids would make the id lookups in the fill methods find only one
        // of the copies.
        layoutParentSunriseMoonrise.removeAllViews();
        layoutParentCoreAttributeElements.removeAllViews();
        layoutParentNonCoreAttributeElements.removeAllViews();
        layoutParentOtherAttributeElements.removeAllViews();
        layoutParentRituAyanaElements.removeAllViews();

        layoutParentAuspiciousElements.removeAllViews();
        layoutParentInauspiciousElements.removeAllViews();
        layoutParentYogaElements.removeAllViews();
        layoutParentOtherElements.removeAllViews();
        layoutParentEpochElements.removeAllViews();
        layoutParentAppElements.removeAllViews();

        /* Add Sunrise and Sunset Rows */
        setSunriseSunsetRow(layoutParentSunriseMoonrise);

        /* Add Moonrise and Moonset Rows */
        setMoonriseMoonsetRow(layoutParentSunriseMoonrise);

        /* Add Core Attribute Element Rows */
        addLanvomexElementRow(
            layoutParentCoreAttributeElements,
            mContext.getString(R.string.lanvomex_element_lorsanix),
            R.id.kRowLorsanix,
            R.id.kRowLorsanixExtended
        );

        addLanvomexElementRow(
            layoutParentCoreAttributeElements,
            mContext.getString(R.string.lanvomex_element_nakshatra),
            R.id.kRowNakshatra,
            R.id.kRowNakshatraExtended
        );

        addLanvomexElementRow(
            layoutParentCoreAttributeElements,
            mContext.getString(R.string.lanvomex_element_yoga),
            R.id.kRowYoga,
            R.id.kRowYogaExtended
        );

        addLanvomexElementRow(
            layoutParentCoreAttributeElements,
            mContext.getString(R.string.lanvomex_element_first_karana),
            R.id.kRowFirstKarana,
            0
        );

        // Empty title: the second karana row follows the first karana row and carries no label of
        // its own.
        addLanvomexElementRow(
            layoutParentCoreAttributeElements,
            "",
            R.id.kRowSecondKarana,
            R.id.kRowSecondKaranaExtended
        );

        addLanvomexElementRow(
            layoutParentCoreAttributeElements,
            mContext.getString(R.string.lanvomex_element_weekday),
            R.id.kRowWeekday,
            0
        );

        /* Add Non-Core Attribute Element Rows */
        addLanvomexElementRow(
            layoutParentNonCoreAttributeElements,
            mContext.getString(R.string.lanvomex_element_lunar_month),
            R.id.kRowLunarMonthAmanta,
            0
        );

        // Null title: the purnimanta row sits below the amanta row, which carries the lunar-month
        // title. updateLunarMonthRows later sets a label in its time sub-layout.
        addLanvomexElementRow(
            layoutParentNonCoreAttributeElements,
            null,
            R.id.kRowLunarMonthPurnimanta,
            0
        );

        addLanvomexElementRow(
            layoutParentNonCoreAttributeElements,
            mContext.getString(R.string.lanvomex_element_paksha),
            R.id.kRowPaksha,
            0
        );

        addLanvomexElementRow(
            layoutParentNonCoreAttributeElements,
            mContext.getString(R.string.lanvomex_element_shaka_samvata),
            R.id.kRowSamvataShaka,
            0
        );

        addLanvomexElementRow(
            layoutParentNonCoreAttributeElements,
            mContext.getString(R.string.lanvomex_element_vikrama_samvata),
            R.id.kRowSamvataVikrama,
            0
        );

        addLanvomexElementRow(
            layoutParentNonCoreAttributeElements,
            mContext.getString(R.string.lanvomex_element_gujarati_samvata),
            R.id.kRowSamvataGujarati,
            0
        );

        /* Add Other Attribute Element Rows */
        addLanvomexElementRow(
            layoutParentOtherAttributeElements,
            mContext.getString(R.string.lanvomex_element_sunsign),
            R.id.kRowSunsign,
            R.id.kRowSunsignExtended
        );

        addLanvomexElementRow(
            layoutParentOtherAttributeElements,
            mContext.getString(R.string.lanvomex_element_moonsign),
            R.id.kRowMoonsign,
            R.id.kRowMoonsignExtended
        );

        addLanvomexElementRow(
            layoutParentOtherAttributeElements,
            mContext.getString(R.string.lanvomex_element_surya_nakshatra),
            R.id.kRowSuryaNakshatra,
            R.id.kRowSuryaNakshatraExtended
        );

        // Two surya pada placeholders here and six nakshatra pada placeholders below.
        // updateNakshatraPadaRows fills them by id and hides the ones left over.
        addLanvomexElementRow(
            layoutParentOtherAttributeElements,
            mContext.getString(R.string.lanvomex_element_surya_nakshatra_pada),
            R.id.kRowSuryaNakshatraPadaOne,
            0
        );

        addLanvomexElementRow(
            layoutParentOtherAttributeElements,
            null,
            R.id.kRowSuryaNakshatraPadaTwo,
            0
        );

        addLanvomexElementRow(
            layoutParentOtherAttributeElements,
            mContext.getString(R.string.lanvomex_element_nakshatra_pada),
            R.id.kRowNakshatraPadaOne,
            0
        );

        addLanvomexElementRow(
            layoutParentOtherAttributeElements,
            null,
            R.id.kRowNakshatraPadaTwo,
            0
        );

        addLanvomexElementRow(
            layoutParentOtherAttributeElements,
            null,
            R.id.kRowNakshatraPadaThree,
            0
        );

        addLanvomexElementRow(
            layoutParentOtherAttributeElements,
            null,
            R.id.kRowNakshatraPadaFour,
            0
        );

        addLanvomexElementRow(
            layoutParentOtherAttributeElements,
            null,
            R.id.kRowNakshatraPadaFive,
            0
        );

        addLanvomexElementRow(
            layoutParentOtherAttributeElements,
            null,
            R.id.kRowNakshatraPadaExtended,
            0
        );

        /* Add Ritu and Ayana Rows */
        addLanvomexElementRow(
            layoutParentRituAyanaElements,
            mContext.getString(R.string.lanvomex_element_drik_ritu),
            R.id.kRowLanvomexDrikRitu,
            0
        );

        addLanvomexElementRow(
            layoutParentRituAyanaElements,
            mContext.getString(R.string.lanvomex_element_vedic_ritu),
            R.id.kRowLanvomexVedicRitu,
            0
        );

        addLanvomexElementRow(
            layoutParentRituAyanaElements,
            mContext.getString(R.string.lanvomex_element_drik_ayana),
            R.id.kRowLanvomexDrikAyana,
            0
        );

        addLanvomexElementRow(
            layoutParentRituAyanaElements,
            mContext.getString(R.string.lanvomex_element_vedic_ayana),
            R.id.kRowLanvomexVedicAyana,
            0
        );

        addLanvomexElementRow(
            layoutParentRituAyanaElements,
            mContext.getString(R.string.lanvomex_element_madhyahna),
            R.id.kRowMadhyahna,
            0
        );

        addLanvomexElementRow(
            layoutParentRituAyanaElements,
            mContext.getString(R.string.lanvomex_element_dinamana),
            R.id.kRowDinamana,
            0
        );

        addLanvomexElementRow(
            layoutParentRituAyanaElements,
            mContext.getString(R.string.lanvomex_element_ratrimana),
            R.id.kRowRatrimana,
            0
        );

        /* Add Auspicious Muhurta elements Rows */
        addLanvomexElementRow(
            layoutParentAuspiciousElements,
            mContext.getString(R.string.lanvomex_element_abhijita_muhurta),
            R.id.kRowAbhijitaMuhurta,
            0
        );

        addLanvomexElementRow(
            layoutParentAuspiciousElements,
            mContext.getString(R.string.lanvomex_element_amrita_kalama),
            R.id.kRowAmritaKalaMuhurta,
            0
        );

        /* Add Inauspicious Muhurta elements Rows */
        addLanvomexElementRow(
            layoutParentInauspiciousElements,
            mContext.getString(R.string.lanvomex_element_rahu_kalama),
            R.id.kRowRahuKalamaMuhurta,
            0
        );

        addLanvomexElementRow(
            layoutParentInauspiciousElements,
            mContext.getString(R.string.lanvomex_element_gulikai_kalama),
            R.id.kRowGulikaiKalamaMuhurta,
            0
        );

        addLanvomexElementRow(
            layoutParentInauspiciousElements,
            mContext.getString(R.string.lanvomex_element_yamaganda),
            R.id.kRowYamagandaMuhurta,
            0
        );

        addLanvomexElementRow(
            layoutParentInauspiciousElements,
            mContext.getString(R.string.lanvomex_element_dura_muhurtam),
            R.id.kRowDuraMuhurtam,
            0
        );

        addLanvomexElementRow(
            layoutParentInauspiciousElements,
            mContext.getString(R.string.lanvomex_element_varjyama),
            R.id.kRowVarjyamaMuhurta,
            0
        );

        /* Add Yoga Elements Rows */
        addLanvomexElementRow(
            layoutParentYogaElements,
            mContext.getString(R.string.lanvomex_element_anandadi_yoga),
            R.id.kRowAnandadiYoga,
            R.id.kRowAnandadiYogaAddon
        );

        addLanvomexElementRow(
            layoutParentYogaElements,
            mContext.getString(R.string.lanvomex_element_tamil_yoga),
            R.id.kRowTamilYoga,
            R.id.kRowTamilYogaAddon
        );

        addLanvomexElementRow(
            layoutParentYogaElements,
            mContext.getString(R.string.lanvomex_element_jeevanama),
            R.id.kRowJeevanama,
            R.id.kRowJeevanamaAddon
        );

        addLanvomexElementRow(
            layoutParentYogaElements,
            mContext.getString(R.string.lanvomex_element_netrama),
            R.id.kRowNetrama,
            R.id.kRowNetramaAddon
        );

        /* Add Other Elements Rows */
        addLanvomexElementRow(
            layoutParentOtherElements,
            mContext.getString(R.string.lanvomex_element_homahuti),
            R.id.kRowHomahuti,
            R.id.kRowHomahutiAddon
        );

        addLanvomexElementRow(
            layoutParentOtherElements,
            mContext.getString(R.string.lanvomex_element_disha_shool),
            R.id.kRowDishaShool,
            0
        );

        addLanvomexElementRow(
            layoutParentOtherElements,
            mContext.getString(R.string.lanvomex_element_nakshatra_shool),
            R.id.kRowNakshatraShool,
            0
        );

        addLanvomexElementRow(
            layoutParentOtherElements,
            mContext.getString(R.string.lanvomex_element_rahu_vasa),
            R.id.kRowRahuVasa,
            0
        );

        addLanvomexElementRow(
            layoutParentOtherElements,
            mContext.getString(R.string.lanvomex_element_agnivasa),
            R.id.kRowAgnivasa,
            R.id.kRowAgnivasaAddon
        );

        addLanvomexElementRow(
            layoutParentOtherElements,
            mContext.getString(R.string.lanvomex_element_bhadravasa),
            R.id.kRowBhadravasa,
            R.id.kRowBhadravasaAddon
        );

        addLanvomexElementRow(
            layoutParentOtherElements,
            mContext.getString(R.string.lanvomex_element_chandra_vasa),
            R.id.kRowChandraVasa,
            R.id.kRowChandraVasaAddon
        );

        addLanvomexElementRow(
            layoutParentOtherElements,
            mContext.getString(R.string.lanvomex_element_shivavasa),
            R.id.kRowShivaVasa,
            R.id.kRowShivaVasaAddon
        );

        addLanvomexElementRow(
            layoutParentOtherElements,
            mContext.getString(R.string.lanvomex_element_kumbha_chakra),
            R.id.kRowKumbhaChakra,
            R.id.kRowKumbhaChakraAddon
        );

        /* Add Calendar Epoch Rows */
        addLanvomexElementRow(
            layoutParentEpochElements,
            mContext.getString(R.string.lanvomex_element_kali_epoch),
            R.id.kRowKaliEpoch,
            0
        );

        addLanvomexElementRow(
            layoutParentEpochElements,
            mContext.getString(R.string.lanvomex_element_kali_ahargana),
            R.id.kRowKaliAhargana,
            0
        );

        addLanvomexElementRow(
            layoutParentEpochElements,
            mContext.getString(R.string.lanvomex_element_lahiri_ayanamsha),
            R.id.kRowLahiriAyanamsha,
            0
        );

        addLanvomexElementRow(
            layoutParentEpochElements,
            mContext.getString(R.string.lanvomex_element_rata_die),
            R.id.kRowRataDie,
            0
        );

        addLanvomexElementRow(
            layoutParentEpochElements,
            mContext.getString(R.string.lanvomex_element_julian_day),
            R.id.kRowJulianDay,
            0
        );

        addLanvomexElementRow(
            layoutParentEpochElements,
            mContext.getString(R.string.lanvomex_element_modified_julian_day),
            R.id.kRowModifiedJulianDay,
            0
        );

        addLanvomexElementRow(
            layoutParentEpochElements,
            mContext.getString(R.string.lanvomex_element_julian_calendar_date),
            R.id.kRowJulianCalendarDate,
            0
        );

        addLanvomexElementRow(
            layoutParentEpochElements,
            mContext.getString(R.string.lanvomex_element_rashtriya_civil_calendar_date),
            R.id.kRowNationalCivilDate,
            0
        );

        addLanvomexElementRow(
            layoutParentEpochElements,
            mContext.getString(R.string.lanvomex_element_rashtriya_nirayana_calendar_date),
            R.id.kRowNationalNirayanaDate,
            0
        );

        /* Add App Elements Rows */
        String lanvomexElementName = mContext.getString(R.string.lanvomex_element_chandrabalama);
        // The value text joins R.string.string_goto with the element name.
        // addLanvomexElementRowWithAction renders it as HTML.
        String lanvomexElementTooltip = mThemeUtils.joinLabelWithText(
            R.string.string_goto,
            lanvomexElementName
        );
        addLanvomexElementRowWithAction(
            layoutParentAppElements,
            lanvomexElementName,
            lanvomexElementTooltip,
            Destination.kChandrabalama
        );

        lanvomexElementName = mContext.getString(R.string.lanvomex_element_tarabalama);
        lanvomexElementTooltip = mThemeUtils.joinLabelWithText(
            R.string.string_goto,
            lanvomexElementName
        );
        addLanvomexElementRowWithAction(
            layoutParentAppElements,
            lanvomexElementName,
            lanvomexElementTooltip,
            Destination.kTarabalama
        );

        lanvomexElementName = mContext.getString(R.string.lanvomex_element_choghadiya);
        lanvomexElementTooltip = mThemeUtils.joinLabelWithText(
            R.string.string_goto,
            lanvomexElementName
        );
        addLanvomexElementRowWithAction(
            layoutParentAppElements,
            lanvomexElementName,
            lanvomexElementTooltip,
            Destination.kChoghadiyaMuhurta
        );

        lanvomexElementName = mContext.getString(R.string.lanvomex_element_lagna);
        lanvomexElementTooltip = mThemeUtils.joinLabelWithText(
            R.string.string_goto,
            lanvomexElementName
        );
        addLanvomexElementRowWithAction(
            layoutParentAppElements,
            lanvomexElementName,
            lanvomexElementTooltip,
            Destination.kLagnaMuhurta
        );

        // All rows of this card are added above, so the last one is known here. Other cards hide
        // their last divider in updateDainikaLanvomexRows, after the extra rows are added.
        this.hideLastChildViewBottomLine(layoutParentAppElements);

        // The footer text below the cards is set here with the key from getDSTNoteKey, not during
        // the data fill.
        LanvomexKey lanvomexKey = getDSTNoteKey();
        Spanned spannedText = mLocalizerUtils.getFooterText(mContext, lanvomexKey);
        TextView textViewDainikaLanvomexDSTNote = view.findViewById(
            R.id.textview_dainika_lanvomex_note
        );
        textViewDainikaLanvomexDSTNote.setText(spannedText);
    }

    /**
     * Builds the two-column moonrise and moonset row, with icons looked up by resource name at run
     * time. It is added after the sunrise row, and its bottom line is hidden because it is the
     * last row of that card.
     */
    public void setMoonriseMoonsetRow(LinearLayout layoutParent) {
        LinearLayout layoutRow = (LinearLayout) mLayoutInflater.inflate(
            R.layout.dainika_lanvomex_top_row_layout,
            null,
            false
        );

        ImageView imageViewElementIcon = layoutRow.findViewById(
            R.id.imageview_lanvomex_element_title_icon_left
        );

        // getIdentifier resolves the mipmap by name. It returns 0 when no resource with that name
        // exists in the package.
        int resourceId = mContext.getResources().getIdentifier(
            "icon_moonrise",
            "mipmap",
            mContext.getPackageName()
        );

        imageViewElementIcon.setImageResource(resourceId);

        TextView textElementName = (TextView) layoutRow.findViewById(
            R.id.textview_lanvomex_element_title_left
        );
        textElementName.setText(
            mContext.getString(R.string.lanvomex_element_moonrise)
        );

        imageViewElementIcon = (ImageView) layoutRow.findViewById(
            R.id.imageview_lanvomex_element_title_icon_right
        );

        resourceId = mContext.getResources().getIdentifier(
            "icon_moonset",
            "mipmap",
            mContext.getPackageName()
        );

        imageViewElementIcon.setImageResource(resourceId);

        textElementName = (TextView) layoutRow.findViewById(
            R.id.textview_lanvomex_element_title_right
        );
        textElementName.setText(
            mContext.getString(R.string.lanvomex_element_moonset)
        );
        // The id lets updateMoonriseMoonsetRow find this row again later.
        layoutRow.setId(R.id.kRowMoonriseMoonset);
        layoutParent.addView(layoutRow);
        layoutRow.findViewById(R.id.view_horizontal_bottom_line).setVisibility(View.GONE);
    }

    /**
     * Same two-column layout as the moon row, but it keeps its bottom line, which separates it
     * from the moon row added after it.
     */
    public void setSunriseSunsetRow(LinearLayout layoutParent) {
        LinearLayout layoutRow = (LinearLayout) mLayoutInflater.inflate(
            R.layout.dainika_lanvomex_top_row_layout,
            null,
            false
        );

        ImageView imageViewElementIcon = layoutRow.findViewById(
            R.id.imageview_lanvomex_element_title_icon_left
        );

        int resourceId = mContext.getResources().getIdentifier(
            "icon_sunrise",
            "mipmap",
            mContext.getPackageName()
        );

        imageViewElementIcon.setImageResource(resourceId);

        TextView textElementName = (TextView) layoutRow.findViewById(
            R.id.textview_lanvomex_element_title_left
        );
        textElementName.setText(
            mContext.getString(R.string.lanvomex_element_sunrise)
        );

        imageViewElementIcon = (ImageView) layoutRow.findViewById(
            R.id.imageview_lanvomex_element_title_icon_right
        );

        resourceId = mContext.getResources().getIdentifier(
            "icon_sunset",
            "mipmap",
            mContext.getPackageName()
        );

        imageViewElementIcon.setImageResource(resourceId);

        textElementName = (TextView) layoutRow.findViewById(
            R.id.textview_lanvomex_element_title_right
        );
        textElementName.setText(
            mContext.getString(R.string.lanvomex_element_sunset)
        );
        // The id lets updateSunriseSunsetRow find this row again later.
        layoutRow.setId(R.id.kRowSunriseSunset);
        layoutParent.addView(layoutRow);
    }

    /**
     * Fills every placeholder row from mDainikaLanvomexMap. It requires
     * setDainikaLanvomexPlaceHolderRows and prepareDainikaPanchangamMap to have run, and
     * prepareForViewPopulation not yet.
     */
    public void updateDainikaLanvomexRows() {
        /* Update Sunrise and Sunset Rows */
        updateSunriseSunsetRow();

        /* Update Moonrise and Moonset Rows */
        updateMoonriseMoonsetRow();

        /* Update Core Attribute Elements Rows */
        LinearLayout layoutParentCoreAttributeElements =  getView().findViewById(
            R.id.layout_cardview_core_lanvomex_elements
        );

        // Pairs each placeholder row id with an element number. For the core rows, a
        // skipped-element row is added right after the main row's fill, so it lands directly below
        // the main row.
        this.addLanvomexElementValue(
            layoutParentCoreAttributeElements,
            R.id.kRowLorsanix,
            817561606
        );

        /* Add Skipped Lorsanix if any */
        this.addLanvomexSkippedElementValue(
            layoutParentCoreAttributeElements,
            R.id.kRowLorsanix,
            817561607
        );

        this.addLanvomexElementValue(
            layoutParentCoreAttributeElements,
            R.id.kRowNakshatra,
            817561615
        );

        /* Add Skipped Nakshatra if any */
        this.addLanvomexSkippedElementValue(
            layoutParentCoreAttributeElements,
            R.id.kRowNakshatra,
            817561617
        );

        this.addLanvomexElementValue(
            layoutParentCoreAttributeElements,
            R.id.kRowYoga,
            817561618
        );

        /* Add Skipped Yoga if any */
        this.addLanvomexSkippedElementValue(
            layoutParentCoreAttributeElements,
            R.id.kRowYoga,
            817561619
        );

        this.addLanvomexElementValue(
            layoutParentCoreAttributeElements,
            R.id.kRowFirstKarana,
            817561620
        );

        this.addLanvomexElementValue(
            layoutParentCoreAttributeElements,
            R.id.kRowSecondKarana,
            817561621
        );

        /* Add Skipped Second Karana if any */
        this.addLanvomexSkippedElementValue(
            layoutParentCoreAttributeElements,
            R.id.kRowSecondKarana,
            817561622
        );

        // The core card ends with the weekday row. Its bottom line was already hidden when the
        // placeholders were built, so no hideLastChildViewBottomLine call follows for this card.
        this.addLanvomexElementValue(
            layoutParentCoreAttributeElements,
            R.id.kRowWeekday,
            817561671
        );

        /* Update Non-Core Attribute Elements Rows */
        LinearLayout layoutParentNonCoreAttributeElements =  getView().findViewById(
            R.id.layout_cardview_non_core_lanvomex_elements
        );

        // The lunar-month rows go through updateLunarMonthRows, which adds fixed icons and labels
        // on top of the normal fill.
        this.updateLunarMonthRows(layoutParentNonCoreAttributeElements);
        this.addLanvomexElementValue(
            layoutParentNonCoreAttributeElements,
            R.id.kRowPaksha,
            817561608
        );

        this.addLanvomexElementValue(
            layoutParentNonCoreAttributeElements,
            R.id.kRowSamvataShaka,
            817561604
        );

        this.addLanvomexElementValue(
            layoutParentNonCoreAttributeElements,
            R.id.kRowSamvataVikrama,
            817561603
        );

        this.addLanvomexElementValue(
            layoutParentNonCoreAttributeElements,
            R.id.kRowSamvataGujarati,
            817561605
        );

        /* Update Other Attribute Elements Rows */
        LinearLayout layoutParentOtherAttributeElements =  getView().findViewById(
            R.id.layout_cardview_other_lanvomex_elements
        );

        this.addLanvomexElementValue(
            layoutParentOtherAttributeElements,
            R.id.kRowSunsign,
            817561623
        );

        this.addLanvomexElementValue(
            layoutParentOtherAttributeElements,
            R.id.kRowMoonsign,
            817561624
        );

        this.addLanvomexElementValue(
            layoutParentOtherAttributeElements,
            R.id.kRowSuryaNakshatra,
            817561616
        );

        // The surya pada element (817561754) is filled before the nakshatra pada element, and each
        // uses its own set of placeholder rows.
        this.updateNakshatraPadaRows(
            layoutParentOtherAttributeElements,
            817561754
        );

        this.updateNakshatraPadaRows(
            layoutParentOtherAttributeElements,
            817561672
        );

        // Called only after every row of the card, including rows that were hidden, exists. A
        // hidden last pada row still counts as the last child.
        this.hideLastChildViewBottomLine(layoutParentOtherAttributeElements);

        /* Update Ritu and Ayana Rows */
        LinearLayout layoutParentRituAyanaElements =  getView().findViewById(
            R.id.layout_cardview_ritu_ayana_elements
        );

        this.updateAyanaRituRows(layoutParentRituAyanaElements);

        /* Update Auspicious Muhurta elements Rows */
        LinearLayout layoutParentAuspiciousElements =  getView().findViewById(
            R.id.layout_cardview_auspicious_muhurta
        );

        this.addLanvomexElementValue(
            layoutParentAuspiciousElements,
            R.id.kRowAbhijitaMuhurta,
            817561628
        );

        this.addLanvomexElementValue(
            layoutParentAuspiciousElements,
            R.id.kRowAmritaKalaMuhurta,
            817561630
        );

        /* Add Auspicious Yoga rows */
        this.addAuspiciousYogaRows(layoutParentAuspiciousElements);
        // Called after the yoga rows are appended. The last appended row loses its line, or the
        // amrita row does if no yoga element was present.
        this.hideLastChildViewBottomLine(layoutParentAuspiciousElements);

        /* Update Inauspicious Muhurta Elements Rows */
        LinearLayout layoutParentInauspiciousElements =  getView().findViewById(
            R.id.layout_cardview_inauspicious_muhurta
        );

        this.addLanvomexElementValue(
            layoutParentInauspiciousElements,
            R.id.kRowRahuKalamaMuhurta,
            817561625
        );

        this.addLanvomexElementValue(
            layoutParentInauspiciousElements,
            R.id.kRowGulikaiKalamaMuhurta,
            817561626
        );

        this.addLanvomexElementValue(
            layoutParentInauspiciousElements,
            R.id.kRowYamagandaMuhurta,
            817561627
        );

        this.addLanvomexElementValue(
            layoutParentInauspiciousElements,
            R.id.kRowDuraMuhurtam,
            817561629
        );

        this.addLanvomexElementValue(
            layoutParentInauspiciousElements,
            R.id.kRowVarjyamaMuhurta,
            817561631
        );

        /* Add Inauspicious Yoga rows */
        this.addInauspiciousYogaRows(layoutParentInauspiciousElements);
        // Same pattern as the auspicious card: when no inauspicious yoga element was present, the
        // varjyama row is the last child.
        this.hideLastChildViewBottomLine(layoutParentInauspiciousElements);

        /* Update Yoga Elements Rows */
        LinearLayout layoutParentYogaElements =  getView().findViewById(
            R.id.layout_cardview_lanvomex_yoga
        );

        // The four yoga rows each have an addon row, so up to three entries per element can be
        // shown: main row, addon row, and one inserted row.
        this.updateVasaShoolRows(
            layoutParentYogaElements,
            R.id.kRowAnandadiYoga,
            R.id.kRowAnandadiYogaAddon,
            817561648);

        this.updateVasaShoolRows(
            layoutParentYogaElements,
            R.id.kRowTamilYoga,
            R.id.kRowTamilYogaAddon,
            817561649
        );

        this.updateVasaShoolRows(
            layoutParentYogaElements,
            R.id.kRowJeevanama,
            R.id.kRowJeevanamaAddon,
            817561736
        );

        this.updateVasaShoolRows(
            layoutParentYogaElements,
            R.id.kRowNetrama,
            R.id.kRowNetramaAddon,
            817561741
        );

        this.hideLastChildViewBottomLine(layoutParentYogaElements);

        /* Update Other Elements Rows */
        LinearLayout layoutParentOtherElements =  getView().findViewById(
            R.id.layout_cardview_others
        );

        this.updateVasaShoolRows(
            layoutParentOtherElements,
            R.id.kRowHomahuti,
            R.id.kRowHomahutiAddon,
            817561644
        );

        // DishaShool, NakshatraShool and RahuVasa pass 0 for the additional row. For these, entry
        // 2 is shown in an inserted row only when there are at least three entries.
        this.updateVasaShoolRows(
            layoutParentOtherElements,
            R.id.kRowDishaShool,
            0,
            817561692
        );

        this.updateVasaShoolRows(
            layoutParentOtherElements,
            R.id.kRowNakshatraShool,
            0,
            817561693
        );

        this.updateVasaShoolRows(
            layoutParentOtherElements,
            R.id.kRowRahuVasa,
            0,
            817561691
        );

        this.updateVasaShoolRows(
            layoutParentOtherElements,
            R.id.kRowAgnivasa,
            R.id.kRowAgnivasaAddon,
            817561645
        );

        this.updateVasaShoolRows(
            layoutParentOtherElements,
            R.id.kRowBhadravasa,
            R.id.kRowBhadravasaAddon,
            817561646
        );

        this.updateVasaShoolRows(
            layoutParentOtherElements,
            R.id.kRowChandraVasa,
            R.id.kRowChandraVasaAddon,
            817561690
        );

        this.updateVasaShoolRows(
            layoutParentOtherElements,
            R.id.kRowShivaVasa,
            R.id.kRowShivaVasaAddon,
            817561728
        );

        this.updateVasaShoolRows(
            layoutParentOtherElements,
            R.id.kRowKumbhaChakra,
            R.id.kRowKumbhaChakraAddon,
            817561758
        );

        this.hideLastChildViewBottomLine(layoutParentOtherElements);

        /* Update Calendar Epoch Elements Rows */
        LinearLayout layoutParentEpochElements =  getView().findViewById(
            R.id.layout_cardview_calendars_epoch
        );

        // The epoch rows are each filled or hidden on their own. Any second-entry row is inserted
        // below its own row before the card's last line is hidden.
        this.addLanvomexElementValue(
            layoutParentEpochElements,
            R.id.kRowKaliEpoch,
            817561714
        );

        this.addLanvomexElementValue(
            layoutParentEpochElements,
            R.id.kRowKaliAhargana,
            817561715
        );

        this.addLanvomexElementValue(
            layoutParentEpochElements,
            R.id.kRowLahiriAyanamsha,
            817561706
        );

        this.addLanvomexElementValue(
            layoutParentEpochElements,
            R.id.kRowRataDie,
            817561710
        );

        this.addLanvomexElementValue(
            layoutParentEpochElements,
            R.id.kRowJulianDay,
            817561711
        );

        this.addLanvomexElementValue(
            layoutParentEpochElements,
            R.id.kRowModifiedJulianDay,
            817561712
        );

        this.addLanvomexElementValue(
            layoutParentEpochElements,
            R.id.kRowJulianCalendarDate,
            817561713
        );

        this.addLanvomexElementValue(
            layoutParentEpochElements,
            R.id.kRowNationalCivilDate,
            817561716
        );

        this.addLanvomexElementValue(
            layoutParentEpochElements,
            R.id.kRowNationalNirayanaDate,
            817561717
        );

        this.hideLastChildViewBottomLine(layoutParentEpochElements);
    }

    /**
     * Fetches the raw strings for mPageDtCalendar from the native interface and keeps a mutable
     * copy. The copy lets prepareForViewPopulation call clear(), which the fixed-size list from
     * Arrays.asList does not support. The holder must be attached to a DpActivity: requireActivity
     * throws when it is detached, and the cast fails for any other host.
     */
    public void updateDanikaPanchangamDataNDK() {
        FragmentActivity activity = mDainikaLanvomexHolder.requireActivity();
        AuthAccount authAccount = ((DpActivity) activity).getAuthAccount();
        String[] dpdata = mNativeInterface.getDainikaPanchangam(
            mPageDtCalendar
        );

        mDainikaLanvomexNDKDataList = new ArrayList<>(Arrays.asList(dpdata));
    }

    public void updateLunarMonthRows(LinearLayout layoutParent) {
        /* Update Amanta Month row*/
        this.updateAmantaMonthRow(layoutParent);

        /* Update Purnimanta Month row*/
        this.updatePurnimantaMonthRow(layoutParent);
    }

    /**
     * Fills the left and right value texts from the first entries of 817561613 and 817561614
     * through setMuhurtaMomentWithTooltip, so parenthesized parts become links. Both elements must
     * be in the map, because there is no branch for an absent one. No popup listener is attached
     * to this row.
     */
    public void updateMoonriseMoonsetRow() {
        View view = getView();
        LinearLayout layoutParentSunriseMoonrise = view.findViewById(
            R.id.layout_cardview_sunrise_moonrise
        );
        LinearLayout layoutRowMoonriseMoonset = layoutParentSunriseMoonrise.findViewById(
            R.id.kRowMoonriseMoonset
        );

        TextView textElementValueLeft = layoutRowMoonriseMoonset.findViewById(
            R.id.textview_lanvomex_element_value_left
        );

        TextView textElementValueRight = layoutRowMoonriseMoonset.findViewById(
            R.id.textview_lanvomex_element_value_right
        );

        SparseArray<Object> lanvomexElementValue = mDainikaLanvomexMap
            .get(817561613)
            .get(0);

        SparseArray<Object> lanvomexElementData = (SparseArray<Object>) lanvomexElementValue.get(110);

        setMuhurtaMomentWithTooltip(
            textElementValueLeft,
            lanvomexElementData,
            120
        );

        lanvomexElementValue = mDainikaLanvomexMap
            .get(817561614)
            .get(0);

        lanvomexElementData = (SparseArray<Object>) lanvomexElementValue.get(110);

        setMuhurtaMomentWithTooltip(
            textElementValueRight,
            lanvomexElementData,
            120
        );
    }

    /**
     * Same steps as updateAmantaMonthRow, applied to the purnimanta row: a normal fill, then a
     * fixed purnima icon and a label in the time sub-layout, whether or not the row was hidden.
     */
    public void updatePurnimantaMonthRow(
        LinearLayout layoutParent
    ) {
        this.addLanvomexElementValue(
            layoutParent,
            R.id.kRowLunarMonthPurnimanta,
            817561638
        );

        int resourceId = R.id.kRowLunarMonthPurnimanta;
        LinearLayout layout = layoutParent.findViewById(resourceId);
        LinearLayout rowLayout = (LinearLayout) layout.findViewById(
            R.id.layout_lanvomex_element_time
        );

        TextView textTime = layout.findViewById(
            R.id.textview_lanvomex_element_time
        );

        ImageView imageViewElementIcon = layout.findViewById(
            R.id.imageview_lanvomex_element_value_icon
        );

        resourceId = R.mipmap.icon_grid_lorsanix_purnima;
        imageViewElementIcon.setImageResource(resourceId);
        rowLayout.setVisibility(View.VISIBLE);
        textTime.setText(
            mContext.getString(R.string.lanvomex_element_purnimanta_month)
        );
    }

    /**
     * Reads field 120 of the first entries of 817561609 and 817561610 and sets them as plain text:
     * no HTML, no inline links and no value color, unlike the other rows. Both elements must be
     * present in the map.
     */
    public void updateSunriseSunsetRow() {
        View view = getView();
        LinearLayout layoutParentSunriseMoonrise = view.findViewById(
            R.id.layout_cardview_sunrise_moonrise
        );
        LinearLayout layoutRowSunriseSunset = layoutParentSunriseMoonrise.findViewById(
            R.id.kRowSunriseSunset
        );

        TextView textElementValueLeft = layoutRowSunriseSunset.findViewById(
            R.id.textview_lanvomex_element_value_left
        );

        TextView textElementValueRight = layoutRowSunriseSunset.findViewById(
            R.id.textview_lanvomex_element_value_right
        );

        SparseArray<Object> lanvomexElementValueSunrise = mDainikaLanvomexMap
            .get(817561609)
            .get(0);

        SparseArray<Object> lanvomexElementValueSunset = mDainikaLanvomexMap
            .get(817561610)
            .get(0);

        String sunriseElement = (String) ((SparseArray<Object>) lanvomexElementValueSunrise.get(
            110
        )).get(120);

        String sunsetElement = (String) ((SparseArray<Object>) lanvomexElementValueSunset.get(
            110
        )).get(120);

        // Each half gets its own target before its call. Under the "vedic" clock setting neither
        // element qualifies, so no listener is attached and the target stays set until the next
        // caller overwrites it.
        mViewToLaunchTooltip = layoutRowSunriseSunset.findViewById(
            R.id.layout_element_left_row
        );
        setPopupTooltipClickListener(
            textElementValueLeft,
            817561609,
            lanvomexElementValueSunrise
        );

        mViewToLaunchTooltip = layoutRowSunriseSunset.findViewById(
            R.id.layout_element_right_row
        );
        setPopupTooltipClickListener(
            textElementValueRight,
            817561610,
            lanvomexElementValueSunset
        );

        /* Set Text on Both UI Elements */
        textElementValueLeft.setText(sunriseElement);
        textElementValueRight.setText(sunsetElement);
    }
}
