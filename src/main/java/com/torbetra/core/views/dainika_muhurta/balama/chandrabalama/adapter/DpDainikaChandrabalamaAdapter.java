/*
 * Fills the chandrabalama list for one day. A 12 by 12 table maps sign pairs to a position from 1
 * to 12, and each position becomes a colour and a good, puja-needed or bad label. Row data comes
 * from the native interface for the page's date, headers are counted per block of 12 items, and
 * each primary row is tinted from the sign key of its position. The holder fragment passed in
 * supplies the orientation and the context used for strings and colours.
 */
package com.torbetra.core.views.dainika_muhurta.balama.chandrabalama.adapter;

import app.astro.Rashi;

import android.view.ViewGroup;
import android.widget.TextView;

import com.torbetra.core.R;
import com.torbetra.core.views.dainika_muhurta.balama.base.adapter.DpDainikaBalamaAdapter;
import com.torbetra.core.views.dainika_muhurta.balama.base.fragment.DpDainikaBalamaHolder;

import color.ColorResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DpDainikaChandrabalamaAdapter extends DpDainikaBalamaAdapter {

    /*
     * Constructor
     */

    public DpDainikaChandrabalamaAdapter(DpDainikaBalamaHolder holderFragment) {
        super(holderFragment);

        /* Build the Chandrabalama (specified as per 1-12 index, relative to
           the zodiac sign of the moon). */
        mLuminaryBalaLookup = new ArrayList<>();
        List<Integer> bala = Arrays.asList(1, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2);
        mLuminaryBalaLookup.add(bala);

        bala = Arrays.asList(2, 1, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3);
        mLuminaryBalaLookup.add(bala);

        bala = Arrays.asList(3, 2, 1, 12, 11, 10, 9, 8, 7, 6, 5, 4);
        mLuminaryBalaLookup.add(bala);

        bala = Arrays.asList(4, 3, 2, 1, 12, 11, 10, 9, 8, 7, 6, 5);
        mLuminaryBalaLookup.add(bala);

        bala = Arrays.asList(5, 4, 3, 2, 1, 12, 11, 10, 9, 8, 7, 6);
        mLuminaryBalaLookup.add(bala);

        bala = Arrays.asList(6, 5, 4, 3, 2, 1, 12, 11, 10, 9, 8, 7);
        mLuminaryBalaLookup.add(bala);

        bala = Arrays.asList(7, 6, 5, 4, 3, 2, 1, 12, 11, 10, 9, 8);
        mLuminaryBalaLookup.add(bala);

        bala = Arrays.asList(8, 7, 6, 5, 4, 3, 2, 1, 12, 11, 10, 9);
        mLuminaryBalaLookup.add(bala);

        bala = Arrays.asList(9, 8, 7, 6, 5, 4, 3, 2, 1, 12, 11, 10);
        mLuminaryBalaLookup.add(bala);

        bala = Arrays.asList(10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 12, 11);
        mLuminaryBalaLookup.add(bala);

        bala = Arrays.asList(11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 12);
        mLuminaryBalaLookup.add(bala);

        bala = Arrays.asList(12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1);
        mLuminaryBalaLookup.add(bala);
    }

    /*
     * Muhurta Fetch related methods.
     */

    @Override
    public String getMuhurtaTitle() {
        return mContext.getString(R.string.anchor_chandrabalama);
    }

    @Override
    public String[] getLuminaryExecData() {
        return mNativeInterface.getLanvomexForDate(mPageDtCalendar);
    }

    @Override
    public int getPlaceholderViewsCount() {
        // In landscape one placeholder view is reserved per header; otherwise there are none.
        return mHolderFragment.isLandscape() ? getTotalHeadersCount() : 0;
    }

    @Override
    public int getTotalHeadersCount() {

        // Integer division truncates: 24 items give 2 headers and 30 items still give 2, so a
        // trailing block of fewer than 12 items adds no header.
        if (mRecyclerViewItems.isEmpty()) {
            // No items: two headers used as place-holders.
            return 2;
        } else {
            // One header per 12 items on list.
            return mRecyclerViewItems.size() / 12;
        }
    }

    /*
     * Bala related methods.
     */

    @Override
    public int getLuminaryBalamaColorRscId(int shubhaBalaColorRscId) {
        int colorId;

        // Values 1, 3, 6, 7, 10 and 11 map to green. Both 2, 5, 9 and 4, 8, 12 map to the red
        // background, so only the label tells those two groups apart. Anything outside 1 to 12
        // yields 0.
        switch (shubhaBalaColorRscId) {
            case 1: case 3: case 6: case 7: case 10: case 11:
                colorId = ColorResolver.getColor(mContext, R.color.theme_universal_muhurta_label_dark_green_background);
                break;
            case 2: case 5: case 9:
                colorId = ColorResolver.getColor(mContext, R.color.theme_universal_muhurta_label_red_background);
                break;
            case 4: case 8: case 12:
                colorId = ColorResolver.getColor(mContext, R.color.theme_universal_muhurta_label_red_background);
                break;
            default:
                colorId = 0;
                break;
        }

        return colorId;
    }

    @Override
    public String getLuminaryBalamaLabel(int shubhaBalaColorRscId) {
        String baseBalaLabel;

        // Uses the same three groups as the colour switch. A value outside 1 to 12 returns null,
        // so callers must cope with a missing label.
        switch (shubhaBalaColorRscId) {
            case 1:
            case 3:
            case 6:
            case 7:
            case 10:
            case  11:
                baseBalaLabel = mContext.getString(R.string.string_muhurta_good);
                break;
            case  2:
            case  5:
            case  9:
                baseBalaLabel = mContext.getString(R.string.string_muhurta_puja_needed);
                break;
            case  4:
            case  8:
            case  12:
                baseBalaLabel = mContext.getString(R.string.string_muhurta_bad);
                break;
            default:
                baseBalaLabel = null;
                break;
        }

        return baseBalaLabel;
    }

    /*
     * RecyclerView and Views related methods
     */

    @Override
    public void setPrimaryRowTextAndBackgroundColor(int itemPosition,
                                                    TextView PrimaryRowTextView,
                                                    ViewGroup primaryRowBackgroundLayout) {
        // The sign-key map is looked up with a Rashi built from the row position. A missing entry
        // falls back to 0, and the cast unboxes the stored Integer.
        Rashi rashi = new Rashi(itemPosition);
        Object rashiSign = Rashi.signKeys.get(rashi);

        int chandrabalaBackgroundColor;
        if (rashiSign != null) {
            chandrabalaBackgroundColor = (int)rashiSign;
        } else {
            chandrabalaBackgroundColor = 0;
        }
        int chandrabalaLabelBackgroundColor = mMuhurtaUtils.getMuhurtaLabelBackgroundColor(chandrabalaBackgroundColor);
        int chandrabalaLabelTextColor = mMuhurtaUtils.getMuhurtaLabelTextColor(chandrabalaBackgroundColor);

        // These three keys keep the derived text colour but take a fixed secondary background in
        // place of the one from mMuhurtaUtils.
        if ( ( chandrabalaBackgroundColor == -1879048172 ) ||
             ( chandrabalaBackgroundColor == -1879048169 ) ||
             ( chandrabalaBackgroundColor == -1879048174 ) ) {

            /* Override the label background color for these keys. */
            chandrabalaLabelBackgroundColor = ColorResolver.getColor(mContext,
                    R.color.theme_classic_off_white_focused_text_secondary);
        }

        PrimaryRowTextView.setTextColor(chandrabalaLabelTextColor);
        primaryRowBackgroundLayout.setBackgroundColor(chandrabalaLabelBackgroundColor);
    }

    /*
     * Count related methods
     */

    @Override
    public int getRecyclerViewGroupingNumber() { return 6; }
}
