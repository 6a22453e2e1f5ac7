/*
 * Checks that a muhurta reminder saved through MuhurtaReminderManager survives closing the
 * database. The first test confirms that scheduling is allowed, inserts the reminder, registers
 * its id in the slot list, then closes the database and clears its singleton so that a new manager
 * reopens it. It reads the reminder back and finds the id under the slot for its time. The second
 * test shows that a muhurta in the past is refused.
 */
package muhurtareminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.torbetra.core.database.rooms.DpJalroVioDB;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.DatabaseHelper;
import app.storage.LocationRecord;

@RunWith(RobolectricTestRunner.class)
public class MuhurtaReminderStoreTest {

    /** Saved the way the muhurta list saves a reminder, then read back after a restart. */
    @Test
    public void savedMuhurtaReminderIsReadBackAfterRestart() {
        Context context = RuntimeEnvironment.getApplication();
        MuhurtaReminderManager manager = new MuhurtaReminderManager(context);
        LocationRecord reminder = new LocationRecord();
        reminder.eventCode = 130L;
        reminder.eventDate = "2031-03-04 10:15:00";
        reminder.title = "Hora";
        reminder.description = "10:15 - 11:10";
        // 2031 lies in the future, so scheduling must be allowed before insertion.
        assertTrue(MuhurtaReminderManager.canScheduleReminder(context, reminder, false));
        long id = manager.insertReminder(reminder);
        // The slot list is updated separately with the id returned by insertReminder.
        manager.reminderList.addMuhurtaReminder(id, reminder.reminderDateTime);
        DpJalroVioDB.getInstance(context).close();
        // Clearing the instance makes the next getInstance open a new database, which stands in
        // for a restart.
        DpJalroVioDB.instance = null;

        ArrayList<LocationRecord> stored = new MuhurtaReminderManager(context).getAllReminders();
        assertEquals(1, stored.size());
        assertEquals("Hora", stored.get(0).title);
        assertEquals("2031-03-04 10:15:00", stored.get(0).eventDate);
        // The default offset is 0 seconds, so the reminder falls at the muhurta itself.
        assertEquals("2031-03-04 10:15:00", stored.get(0).reminderDateTime);
        // The slot for 10:15 must hold exactly this one id.
        assertEquals(Arrays.asList(id),
                DatabaseHelper.reminderSlotInstance.getReminderSlotByDateTime("2031-03-04 10:15:00").muhurtaReminderList);
    }

    @Test
    public void pastMuhurtaIsNotScheduled() {
        LocationRecord reminder = new LocationRecord();
        // A date in 2001 has already passed, so canScheduleReminder returns false.
        reminder.eventDate = "2001-01-01 10:00:00";
        assertFalse(MuhurtaReminderManager.canScheduleReminder(RuntimeEnvironment.getApplication(), reminder, false));
    }
}
