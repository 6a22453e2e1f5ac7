package app.date;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.torbetra.core.views.settings.DpSettings;

import app.eventres.LanvomexResources;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DateFormatterTest {

    private String[] savedNumerals;

    @After
    public void restoreNumerals() {
        if (savedNumerals != null) {
            LanvomexResources.numerals = savedNumerals;
        }
        DpSettings.getSingletonInstance(RuntimeEnvironment.getApplication()).setLocalizedNumerals(false);
    }

    /**
     * A list date reads "weekday, month day, year"; with localized numerals on, each digit of the
     * day and the year is the language's numeral (here Devanagari, as a Hindi numerals array has).
     */
    @Test
    public void defaultDateTakesLocalizedNumerals() {
        Application app = RuntimeEnvironment.getApplication();
        DateFormatter formatter = new DateFormatter(app);
        assertEquals("Tuesday, March 05, 2024", formatter.formatDefault("05/03/2024"));

        DpSettings.getSingletonInstance(app).setLocalizedNumerals(true);
        savedNumerals = LanvomexResources.numerals;
        LanvomexResources.numerals = new String[] {"०", "१", "२", "३", "४", "५", "६", "७", "८", "९"};
        assertEquals("Tuesday, March ०५, २०२४", formatter.formatDefault("05/03/2024"));
    }
}
