/*
 * Maps one row of events_reminder_table. id starts null so Room generates it on insert; the other
 * columns default to zero or empty text.
 */
package eventreminder;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "events_reminder_table")
public final class EventReminder {

    @PrimaryKey(autoGenerate=true)
    @Nullable
    public Long id = null;

    @ColumnInfo(name = "event_code")
    public @Nullable Long eventCode = 0L;

    public @Nullable String title = "";

    public @Nullable String description = "";

    /**
     * Stored as text; range queries compare it with a midnight time appended.
     */
    @ColumnInfo(name = "event_date")
    public @Nullable String eventDate = "";

    @ColumnInfo(name = "reminder_date_time")
    public @Nullable String reminderDateTime = "";

}
