/*
 * Stand-in for the Google Mobile Ads InterstitialAd (imported as
 * ads.interstitial.InterstitialAdUnit). load "loads" at once: on the main thread the callback
 * gets a loaded ad (com.google.android.gms.internal.ads.mk), whose show() puts a full screen
 * "Ad" placeholder dialog up and reports its events to the content callback.
 */
package ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.mk;

import ads.api.AdRequestParams;
import na.g_2;

public abstract class InterstitialAdUnit {
    public static void load(Context context, String adUnitId, AdRequestParams request, g_2 callback) {
        if (adUnitId == null) {
            throw new NullPointerException("AdUnitId cannot be null.");
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new mk(adUnitId)));
    }

    public abstract void show(Activity activity);
}
