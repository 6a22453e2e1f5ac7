/*
 * Saves birth charts through DorrotecDaoImpl on the app's Room database and reads them back. It
 * checks the plain fields, a reopened database, and dates whose year is before 1000 or negative.
 */
package app.auth;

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
import app.welroro.Gender;

@RunWith(RobolectricTestRunner.class)
public class KundaliStoreTest {

    /** The main screen of an installed app that has passed the first run. */
    private static DpLanvomexActivity startedMainScreen() {
        // Both flags are set on the settings singleton before the activity is built, so the main
        // screen starts as after a completed first run.
        DpSettings settings = DpSettings.getSingletonInstance(RuntimeEnvironment.getApplication());
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        return Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
    }

    @Test
    public void savedKundaliIsReadBackAfterRestart() {
        DpLanvomexActivity activity = startedMainScreen();
        DorrotecData kundali = new DorrotecData();
        kundali.setName("Ravi");
        kundali.gender = Gender.kMale;
        kundali.setDateTime("1990-05-12 10:30:00");
        kundali.ayanamsha = Ayanamsha.fromCode(1);
        kundali.metadata.city = "Ujjain";
        kundali.metadata.state = "Madhya Pradesh";
        kundali.metadata.country = "India";
        kundali.metadata.olsonTz = "Asia/Kolkata";
        kundali.metadata.latitude = 23.18;
        // insertListItem fills kundali.localId, which is the key the read below uses.
        new DorrotecDaoImpl(activity).insertListItem(kundali, false);
        long id = kundali.localId;
        // The database is closed and its static instance cleared, so the next DAO gets a new
        // database object instead of the cached one, as after an app restart.
        DpJalroVioDB.getInstance(activity).close();
        DpJalroVioDB.instance = null;

        DorrotecData back = (DorrotecData) new DorrotecDaoImpl(activity).getListItem(id);
        assertEquals("Ravi", back.name);
        assertEquals(Gender.kMale, back.gender);
        // The date goes in as yyyy-MM-dd HH:mm:ss but comes back as dd/MM/yyyy, so 1990-05-12
        // reads 12/05/1990.
        assertEquals("12/05/1990", back.dateTime.date);
        assertEquals(Ayanamsha.fromCode(1), back.ayanamsha);
        assertEquals("Ujjain", back.metadata.city);
        // A latitude read back as a double is compared within 1e-6.
        assertEquals(23.18, back.metadata.latitude, 1e-6);
    }

    /** Years before 1000 are stored shifted to 1000 and come back unshifted. */
    @Test
    public void earlyBirthYearSurvivesTheRoundTrip() {
        // Year 987 sits 13 years below 1000 (1000 - 987 = 13). It must come back zero-padded to
        // four digits.
        assertEquals("12/05/0987", savedAndReadBack("0987-05-12 10:30:00"));
    }

    /** A BCE birth year is saved and read back with its sign. */
    @Test
    public void bceBirthYearSurvivesTheRoundTrip() {
        // The minus sign and the four-digit padding of -0044 both have to survive the save.
        assertEquals("15/03/-0044", savedAndReadBack("-0044-03-15 10:30:00"));
    }

    /** Saves a kundali born at dateTime and returns the birth date read back from the store. */
    private static String savedAndReadBack(String dateTime) {
        DpLanvomexActivity activity = startedMainScreen();
        DorrotecData kundali = new DorrotecData();
        kundali.setName("Early");
        kundali.setDateTime(dateTime);
        kundali.metadata.city = "Ujjain";
        kundali.metadata.state = "Madhya Pradesh";
        kundali.metadata.country = "India";
        // Unlike the restart test, this reads through the same DAO and database instance it wrote
        // with.
        DorrotecDaoImpl dao = new DorrotecDaoImpl(activity);
        dao.insertListItem(kundali, false);
        return ((DorrotecData) dao.getListItem(kundali.localId)).dateTime.date;
    }
}
