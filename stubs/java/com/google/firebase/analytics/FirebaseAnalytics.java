/*
 * Stand-in for com.google.firebase.analytics.FirebaseAnalytics: events and screens are written
 * to android.util.Log under "FA" (no analytics server).
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * One shared instance logs events and screens; getInstance ignores its context, whereas Firebase
 * uses it to reach the app.
 */
public final class FirebaseAnalytics {
    /** Event parameter names. */
    public static final class Param {
        public static final String SCREEN_CLASS = "screen_class";
        public static final String SCREEN_NAME = "screen_name";

        private Param() {}
    }

    private static final String TAG = "FA";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "Logging event: " + name + " " + (params == null ? "{}" : params.toString()));
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Log.i(TAG, "Setting current screen to " + screenName + " (" + screenClassOverride + ")");
    }
}
