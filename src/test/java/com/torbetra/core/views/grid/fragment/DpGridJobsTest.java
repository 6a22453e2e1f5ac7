/*
 * Tests the month grid reached through the drawer. startMain clears the first-run flags and stores
 * a horizontal grid format before building the main activity. openMonthGrid selects the month grid
 * item and returns the page fragment that ViewPager2 currently shows. cellOfDay maps a day of the
 * month to its grid cell through the adapter's Gregorian dates. Each test then acts on that page:
 * note counts, festival rows and their popup, the preview pane, the header, the roster dialog, and
 * the PDF download from a local WebServicesServer.
 */
package com.torbetra.core.views.grid.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.activity.top_view.DpTopViewActivity;
import com.torbetra.core.views.settings.DpSettings;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import app.constants.Destination;
import app.notes.NoteDataSource;
import app.notes.NoteEntry;
import webservices.WebServicesServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The month grid's other jobs, from the drawer: note counts, the festival list's events popup,
 * the header tap, the month roster and the calendar PDF from the grid toolbar.
 */
@RunWith(RobolectricTestRunner.class)
public class DpGridJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Posted fragment and view work only runs when the main looper is idled, so the helpers call
     * this after each action.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DpLanvomexActivity startMain() {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        // The grid format is written straight into the app's preference file with commit, so it is
        // stored before the activity is built and reads it.
        app.getSharedPreferences(app.getString(R.string.app_preference_storage_key), Context.MODE_PRIVATE)
                .edit().putString(DpSettings.kPreferenceGridFormat, "horizontal").commit();
        return Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
    }

    private static DpGridHolder openMonthGrid(DpLanvomexActivity main) {
        NavigationView drawer = main.findViewById(R.id.activity_navigation_view);
        // The drawer's listener is called directly with the menu item instead of clicking through
        // the drawer views.
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.kViewMonthGridCalendar));
        idle();
        DpGridPager pager = gridPager(main);
        ViewPager2 viewPager = pager.requireView().findViewById(R.id.view_pager_fragment_holder);
        // ViewPager2 page fragments are tagged "f" plus the item id, which here is the current
        // position.
        DpGridHolder holder = (DpGridHolder) pager.getChildFragmentManager()
                .findFragmentByTag("f" + viewPager.getCurrentItem());
        assertNotNull("no month page", holder);
        return holder;
    }

    private static DpGridPager gridPager(DpLanvomexActivity main) {
        return (DpGridPager) main.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container);
    }

    private static View cellOfDay(GridView grid, DpGridHolder holder, int day) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Inert cells are skipped, and the rest are matched on the leading dd/ of their date,
            // so day 5 matches "05/".
            if (!holder.getGridAdapter().isInertGridCell(i)
                    && holder.getGridAdapter().getGregorianDate(i).startsWith(String.format("%02d/", day))) {
                return grid.getChildAt(i);
            }
        }
        // Throwing here makes a missing day fail the test instead of returning a wrong cell.
        throw new AssertionError("no cell for day " + day);
    }

    @Test
    public void aDayWithNotesShowsTheirCount() {
        DpLanvomexActivity main = startMain();
        // The notes fall on day 14 of the current month at 09:00, formatted as yyyy-mm-dd with
        // Locale.US so the digits stay ASCII.
        GregorianCalendar day = new GregorianCalendar();
        day.set(Calendar.DAY_OF_MONTH, 14);
        String date = String.format(Locale.US, "%tY-%<tm-%<td 09:00:00", day);
        NoteDataSource notes = new NoteDataSource(main);
        for (String title : new String[] {"Temple visit", "Call home"}) {
            NoteEntry note = new NoteEntry();
            note.title = title;
            note.description = title;
            note.setDateTime(date);
            // Two notes on the same date must show up as a count of "2" on that day's cell.
            notes.insertListItem(note, false);
        }
        // Idling lets any work posted by the inserts finish before the grid is built.
        idle();

        DpGridHolder holder = openMonthGrid(main);
        GridView grid = holder.requireView().findViewById(R.id.dp_grid_view);
        TextView count = cellOfDay(grid, holder, 14).findViewById(R.id.textview_note_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("2", count.getText().toString());
        // Day 15 has no notes, so its counter must be hidden rather than showing zero.
        assertEquals(View.GONE, cellOfDay(grid, holder, 15).findViewById(R.id.textview_note_count).getVisibility());
    }

    @Test
    public void festivalRowOpensTheEventsPopupAndThePickedEventPage() {
        DpLanvomexActivity main = startMain();
        DpGridHolder holder = openMonthGrid(main);
        LinearLayout festivals = holder.requireView().findViewById(R.id.layout_month_festivals_place_holder);
        // The day of the first festival row carries a festival, vrata or event icon in its cell.
        int day = (Integer) festivals.getChildAt(0).findViewById(R.id.textview_month_festivals_date).getTag();
        // The assertion below ties the festival list to the grid, since the row's day must have an
        // icon in its cell.
        GridView grid = holder.requireView().findViewById(R.id.dp_grid_view);
        View cell = cellOfDay(grid, holder, day);
        assertTrue("no icon on day " + day, hasIcon(cell, R.id.imageview_festival_first)
                || hasIcon(cell, R.id.imageview_vratam_first) || hasIcon(cell, R.id.imageview_fest_event_marker));

        TextView events = festivals.getChildAt(0).findViewById(R.id.textview_month_festivals_list);
        events.performClick();

        // ShadowPopupMenu keeps the last popup shown, so the row click must have produced one.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull("no events popup", popup);
        assertTrue(popup.getMenu().size() > 0);
        // The shadow's stored listener is called directly with the first item, standing in for a
        // tap inside the popup.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        idle();

        Fragment top = main.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container);
        assertTrue(String.valueOf(top), !(top instanceof DpGridPager));
        // The route is read from the app state, and either muhurta tag is accepted because the
        // picked event may open the exceptional muhurta route.
        Destination shown = main.getAppStateMngr().initialState.viewTag;
        assertTrue(String.valueOf(shown),
                shown == Destination.kEventMuhurta || shown == Destination.kExceptionalEventMuhurta);
    }

    @Test
    public void previewPaneShowsTheFocusedDaysEventsAndOpensThem() {
        DpLanvomexActivity main = startMain();
        DpGridHolder holder = openMonthGrid(main);
        LinearLayout festivals = holder.requireView().findViewById(R.id.layout_month_festivals_place_holder);
        int day = (Integer) festivals.getChildAt(0).findViewById(R.id.textview_month_festivals_date).getTag();
        GridView grid = holder.requireView().findViewById(R.id.dp_grid_view);
        // Only a day other than the page's focused day needs a click to move the preview to it.
        if (holder.getPageDateCalendar().get(Calendar.DAY_OF_MONTH) != day) {
            View cell = cellOfDay(grid, holder, day);
            // The cell's index serves as both the position and the id of the click.
            grid.performItemClick(cell, grid.indexOfChild(cell), grid.indexOfChild(cell));
            idle();
        }

        TextView firstRow = holder.requireView().findViewById(R.id.first_preview_row);
        assertTrue("empty preview", firstRow.getText().length() > 0);
        firstRow.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull("no events popup", popup);
        // The first preview row must open a popup whose first entry has the same text.
        assertEquals(firstRow.getText().toString(), popup.getMenu().getItem(0).getTitle().toString());
    }

    private static boolean hasIcon(View cell, int id) {
        android.widget.ImageView icon = cell.findViewById(id);
        // An icon counts only when it is both visible and holding a drawable.
        return icon.getVisibility() == View.VISIBLE && icon.getDrawable() != null;
    }

    @Test
    public void headerTapOpensTheDailyPanchang() {
        DpLanvomexActivity main = startMain();
        DpGridHolder holder = openMonthGrid(main);
        holder.requireView().findViewById(R.id.cardview_lanvomex_header).performClick();

        // The header tap starts DpTopViewActivity tagged for the daily panchang, rather than
        // swapping a fragment.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(DpTopViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Destination.kDainikaPanchangam, started.getSerializableExtra("kViewTag"));
    }

    @Test
    public void rosterListsEveryDayOfTheMonth() {
        DpLanvomexActivity main = startMain();
        DpGridHolder holder = openMonthGrid(main);
        // clickMenuItem runs the activity's options item handler for the roster action.
        shadowOf(main).clickMenuItem(R.id.action_month_roster);
        idle();

        // The roster dialog is looked up by the "dialog" tag it is shown under.
        DialogFragment roster = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull("no roster", roster);
        LinearLayout rows = roster.requireView().findViewById(R.id.layout_placeholder);
        // There must be one row per day, so a 30-day month gives 30 rows and February of a common
        // year gives 28.
        assertEquals(holder.getPageDateCalendar().getActualMaximum(Calendar.DAY_OF_MONTH), rows.getChildCount());
    }

    @Test
    public void toolbarDownloadsTheCalendarPdf() throws Exception {
        WebServicesServer server = WebServicesServer.start(0);
        // The literal property name points the web services at this server, and clearing it in
        // finally keeps later tests from using a stopped server.
        System.setProperty("torbetra.webservices", server.baseUrl());
        try {
            DpLanvomexActivity main = startMain();
            openMonthGrid(main);
            // The toolbar view is what starts the PDF download.
            gridPager(main).requireView().findViewById(R.id.textview_mineren).performClick();

            Intent view = null;
            // The loop polls up to 500 times at 50 ms (about 25 s) for a started ACTION_VIEW
            // intent.
            for (int i = 0; i < 500 && view == null; i++) {
                Thread.sleep(50);
                idle();
                view = shadowOf(main).getNextStartedActivity();
                // A permission request the activity makes on its own is not the download's.
                if (view != null && !Intent.ACTION_VIEW.equals(view.getAction())) view = null;
            }
            assertNotNull("the PDF was not opened", view);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // The download must be opened as a PDF whose data ends in the file name the server
            // serves.
            assertEquals("application/pdf", view.getType());
            assertTrue(view.getData().toString().endsWith("examplealmanac_hindu_calendar.pdf"));
        } finally {
            System.clearProperty("torbetra.webservices");
            server.stop();
        }
    }
}
