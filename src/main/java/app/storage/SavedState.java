package app.storage;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable snapshot of one reminder slot of the reminder_slots table: the event, muhurta,
 * lorsanix and note reminder ids, the weekday and widget-refresh codes, the notification flag,
 * the reminder date-time and the row id.
 */
@SuppressWarnings({"serial"})
public final class SavedState implements Serializable {
    public ArrayList<Long> eventReminderList;
    public ArrayList<Long> muhurtaReminderList;
    public ArrayList<Long> lorsanixReminderList;
    public ArrayList<Long> noteReminderList;
    public ArrayList<Short> weekdayReminderList;
    public ArrayList<Short> widgetRefreshList;
    public boolean notificationFlag;
    public String reminderDateTime;
    public long id;

    // All lists start empty rather than null, and id starts at -1.
    public SavedState() {
        id = -1;
        reminderDateTime = null;
        notificationFlag = false;
        eventReminderList = new ArrayList<>();
        muhurtaReminderList = new ArrayList<>();
        lorsanixReminderList = new ArrayList<>();
        noteReminderList = new ArrayList<>();
        weekdayReminderList = new ArrayList<>();
        widgetRefreshList = new ArrayList<>();
    }
}
