/*
 * Keeps Firebase push registration values in static fields backed by SharedPreferences. On its
 * first call, getInstance loads the stored values once from the preference file named by
 * app_preference_storage_key. Each setter updates its static field and writes the same key back
 * with apply. getInstance must run before any setter, since preferences stays null until then.
 */
package app.push.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.torbetra.core.R;

import java.io.Serializable;

public final class FirebaseRegistrationStore implements Serializable {

    public static SharedPreferences preferences;
    public static String firebaseRegId;
    public static boolean pushNotificationEnabled;
    public static boolean webServerSynced;
    public static Long registrationTokenTimestamp;
    public static Long fcmTopicsBitmap;
    /**
     * Stays null until the first getInstance; later calls return it without rereading preferences,
     * even when given a different context.
     */
    public static FirebaseRegistrationStore instance = null;

    public static FirebaseRegistrationStore getInstance(Context context) {
        Context appContext;
        if (FirebaseRegistrationStore.instance == null) {
            final FirebaseRegistrationStore newInstance =
                new FirebaseRegistrationStore();

            appContext = context;
            preferences =
                appContext.getSharedPreferences(
                    appContext.getResources().getString(
                        R.string.app_preference_storage_key),
                    Context.MODE_PRIVATE);

            FirebaseRegistrationStore.instance = newInstance;

            // Missing keys load as an empty id, false flags and 0 for both longs.
            firebaseRegId = preferences.getString(
                "firebase-reg-id", "");
            pushNotificationEnabled = preferences.getBoolean(
                "pref_push_notification", false);
            webServerSynced = preferences.getBoolean(
                "web-server-sync-status", false);
            registrationTokenTimestamp = preferences.getLong(
                "registration-token-timestamp", 0);
            fcmTopicsBitmap = preferences.getLong(
                "fcm-topics-bitmap", 0L);
        }
        return FirebaseRegistrationStore.instance;
    }

    /**
     * topicsBitmap must be non-null, since putLong unboxes it; apply writes to disk asynchronously
     * while the static field changes at once.
     */
    public static void setFcmTopicsBitmap(Long topicsBitmap) {
        fcmTopicsBitmap = topicsBitmap;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("fcm-topics-bitmap", topicsBitmap);
        editor.apply();
    }

    public static void setFirebaseRegId(String firebaseRegId) {
        FirebaseRegistrationStore.firebaseRegId = firebaseRegId;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("firebase-reg-id", firebaseRegId);
        editor.apply();

        Log.d("StarCalendar", "Firebase Registration ID: " + firebaseRegId +
            " saved!");
    }

    /**
     * As in setFcmTopicsBitmap, a null timestamp fails when putLong unboxes it.
     */
    public static void setRegistrationTokenTimestamp(Long timestamp) {
        FirebaseRegistrationStore.registrationTokenTimestamp =
            timestamp;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("registration-token-timestamp", timestamp);
        editor.apply();
    }
}
