/*
 * Manages the banner wrapper and the interstitial ad for an activity. showBanner sets the
 * wrapper's visibility from the first-launch flag and the ads-free subscription, and posts the
 * banner work when activity.canRequestAds() allows it. loadInterstitialAd starts a load whose
 * callback stores the ad in interstitialAd; AdLoadTask clears that field and reloads after each
 * dismissal. cancelTimers stops the Timer and UiTimerTask pair held in timer and timerTask.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.settings.DpSettings;

import ads.api.BannerSize;
import ads.api.BannerView;
import ads.interstitial.InterstitialAdUnit;
import app.ui.compat.PostAlignmentRunnable;

import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import shared.EventMenuHost;
import device.DeviceUtils;

public final class BannerAdManager {
    public final Context context;
    public final EventMenuHost helper;
    public final ArrayList pendingViews;
    public final AtomicBoolean isLoading = new AtomicBoolean(false);
    public BannerView adConfig;
    public Timer timer;
    public UiTimerTask timerTask;
    public static int counter = 0;

    /**
     * Null until a load completes and null again after each dismissal, so check it before showing.
     */
    public InterstitialAdUnit interstitialAd;

    public BannerAdManager(Context context) {
        this.context = context;
        this.helper = new EventMenuHost(context);
        this.pendingViews = new ArrayList();
    }

    /**
     * Requests the next interstitial; InterstitialLoadCallback stores it in interstitialAd.
     */
    public final void loadInterstitialAd() {
        InterstitialAdUnit.load(context, context.getString(R.string.interstitial_ad_unit_id),
                AdRequestFactory.buildAdRequest(), new InterstitialLoadCallback(this));
    }

    /**
     * Cancels the pending timer and its task.
     */
    public final void cancelTimers() {
        Timer timer = this.timer;
        // Each reference is nulled after cancelling, so a second call does nothing and a later
        // schedule starts from empty fields.
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }

        final UiTimerTask timerTask = this.timerTask;
        if (timerTask != null) {
            timerTask.cancel();
            this.timerTask = null;
        }
    }

    public final void showBanner(DpActivity activity, ViewGroup bannerWrapper) {
        // During first launch nothing is changed, and the wrapper keeps the visibility its layout
        // gave it.
        if (!DpSettings.getSingletonInstance(context).getFirstLaunchFlag()) {
            if (!activity.isUserHasActiveAdsFreeSubscription()) {
                bannerWrapper.setVisibility(View.VISIBLE);

                // When ads can't be requested, the wrapper is still made visible but no banner
                // work is posted.
                if (activity.canRequestAds()) {
                    // The standard banner height is reserved as a minimum before the
                    // PostAlignmentRunnable of kind 12 runs later from the wrapper's message
                    // queue.
                    bannerWrapper.setMinimumHeight(BannerSize.STANDARD.getHeightInPixels(context));

                    bannerWrapper.post(new PostAlignmentRunnable(this, 12, bannerWrapper));
                }
            } else {
                bannerWrapper.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both dp values are converted with DeviceUtils.dpToPx. The padding is applied equally to all
     * four sides, and the height is only a minimum, so content can still make the view taller.
     */
    public final void applyBannerSize(View bannerWrapper, int heightDp, int paddingDp) {
        int height = DeviceUtils.dpToPx(context, heightDp);
        int padding = DeviceUtils.dpToPx(context, paddingDp);
        bannerWrapper.setMinimumHeight(height);
        bannerWrapper.setPadding(padding, padding, padding, padding);
    }
}
