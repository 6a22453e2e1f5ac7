/*
 * Opens the feedback route inside the main activity and drains the activities started during
 * startup. It then clicks the share tile and the Play tile in turn and checks the intent each
 * click starts against a store link built from the app's package name. Robolectric records started
 * intents on the activity's shadow, so each click is read back with getNextStartedActivity in the
 * order the clicks happen.
 */
package com.torbetra.core.views.feedback.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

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

/** The feedback route's tiles: share sends the app link, the Play tile opens the app's store page. */
@RunWith(RobolectricTestRunner.class)
public class DpAppFeedbackTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void feedbackTilesSendTheirIntents() {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        DpLanvomexActivity main = Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();

        // buildActivityView swaps the shown fragment to the feedback route, and idling runs that
        // transaction.
        main.buildActivityView(Destination.kAppFeedback);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container);
        assertTrue(shown instanceof DpAppFeedback);
        // The empty loop drains every queued intent, so the next read returns only the share
        // click's intent.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // Drop what the start itself launched.
        }
        String storeLink = "https://play.google.com/store/apps/details?id=" + app.getPackageName();

        shown.requireView().findViewById(R.id.cardview_share_app).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share text may carry a message before the link, so only its ending is checked.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(storeLink));

        shown.requireView().findViewById(R.id.cardview_google_play).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(storeLink, store.getDataString());
    }
}
