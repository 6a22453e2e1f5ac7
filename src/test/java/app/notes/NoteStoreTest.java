/*
 * Checks that a note written through NoteDataSource survives a simulated restart. The main screen
 * is started past its first run and a note is inserted. The shared database instance is then
 * closed and its static field cleared, and a new data source reads the note back by the id that
 * the insert set on the entry.
 */
package app.notes;

import static org.junit.Assert.assertEquals;

import com.torbetra.core.database.rooms.DpJalroVioDB;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.settings.DpSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoteStoreTest {

    /** The main screen of an installed app that has passed the first run. */
    private static DpLanvomexActivity startedMainScreen() {
        // Both flags are set before buildActivity, so they are in place when setup() takes the
        // activity through its creation.
        DpSettings settings = DpSettings.getSingletonInstance(RuntimeEnvironment.getApplication());
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        return Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
    }

    @Test
    public void savedNoteIsReadBackAfterRestart() {
        DpLanvomexActivity activity = startedMainScreen();
        NoteEntry note = new NoteEntry();
        note.title = "Satyanarayan puja";
        note.description = "At the temple";
        note.setDateTime("2031-03-04 18:30:00");
        new NoteDataSource(activity).insertListItem(note, false);
        // The id is read from the entry that insertListItem was given, and it is taken before the
        // database is closed.
        long id = note.localId;
        DpJalroVioDB.getInstance(activity).close();
        DpJalroVioDB.instance = null;

        NoteEntry back = (NoteEntry) new NoteDataSource(activity).getListItem(id);
        assertEquals("Satyanarayan puja", back.title);
        assertEquals("At the temple", back.description);
        // The expected 18 and 30 come from the 18:30 part of the string passed to setDateTime, so
        // the reload must rebuild the hour and minute fields as well as the text.
        assertEquals(18, back.hour);
        assertEquals(30, back.minute);
        assertEquals(note.creationTimestamp, back.creationTimestamp);
    }
}
