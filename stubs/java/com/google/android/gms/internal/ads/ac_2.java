/*
 * Stand-in for com.google.android.gms.internal.ads.ac_2, the Google Mobile Ads SDK's app open ad
 * loader (obfuscated). a() "loads" at once: on the main thread the callback gets a loaded app
 * open ad (rb).
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.support.RequestBuilder;
import na.g_2;

public final class ac_2 {
    private final String adUnitId;
    private final g_2 callback;

    public ac_2(Context context, String adUnitId, RequestBuilder request, int format, g_2 callback) {
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new rb(adUnitId)));
    }
}
