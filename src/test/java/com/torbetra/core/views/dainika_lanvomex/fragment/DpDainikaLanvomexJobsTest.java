/*
 * Robolectric tests of the daily panchang page reached from the navigation drawer of
 * DpLanvomexActivity and from DpTopViewActivity. They cover the day pager, a date picked across a
 * daylight-saving gap, the tithi tooltip and the cards of a second calendar type. setCalendarType
 * writes the calendar type, turns the chart preference off and reloads LanvomexResources. The
 * @After hook puts the lunar type back, so the shared preferences and loaded names leave each test
 * in the same state. Day pages are child fragments of DpDainikaLanvomexPager, found by the tag "f"
 * followed by the ViewPager2's current item.
 */
package com.torbetra.core.views.dainika_lanvomex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.activity.top_view.DpTopViewActivity;
import com.torbetra.core.views.settings.DpSettings;

import java.time.Instant;
import java.time.LocalDate;
import java.time.zone.ZoneOffsetTransition;
import java.time.zone.ZoneRules;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

import app.constants.Destination;
import app.date.CalendarState;
import app.eventres.LanvomexResources;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The daily panchang as the drawer opens it (route 3, the day pager), its element tooltips and
 * the ISKCON card set.
 */
@RunWith(RobolectricTestRunner.class)
public class DpDainikaLanvomexJobsTest {
    /**
     * The Robolectric application, used for preferences, resources, activity intents and the popup
     * shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Drains the main looper so fragment transactions, pager page creation and posted work
     * complete before views are read.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setCalendarType(String type) {
        // Both values go into one edit and are committed synchronously. The chart flag is written
        // as false on every call, including the restore in @After.
        app.getSharedPreferences(app.getString(R.string.app_preference_storage_key), Context.MODE_PRIVATE)
                .edit().putString(DpSettings.kPreferenceCalendarType, type)
                .putBoolean(DpSettings.kPreferencePanchangamChart, false).commit();
        // The names of the calendar type are loaded again, as after a change from the toolbar.
        LanvomexResources.loadLocalizedData(app);
    }

    @After
    public void restoreCalendarType() {
        setCalendarType("lunar_calendar");
    }

    private static String tithiText(View page) {
        // Reads the value text of the tithi row; callers only check that it is non-empty or print
        // it in a failure message.
        LinearLayout tithiRow = page.findViewById(R.id.kRowLorsanix);
        return ((TextView) tithiRow.findViewById(R.id.textview_lanvomex_element_value)).getText().toString();
    }

    @Test
    public void drawerOpensTheDayPagerWithFilledCards() {
        setCalendarType("lunar_calendar");
        DpSettings settings = DpSettings.getSingletonInstance(app);
        // Both start-up flags are written before the activity is built, so the main activity opens
        // directly on its normal screen.
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        DpLanvomexActivity main = Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.activity_navigation_view);
        // The listener is called directly instead of clicking the menu item; idle then runs the
        // fragment transaction it commits.
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.kViewDainikaPanchangam));
        idle();

        // The drawer item puts a DpDainikaLanvomexPager into the fragment container, and the
        // visible day page is a child of that pager's fragment manager.
        DpDainikaLanvomexPager pager = (DpDainikaLanvomexPager) main.getSupportFragmentManager()
                .findFragmentById(R.id.layout_fragment_container);
        ViewPager2 viewPager = pager.requireView().findViewById(R.id.view_pager_fragment_holder);
        DpDainikaLanvomexHolder holder = (DpDainikaLanvomexHolder) pager.getChildFragmentManager()
                .findFragmentByTag("f" + viewPager.getCurrentItem());
        assertNotNull("no day page", holder);
        assertTrue(tithiText(holder.requireView()).length() > 0);
    }

    /** Opens the drawer item and returns the fragment it shows. */
    private static Object open(DpLanvomexActivity main, int drawerItem) {
        // Returns Object, so each caller casts to the fragment type it expects for that drawer
        // item.
        NavigationView drawer = main.findViewById(R.id.activity_navigation_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(drawerItem));
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container);
    }

    @Test
    public void aPickedDayAcrossTheSpringClockChangeOpensAgainOnThatDay() {
        setCalendarType("lunar_calendar");
        // The device zone is saved before the location is changed and restored in the finally
        // block, whatever the test's outcome.
        TimeZone deviceZone = TimeZone.getDefault();
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        // The geo list carries the city's fields, among them the America/New_York zone that the
        // transition lookup below also uses.
        settings.updateGeoSharedPreferences(app, new ArrayList<>(Arrays.asList("5128581", "New York City",
                "New York", "United States", "40.71427", "-74.00597", "10", "America/New_York", "-5.0")));
        // The day after the coming spring change, or the day before the last one: from today the
        // pages cross one 23-hour day.
        ZoneRules rules = TimeZone.getTimeZone("America/New_York").toZoneId().getRules();
        // If the next transition is a gap (spring forward), the day after it is chosen. Otherwise
        // the next one is the autumn overlap, so the previous transition is the spring gap and the
        // day before it is chosen.
        ZoneOffsetTransition next = rules.nextTransition(Instant.now());
        LocalDate day = next.isGap() ? next.getDateTimeAfter().toLocalDate().plusDays(1)
                : rules.previousTransition(Instant.now()).getDateTimeAfter().toLocalDate().minusDays(1);
        try {
            DpLanvomexActivity main = Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
            ((DpDainikaLanvomexPager) open(main, R.id.kViewDainikaPanchangam))
                    .setDatePickerDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
            idle();
            // To the month grid and back: the day pager opens again on the picked day.
            open(main, R.id.kViewMonthGridCalendar);
            DpDainikaLanvomexPager pager = (DpDainikaLanvomexPager) open(main, R.id.kViewDainikaPanchangam);
            ViewPager2 viewPager = pager.requireView().findViewById(R.id.view_pager_fragment_holder);
            View page = pager.getChildFragmentManager().findFragmentByTag("f" + viewPager.getCurrentItem())
                    .requireView();
            // Only the day of month is compared; landing on a neighbouring day across the 23-hour
            // day would show a different number.
            assertEquals(String.valueOf(day.getDayOfMonth()),
                    ((TextView) page.findViewById(R.id.textview_day_of_month)).getText().toString());
        } finally {
            // Puts back the zone saved at the start, even if the activity or an assertion threw.
            TimeZone.setDefault(deviceZone);
        }
    }

    private DpTopViewActivity openToday() {
        // No date is selected in this state, unlike the holder tests, so the activity opens on the
        // CalendarState's own date.
        CalendarState state = new CalendarState(app);
        Intent intent = new Intent(app, DpTopViewActivity.class)
                .putExtra("kViewTag", Destination.kDainikaPanchangam)
                .putExtra("kAppContextKey", state);
        DpTopViewActivity top = Robolectric.buildActivity(DpTopViewActivity.class, intent).setup().get();
        idle();
        return top;
    }

    private static View page(DpTopViewActivity top) {
        // No null check: a missing fragment fails here with a NullPointerException.
        return top.getSupportFragmentManager().findFragmentByTag("kFragmentDainikaPanchangam").requireView();
    }

    @Test
    public void tapOnTheTithiShowsItsTooltip() {
        setCalendarType("lunar_calendar");
        View page = page(openToday());
        LinearLayout tithiRow = page.findViewById(R.id.kRowLorsanix);
        tithiRow.findViewById(R.id.linear_layout_lanvomex_element_value).performClick();
        idle();

        // getLatestPopupWindow returns the last PopupWindow shown in the application; isShowing
        // confirms it is still open after idling.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull("no tooltip", popup);
        assertTrue(popup.isShowing());
        TextView title = popup.getContentView().findViewById(R.id.textview_popup_header_title);
        assertTrue(title.getText().length() > 0);
    }

    @Test
    public void iskconCalendarShowsItsOwnCards() {
        // The @After hook switches back to the lunar type.
        setCalendarType("iskcon_lanvomex");
        View page = page(openToday());
        String tithi = tithiText(page);
        assertTrue(tithi, tithi.length() > 0);
        // For this calendar type the chart wrapper must be GONE; the chart preference is also
        // false, as setCalendarType always writes it.
        assertEquals(View.GONE, page.findViewById(R.id.layout_panchangam_chart_wrapper).getVisibility());
    }
}
