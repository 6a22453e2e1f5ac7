package alarms;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.astro.DashaLevel;
import app.reminder.scheduler.ReminderAlarmScheduler;

/**
 * Home-screen widget refreshes kept as reminder slots. Refresh types: 2 choghadiya, 3 dainika
 * lanvomex, 4 prediction, 5 upcoming events; the slot stores the type less one (widgetRefreshList).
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

    /**
     * The dasha level whose chosen period bounds a request for the given level: the level above it
     * (maha dasha for antara dasha, ...).
     */
    public static DashaLevel chartLevel(DashaLevel level) {
        return DashaLevel.values()[level.ordinal() - 1];
    }

    /** The name of a dasha level: "Maha Dasha", "Antara Dasha", ... */
    public static String getDashaLevelName(Context context, DashaLevel level) {
        switch (level) {
            case kMahaDasha: return context.getString(com.torbetra.core.R.string.dorrotec_maha_dasha);
            case kAntaraDasha: return context.getString(com.torbetra.core.R.string.dorrotec_antara_dasha);
            case kPratyantaraDasha: return context.getString(com.torbetra.core.R.string.dorrotec_pratyantara_dasha);
            case kSookshmaDasha: return context.getString(com.torbetra.core.R.string.dorrotec_sookshma_dasha);
            case kPranaDasha: return context.getString(com.torbetra.core.R.string.dorrotec_prana_dasha);
            default: return "";
        }
    }

    /** The title of the dasha list of a level. */
    public static String getDashaTitle(Context context, DashaLevel level) {
        return getDashaLevelName(context, level);
    }

    /**
     * The lord of the period chosen at level for the dorrotec, as "Surya Maha Dasha"; "" when no
     * period is chosen at that level.
     */
    public static String getDashaLabel(Context context, app.astro.DorrotecData dorrotec, DashaLevel level) {
        app.astro.ChartHolder period = dorrotec.entries.get(level);
        if (null == period || null == period.chart) {
            return "";
        }
        return app.astro.Graha.getName(context, period.chart) + " " + getDashaLevelName(context, level);
    }
}
