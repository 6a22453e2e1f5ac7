/*
 * Opens the Tamil Panchangam tutorial route in DpLanvomexActivity and inspects the fragment's
 * WebView through Robolectric shadows. The checks cover the asset URL it loads, that asset's text,
 * the stylesheet load that follows a finished page in the Dark theme, and text zoom moved by the
 * options menu. Settings are written before the activity is built so it starts with them, and the
 * main looper is idled so queued fragment work runs before any lookup.
 */
package com.torbetra.core.views.tutorial.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.settings.DpSettings;

import app.constants.Destination;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An info-anchor card's route opens its tutorial page from the assets; the menu zooms the text and
 * the dark theme injects the dark stylesheet.
 */
@RunWith(RobolectricTestRunner.class)
public class DpTutorialFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tutorialRouteShowsItsAssetPage() throws Exception {
        // The intro and first-launch calls come before every activity launch in these tests.
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        // The theme must be Dark before the page finishes, or the stylesheet check below would not
        // hold.
        settings.setAppTheme("Dark");
        DpLanvomexActivity main = Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();

        main.buildActivityView(Destination.kTutorialTamilPanchangam);
        // Idling runs the pending fragment transaction; without it, the container would not yet
        // hold the tutorial fragment.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container);
        assertTrue(shown instanceof DpTutorialFragment);

        WebView page = shown.requireView().findViewById(R.id.webview_tutorial);
        // The shadow WebView records the last URL passed to it, so the loaded asset can be read
        // without rendering anything.
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("file:///android_asset/tutorials/tamil_panchangam.html", url);
        try (InputStream in = app.getAssets().open(url.substring("file:///android_asset/".length()))) {
            // The word "Chithirai" shows the asset is the real page, not an empty file.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Chithirai"));
        }

        // Dark theme: the finished page gets the dark stylesheet, which is in the assets too.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        // onPageFinished is called by hand because the shadow WebView does not run page callbacks
        // itself. The URL it loads next must name the dark stylesheet.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("styles/dark/dp_common_style.css"));
        // open() throws if the asset is absent, so opening and closing it is the existence check.
        app.getAssets().open("styles/dark/dp_common_style.css").close();

        // The PopupMenu serves only as a source of a Menu for the fragment to inflate into.
        Menu menu = new PopupMenu(main, page).getMenu();
        shown.onCreateOptionsMenu(menu, main.getMenuInflater());
        // Zoom in adds 10 and zoom out subtracts 10, so a start of 100 goes to 110 and back to
        // 100.
        int zoom = page.getSettings().getTextZoom();
        menu.performIdentifierAction(R.id.action_tutorial_zoom_in, 0);
        assertEquals(zoom + 10, page.getSettings().getTextZoom());
        menu.performIdentifierAction(R.id.action_tutorial_zoom_out, 0);
        assertEquals(zoom, page.getSettings().getTextZoom());
    }
}
