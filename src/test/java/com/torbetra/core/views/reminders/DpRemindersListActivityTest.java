/*
 * Robolectric tests for the reminders list. Each test stores a reminder through its manager,
 * registers its alarm slot, and launches DpRemindersListActivity with a kViewTag extra that
 * selects the event or muhurta list. The test then counts the list rows. The event test also uses
 * the menu to disable everything, and checks that the reminder rows, the slots and the list all
 * empty out.
 */
package com.torbetra.core.views.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.torbetra.core.R;
import com.torbetra.core.database.rooms.DpJalroVioDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.constants.Destination;
import app.db.DatabaseHelper;
import app.reminder.EventReminderManager;
import app.storage.LocationRecord;
import muhurtareminder.MuhurtaReminderManager;

@RunWith(RobolectricTestRunner.class)
public class DpRemindersListActivityTest {

    /**
     * Clears the static database singletons so that each test opens them against its own fresh
     * application, with no rows left from an earlier test. Exact alarms are allowed so that
     * scheduling is not refused.
     */
    @Before
    public void freshDatabases() {
        DatabaseHelper.reminderSlotInstance = null;
        DpJalroVioDB.instance = null;
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    /** An event reminder set for next week is listed; "disable all" removes it and its alarm slot. */
    @Test
    public void eventReminderListedThenDisableAllClearsIt() {
        Context context = RuntimeEnvironment.getApplication();
        Calendar eventDay = Calendar.getInstance();
        eventDay.add(Calendar.DATE, 7);
        EventReminderManager reminders = new EventReminderManager(context);
        LocationRecord reminder = new LocationRecord();
        reminder.eventCode = 114L;
        // The date part only, with Locale.US so the digits are ASCII.
        reminder.eventDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(eventDay.getTime());
        reminder.title = "";
        reminder.description = "";
        // Works out reminderDateTime, which the slot registration two lines down reads.
        EventReminderManager.adjustReminderTime(context, reminder, true);
        long reminderId = reminders.insertReminder(reminder);
        // Registering the slot is a separate step from inserting the row; the test later checks
        // both stores.
        reminders.reminderList.addEventReminder(reminderId, reminder.reminderDateTime);

        Intent intent = new Intent(context, DpRemindersListActivity.class)
                .putExtra("kViewTag", Destination.kEventRemindersList);
        DpRemindersListActivity activity =
                Robolectric.buildActivity(DpRemindersListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_views_holder);
        assertEquals(1, list.getAdapter().getItemCount());

        // Triggers the menu's disable-all action directly, as a tap on it would.
        shadowOf(activity).clickMenuItem(R.id.action_disable_reminders);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reminders.getAllReminders().isEmpty());
        // The alarm slots must be emptied too, not only the reminder rows.
        assertTrue(reminders.reminderList.reminderDatabase.getReminderSlots().isEmpty());
        TextView emptyMessage = activity.findViewById(R.id.textview_list_empty_message);
        assertEquals(View.VISIBLE, emptyMessage.getVisibility());
    }

    /** A muhurta reminder set for next week is listed on the muhurta reminders page. */
    @Test
    public void muhurtaReminderListed() {
        Context context = RuntimeEnvironment.getApplication();
        Calendar muhurtaDay = Calendar.getInstance();
        muhurtaDay.add(Calendar.DATE, 7);
        MuhurtaReminderManager reminders = new MuhurtaReminderManager(context);
        LocationRecord reminder = new LocationRecord();
        reminder.eventCode = 130L;
        // Characters other than letters in a SimpleDateFormat pattern are copied literally, so
        // every reminder is at 10:10:00 on the chosen day.
        reminder.eventDate = new SimpleDateFormat("yyyy-MM-dd 10:10:00", Locale.US).format(muhurtaDay.getTime());
        reminder.title = "Hora";
        reminder.description = "10:10 - 11:10";
        // The manager must accept the reminder before it is inserted and its slot added.
        assertTrue(MuhurtaReminderManager.canScheduleReminder(context, reminder, false));
        reminders.reminderList.addMuhurtaReminder(reminders.insertReminder(reminder), reminder.reminderDateTime);

        Intent intent = new Intent(context, DpRemindersListActivity.class)
                .putExtra("kViewTag", Destination.kMuhurtaRemindersList);
        DpRemindersListActivity activity =
                Robolectric.buildActivity(DpRemindersListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_views_holder);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
