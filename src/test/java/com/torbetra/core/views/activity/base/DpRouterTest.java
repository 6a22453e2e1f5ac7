/*
 * Starts the main activity as a returning user and drives the router two ways: by clicking a home
 * card and by selecting a drawer item. Each time it checks the fragment in the container, the app
 * state's viewTag, the action bar title and the drawer's checked item. shown() idles before the
 * lookup, so the router's fragment transaction has run. Two further tests cover a vrata route that
 * must leave the home item unchecked, and the card list of the deity names dashboard.
 */
package com.torbetra.core.views.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.torbetra.core.R;
import com.torbetra.core.views.dashboard.fragment.DpDashboardDeitiesNames;
import com.torbetra.core.views.dashboard.fragment.DpDashboardLanvomexInfo;
import com.torbetra.core.views.dashboard.fragment.DpDashboardLyrics;
import com.torbetra.core.views.models.dashboard.DpCardMetaInfo;
import com.torbetra.core.views.settings.DpSettings;

import app.constants.Destination;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A dashboard card and a drawer item each run the router (buildActivityView) for their route.
 */
@RunWith(RobolectricTestRunner.class)
public class DpRouterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Fragment shown(DpLanvomexActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container);
    }

    /**
     * The two flags make the launch go to home instead of the first-run screens.
     */
    private DpLanvomexActivity startedMain() {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        return Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
    }

    @Test
    public void dashboardCardAndDrawerItemOpenTheirRoutes() {
        DpLanvomexActivity main = startedMain();

        // The home page's card whose title is the info anchor.
        Fragment homePage = shown(main).getChildFragmentManager().findFragmentByTag("f1");
        RecyclerView cards = homePage.requireView().findViewById(R.id.home_dashboard_item_recyclerview);
        String infoTitle = app.getString(R.string.anchor_lanvomex_info);
        boolean clicked = false;
        // Starts at 1 to skip the ad row and stops after the first click. Each row is scrolled
        // into view and idled first, because an off-screen row has no view holder.
        for (int position = 1; position < cards.getAdapter().getItemCount() && !clicked; position++) {
            cards.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder card = cards.findViewHolderForAdapterPosition(position);
            TextView title = card.itemView.findViewById(R.id.textview_cardview_title);
            // contentEquals compares the String with whatever CharSequence the title holds, styled
            // text included.
            if (infoTitle.contentEquals(title.getText())) {
                card.itemView.performClick();
                clicked = true;
            }
        }
        assertTrue("no " + infoTitle + " card", clicked);
        assertTrue(shown(main) instanceof DpDashboardLanvomexInfo);
        // viewTag records the route that was taken, and the action bar then shows the card's
        // title.
        assertEquals(Destination.kAnchorLanvomexInfo, main.getAppStateMngr().state.viewTag);
        assertEquals(infoTitle, main.getSupportActionBar().getTitle());

        NavigationView drawer = main.findViewById(R.id.activity_navigation_view);
        // Drawer selection goes through the same router, and the selected item is left checked.
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.kViewAnchorLyrics));
        assertTrue(shown(main) instanceof DpDashboardLyrics);
        assertEquals(Destination.kAnchorLyrics, main.getAppStateMngr().state.viewTag);
        assertTrue(drawer.getMenu().findItem(R.id.kViewAnchorLyrics).isChecked());
    }

    /** The Purnima fasting route, like the other vrata routes, has no drawer item to check. */
    @Test
    public void purnimaFastingRouteChecksNoDrawerItem() {
        DpLanvomexActivity main = startedMain();
        NavigationView drawer = main.findViewById(R.id.activity_navigation_view);
        // Selecting lyrics first moves the check off home. The vrata route must not put it back.
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.kViewAnchorLyrics));
        shown(main);

        main.buildActivityView(Destination.kVrataPurnimaFasting);
        shown(main);
        assertEquals(Destination.kVrataPurnimaFasting, main.getAppStateMngr().state.viewTag);
        assertFalse(drawer.getMenu().findItem(R.id.kViewAnchorHome).isChecked());
    }

    /** The deity names dashboard has a card for each of its six collections, 32 names among them. */
    @Test
    public void deitiesNamesDashboardShowsThe32NamesCard() {
        DpLanvomexActivity main = startedMain();
        // The dashboard is built straight from its route, and shown() casts what lands in the
        // container.
        main.buildActivityView(Destination.kAnchorDeitiesNames);
        DpDashboardDeitiesNames names = (DpDashboardDeitiesNames) shown(main);

        boolean found = false;
        for (DpCardMetaInfo card : names.getMDashboardCardList()) {
            // |= keeps found true once any card carries the 32-names tag.
            found |= card.getCardViewTag() == Destination.kLyricsDeitiesNames32;
        }
        // Six cards are expected, one for each collection.
        assertEquals(6, names.getMDashboardCardList().size());
        assertTrue(found);
    }
}
