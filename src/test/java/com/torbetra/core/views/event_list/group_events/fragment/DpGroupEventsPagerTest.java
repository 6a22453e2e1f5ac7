/*
 * Opens the main activity straight on a festival destination by putting the route and a page date
 * in its start intent, then finds the list on the pager's current page. Rows are read only after
 * scrolling to them and draining the main looper, because RecyclerView binds only rows it has laid
 * out. Clicking a festival card replaces the shown fragment, which is read again after idling.
 */
package com.torbetra.core.views.event_list.group_events.fragment;

import static org.junit.Assert.assertEquals;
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
import com.torbetra.core.views.event_list.hindu_events.fragment.DpRegionalEventsPager;
import com.torbetra.core.views.event_muhurta.fragment.DpEventMuhurtaPager;
import com.torbetra.core.views.settings.DpSettings;

import app.constants.Destination;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A festival group (routes 27-37) lists one row per day of the festival in the picked year, and a
 * regional calendar (routes 61-73) lists that calendar's festivals; a festival row opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class DpGroupEventsPagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The date extra is read as day/month/year. The settings flags are set first, so the activity
     * built here sees them during setup.
     */
    private DpLanvomexActivity open(Destination route, String date) {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        Intent intent = new Intent(app, DpLanvomexActivity.class)
                .putExtra("kSelectedPagerFragmentTag", route)
                .putExtra("kPageDateKey", date);
        DpLanvomexActivity main = Robolectric.buildActivity(DpLanvomexActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Fragment shown(DpLanvomexActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container);
    }

    private static RecyclerView list(Fragment pager) {
        ViewPager2 years = pager.requireView().findViewById(R.id.view_pager_fragment_holder);
        // Page fragments are found by the tag "f" plus the current item, which is the tag
        // ViewPager2's fragment adapter gives its pages by default.
        Fragment page = pager.getChildFragmentManager().findFragmentByTag("f" + years.getCurrentItem());
        return page.requireView().findViewById(R.id.recycler_views_holder);
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the position has no bound holder, such as a position past the end of
        // the list.
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void navratriListsItsNineDaysAndTheFirstOpensItsPage() {
        DpLanvomexActivity main = open(Destination.kGroupChaitraNavratri, "15/04/2025");
        RecyclerView list = list((DpGroupEventsPager) shown(main));

        // Chaitra Navratri 2025: 30 March (Ghatasthapana) to Rama Navami; one row a day plus the ad.
        assertEquals(10, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = row(list, 0);
        assertEquals("Chaitra Ghatasthapana",
                ((TextView) first.itemView.findViewById(R.id.textview_event_list_title)).getText().toString());
        String header = ((TextView) first.itemView.findViewById(R.id.textview_event_group_header)).getText().toString();
        // The group header carries the date among other text, so it is checked with contains
        // rather than matched whole.
        assertTrue(header, header.contains("March 30, 2025"));

        first.itemView.findViewById(R.id.cardview_list_item).performClick();
        assertTrue(shown(main) instanceof DpEventMuhurtaPager);
    }

    @Test
    public void tamilCalendarListsThaiPongal() {
        DpLanvomexActivity main = open(Destination.kCalendarTamil, "15/01/2025");
        RecyclerView list = list((DpRegionalEventsPager) shown(main));
        boolean found = false;
        // Only the first twelve positions are searched, and the loop stops at the first match.
        for (int position = 0; position < 12 && !found; position++) {
            RecyclerView.ViewHolder row = row(list, position);
            // A position may have no holder, or a row may have no title view, so both cases are
            // skipped instead of failing.
            TextView title = row == null ? null : row.itemView.findViewById(R.id.textview_event_list_title);
            // contentEquals compares the CharSequence directly, without a toString copy.
            found = title != null && "Thai Pongal".contentEquals(title.getText());
        }
        assertTrue(found);
    }
}
