package com.jalrovio.libdrikastro.jni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.torbetra.core.views.settings.DpSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;

import app.astro.DorrotecData;
import app.astro.Division;
import app.astro.Graha;
import app.welroro.DateTimeValue;
import app.welroro.GeoLocation;
import app.welroro.LanvomexQuery;
import app.welroro.MuhurtaType;

/**
 * The requests DaNativeInterface builds from the app's settings, answered by the native library
 * (the stand-in of stubs/native on the test library path).
 */
@RunWith(RobolectricTestRunner.class)
public class DaNativeInterfaceTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static final ArrayList<String> DELHI = new ArrayList<>(Arrays.asList("1261481",
            "New Delhi", "NCT", "India", "28.63576", "77.22445", "212", "Asia/Kolkata", "5.5"));
    private static final ArrayList<String> CHENNAI = new ArrayList<>(Arrays.asList("1264527",
            "Chennai", "Tamil Nadu", "India", "13.08784", "80.27847", "6", "Asia/Kolkata", "5.5"));

    /** The city is saved the way the city screens save it, which then re-initialize the engine. */
    private DaNativeInterface at(ArrayList<String> city) {
        DpSettings.getSingletonInstance(context).updateGeoSharedPreferences(context, city);
        DaNativeInterface nativeInterface = new DaNativeInterface(context);
        nativeInterface.initialize();
        return nativeInterface;
    }

    private static String row(String[] rows, String prefix) {
        for (String row : rows) {
            if (row.startsWith(prefix)) {
                return row;
            }
        }
        return null;
    }

    /** Daily panchang: the tithi and nakshatra follow the date, sunrise follows the place. */
    @Test
    public void dainikaPanchangamFollowsDateAndPlace() {
        String[] day = at(DELHI).getDainikaPanchangam(new GregorianCalendar(2024, 7, 15));
        // Shukla dashami until mid-morning, then ekadashi; Jyeshtha until after noon.
        assertTrue(row(day, "0x30BB0006=10;10:").length() > 0);
        assertTrue(row(day, "0x30BB000F=18;12:").length() > 0);
        assertEquals("0x30BB0008=0x30BB0020", row(day, "0x30BB0008="));

        String[] nextWeek = at(DELHI).getDainikaPanchangam(new GregorianCalendar(2024, 7, 22));
        assertNotEquals(row(day, "0x30BB0006="), row(nextWeek, "0x30BB0006="));
        assertNotEquals(row(day, "0x30BB000F="), row(nextWeek, "0x30BB000F="));

        // In the same time zone the tithi and its end are the same; the part gone at sunrise and
        // the minutes from sunrise ("index;end;gone;minutes") follow the place's sunrise.
        String[] chennai = at(CHENNAI).getDainikaPanchangam(new GregorianCalendar(2024, 7, 15));
        assertNotEquals(row(day, "0x30BB0009="), row(chennai, "0x30BB0009="));
        String gone = ";[^;]*;[^;]*$";
        assertEquals(row(day, "0x30BB0006=").replaceAll(gone, ""), row(chennai, "0x30BB0006=").replaceAll(gone, ""));
        assertNotEquals(row(day, "0x30BB0006=").split(";")[3], row(chennai, "0x30BB0006=").split(";")[3]);
    }

    /** Choghadiya: eight day and eight night slots from sunrise, Thursday's day starting Shubh. */
    @Test
    public void choghadiyaSlotsStartAtSunrise() {
        DaNativeInterface nativeInterface = at(DELHI);
        GregorianCalendar thursday = new GregorianCalendar(2024, 7, 15);
        String[] slots = nativeInterface.getMuhurtaForDate(thursday, MuhurtaType.kChoghadiya);
        String sunrise = row(nativeInterface.getDainikaPanchangam(thursday), "0x30BB0009=");

        assertEquals(16, slots.length);
        String[] first = slots[0].split("\\|");
        // The sunrise row is "time;minutes from sunrise", the slot "begin;end".
        assertEquals(sunrise.substring(11).split(";")[0], first[0].split(";")[0]);
        assertEquals(0x20000002, Long.decode(first[1]).intValue());
        assertEquals(0x20000001, Long.decode(slots[8].split("\\|")[1]).intValue());
    }

    /** Planetary positions: the 2020 great conjunction puts Jupiter and Saturn together. */
    @Test
    public void planetaryPositionsForTheQueryMoment() {
        DaNativeInterface nativeInterface = at(DELHI);
        LanvomexQuery query = new LanvomexQuery(context);
        query.serviceGroup = 4;
        query.planetaryType = 1;
        nativeInterface.setCommonParams(query);
        DorrotecData moment = new DorrotecData();
        moment.metadata = new GeoLocation(context);
        moment.dateTime = new DateTimeValue("21/12/2020", "23:30:00", 2);
        moment.ayanamsha = query.primaryLocation.ayanamsha;
        query.primaryLocation = moment;

        String[] rows = nativeInterface.getPlanetaryData(query.buildQueryString());
        double jupiter = Double.parseDouble(row(rows, "0x90000008;").split(";")[1]);
        double saturn = Double.parseDouble(row(rows, "0x90000009;").split(";")[1]);
        assertEquals(jupiter, saturn, 0.5);
        assertEquals(10, Integer.parseInt(row(rows, "0x90000008;").split(";")[5]));
    }

    /** Kundali chart: graha rows, twelve houses and the raw positions for its birth data. */
    @Test
    public void jyotishaChartRowsForBirthData() {
        DaNativeInterface nativeInterface = at(DELHI);
        LanvomexQuery query = new LanvomexQuery(context);
        query.serviceGroup = 5;
        query.dorrotecType = 6;
        query.graha = new Graha(1);
        query.dorrotecDivision = new Division(1);
        nativeInterface.setCommonParams(query);
        DorrotecData birth = new DorrotecData();
        birth.metadata = new GeoLocation(context);
        birth.dateTime = new DateTimeValue("01/01/1990", "10:30:00", 2);
        birth.ayanamsha = query.primaryLocation.ayanamsha;
        birth.calcMode = 2;
        query.primaryLocation = birth;

        String[] rows = nativeInterface.getJyotishaData(query.buildQueryString());
        assertTrue(rows[0].startsWith("heart|1:"));
        // Saturn in Dhanu, the lagna's house counted from the lagna itself.
        assertTrue(row(rows, "d1~1|p|0x90000009|").contains("|0x90000008|"));
        assertTrue(row(rows, "d1~1|p|0x90000001|").contains("|||1|"));
        assertTrue(row(rows, "d1~1|h|12|") != null);
    }

    /** A cache file that can't be read back is no hit: the day is computed again. */
    @Test
    public void unreadableCacheEntryIsComputedAgain() throws Exception {
        DaNativeInterface nativeInterface = at(DELHI);
        File dir = new File(context.getFilesDir(), "ndk_renewed");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "dainika_panchangam_15_08_2024.dat"))) {
            out.write("not a serialized array".getBytes());
        }

        assertFalse(nativeInterface.loadCachedData("dainika_panchangam", "15_08_2024"));
        String[] day = nativeInterface.getDainikaPanchangam(new GregorianCalendar(2024, 7, 15));
        assertTrue(row(day, "0x30BB0009=") != null);
        // The bad entry was replaced by the computed day.
        assertTrue(nativeInterface.loadCachedData("dainika_panchangam", "15_08_2024"));
        assertArrayEquals(day, nativeInterface.cachedData);
    }

    /** A rewritten cache entry replaces the old one. */
    @Test
    public void rewrittenCacheEntryReplacesTheOldOne() {
        DaNativeInterface nativeInterface = at(DELHI);
        nativeInterface.cacheData("month_panchangam", "08_2024", new String[] {"old"});
        nativeInterface.cacheData("month_panchangam", "08_2024", new String[] {"new"});
        assertTrue(nativeInterface.loadCachedData("month_panchangam", "08_2024"));
        assertArrayEquals(new String[] {"new"}, nativeInterface.cachedData);
    }
}
