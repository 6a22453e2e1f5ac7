/*
 * Feeds the do ghati rows of a day page. A fixed table maps each of 30 slot indices to its muhurta
 * type, and a refresh asks the native interface for the raw strings for the page date.
 */
package com.torbetra.core.views.dainika_muhurta.do_ghati.adapter;

import com.torbetra.core.R;
import com.torbetra.core.views.dainika_muhurta.base.adapter.DpDainikaMuhurtaRecyclerViewsAdapter;
import com.torbetra.core.views.dainika_muhurta.base.fragment.DpDainikaMuhurtaHolder;

import java.util.ArrayList;
import java.util.Arrays;


import lanvomex.muhurta.MuhurtaType;

public class DpDainikaDoGhatiMuhurtaAdapter extends DpDainikaMuhurtaRecyclerViewsAdapter {

  /**
   * Maps slot index to muhurta type in order: index 0 is kDoGhatiFirst and index 29 is
   * kDoGhatiThirtieth.
   */
  private static final MuhurtaType kMuhurtaType[] = {
    MuhurtaType.kDoGhatiFirst,
    MuhurtaType.kDoGhatiSecond,
    MuhurtaType.kDoGhatiThird,
    MuhurtaType.kDoGhatiFourth,
    MuhurtaType.kDoGhatiFifth,
    MuhurtaType.kDoGhatiSixth,
    MuhurtaType.kDoGhatiSeventh,
    MuhurtaType.kDoGhatiEighth,
    MuhurtaType.kDoGhatiNinth,
    MuhurtaType.kDoGhatiTenth,
    MuhurtaType.kDoGhatiEleventh,
    MuhurtaType.kDoGhatiTwelfth,
    MuhurtaType.kDoGhatiThirteenth,
    MuhurtaType.kDoGhatiFourteenth,
    MuhurtaType.kDoGhatiFifteenth,
    MuhurtaType.kDoGhatiSixteenth,
    MuhurtaType.kDoGhatiSeventeenth,
    MuhurtaType.kDoGhatiEighteenth,
    MuhurtaType.kDoGhatiNineteenth,
    MuhurtaType.kDoGhatiTwentieth,
    MuhurtaType.kDoGhatiTwentyFirst,
    MuhurtaType.kDoGhatiTwentySecond,
    MuhurtaType.kDoGhatiTwentyThird,
    MuhurtaType.kDoGhatiTwentyFourth,
    MuhurtaType.kDoGhatiTwentyFifth,
    MuhurtaType.kDoGhatiTwentySixth,
    MuhurtaType.kDoGhatiTwentySeventh,
    MuhurtaType.kDoGhatiTwentyEighth,
    MuhurtaType.kDoGhatiTwentyNinth,
    MuhurtaType.kDoGhatiThirtieth,
  };

  public DpDainikaDoGhatiMuhurtaAdapter(DpDainikaMuhurtaHolder muhurtaHolder) {
    super(muhurtaHolder);
  }

  @Override
  public MuhurtaType getMuhurtaCode(int muhurtaSlotIndex) {
    // Valid indices run from 0 to 29; any other index throws ArrayIndexOutOfBoundsException.
    return kMuhurtaType[muhurtaSlotIndex];
  }

  @Override
  public int getRecyclerViewGroupingNumber() {
    // 15 is half of the 30 slots in kMuhurtaType.
    return 15;
  }

  @Override
  public String getMuhurtaTitle() {
    return mContext.getString(R.string.anchor_do_ghati_muhurta);
  }

  @Override
  public void updateNDKRawData() {
    // Clear previous data, if any.
    if (mNDKRawOutput != null && mNDKRawOutput.size() > 0) {
      // An empty list skips this branch, but it is replaced below anyway.
      mNDKRawOutput.clear();
      mNDKRawOutput = null;
    }

    // Call to Native Interface.
    String[] doGhatiRawData =
        mNativeInterface.getMuhurtaForDate(mPageDtCalendar, app.welroro.MuhurtaType.kDoGhatiMuhurta);
    // Copying into an ArrayList gives a resizable list. The fixed-size list from Arrays.asList
    // would throw UnsupportedOperationException on the next clear().
    mNDKRawOutput = new ArrayList<>(Arrays.asList(doGhatiRawData));
  }
}
