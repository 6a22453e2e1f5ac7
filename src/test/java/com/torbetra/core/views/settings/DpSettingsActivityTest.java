/*
 * Robolectric tests for DpSettingsActivity. Each test opens the activity, takes the fragment in
 * fragment_wrapper_container, and changes a preference the way its own UI would. The test then
 * checks the stored settings, the intents started, files on disk, or the state after a reopen. An
 * intent with a Destination under kSelectedPagerFragmentTag opens a sub-page; without that extra,
 * the main settings fragment shows.
 */
package com.torbetra.core.views.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.torbetra.core.R;
import com.torbetra.core.views.settings.dorrotec.DpDorrotecPreferenceFragment;
import com.torbetra.core.views.settings.dorrotec.DpDorrotecSettings;
import com.torbetra.core.views.settings.push_notification.DpPushNotificationPreferenceFragment;
import com.torbetra.core.views.settings.reminder.DpReminderPreferenceFragment;
import com.torbetra.core.views.settings.reminder.DpReminderSettings;

import app.calendar.FestivalChannel;
import app.push.prefs.FirebaseRegistrationStore;

import app.constants.Destination;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The settings screen (route 122): a choice lands in DpSettings and takes effect as the screen's
 * code says (caches dropped, the screen restarted); the sub-pages open from it.
 */
@RunWith(RobolectricTestRunner.class)
public class DpSettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds through setup and idles, so the fragment transaction has committed before page()
     * looks it up.
     */
    private DpSettingsActivity open(Intent intent) {
        DpSettingsActivity activity =
                Robolectric.buildActivity(DpSettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment page(DpSettingsActivity activity) {
        return activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_wrapper_container);
    }

    /** Picks a list entry the way the list dialog does. */
    private static void choose(ListPreference preference, String value) {
        // Mirrors the list dialog: the change listener can refuse the value, and only an accepted
        // value is stored. The idle then runs any restart the listener posted.
        if (preference.callChangeListener(value)) {
            preference.setValue(value);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DpSettingsPreferenceFragment openAppSettings() {
        return (DpSettingsPreferenceFragment) page(open(new Intent(app, DpSettingsActivity.class)));
    }

    @Test
    public void calendarTypeSetsSchoolAndSamvataAndRestartsTheScreen() {
        DpSettingsPreferenceFragment fragment = openAppSettings();

        // Choosing this one calendar type must also set the school and the samvata.
        choose(fragment.findPreference("pref_calendar_type"), "tamil_panchangam");

        DpSettings settings = DpSettings.getSingletonInstance(app);
        assertEquals("tamil_panchangam", settings.getLanvomexCalendarType());
        assertEquals("amanta", settings.getLanvomexSchool());
        assertEquals("shaka_samvata", settings.getLanvomexSamvataType());
        // The screen restarts itself: it finishes and starts its own class again with CLEAR_TOP.
        assertTrue(fragment.requireActivity().isFinishing());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(DpSettingsActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void timeFormatIsStoredAndDropsTheNativeCaches() throws Exception {
        // Created before the screen opens, so the time-format change finds a file to delete.
        File cached = new File(app.getFilesDir(), "ndk_renewed/dainika_panchangam_2024");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        DpSettingsPreferenceFragment fragment = openAppSettings();
        ListPreference timeFormat = fragment.findPreference("pref_drikastro_clock");

        choose(timeFormat, "24_hour");

        assertEquals("24_hour", DpSettings.getSingletonInstance(app).getLanvomexTimeFormat());
        // The summary shows the entry's label, not the stored value.
        assertEquals("24 Hour", timeFormat.getSummary().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void languageIsStoredAndTheScreenRestartsInIt() {
        DpSettingsPreferenceFragment fragment = openAppSettings();

        choose(fragment.findPreference("pref_lanvomex_language"), "hi");

        assertEquals("hi", DpSettings.getSingletonInstance(app).getAppLanguage());
        assertTrue(fragment.requireActivity().isFinishing());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(DpSettingsActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void themeIsStoredAndTheScreenRestartsInIt() {
        DpSettingsPreferenceFragment fragment = openAppSettings();

        choose(fragment.findPreference("pref_lanvomex_theme"), "Dark");

        assertEquals("Dark", DpSettings.getSingletonInstance(app).getAppTheme());
        assertTrue(fragment.requireActivity().isFinishing());
        // Opens the intent the app started, to read the theme that the new instance applies.
        DpSettingsActivity restarted = open(shadowOf(app).getNextStartedActivity());
        assertEquals(R.style.DpAppTheme_Dark, restarted.getThemeResId());
    }

    /** The location preference's dialog offers city search and GPS detection. */
    @Test
    public void locationOptionStartsGpsDetectionOnTheCityAddScreen() {
        DpSettingsPreferenceFragment fragment = openAppSettings();
        fragment.findPreference(app.getString(R.string.key_sp_drikastro_geo)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The preference library shows its dialogs as a fragment under this tag in the parent
        // fragment manager.
        DialogFragment dialog = (DialogFragment) fragment.getParentFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG_FRAGMENT_TAG");

        dialog.getDialog().findViewById(R.id.textview_geo_option_gps_location).performClick();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(com.torbetra.core.views.geo.DpCityAddActivity.class.getName(),
                intent.getComponent().getClassName());
        assertEquals("kActivityGPS", intent.getStringExtra("kLaunchedActivityKey"));
    }

    /** The sub-page extra is a Destination; the dorrotec page stores the chart style. */
    @Test
    public void dorrotecSettingsOpenFromTheAppSettingsAndStoreTheChartStyle() {
        DpSettingsPreferenceFragment fragment = openAppSettings();
        Preference dorrotec = fragment.findPreference(app.getString(R.string.key_sp_dorrotec_settings));

        // Starts the settings activity again, with the dorrotec page named in the intent.
        dorrotec.performClick();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        // The extra is the Destination itself, read back as a Serializable.
        assertEquals(Destination.kDorrotec, intent.getSerializableExtra("kSelectedPagerFragmentTag"));
        DpDorrotecPreferenceFragment page = (DpDorrotecPreferenceFragment) page(open(intent));
        choose(page.findPreference(DpDorrotecSettings.kPreferenceChartStyle), "south_chart");
        assertEquals("south_chart",
                DpDorrotecSettings.getSingletonInstance(app).getDorrotecChartStyle());
    }

    private Fragment openPage(Destination page) {
        // Sub-pages are picked only by this Destination extra.
        Intent intent = new Intent(app, DpSettingsActivity.class);
        intent.putExtra("kSelectedPagerFragmentTag", page);
        return page(open(intent));
    }

    @Test
    public void reminderDayIsStoredInTheReminderSettings() {
        // The device's alarm sound, which the page names as the ringtone.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource(app, Uri.parse("content://settings/system/alarm_alert")),
                new ShadowMediaPlayer.MediaInfo());
        // Opened only after the media info is registered, because the page reads the alarm sound
        // as it builds.
        DpReminderPreferenceFragment fragment =
                (DpReminderPreferenceFragment) openPage(Destination.kRemindersSettings);

        // The entry value is the string "2", read back as the integer offset 2.
        choose(fragment.findPreference(app.getString(R.string.key_sp_event_reminder_date)), "2");

        assertEquals(2, DpReminderSettings.getSingletonInstance(app).getEventReminderDateOffset());
    }

    /** The master switch turned off stays off, with its channels closed, when the page opens again. */
    @Test
    public void pushMasterSwitchTurnedOffStaysOff() {
        DpPushNotificationPreferenceFragment fragment =
                (DpPushNotificationPreferenceFragment) openPage(Destination.kPushNotificationSettings);
        // A single click turns the master switch off, because it opens switched on.
        fragment.findPreference(app.getString(R.string.key_sp_push_notification_disable_bitmap)).performClick();

        // Reopening builds a new fragment, so these values come from stored state, not the old
        // views.
        fragment = (DpPushNotificationPreferenceFragment) openPage(Destination.kPushNotificationSettings);
        SwitchPreference master = fragment.findPreference(
                app.getString(R.string.key_sp_push_notification_disable_bitmap));
        assertFalse(master.isChecked());
        assertFalse(fragment.findPreference(FestivalChannel.kEkadashi.channelSlug).isEnabled());
    }

    /** The master switch closes and opens the channels; a channel switch sets its topic bit. */
    @Test
    public void channelSwitchSetsItsPushTopicBit() {
        DpPushNotificationPreferenceFragment fragment =
                (DpPushNotificationPreferenceFragment) openPage(Destination.kPushNotificationSettings);
        SwitchPreference master = fragment.findPreference(
                app.getString(R.string.key_sp_push_notification_disable_bitmap));
        SwitchPreference ekadashi = fragment.findPreference(FestivalChannel.kEkadashi.channelSlug);
        // The system lets the app notify, so the page opens with the master switch on.
        assertTrue(master.isChecked());
        // Off then on again: the channel follows the master switch each time.
        master.performClick();
        assertFalse(ekadashi.isEnabled());
        master.performClick();
        assertTrue(ekadashi.isEnabled());

        // With the master switch on, this click turns the channel on.
        ekadashi.performClick();

        // Channel n owns bit n - 1; for example, channel id 3 gives 1L << 2 = 4. The mask checks
        // only that bit, and the long shift avoids int overflow for ids above 31.
        long bit = 1L << (FestivalChannel.kEkadashi.channelId - 1);
        assertEquals(bit, FirebaseRegistrationStore.fcmTopicsBitmap & bit);
    }
}
