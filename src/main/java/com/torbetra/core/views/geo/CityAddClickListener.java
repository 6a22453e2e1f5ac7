/*
 * Turns a click on a view into a call to DpCityAddActivity.onSaveClick, passing the activity given
 * at construction and the clicked view.
 */
package com.torbetra.core.views.geo;

import android.view.View;

/**
 * Click listener that forwards clicks to DpCityAddActivity.
 */
public final class CityAddClickListener implements View.OnClickListener {
  public final DpCityAddActivity activity;

    public CityAddClickListener(DpCityAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DpCityAddActivity.onSaveClick(this.activity, view);
    }
}
