package com.torbetra.core.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.torbetra.core.R;
import com.torbetra.core.app.DpApplication;
import com.torbetra.core.views.settings.DpSettings;
import com.google.android.gms.internal.ads.af_2;
import com.google.android.gms.internal.ads.ks;
import com.google.android.gms.internal.ads.nb_2;
import com.google.android.gms.internal.ads.ob_2;
import com.google.android.gms.internal.ads.rl;
import com.google.android.gms.internal.ads.we_2;
import com.google.android.gms.internal.ads.zf_2;

import g.c1_2;

import g9.c2;
import g9.d3_2;
import g9.q_2;

import i9.g0_2;

import java.util.Date;

import qa.y_2;

public class DpAppOpenMngr implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    // Logging Tag
    private static final String TAG = "Starlight";

    // Singleton objects of various references
    public final DpApplication application;
    public final DpSettings settings;

    // Loaded Ad and its Load Time / Show Time.
    public long adLoadTime = 0;
    /**
     * 0 means no ad was shown yet, so the first show is never held back by the hour rule.
     */
    public long lastShowTime = 0;
    /**
     * null means no ad is held. isAdAvailable then reports false whatever adLoadTime is.
     */
    public ob_2 appOpenAd = null;

    // If an ad is already being shown, we don't show another ad.
    public static boolean isShowingAd = false;

    // Keep track of the current activity when app resume and show ad over it.
    public Activity currentActivity;

    public DpAppOpenMngr(DpApplication application) {

        // The static flag is reset on every construction, clearing the state of any earlier
        // instance.
        isShowingAd = false;
        this.application = application;
        settings = DpSettings.getSingletonInstance(application.getApplicationContext());
        // These callbacks keep currentActivity pointing at the activity the ad is shown over.
        this.application.registerActivityLifecycleCallbacks(this);

        // ProcessLifecycleOwner reports the app as a whole. onStart here fires once per return to
        // the foreground, not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(
                new DefaultLifecycleObserver() {

                    @Override
                    public final void onCreate(LifecycleOwner owner) {
                        // Nothing to do here.
                    }

                    @Override
                    public final void onResume(LifecycleOwner owner) {
                        // Nothing to do here.
                    }

                    @Override
                    public final void onPause(LifecycleOwner owner) {
                        // Nothing to do here.
                    }

                    @Override
                    public final void onStop(LifecycleOwner owner) {
                        // Nothing to do here.
                    }

                    /** LifecycleObserver method that shows the app open ad when the app moves to
                     * foreground. <br><p>
                     * Criteria for showing the app open ad:
                     * <ul>
                     * <li> The User has no Ads free subscription, and </li>
                     * <li> Ads are not already being shown, and </li>
                     * <li> An Ad is already loaded(stored in cache) to show, and </li>
                     * <li> 2 Days passed since the App installation, and </li>
                     * <li> 1 Hour passed since the last App Open Ad show. </li>
                     * </ul>
                     * Otherwise a new Ad is requested.
                     * </p>
                     */
                    @Override
                    public final void onStart(LifecycleOwner owner) {

                        // Subscribers skip showing, loading and the adjust observer call alike.
                        if (!settings.getAdsFreeSubscriptionStatus()) {

                            Log.d(TAG, "Activity onStart() has called...will check if open ad can be shown.");
                            Boolean showAppOpenAd = false;
                            // A load is also attempted while an ad is on screen. loadAd returns at
                            // once if an unexpired ad is still held.
                            if (isShowingAd || !isAdAvailable()) {
                                Log.d(TAG, "...can't show ad! Either we are showing it or it is not available yet.");
                                loadAd();
                            } else {
                                long currentDate = new Date().getTime();
                                // Age is measured from the value this call returns, in
                                // milliseconds. For example, 172800000 ms is 48 × 3600000, so an
                                // install 47 hours ago still blocks the ad.
                                long appInstallationTime = e7.b_2.a(application.getApplicationContext());
                                long timeSinceInstallationInMilliseconds = currentDate - appInstallationTime;
                                long timeSinceLastAdinMilliseconds = currentDate - lastShowTime;
                                // Below If is (timeSinceInstallationInMilliseconds > 2 Days) AND
                                // (timeSinceLastAdinMilliseconds > 1 Hour).
                                if ((timeSinceInstallationInMilliseconds > 172800000) &&
                                        (timeSinceLastAdinMilliseconds > 3600000)) {
                                    showAppOpenAd = true;
                                } else {
                                    Log.d(TAG, "isRightTimeToShowOpenAd() denied Open Ad...");
                                }
                                if (showAppOpenAd) {
                                    Log.d(TAG, "...will show app open ad!");
                                    DpAppOpenAdShowCallback callback = new DpAppOpenAdShowCallback(DpAppOpenMngr.this);
                                    // The show callback is attached before the ad is presented by
                                    // the call below.
                                    appOpenAd.b.D = callback;
                                    // The show time is stamped before the remote call, so the
                                    // one-hour gap applies even if that call throws.
                                    lastShowTime = new Date().getTime();
                                    ob_2 shownAd = appOpenAd;
                                    Activity activity = currentActivity;
                                    try {
                                        // A RemoteException is only logged. onStart still goes on
                                        // to the observer call below.
                                        shownAd.a.p1(new ga.b_2(activity), shownAd.b);
                                    } catch (RemoteException e) {
                                        g0_2.l("#007 Could not call remote method.", e);
                                    }
                                } else {
                                    Log.d(TAG, "...can't show ad! Either we are showing it or it is not available yet.");
                                    loadAd();
                                }
                            }
                            // This runs whether or not an ad was shown, but only for
                            // non-subscribers.
                            s2.i_2 adjustLifeCycleObserver = application.adjustLifeCycleObserver;
                            if (adjustLifeCycleObserver != null) {
                                adjustLifeCycleObserver.i(currentActivity);
                            }
                        }
                    }

                    @Override
                    public final void onDestroy(LifecycleOwner owner) {
                        // Nothing to do here.
                    }
                });
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        // Nothing to do here.
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        // Nothing to do here.
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        // Nothing to do here.
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        // Nothing to do here.
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // Nothing to do here.
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Nothing to do here.
    }

    /**
     * Request an ad, unless it is already there stored in cache.
     */
    public final void loadAd() {

        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            // This keeps an unexpired ad from being replaced by a new request.
            return;
        }

        // Load a new Ad.
        DpAppOpenAdLoadCallback loadCallback = new DpAppOpenAdLoadCallback(DpAppOpenMngr.this);
        c1_2 request_builder = new c1_2(24);
        z8.f_2 request = new z8.f_2(request_builder);
        Context context = application;
        String adUnitId = context.getString(R.string.open_app_ad_unit_id);
        y_2.j(adUnitId, "adUnitId cannot be null.");
        // The check's message requires the main UI thread, which holds for calls from the
        // lifecycle callbacks here.
        y_2.f("#008 Must be called on the main UI thread.");
        af_2.a(context);
        // Load on a background executor when enabled by the Ads SDK flags.
        if ((Boolean) zf_2.d.m()) {
            we_2 adFlag = af_2.x9;
            if ((Boolean) q_2.d.c.a(adFlag)) {
                ks.b.execute(new l.g_2(context, adUnitId, request, loadCallback, 4, 0));
                return;
            }
        }
        c2 requestData = request.a;
        rl adapterCreator = new rl();
        try {
            d3_2 adSize = d3_2.g();
            z5.d_2 clientFactory = g9.o_2.f.b;
            g9.i0_2 adLoader = (g9.i0_2) new g9.g_2(clientFactory, context, adSize, adUnitId, adapterCreator).d(context, false);
            // With a null loader no request is sent and the load callback never fires. The next
            // foreground start tries again.
            if (adLoader != null) {
                adLoader.S3(new nb_2(loadCallback, adUnitId));
                adLoader.X3(qd.e_2.C(context, requestData));
            }
        } catch (RemoteException e) {
            g0_2.l("#007 Could not call remote method.", e);
        }
    }

    /**
     * Check if ad exists and can be shown.
     *
     * Ad stored in cache are also expired after 4 hours. Stored ads, if any,
     * can expire and we need that check before showing any stored ad.
     *
     */
    public final boolean isAdAvailable() {

        if (appOpenAd != null) {
            boolean loadAd = true;
            // Four hours is 14400000 ms. A difference of 14399999 keeps the ad; 14400000 or more
            // treats it as expired. A non-null ad with adLoadTime still 0 always counts as
            // expired.
            long dateDifference = (new Date()).getTime() - adLoadTime;
            long numMilliSecondsPerHour = 3600000;
            // Loaded Ad older than 4 hours is expired.
            if (dateDifference < (numMilliSecondsPerHour * 4)) {
                loadAd = false;
            } else {
                Log.d(TAG, "Loaded Ad is expired...try to fetch new Ad...!");
            }
            if (!loadAd) {
                return true;
            }
        }
        return false;
    }

    /** ActivityLifecycleCallback methods.
     * @param activity current activity.
     * @param bundle A mapping from String keys to various Parcelable values.
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Nothing to do here.
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // This is set on both start and resume, so it tracks the most recently visible activity.
        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Nothing to do here.
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Nothing to do here.
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // Nothing to do here.
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // This is cleared when any activity is destroyed, and stays null until the next activity
        // starts or resumes.
        currentActivity = null;
    }
}
