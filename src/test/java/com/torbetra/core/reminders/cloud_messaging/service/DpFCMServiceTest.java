/*
 * Runs the push-message service end to end under Robolectric against a local WebServicesServer,
 * whose base URL reaches the app through the "torbetra.webservices" system property. Every wait
 * goes through waitFor, which sleeps and drains the main looper so that background work and the
 * callbacks it posts can both finish. The message test follows a fixed order: own token
 * registered, new token replaces it, topic bitmap sent, message delivered, notification tapped.
 * Each step waits on what the server or the diary recorded, because later checks read what earlier
 * steps stored. tearDown clears the property and stops the server, so no later test inherits this
 * server's URL.
 */
package com.torbetra.core.reminders.cloud_messaging.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.TopicsSubscriber;
import com.torbetra.core.app.DpApplication;
import com.torbetra.core.reminders.cloud_messaging.database.DpFCMDiaryDB;
import com.torbetra.core.views.settings.DpSettings;
import com.torbetra.core.views.web.DpCustomTabsActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import a9.g_2;
import app.push.prefs.FirebaseRegistrationStore;
import fcm.FcmManager;
import fcm.OnCompleteCallback;
import daldemex.DiaryEntry;
import webservices.WebServicesServer;

/**
 * A new token registers the device with the push server; a push message delivered through the
 * messaging stand-in shows a notification on its channel and is recorded in the diary (locally and
 * on the server); a tap opens its page and records the opening.
 */
@RunWith(RobolectricTestRunner.class)
public class DpFCMServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Only the message test starts a server, so this stays null in the other test, and tearDown
     * checks for that.
     */
    private WebServicesServer server;

    @After
    public void tearDown() {
        // Cleared even when no server was started, so a URL never leaks into the next test.
        System.clearProperty("torbetra.webservices");
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Polls up to 2500 rounds of 10 ms, about 25 seconds. Each round idles the main looper so
     * posted callbacks run. The final assert re-checks the condition, so a timeout fails with the
     * given message.
     */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private static void startService(Intent intent) {
        // create() runs before startCommand(0, 1), with flags 0 and start id 1, so the service
        // handles the intent as its first command.
        Robolectric.buildService(DpFCMService.class, intent).create().startCommand(0, 1);
    }

    private DiaryEntry diaryOf(int topic) {
        // Reads the local diary straight from the database singleton and returns the first entry
        // for the topic, or null when there is none.
        List<?> entries = DpFCMDiaryDB.instance.diaryDao().getByTopic(topic);
        return entries.isEmpty() ? null : (DiaryEntry) entries.get(0);
    }

    /** A successful subscription to the updates topic (as DpApplication makes it) keeps push on. */
    @Test
    public void subscribingToTheUpdatesTopicKeepsPushOn() throws Exception {
        // Both the stored preference and the static flag are set, because the assertions
        // afterwards read both.
        FirebaseRegistrationStore.preferences.edit().putBoolean("pref_push_notification", true).commit();
        FirebaseRegistrationStore.pushNotificationEnabled = true;
        FcmManager manager = ((DpApplication) app).startupHandler;
        FirebaseMessaging.c().h.m(new g_2(12, "jalrovio-universal-updates"))
                .l(new OnCompleteCallback(manager, 1));
        // Waits until the subscribed topics include the updates topic. The extra idle afterwards
        // lets completion work still queued on the main looper run before the flags are read.
        waitFor("not subscribed", () -> ((TopicsSubscriber) FirebaseMessaging.c().h.getResult()).getTopics().contains("jalrovio-universal-updates"));
        shadowOf(Looper.getMainLooper()).idle();

        // Both flags still true means the completion path did not switch push off.
        assertTrue(FirebaseRegistrationStore.pushNotificationEnabled);
        assertTrue(FirebaseRegistrationStore.preferences.getBoolean("pref_push_notification", false));
    }

    @Test
    public void pushMessageShowsNotificationAndIsRecordedInTheDiary() throws Exception {
        server = WebServicesServer.start(0);
        // The property must be set before any registration, so that the app's calls reach this
        // server.
        System.setProperty("torbetra.webservices", server.baseUrl());
        // Leaving the first launch registers the device's own token; a new token then replaces it.
        DpSettings.getSingletonInstance(app).setFirstLaunchFlag();
        // The device's own token must be non-empty and already registered before a new token can
        // be shown to replace it.
        waitFor("own token not registered", () -> !FirebaseRegistrationStore.firebaseRegId.isEmpty()
                && server.push.registrations.containsKey(FirebaseRegistrationStore.firebaseRegId));

        Intent newToken = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN);
        newToken.putExtra("token", "standin-token-1");
        startService(newToken);
        // Exact set equality proves the old token's registration was removed, not merely joined by
        // the new one.
        waitFor("token not updated", () -> server.push.registrations.keySet().equals(java.util.Set.of("standin-token-1"))
                && "standin-token-1".equals(FirebaseRegistrationStore.firebaseRegId));

        // The push settings' topic choice goes to the push server as a topics update.
        FirebaseRegistrationStore.setFcmTopicsBitmap(2L);
        // Bitmap 2 must arrive under the new token with the command "topics-update".
        waitFor("topics not updated", () -> "topics-update".equals(
                server.push.registrations.get("standin-token-1").optString("fcm-command"))
                && server.push.registrations.get("standin-token-1").optLong("topics-bitmap") == 2L);

        // The topic comes as the string "2". Later checks expect the integer 2 in the local diary,
        // in the server's diary post and in the tap intent's extra.
        JSONObject payload = new JSONObject()
                .put("dp_title", "Ekadashi tomorrow")
                .put("dp_description", "Mohini Ekadashi fast begins at sunrise")
                .put("dp_channel_id", "ekadashi-channel")
                .put("dp_topic_web_url", "/ekadashi.html")
                .put("dp_topic_int_value", "2")
                .put("dp_dispatched_yyyymmdd_date", "20240518");
        Intent message = new Intent(FirebaseMessagingService.ACTION_RECEIVE);
        // The whole payload travels as one JSON string under "dp_fcm_payload".
        message.putExtra("dp_fcm_payload", payload.toString());
        startService(message);

        NotificationManager manager =
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification; a duplicate delivery would make the count 2 and time out.
        waitFor("no notification", () -> shadowOf(manager).getAllNotifications().size() == 1);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        Notification notification = shown.get(0);
        assertEquals("Ekadashi tomorrow",
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("ekadashi-channel", notification.getChannelId());

        // Read right after the notification appears, and one delivery gives a count of 1.
        assertEquals(1, diaryOf(2).delivery_count);
        // The server's first diary entry is the delivery confirmation for topic 2.
        waitFor("diary not posted", () -> server.push.diary.size() == 1);
        assertEquals(2, server.push.diary.get(0).getInt("topic"));
        assertEquals("message-delivery-confirmation", server.push.diary.get(0).getString("fcm-command"));

        // getSavedIntent reads the intent held by the PendingIntent without sending it, so the
        // test launches the activity itself.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DpCustomTabsActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(2, tap.getIntExtra("dp_topic_int_value", -1));
        Robolectric.buildActivity(DpCustomTabsActivity.class, tap).setup();
        // Opening the page raises the local open count to 1 and posts a second diary entry to the
        // server.
        assertEquals(1, diaryOf(2).open_count);
        waitFor("opening not posted", () -> server.push.diary.size() == 2);
    }
}
