/*
 * Checks how ReminderAlarmScheduler groups reminders into slots keyed by date-time. Event, note
 * and weekday reminders added for one date-time land in the three lists of a single slot, and a
 * reminder for another date-time gets a slot of its own. After the slot database is closed and its
 * static field cleared, a new DatabaseHelper finds each slot by its date-time string.
 */
package app.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.DatabaseHelper;
import app.reminder.scheduler.ReminderAlarmScheduler;
import app.storage.SavedState;

@RunWith(RobolectricTestRunner.class)
public class ReminderSlotStoreTest {

    /** Reminders due at one date-time share a slot, which is found by that date-time after a restart. */
    @Test
    public void remindersOfOneDateTimeShareASlotFoundByDate() {
        Context context = RuntimeEnvironment.getApplication();
        ReminderAlarmScheduler scheduler = new ReminderAlarmScheduler(context);
        scheduler.addEventReminder(12L, "2031-03-04 06:30:00");
        scheduler.addNoteReminder(5L, "2031-03-04 06:30:00");
        // The weekday value is passed as a short, so the expected list below must hold a Short for
        // equals to match.
        scheduler.addWeekdayReminder("2031-03-04 06:30:00", (short) 2);
        scheduler.addEventReminder(13L, "2031-03-05 06:30:00");
        DatabaseHelper.reminderSlotInstance.close();
        DatabaseHelper.reminderSlotInstance = null;

        DatabaseHelper slots = new DatabaseHelper(context, 3);
        SavedState slot = slots.getReminderSlotByDateTime("2031-03-04 06:30:00");
        assertEquals(Arrays.asList(12L), slot.eventReminderList);
        assertEquals(Arrays.asList(5L), slot.noteReminderList);
        assertEquals(Arrays.asList((short) 2), slot.weekdayReminderList);
        assertEquals(Arrays.asList(13L), slots.getReminderSlotByDateTime("2031-03-05 06:30:00").eventReminderList);
        // A date-time ten minutes after a stored slot finds nothing, so the lookup is by the exact
        // string and not by the nearest slot.
        assertNull(slots.getReminderSlotByDateTime("2031-03-04 06:40:00"));
    }
}
