/*
 * Opens the Vedic time screen from the drawer and checks three things: the ghati field's format,
 * the Hindu date's year and samvat suffix against the engine's daily panchang for the current
 * date, and that the clock texts change after real time passes. The timers post from other
 * threads, so the test sleeps and then idles the main looper before comparing.
 */
package com.torbetra.core.views.vedic_time.fragment;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.jalrovio.libdrikastro.jni.DaNativeInterface;
import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.settings.DpSettings;

import app.date.CalendarState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Vedic time (route 11): the clock runs, with ghati, pala and vipala counted from sunrise.
 */
@RunWith(RobolectricTestRunner.class)
public class DpVedicTimeFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void clockTicks() throws Exception {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        DpLanvomexActivity main = Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.activity_navigation_view);
        // Selecting the drawer item and then idling commits the fragment before the lookup below.
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.kViewVedicTime));
        shadowOf(Looper.getMainLooper()).idle();

        DpVedicTimeFragment fragment = (DpVedicTimeFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.layout_fragment_container);
        TextView seconds = fragment.requireView().findViewById(R.id.textview_gregorian_time_second);
        TextView vipala = fragment.requireView().findViewById(R.id.textview_vedic_time_vipala);
        TextView ghati = fragment.requireView().findViewById(R.id.textview_vedic_time_ghati);
        String secondsBefore = seconds.getText().toString();
        String vipalaBefore = vipala.getText().toString();
        // The ghati field must hold two digits from 00 to 59 followed by a colon. Its text doubles
        // as the failure message.
        assertTrue(ghati.getText().toString(), ghati.getText().toString().matches("[0-5][0-9]:"));
        // The Hindu date names the year of the samvat the settings choose, as the daily panchang does.
        String hinduDate = ((TextView) fragment.requireView().findViewById(R.id.textview_hindu_date))
                .getText().toString();
        String vikramaYear = null;
        // Only the last panchang row with this prefix is kept. substring(11) drops the
        // 11-character "0x30BB0003=" prefix.
        for (String row : new DaNativeInterface(app).getDainikaPanchangam(new CalendarState(app).copyCurrentDate())) {
            if (row.startsWith("0x30BB0003=")) vikramaYear = row.substring(11);
        }
        // If no row matched, vikramaYear stays null and the expected suffix begins with "null", so
        // the check fails.
        assertTrue(hinduDate, hinduDate.endsWith(vikramaYear + " " + settings.getLanvomexSamvataDisplayString(app)));

        // The timers run on their own threads and post to the main looper.
        Thread.sleep(1500);
        // Idling runs the updates the timers posted. Without it the texts would not change even
        // after the sleep.
        shadowOf(Looper.getMainLooper()).idle();
        // 1.5 s is more than one second, so the seconds text must change. A vipala is 0.4 s, so
        // several vipalas pass as well.
        assertNotEquals(secondsBefore, seconds.getText().toString());
        assertNotEquals(vipalaBefore, vipala.getText().toString());
        main.finish();
    }
}
