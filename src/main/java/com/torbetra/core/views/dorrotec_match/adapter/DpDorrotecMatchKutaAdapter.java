/*
 * Builds the detail card for a single kuta, chosen by the holder's page position, and appends it
 * to the holder's result layout. The caller supplies the delimited string list through
 * setDorrotecMatchNDKData before calling setDorrotecMatchKutaDetails. That method reads the two
 * person names from entry 0 and the kuta row from entry pagePosition + 1. It then fills the
 * headings, each person's kuta value, obtained versus maximum points and a description. Maximum
 * points and description are string resources looked up by name from the kuta number, so each kuta
 * number shown needs matching max_points_n and kuta_info_tab_n strings.
 */
package com.torbetra.core.views.dorrotec_match.adapter;

import app.astro.Rashi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbetra.core.R;
import com.torbetra.core.views.dorrotec_match.fragment.DpDorrotecMatchKutaHolder;

import java.util.ArrayList;

import app.grid.drawables.ThemeDrawables;

import codec.FlagCodec;

import app.notes.footer.FooterNotes;

import app.dorrotec.labels.DorrotecLabelProvider;

public class DpDorrotecMatchKutaAdapter {

    private final DpDorrotecMatchKutaHolder mKMResultKutaHolder;
    private final ThemeDrawables mThemeUtils;
    private final Context mContext;
    private final FooterNotes mLocalizerUtils;
    private final DorrotecLabelProvider mDorrotecMatchUtils;

    /**
     * Read from the holder in the constructor; setDorrotecMatchKutaDetails overwrites a 0 with 2,
     * so later calls see 2.
     */
    private int mPagePosition;

    private ArrayList<String> mAshtaKutaMilanDataList;

    /**
     * Constructor
     */
    public DpDorrotecMatchKutaAdapter(
            DpDorrotecMatchKutaHolder kmResultKutaHolder) {
        mContext = kmResultKutaHolder.getContext();
        mThemeUtils = new ThemeDrawables(mContext);
        mLocalizerUtils = FooterNotes.getInstance(mContext);
        mDorrotecMatchUtils = new DorrotecLabelProvider(mContext);

        mKMResultKutaHolder = kmResultKutaHolder;
        mPagePosition = mKMResultKutaHolder.getPagePosition();
    }

    public View getView() {
        return mKMResultKutaHolder.getView();
    }

    public void setDorrotecMatchKutaDetails() {

        // Page 0 is treated as page 2. With the mapping below, page p shows kuta p - 1 from list
        // entry p + 1, so pages 0 and 2 both give kuta 1 from entry 3, and page 9 gives kuta 8
        // from entry 10.
        if ( 0 == mPagePosition ) {
            mPagePosition = 2;
        }

        // One-based kuta number, used for the sign-key case and for the resource names below.
        int ashtaMilanDataPosition = mPagePosition - 1;

        LinearLayout pageViewLayout = getView()
                .findViewById(R.id.layout_horoscope_match_result_holder);

        LayoutInflater layoutInflater =
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with attach false and added to the holder layout only once every field is
        // filled.
        LinearLayout kutaResultLayout = (LinearLayout) layoutInflater
                .inflate(R.layout.content_dorrotec_match_result_kuta_fragment,
                         pageViewLayout,
                         false);

        LinearLayout kutaDetailsLayout = kutaResultLayout
                .findViewById(R.id.layout_kuta_details);

        kutaDetailsLayout.setBackground(mThemeUtils.getMatchResultDrawable());

        // Entry 0 is '|'-separated; field 1 describes person one and field 2 person two, so it
        // needs at least three fields.
        String[] unionRecommendationArray = mAshtaKutaMilanDataList.get(0)
                .split("\\|");

        // Each person field is '-'-separated, and only its first part, shown as the name, is used.
        String[] personOneArray = unionRecommendationArray[1].split("-");
        String[] personTwoArray = unionRecommendationArray[2].split("-");
        // setDorrotecMatchNDKData must be called first. Row fields are the name id, person one's
        // value, person two's value and the obtained points.
        String[] kutaResultArray = mAshtaKutaMilanDataList.get(mPagePosition + 1)
                .split(";");

        // Set the kuta title.
        int kutaNameId = Long.decode(kutaResultArray[0]).intValue();
        // The same name id lookup as the Ashta Kuta table rows; the result is reused in three
        // headings.
        String kutaName = mDorrotecMatchUtils.getMatchTitle(kutaNameId);
        String titleString = FlagCodec.builderOf(kutaName, " ")
                .append(mContext.getString(R.string.text_interpretation))
                .toString();

        ((TextView) kutaResultLayout
                .findViewById(R.id.textview_page_main_heading))
                .setText(titleString);

        String subTitleString = kutaName + " "
                                + mContext.getString(R.string.text_kuta_details);

        ((TextView) kutaResultLayout
                .findViewById(R.id.textview_page_sub_heading))
                .setText(subTitleString);

        ((TextView) kutaResultLayout
                .findViewById(R.id.textview_person_one_name))
                .setText(personOneArray[0]);

        ((TextView) kutaResultLayout
                .findViewById(R.id.textview_person_two_name))
                .setText(personTwoArray[0]);

        TextView kutaPersonOneValueTextView = kutaResultLayout
                .findViewById(R.id.textview_person_one_kuta_value);

        TextView kutaPersonTwoValueTextView = kutaResultLayout
                .findViewById(R.id.textview_person_two_kuta_value);

        String personOneKutaValue;
        String personTwoKutaValue;
        // Long.decode takes decimal, hex or octal text; unparseable text throws
        // NumberFormatException.
        int personOneData = Long.decode(kutaResultArray[1]).intValue();
        int personTwoData = Long.decode(kutaResultArray[2]).intValue();

        // For this kuta the values are sign keys, otherwise kuta label ids.
        if ( 7 == ashtaMilanDataPosition ) {
            // For kuta 7 each value is a key into Rashi.signsByKey, and the sign found is turned
            // into a name with the context.
            Rashi personOneRashi = (Rashi) Rashi.signsByKey.get(personOneData);
            personOneKutaValue = Rashi.getName(mContext, personOneRashi);

            Rashi personTwoRashi = (Rashi) Rashi.signsByKey.get(personTwoData);
            personTwoKutaValue = Rashi.getName(mContext, personTwoRashi);
        } else {
            personOneKutaValue = mDorrotecMatchUtils.getAshtaKutaLabel(personOneData);
            personTwoKutaValue = mDorrotecMatchUtils.getAshtaKutaLabel(personTwoData);
        }

        kutaPersonOneValueTextView.setText(personOneKutaValue);
        kutaPersonTwoValueTextView.setText(personTwoKutaValue);

        // Set the Guna result Title.
        String resultTitleString = kutaName + " "
                                   + mContext.getString(R.string.text_kuta_points);

        ((TextView) kutaResultLayout
                .findViewById(R.id.textview_kuta_result_title))
                .setText(resultTitleString);

        // Set the Max Guna Found points.
        String maxResultArea = "max_points_" + ashtaMilanDataPosition;
        // For kuta 3 this looks up max_points_3; a missing string gives id 0, and getString then
        // throws Resources.NotFoundException.
        int resultId = mContext.getResources().getIdentifier(
                maxResultArea,
                "string",
                mContext.getPackageName());

        // Shown as obtained/maximum with both sides localized; for example, an obtained field of 2
        // and a max_points string of 3 show as 2/3.
        String resultPointsString = mLocalizerUtils.localizeNumerals(kutaResultArray[3])
                                    + "/"
                                    + mLocalizerUtils.localizeNumerals(mContext.getString(resultId));

        ((TextView) kutaResultLayout
                .findViewById(R.id.textview_kuta_result_points))
                .setText(resultPointsString);

        // Set the Result description string.
        String resultArea = "kuta_info_tab_" + Integer.toString(ashtaMilanDataPosition);
        // Uses the same kuta number, so kuta 5 shows kuta_info_tab_5, with the same exception if
        // that string is missing.
        int resultDescId = mContext.getResources().getIdentifier(
                resultArea,
                "string",
                mContext.getPackageName());

        ((TextView) kutaResultLayout
                .findViewById(R.id.textview_kuta_result_description))
                .setText(mContext.getString(resultDescId));

        // Add kuta detail to dorrotec match result fragment.
        pageViewLayout.addView(kutaResultLayout);
    }

    /**
     * Set Dorrotec Match NDK Data.
     *
     * @param ashtaMilanDataList Dorrotec Match NDK data list
     */
    public void setDorrotecMatchNDKData(
            ArrayList<String> ashtaMilanDataList) {

        // Stores the caller's list reference; the details method reads it as it is at that time.
        mAshtaKutaMilanDataList = ashtaMilanDataList;
    }
}
