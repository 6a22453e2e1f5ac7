package alarms;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.reminder.scheduler.ReminderAlarmScheduler;

/**
 * Home-screen widget refreshes kept as reminder slots. Refresh types: 2 choghadiya, 3 dainika
 * lanvomex, 4 prediction, 5 upcoming events; the slot stores the type less one (entriesF).
 */
public final class AlarmScheduler {
    private AlarmScheduler() {}

    private static final String[] kWidgetClassNames = {
            "com.torbetra.core.widgets.DpChoghadiyaWidget",
            "com.torbetra.core.widgets.DpDainikaLanvomexWidget",
            "com.torbetra.core.widgets.DpPredictionWidget",
            "com.torbetra.core.widgets.DpUpcomingEventsWidget"
    };

    /**
     * The next refresh of a widget type as a slot date-time (yyyy-MM-dd HH:mm:ss): the next full
     * hour for the choghadiya widget, whose period changes during the day, otherwise the coming
     * midnight.
     */
    public static String getWidgetRefreshDateTime(Context context, int refreshType) {
        Calendar next = Calendar.getInstance();
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        if (refreshType == 2) {
            next.add(Calendar.HOUR_OF_DAY, 1);
        } else {
            next.set(Calendar.HOUR_OF_DAY, 0);
            next.add(Calendar.DATE, 1);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(next.getTime());
    }

    public static void cancelReminder(Context context, int refreshType) {
        new ReminderAlarmScheduler(context).removeWidgetRefresh(refreshType);
    }

    /**
     * Asks the placed widgets of this type to redraw.
     */
    public static void updateWidgets(Context context, int refreshType) {
        if (refreshType < 2 || refreshType > 5) {
            return;
        }
        ComponentName widget = new ComponentName(context, kWidgetClassNames[refreshType - 2]);
        int[] widgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(widget);
        if (widgetIds == null || widgetIds.length == 0) {
            return;
        }
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        update.setComponent(widget);
        update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
        context.sendBroadcast(update);
    }

    /**
     * Redraws the widgets of this type now and books their next refresh in place of the old one.
     */
    public static void schedule(Context context, int refreshType) {
        cancelReminder(context, refreshType);
        updateWidgets(context, refreshType);
        if (refreshType >= 2 && refreshType <= 5) {
            ComponentName widget = new ComponentName(context, kWidgetClassNames[refreshType - 2]);
            if (AppWidgetManager.getInstance(context).getAppWidgetIds(widget).length != 0) {
                new ReminderAlarmScheduler(context).addWidgetRefresh(refreshType);
            }
        }
    }

    public static void scheduleAlarms(Context context) {
        for (int refreshType = 2; refreshType <= 5; refreshType++) {
            schedule(context, refreshType);
        }
    }
}
