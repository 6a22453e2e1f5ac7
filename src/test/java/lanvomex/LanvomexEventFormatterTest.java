package lanvomex;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.SparseArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class LanvomexEventFormatterTest {

    /**
     * A Shaka date line of the daily panchang shows lunar month, day and year with the Shaka era;
     * the month-corrected element (0x30BB0075) moves Phalguna's successor round to Chaitra.
     */
    @Test
    public void shakaDateLineShowsMonthYearAndEra() {
        Application app = RuntimeEnvironment.getApplication();
        LanvomexEventFormatter formatter = new LanvomexEventFormatter(app, new GregorianCalendar(2024, 2, 5));

        SparseArray plain = (SparseArray) formatter.buildEventFields("0x30BB0074 = 14/11/1945", 0).get(110);
        SparseArray corrected = (SparseArray) formatter.buildEventFields("0x30BB0075 = 14/12/1945", 0).get(110);

        assertEquals("Magha 14, 1945 Shaka", plain.get(120));
        assertEquals("Chaitra 14, 1945 Shaka", corrected.get(120));
    }
}
