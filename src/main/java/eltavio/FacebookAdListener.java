/*
 * Bridges Audience Network banner callbacks to the mediation layer. On a successful load it
 * reports success through the mediation callback and keeps the BannerAd that callback returns. On
 * an error it converts the error, logs it and reports a failure. Clicks and impressions go to the
 * kept BannerAd and are dropped until onAdLoaded has stored one.
 */
package eltavio;

import adsapi.MediationAdError;

import adsmediation.BannerAd;
import adsmediation.MediationAdCallback;
import adsmediation.MediationAdConfiguration;
import adsmediation.MediationAdLoader;

import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;

/**
 * Responds to events sent by the Audience Network SDK.
 */
public final class FacebookAdListener implements
    MediationAdLoader,
    com.facebook.ads.AdListener {

    // Google mediation wrappers.
    public final MediationAdCallback mediationCallback;
    public BannerAd bannerAd;

    // Facebook's ad container
    public FrameLayout adContainer;
    public AdView adView;

    // Constructor
    public FacebookAdListener(@NonNull MediationAdConfiguration adConfiguration,
                              @NonNull MediationAdCallback reportClient) {

        // Only the callback is kept; adConfiguration is not stored.
        this.mediationCallback = reportClient;

    }

    // This section consists of implementations for interfaces in Facebook SDK. //

    @Override
    public final void onAdLoaded(Ad ad) {

        // The result of onSuccess is cast, so the callback must hand back a BannerAd or this
        // throws ClassCastException.
        this.bannerAd = (BannerAd) this.mediationCallback.onSuccess(this);

    }


    @Override
    public final void onAdClicked(Ad ad) {

        if (this.bannerAd != null) {

            // One click is reported as three events in this order: click, leaving the app, and
            // opening the ad.
            this.bannerAd.notifyClick();
            this.bannerAd.notifyLeftApplication();
            this.bannerAd.notifyOpened();

        }

    }


    @Override
    public final void onError(Ad ad, AdError error) {

        MediationAdError loadAdError = FacebookMediationAdapter.getAdError(error);

        Log.w(FacebookMediationAdapter.TAG, loadAdError.message);

        this.mediationCallback.onFailure(loadAdError);

    }


    @Override
    public final void onLoggingImpression(Ad ad) {

        if (this.bannerAd != null) {

            this.bannerAd.notifyImpression();

        }
    }


}
