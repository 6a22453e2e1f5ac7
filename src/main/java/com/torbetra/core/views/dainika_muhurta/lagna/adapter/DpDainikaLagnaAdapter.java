/*
 * Feeds the Lagna table into the shared muhurta list adapter. updateNDKRawData asks the native
 * interface for the page date's kLagnaTable rows, and getMuhurtaCode maps each result position to
 * a code in kMuhurtaType. Each row gets a click listener that carries its critical moment, already
 * formatted for the user's clock. onAlertIconClick forwards to showAlertIconInfo, which shows that
 * time in a dialog. In landscape a second header is added and always left empty.
 */
package com.torbetra.core.views.dainika_muhurta.lagna.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.torbetra.core.R;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.DpDainikaMuhurtaHeaderView;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.DpDainikaMuhurtaListItem;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.DpDainikaMuhurtaListRecyclerView;
import com.torbetra.core.views.dainika_muhurta.base.adapter.DpDainikaMuhurtaRecyclerViewsAdapter;
import com.torbetra.core.views.dainika_muhurta.base.fragment.DpDainikaMuhurtaHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.ads.ViewClickListener;


import lanvomex.muhurta.MuhurtaType;

public class DpDainikaLagnaAdapter extends DpDainikaMuhurtaRecyclerViewsAdapter {
    /**
     * Twelve codes in order, where index i is the code for result position i, so positions 0 to 11
     * are valid.
     */
    private static final MuhurtaType[] kMuhurtaType =
            {MuhurtaType.kLagnaFirst, MuhurtaType.kLagnaSecond,
                    MuhurtaType.kLagnaThird, MuhurtaType.kLagnaFourth,
                    MuhurtaType.kLagnaFifth, MuhurtaType.kLagnaSixth,
                    MuhurtaType.kLagnaSeventh, MuhurtaType.kLagnaEighth,
                    MuhurtaType.kLagnaNinth, MuhurtaType.kLagnaTenth,
                    MuhurtaType.kLagnaEleventh, MuhurtaType.kLagnaTwelfth};

    public DpDainikaLagnaAdapter(DpDainikaMuhurtaHolder PagerFragment) {
        super(PagerFragment);
    }

    @Override
    public int getTotalHeadersCount() {
        // Landscape gets a second header, which prepareSecondHeaderRecyclerView fills with an
        // empty list header, while portrait has only one.
        return mHolderFragment.isLandscape() ? 2 : 1;
    }

    @Override
    public int getRecyclerViewGroupingNumber() {
        // Fixed at 6, which is half of the twelve Lagna codes, no matter how many items are
        // loaded.
        return 6;
    }

    @Override
    public void prepareSecondHeaderRecyclerView(
            ViewHolder headerRecyclerView,
            int headerNumber
    ) {
        // The cast requires the header holder to be a DpDainikaMuhurtaHeaderView; headerNumber is
        // ignored.
        showEmptyRatrimanaListHeader((DpDainikaMuhurtaHeaderView)headerRecyclerView);
    }

    @Override
    public String getMuhurtaTitle() {
        return mContext.getString(R.string.anchor_lagna);
    }

    @Override
    public String getListHeaderSunSnapshotMoment(boolean dayOnlyNChi) {
        String sunSnapshotMoment =
                mNativeInterface.getLanvomexString(mPageDtCalendar);
        // Keeps only the first five characters, and a string shorter than five throws
        // StringIndexOutOfBoundsException. The dayOnlyNChi flag is not used.
        return sunSnapshotMoment.substring(0, 5);
    }

    @Override
    public MuhurtaType getMuhurtaCode(int resultPos) {
        // Positions outside 0 to 11 throw ArrayIndexOutOfBoundsException.
        return kMuhurtaType[resultPos];
    }

    @Override
    public void updateNDKRawData() {
        // A non-empty old list is cleared before it is dropped; an empty or null one is simply
        // replaced below.
        if (mNDKRawOutput != null && mNDKRawOutput.size() > 0) {
            mNDKRawOutput.clear();
            mNDKRawOutput = null;
        }

        String[] muhurtaNDKOutputArr =
                mNativeInterface.getMuhurtaForDate(mPageDtCalendar, app.welroro.MuhurtaType.kLagnaTable);

        // Copying into an ArrayList gives a resizable list, so the clear() above works on the next
        // refresh; the list from Arrays.asList alone would throw UnsupportedOperationException
        // there. A null array throws NullPointerException.
        mNDKRawOutput =
                new ArrayList<>(Arrays.asList(muhurtaNDKOutputArr));
    }

    @Override
    public void updateRowForAlertIcon(
            DpDainikaMuhurtaListRecyclerView row, int position) {
        // Throws ClassCastException if the item at this position is not a
        // DpDainikaMuhurtaListItem.
        String lagnaWarningTime =
                ((DpDainikaMuhurtaListItem)mRecyclerViewItems.get(position))
                        .getMuhurtaCriticalMoment();
        lagnaWarningTime = mMuhurtaUtils.formatMuhurtaWindowMomentsForUserClock(lagnaWarningTime);

        // The listener goes on the whole row container rather than on a separate icon, and it
        // carries the time already formatted.
        row.mRecyclerViewContainer.setOnClickListener(
                new ViewClickListener(this, 5, lagnaWarningTime));
    }

    /**
     * Static, with the adapter passed in explicitly, and it is the public way into the private
     * showAlertIconInfo.
     */
    public static void onAlertIconClick(
            DpDainikaLagnaAdapter adapter, String alertTime, View v) {
        adapter.showAlertIconInfo(alertTime, v);
    }

    private void showAlertIconInfo(String alertMoment, View v) {
        String alertMessage =
                mContext.getString(R.string.pushkara_navamsha_prefix);

        // Locale.US keeps the formatting step from changing the digits itself; the numerals are
        // localized explicitly before they fill the template's placeholder.
        alertMessage = String.format(
                Locale.US, alertMessage,
                mLocalizerUtils.localizeNumerals(alertMoment));

        mMuhurtaUtils.showAlertIconInfoDialog(mContext, alertMessage);
    }
}
