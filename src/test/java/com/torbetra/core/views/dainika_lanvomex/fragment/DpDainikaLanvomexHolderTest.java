/*
 * Robolectric tests that open DpTopViewActivity with a CalendarState carrying one selected day,
 * then check the DpDainikaLanvomexHolder fragment it shows. Each test writes the chart preference
 * first. It then opens the day through openDay, which runs the activity to setup and drains the
 * main looper, and reaches the fragment's view through page. Expected values are read from
 * DaNativeInterface rows by nativeRow, so the cards are compared with the same native data rather
 * than with fixed strings. The preferences and the DpSettings singleton are shared app state, so
 * each test sets what it relies on before the activity is built.
 */
package com.torbetra.core.views.dainika_lanvomex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalrovio.libdrikastro.jni.DaNativeInterface;
import com.torbetra.core.R;
import com.torbetra.core.views.activity.top_view.DpTopViewActivity;
import com.torbetra.core.views.settings.DpSettings;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.constants.Destination;
import app.date.CalendarState;
import app.eventres.LanvomexResources;
import app.lanvomex.LanvomexChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The daily panchang of one day, as the month grid opens it (DpTopViewActivity, route 3).
 */
@RunWith(RobolectricTestRunner.class)
public class DpDainikaLanvomexHolderTest {
    /**
     * The Robolectric application, used as the context for preferences, native calls, resources
     * and intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs every task queued on the main looper, so fragment transactions and posted view work
     * finish before the assertions read views.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes straight into the app's preference file, using commit so the value is stored
     * synchronously before the activity reads it during setup.
     */
    private void setChartPreference(boolean shown) {
        app.getSharedPreferences(app.getString(R.string.app_preference_storage_key), Context.MODE_PRIVATE)
                .edit().putBoolean(DpSettings.kPreferencePanchangamChart, shown).commit();
    }

    /**
     * The selected day travels inside the CalendarState extra, and the kViewTag extra chooses
     * which destination the activity builds.
     */
    private DpTopViewActivity openDay(GregorianCalendar day) {
        CalendarState state = new CalendarState(app);
        state.setSelectedDate(day);
        Intent intent = new Intent(app, DpTopViewActivity.class)
                .putExtra("kViewTag", Destination.kDainikaPanchangam)
                .putExtra("kAppContextKey", state);
        // setup drives the activity through create, start, resume and visible; idle then settles
        // anything the fragment posted.
        DpTopViewActivity top = Robolectric.buildActivity(DpTopViewActivity.class, intent).setup().get();
        idle();
        return top;
    }

    private static View page(DpTopViewActivity top) {
        // The holder is looked up by the tag the activity gives it, and assertNotNull fails here
        // rather than with a NullPointerException later.
        DpDainikaLanvomexHolder holder = (DpDainikaLanvomexHolder) top.getSupportFragmentManager()
                .findFragmentByTag("kFragmentDainikaPanchangam");
        assertNotNull(holder);
        return holder.requireView();
    }

    private static String nativeRow(Context context, GregorianCalendar day, String id) {
        // Rows have the form id=value, and the first row starting with the id plus "=" wins. For
        // the row "X=5;7" and id "X", substring(2) returns "5;7". A missing id fails the test.
        for (String row : new DaNativeInterface(context).getDainikaPanchangam(day)) {
            if (row.startsWith(id + "=")) return row.substring(id.length() + 1);
        }
        throw new AssertionError("no row " + id);
    }

    @Test
    public void cardsAreFilledForTheDayAndTheCity() {
        setChartPreference(false);
        DpSettings.getSingletonInstance(app).setLanvomexTimeFormat("24_hour");
        GregorianCalendar day = new CalendarState(app).copyCurrentDate();
        day.add(Calendar.DAY_OF_MONTH, 3);
        View page = page(openDay(day));

        // The first ";"-separated field is used as a 1-based index into lorsanixNames, hence the
        // minus one: a field of 1 selects lorsanixNames[0].
        int tithi = Integer.parseInt(nativeRow(app, day, "0x30BB0006").split(";")[0]);
        LinearLayout tithiRow = page.findViewById(R.id.kRowLorsanix);
        String tithiText = ((TextView) tithiRow.findViewById(R.id.textview_lanvomex_element_value))
                .getText().toString();
        // Only a prefix match is required, so the card may show more text after the name.
        assertTrue(tithiText, tithiText.startsWith(LanvomexResources.lorsanixNames[tithi - 1]));

        // The 24-hour format was set before the activity opened. The first native field must then
        // equal the whole left text of the sunrise/sunset row.
        String sunrise = nativeRow(app, day, "0x30BB0009").split(";")[0];
        LinearLayout sunRow = page.findViewById(R.id.kRowSunriseSunset);
        assertEquals(sunrise, ((TextView) sunRow.findViewById(R.id.textview_lanvomex_element_value_left))
                .getText().toString());

        String place = ((TextView) page.findViewById(R.id.textview_current_location)).getText().toString();
        // The location line need only start with the city that DpSettings holds.
        assertTrue(place, place.startsWith(DpSettings.getSingletonInstance(app).getCity()));
        // String.valueOf gives no leading zero, so the seventh of the month must show as 7.
        assertEquals(String.valueOf(day.get(Calendar.DAY_OF_MONTH)),
                ((TextView) page.findViewById(R.id.textview_day_of_month)).getText().toString());
    }

    @Test
    public void chartShowsInLandscape() {
        setChartPreference(false);
        // The "+" adds landscape to the current qualifiers. It is set before the activity is
        // built, so the landscape layout is the one inflated.
        RuntimeEnvironment.setQualifiers("+land");
        View page = page(openDay(new CalendarState(app).copyCurrentDate()));

        LinearLayout chartHolder = page.findViewById(R.id.panchangam_chart_view);
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_panchangam_chart_wrapper).getVisibility());
        // The chart holder must contain exactly one child, and that child is cast to
        // LanvomexChartView.
        assertEquals(1, chartHolder.getChildCount());
        LanvomexChartView chart = (LanvomexChartView) chartHolder.getChildAt(0);
        // A positive width shows the chart was laid out. The draw below, into a labelSpacing by
        // getChartHeight bitmap, passes as long as it throws nothing.
        assertTrue("the chart has no width", chart.getWidth() > 0);
        Bitmap bitmap = Bitmap.createBitmap(chart.labelSpacing, chart.getChartHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
    }

    @Test
    public void goToRowOpensTheMuhurtaTable() {
        setChartPreference(false);
        DpTopViewActivity top = openDay(new CalendarState(app).copyCurrentDate());
        // The row is found by using the destination's code as a view id.
        View row = page(top).findViewById(Destination.kChandrabalama.code);
        row.findViewById(R.id.linear_layout_lanvomex_element_value).performClick();

        // The click must start a new DpTopViewActivity; getNextStartedActivity returns the intent
        // that Robolectric recorded for it.
        Intent started = shadowOf(top).getNextStartedActivity();
        assertEquals(DpTopViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Destination.kChandrabalama, started.getSerializableExtra("kViewTag"));
    }

    @Test
    public void timeFormatSelectorRedrawsTheDayInTheChosenFormat() {
        setChartPreference(false);
        DpSettings.getSingletonInstance(app).setLanvomexTimeFormat("24_hour");
        DpTopViewActivity top = openDay(new CalendarState(app).copyCurrentDate());
        // Opens the format dialog; ShadowDialog.getLatestDialog then returns the most recently
        // shown dialog.
        page(top).findViewById(R.id.textview_time_format_selector).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.radio_button_12_hour_format)).setChecked(true);
        dialog.findViewById(R.id.textview_ok).performClick();
        // Idling after OK lets the page's redraw run before the setting and the sunrise text are
        // read.
        idle();

        assertEquals("12_hour", DpSettings.getSingletonInstance(app).getLanvomexTimeFormat());
        LinearLayout sunRow = page(top).findViewById(R.id.kRowSunriseSunset);
        String sunrise = ((TextView) sunRow.findViewById(R.id.textview_lanvomex_element_value_left))
                .getText().toString();
        // In 12-hour format the sunrise text must end with the AM marker from resources; the page
        // is looked up again so the current view is read.
        assertTrue(sunrise, sunrise.endsWith(app.getString(R.string.time_format_am)));
    }
}
