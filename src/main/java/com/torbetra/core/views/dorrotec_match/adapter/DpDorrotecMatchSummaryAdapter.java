/*
 * Turns the two result strings into a summary card, adds it to the holder fragment's layout, and
 * wires the card's PDF icon to the PDF export of the host DpDorrotecMatchResultActivity.
 */
package com.torbetra.core.views.dorrotec_match.adapter;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dorrotec.labels.DorrotecLabelProvider;
import app.notes.footer.FooterNotes;
import app.grid.drawables.ThemeDrawables;

import com.torbetra.core.R;
import com.torbetra.core.views.dorrotec_match.DpDorrotecMatchResultActivity;
import com.torbetra.core.views.dorrotec_match.fragment.DpDorrotecMatchSummaryHolder;

import java.util.ArrayList;

/**
 * Builds the match summary card inside the holder fragment's view. setDorrotecMatchNDKData must be
 * called before setDorrotecMatchResultSummary, and setDorrotecPairId before the PDF icon is tapped.
 */
public class DpDorrotecMatchSummaryAdapter {
    private final Context mContext;
    /**
     * Set by setDorrotecMatchNDKData; setDorrotecMatchResultSummary reads entries 0 and 1.
     */
    private ArrayList<String> mAshtaKutaMilanDataList;
    /**
     * Stays 0 until setDorrotecPairId runs.
     */
    private long mDorrotecPairId;
    private final DpDorrotecMatchSummaryHolder mKMResultSummaryHolder;
    private final FooterNotes mLocalizerUtils;
    private final ThemeDrawables mThemeUtils;
    private final DorrotecLabelProvider mDorrotecMatchUtils;

    /**
     * mContext comes from the fragment's getContext, which is null when the fragment is not
     * attached, so the helpers built here would get a null context then.
     */
    public DpDorrotecMatchSummaryAdapter(DpDorrotecMatchSummaryHolder kmResultSummaryHolder) {
        mContext = kmResultSummaryHolder.getContext();
        mThemeUtils = new ThemeDrawables(mContext);
        mLocalizerUtils = FooterNotes.getInstance(mContext);
        mDorrotecMatchUtils = new DorrotecLabelProvider(mContext);
        mKMResultSummaryHolder = kmResultSummaryHolder;
    }

    private void handlePDFIconClickListener(View view) {
        ImageView downloadPDFView = view.findViewById(R.id.imageview_download_pdf);
        // The listener is set on the newly inflated card, not on the fragment's own layout.
        downloadPDFView.setOnClickListener(clickedView -> pdfIconClicked(clickedView));
    }

    /**
     * mDorrotecPairId is read at click time, so setDorrotecPairId may be called after the listener
     * is attached.
     */
    private void pdfIconClicked(View view) {
        ((DpDorrotecMatchResultActivity) mKMResultSummaryHolder.requireActivity()).getPDFManager().exportPdf(mDorrotecPairId);
    }

    /**
     * Fragment.getView is null before onCreateView returns and after the view is destroyed, so
     * setDorrotecMatchResultSummary needs a live view.
     */
    public View getView() {
        return mKMResultSummaryHolder.getView();
    }

    public void setDorrotecMatchNDKData(ArrayList<String> dorrotecMatchingResult) {
        mAshtaKutaMilanDataList = dorrotecMatchingResult;
    }

    /**
     * Each call inflates a new card and appends it to resultHolder, so calling it twice shows two
     * cards.
     */
    public void setDorrotecMatchResultSummary() {
        String[] personNamesGender, personNamesGenderTwo;
        LinearLayout inflatedGridView;
        String personNamesGenderPersonOne, personNamesGenderPersonTwo, maxPoints;
        String[] splitResult2;
        int iconId;
        ImageView genderIconPersonOne, genderIconPersonTwo;
        TextView matchingPersonOne, matchingPersonTwo, gunaMatchingPoints,
                gunaMatchingConclusion, matchingReason;
        SpannableString contentN;
        String[] splitResult1;
        String ReasonOfMatching, ConclusionOfGunamatching, gunaObtainedPoints;
        LinearLayout resultHolder = getView()
                .findViewById(R.id.layout_horoscope_match_result_holder);
        LayoutInflater inflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflatedGridView = (LinearLayout) inflater
                .inflate(R.layout.content_dorrotec_match_result_summary_fragment, resultHolder, false);

        LinearLayout dorrotecResultLayout = (LinearLayout) inflatedGridView
                .findViewById(R.id.layout_dorrotec_result);

        StateListDrawable stateDrawable =
                mThemeUtils.getMatchResultDrawable();
        dorrotecResultLayout.setBackground(stateDrawable);

        // Array => index 0 - (String)[alliance_type_integer, person1_data, person2_data]
        // Array => index 1 - (String)[pointsDataInString, conclusion_type_integer, reason_integer]

        splitResult1 = mAshtaKutaMilanDataList.get(0).split("\\|"); // Split data into [alliance_type, "name-gender", "name-gender"]
        splitResult2 = mAshtaKutaMilanDataList.get(1).split(";");   // Split string ["pointsInString", "gunaConclusionIntegerDataInString", optional reason];

        // Example: entry 0 "1|A-2|B-1" gives alliance type 1, person A with the female icon and
        // person B with the male icon; entry 1 "24;3" gives 24 points, conclusion 3 and, with no
        // third field, reason "0".
        personNamesGender = splitResult1[1].split("-"); // [person_first_name, person_first_gender]
        personNamesGenderTwo = splitResult1[2].split("-"); // [second_person_first_name, second_person_first_gender]

        ConclusionOfGunamatching = splitResult2[1];
        ReasonOfMatching = 2 < splitResult2.length ? splitResult2[2] : "0";

        // Long.decode also accepts "0x" hex and leading-zero octal, so "010" decodes to 8; the
        // value is then narrowed to int.
        int conclusionOfGuna = Long.decode(ConclusionOfGunamatching).intValue();
        int reasonOfGunaMatching = Long.decode(ReasonOfMatching).intValue();
        String result = mDorrotecMatchUtils.getUnionLabel(conclusionOfGuna);
        String reason = mDorrotecMatchUtils.getUnionLabel(reasonOfGunaMatching);

        // Setting first persons names and gender
        personNamesGenderPersonOne = personNamesGender[0]; // Person Name
        genderIconPersonOne = inflatedGridView
                .findViewById(R.id.imageview_person_one_icon);
        // Gender code 2 shows the female icon and any other number, e.g. 1, shows the male icon; a
        // non-numeric code throws NumberFormatException.
        if (2 == Integer.parseInt(personNamesGender[1], 10)) {
            genderIconPersonOne.setImageResource(R.mipmap.icon_hm_result_activity_female);
        } else {
            genderIconPersonOne.setImageResource(R.mipmap.icon_hm_result_activity_male);
        }
        matchingPersonOne = (TextView) inflatedGridView
                .findViewById(R.id.textview_name_person_one);
        matchingPersonOne.setText(personNamesGenderPersonOne);

        // Setting second persons names and gender
        personNamesGenderPersonTwo = personNamesGenderTwo[0]; // Person 2 Name
        genderIconPersonTwo = inflatedGridView
                .findViewById(R.id.imageview_person_two_icon);
        if (2 == Integer.parseInt(personNamesGenderTwo[1], 10)) {
            genderIconPersonTwo.setImageResource(R.mipmap.icon_hm_result_activity_female);
        } else {
            genderIconPersonTwo.setImageResource(R.mipmap.icon_hm_result_activity_male);
        }
        matchingPersonTwo = (TextView) inflatedGridView
                .findViewById(R.id.textview_name_person_two);
        matchingPersonTwo.setText(personNamesGenderPersonTwo);

        gunaMatchingConclusion = (TextView) inflatedGridView
                .findViewById(R.id.textview_guna_matching_conclusion);
        gunaMatchingConclusion.setText(result);

        // For a null or empty reason label the reason view keeps its inflated text.
        if (!TextUtils.isEmpty(reason)) {
            matchingReason = (TextView) inflatedGridView
                    .findViewById(R.id.textview_matching_reason);
            matchingReason.setText(reason);
        }

        // Both the maximum from resources and the obtained points are localized before formatTitle
        // combines them into the points text.
        maxPoints = mContext.getString(R.string.dorrotec_milan_max_points);
        maxPoints = mLocalizerUtils.localizeNumerals(maxPoints);
        gunaObtainedPoints = splitResult2[0];
        gunaObtainedPoints = mLocalizerUtils.localizeNumerals(gunaObtainedPoints);
        contentN = mDorrotecMatchUtils.formatTitle(gunaObtainedPoints, maxPoints);
        gunaMatchingPoints = (TextView) inflatedGridView
                .findViewById(R.id.textview_match_points);
        gunaMatchingPoints.setText(contentN);

        ImageView imageLayout = inflatedGridView
                .findViewById(R.id.imageview_matching_icon);
        ImageView heartImage = inflatedGridView
                .findViewById(R.id.imageview_heart_icon);
        // Alliance type 1 picks the theme's good-alliance drawable and the whole heart; any other
        // number picks the bad drawable and the broken heart.
        if (1 == Integer.parseInt(splitResult1[0], 10)) {
            iconId = mThemeUtils.resolveAttrResourceId(
                    R.attr.dorrotecMatchAllianceGoodDrawable);
            imageLayout.setImageResource(iconId);
            heartImage.setImageResource(R.mipmap.icon_hm_result_activity_heart);
        } else {
            imageLayout.setImageResource(mThemeUtils.resolveAttrResourceId(R.attr.dorrotecMatchAllianceBadDrawable));
            heartImage.setImageResource(R.mipmap.icon_hm_result_activity_heart_broken);
        }

        // The listener is attached before the card joins resultHolder.
        handlePDFIconClickListener(inflatedGridView);

        resultHolder.addView(inflatedGridView);
    }

    /**
     * Read by pdfIconClicked at tap time, not when the listener is attached.
     */
    public void setDorrotecPairId(long dorrotecPairId) {
        mDorrotecPairId = dorrotecPairId;
    }

    /** ClickDispatcher kind 10: the PDF icon. */
    public static void onPdfIconClick(DpDorrotecMatchSummaryAdapter adapter, View view) {
        // Forwards to the private handler for callers that hold an adapter reference.
        adapter.pdfIconClicked(view);
    }
}
