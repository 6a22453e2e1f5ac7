/*
 * Walks the first-run flow screen by screen. next() takes each started intent from the
 * application's queue, checks its class and builds it through show(), which stops after onCreate
 * when the activity finishes there. The field shown keeps the last controller, so the test can
 * later pause and resume home around the settings screen. With no network, the city search uses
 * the bundled list. After the flow, settings hold the city, zone and language, and the
 * first-launch flag is cleared. A switch to Tamil must show on the home cards and drawer once home
 * resumes, and a fresh start goes straight to the dashboard pager.
 */
package com.torbetra.core.views.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.torbetra.core.R;
import com.torbetra.core.views.app_introduction.DpAppIntroductionActivity;
import com.torbetra.core.views.dashboard.fragment.DpDashboardPager;
import com.torbetra.core.views.geo.DpCityAddActivity;
import com.torbetra.core.views.geo.DpCitySearchActivity;
import com.torbetra.core.views.language.DpLanguageSelectionActivity;
import com.torbetra.core.views.settings.DpSettings;
import com.torbetra.core.views.settings.DpSettingsActivity;
import com.torbetra.core.views.settings.DpSettingsPreferenceFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A clean install goes intro, city search (offline, on the bundled city list), city add and
 * language selection to the home dashboard; the next start goes straight to home.
 */
@RunWith(RobolectricTestRunner.class)
public class DpFirstRunTest {
    private final Application app = RuntimeEnvironment.getApplication();
    // The controller of the activity show() last showed.
    private ActivityController<?> shown;

    /** Shows the activity the last screen started, as the system would. */
    private <T extends Activity> T next(Class<T> expected) {
        // Each call consumes the next started intent, so each started screen can be shown only
        // once.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Built with the started intent itself, so its extras reach the new activity.
        return show(Robolectric.buildActivity(expected, intent));
    }

    /** Like Android, an activity that finishes in onCreate is neither started nor resumed. */
    private <T extends Activity> T show(ActivityController<T> controller) {
        shown = controller;
        // postCreate(null) passes no saved state. A finishing activity skips start, resume and
        // visible, as it would on a device.
        if (!controller.create().get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        // Idles so work the screen posted during start-up has run before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The first home card's title, and the drawer's home item and first group, read as given. */
    private static void assertHomeIn(DpLanvomexActivity home, String card, String item, String group) {
        // Checks the card at position 1, because position 0 holds the ad row.
        Fragment pager = home.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container);
        RecyclerView cards = pager.getChildFragmentManager().findFragmentByTag("f1").requireView()
                .findViewById(R.id.home_dashboard_item_recyclerview);
        assertEquals(card, ((TextView) cards.getLayoutManager().findViewByPosition(1)
                .findViewById(R.id.textview_cardview_title)).getText().toString());
        NavigationView drawer = home.findViewById(R.id.activity_navigation_view);
        assertEquals(item, drawer.getMenu().findItem(R.id.kViewAnchorHome).getTitle().toString());
        assertEquals(group, drawer.getMenu().findItem(R.id.drawer_group_calendar).getTitle().toString());
    }

    /** The introduction, turned (re-created) while it shows, builds its pages again. */
    @Test
    public void introductionSurvivesARotation() {
        DpAppIntroductionActivity intro =
                Robolectric.buildActivity(DpAppIntroductionActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation the pager is rebuilt and back on page 0.
        assertEquals(0, ((ViewPager2) intro.findViewById(R.id.view_pager_introduction_tutorial))
                .getCurrentItem());
    }

    @Test
    public void cleanInstallLeadsThroughIntroCityAndLanguageToHome() {
        // Offline: the city search reads the bundled list.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        // On a clean install the launcher finishes in onCreate and starts the introduction.
        DpLanvomexActivity launcher = show(Robolectric.buildActivity(DpLanvomexActivity.class));
        assertTrue(launcher.isFinishing());

        DpAppIntroductionActivity intro = next(DpAppIntroductionActivity.class);
        // Next moves the pager to page 1, and skip then finishes the introduction.
        intro.findViewById(R.id.button_next).performClick();
        assertEquals(1, ((ViewPager2) intro.findViewById(R.id.view_pager_introduction_tutorial))
                .getCurrentItem());
        intro.findViewById(R.id.button_skip).performClick();
        assertTrue(intro.isFinishing());

        // The introduction hands back to the launcher, which finishes again and starts the city
        // search.
        assertTrue(next(DpLanvomexActivity.class).isFinishing());

        DpCitySearchActivity search = next(DpCitySearchActivity.class);
        ((EditText) search.findViewById(R.id.edittext_city_search)).setText("varanasi");
        shadowOf(Looper.getMainLooper()).idle();
        ListView cities = search.findViewById(R.id.listview_city_search);
        assertEquals(1, cities.getAdapter().getCount());
        // Clicking the match opens the add screen with the city name filled in.
        shadowOf(cities).performItemClick(0);

        DpCityAddActivity add = next(DpCityAddActivity.class);
        assertEquals("Varanasi",
                ((EditText) add.findViewById(R.id.city_name_val)).getText().toString());
        // The coordinate and time-zone spinners fill half a second later; then Save is enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View save = add.findViewById(R.id.button_save_city);
        assertTrue(save.isEnabled());
        // Saving opens the language selection.
        save.performClick();

        DpLanguageSelectionActivity language = next(DpLanguageSelectionActivity.class);
        // Item 4 is picked, and the settings check below expects "hi" as the app language.
        shadowOf((ListView) language.findViewById(R.id.language_selector_list_view))
                .performItemClick(4);
        language.findViewById(R.id.fab_language_next).performClick();

        DpLanvomexActivity home = next(DpLanvomexActivity.class);
        assertFalse(home.isFinishing());
        DpSettings settings = DpSettings.getSingletonInstance(app);
        // The flag is cleared only at the end of the flow, so the next start skips the first-run
        // screens.
        assertFalse(settings.getFirstLaunchFlag());
        assertEquals("Varanasi", settings.getCity());
        // The time zone is taken from the city saved on the add screen.
        assertEquals("Asia/Kolkata", settings.getOlsonTz());
        assertEquals("hi", settings.getAppLanguage());

        // Home: the dashboard pager, its home page's cards (after the ad row), and the drawer.
        Fragment pager = home.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container);
        assertTrue(pager instanceof DpDashboardPager);
        Fragment homePage = pager.getChildFragmentManager().findFragmentByTag("f1");
        RecyclerView cards = homePage.requireView().findViewById(R.id.home_dashboard_item_recyclerview);
        // 16 items, the ad row included.
        assertEquals(16, cards.getAdapter().getItemCount());
        NavigationView drawer = home.findViewById(R.id.activity_navigation_view);
        assertTrue(drawer.getMenu().findItem(R.id.kViewAnchorHome).isChecked());
        assertEquals(app.getString(R.string.app_name), home.getSupportActionBar().getTitle());
        // The card, the drawer item and the group are all in Hindi after choosing "hi".
        assertHomeIn(home, "हिन्दू कैलेंडर", "मुखपृष्ठ", "कैलेंडर");

        // Settings, Language, Tamil: on the way back home, the cards and the drawer are in Tamil.
        ActivityController<?> homeController = shown;
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.kViewSettings));
        // Home is paused and stopped as the system would do when settings covers it.
        homeController.pause().stop();
        DpSettingsPreferenceFragment page = (DpSettingsPreferenceFragment) next(DpSettingsActivity.class)
                .getSupportFragmentManager().findFragmentById(R.id.fragment_wrapper_container);
        ListPreference choice = page.findPreference("pref_lanvomex_language");
        // setValue alone does not call the change listener, so the listener runs first and must
        // accept "ta" before the value is stored.
        assertTrue(choice.callChangeListener("ta"));
        choice.setValue("ta");
        // The accepted change starts the settings screen once more. It is shown and finished to go
        // back.
        next(DpSettingsActivity.class).finish();
        // Restart, start and resume bring home back. The idle lets the refresh run before the
        // Tamil titles are read.
        homeController.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertHomeIn((DpLanvomexActivity) homeController.get(), "இந்து நாள்காட்டி", "முகப்பு", "நாள்காட்டி");

        // A second start goes straight to home.
        DpLanvomexActivity again = Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
        assertFalse(again.isFinishing());
        assertTrue(again.getSupportFragmentManager()
                .findFragmentById(R.id.layout_fragment_container) instanceof DpDashboardPager);
    }
}
