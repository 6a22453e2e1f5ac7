package app.ads;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.mk;
import com.google.android.gms.internal.ads.ts;

import ads.api.AdLoadError;
import ads.client.ipc.ContentCallbackWrapper;
import ads.client.ipc.InterstitialAdInterface;
import ads.interstitial.InterstitialAdUnit;
import app.base.AbstractAppBase;

/**
 * Receives the loaded interstitial ad for a {@link BannerAdManager}.
 */
public final class InterstitialLoadCallback extends AbstractAppBase {
    public final BannerAdManager manager;

    public InterstitialLoadCallback(BannerAdManager manager) {
        this.manager = manager;
    }

    /**
     * Load failures are ignored, so the manager's interstitialAd stays as it was.
     */
    @Override
    public final void onAdFailedToLoad(AdLoadError loadAdError) { }

    /**
     * Called when the interstitial ad has loaded; stores it and attaches the dismiss callback.
     *
     * @param o the loaded interstitial ad
     */
    @Override
    public final void onAdLoaded(Object o) {
        InterstitialAdUnit interstitialAd = (InterstitialAdUnit) o;
        // Stored before the callback is attached, so the ad is kept even if attaching it fails.
        this.manager.interstitialAd = interstitialAd;

        // Kind 0 makes the dismiss handler clear this manager's ad and load the next interstitial.
        AdLoadTask callback = new AdLoadTask(0, this);
        mk loadedAd = (mk) interstitialAd;
        try {
            InterstitialAdInterface adInterface = loadedAd.c;
            // With no remote interface the ad gets no dismiss callback, so no reload follows when
            // it closes.
            if (adInterface != null) {
                adInterface.setContentCallback(new ContentCallbackWrapper(callback));
            }
        } catch (RemoteException e) {
            ts.i("#007 Could not call remote method.", e);
        }
    }
}
