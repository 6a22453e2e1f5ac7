package app.observers;

import android.app.Activity;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import android.app.Application;

import java.util.Date;

import app.ads.AdLoadTask;
import app.ads.AppOpenAdManager;
import device.DeviceUtils;

/**
 * Process lifecycle observer that dispatches on {@code kind}. Kind 1 watches the app coming to the
 * foreground for an {@link AppOpenAdManager} and the application.
 */
public final class DispatchObserver implements DefaultLifecycleObserver {
    public final Object target;
    public final int kind;
    public final Object extra;

    public DispatchObserver(Object target, int kind, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        switch (kind) {
            case 1:
                showAppOpenAdIfDue((AppOpenAdManager) target, (Application) extra);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the app open ad when the app comes to the foreground, if the user has no ads-free
     * subscription, no ad is on screen, a fresh ad is loaded, 2 days have passed since the
     * installation and 1 hour since the last app open ad. Otherwise a new ad is requested.
     */
    private static void showAppOpenAdIfDue(AppOpenAdManager manager, Application application) {
        if (manager.settings.getAdsFreeSubscriptionStatus()) {
            return;
        }
        if (AppOpenAdManager.isShowingAd || !manager.isAdAvailable()) {
            Log.d("SkyChart", "...can't show ad! Either we are showing it or it is not available yet.");
            manager.loadAd();
            return;
        }
        long now = new Date().getTime();
        long sinceInstall = now - DeviceUtils.getFirstInstallTime(application);
        long sinceLastShow = now - manager.showTime;
        Activity activity = manager.currentActivity;
        if (sinceInstall > 172800000L && sinceLastShow > DateUtils.HOUR_IN_MILLIS && activity != null) {
            // Kind 1 of AdLoadTask clears the ad, resets isShowingAd and loads the next one on
            // dismissal.
            manager.appOpenAd.setFullScreenContentCallback(new AdLoadTask(1, manager));
            manager.showTime = now;
            manager.appOpenAd.show(activity);
        } else {
            Log.d("SkyChart", "isRightTimeToShowOpenAd() denied Open Ad...");
            manager.loadAd();
        }
    }
}
