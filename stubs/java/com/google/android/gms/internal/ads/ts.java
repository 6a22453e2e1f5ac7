/*
 * Stand-in for com.google.android.gms.internal.ads.ts, the Google Mobile Ads SDK's log helper
 * (obfuscated). Writes to android.util.Log under the tag "Ads".
 */
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class ts {
    private static final String TAG = "Ads";

    private ts() {}

    /** Warning. */
    public static void g(String message) {
        Log.w(TAG, message);
    }

    /** Error with its cause. */
    public static void e(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }

    /** Warning with its cause. */
    public static void h(String message, Throwable cause) {
        Log.w(TAG, message, cause);
    }

    /** Error from a remote call, with its cause. */
    public static void i(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }
}
