package weekdayreminders;

import android.content.Context;

import com.torbetra.core.R;
import com.torbetra.core.views.settings.reminder.DpReminderSettings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.db.DatabaseHelper;
import app.reminder.scheduler.ReminderAlarmScheduler;
import app.storage.LocationRecord;
import app.storage.SavedState;

/**
 * Weekday fasting reminders: for every weekday chosen in the reminder settings (1 Sunday ... 7
 * Saturday) one slot entry (weekdayReminderList) at the event reminder time, the event reminder date offset
 * before the next such weekday.
 */
public final class WeekdaysReminderManager {
    public final Context context;
    public final ReminderAlarmScheduler reminderList;

    public WeekdaysReminderManager(Context context) {
        this.context = context;
        this.reminderList = new ReminderAlarmScheduler(context);
    }

    /**
     * The first date on or after fromDate that falls on the weekday.
     */
    private static Calendar nextWeekday(Calendar fromDate, short weekday) {
        Calendar day = (Calendar) fromDate.clone();
        while (day.get(Calendar.DAY_OF_WEEK) != weekday) {
            day.add(Calendar.DATE, 1);
        }
        return day;
    }

    /**
     * The alarm date-time (yyyy-MM-dd HH:mm:ss) of the next reminder for this weekday that is
     * still ahead.
     */
    public String getNextReminderDateTime(short weekday) {
        DpReminderSettings settings = DpReminderSettings.getSingletonInstance(context);
        String[] reminderTime = settings.getEventReminderTime().split(":");
        Calendar now = Calendar.getInstance();
        Calendar alarm = (Calendar) now.clone();
        alarm.add(Calendar.DATE, settings.getEventReminderDateOffset());
        alarm = nextWeekday(alarm, weekday);
        alarm.add(Calendar.DATE, -settings.getEventReminderDateOffset());
        alarm.set(Calendar.HOUR_OF_DAY, Integer.parseInt(reminderTime[0], 10));
        alarm.set(Calendar.MINUTE, Integer.parseInt(reminderTime[1], 10));
        alarm.set(Calendar.SECOND, 0);
        alarm.set(Calendar.MILLISECOND, 0);
        if (!alarm.after(now)) {
            alarm.add(Calendar.DATE, 7);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(alarm.getTime());
    }

    public void rescheduleReminder(short weekday) {
        reminderList.addWeekdayReminder(getNextReminderDateTime(weekday), weekday);
    }

    public void scheduleAll() {
        DpReminderSettings settings = DpReminderSettings.getSingletonInstance(context);
        for (String day : settings.getWeekdayReminderDays()) {
            rescheduleReminder(Short.parseShort(day, 10));
        }
    }

    /**
     * Takes every weekday entry out of the slots; slots left empty lose their alarm.
     */
    public void cancelAll() {
        DatabaseHelper slotDatabase = reminderList.reminderDatabase;
        for (SavedState slot : slotDatabase.getReminderSlots()) {
            if (slot.weekdayReminderList.isEmpty()) {
                continue;
            }
            slot.weekdayReminderList.clear();
            if (reminderList.cancelAlarmIfEmpty(slot)) {
                slotDatabase.deleteReminderSlot(slot.id);
            } else {
                slotDatabase.updateReminderSlotList(slot.id, "weekday_reminder_list",
                        DatabaseHelper.serializeShortList(new ArrayList<Short>()));
            }
        }
    }

    /**
     * The row shown on the alarm screen when a weekday reminder fires: the fasting day is the
     * date offset ahead of now.
     */
    public LocationRecord createReminder(short weekday) {
        DpReminderSettings settings = DpReminderSettings.getSingletonInstance(context);
        Calendar fastingDay = Calendar.getInstance();
        fastingDay.add(Calendar.DATE, settings.getEventReminderDateOffset());
        fastingDay = nextWeekday(fastingDay, weekday);
        String dayName = settings.getWeekdayReminderDisplayString(context, Short.toString(weekday));

        LocationRecord reminder = new LocationRecord();
        reminder.reminderRepeatType = 6;
        reminder.eventCode = (long) weekday;
        reminder.title = context.getString(R.string.weekday_reminder_alarm_title, dayName);
        reminder.description = context.getString(R.string.weekday_reminder_alarm_description, dayName);
        reminder.eventDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(fastingDay.getTime());
        return reminder;
    }
}
