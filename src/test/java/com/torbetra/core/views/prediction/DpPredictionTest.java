/*
 * A Robolectric test that starts a local WebServicesServer before each test and points WebServices
 * at it through a system property. The helper opens the prediction anchor, taps the Mesha card and
 * polls until the page's text arrives. The test then checks the share intent, stops the server and
 * opens the page again to read the cached text, and finally follows the chandrabalama link. The
 * second opening depends on the first fetch having filled the cache.
 */
package com.torbetra.core.views.prediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.dainika_muhurta.balama.chandrabalama.fragment.DpDainikaChandrabalamaPager;
import com.torbetra.core.views.prediction.fragment.DpDailyPredictionHolder;
import com.torbetra.core.views.settings.DpSettings;

import app.constants.Destination;
import app.net.WebServices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import webservices.WebServicesServer;

/**
 * A rashi's daily prediction: the anchor's rashi card opens the tabs, the page fetches the text from the
 * web-services stand-in, shows it, caches it (a second opening reads the cache with the server
 * gone) and shares it; the card's chandrabalama link opens that page.
 */
@RunWith(RobolectricTestRunner.class)
public class DpPredictionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private WebServicesServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server bind any free port; baseUrl reports the one chosen.
        server = WebServicesServer.start(0);
        System.setProperty(WebServices.PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        // Cleared so later tests do not reach a stopped server. The null check covers the test
        // nulling the field after stopping the server itself.
        System.clearProperty(WebServices.PROPERTY);
        if (server != null) server.stop();
    }

    /**
     * Opens the prediction anchor (route 81), taps its Mesha card and waits until the current
     * page's card shows text.
     */
    private DpDailyPredictionHolder openDailyPage(DpLanvomexActivity main) throws Exception {
        main.buildActivityView(Destination.kAnchorPrediction);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment anchor = main.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container);
        RecyclerView cards = anchor.requireView().findViewById(R.id.home_dashboard_item_recyclerview);
        String mesha = app.getString(R.string.anchor_mesha_rashi_title);
        boolean clicked = false;
        // Each position is scrolled into view so its holder exists. The loop ends at the first
        // card whose title matches.
        for (int position = 0; position < cards.getAdapter().getItemCount() && !clicked; position++) {
            cards.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder card = cards.findViewHolderForAdapterPosition(position);
            // A holder can still be null, so null cards are skipped rather than dereferenced.
            TextView title = card == null ? null : card.itemView.findViewById(R.id.textview_cardview_title);
            if (title != null && mesha.contentEquals(title.getText())) {
                card.itemView.performClick();
                clicked = true;
            }
        }
        assertTrue("no " + mesha + " card", clicked);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tabs = main.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container);
        // The rashi prediction pager is a child of the tabs fragment, found by its tag.
        Fragment pager = tabs.getChildFragmentManager().findFragmentByTag("kFragmentRashiPrediction");
        ViewPager2 pages = pager.requireView().findViewById(R.id.view_pager_fragment_holder);
        shadowOf(Looper.getMainLooper()).idle();
        DpDailyPredictionHolder page = (DpDailyPredictionHolder)
                pager.getChildFragmentManager().findFragmentByTag("f" + pages.getCurrentItem());
        TextView card = page.requireView().findViewById(R.id.textview_rashiphal_card);
        // The text arrives off the main thread. The loop polls up to 1000 × 50 ms (50 seconds),
        // idling the looper each time so the posted result is applied. It returns even if the text
        // is still empty, and the caller's assertion catches that.
        for (int i = 0; i < 1000 && card.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page;
    }

    @Test
    public void dailyPredictionIsFetchedShownCachedAndShared() throws Exception {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        DpLanvomexActivity main = Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();

        DpDailyPredictionHolder page = openDailyPage(main);
        String fetched = ((TextView) page.requireView().findViewById(R.id.textview_rashiphal_card))
                .getText().toString();
        assertFalse("no prediction text", fetched.isEmpty());
        assertEquals(Destination.kMeshaRashi, page.getViewTag());

        page.onOptionsItemSelected(new RoboMenuItem(R.id.action_share_button));
        // The share action starts a chooser; the ACTION_SEND intent it wraps is carried in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String shared = share.getStringExtra(Intent.EXTRA_TEXT);
        // Only the first 40 characters, or the whole text if shorter, must appear, since the
        // shared text can hold more than the card.
        assertTrue(shared, shared.contains(fetched.substring(0, Math.min(40, fetched.length()))));

        // The server is gone: the second opening shows the cached text.
        server.stop();
        // Nulled so the @After method does not stop it a second time.
        server = null;
        // Reuses the same activity. With no server, any text shown must come from the cache.
        DpDailyPredictionHolder again = openDailyPage(main);
        String cached = ((TextView) again.requireView()
                .findViewById(R.id.textview_rashiphal_card)).getText().toString();
        assertEquals(fetched, cached);

        // The card's chandrabalama link opens the chandrabalama page of the day on top.
        again.requireView().findViewById(R.id.textview_chandrabalama).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Following the link updates the activity state manager's initial view tag as well as the
        // fragment shown.
        assertEquals(Destination.kChandrabalama, main.getAppStateMngr().initialState.viewTag);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container)
                instanceof DpDainikaChandrabalamaPager);
    }
}
