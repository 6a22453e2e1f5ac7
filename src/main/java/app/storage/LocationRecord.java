package app.storage;

import java.io.Serializable;

import com.torbetra.core.reminders.data.DpReminderTag;

/**
 * Also serves as the reminder row that the reminder managers and lists pass around: createdAt
 * holds the reminder id, updatedAt the event or muhurta code, latitudeSec the event date (or the
 * muhurta date-time), latitudeDeg the title, latitudeMin the description and latitudeHem the
 * reminder date-time.
 */
@SuppressWarnings("serial")
public final class LocationRecord implements Serializable {
    public int olsonHour;
    public String latitudeHem;
    public String longitudeHem;
    public String elevation;
    public String latitudeDeg;
    public String latitudeMin;
    public String latitudeSec;
    /**
     * Both timestamps start at -1 until they are assigned.
     */
    public Long updatedAt = -1L;
    public Long createdAt = -1L;
    /**
     * The kind of record a reminder row stands for; the alarm screens switch on it.
     */
    public DpReminderTag reminderTag = DpReminderTag.kObjectTypeUndefined;
}
