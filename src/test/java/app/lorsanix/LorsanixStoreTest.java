/*
 * Saves a user event through LorsanixRepository and checks that its fields survive a reopened
 * database. It also checks that LorsanixEventUtils.buildEventList finds the event by its code and
 * writes both the title and the code triple.
 */
package app.lorsanix;

import static org.junit.Assert.assertEquals;

import com.torbetra.core.database.rooms.DpJalroVioDB;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.settings.DpSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.event.EventRecord;
import app.event.EventType;
import app.format.LorsanixEventUtils;

@RunWith(RobolectricTestRunner.class)
public class LorsanixStoreTest {

    /** The main screen of an installed app that has passed the first run. */
    private static DpLanvomexActivity startedMainScreen() {
        DpSettings settings = DpSettings.getSingletonInstance(RuntimeEnvironment.getApplication());
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        return Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
    }

    @Test
    public void savedUserEventIsReadBackAfterRestart() {
        DpLanvomexActivity activity = startedMainScreen();
        EventRecord event = new EventRecord();
        event.title = "Grandfather's shraddha";
        event.type = EventType.kShraddha;
        event.repeatCount = 7;
        event.reminderMinutes = 12;
        event.reminderTime = 2031;
        event.timestamp = 60420L;
        event.alertCount = 1;
        // calendarDate takes yyyy-MM-dd HH:mm:ss and is read back as dd/MM/yyyy, so 2031-03-04
        // becomes 04/03/2031.
        event.calendarDate.setDateTime("2031-03-04 06:30:00");
        new LorsanixRepository(activity).insertListItem(event, false);
        long id = event.localId;
        // The database is closed and its static instance nulled before reading, so the values come
        // from a new database object, not the cached one.
        DpJalroVioDB.getInstance(activity).close();
        DpJalroVioDB.instance = null;

        EventRecord back = (EventRecord) new LorsanixRepository(activity).getListItem(id);
        assertEquals("Grandfather's shraddha", back.title);
        assertEquals(EventType.kShraddha, back.type);
        assertEquals(7, back.repeatCount);
        assertEquals(12, back.reminderMinutes);
        assertEquals(2031L, back.reminderTime);
        assertEquals(60420L, back.timestamp);
        assertEquals("04/03/2031", back.calendarDate.date);
    }

    /** A day's event list names the user's event, found under its special code, by its title. */
    @Test
    public void dayEventListNamesTheUserEventByItsTitle() {
        DpLanvomexActivity activity = startedMainScreen();
        EventRecord event = new EventRecord();
        event.title = "Grandfather's shraddha";
        event.timestamp = 60420L;
        event.calendarDate.setDateTime("2031-03-04 06:30:00");
        new LorsanixRepository(activity).insertListItem(event, false);

        StringBuilder codes = new StringBuilder();
        // The code string "60420" is the same number as event.timestamp, and it finds this event.
        // With one event, the list holds only its title.
        String list = LorsanixEventUtils.buildEventList(activity, "60420", codes, 0, false).toString();
        assertEquals("Grandfather's shraddha", list);
        // codes gets code|localId|title; for an event saved with localId 5 it would read
        // 60420|5|Grandfather's shraddha.
        assertEquals("60420|" + event.localId + "|Grandfather's shraddha", codes.toString());
    }
}
