package lanvomex.calendar;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.torbetra.core.views.settings.DpSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanvomexCalendarHelperTest {

    /** A calendar type without an era of its own shows the year alone, not "year null". */
    @Test
    public void yearOfACalendarWithoutEraHasNoSuffix() {
        Application app = RuntimeEnvironment.getApplication();
        DpSettings.getSingletonInstance(app).setLanvomexCalendarType("lunar_calendar");
        assertEquals("1947", new LanvomexCalendarHelper(app).formatWithEra("1947"));
    }
}
