/*
 * Feeds the gowri panchangam rows of a day page. A table maps 16 slot indices to muhurta types,
 * and a refresh pulls the raw strings for the page date from the native interface. Each bound row
 * shows an alert icon, and when the utilities return a visible icon for that date and slot, a tap
 * on the row opens a details dialog.
 */
package com.torbetra.core.views.dainika_muhurta.gowri_panchangam.adapter;

import android.view.View;

import com.torbetra.core.R;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.DpDainikaMuhurtaListRecyclerView;
import com.torbetra.core.views.dainika_muhurta.base.adapter.DpDainikaMuhurtaRecyclerViewsAdapter;
import com.torbetra.core.views.dainika_muhurta.base.fragment.DpDainikaMuhurtaHolder;

import java.util.ArrayList;
import java.util.Arrays;


import lanvomex.muhurta.MuhurtaType;

public class DpDainikaGowriPanchangamAdapter extends DpDainikaMuhurtaRecyclerViewsAdapter {

  /**
   * Index 0 is kGowriPanchangamFirst and index 15 is kGowriPanchangamSixteenth.
   */
  private static final MuhurtaType kMuhurtaType[] = {
    MuhurtaType.kGowriPanchangamFirst,
    MuhurtaType.kGowriPanchangamSecond,
    MuhurtaType.kGowriPanchangamThird,
    MuhurtaType.kGowriPanchangamFourth,
    MuhurtaType.kGowriPanchangamFifth,
    MuhurtaType.kGowriPanchangamSixth,
    MuhurtaType.kGowriPanchangamSeventh,
    MuhurtaType.kGowriPanchangamEighth,
    MuhurtaType.kGowriPanchangamNinth,
    MuhurtaType.kGowriPanchangamTenth,
    MuhurtaType.kGowriPanchangamEleventh,
    MuhurtaType.kGowriPanchangamTwelfth,
    MuhurtaType.kGowriPanchangamThirteenth,
    MuhurtaType.kGowriPanchangamFourteenth,
    MuhurtaType.kGowriPanchangamFifteenth,
    MuhurtaType.kGowriPanchangamSixteenth,
  };

  public DpDainikaGowriPanchangamAdapter(DpDainikaMuhurtaHolder muhurtaHolder) {
    super(muhurtaHolder);
  }

  @Override
  public MuhurtaType getMuhurtaCode(int muhurtaSlotIndex) {
    // Indices outside 0 to 15 throw ArrayIndexOutOfBoundsException.
    return kMuhurtaType[muhurtaSlotIndex];
  }

  @Override
  public int getRecyclerViewGroupingNumber() {
    // 8 is half of the 16 slots in kMuhurtaType.
    return 8;
  }

  @Override
  public String getMuhurtaTitle() {
    return mContext.getString(R.string.anchor_gowri_panchangam);
  }

  @Override
  public void updateNDKRawData() {
    // Clear previous data, if any.
    if (mNDKRawOutput != null && mNDKRawOutput.size() > 0) {
      mNDKRawOutput.clear();
      mNDKRawOutput = null;
    }

    // Call to Native Interface.
    String[] gowriPanchangamRawData =
        mNativeInterface.getMuhurtaForDate(mPageDtCalendar, app.welroro.MuhurtaType.kDayGowriPanchangam);
    // The native call uses the fully qualified app.welroro enum because MuhurtaType here names the
    // slot enum. Copying into an ArrayList keeps the list resizable, so the next clear() works.
    mNDKRawOutput = new ArrayList<>(Arrays.asList(gowriPanchangamRawData));
  }

  @Override
  public void updateRowForAlertIcon(
      DpDainikaMuhurtaListRecyclerView muhurtaRow, int indexPos) {
    // The icon depends on both the page date and the row position.
    int alertIconResId = mMuhurtaUtils.getGowriPanchangamAlertIconRscId(mPageDtCalendar, indexPos);
    muhurtaRow.mAlertIconImgView.setImageResource(alertIconResId);

    // Update the row click listener, if alert icon resource is not
    // transparent.
    if (alertIconResId != android.R.color.transparent) {
      muhurtaRow.mAlertIconImgView.setVisibility(View.VISIBLE);
      // The listener captures indexPos and is replaced on each bind through this method, so a tap
      // reports the slot bound most recently.
      muhurtaRow.mRecyclerViewContainer.setOnClickListener(
          clickedView -> showGowriPanchangamAlertInfo(indexPos, clickedView));
    } else {
      // A recycled row may still carry another row's alert.
      muhurtaRow.mAlertIconImgView.setVisibility(View.GONE);
      // With the listener removed, tapping a row that has no alert opens nothing.
      muhurtaRow.mRecyclerViewContainer.setOnClickListener(null);
    }
  }

  /**
   * Looks up the detail text for the same date and index used to pick the icon, so the dialog
   * matches the icon shown in the row.
   */
  private void showGowriPanchangamAlertInfo(int indexPos, View clickedView) {
    // Get the resource details for the given indexPos.
    String alertIconDetails =
        mMuhurtaUtils.getGowriPanchangamAlertIconDetails(mPageDtCalendar, indexPos);

    // Show the alert icon info dialog.
    mMuhurtaUtils.showAlertIconInfoDialog(mContext, alertIconDetails);
  }
}
