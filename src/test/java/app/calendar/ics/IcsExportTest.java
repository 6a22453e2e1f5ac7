/*
 * Opens the month grid from the main screen's drawer, exports the month through the ICS dialog,
 * and checks the chooser intent and the .ics file written to disk. A WebServicesServer on a free
 * port serves the app's web calls during the test.
 */
package app.calendar.ics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.android.material.navigation.NavigationView;
import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.settings.DpSettings;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.net.WebServices;
import time.TimeUtil;
import webservices.WebServicesServer;

@RunWith(RobolectricTestRunner.class)
public class IcsExportTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private WebServicesServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port, and the property points WebServices.url at
        // that server's base URL.
        server = WebServicesServer.start(0);
        System.setProperty(WebServices.PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        // The property is cleared before the server stops, so nothing left over still points at a
        // stopped server.
        System.clearProperty(WebServices.PROPERTY);
        server.stop();
    }

    /** The month grid's toolbar exports the month as an iCal file and offers it to a calendar viewer. */
    @Test
    public void monthExportedAsIcsFileAndOffered() throws Exception {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        DpLanvomexActivity main = Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.activity_navigation_view);
        // The month grid is opened through the same handler a drawer tap calls, then the looper is
        // idled so the screen change runs.
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.kViewMonthGridCalendar));
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity removes one intent from the queue on each call, so this empty
        // loop empties the queue. The poll below can then only find intents started by the export.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // Screens the start opened on its own.
        }
        main.findViewById(R.id.textview_ics_export).performClick();
        Dialog exportDialog = ShadowDialog.getLatestDialog();
        exportDialog.findViewById(R.id.textview_ok).performClick();
        Intent chooser = null;
        // Export runs asynchronously, so the test polls up to 1000 × 25 ms = 25 s, idling the main
        // looper between tries.
        for (int i = 0; i < 1000 && chooser == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull("nothing offered the file", chooser);
        assertEquals(chooser.toString(), Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real view intent in EXTRA_INTENT, and that intent must carry the
        // iCalendar MIME type.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/calendar", view.getType());

        // Exactly one file may exist under hindu_calendar/ical below the app's root path. Its text
        // must open with the iCalendar header.
        File[] files = new File(TimeUtil.getRootPath(app), "hindu_calendar/ical").listFiles();
        assertEquals(1, files.length);
        assertTrue(new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8)
                .startsWith("BEGIN:VCALENDAR"));
    }
}
