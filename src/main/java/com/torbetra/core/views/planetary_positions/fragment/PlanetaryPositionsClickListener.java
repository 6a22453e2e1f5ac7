/*
 * Routes a click to one of three static DpPlanetaryPositionsPager handlers, picked by the variant
 * fixed at construction, so one class serves the location, date and time controls.
 */
package com.torbetra.core.views.planetary_positions.fragment;

import android.view.View;

public final class PlanetaryPositionsClickListener implements View.OnClickListener {
    public final int variant;
    public final DpPlanetaryPositionsPager pager;

    public PlanetaryPositionsClickListener(DpPlanetaryPositionsPager pager, int variant) {
        this.variant = variant;
        this.pager = pager;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                DpPlanetaryPositionsPager.onLocationClick(pager, view);
                break;
            case 1:
                DpPlanetaryPositionsPager.onDateClick(pager, view);
                break;
            // Any variant other than 0 or 1, including negatives, falls through to the time
            // handler.
            default:
                DpPlanetaryPositionsPager.onTimeClick(pager, view);
                break;
        }
    }
}
