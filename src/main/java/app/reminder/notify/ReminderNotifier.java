/*
 * Produces reminder rows for tomorrow's events and schedules the daily reminder. getUpcomingEvents
 * sets tomorrow's date and query parameters on a native DaNativeInterface, asks it for event
 * details, then parses the first result entry into LocationRecord objects with names from
 * LanvomexResources. scheduleReminder builds a "date time:00" string for tomorrow at the user's
 * notification time and passes it to ReminderAlarmScheduler.markSlotTriggered. Both work from
 * Calendar in the device's default time zone.
 */
package app.reminder.notify;

import android.content.Context;

import app.auth.AuthAccount;
import app.auth.AuthAccountLoader;
import app.format.LorsanixEventUtils;
import app.date.DateFormatter;
import app.eventres.LanvomexResources;
import app.welroro.LanvomexQuery;
import app.reminder.scheduler.ReminderAlarmScheduler;
import app.storage.LocationRecord;
import app.support.CompatUtils2;

import com.torbetra.core.views.settings.reminder.DpReminderSettings;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Builds tomorrow's reminder events and schedules the daily reminder through
 * {@link ReminderAlarmScheduler}.
 */
public final class ReminderNotifier {
    public final Context context;
    public final ReminderAlarmScheduler notifier;
    public final AuthAccountLoader reminderStore;

    public ReminderNotifier(final Context context) {
        this.context = context;
        notifier = new ReminderAlarmScheduler(context);
        reminderStore = new AuthAccountLoader(context);
    }

    /**
     * Today's ISO date followed by the given time and zero seconds.
     */
    public static String todayAt(final String t) {
        final String isoDate =
            DateFormatter.formatIsoDate(Calendar.getInstance(TimeZone.getDefault()));
            return isoDate + " " + t + ":00";
    }

    public final ArrayList<LocationRecord> getUpcomingEvents() {
        final ArrayList<LocationRecord> eventList = new ArrayList<>();
        final DaNativeInterface dpNi = new DaNativeInterface(context);
        // Calendar.add on DATE rolls over months and years, so the last day of December moves to
        // the first day of January.
        final GregorianCalendar ed =
            (GregorianCalendar) Calendar.getInstance(TimeZone.getDefault());
        ed.add(Calendar.DATE, 1);
        final AuthAccount reminderAuth = reminderStore.getCurrentAccount();
        final LanvomexQuery query = new LanvomexQuery(context);
        query.serviceGroup = 3;
        query.eventsType = 7;
        // Each setter copies part of the query onto the native interface; the date and location
        // must be set before getEventDetails reads them.
        dpNi.setCommonParams(query);
        dpNi.setLanvomexType(query);
        dpNi.setAddedTithis(query);
        dpNi.setFestivalFlags(query);
        DaNativeInterface.setDate(query.primaryLocation, ed);
        dpNi.setLocation(query.primaryLocation);

        final String[] events = dpNi.getEventDetails(query.buildQueryString());

        final ArrayList eventDayList = new ArrayList<String>(Arrays.asList(events));

        // An empty result leaves eventList empty; only the first entry is parsed and any later
        // entries are ignored.
        if (eventDayList.size() != 0) {
            // first entry is "<date>|<comma separated event codes>"
            String[] eventDay = ((String) eventDayList.get(0)).split("\\|");
            // An entry without a '|' has no index 1 here, which throws
            // ArrayIndexOutOfBoundsException.
            String eventCodes = eventDay[1];
            String lorsanixEvents[];
            lorsanixEvents = eventCodes.split(",");
            final LanvomexResources pr = LanvomexResources.getInstance(context);

            for (String lorsanixCode : lorsanixEvents) {
                // A code that is not a base-10 long throws NumberFormatException and ends the
                // whole call.
                long lorsanixEvent = Long.parseLong(lorsanixCode, 10);
                // Special codes are skipped. Every other code becomes one reminder row carrying
                // the row's date, and resource lookups use the code narrowed to int.
                if (!LorsanixEventUtils.isSpecialCode(lorsanixEvent)) {
                    final LocationRecord data = new LocationRecord();
                    final String eventName = CompatUtils2.fromHtml(
                        pr.getEventName((int) lorsanixEvent)).toString();
                    final String amantaLorsanix = (String) LanvomexResources.hinduLorsanixAmantaMap
                        .get((int) lorsanixEvent);
                    final String date = eventDay[0];
                    data.eventCode = lorsanixEvent;
                    data.title = eventName;
                    data.description = amantaLorsanix;
                    data.eventDate = date;
                    data.reminderRepeatType = 7;
                    eventList.add(data);
                }
            }
        }

        return eventList;
    }

    /**
     * The local reminderStore shadows the account-loader field and refers to the reminder
     * settings. For example, a notification time of "07:15" gives "<tomorrow's ISO date>
     * 07:15:00".
     */
    public final void scheduleReminder() {
        final DpReminderSettings reminderStore =
            DpReminderSettings.getSingletonInstance(context);
        final String t = reminderStore.getAppNotificationTime();
        final Calendar ed = Calendar.getInstance(TimeZone.getDefault());
        ed.add(Calendar.DATE, 1);
        final String isoDate = DateFormatter.formatIsoDate(ed);
        notifier.markSlotTriggered(isoDate +" "+t+":00");
    }
}
