package exitad;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.nativead.NativeAdView;

import ads.NativeAdData;
import app.ads.NativeAdBinder;

/**
 * The exit dialog's ad: one per application. adView is the frame that holds the native ad shown
 * in the exit dialog; refresh loads the next one into it. adLoaded tells whether the frame holds
 * an ad not yet shown.
 */
public final class ScreenInfo {
    public static boolean adLoaded;
    /**
     * True once an exit ad has loaded; until then each new activity requests one (a request made
     * by an activity that finishes at once, as the launcher does on a clean install, brings none).
     */
    public static boolean initialized;

    public Application application;
    public Object lastResult;
    public Object pendingResult;
    public Object menuHost;
    /** The exit dialog (a Dialog) while it is up. */
    public Object exitDialog;
    /** The frame (a FrameLayout) holding the exit ad. */
    public Object adView;

    /**
     * Loads a new native ad into adView, creating the frame on the first call.
     */
    public void refresh(Activity activity) {
        if (adView == null) {
            adView = new FrameLayout(application != null ? application : activity.getApplicationContext());
        }
        NativeAdBinder.load(activity, true, new NativeAdBinder.Callback() {
            @Override
            public void onNativeAdLoaded(NativeAdData nativeAd, NativeAdView nativeAdView) {
                FrameLayout frame = (FrameLayout) adView;
                frame.removeAllViews();
                frame.addView(nativeAdView);
                adLoaded = true;
                initialized = true;
            }

            @Override
            public void onNativeAdFailedToLoad() {}
        });
    }

    /**
     * Centres the ad in the dialog's placeholder, which spans the dialog's width.
     */
    public static void prepareAdContainer(Activity activity, ViewGroup container) {
        if (container instanceof LinearLayout) {
            ((LinearLayout) container).setGravity(Gravity.CENTER);
        }
        container.setMinimumHeight(Math.round(
                50 * activity.getResources().getDisplayMetrics().density));
    }
}
