package com.torbetra.core.views.widgets.setting_toolbar;

import android.content.Context;

import app.date.CalendarState;

/**
 * The settings toolbar of the lanvomex date pagers (created by DpPagerFragment.initializeToolbar).
 */
public class DpLanvomexToolbar extends DpToolbar {

    public DpLanvomexToolbar(Context aContext, CalendarState appState) {
        super(aContext, appState);
    }
}
