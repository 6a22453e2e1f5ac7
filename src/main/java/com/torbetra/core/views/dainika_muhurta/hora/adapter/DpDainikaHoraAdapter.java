/*
 * Feeds the hora list by mapping each list position to one of 24 ordered hora slot types, giving
 * the section title, setting the grouping size to half the slot count, and reloading the native
 * raw output for the page date into mNDKRawOutput. Positions passed to getMuhurtaCode must be
 * below 24.
 */
package com.torbetra.core.views.dainika_muhurta.hora.adapter;

import com.torbetra.core.R;
import com.torbetra.core.views.dainika_muhurta.base.adapter.DpDainikaMuhurtaRecyclerViewsAdapter;
import com.torbetra.core.views.dainika_muhurta.base.fragment.DpDainikaMuhurtaHolder;

import java.util.ArrayList;
import java.util.Arrays;

import lanvomex.muhurta.MuhurtaType;

public class DpDainikaHoraAdapter extends DpDainikaMuhurtaRecyclerViewsAdapter {
    /**
     * Ordered slot types for indices 0 to 23; getMuhurtaCode indexes this array directly.
     */
    private static final MuhurtaType[] kMuhurtaType = {
            MuhurtaType.kHoraFirst,
            MuhurtaType.kHoraSecond,
            MuhurtaType.kHoraThird,
            MuhurtaType.kHoraFourth,
            MuhurtaType.kHoraFifth,
            MuhurtaType.kHoraSixth,
            MuhurtaType.kHoraSeventh,
            MuhurtaType.kHoraEighth,
            MuhurtaType.kHoraNinth,
            MuhurtaType.kHoraTenth,
            MuhurtaType.kHoraEleventh,
            MuhurtaType.kHoraTwelfth,
            MuhurtaType.kHoraThirteenth,
            MuhurtaType.kHoraFourteenth,
            MuhurtaType.kHoraFifteenth,
            MuhurtaType.kHoraSixteenth,
            MuhurtaType.kHoraSeventeenth,
            MuhurtaType.kHoraEighteenth,
            MuhurtaType.kHoraNineteenth,
            MuhurtaType.kHoraTwentieth,
            MuhurtaType.kHoraTwentyFirst,
            MuhurtaType.kHoraTwentySecond,
            MuhurtaType.kHoraTwentyThird,
            MuhurtaType.kHoraTwentyFourth
    };

    public DpDainikaHoraAdapter(DpDainikaMuhurtaHolder holderFragment) {
        // Call parent constructor.
        super(holderFragment);
    }

    @Override
    public MuhurtaType getMuhurtaCode(int position) {
        // Position must lie in 0..23; any other value throws ArrayIndexOutOfBoundsException.
        return kMuhurtaType[position];
    }

    @Override
    public String getMuhurtaTitle() {
        return mContext.getString(R.string.anchor_hora);
    }

    @Override
    public int getRecyclerViewGroupingNumber() {
        // Integer division of the 24 slots gives 12.
        return kMuhurtaType.length / 2;
    }

    @Override
    public void updateNDKRawData() {
        // Drop any previously fetched output.
        ArrayList<String> previousOutput = this.mNDKRawOutput;
        // A list that exists but is empty is left as it is; the field is replaced below in either
        // case.
        if (previousOutput != null && previousOutput.size() > 0) {
            this.mNDKRawOutput.clear();
            this.mNDKRawOutput = null;
        }

        // Fetch the hora timings for the page date.
        String[] rawOutput = mNativeInterface
                .getMuhurtaForDate(mPageDtCalendar, app.welroro.MuhurtaType.kHora);
        // Arrays.asList is fixed-size, so copying it into a new ArrayList lets the next call's
        // clear() succeed. The native query takes the app.welroro MuhurtaType, not the lanvomex
        // one used for the slot array.
        this.mNDKRawOutput = new ArrayList<String>(Arrays.asList(rawOutput));
    }

}
