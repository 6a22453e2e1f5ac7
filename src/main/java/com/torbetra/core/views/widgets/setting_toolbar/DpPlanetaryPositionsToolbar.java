package com.torbetra.core.views.widgets.setting_toolbar;

import android.content.Context;

/**
 * The chart settings toolbar of the planetary positions page (DpPlanetaryPositionsPager); the
 * items and their handlers are those of DpDorrotecToolbar.
 */
public class DpPlanetaryPositionsToolbar extends DpDorrotecToolbar {

    public DpPlanetaryPositionsToolbar(Context context) {
        super(context);
    }
}
