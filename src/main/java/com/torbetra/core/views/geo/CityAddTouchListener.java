/*
 * Turns touch events on a view into calls to DpCityAddActivity.onTzOffsetTouch with the activity
 * given at construction; the boolean it returns tells Android whether the touch was consumed.
 */
package com.torbetra.core.views.geo;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that forwards touches to DpCityAddActivity.
 */
public final class CityAddTouchListener implements View.OnTouchListener {
  public final DpCityAddActivity activity;

    public CityAddTouchListener(DpCityAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view,
                                 MotionEvent motionEvent) {
      return DpCityAddActivity.onTzOffsetTouch(this.activity, view, motionEvent);
    }
}
