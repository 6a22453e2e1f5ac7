package notereminders;

import android.content.Context;

import com.torbetra.core.database.rooms.DpJalroVioDB;
import com.torbetra.core.reminders.data.DpReminderTag;

import app.notes.NoteDao;
import app.notes.NoteEntry;
import app.storage.LocationRecord;

/**
 * Note reminders for the alarm screens. A note's reminder lives in the slot list noteReminderList under
 * the note's id; the row shown reads the note from notesDb.
 */
public final class NoteReminderManager {
    public final NoteDao notesDb;

    public NoteReminderManager(Context context) {
        this.notesDb = DpJalroVioDB.getInstance(context).noteDao();
    }

    /**
     * Title, description and the note's date-time ("yyyy-MM-dd HH:mm:ss").
     */
    public static LocationRecord getReminderFromNote(NoteEntry note) {
        LocationRecord reminder = new LocationRecord();
        reminder.reminderRepeatType = 5;
        reminder.reminderTag = DpReminderTag.kObjectTypeNote;
        reminder.reminderId = note.localId;
        reminder.eventCode = note.localId;
        reminder.title = note.title;
        reminder.description = note.description;
        reminder.eventDate = note.dateTime;
        return reminder;
    }
}
