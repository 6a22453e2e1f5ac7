package com.torbetra.core.views.dainika_muhurta.balama.tarabalama.adapter;

import com.torbetra.core.R;
import com.torbetra.core.views.dainika_muhurta.balama.base.adapter.DpDainikaBalamaAdapter;
import com.torbetra.core.views.dainika_muhurta.balama.base.fragment.DpDainikaBalamaHolder;

import color.ColorResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for Tarabalama: twenty-seven nakshatra luminaries, each given its tara (1-9)
 * counted from it to the moon's nakshatra.
 */
public class DpDainikaTarabalamaAdapter extends DpDainikaBalamaAdapter {

    public DpDainikaTarabalamaAdapter(DpDainikaBalamaHolder holderFragment) {
        super(holderFragment);

        /* Row n - 1 holds, for a moon in nakshatra n, the tara of every janma nakshatra 1-27:
           the count from the janma nakshatra to n, in cycles of nine. */
        mLuminaryBalaLookup = new ArrayList<>();
        for (int moonNakshatra = 1; moonNakshatra <= 27; moonNakshatra++) {
            List<Integer> tara = new ArrayList<>();
            for (int janmaNakshatra = 1; janmaNakshatra <= 27; janmaNakshatra++) {
                int count = ((moonNakshatra - janmaNakshatra) % 27 + 27) % 27;
                tara.add(count % 9 + 1);
            }
            mLuminaryBalaLookup.add(tara);
        }
    }

    @Override
    public String getMuhurtaTitle() {
        return mContext.getString(R.string.anchor_tarabalama);
    }

    @Override
    public String[] getLuminaryExecData() {
        // The moon's nakshatras of this page's day.
        return mNativeInterface.getNakshatraForDate(mPageDtCalendar);
    }

    @Override
    public int getTotalHeadersCount() {
        if (mRecyclerViewItems.isEmpty()) {
            return 2;
        } else {
            // One header per 27 items on list.
            return mRecyclerViewItems.size() / 27;
        }
    }

    /**
     * 13 of every 27 rows fill the left column in landscape, after the headers, and the other 14
     * the right one, so no placeholder is needed.
     */
    @Override
    public int getRecyclerViewGroupingNumber() { return 13; }

    @Override
    public int getLuminaryBalamaColorRscId(int tara) {
        int colorId;

        // Sampat, kshema, sadhaka, mitra and parama mitra are good; the others are not.
        switch (tara) {
            case 2: case 4: case 6: case 8: case 9:
                colorId = ColorResolver.getColor(mContext, R.color.theme_universal_muhurta_label_dark_green_background);
                break;
            case 1: case 3: case 5: case 7:
                colorId = ColorResolver.getColor(mContext, R.color.theme_universal_muhurta_label_red_background);
                break;
            default:
                colorId = 0;
                break;
        }

        return colorId;
    }

    @Override
    public String getLuminaryBalamaLabel(int tara) {
        String baseBalaLabel;

        switch (tara) {
            case 2: case 4: case 6: case 8: case 9:
                baseBalaLabel = mContext.getString(R.string.string_muhurta_good);
                break;
            // Janma tara.
            case 1:
                baseBalaLabel = mContext.getString(R.string.string_muhurta_puja_needed);
                break;
            case 3: case 5: case 7:
                baseBalaLabel = mContext.getString(R.string.string_muhurta_bad);
                break;
            default:
                baseBalaLabel = null;
                break;
        }

        return baseBalaLabel;
    }
}
