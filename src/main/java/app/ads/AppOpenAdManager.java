/*
 * Keeps one app open ad loaded and tracks the activity in front. The constructor registers the
 * manager for activity callbacks and adds a DispatchObserver to the process lifecycle. loadAd
 * requests an ad through AppOpenLoadCallback, which fills appOpenAd and loadTime, and
 * isAdAvailable accepts that ad for four hours. AdLoadTask clears the ad and isShowingAd on
 * dismissal and calls loadAd again, and its impression event sets isShowingAd.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.torbetra.core.R;
import com.torbetra.core.app.DpApplication;
import com.torbetra.core.views.settings.DpSettings;
import com.google.android.gms.internal.ads.ac_2;
import com.google.android.gms.internal.ads.bg_2;
import com.google.android.gms.internal.ads.cf_2;
import com.google.android.gms.internal.ads.os;
import com.google.android.gms.internal.ads.rb;

import java.util.Date;

import ads.api.AdRequestParams;
import ads.client.ipc.ClientFlags;
import ads.support.AdLoadRunnable;
import ads.support.RequestBuilder;
import app.common.RequestBodies;
import app.observers.DispatchObserver;

/**
 * App Open Ad Manager.
 */
public final class AppOpenAdManager implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    public final DpApplication application;
    public final DpSettings settings;
    public long loadTime;
    public Activity currentActivity;
    public long showTime;
    public rb appOpenAd;
    /**
     * Being static, this flag is shared by all instances and is reset to false whenever a manager
     * is constructed; AdLoadTask sets it true on impression and false on dismissal.
     */
    public static boolean isShowingAd;

    public AppOpenAdManager(DpApplication application) {
        this.loadTime = 0;
        this.showTime = 0;
        this.appOpenAd = null;

        isShowingAd = false;
        this.application = application;
        this.settings = DpSettings.getSingletonInstance(application.getApplicationContext());
        // From here on, activity start, resume and destroy events update currentActivity.
        application.registerActivityLifecycleCallbacks(this);

        // The manager's own DefaultLifecycleObserver methods are empty and it is not added as an
        // observer here; a DispatchObserver built from this manager is registered instead.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DispatchObserver(this, 1, application));
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {}

    @Override
    public final void onStart(LifecycleOwner owner) {}

    @Override
    public final void onResume(LifecycleOwner owner) {}

    @Override
    public final void onPause(LifecycleOwner owner) {}

    @Override
    public final void onStop(LifecycleOwner owner) {}

    @Override
    public final void onDestroy(LifecycleOwner owner) {}

    public final void loadAd() {
        // Returns at once while a fresh ad is cached, so repeated calls don't request another ad
        // until the cached one is cleared or expires.
        if(this.isAdAvailable()) {
            return;
        }

        AppOpenLoadCallback appOpenUnit = new AppOpenLoadCallback(this);

        // Create a new ad request.
        RequestBuilder builder = new RequestBuilder(21);
        AdRequestParams mAdRequest = new AdRequestParams(builder);

        String adUnitId = this.application.getString(R.string.open_app_ad_unit_id);
        // A missing ad unit string or a call off the main thread fails here, before any load
        // starts.
        RequestBodies.checkNotNull(adUnitId, "adUnitId cannot be null.");
        RequestBodies.checkMainThread("#008 Must be called on the main UI thread.");
        cf_2.a(application);
        // When both flags read true, the load is wrapped in an AdLoadRunnable and passed to
        // os.b.execute; otherwise an ac_2 is built with the internal request and started with a().
        if (((Boolean) bg_2.d.m()).booleanValue()
                && ((Boolean) ClientFlags.INSTANCE.store.get(cf_2.x9)).booleanValue()) {
            os.b.execute(new AdLoadRunnable(application, adUnitId, mAdRequest, appOpenUnit, 3, 0));
        } else {
            new ac_2(application, adUnitId, mAdRequest.internalRequest, 3, appOpenUnit).a();
        }
    }

    public final boolean isAdAvailable() {
        if (this.appOpenAd != null) {
            // Age is measured from loadTime, which AppOpenLoadCallback sets. 14400000 ms is 4 × 60
            // × 60 × 1000, so an ad loaded 3 h 59 min ago is still available and one loaded
            // exactly 4 h ago is expired.
            long timeAgo = new Date().getTime() - this.loadTime;

            if (timeAgo < 14400000) { // 4 hours
                return true;
            } else {
                Log.d("SkyChart", "Loaded Ad is expired...try to fetch new Ad...!");
                return false;
            }
        } else {
            return false;
        }
    }


    /** ActivityLifecycleCallback methods. */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        // Both start and resume record the activity, so the field holds whichever activity was
        // most recently started or resumed.
        this.currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The destruction of any activity clears the field; the next start or resume sets it
        // again.
        this.currentActivity = null;
    }
}
