package app.lorsanix;

import android.content.Context;

import com.torbetra.core.reminders.data.DpReminderTag;

import app.date.DateFormatter;
import app.db.DatabaseHelper;
import app.event.EventRecord;
import app.picasso.AppUtils;
import app.reminder.scheduler.ReminderAlarmScheduler;
import app.storage.LocationRecord;
import app.storage.SavedState;

/**
 * Reminders of the user's lorsanix events (slot list lorsanixReminderList, keyed by the event's row id). An
 * event carries its reminder flag in allDay and its reminder date-time ("dd/MM/yyyy HH:mm") in
 * time.
 */
public final class LorsanixReminderManager {
    public final Context context;
    public final ReminderAlarmScheduler reminderList;

    public LorsanixReminderManager(Context context) {
        this.context = context;
        this.reminderList = new ReminderAlarmScheduler(context);
    }

    /**
     * The row shown on the alarm screen: title, description, the next Gregorian date of the
     * event, and its type for the icon.
     */
    public LocationRecord getReminderFromLorsanix(EventRecord lorsanix) {
        LocationRecord reminder = new LocationRecord();
        reminder.reminderRepeatType = 4;
        reminder.reminderTag = DpReminderTag.kObjectTypeLorsanix;
        reminder.reminderId = lorsanix.localId;
        reminder.eventCode = (long) lorsanix.type.toValue();
        reminder.title = lorsanix.title;
        reminder.description = lorsanix.description;
        reminder.eventDate = lorsanix.notes;
        return reminder;
    }

    /**
     * Takes the event's id out of every slot that holds it; slots left empty lose their alarm.
     */
    public void removeReminder(Long lorsanixId) {
        DatabaseHelper slotDatabase = reminderList.reminderDatabase;
        for (SavedState slot : slotDatabase.getReminderSlots()) {
            if (!slot.lorsanixReminderList.remove(lorsanixId)) {
                continue;
            }
            if (reminderList.cancelAlarmIfEmpty(slot)) {
                slotDatabase.deleteReminderSlot(slot.id);
            } else {
                slotDatabase.updateReminderSlotList(slot.id, "lorsanix_reminder_list",
                        DatabaseHelper.serializeLongList(slot.lorsanixReminderList));
            }
        }
    }

    /**
     * Books the event's reminder again when the event still wants one and its time is ahead.
     */
    public void restoreReminder(long lorsanixId) {
        EventRecord lorsanix = LorsanixRepository.fetchLorsanix(context, lorsanixId);
        if (lorsanix == null || !lorsanix.allDay || lorsanix.getFullTime().isEmpty()) {
            return;
        }
        String reminderDateTime = new DateFormatter(context).displayToIsoDateTime(lorsanix.getFullTime());
        if (reminderDateTime != null
                && !AppUtils.isTimeBeforeReminderBoundary(context, reminderDateTime)) {
            reminderList.addLorsanixReminder(lorsanixId, reminderDateTime);
        }
    }
}
