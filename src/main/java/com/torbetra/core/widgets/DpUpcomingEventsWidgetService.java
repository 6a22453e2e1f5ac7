/*
 * Gives each widget's adapter request an UpcomingEventsViewsFactory, which is built with the
 * request intent carrying that widget's id.
 */
package com.torbetra.core.widgets;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.widget.UpcomingEventsViewsFactory;

public class DpUpcomingEventsWidgetService extends RemoteViewsService {

    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new UpcomingEventsViewsFactory(this, intent);
    }
}
