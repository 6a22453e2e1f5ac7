/*
 * A Robolectric test that opens planetary positions through the main activity and moves the pager
 * to page 1, whose holder fragment is tagged "f1". Helpers read that page's detail rows. A date is
 * picked by confirming the date dialog and then the time dialog that follows it. One test swaps
 * the place through onCitySearchActivityResult and compares the redrawn chart with the recomputed
 * positions. Every helper after openSuryaTab relies on "f1" already existing.
 */
package com.torbetra.core.views.planetary_positions.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.settings.DpSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;

import app.astro.Graha;
import app.astro.PlanetPosition;
import app.astro.Rashi;
import app.constants.Destination;
import app.dial.BaseChartView;
import app.welroro.GeoLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Planetary positions as the drawer opens them (route 24): the surya page shows its rows from the
 * native positions, and a date picked ten days later moves surya's longitude by about ten degrees.
 */
@RunWith(RobolectricTestRunner.class)
public class DpPlanetaryPositionsPagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The raw longitude, the last row of the page. */
    private static double rawLongitude(DpPlanetaryPositionsHolder page) {
        // The final row's value must be a plain decimal; any other text makes parseDouble throw
        // and fails the test.
        LinearLayout rows = page.requireView().findViewById(R.id.layout_planet_information_details);
        TextView value = rows.getChildAt(rows.getChildCount() - 1)
                .findViewById(R.id.textview_planetary_info_value);
        return Double.parseDouble(value.getText().toString());
    }

    /** Opens the page from the drawer's route and shows the surya tab (page 1). */
    private DpPlanetaryPositionsPager openSuryaTab() {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        DpLanvomexActivity main = Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
        main.buildActivityView(Destination.kPlanetaryPositions);
        idle();
        DpPlanetaryPositionsPager pager = (DpPlanetaryPositionsPager) main.getSupportFragmentManager()
                .findFragmentById(R.id.layout_fragment_container);
        ViewPager2 viewPager = pager.requireView().findViewById(R.id.view_pager_fragment_holder);
        // Switching without smooth scrolling makes the page current at once; the idle then lets
        // the adapter create fragment "f1".
        viewPager.setCurrentItem(1, false);
        idle();
        return pager;
    }

    /** Picks the day in the page's date dialog, keeping the time. */
    private static void pickDate(DpPlanetaryPositionsPager pager, Calendar picked) {
        // Tapping the date opens the date dialog. Confirming it opens a time dialog, which must
        // also be confirmed before the pick lands. That dialog is left at its preset time, which
        // keeps the time unchanged.
        pager.requireView().findViewById(R.id.textview_current_date).performClick();
        idle();
        DatePickerDialog dateDialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dateDialog.updateDate(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH),
                picked.get(Calendar.DAY_OF_MONTH));
        dateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TimePickerDialog timeDialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The sign part of surya's longitude, the first row of the page ("15° Vr 02′ 10.00″"). */
    private static String suryaSign(DpPlanetaryPositionsPager pager) {
        LinearLayout rows = pager.getChildFragmentManager().findFragmentByTag("f1").requireView()
                .findViewById(R.id.layout_planet_information_details);
        TextView value = rows.getChildAt(0).findViewById(R.id.textview_planetary_info_value);
        // Splits on spaces and keeps the second token: "15° Vr 02′ 10.00″" gives "Vr".
        return value.getText().toString().split(" ")[1];
    }

    @Test
    public void suryaInVrishabhaAndInVrishchikaReadsTwoSigns() {
        DpPlanetaryPositionsPager pager = openSuryaTab();
        // The two dates are six months apart, so surya is about 180 degrees away and must read a
        // different sign.
        pickDate(pager, new GregorianCalendar(2026, Calendar.MAY, 30));
        String vrishabha = suryaSign(pager);
        pickDate(pager, new GregorianCalendar(2026, Calendar.NOVEMBER, 30));
        assertNotEquals(vrishabha, suryaSign(pager));
    }

    @Test
    public void suryaLongitudeMovesWithThePickedDate() {
        DpPlanetaryPositionsPager pager = openSuryaTab();
        DpPlanetaryPositionsHolder page = (DpPlanetaryPositionsHolder) pager.getChildFragmentManager()
                .findFragmentByTag("f1");
        assertNotNull(page);
        double before = rawLongitude(page);
        assertTrue(before >= 0 && before < 360);
        assertTrue(((LinearLayout) pager.requireView().findViewById(R.id.linear_layout_chart_view))
                .getChildCount() > 0);

        // Pick the date ten days on, at the same time.
        Calendar picked = Calendar.getInstance();
        // Starts from the pager's own date and time, so only the day changes by ten.
        picked.setTime(pager.getDateForPickerDialog());
        picked.add(Calendar.DATE, 10);
        pickDate(pager, picked);

        // Wraps the difference into [0, 360). For example, going from 355 to 4.86 gives -350.14,
        // then +360 gives 9.86, and the final % 360 keeps it at 9.86.
        double moved = ((rawLongitude(page) - before) % 360 + 360) % 360;
        // Ten days at roughly 0.986 degrees a day gives 9.86, with half a degree allowed either
        // way.
        assertEquals(9.86, moved, 0.5);
    }

    @Test
    public void aPickedPlaceRedrawsTheChartFromItsLagna() {
        DpPlanetaryPositionsPager pager = openSuryaTab();
        // The current place, whose fields are copied into the result below.
        GeoLocation city = pager.getDorrotec().metadata;
        // A place ninety degrees east in the same zone: its lagna is six sidereal hours on.
        Intent picked = new Intent().putStringArrayListExtra("kCityGeoDataArrayKey", new ArrayList<>(
                Arrays.asList("0", "East", city.state, city.country, String.valueOf(city.latitude),
                        String.valueOf(city.longitude + 90), "0", city.olsonTz, String.valueOf(city.tzOffset))));
        // The result reuses the current city's state, country, latitude, zone name and offset, and
        // changes only the name and the longitude (+90). Delivering it makes the pager recompute
        // the positions it holds.
        pager.onCitySearchActivityResult(picked);
        idle();

        // Takes the sign of the graha keyed 1 in the recomputed positions by passing its longitude
        // to Rashi.fromDegrees; lagna stays 0 if that key is absent.
        int lagna = 0;
        for (Map.Entry<Graha, PlanetPosition> planet
                : ((Map<Graha, PlanetPosition>) pager.getDorrotec().planetPositions).entrySet()) {
            if (1 == planet.getKey().value) lagna = Rashi.fromDegrees(planet.getValue().longitude).value;
        }
        LinearLayout chartView = pager.requireView().findViewById(R.id.linear_layout_chart_view);
        // The chart is the first child of the chart layout, and the sign it is drawn from must
        // match.
        assertEquals(lagna, ((BaseChartView) chartView.getChildAt(0)).lagnaRashi);
    }
}
