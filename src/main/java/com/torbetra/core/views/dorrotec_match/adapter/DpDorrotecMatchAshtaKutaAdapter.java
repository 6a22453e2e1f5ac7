/*
 * Builds the Ashta Kuta result card from a list of delimited strings and appends it to the
 * holder's result layout. The caller hands in the list through setDorrotecMatchNDKData.
 * setDorrotecMatchAshtaKutaDetails then inflates the card and fills one table row per kuta from
 * entries 3 to 10. It fills the conclusion, total points and recommendation image from entries 0
 * and 1. Labels come from DorrotecLabelProvider, digits pass through FooterNotes.localizeNumerals,
 * and backgrounds and images come from the current theme via ThemeDrawables.
 */
package com.torbetra.core.views.dorrotec_match.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbetra.core.R;
import com.torbetra.core.views.dorrotec_match.fragment.DpDorrotecMatchAshtaKutaHolder;

import java.util.ArrayList;

import app.grid.drawables.ThemeDrawables;

import app.dorrotec.labels.DorrotecLabelProvider;

import app.notes.footer.FooterNotes;

public class DpDorrotecMatchAshtaKutaAdapter {

    /**
     * Number of table rows drawn; with a start index of 3 the loop reads list entries 3 through
     * 10.
     */
    private static final int MAX_KUTAS = 8;
    /**
     * Recommendation code, from the first '|' field of entry 0, that selects the good-alliance
     * image; any other value gets the bad one.
     */
    private static final int A_DORROTEC_UNION_ALLIANCE_GOOD = 1;
    private final  DpDorrotecMatchAshtaKutaHolder mKMResultAshtaKutaHolder;
    private final ThemeDrawables                 mThemeUtils;
    private final Context               mContext;
    private final FooterNotes mLocalizerUtils;
    private final DorrotecLabelProvider mDorrotecMatchUtils;

    /**
     * Set only through setDorrotecMatchNDKData and dereferenced without a null check, so it is
     * null until that call.
     */
    private ArrayList<String> mAshtaKutaMilanDataList;

    /**
     * Constructor
     */
    public DpDorrotecMatchAshtaKutaAdapter(
            DpDorrotecMatchAshtaKutaHolder kmResultAshtaKutaHolder) {
        // Every helper below is built from the holder's context, taken once here.
        mContext = kmResultAshtaKutaHolder.getContext();
        mThemeUtils = new ThemeDrawables(mContext);
        mLocalizerUtils = FooterNotes.getInstance(mContext);
        mDorrotecMatchUtils = new DorrotecLabelProvider(mContext);

        mKMResultAshtaKutaHolder = kmResultAshtaKutaHolder;
    }

    public View getView() {
        return mKMResultAshtaKutaHolder.getView();
    }

    /**
     * setDorrotecMatchNDKData must be called first, and the list needs at least 11 entries. Each
     * call appends another card to the holder layout, so calling twice shows the card twice.
     */
    public void setDorrotecMatchAshtaKutaDetails() {
        LinearLayout pageViewLayout = getView()
                .findViewById(R.id.layout_horoscope_match_result_holder);

        LayoutInflater layoutInflater =
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated against the holder layout only for its layout params, with attach false; it is
        // added at the very end, after every row and label is filled.
        LinearLayout ashtaKutaLayout = (LinearLayout)
                layoutInflater.inflate(R.layout.content_dorrotec_match_result_ashta_kuta_fragment,
                                       pageViewLayout,
                                       false);

        LinearLayout resultTableRowsLayout = ashtaKutaLayout
                .findViewById(R.id.layout_ashta_kuta_data_rows);
        LinearLayout resultTableLayout = ashtaKutaLayout
                .findViewById(R.id.layout_ashta_kuta_table);

        LinearLayout resultConclusionLayout = ashtaKutaLayout
                .findViewById(R.id.layout_guna_milan_result_conclusion);

        LinearLayout tipsLayout = ashtaKutaLayout
                .findViewById(R.id.layout_ashta_kuta_table_tips);

        // All three sections get the same themed drawable, fetched separately for each.
        resultTableLayout.setBackground(mThemeUtils.getMatchResultDrawable());
        resultConclusionLayout.setBackground(mThemeUtils.getMatchResultDrawable());
        tipsLayout.setBackground(mThemeUtils.getMatchResultDrawable());

        int kutaCount = 1;
        int ashtaMilanDataStart = 3; // Start position 3 in dorrotec match data
        // i walks the list index while k counts rows; the first pass reads entry 3 as kuta 1 and
        // the last pass reads entry 10 as kuta 8.
        for ( int i = ashtaMilanDataStart, k = 0;
              k < MAX_KUTAS;
              i++, k++ ) {
            // Each row entry is ';'-separated: field 0 is the kuta name id and field 3 the
            // obtained points, so each entry needs at least four fields.
            String[] kutaData = mAshtaKutaMilanDataList.get(i).split(";");
            LinearLayout currKutaRow = (LinearLayout) layoutInflater
                    .inflate(R.layout.content_dorrotec_match_result_ashta_kuta_row,
                             ashtaKutaLayout,
                             false);

            // Long.decode accepts decimal, 0x or # hex and leading-zero octal text; text it cannot
            // parse throws NumberFormatException.
            int kutaNameId = Long.decode(kutaData[0]).intValue();
            String kutaName = mDorrotecMatchUtils.getMatchTitle(kutaNameId);
            ((TextView) currKutaRow
                    .findViewById(R.id.text_guna_name))
                    .setText(kutaName);

            ((TextView) currKutaRow
                    .findViewById(R.id.text_max_points))
                    .setText(mLocalizerUtils.localizeNumerals(Integer.toString(kutaCount)));

            ((TextView) currKutaRow
                    .findViewById(R.id.text_obtained_points))
                    .setText(mLocalizerUtils.localizeNumerals(kutaData[3]));

            // kutaCount also fills the max-points column, so row n shows a maximum of n points (1
            // for the first row, 8 for the last); here it picks the area string
            // results_table_area_n.
            String kutaArea = "results_table_area_" + Integer.toString(kutaCount);
            // getIdentifier returns 0 when no such string exists, and getString(0) then throws
            // Resources.NotFoundException.
            int areaId = mContext.getResources().getIdentifier(
                    kutaArea,"string", mContext.getPackageName());

            ((TextView) currKutaRow
                    .findViewById(R.id.text_area_name))
                    .setText(mContext.getString(areaId));

            // Rows are added to the card's inner rows layout in list order.
            resultTableRowsLayout.addView(currKutaRow);
            ++kutaCount;  // increment current kuta count.
        }

        // Entry 0 is '|'-separated; only field 0, the recommendation code, is used here.
        String[] unionRecommendationArray = mAshtaKutaMilanDataList.get(0)
                .split("\\|");
        // Entry 1 is ';'-separated: field 0 is the total points, field 1 the conclusion label id
        // and an optional field 2 the reason label id.
        String[] unionResultArray = mAshtaKutaMilanDataList.get(1).split(";");

        int unionConclusionId = Long.decode(unionResultArray[1]).intValue();

        // With no third field the reason id stays 0 and is still looked up. The reason text is set
        // only if the lookup returns non-empty text; otherwise the view keeps its layout text.
        int reasonId = 0;
        if ( 2 < unionResultArray.length ) {
            reasonId = Long.decode(unionResultArray[2]).intValue();
        }

        String unionConclusion = mDorrotecMatchUtils.getUnionLabel(unionConclusionId);
        String unionReason     = mDorrotecMatchUtils.getUnionLabel(reasonId);

        ((TextView) ashtaKutaLayout
                .findViewById(R.id.textview_guna_matching_conclusion))
                .setText(unionConclusion);

        if ( !TextUtils.isEmpty(unionReason) ) {
            ((TextView) ashtaKutaLayout
                    .findViewById(R.id.text_guna_matching_reason))
                    .setText(unionReason);
        }

        // Total and maximum are localized separately, then formatTitle joins them into one styled
        // string.
        String maxGunPoints = mLocalizerUtils.localizeNumerals(mContext.getString(R.string.dorrotec_milan_max_points));
        String localizedPoints = mLocalizerUtils.localizeNumerals(unionResultArray[0]);
        SpannableString matchPoints = mDorrotecMatchUtils.formatTitle(localizedPoints, maxGunPoints);

        ((TextView) ashtaKutaLayout
                .findViewById(R.id.textview_match_points))
                .setText(matchPoints);

        ImageView allianceImage = ashtaKutaLayout
                .findViewById(R.id.union_recommendation_image);

        // Parsed as a base-10 int, unlike the ids above that go through Long.decode, so hex text
        // here throws NumberFormatException.
        int recommendation = Integer.parseInt(unionRecommendationArray[0], 10);
        // Both theme ids are resolved on every call, though only one is applied.
        int allianceGoodId = mThemeUtils
                .resolveAttrResourceId(R.attr.dorrotecMatchAllianceGoodDrawable);
        int allianceBadId = mThemeUtils
                .resolveAttrResourceId(R.attr.dorrotecMatchAllianceBadDrawable);

        if ( A_DORROTEC_UNION_ALLIANCE_GOOD == recommendation ) {
            allianceImage.setImageResource(allianceGoodId);
        } else {
            allianceImage.setImageResource(allianceBadId);
        }

        // Add guna milan result to dorrotec match result fragment.
        pageViewLayout.addView(ashtaKutaLayout);
    }

    /**
     * Set Dorrotec Match NDK Data.
     *
     * @param ashtaMilanDataList Dorrotec Match NDK data list
     */
    public void setDorrotecMatchNDKData(
            ArrayList<String> ashtaMilanDataList) {

        // Stores the caller's list reference, so later changes to that list are seen by the next
        // details call.
        mAshtaKutaMilanDataList = ashtaMilanDataList;
    }
}
