/*
 * Checks that one event reminder inserted through EventReminderManager comes back from
 * getAllReminders after the shared database is closed and its static instance cleared. The
 * reminder must keep its generated id and its fields.
 */
package app.reminder;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.torbetra.core.database.rooms.DpJalroVioDB;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.storage.LocationRecord;

@RunWith(RobolectricTestRunner.class)
public class EventReminderStoreTest {

    @Test
    public void savedEventReminderIsReadBackAfterRestart() {
        Context context = RuntimeEnvironment.getApplication();
        LocationRecord reminder = new LocationRecord();
        reminder.eventCode = 1053L;
        reminder.eventDate = "2031-03-05";
        reminder.title = "Ekadashi";
        reminder.description = "Fast";
        reminder.reminderDateTime = "2031-03-04 18:00:00";
        // insertReminder returns the new row's id, and the reloaded reminderId must match it.
        long id = new EventReminderManager(context).insertReminder(reminder);
        DpJalroVioDB.getInstance(context).close();
        DpJalroVioDB.instance = null;

        ArrayList<LocationRecord> stored = new EventReminderManager(context).getAllReminders();
        // Exactly one row is expected, so this test relies on starting from an empty database and
        // on the insert writing a single row.
        assertEquals(1, stored.size());
        LocationRecord back = stored.get(0);
        assertEquals(id, (long) back.reminderId);
        assertEquals(1053L, (long) back.eventCode);
        assertEquals("2031-03-05", back.eventDate);
        assertEquals("Ekadashi", back.title);
        assertEquals("2031-03-04 18:00:00", back.reminderDateTime);
    }
}
