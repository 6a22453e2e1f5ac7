/*
 * Dispatches View long clicks to one of four static handlers chosen by the mode set at
 * construction, casting target to the matching type. Mode 0 goes to the activity's action bar
 * handler, 1 to the holder fragment, 2 to the daily pager, and any other value to the yearly
 * pager.
 */
package com.torbetra.core.views.activity.base;

import android.view.View;

import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.common.fragment.DpRecycleViewsDailyPager;
import com.torbetra.core.views.common.fragment.DpRecycleViewsYearlyPager;

/**
 * Routes long clicks to the handler selected by {@code mode}.
 */
public final class LongClickRouter implements View.OnLongClickListener {
  public final int mode;
  public final Object target;

  public LongClickRouter(int mode, Object target) {
    this.mode   = mode;
    this.target = target;
  }

  @Override
  public final boolean onLongClick(View view) {
    // A target that does not match the mode's cast type throws ClassCastException; the handler's
    // boolean is returned as the consumed result.
    switch (mode) {
      case 0:
        return DpActivity.forwardActionBarLongClick((DpActivity) target, view);
      case 1:
        return DpHolderFragment.onGotoTodayLongClick((DpHolderFragment) target, view);
      case 2:
        return DpRecycleViewsDailyPager.onTodayLongClick((DpRecycleViewsDailyPager) target, view);
      default:
        return DpRecycleViewsYearlyPager.onCurrentYearLongClick((DpRecycleViewsYearlyPager) target, view);
    }
  }
}
