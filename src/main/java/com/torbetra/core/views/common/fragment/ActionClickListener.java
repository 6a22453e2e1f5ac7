/*
 * Dispatches a view click to one of four handlers, chosen by the integer kind fixed at
 * construction: page expansion on a pager fragment (0), the lyrics reader's text reader popup (1),
 * closing a text reader (2), or the toolbar handler for any other value. The four Object slots
 * hold the handler's receiver and arguments and are cast back at click time, so each kind expects
 * its own types in its own slots.
 */
package com.torbetra.core.views.common.fragment;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.lyrics.DpLyricsReaderActivity;
import com.torbetra.core.views.popup_window.DpTextReader;
import com.torbetra.core.views.widgets.setting_toolbar.DpLanvomexToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.appcompat.app.ActionBar;
import app.constants.FeatureType;
import app.textreader.TextReaderState;

/**
 * Click listener for several action handlers. `kind` selects the handler;
 * the forwarded arguments are bound at construction.
 */
public final class ActionClickListener implements View.OnClickListener {

  public final int kind;

  public final Object target;

  public final Object arg1;

  public final Object arg2;

  public final Object arg3;

  /**
   * Fixes kind 1 and stores the button in arg3 and the two strings in arg1 and arg2, the slots
   * case 1 reads them from.
   */
  public ActionClickListener(DpLyricsReaderActivity activity, FloatingActionButton button,
      String firstString, String secondString) {
    this.kind = 1;
    this.target = activity;
    this.arg3 = button;
    this.arg1 = firstString;
    this.arg2 = secondString;
  }

  /**
   * The caller must pass objects of the types the chosen kind casts to; a mismatch shows up as a
   * ClassCastException only when the view is clicked.
   */
  public ActionClickListener(Object target, Object arg1, Object arg2, Object arg3, int kind) {
    this.kind = kind;
    this.target = target;
    this.arg1 = arg1;
    this.arg2 = arg2;
    this.arg3 = arg3;
  }

  @Override
  public void onClick(View view) {
    switch (this.kind) {
      case 0: {
        ((DpPagerFragment) this.target).handlePageExpansionClick((ActionBar) this.arg1,
            (Toolbar) this.arg2, (FloatingActionButton) this.arg3, view);
        break;
      }
      case 1: {
        ((DpLyricsReaderActivity) this.target).openTextReaderPopup((FloatingActionButton) this.arg3,
            (String) this.arg1, (String) this.arg2, view);
        break;
      }
      case 2: {
        // The reader's close button: resets the launch source if it still belongs to this popup.
        ((TextReaderState) this.target).dismissed = true;
        // This is an identity comparison: the source is cleared only when it is the same object as
        // arg2.
        if (((DpActivity) this.arg1).getAppStateMngr().launchSource == this.arg2) {
          ((DpActivity) this.arg1).getAppStateMngr().launchSource = FeatureType.kUndefined;
        }
        ((DpTextReader) this.arg3).dismiss();
        break;
      }
      default: {
        DpLanvomexToolbar.onIcsClicked((DpLanvomexToolbar) this.target, (DpLanvomexActivity) this.arg1,
            (String) this.arg2, (String) this.arg3, view);
        break;
      }
    }
  }
}
