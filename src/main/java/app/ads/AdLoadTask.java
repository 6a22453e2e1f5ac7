/*
 * Full-screen ad content callback shared by two ad types: kind 0 holds an InterstitialLoadCallback
 * in target and kind 1 an AppOpenAdManager, and each event's switch casts target to match. On
 * dismissal the stored ad is cleared and the next one is requested straight away. The app open
 * path also keeps the static isShowingAd flag in step, setting it on impression and clearing it on
 * dismissal.
 */
package app.ads;

import android.content.Context;

import com.torbetra.core.R;

import ads.callback.AdContentCallback;
import ads.interstitial.InterstitialAdUnit;

/**
 * Full screen ad callback; {@code kind} 0 serves the interstitial, 1 the app open ad.
 */
public final class AdLoadTask extends AdContentCallback {
    public final int kind;
    public final Object target;

    public AdLoadTask(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (kind) {
            case 0:
                InterstitialLoadCallback loadCallback = (InterstitialLoadCallback) target;
                // The field is cleared first so the manager holds no spent ad while the
                // replacement loads; the new InterstitialLoadCallback stores the next ad when it
                // arrives.
                loadCallback.manager.interstitialAd = null;

                BannerAdManager manager = loadCallback.manager;
                Context context = manager.context;
                InterstitialAdUnit.load(context, context.getString(R.string.interstitial_ad_unit_id), AdRequestFactory.buildAdRequest(), new InterstitialLoadCallback(manager));
                break;
            default:
                AppOpenAdManager manager2 = (AppOpenAdManager) target;
                manager2.appOpenAd = null;
                AppOpenAdManager.isShowingAd = false;
                // appOpenAd was nulled just above, so isAdAvailable returns false and loadAd
                // requests a new ad instead of returning early.
                manager2.loadAd();
                break;
        }
    }

    @Override
    public final void onAdImpression() {
        switch (kind) {
            case 1:
                AppOpenAdManager.isShowingAd = true;
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
