/*
 * Drives the upcoming-events widget under Robolectric. The factory its service hands out must give
 * at least one card whose inflated title contains " - ". The widget's receiver turns a click
 * intent into an activity start: with event code and date extras it opens the event muhurta
 * activity carrying the same code, and with no extras it opens the home activity at the
 * yearly-events destination. Each check reads the started intent from the shadow application, so
 * no activity is actually built.
 */
package com.torbetra.core.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.event_muhurta.DpEventMuhurtaActivity;

import app.constants.Destination;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The widget's stack lists the next festivals with their countdown, and a card opens the
 * festival's page; a click without an event opens the yearly festivals.
 */
@RunWith(RobolectricTestRunner.class)
public class DpUpcomingEventsWidgetTest {
    /**
     * One application is shared by the factory, the inflated card and the receiver, and its shadow
     * records every activity they start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void stackListsTheNextFestivalsAndACardOpensItsPage() {
        // setupService runs the service through onCreate, so onGetViewFactory is called on a
        // created service as a widget host would call it.
        DpUpcomingEventsWidgetService service = Robolectric.setupService(DpUpcomingEventsWidgetService.class);
        // The widget id 7 travels only as an extra here; no widget with that id is registered with
        // the manager.
        RemoteViewsService.RemoteViewsFactory factory = service.onGetViewFactory(
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));
        // A count above zero is needed before getViewAt(0) can return a card.
        assertTrue(factory.getCount() > 0);

        RemoteViews card = factory.getViewAt(0);
        // apply inflates the RemoteViews into real views under a throwaway FrameLayout, so the
        // title text can be read back.
        View shown = card.apply(app, new FrameLayout(app));
        String title = ((TextView) shown.findViewById(R.id.textview_event_name)).getText().toString();
        // The title is also the assertion message, so a failure shows the text that was actually
        // displayed.
        assertTrue(title, title.contains(" - "));

        // The card's fill-in extras, merged into the click template, reach the provider.
        Intent click = new Intent("com.jalrovio.core.action.CLICK")
                .putExtra("kEventCode", 228)
                .putExtra("kEventDateKey", "06/04/2025");
        // The receiver is built directly and handed the intent as the broadcast would deliver it;
        // no widget update runs first.
        new DpUpcomingEventsWidget().onReceive(app, click);
        // getNextStartedActivity removes the recorded start it returns, so the next call in this
        // test would see a later start.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DpEventMuhurtaActivity.class.getName(), started.getComponent().getClassName());
        // Only the event code is checked to pass through; the date extra is not asserted.
        assertEquals(228, started.getIntExtra("kEventCode", 0));
    }

    @Test
    public void clickWithoutAnEventOpensTheYearlyFestivalsRoute() {
        // The same action with no extras takes the fallback path to the yearly festivals.
        new DpUpcomingEventsWidget().onReceive(app, new Intent("com.jalrovio.core.action.CLICK"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DpLanvomexActivity.class.getName(), started.getComponent().getClassName());
        // The destination comes back through getSerializableExtra and must equal
        // Destination.kYearlyEvents.
        assertEquals(Destination.kYearlyEvents, started.getSerializableExtra("kSelectedPagerFragmentTag"));
    }
}
