package com.torbetra.core.views.common.fragment;

import android.view.View;

/**
 * Click listener for the previous/next navigation of DpRecycleViewsDailyPager;
 * `kind` selects which pager handler to forward to.
 */
public final class DailyPagerClickListener implements View.OnClickListener {

  public final int kind;

  public final DpRecycleViewsDailyPager pager;

  public DailyPagerClickListener(DpRecycleViewsDailyPager pager, int kind) {
    this.kind = kind;
    this.pager = pager;
  }

  @Override
  public void onClick(View v) {
    DpRecycleViewsDailyPager p = this.pager;
    // Kind 0 goes to the previous-page handler; any other kind goes to the next-page handler.
    switch (this.kind) {
      case 0:
        DpRecycleViewsDailyPager.onPreviousClick(p, v);
        break;
      default:
        DpRecycleViewsDailyPager.onNextClick(p, v);
        break;
    }
  }
}
