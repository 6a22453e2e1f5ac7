/*
 * Saves two-person matches through FensaRelRepository and reads them back after a reopened
 * database. It also checks that a match whose first chart has a BCE year is stored.
 */
package app.fensarel;

import static org.junit.Assert.assertEquals;

import com.torbetra.core.database.rooms.DpJalroVioDB;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.settings.DpSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.astro.Ayanamsha;
import app.astro.DorrotecData;
import app.astro.DorrotecMatch;
import app.welroro.Gender;

@RunWith(RobolectricTestRunner.class)
public class MatchStoreTest {

    /** The main screen of an installed app that has passed the first run. */
    private static DpLanvomexActivity startedMainScreen() {
        DpSettings settings = DpSettings.getSingletonInstance(RuntimeEnvironment.getApplication());
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        return Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
    }

    /**
     * Builds a chart with the fixed Ayanamsha code 1 and the same Varanasi location, so two charts
     * differ only in name, gender and birth time.
     */
    private static DorrotecData person(String name, Gender gender, String dateTime) {
        DorrotecData data = new DorrotecData();
        data.setName(name);
        data.gender = gender;
        data.setDateTime(dateTime);
        data.ayanamsha = Ayanamsha.fromCode(1);
        data.metadata.city = "Varanasi";
        data.metadata.state = "Uttar Pradesh";
        data.metadata.country = "India";
        data.metadata.olsonTz = "Asia/Kolkata";
        return data;
    }

    @Test
    public void savedMatchIsReadBackAfterRestart() {
        DpLanvomexActivity activity = startedMainScreen();
        DorrotecMatch match = new DorrotecMatch();
        // Persons are keyed 1 and 2, and the asserts expect getFirstChart and getSecondChart to
        // return them in that order.
        match.persons.put(1, person("Ravi", Gender.kMale, "1990-05-12 10:30:00"));
        match.persons.put(2, person("Sita", Gender.kFemale, "1992-08-01 07:15:00"));
        // firstIndex 27 is an arbitrary value; the test only checks that it comes back unchanged.
        match.firstIndex = 27;
        new FensaRelRepository(activity).insertListItem(match, false);
        long id = match.localId;
        // Closing the database and clearing its static instance makes the next repository open a
        // new database object, as after a restart.
        DpJalroVioDB.getInstance(activity).close();
        DpJalroVioDB.instance = null;

        DorrotecMatch back = new FensaRelRepository(activity).findItemById(id);
        assertEquals("Ravi", back.getFirstChart().name);
        assertEquals("Sita", back.getSecondChart().name);
        assertEquals(Gender.kFemale, back.getSecondChart().gender);
        assertEquals("12/05/1990", back.getFirstChart().dateTime.date);
        assertEquals(27, back.firstIndex);
    }

    /** A match whose first chart has a BCE birth year is saved. */
    @Test
    public void matchWithBceBirthYearIsSaved() {
        // No restart happens here: insert and read use one repository, and insertListItem supplies
        // match.localId.
        DpLanvomexActivity activity = startedMainScreen();
        DorrotecMatch match = new DorrotecMatch();
        match.persons.put(1, person("Ancient", Gender.kMale, "-0044-03-15 10:30:00"));
        match.persons.put(2, person("Sita", Gender.kFemale, "1992-08-01 07:15:00"));
        FensaRelRepository repository = new FensaRelRepository(activity);
        repository.insertListItem(match, false);

        DorrotecMatch back = repository.findItemById(match.localId);
        assertEquals("Ancient", back.getFirstChart().name);
        // The second chart's date is checked in the dd/MM/yyyy form the store returns, so
        // 1992-08-01 reads 01/08/1992.
        assertEquals("01/08/1992", back.getSecondChart().dateTime.date);
    }
}
