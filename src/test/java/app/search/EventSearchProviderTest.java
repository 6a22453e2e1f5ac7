/*
 * Drives the main activity with a search intent in the way the system hands a query to an activity
 * that is already running, then inspects the fragment container. It first looks for the results
 * page and a row with the matching title. After Back, it looks for the dashboard and for the home
 * view tag in the activity's state manager. The main looper is idled after each step, so posted
 * fragment work finishes before it is checked.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.dashboard.fragment.DpDashboardPager;
import com.torbetra.core.views.search.fragment.DpAppSearchResultsHolder;
import com.torbetra.core.views.settings.DpSettings;

import app.constants.Destination;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The main screen's search for the first letters of a festival's name shows the results page with
 * that festival; Back from it returns to the home dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class EventSearchProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void mainScreenSearchForAFestivalNameFindsIt() {
        // The same two settings as in the other tests are changed before the activity is built, so
        // it starts at the main screen and not at a first-run path.
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        ActivityController<DpLanvomexActivity> main =
                Robolectric.buildActivity(DpLanvomexActivity.class).setup();

        // newIntent delivers the query to the activity that setup() already created, so it arrives
        // as a new intent and not through a fresh creation. The query is only the start of the
        // festival's name.
        main.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Navam"));
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = main.get().getSupportFragmentManager()
                .findFragmentById(R.id.layout_fragment_container);
        assertTrue(shown instanceof DpAppSearchResultsHolder);
        ViewGroup rows = shown.requireView().findViewById(R.id.layout_search_results);
        boolean found = false;
        // Every row is scanned and the results are OR-ed together, so the order of results and any
        // extra matches do not affect the outcome. contentEquals compares directly against the
        // CharSequence returned by getText.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.textview_search_result_title);
            found |= "Rama Navami".contentEquals(title.getText());
        }
        assertTrue(found);

        // Back returns to the home dashboard, and only there asks to exit.
        main.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Both the state manager's view tag and the fragment in the container are checked, since
        // either one could change without the other.
        assertEquals(Destination.kAnchorHome, main.get().getAppStateMngr().state.viewTag);
        assertTrue(main.get().getSupportFragmentManager()
                .findFragmentById(R.id.layout_fragment_container) instanceof DpDashboardPager);
    }
}
