/*
 * Feeds the Panchaka Rahita windows into the shared muhurta list adapter. updateNDKRawData loads
 * the page date's rows from the native interface, and getMuhurtaCode maps each result position to
 * one of sixteen codes. The placeholder and grouping counts depend on how many items are loaded
 * and on the orientation. In landscape a second, always empty header is added.
 */
package com.torbetra.core.views.dainika_muhurta.panchaka_rahita.adapter;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.torbetra.core.R;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.DpDainikaMuhurtaHeaderView;
import com.torbetra.core.views.dainika_muhurta.base.adapter.DpDainikaMuhurtaRecyclerViewsAdapter;
import com.torbetra.core.views.dainika_muhurta.base.fragment.DpDainikaMuhurtaHolder;

import java.util.ArrayList;
import java.util.Arrays;


import lanvomex.muhurta.MuhurtaType;

public class DpDainikaPanchakaRahitaAdapter
        extends DpDainikaMuhurtaRecyclerViewsAdapter {
    /**
     * Sixteen codes in order, where index i belongs to result position i.
     */
    private static final MuhurtaType[] kMuhurtaType =
            {MuhurtaType.kPanchakaRahitaFirst,
                    MuhurtaType.kPanchakaRahitaSecond,
                    MuhurtaType.kPanchakaRahitaThird,
                    MuhurtaType.kPanchakaRahitaFourth,
                    MuhurtaType.kPanchakaRahitaFifth,
                    MuhurtaType.kPanchakaRahitaSixth,
                    MuhurtaType.kPanchakaRahitaSeventh,
                    MuhurtaType.kPanchakaRahitaEighth,
                    MuhurtaType.kPanchakaRahitaNinth,
                    MuhurtaType.kPanchakaRahitaTenth,
                    MuhurtaType.kPanchakaRahitaEleventh,
                    MuhurtaType.kPanchakaRahitaTwelfth,
                    MuhurtaType.kPanchakaRahitaThirteenth,
                    MuhurtaType.kPanchakaRahitaFourteenth,
                    MuhurtaType.kPanchakaRahitaFifteenth,
                    MuhurtaType.kPanchakaRahitaSixteenth};

    public DpDainikaPanchakaRahitaAdapter(
            DpDainikaMuhurtaHolder PagerFragment
    ) {
        super(PagerFragment);
    }

    @Override
    public MuhurtaType getMuhurtaCode(int resultPos) {
        // Positions outside 0 to 15 throw ArrayIndexOutOfBoundsException.
        return kMuhurtaType[resultPos];
    }

    @Override
    public void updateNDKRawData() {
        // Only a non-empty old list is cleared, and the field is replaced below either way.
        if (mNDKRawOutput != null && mNDKRawOutput.size() > 0) {
            mNDKRawOutput.clear();
            mNDKRawOutput = null;
        }

        String[] muhurtaNDKOutputArr =
                mNativeInterface.getMuhurtaForDate(mPageDtCalendar, app.welroro.MuhurtaType.kPanchakaRahita);

        // A resizable copy, so clear() works on the next refresh; a null array throws
        // NullPointerException.
        mNDKRawOutput =
                new ArrayList<>(Arrays.asList(muhurtaNDKOutputArr));
    }

    @Override
    public int getTotalHeadersCount() {
        // Two headers in landscape and one in portrait.
        return mHolderFragment.isLandscape() ? 2 : 1;
    }

    @Override
    public void prepareSecondHeaderRecyclerView(
            ViewHolder headerRecyclerView,
            int headerNumber
    ) {
        // The second header is always left empty, and the cast requires a
        // DpDainikaMuhurtaHeaderView.
        showEmptyRatrimanaListHeader((DpDainikaMuhurtaHeaderView)headerRecyclerView);
    }

    @Override
    public int getPlaceholderViewsCount() {
        // One placeholder only in landscape with an odd item count. For example, 15 items give 15
        // % 2 = 1, so the result is 1, while 14 items or portrait give 0.
        boolean isLandscape = mHolderFragment.isLandscape();
        boolean isOddWindows = 1 == (mRecyclerViewItems.size() % 2);

        return (isLandscape && isOddWindows) ? 1 : 0;
    }

    /**
     * Uses integer division. For example, 15 items in landscape give 15 / 2 = 7 plus one
     * placeholder, so 8, and 15 + 1 = 16 entries is twice that. In portrait the same list gives 7,
     * and an empty list gives 6 with no placeholder because 0 is even.
     */
    @Override
    public int getRecyclerViewGroupingNumber() {
        // Half the item count, or 6 while the list is empty
        int groupingNumber = mRecyclerViewItems.isEmpty()
                ? 6 : mRecyclerViewItems.size() / 2;

        // Add room for the placeholder view, if any
        groupingNumber += getPlaceholderViewsCount();

        return groupingNumber;
    }

    @Override
    public String getMuhurtaTitle() {
        return mContext.getString(R.string.anchor_panchaka_rahita);
    }
}
