/*
 * Both kinds share BannerAdManager.adConfig. Kind 12 creates a standard banner, puts it in the
 * wrapper, stores it in that field and starts its first load. Kind 13 reloads whatever banner the
 * field then holds.
 */
package app.ui.compat;

import android.view.ViewGroup;

import com.torbetra.core.R;

import ads.api.BannerSize;
import ads.api.BannerView;
import app.ads.AdRequestFactory;
import app.ads.BannerAdManager;
import app.ads.UiTimerTask;

/**
 * Runnable posted to the UI thread that dispatches on {@code kind}: 12 puts a banner into its
 * wrapper for a {@link BannerAdManager}, 13 runs a {@link UiTimerTask}'s tick, which reloads the
 * manager's banner.
 */
public final class PostAlignmentRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public PostAlignmentRunnable(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12: {
                BannerAdManager manager = (BannerAdManager) target;
                ViewGroup bannerWrapper = (ViewGroup) arg;
                BannerView banner = new BannerView(manager.context);
                banner.setAdSize(BannerSize.STANDARD);
                banner.setAdUnitId(manager.context.getString(R.string.banner_ad_unit_id));
                // Clearing the wrapper first keeps it to a single banner when kind 12 runs again.
                bannerWrapper.removeAllViews();
                bannerWrapper.addView(banner);
                manager.adConfig = banner;
                banner.loadAd(AdRequestFactory.buildAdRequest());
                break;
            }
            case 13: {
                // Here the target is the timer task, not the manager; the manager is reached
                // through it.
                BannerAdManager manager = ((UiTimerTask) target).manager;
                // A timer tick that arrives before any banner has been placed does nothing.
                if (manager.adConfig != null) {
                    manager.adConfig.loadAd(AdRequestFactory.buildAdRequest());
                }
                break;
            }
            default:
                break;
        }
    }
}
