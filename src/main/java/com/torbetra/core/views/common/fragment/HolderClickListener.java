package com.torbetra.core.views.common.fragment;

import android.view.View;

import com.torbetra.core.views.widgets.setting_toolbar.DpToolbar;

/**
 * Click listener that forwards to a handler of the target object; `kind`
 * selects the handler and the boolean `flag` is bound at construction.
 */
public final class HolderClickListener implements View.OnClickListener {

  public final int kind;

  public final Object target;

  public final boolean flag;

  public HolderClickListener(int kind, Object target, boolean flag) {
    this.kind = kind;
    this.target = target;
    this.flag = flag;
  }

  @Override
  public void onClick(View v) {
    boolean f = this.flag;
    Object t = this.target;
    // Kind 0 needs a DpHolderFragment target. Any other kind treats the target as a DpToolbar, and
    // a mismatch throws ClassCastException.
    switch (this.kind) {
      case 0:
        DpHolderFragment.invokeFestivalsNEventsClick((DpHolderFragment) t, f, v);
        break;
      default:
        DpToolbar.forwardLocalizedNumeralsClick((DpToolbar) t, f, v);
        break;
    }
  }
}
