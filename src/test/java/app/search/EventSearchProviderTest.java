package app.search;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A search for the first letters of a festival's name finds the festival (its code and name).
 */
@RunWith(RobolectricTestRunner.class)
public class EventSearchProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void searchForAFestivalNameFindsIt() {
        ArrayList results = new EventSearchProvider(app, null).search("Navam");
        boolean found = false;
        for (Object result : results) {
            String[] row = (String[]) result;
            found |= "228".equals(row[0]) && "Rama Navami".equals(row[1]);
        }
        assertTrue(found);
    }
}
