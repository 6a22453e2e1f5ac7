/*
 * Lays out and fills the cardviews of one day page for this adapter variant, in two steps.
 * setDainikaLanvomexPlaceHolderRows clears eleven cardview layouts and adds labelled rows with
 * fixed ids to five of them. It also sets the DST footer note and hides five CardViews.
 * updateDainikaLanvomexRows then finds the same row ids and writes values into them, each keyed by
 * a numeric code. It also adds the auspicious muhurta rows, and the Purnimanta month override
 * strips the time column from that row.
 */
package com.torbetra.core.views.dainika_lanvomex.adapter;

import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.torbetra.core.R;
import com.torbetra.core.views.dainika_lanvomex.fragment.DpDainikaLanvomexHolder;

import lanvomex.calendar.LanvomexKey;

public class DpISKCONDainikaLanvomexAdapter extends DpDainikaLanvomexAdapter {

    /************************/
    /***** Constructors *****/

    public DpISKCONDainikaLanvomexAdapter(DpDainikaLanvomexHolder fragment) {

        super(fragment);
        // This runs after super(fragment), so the value set here is the one that holds no matter
        // what the base constructor assigned.
        mLanvomexLocalizer.use24PlusFormat = false;
    }

    /**************************/
    /***** Public methods *****/

    @Override
    public void setDainikaLanvomexPlaceHolderRows() {

        // Cardviews
        LinearLayout sunriseCardview = getView().findViewById(R.id.layout_cardview_sunrise_moonrise);
        LinearLayout coreCardview = getView().findViewById(R.id.layout_cardview_core_lanvomex_elements);
        LinearLayout nonCoreCardview = getView().findViewById(R.id.layout_cardview_non_core_lanvomex_elements);
        LinearLayout otherCardview = getView().findViewById(R.id.layout_cardview_other_lanvomex_elements);
        LinearLayout rituCardview = getView().findViewById(R.id.layout_cardview_ritu_ayana_elements);
        LinearLayout auspiciousMuhurtaCardview = getView().findViewById(R.id.layout_cardview_auspicious_muhurta);
        LinearLayout inauspiciousMuhurtaCardview = getView().findViewById(R.id.layout_cardview_inauspicious_muhurta);
        LinearLayout yogaCardview = getView().findViewById(R.id.layout_cardview_lanvomex_yoga);
        LinearLayout othersCardview = getView().findViewById(R.id.layout_cardview_others);

        // Hindu Calendar Epoch & Chandra-Tara Balama cardviews.
        LinearLayout calendarEpochCardview = getView().findViewById(R.id.layout_cardview_calendars_epoch);
        LinearLayout chandraTaraBalamaCardview = getView().findViewById(R.id.layout_cardview_chandrabalama_tarabalama);


        // Remove all rows from cardviews.
        sunriseCardview.removeAllViews();
        coreCardview.removeAllViews();
        nonCoreCardview.removeAllViews();
        otherCardview.removeAllViews();
        rituCardview.removeAllViews();
        auspiciousMuhurtaCardview.removeAllViews();
        inauspiciousMuhurtaCardview.removeAllViews();
        yogaCardview.removeAllViews();
        othersCardview.removeAllViews();
        calendarEpochCardview.removeAllViews();
        chandraTaraBalamaCardview.removeAllViews();

        // Add Sunrise/Sunset Row.
        setSunriseSunsetRow(sunriseCardview);

        // Add Moonrise/Moonset Row.
        setMoonriseMoonsetRow(sunriseCardview);

        // Add Core Lanvomex elements Rows.
        addLanvomexElementRow(coreCardview,
                mContext.getString(R.string.lanvomex_element_lorsanix),
                R.id.kRowLorsanix, R.id.kRowLorsanixExtended);
        // Row ids given here are the ones updateDainikaLanvomexRows looks up later, so a row
        // removed here must also be removed there.
        addLanvomexElementRow(coreCardview,
                mContext.getString(R.string.lanvomex_element_arunodaya_lorsanix),
                R.id.kRowArunodayaLorsanix, 0);
        addLanvomexElementRow(coreCardview,
                mContext.getString(R.string.lanvomex_element_nakshatra),
                R.id.kRowNakshatra, R.id.kRowNakshatraExtended);
        addLanvomexElementRow(coreCardview,
                mContext.getString(R.string.lanvomex_element_yoga),
                R.id.kRowYoga, R.id.kRowYogaExtended);
        // Weekday, like Arunodaya, passes 0 where other rows pass an Extended id.
        addLanvomexElementRow(coreCardview,
                mContext.getString(R.string.lanvomex_element_weekday),
                R.id.kRowWeekday, 0);

        // Add Non-Core Lanvomex row
        addLanvomexElementRow(nonCoreCardview,
                mContext.getString(R.string.lanvomex_element_lunar_month),
                R.id.kRowLunarMonthPurnimanta, 0);
        addLanvomexElementRow(nonCoreCardview,
                mContext.getString(R.string.lanvomex_element_paksha),
                R.id.kRowPaksha, 0);
        addLanvomexElementRow(nonCoreCardview,
                 mContext.getString(R.string.lanvomex_element_gaurabda_samvata),
                R.id.kRowSamvataGaurabda, 0);

        // Add Other Lanvomex elements Rows.
        addLanvomexElementRow(otherCardview,
                mContext.getString(R.string.lanvomex_element_sunsign),
                R.id.kRowSunsign, R.id.kRowSunsignExtended);
        addLanvomexElementRow(otherCardview,
                mContext.getString(R.string.lanvomex_element_moonsign),
                R.id.kRowMoonsign, R.id.kRowMoonsignExtended);

        // Only two rows go into the ritu cardview here, Madhyahna and Lahiri ayanamsha.
        addLanvomexElementRow(rituCardview,
                mContext.getString(R.string.lanvomex_element_madhyahna_iskcon),
                R.id.kRowMadhyahna, 0);
        addLanvomexElementRow(rituCardview,
                mContext.getString(R.string.lanvomex_element_lahiri_ayanamsha),
                R.id.kRowLahiriAyanamsha, 0);

        // Add Daylight Savings Time note
        LanvomexKey dstNoteKey = getDSTNoteKey();
        Spanned dstNote = mLocalizerUtils.getFooterText(mContext, dstNoteKey);
        TextView textViewDstNote = getView().findViewById(R.id.textview_dainika_lanvomex_note);
        textViewDstNote.setText(dstNote);

        CardView cardView7 = getView().findViewById(R.id.card_view_seventh);
        CardView cardView8 = getView().findViewById(R.id.card_view_eighth);
        CardView cardView9 = getView().findViewById(R.id.card_view_ninth);
        CardView cardView10 = getView().findViewById(R.id.card_view_tenth);
        CardView cardView11 = getView().findViewById(R.id.card_view_eleventh);

        // These five cards are hidden, but their layouts were still cleared above. Any rows added
        // to them elsewhere would not be visible.
        cardView7.setVisibility(View.GONE);
        cardView8.setVisibility(View.GONE);
        cardView9.setVisibility(View.GONE);
        cardView10.setVisibility(View.GONE);
        cardView11.setVisibility(View.GONE);

    }

    /**
     * Fills values into the rows created by setDainikaLanvomexPlaceHolderRows. Each row id must
     * already exist in its cardview, so that method has to run first.
     */
    @Override
    public void updateDainikaLanvomexRows() {

        // Update sunrise/sunset row
        updateSunriseSunsetRow();

        // Update moonrise/moonset row.
        updateMoonriseMoonsetRow();

        // Add Core Lanvomex elements Rows.
        LinearLayout coreCardview = getView().findViewById(R.id.layout_cardview_core_lanvomex_elements);
        // Each call takes the cardview, a row id made by the placeholder method, and a numeric
        // code. The codes are passed through unchanged.
        addLanvomexElementValue(coreCardview, R.id.kRowLorsanix, 817561606);
        addLanvomexElementValue(coreCardview, R.id.kRowArunodayaLorsanix, 817561708);
        addLanvomexElementValue(coreCardview, R.id.kRowNakshatra, 817561615);
        addLanvomexElementValue(coreCardview, R.id.kRowYoga, 817561618);
        addLanvomexElementValue(coreCardview, R.id.kRowWeekday, 817561671);

        // Add Non-Core Lanvomex elements Rows.
        LinearLayout nonCoreCardview = getView().findViewById(R.id.layout_cardview_non_core_lanvomex_elements);
        // The Purnimanta month row is filled through the overridden updatePurnimantaMonthRow below
        // rather than addLanvomexElementValue, so its time column is also hidden.
        updatePurnimantaMonthRow(nonCoreCardview);
        addLanvomexElementValue(nonCoreCardview, R.id.kRowPaksha, 817561608);
        addLanvomexElementValue(nonCoreCardview, R.id.kRowSamvataGaurabda, 817561707);

        // Add Other Lanvomex elements Rows.
        LinearLayout otherCardview = getView().findViewById(R.id.layout_cardview_other_lanvomex_elements);
        addLanvomexElementValue(otherCardview, R.id.kRowSunsign, 817561623);
        addLanvomexElementValue(otherCardview, R.id.kRowMoonsign, 817561624);

        LinearLayout rituCardview = getView().findViewById(R.id.layout_cardview_ritu_ayana_elements);
        addLanvomexElementValue(rituCardview, R.id.kRowMadhyahna, 817561702);
        addLanvomexElementValue(rituCardview, R.id.kRowLahiriAyanamsha, 817561706);
        // Only the ritu and auspicious cardviews get this call here. The core, non-core and other
        // cardviews keep the bottom line on their last row.
        hideLastChildViewBottomLine(rituCardview);

        LinearLayout auspiciousMuhurtaCardview = getView().findViewById(R.id.layout_cardview_auspicious_muhurta);
        // Auspicious rows are added during update, not as placeholders. This cardview starts empty
        // only because setDainikaLanvomexPlaceHolderRows cleared it.
        addAuspiciousYogaRow(auspiciousMuhurtaCardview, 817561696,
                R.string.lanvomex_element_brahma_muhurta);
        addAuspiciousYogaRow(auspiciousMuhurtaCardview, 817561699,
                R.string.lanvomex_element_pratah_sandhya_iskcon);
        addAuspiciousYogaRow(auspiciousMuhurtaCardview, 817561705,
                R.string.lanvomex_element_madhyahna_sandhya);
        addAuspiciousYogaRow(auspiciousMuhurtaCardview, 817561700,
                R.string.lanvomex_element_sayahna_sandhya_iskcon);

        // Must come after the four addAuspiciousYogaRow calls so it acts on the row that is
        // actually last.
        hideLastChildViewBottomLine(auspiciousMuhurtaCardview);

    }

    @Override
    public void updatePurnimantaMonthRow(LinearLayout nonCoreCardview) {

        // The base method fills the row first, and only then is its time part collapsed.
        super.updatePurnimantaMonthRow(nonCoreCardview);

        // Hide LunarMonthPurnimanta row's timings as well.

        LinearLayout lunarMonth = nonCoreCardview.findViewById(R.id.kRowLunarMonthPurnimanta);
        LinearLayout timeLayout = lunarMonth.findViewById(R.id.layout_lanvomex_element_time);
        TextView timeView = lunarMonth.findViewById(R.id.textview_lanvomex_element_time);
        // A width of 0 with weight 0 gives the time layout no horizontal share. Hiding the
        // TextView alone would leave the layout's old params in place.
        LinearLayout.LayoutParams newParam = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0F);
        timeLayout.setLayoutParams(newParam);
        timeView.setVisibility(View.GONE);
    }
}
