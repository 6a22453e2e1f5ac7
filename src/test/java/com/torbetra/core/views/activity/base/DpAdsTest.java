/*
 * Starts the main activity as a returning user, with no subscription set, and finds each ad by the
 * text "Ad" through textIn. The tests cover the banner, the native ad in row 0 of the home card
 * list, the ad in the exit dialog, and the interstitial shown on the 15th route change. home()
 * sets the settings flags before building the activity and idles afterwards, so posted ad work has
 * run before any check.
 */
package com.torbetra.core.views.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.torbetra.core.R;
import com.torbetra.core.views.settings.DpSettings;

import app.ads.BannerAdManager;
import app.constants.Destination;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Without an ads-free subscription the home screen shows a banner and a native ad in its card
 * list, its exit dialog an ad, and every 15th route change shows an interstitial.
 */
@RunWith(RobolectricTestRunner.class)
public class DpAdsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the first TextView under the view, or null. */
    private static CharSequence textIn(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CharSequence text = textIn(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    private DpLanvomexActivity home() {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        DpLanvomexActivity main = Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
        idle();
        return main;
    }

    @Test
    public void homeShowsBannerAndNativeAd() {
        DpLanvomexActivity main = home();

        ViewGroup banner = main.findViewById(R.id.layout_admob_unit);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Ad", textIn(banner));

        Fragment homePage = main.getSupportFragmentManager()
                .findFragmentById(R.id.layout_fragment_container)
                .getChildFragmentManager().findFragmentByTag("f1");
        RecyclerView cards = homePage.requireView().findViewById(R.id.home_dashboard_item_recyclerview);
        // Row 0 of the card list is the ad row. Idling after taking the row lets the ad view be
        // placed into its placeholder.
        View adRow = cards.findViewHolderForAdapterPosition(0).itemView;
        idle();
        ViewGroup placeholder = adRow.findViewById(R.id.native_ad_with_media_placeholder);
        // The placeholder's first child must be the native ad view itself.
        assertTrue(placeholder.getChildAt(0) instanceof NativeAdView);
        assertEquals("Ad", textIn(placeholder));
    }

    /** On a clean install the launcher finishes at once; the exit ad still comes, later. */
    @Test
    public void exitDialogShowsAnAdAfterACleanInstallStart() {
        // Built without setup, as on a clean install. The launcher finishes in onCreate, and
        // idling drains what that start posted before home() sets the flags.
        Robolectric.buildActivity(DpLanvomexActivity.class).create();
        idle();

        home().onBackPressed();
        idle();
        // The exit dialog opened by back is the latest dialog, and its ad placeholder must hold an
        // ad.
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("Ad", textIn(exit.findViewById(R.id.layout_ad_placeholder)));
    }

    @Test
    public void everyFifteenthRouteChangeShowsAnInterstitial() {
        DpLanvomexActivity main = home();
        // The start opened home: route change 1. Changes 2 to 14 show no ad.
        for (int i = 2; i < 15; i++) {
            // Even i routes to lyrics and odd i to home, so each call is a real change. Adding the
            // start to i = 2 to 14 makes 14 changes.
            main.buildActivityView(i % 2 == 0 ? Destination.kAnchorLyrics : Destination.kAnchorHome);
            idle();
        }
        // No dialog yet, but the interstitial is already loaded and waiting for the 15th change.
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(main.mAdsMngr.interstitialAd);

        // The 15th route change.
        main.buildActivityView(Destination.kAnchorLyrics);
        idle();
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
        assertEquals("Ad", textIn(interstitial.getWindow().getDecorView()));
        // The counter is back to 0 after the interstitial shows, so the next one needs another 15
        // changes.
        assertEquals(0, BannerAdManager.counter);
    }
}
