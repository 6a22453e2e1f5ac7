package app.ads;

import com.google.android.gms.internal.ads.rb;

import java.util.Date;

import ads.api.AdLoadError;
import app.base.AbstractAppBase;

/** Handles loading of the app open ad. */
public final class AppOpenLoadCallback extends AbstractAppBase {
    public final AppOpenAdManager appOpenManager;

    public AppOpenLoadCallback(AppOpenAdManager appOpenAdManager) {
        this.appOpenManager = appOpenAdManager;
    }

    /**
     * Failures are ignored, so appOpenAd keeps its previous value and isAdAvailable decides
     * whether a reload is tried.
     */
    @Override
    public final void onAdFailedToLoad(AdLoadError loadAdError) {
    }

    /**
     * Called when an app open ad has loaded.
     */
    @Override
    public final void onAdLoaded(Object o) {
        rb appOpenAd = (rb) o;
        this.appOpenManager.appOpenAd = appOpenAd;
        // Load time in epoch milliseconds, measured against the 4-hour expiry in isAdAvailable.
        this.appOpenManager.loadTime = (new Date()).getTime();
    }
}
