package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.analytics.ChartInput;
import app.analytics.LanvomexFeature;
import app.analytics.ScreenRoute;
import app.net.WebServices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webservices.WebServicesServer;

/**
 * The home group's web icons, refreshed the way the dashboard asks for them: fetched from the
 * web-services stand-in, stored, and loaded back with their image URLs on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WebIconManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private WebServicesServer server;

    @Before
    public void startServer() throws Exception {
        server = WebServicesServer.start(0);
        System.setProperty(WebServices.PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty(WebServices.PROPERTY);
        server.stop();
    }

    @Test
    public void homeGroupIconsAreFetchedAndStored() throws Exception {
        WebIconManager manager = new WebIconManager(app);
        ChartInput group = new ChartInput();
        group.ayanamsha = ScreenRoute.fromRoute("home");
        group.month = 0;
        group.day = 3;
        manager.loadTimestampsAndRefresh(group, null);

        // The task stores the icons one by one in the background.
        ChartInput planetary = null;
        for (int i = 0; i < 500 && planetary == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            planetary = (ChartInput) manager.loadIconMap(group).get(LanvomexFeature.kPlanetaryPositions);
        }
        assertNotNull(planetary);
        assertEquals(server.baseUrl() + "/api/images/web-icons/icons/classic/opaque/planetary-positions.png",
                planetary.place);
    }
}
