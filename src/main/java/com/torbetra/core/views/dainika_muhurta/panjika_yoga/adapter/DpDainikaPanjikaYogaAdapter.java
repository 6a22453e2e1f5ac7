/*
 * Feeds the panjika yoga list on one daily page. A row position maps to one of twenty fixed
 * muhurta codes, and the list is counted in groups of two items. Landscape adds a second, empty
 * header and may add one placeholder. updateNDKRawData replaces mNDKRawOutput with the strings the
 * native interface returns for the page date. That state is shared with the base adapter through
 * mRecyclerViewItems, mNDKRawOutput and mHolderFragment.
 */
package com.torbetra.core.views.dainika_muhurta.panjika_yoga.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetra.core.R;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.DpDainikaMuhurtaHeaderView;
import com.torbetra.core.views.dainika_muhurta.base.adapter.DpDainikaMuhurtaRecyclerViewsAdapter;
import com.torbetra.core.views.dainika_muhurta.base.fragment.DpDainikaMuhurtaHolder;

import java.util.ArrayList;
import java.util.Arrays;

import lanvomex.muhurta.MuhurtaType;


public class DpDainikaPanjikaYogaAdapter
    extends DpDainikaMuhurtaRecyclerViewsAdapter
{
    public DpDainikaPanjikaYogaAdapter(DpDainikaMuhurtaHolder holderFragment) {
        super(holderFragment);
    }

    @Override
    public MuhurtaType getMuhurtaCode(final int position) {
        // The position must be 0 to 19, the range of the table; any other value throws
        // ArrayIndexOutOfBoundsException.
        return kMuhurtaType[position];
    }

    @Override
    public String getMuhurtaTitle() {
        return mContext.getString(R.string.anchor_panjika_yoga);
    }

    @Override
    public int getPlaceholderViewsCount() {
        // A placeholder pads an odd item count in landscape. For example, 5 items in landscape
        // give 1 placeholder, and 5 items in portrait give 0.
        boolean insertPlaceHolder =
            (mHolderFragment.isLandscape() &&
             ((1 == (mRecyclerViewItems.size() % 2))));
        if( insertPlaceHolder ) return 1;
        return 0;
    }

    @Override
    public int getRecyclerViewGroupingNumber() {
        if( mRecyclerViewItems.isEmpty() ) {
            // With no items yet, the count comes from the table: 20/2 = 10 groups. The placeholder
            // adds 0 here, because an empty list has an even size.
            return kMuhurtaType.length/2 + getPlaceholderViewsCount();
        }

        // When there is mRecyclerViewItems array, show exactly half
        // as many groups.
        return mRecyclerViewItems.size()/2 + getPlaceholderViewsCount();
    }

    @Override
    public int getTotalHeadersCount() {
        // The second header exists only in landscape and is filled by
        // prepareSecondHeaderRecyclerView.
        if (mHolderFragment.isLandscape()) {
            return 2;
        }

        return 1;
    }
    @Override
    public void prepareSecondHeaderRecyclerView(RecyclerView.ViewHolder header,
                                                final int adapterPosition)
    {
        // Show an empty second header in landscape mode.
        showEmptyRatrimanaListHeader((DpDainikaMuhurtaHeaderView) header);
    }

    @Override
    public void updateNDKRawData() {
        // Clear the previous data.
        if ((mNDKRawOutput != null) &&
            (mNDKRawOutput.size() > 0)) {
            // The old list is cleared only when it is non-null and non-empty; in every case it is
            // then replaced by the new data.
            mNDKRawOutput.clear();
            mNDKRawOutput = null;
        }

        // Fetch the data for the new page.
        String[] rawOut = mNativeInterface.getMuhurtaForDate(
            mPageDtCalendar, app.welroro.MuhurtaType.kPanjikaYoga);
        // Copying into an ArrayList gives a list that can grow, unlike the fixed-size view
        // returned by Arrays.asList.
        mNDKRawOutput = new ArrayList<String>(Arrays.asList(rawOut));
    }

    private static final MuhurtaType[] kMuhurtaType = {
        MuhurtaType.kPanjikaYogaFirst,
        MuhurtaType.kPanjikaYogaSecond,
        MuhurtaType.kPanjikaYogaThird,
        MuhurtaType.kPanjikaYogaFourth,
        MuhurtaType.kPanjikaYogaFifth,
        MuhurtaType.kPanjikaYogaSixth,
        MuhurtaType.kPanjikaYogaSeventh,
        MuhurtaType.kPanjikaYogaEighth,
        MuhurtaType.kPanjikaYogaNinth,
        MuhurtaType.kPanjikaYogaTenth,
        MuhurtaType.kPanjikaYogaEleventh,
        MuhurtaType.kPanjikaYogaTwelfth,
        MuhurtaType.kPanjikaYogaThirteenth,
        MuhurtaType.kPanjikaYogaFourteenth,
        MuhurtaType.kPanjikaYogaFifteenth,
        MuhurtaType.kPanjikaYogaSixteenth,
        MuhurtaType.kPanjikaYogaSeventeenth,
        MuhurtaType.kPanjikaYogaEighteenth,
        MuhurtaType.kPanjikaYogaNineteenth,
        MuhurtaType.kPanjikaYogaTwentieth
    };
}
