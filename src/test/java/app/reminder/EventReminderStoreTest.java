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
        reminder.updatedAt = 1053L;
        reminder.latitudeSec = "2031-03-05";
        reminder.latitudeDeg = "Ekadashi";
        reminder.latitudeMin = "Fast";
        reminder.latitudeHem = "2031-03-04 18:00:00";
        long id = new EventReminderManager(context).insertReminder(reminder);
        DpJalroVioDB.getInstance(context).close();
        DpJalroVioDB.instance = null;

        ArrayList<LocationRecord> stored = new EventReminderManager(context).getAllReminders();
        assertEquals(1, stored.size());
        LocationRecord back = stored.get(0);
        assertEquals(id, (long) back.createdAt);
        assertEquals(1053L, (long) back.updatedAt);
        assertEquals("2031-03-05", back.latitudeSec);
        assertEquals("Ekadashi", back.latitudeDeg);
        assertEquals("2031-03-04 18:00:00", back.latitudeHem);
    }
}
