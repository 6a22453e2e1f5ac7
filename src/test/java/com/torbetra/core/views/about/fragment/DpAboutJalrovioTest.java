/*
 * Starts the main activity as a returning user, routes to the about destination, and checks the
 * fragment placed in the container. The first of five rows must show the version title string and
 * the versionName the package manager reports, and the about text must carry a URLSpan. The two
 * settings flags are set before the activity is built, so the launch does not finish into the
 * first-run screens the way a clean install does.
 */
package com.torbetra.core.views.about.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.settings.DpSettings;

import app.constants.Destination;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The about route shows the installed version and the about text with its site link. */
@RunWith(RobolectricTestRunner.class)
public class DpAboutJalrovioTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aboutRouteShowsVersionAndLinks() throws Exception {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        DpLanvomexActivity main = Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();

        // Routing commits a fragment transaction, and idling runs it before the container is
        // queried.
        main.buildActivityView(Destination.kAppAbout);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container);
        assertTrue(shown instanceof DpAboutJalrovio);

        LinearLayout rows = shown.requireView().findViewById(R.id.layout_about_app);
        // Five rows are expected, and the version row is the first.
        assertEquals(5, rows.getChildCount());
        TextView versionTitle = rows.getChildAt(0).findViewById(R.id.textview_version_title);
        TextView versionValue = rows.getChildAt(0).findViewById(R.id.textview_version_value);
        // The expected value comes from the package manager, so the test follows the manifest
        // without a fixed literal.
        String installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertNotNull("the manifest has no versionName", installed);
        assertEquals(app.getString(R.string.string_app_version), versionTitle.getText().toString());
        assertEquals(installed, versionValue.getText().toString());

        TextView about = shown.requireView().findViewById(R.id.text_about_drik_lanvomex);
        // Collects URLSpans over the whole text, and only the first span's URL is checked.
        URLSpan[] links = ((Spanned) about.getText()).getSpans(0, about.length(), URLSpan.class);
        assertEquals("https://www.calendar-app.example", links[0].getURL());
    }
}
