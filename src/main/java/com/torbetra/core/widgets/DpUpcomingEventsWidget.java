/*
 * Runs a home-screen widget that lists upcoming events in a stack view whose items come from
 * DpUpcomingEventsWidgetService. updateWidget binds each widget instance to that service and sets
 * one broadcast template for item clicks. onReceive turns those clicks into an activity launch,
 * and it re-runs onUpdate for every placed instance when the time or date changes. onEnabled and
 * onDisabled add and remove a periodic refresh through ReminderAlarmScheduler with the same value
 * 5, so the refresh exists only while at least one instance is placed.
 */
package com.torbetra.core.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import app.constants.Destination;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.event_muhurta.DpEventMuhurtaActivity;

import app.reminder.scheduler.ReminderAlarmScheduler;

import app.widget.WidgetEventLogger;

import app.support.CompatUtils2;

public class DpUpcomingEventsWidget extends AppWidgetProvider {

    public static void updateWidget(
            Context context,
            AppWidgetManager widgetManager,
            int widgetId
    ) {
        RemoteViews widgetView = new RemoteViews(
                context.getPackageName(),
                R.layout.app_widget_upcoming_events);

        int appWidgetId = widgetId;

        Intent serviceIntent = new Intent(context, DpUpcomingEventsWidgetService.class);
        serviceIntent.putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                appWidgetId);
        // Extras alone do not make two intents differ when Android matches them, so the intent's
        // own URI is set as its data; this gives each widget id its own adapter binding instead of
        // all instances sharing one.
        serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));

        widgetView.setRemoteAdapter(
                R.id.stackview_upcoming_festivals,
                serviceIntent);
        // The empty view is shown in place of the stack whenever the adapter reports no items.
        widgetView.setEmptyView(
                R.id.stackview_upcoming_festivals,
                R.id.empty_view);

        // Set click event on items.
        Intent clickIntent = new Intent(context, DpUpcomingEventsWidget.class);
        clickIntent.setAction("com.jalrovio.core.action.CLICK");
        clickIntent.putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                appWidgetId);

        clickIntent.setData(Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME)));
        int clickPendingIntentFlag;
        // From Android 12 (API level S) a PendingIntent must state whether it is mutable; older
        // versions only need FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // FLAG_MUTABLE is needed to pass fill-intent from
            // UpcomingEventsFactory to DpUpcomingEventsWidget.
            clickPendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT |
                    PendingIntent.FLAG_MUTABLE;
        } else {
            clickPendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        // The click intent's data carries the widget id, so each instance gets its own
        // PendingIntent under request code 0.
        PendingIntent clickPendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                clickIntent,
                clickPendingIntentFlag);
        // Tapping an item sends this broadcast merged with that item's fill-in intent, and
        // onReceive reads kEventCode and kEventDateKey from the result.
        widgetView.setPendingIntentTemplate(
                R.id.stackview_upcoming_festivals,
                clickPendingIntent);

        // Apply view to the widget.
        widgetManager.updateAppWidget(widgetId, widgetView);
        // Updating the views alone would keep the old rows; this call makes the adapter reload its
        // items, so a date rollover also refreshes the content.
        widgetManager.notifyAppWidgetViewDataChanged(
                widgetId,
                R.id.stackview_upcoming_festivals);
    }

    @Override
    public final void onUpdate(
            Context context,
            AppWidgetManager widgetManager,
            int[] appWidgetIds
    ) {
        super.onUpdate(context, widgetManager, appWidgetIds);

        // Each instance is rebuilt on its own, so instances never share RemoteViews.
        for (int widgetId : appWidgetIds) {
            updateWidget(context, widgetManager, widgetId);
        }
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        WidgetEventLogger.logWidgetEvent(
                context,
                DpUpcomingEventsWidget.class.getSimpleName(),
                "deleted");
    }

    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);

        // onEnabled runs only when the first instance is placed, so the refresh is scheduled once;
        // onDisabled removes the same value when the last instance goes.
        new ReminderAlarmScheduler(context).addWidgetRefresh(5);

        WidgetEventLogger.logWidgetEvent(
                context,
                DpUpcomingEventsWidget.class.getSimpleName(),
                "enabled");
    }

    @Override
    public final void onDisabled(Context context) {
        super.onDisabled(context);

        new ReminderAlarmScheduler(context).removeWidgetRefresh(5);

        WidgetEventLogger.logWidgetEvent(
                context,
                DpUpcomingEventsWidget.class.getSimpleName(),
                "disabled");
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // An intent with no action is dropped here, so it reaches neither the click branch nor
        // super.onReceive.
        if (null == intent.getAction()) {
            return;
        }

        // A click also falls through to the final else, which passes it to super.onReceive;
        // AppWidgetProvider ignores actions it does not handle.
        if (intent.getAction().equals("com.jalrovio.core.action.CLICK")) {
            Bundle extras = intent.getExtras();

            int eventCode = -1;
            String selectedEvent = null;
            if (null != extras) {
                // -1 marks a missing code and fails the check below.
                eventCode = extras.getInt("kEventCode", -1);
                selectedEvent = extras.getString("kEventDateKey");
            }
            Intent mainActivityIntent;
            // The event page opens only for a known event type that is not the -1 default and
            // comes with a date key. Any other click opens the main screen on the yearly events.
            if (CompatUtils2.isValid(eventCode) &&
                -1 != eventCode &&
                null != selectedEvent
            ) {
                mainActivityIntent = new Intent(context, DpEventMuhurtaActivity.class);

                mainActivityIntent.putExtra("kEventCode", eventCode);
                mainActivityIntent.putExtra("kEventDateKey", selectedEvent);
            } else {
                mainActivityIntent = new Intent(context, DpLanvomexActivity.class);
                mainActivityIntent.putExtra(
                        "kSelectedPagerFragmentTag",
                        Destination.kYearlyEvents);
            }

            // NEW_TASK is required because a broadcast receiver has no activity task; together
            // with CLEAR_TASK, it makes the launched activity start fresh as the root of its task.
            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(mainActivityIntent);
        }

        String intentAction = intent.getAction();
        if (
                Intent.ACTION_TIME_CHANGED.equalsIgnoreCase(intentAction) ||
                Intent.ACTION_DATE_CHANGED.equalsIgnoreCase(intentAction)
        ) {
            // Rollover widgets on date-change.
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
            ComponentName widgetComponent = new ComponentName(
                    context.getPackageName(),
                    this.getClass().getName());
            // These are the ids of every placed instance of this provider; an empty array makes
            // onUpdate do nothing.
            int[] widgetIds = widgetManager.getAppWidgetIds(widgetComponent);

            onUpdate(context, widgetManager, widgetIds);
        } else {
            super.onReceive(context, intent);
        }
    }
}
