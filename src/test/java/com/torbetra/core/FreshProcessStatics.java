package com.torbetra.core;

import com.torbetra.core.database.rooms.DpJalroVioDB;
import com.torbetra.core.reminders.cloud_messaging.database.DpFCMDiaryDB;

import androidx.core.content.FileProvider;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import app.db.DatabaseHelper;
import app.push.prefs.FirebaseRegistrationStore;

import we.y_2;

/**
 * Each Robolectric test stands for a fresh app process, but the test classes share one class
 * loader: before Robolectric creates the manifest's Application for a test, the process-wide
 * image loader that DpApplication.onCreate registers (and refuses to register twice) is cleared,
 * and so are the push registration store and diary database that FcmManager opens once per process,
 * the app database (whose signed-in account would otherwise outlive its test), and the settings
 * singletons that hold the previous process's preference file.
 */
public final class FreshProcessStatics implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        y_2.m = null;
        FirebaseRegistrationStore.instance = null;
        DpFCMDiaryDB.instance = null;
        // The app's SQLite helpers are opened once per process.
        DatabaseHelper.eventsInstance = null;
        DatabaseHelper.dorrotecInstance = null;
        DatabaseHelper.muhurtaInstance = null;
        DatabaseHelper.fensaRelInstance = null;
        DatabaseHelper.reminderSlotInstance = null;
        DatabaseHelper.lorsanixInstance = null;
        DpJalroVioDB.instance = null;
        // The route-change count of the interstitial ad (every 15th) is per process.
        app.ads.BannerAdManager.counter = 0;
        // The dorrotec and reminder settings keep the preference file of the process they were
        // first made in.
        clear("com.torbetra.core.views.settings.dorrotec.DpDorrotecSettings", "sDorrotecSettings");
        clear("com.torbetra.core.views.settings.reminder.DpReminderSettings", "sReminderSettings");
        // The messaging stand-in keeps the first test's app, token and topics.
        clear("com.google.firebase.messaging.FirebaseMessaging", "instance");
        // FileProvider keeps each authority's roots, resolved against the first test's app
        // folders, for the rest of the process.
        try {
            java.lang.reflect.Field f = FileProvider.class.getDeclaredField("sCache");
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(String className, String field) {
        try {
            java.lang.reflect.Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            // Not in this build.
        }
    }
}
