/*
 * Drives the month grid through the real main activity under Robolectric. Each test stores a grid
 * format in the app preferences, opens the month grid from the drawer, finds the pager's visible
 * month page, and then reads or clicks its day cells. Cells are found through the page's grid
 * adapter, which gives each cell position a date string and reports some cells inert. The expected
 * moon icons come from the native month cache, whose rows are indexed from the first weekday of
 * the month.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.jalrovio.libdrikastro.jni.DaNativeInterface;
import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.activity.top_view.DpTopViewActivity;
import com.torbetra.core.views.notes.DpNoteEditor;
import com.torbetra.core.views.notes.DpNotesListActivity;
import com.torbetra.core.views.user_lorsanix.DpLorsanixEditorActivity;
import android.app.Activity;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.torbetra.core.views.settings.DpSettings;

import com.google.android.material.navigation.NavigationView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.constants.Destination;
import app.date.CalendarState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The month grid as the drawer opens it (route 2): its day cells with tithi icons, the festival
 * list, a tap and a long press on a day.
 */
@RunWith(RobolectricTestRunner.class)
public class DpGridPagerTest {
    /**
     * The Robolectric application, through which the settings singleton, the shared preferences
     * and the native cache are reached.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs every task queued on the main looper, so fragment transactions, page creation and
     * posted click work have finished before a test reads the views.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clears the intro and first-launch flags so the main activity opens straight to its content,
     * and stores the grid format before the activity is built; the drawer item is then selected by
     * calling the listener directly instead of tapping the drawer.
     */
    private DpLanvomexActivity openMonthGrid(String gridFormat) {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        // commit writes synchronously, so the format is stored before the activity below is built.
        app.getSharedPreferences(app.getString(R.string.app_preference_storage_key), Context.MODE_PRIVATE)
                .edit().putString(DpSettings.kPreferenceGridFormat, gridFormat).commit();
        DpLanvomexActivity main = Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.activity_navigation_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.kViewMonthGridCalendar));
        idle();
        return main;
    }

    /**
     * FragmentStateAdapter tags each page fragment "f" plus its item id, and with default ids
     * equal to positions, "f" + current item finds the visible month; a missing page fails the
     * test.
     */
    private static DpGridHolder shownMonth(DpLanvomexActivity main) {
        DpGridPager pager = (DpGridPager) main.getSupportFragmentManager()
                .findFragmentById(R.id.layout_fragment_container);
        ViewPager2 viewPager = pager.requireView().findViewById(R.id.view_pager_fragment_holder);
        DpGridHolder holder = (DpGridHolder) pager.getChildFragmentManager()
                .findFragmentByTag("f" + viewPager.getCurrentItem());
        assertNotNull("no month page", holder);
        return holder;
    }

    /** The cell of a day of the shown month, as laid out by the grid. */
    private static View cellOfDay(GridView grid, DpGridHolder holder, int day) {
        // Only laid-out children are scanned, and inert cells are skipped before their date is
        // read; the match is on the zero-padded day prefix, so day 5 matches "05/…", and a day
        // with no cell fails the test.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (!holder.getGridAdapter().isInertGridCell(i)
                    && holder.getGridAdapter().getGregorianDate(i).startsWith(String.format("%02d/", day))) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no cell for day " + day);
    }

    @Test
    public void monthGridShowsItsDaysWithTithiIconsAndTheFestivalList() {
        DpLanvomexActivity main = openMonthGrid("horizontal");
        DpGridHolder holder = shownMonth(main);
        GridView grid = holder.requireView().findViewById(R.id.dp_grid_view);
        GregorianCalendar month = holder.getPageDateCalendar();
        // The month's length, for example 28 for a non-leap February, bounds the loop so every day
        // of the month is checked.
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);

        // The full and new moon days of the month, from the native month rows (purnimanta count:
        // 30 is the full moon, 15 the new moon).
        GregorianCalendar first = (GregorianCalendar) month.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK is 1 for Sunday, so a month starting on a Tuesday (3) puts day 1 at row 2
        // and day 10 at row 11.
        int firstCell = first.get(Calendar.DAY_OF_WEEK) - 1;
        String[] rows = monthRows(main, month);
        int checkedMoons = 0;
        for (int day = 1; day <= days; day++) {
            View cell = cellOfDay(grid, holder, day);
            assertEquals(String.valueOf(day),
                    ((TextView) cell.findViewById(R.id.textview_gregorian_day)).getText().toString());
            // Rows are pipe-separated, and field 8 holds the day's tithi numbers separated by
            // commas.
            String[] fields = rows[firstCell + day - 1].split("\\|");
            // A day with two tithis (one skipped at the next sunrise) shows the moon of either.
            String[] tithis = fields[8].split(",");
            int tithi = Integer.parseInt(tithis[0]);
            // The second tithi is used only when the first is neither moon; "14,15" gives 15 and
            // the new moon icon, while "15,16" keeps 15.
            if (tithi != 30 && tithi != 15 && tithis.length == 2) tithi = Integer.parseInt(tithis[1]);
            int expectedIcon = tithi == 30 ? R.mipmap.icon_grid_lorsanix_purnima
                    : tithi == 15 ? R.mipmap.icon_grid_lorsanix_amavasya : R.mipmap.icon_empty_placeholder;
            ImageView moon = cell.findViewById(R.id.imageview_moon_icon);
            // getCreatedFromResId reports the resource the drawable was loaded from, so this
            // compares which mipmap the cell was given rather than pixels.
            assertEquals("moon icon of day " + day, expectedIcon,
                    shadowOf(moon.getDrawable()).getCreatedFromResId());
            if (expectedIcon != R.mipmap.icon_empty_placeholder) checkedMoons++;
        }
        // Stops the loop from passing when every day showed only the placeholder.
        assertTrue("no full or new moon in the month", checkedMoons > 0);

        LinearLayout festivals = holder.requireView().findViewById(R.id.layout_month_festivals_place_holder);
        assertTrue("festival list is empty", festivals.getChildCount() > 0);
        TextView firstFestival = festivals.getChildAt(0).findViewById(R.id.textview_month_festivals_list);
        assertTrue(firstFestival.getText().length() > 0);
    }

    /**
     * The key is the month as MM_yyyy, for example "03_2031"; the load must report success before
     * cachedData is read, since the rows come from that field.
     */
    private static String[] monthRows(Context context, GregorianCalendar month) {
        DaNativeInterface nativeInterface = new DaNativeInterface(context);
        String key = new java.text.SimpleDateFormat("MM_yyyy", java.util.Locale.US).format(month.getTime());
        assertTrue(nativeInterface.loadCachedData("month_panchangam", key));
        return nativeInterface.cachedData;
    }

    @Test
    public void tapOnTheFocusedDayOpensItsDailyPanchang() {
        DpLanvomexActivity main = openMonthGrid("horizontal");
        DpGridHolder holder = shownMonth(main);
        GridView grid = holder.requireView().findViewById(R.id.dp_grid_view);
        // Picks a day other than the focused one, so the first tap has to move the focus: 10, or
        // 11 when the page already focuses day 10.
        int day = holder.getPageDateCalendar().get(Calendar.DAY_OF_MONTH) == 10 ? 11 : 10;

        View cell = cellOfDay(grid, holder, day);
        // A tap on a day that isn't focused only moves the page's selected date, which the next
        // assertion checks.
        grid.performItemClick(cell, grid.indexOfChild(cell), grid.indexOfChild(cell));
        idle();
        assertEquals(day, holder.getPageDateCalendar().get(Calendar.DAY_OF_MONTH));

        // The cell is looked up again after the focus change, and a tap on the now focused day
        // starts the daily panchang screen carrying that date in its CalendarState.
        cell = cellOfDay(grid, holder, day);
        grid.performItemClick(cell, grid.indexOfChild(cell), grid.indexOfChild(cell));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(DpTopViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Destination.kDainikaPanchangam, started.getSerializableExtra("kViewTag"));
        CalendarState state = (CalendarState) started.getSerializableExtra("kAppContextKey");
        assertEquals(day, state.copySelectedDate().get(Calendar.DAY_OF_MONTH));
    }

    /** The notes popup of a day (long press): add a note, show the day's notes, add a user event. */
    @Test
    public void longPressOnADayOffersToAddANote() {
        DpLanvomexActivity main = openMonthGrid("horizontal");
        DpGridHolder holder = shownMonth(main);
        GridView grid = holder.requireView().findViewById(R.id.dp_grid_view);
        View cell = cellOfDay(grid, holder, 12);
        // The cell's date string, which each popup action below must pass on under
        // kSerializedDDMMYYYYDateKey.
        String day = holder.getGridAdapter().getGregorianDate(grid.indexOfChild(cell));

        Intent started = pickFromDayPopup(grid, cell, R.id.action_add_note, main);
        assertEquals(DpNoteEditor.class.getName(), started.getComponent().getClassName());
        assertEquals(day, started.getStringExtra("kSerializedDDMMYYYYDateKey"));
        DpNoteEditor editor = Robolectric.buildActivity(DpNoteEditor.class, started).setup().get();
        ((EditText) editor.findViewById(R.id.edittext_note_title)).setText("Temple visit");
        editor.findViewById(R.id.textview_ok_button).performClick();
        // Hands the editor's result back to the main activity, as the framework would once the
        // editor finishes, and idles so the note is stored before the notes list is opened.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        idle();

        cell = cellOfDay(grid, holder, 12);
        started = pickFromDayPopup(grid, cell, R.id.action_show_notes, main);
        assertEquals(day, started.getStringExtra("kSerializedDDMMYYYYDateKey"));
        DpNotesListActivity notes = Robolectric.buildActivity(DpNotesListActivity.class, started).setup().get();
        idle();
        RecyclerView list = notes.findViewById(R.id.recycler_views_holder);
        // A measure and layout pass at a fixed size makes the RecyclerView bind its rows; without
        // it findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Temple visit", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.textview_list_item_title)).getText().toString());

        started = pickFromDayPopup(grid, cellOfDay(grid, holder, 12), R.id.action_add_lorsanix, main);
        assertEquals(DpLorsanixEditorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(day, started.getStringExtra("kSerializedDDMMYYYYDateKey"));
    }

    private static Intent pickFromDayPopup(GridView grid, View cell, int item, DpLanvomexActivity main) {
        // Calls the grid's long-click listener directly; the popup it shows is then taken from
        // ShadowPopupMenu as the latest one.
        grid.getOnItemLongClickListener().onItemLongClick(grid, cell, grid.indexOfChild(cell), 0);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem picked = popup.getMenu().findItem(item);
        // The chosen action must be offered in the popup for this day.
        assertTrue(picked.isVisible());
        // Fires the popup's click listener as a user's pick would, then returns the activity that
        // the pick started from the main activity.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(picked);
        idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void verticalGridCellsCarryTheTagsTheirClickReads() {
        DpLanvomexActivity main = openMonthGrid("vertical");
        DpGridHolder holder = shownMonth(main);
        GridView grid = holder.requireView().findViewById(R.id.dp_grid_view);
        int day = holder.getPageDateCalendar().get(Calendar.DAY_OF_MONTH) == 10 ? 11 : 10;

        // In the vertical format the cell is found by its tag, the day number followed by "_false"
        // (for day 10, "10_false"), instead of through the adapter's dates; a null means no cell
        // carries that tag.
        View cell = grid.findViewWithTag(day + "_false");
        assertNotNull(cell);
        grid.performItemClick(cell, grid.indexOfChild(cell), grid.indexOfChild(cell));
        idle();
        assertEquals(day, holder.getPageDateCalendar().get(Calendar.DAY_OF_MONTH));
    }
}
