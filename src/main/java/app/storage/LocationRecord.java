package app.storage;

import java.io.Serializable;

import com.torbetra.core.reminders.data.DpReminderTag;

/**
 * The reminder row that the reminder managers and lists pass around. For a muhurta reminder
 * eventCode holds the muhurta code and eventDate the muhurta date-time.
 */
@SuppressWarnings("serial")
public final class LocationRecord implements Serializable {
    public int reminderRepeatType;
    public String reminderDateTime;
    public String longitudeHem;
    public String elevation;
    public String title;
    public String description;
    public String eventDate;
    /**
     * Both start at -1 until they are assigned.
     */
    public Long eventCode = -1L;
    public Long reminderId = -1L;
    /**
     * The kind of record a reminder row stands for; the alarm screens switch on it.
     */
    public DpReminderTag reminderTag = DpReminderTag.kObjectTypeUndefined;
}
