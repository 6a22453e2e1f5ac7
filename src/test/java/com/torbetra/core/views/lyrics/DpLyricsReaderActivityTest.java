package com.torbetra.core.views.lyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torbetra.core.R;
import com.torbetra.core.database.rooms.DpJalroVioDB;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.lyrics.fragment.DpLyricsListHolder;
import com.torbetra.core.views.lyrics.fragment.DpLyricsListPager;
import com.torbetra.core.views.settings.DpSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import app.constants.Destination;
import app.lyrics.model.LyricsRequest;
import app.net.WebServices;
import webservices.WebServicesServer;

/**
 * The aarti list (route 95) as the drawer opens it: its first title opens the reader, which fetches
 * the text from the stand-in server and caches it; a second open, with the server gone, reads the
 * same text from lyrics_table. The language menu then fetches the text in the chosen language.
 */
@RunWith(RobolectricTestRunner.class)
public class DpLyricsReaderActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private WebServicesServer server;

    @Before
    public void startServer() throws Exception {
        DpJalroVioDB.instance = null;
        server = WebServicesServer.start(0);
        System.setProperty(WebServices.PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(WebServices.PROPERTY);
    }

    /** Idles the main looper until the reader's text holds the given words, for up to ten seconds. */
    private static String lyricsText(DpLyricsReaderActivity reader, String words) {
        TextView text = reader.findViewById(R.id.textview_lyrics);
        long end = System.currentTimeMillis() + 10_000;
        while (!text.getText().toString().contains(words) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return text.getText().toString();
    }

    @Test
    public void aartiTitleOpensItsTextThenReadsTheCache() {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        DpLanvomexActivity main = Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
        main.buildActivityView(Destination.kLyricsAarti);
        shadowOf(Looper.getMainLooper()).idle();
        DpLyricsListPager pager = (DpLyricsListPager) main.getSupportFragmentManager()
                .findFragmentById(R.id.layout_fragment_container);
        DpLyricsListHolder page = (DpLyricsListHolder) pager.getChildFragmentManager()
                .findFragmentByTag("f0");
        assertNotNull(page);

        // The first title of the gods tab.
        ListView list = page.getLyricsListView();
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Shri Ganesha Aarti",
                ((TextView) row.findViewById(R.id.textview_cardview_description)).getText().toString());
        row.findViewById(R.id.cardview_lyrics_item).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(DpLyricsReaderActivity.class.getName(), open.getComponent().getClassName());

        DpLyricsReaderActivity reader =
                Robolectric.buildActivity(DpLyricsReaderActivity.class, open).setup().get();
        String fetched = lyricsText(reader, "जय गणेश देवा");
        assertTrue(fetched, fetched.contains("जय गणेश देवा"));

        // Second open: no server answers now, so the text can only come from the cache.
        System.setProperty(WebServices.PROPERTY, "http://127.0.0.1:1");
        DpLyricsReaderActivity again =
                Robolectric.buildActivity(DpLyricsReaderActivity.class, open).setup().get();
        assertEquals(fetched, lyricsText(again, "जय गणेश देवा"));
    }

    /** After the Hindi text, choosing English in the language menu fetches and shows the English one. */
    @Test
    public void languageMenuFetchesTheOtherLanguage() {
        LyricsRequest request = new LyricsRequest();
        request.category = "aarti";
        request.subCategory = "ganesha_aarti";
        request.lyricsId = 1;
        Intent open = new Intent(app, DpLyricsReaderActivity.class)
                .putExtra("kViewTag", Destination.kLyricsAarti)
                .putExtra("kActionbarTitle", "Shri Ganesha Aarti")
                .putExtra("kLyricsMeta", request);
        DpLyricsReaderActivity reader =
                Robolectric.buildActivity(DpLyricsReaderActivity.class, open).setup().get();
        assertTrue(lyricsText(reader, "जय गणेश देवा").contains("जय गणेश देवा"));

        assertTrue(reader.selectLanguage(new RoboMenuItem(R.id.action_language_english)));
        String english = lyricsText(reader, "Jaya Ganesha Deva");
        assertTrue(english, english.contains("Jaya Ganesha Deva"));
    }
}
