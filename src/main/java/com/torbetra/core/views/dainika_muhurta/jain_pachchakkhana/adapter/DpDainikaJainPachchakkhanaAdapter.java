package com.torbetra.core.views.dainika_muhurta.jain_pachchakkhana.adapter;

import com.torbetra.core.R;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.DpDainikaMuhurtaListItem;
import com.torbetra.core.views.dainika_muhurta.base.adapter.DpDainikaMuhurtaRecyclerViewsAdapter;
import com.torbetra.core.views.dainika_muhurta.base.fragment.DpDainikaMuhurtaHolder;
import com.torbetra.core.views.dainika_muhurta.utils.DpDainikaMuhurtaUtils;

import java.util.ArrayList;
import java.util.Arrays;

import lanvomex.muhurta.MuhurtaType;

/**
 * Each muhurta adds a divider row followed by one row per critical moment, so the row count
 * exceeds the 18 muhurtas.
 */
public class DpDainikaJainPachchakkhanaAdapter extends DpDainikaMuhurtaRecyclerViewsAdapter {
    private static final MuhurtaType[] kMuhurtaType = {
            MuhurtaType.kJainPachchakkhanaFirst,
            MuhurtaType.kJainPachchakkhanaSecond,
            MuhurtaType.kJainPachchakkhanaThird,
            MuhurtaType.kJainPachchakkhanaFourth,
            MuhurtaType.kJainPachchakkhanaFifth,
            MuhurtaType.kJainPachchakkhanaSixth,
            MuhurtaType.kJainPachchakkhanaSeventh,
            MuhurtaType.kJainPachchakkhanaEighth,
            MuhurtaType.kJainPachchakkhanaNinth,
            MuhurtaType.kJainPachchakkhanaTenth,
            MuhurtaType.kJainPachchakkhanaEleventh,
            MuhurtaType.kJainPachchakkhanaTwelfth,
            MuhurtaType.kJainPachchakkhanaThirteenth,
            MuhurtaType.kJainPachchakkhanaFourteenth,
            MuhurtaType.kJainPachchakkhanaFifteenth,
            MuhurtaType.kJainPachchakkhanaSixteenth,
            MuhurtaType.kJainPachchakkhanaSeventeenth,
            MuhurtaType.kJainPachchakkhanaEighteenth
    };

    public DpDainikaJainPachchakkhanaAdapter(DpDainikaMuhurtaHolder holderFragment) {
        // Call parent constructor.
        super(holderFragment);
    }

    @Override
    public void addRecyclerViewItem(String[] muhurtaRawOutput,
                                    DpDainikaMuhurtaListItem listItem) {
        // First add original title as a sub-section separator.
        mRecyclerViewItems.add(listItem);

        // Extract the hint for a running muhurta.
        String hintForRunningMuhurta =
                muhurtaRawOutput[DpDainikaMuhurtaListItem.kRunningMuhurtaHintIdx];

        // Look up the labels for the add-on moments from the label hex code.
        String muhurtaLabelHexCode =
                muhurtaRawOutput[DpDainikaMuhurtaListItem.kLabelHexIdx];
        // Long.decode accepts a 0x prefix, and intValue keeps only the low 32 bits. A malformed
        // code throws NumberFormatException.
        Integer[] labelStringRscLookup =
                DpDainikaMuhurtaUtils.getAddOnMuhurtaLabelRscLookup(Long.decode(muhurtaLabelHexCode).intValue());

        // Tokenize the comma separated critical moments; every moment is added as a separate
        // item in the recycler view.
        String criticalMomentWindow =
                muhurtaRawOutput[DpDainikaMuhurtaListItem.kCriticalMomentIdx];
        // split drops trailing empty strings, but an empty window still yields one empty moment.
        String[] criticalMoments = criticalMomentWindow.split(",");
        int labelResourceIndex = 0;
        for (String moment : criticalMoments) {
            DpDainikaMuhurtaListItem criticalMomentListItem = new DpDainikaMuhurtaListItem();

            // Go through the standard assignment process.
            criticalMomentListItem.setSlotIndex(mRecyclerViewItems.size());
            criticalMomentListItem.setMuhurtaHexCode(listItem.getMuhurtaHexCode());
            criticalMomentListItem.setMuhurtaWindow(moment);
            // The lookup must hold at least as many labels as there are moments, or this throws
            // ArrayIndexOutOfBoundsException.
            criticalMomentListItem.setMuhurtaLabelRscId(
                    labelStringRscLookup[labelResourceIndex]);

            // Finally, mark this item as a single moment, and not a time window.
            criticalMomentListItem.setSingleMomentFlag();

            mRecyclerViewItems.add(criticalMomentListItem);

            labelResourceIndex++;
        }

        // Next, if this muhurta is a running muhurta, update the current session flag, and
        // assign the current index for the recycler view.
        if (hintForRunningMuhurta.equals("1")) {
            // The index of the parent divider is always recycler size - 1 - number of sub-moments.
            mCurrentMuhurtaIdx = mRecyclerViewItems.size() - 1 - labelResourceIndex;
            // Only the divider is flagged as running. The moment rows under it are not.
            listItem.setRunningSlotFlag();
        }
    }

    @Override
    public int[] getAddOnMuhurtaLabelColorRscLookup() {
        // Background and text colors for the add-on labels.
        return new int[] {
                R.color.theme_universal_green_background,
                R.color.theme_universal_white_focused_text
        };
    }

    @Override
    public MuhurtaType getMuhurtaCode(int position) {
        return (position < kMuhurtaType.length) ? kMuhurtaType[position] : MuhurtaType.kMuhurtaNone;
    }

    @Override
    public String getMuhurtaTitle() {
        return mContext.getString(R.string.anchor_jain_pachchakkhana);
    }

    @Override
    public int getPlaceholderViewsCount() {
        // Two placeholders are used in landscape and none in portrait.
        return mHolderFragment.isLandscape() ? 2 : 0;
    }

    @Override
    public int getRecyclerViewGroupingNumber() {
        // For an empty list, use half the number of muhurtas (9). For non-empty lists, the
        // grouping number is based on the holder fragment's screen state (that is, 10 in
        // portrait mode and 8 in landscape mode).
        int groupingNumber =
                mRecyclerViewItems.isEmpty()
                        ? kMuhurtaType.length / 2
                        : mHolderFragment.isLandscape() ? 8 : 10;

        // Account for the empty placeholder views.
        return groupingNumber + getPlaceholderViewsCount();
    }

    @Override
    public boolean isPlaceholderPosition(int position) {
        // Number of Placeholder views.
        int countPlaceholderViews = getPlaceholderViewsCount();

        int footerViewIndex = getFooterPosition();

        // Example: with the footer at 20, positions 19 and 17 are placeholders. In portrait no
        // position is one.
        if (countPlaceholderViews > 0) {
            // The placeholders sit one and three positions before the footer.
            return position == footerViewIndex - 1
                    || position == footerViewIndex - 3;
        } else {
            return false;
        }
    }

    @Override
    public void updateNDKRawData() {
        // Drop any previously fetched output.
        ArrayList<String> previousOutput = this.mNDKRawOutput;
        // An empty or null list is left alone, because the field is reassigned below regardless.
        if (previousOutput != null && previousOutput.size() > 0) {
            this.mNDKRawOutput.clear();
            this.mNDKRawOutput = null;
        }

        // Fetch the Jain Pachchakkhana timings for the page date.
        String[] rawOutput =
                mNativeInterface
                        .getMuhurtaForDate(mPageDtCalendar, app.welroro.MuhurtaType.kJainPachchakkhana);
        // The result is copied because Arrays.asList returns a fixed-size list, and the clear()
        // above would throw on it.
        this.mNDKRawOutput = new ArrayList<>(Arrays.asList(rawOutput));
    }
}
