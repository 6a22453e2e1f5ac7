/*
 * Routes a long click to one of two static DpPlanetaryPositionsPager handlers, picked by the
 * variant fixed at construction, and returns that handler's result to Android.
 */
package com.torbetra.core.views.planetary_positions.fragment;

import android.view.View;

public final class PlanetaryPositionsLongClickListener implements View.OnLongClickListener {
    public final int variant;
    public final DpPlanetaryPositionsPager pager;

    public PlanetaryPositionsLongClickListener(DpPlanetaryPositionsPager pager, int variant) {
        this.variant = variant;
        this.pager = pager;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (variant) {
            case 0:
                return DpPlanetaryPositionsPager.onCurrentDateLongClick(pager, view);
            // Every variant except 0 lands here; a true result tells Android the long click was
            // consumed.
            default:
                return DpPlanetaryPositionsPager.onCurrentTimeLongClick(pager, view);
        }
    }
}
