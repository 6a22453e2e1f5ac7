package com.torbetra.core.views.prediction.adapter;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.common.adapter.DpAdapter;
import com.torbetra.core.views.prediction.fragment.DpDailyPredictionHolder;

import app.chandrabalama.ChandrabalamaTable;

import app.constants.Destination;

import app.popup.ClickDispatcher;

import app.prediction.RashiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import lanvomex.LanvomexEventFormatter;

/**
 * Custom {@link com.torbetra.core.views.common.adapter.DpAdapter} implementation
 * to display the daily prediction information in {@link
 * DpDailyPredictionHolder}.
 */
public class DpDailyPredictionAdapter extends DpAdapter {
    /**
     * Null until updateChandrabalamaDataNDK runs. Each entry has the form key=star;moment, with
     * entry 0 for the current tara and entry 1 for the next.
     */
    private ArrayList<String> mNDKMuhurtaBuf;

    private final DpDailyPredictionHolder mDailyPredictionHolder;

    public DpDailyPredictionAdapter(DpDailyPredictionHolder predictionHolder) {
        super(predictionHolder);
        mDailyPredictionHolder = predictionHolder;
    }

    /**
     * Callback to be invoked when a Chandrabalama label is clicked.
     *
     * @param adapter adapter owning the clicked label
     * @param view view which has been clicked
     */
    public static void onChandrabalamaLabelClick(DpDailyPredictionAdapter adapter, View view) {
        adapter.showChandrabalamaDetails(view);
    }

    /**
     * Opens chandrabalama details fragment for the current page date.
     */
    private void showChandrabalamaDetails(View view) {
        Bundle calendarParameters = new Bundle();
        calendarParameters.putString("kEventDateKey", mPageDDMMYYYYDate);

        ((DpLanvomexActivity) mDailyPredictionHolder.requireActivity()).addFragmentOnTop(
                Destination.kChandrabalama, calendarParameters);
    }

    /**
     * Sets the chandrabalama icon for the given Rashi, depending upon the
     * given chandrabalama status for that Rashi.
     *
     * @param chandrabalamaStatus selected Rashi's chandrabalama status
     */
    private void setChandrabalamaIcon(int chandrabalamaStatus) {
        ImageView imageView = mDailyPredictionHolder.requireView().findViewById(R.id.imageview_chandrabalama);
        // Only status 1 earns a thumbs up. Every other status gets a thumbs down, plus a 16 px top
        // margin through setMargins.
        if (1 == chandrabalamaStatus) {
            imageView.setImageResource(R.drawable.icon_thumbs_up);
        } else {
            ((ViewGroup.MarginLayoutParams) imageView.getLayoutParams()).setMargins(0, 16, 0, 0);
            imageView.setImageResource(R.drawable.icon_thumbs_down);
        }
    }

    /**
     * Sets the click listener for the "Chandrabalama" text view, shown at the
     * bottom.
     */
    private void setChandrabalamaLabelClickListener() {
        TextView textView = mDailyPredictionHolder.requireView().findViewById(R.id.textview_chandrabalama);
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView.setOnClickListener(new ClickDispatcher(15, this));
    }

    /**
     * Sets the string for Chandrabalama moment.
     */
    private void setChandrabalamaMoment(String chandrabalamaMoment) {
        // Format the chandrabalama moment time.
        LanvomexEventFormatter lanvomexEventFormatter = new LanvomexEventFormatter(
                mDailyPredictionHolder.requireContext(), mPageDtCalendar);
        // The time suffix is suppressed only while the slots are built, then restored.
        lanvomexEventFormatter.skipTimeSuffix = true;
        SparseArray<String> momentSlots = lanvomexEventFormatter.buildTimeSlot(chandrabalamaMoment);
        lanvomexEventFormatter.skipTimeSuffix = false;
        String timeString = momentSlots.get(114);

        // Format the complete string.
        String completeString = mContext.getString(R.string.event_till_moment);
        // Formats with Locale.US so the result does not depend on the device locale.
        completeString = String.format(Locale.US, completeString, timeString);

        TextView textView = mDailyPredictionHolder.requireView().findViewById(R.id.textview_chandrabalama_moment);
        textView.setText(completeString);
    }

    /**
     * Sets the chandrabalama information for the Rashi view.
     */
    public void setRashiChandrabalamaView() {
        // updateChandrabalamaDataNDK must run first, because a null buffer throws here. An empty
        // buffer leaves the views untouched.
        if (0 == mNDKMuhurtaBuf.size()) return;

        // Fetch data from muhurtaBuf.
        String[] tara = mNDKMuhurtaBuf.get(0).split("=")[1].split(";");
        int moonStarNumber = Integer.parseInt(tara[0], 10);
        String nextTaraChangeMoment = tara[1];

        // Fetch the chandrabalama & check if moment section should be displayed.
        int selectedRashiNumber = RashiUtils.getRashiNumber(mDailyPredictionHolder.getViewTag());
        List<List<Integer>> chandrabalamaTable = ChandrabalamaTable.table;
        // Star and rashi numbers are 1-based, so both are reduced by one. Values outside the
        // table's range throw IndexOutOfBoundsException.
        int chandrabalamaStatus = chandrabalamaTable.get(moonStarNumber - 1).get(selectedRashiNumber - 1);

        // A moment of "-1" means the moon star does not change within the page's day.
        boolean displayMoment = !nextTaraChangeMoment.equals("-1");

        // Skip the info if moon star doesn't change in the current day.
        if (displayMoment) {
            // The buffer is only read at index 1 when a change exists, so the native data must
            // then supply at least two entries.
            int nextMoonStar = Integer.parseInt(mNDKMuhurtaBuf.get(1).split("=")[1].split(";")[0], 10);
            int nextChandrabalamaStatus = chandrabalamaTable.get(nextMoonStar - 1).get(selectedRashiNumber - 1);

            // Additionally skip the moment info if the chandrabalama status does
            // not change after the tara shift.
            if (8 == nextChandrabalamaStatus) {
                nextChandrabalamaStatus = 0;
            }
            if (chandrabalamaStatus == nextChandrabalamaStatus) {
                displayMoment = false;
            }
        }

        if (displayMoment) {
            setChandrabalamaMoment(nextTaraChangeMoment);
        }

        // The icon always shows the status at the start of the day, whether or not a moment is
        // displayed.
        setChandrabalamaIcon(chandrabalamaStatus);
        setChandrabalamaLabelClickListener();
    }

    /**
     * Update chandrabalama data in NDK.
     */
    public void updateChandrabalamaDataNDK() {
        // Clean the previous muhurta buffer and get a new one.
        if (null != mNDKMuhurtaBuf && 0 < mNDKMuhurtaBuf.size()) {
            // The old buffer is discarded either way; clearing it only runs when it holds entries.
            mNDKMuhurtaBuf.clear();
            mNDKMuhurtaBuf = null;
        }
        String[] nativeBuf = mNativeInterface.getLanvomexForDate(mPageDtCalendar);
        // Arrays.asList is fixed-size, so it is copied into an ArrayList to allow the clear()
        // above.
        mNDKMuhurtaBuf = new ArrayList<>(Arrays.asList(nativeBuf));
    }
}
