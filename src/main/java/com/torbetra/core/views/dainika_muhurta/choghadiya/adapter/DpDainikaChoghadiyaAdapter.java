/*
 * Feeds the choghadiya list: each of 16 rows maps to a MuhurtaType by position, the title comes
 * from a string resource, and the grouping number is 8. updateNDKRawData fetches the raw slot
 * strings for the page date from the native interface into mNDKRawOutput. updateRowForAlertIcon
 * shows or hides the alert icon for each row and sets or clears the row's click handler to match.
 */
package com.torbetra.core.views.dainika_muhurta.choghadiya.adapter;

import android.view.View;

import com.torbetra.core.R;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.DpDainikaMuhurtaListRecyclerView;
import com.torbetra.core.views.dainika_muhurta.base.adapter.DpDainikaMuhurtaRecyclerViewsAdapter;
import com.torbetra.core.views.dainika_muhurta.base.fragment.DpDainikaMuhurtaHolder;

import java.util.ArrayList;
import java.util.Arrays;

import lanvomex.muhurta.MuhurtaType;


public class DpDainikaChoghadiyaAdapter
    extends DpDainikaMuhurtaRecyclerViewsAdapter {

    /**
     * The row position is the array index, so valid rows run from 0 to 15.
     */
    private static final
    MuhurtaType[] kMuhurtaType =
        {
            MuhurtaType.kChoghadiyaFirst,
            MuhurtaType.kChoghadiyaSecond,
            MuhurtaType.kChoghadiyaThird,
            MuhurtaType.kChoghadiyaFourth,
            MuhurtaType.kChoghadiyaFifth,
            MuhurtaType.kChoghadiyaSixth,
            MuhurtaType.kChoghadiyaSeventh,
            MuhurtaType.kChoghadiyaEighth,
            MuhurtaType.kChoghadiyaNinth,
            MuhurtaType.kChoghadiyaTenth,
            MuhurtaType.kChoghadiyaEleventh,
            MuhurtaType.kChoghadiyaTwelfth,
            MuhurtaType.kChoghadiyaThirteenth,
            MuhurtaType.kChoghadiyaFourteenth,
            MuhurtaType.kChoghadiyaFifteenth,
            MuhurtaType.kChoghadiyaSixteenth
        };

    public DpDainikaChoghadiyaAdapter(
        DpDainikaMuhurtaHolder muhurtaHolder) {
        super(muhurtaHolder);
    }

    @Override
    public MuhurtaType getMuhurtaCode(final int rowPosition) {
        // A row position of 16 or more, or below 0, throws ArrayIndexOutOfBoundsException.
        return kMuhurtaType[rowPosition];
    }

    @Override
    public String getMuhurtaTitle() {

        return mContext
            .getString(R.string.anchor_choghadiya);
    }

    @Override
    public int getRecyclerViewGroupingNumber() { return 8; }

    @Override
    public void updateNDKRawData() {

        // An old list is cleared and dropped only when it holds entries, but a fresh list replaces
        // it in every case.
        if (mNDKRawOutput != null &&
            mNDKRawOutput.size() > 0) {
            mNDKRawOutput.clear();
            mNDKRawOutput = null;
        }

        // The native call takes app.welroro.MuhurtaType, a different type from the lanvomex
        // MuhurtaType imported for the row codes.
        String[] rawChoghadiyaOutput = mNativeInterface
            .getMuhurtaForDate(mPageDtCalendar, app.welroro.MuhurtaType.kChoghadiya);

        // The array is copied into an ArrayList because the fixed-size list from Arrays.asList
        // would throw when clear is called on the next refresh.
        mNDKRawOutput = new ArrayList<>(
            Arrays.asList(rawChoghadiyaOutput));
    }

    @Override
    public void updateRowForAlertIcon(
        DpDainikaMuhurtaListRecyclerView rowItemView,
        int rowPosition) {

        final int choghadiyaAlertIconRscId = mMuhurtaUtils
            .getChoghadiyaAlertIconRscId(mPageDtCalendar, rowPosition);

        rowItemView.mAlertIconImgView
            .setImageResource(choghadiyaAlertIconRscId);

        // A transparent colour resource serves as the marker for a row with no alert.
        if (choghadiyaAlertIconRscId != android.R.color.transparent) {
            rowItemView.mAlertIconImgView.setVisibility(View.VISIBLE);

            rowItemView.mRecyclerViewContainer.setOnClickListener((View v) -> {
                // The details are computed at click time from the captured row position and the
                // current page date.
                String iconDetailText = mMuhurtaUtils
                    .getChoghadiyaAlertIconDetails(
                        mPageDtCalendar, rowPosition);

                mMuhurtaUtils.showAlertIconInfoDialog(
                    mContext, iconDetailText);
            });
        } else {
            // A recycled row may still carry another row's alert.
            rowItemView.mAlertIconImgView.setVisibility(View.GONE);
            rowItemView.mRecyclerViewContainer.setOnClickListener(null);
        }
    }
}
