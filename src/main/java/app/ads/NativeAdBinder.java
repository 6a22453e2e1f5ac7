package app.ads;

import android.app.Activity;
import android.view.LayoutInflater;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.torbetra.core.R;

import ads.NativeAdData;
import ads.api.AdLoadError;

/**
 * Loads native ads and lays each one out in a NativeAdView: the headline, and the media frame
 * for the layouts with media.
 */
public final class NativeAdBinder {
    /** Hears the outcome of one native ad load. */
    public interface Callback {
        void onNativeAdLoaded(NativeAdData nativeAd, NativeAdView nativeAdView);

        void onNativeAdFailedToLoad();
    }

    private NativeAdBinder() {}

    /**
     * Requests one native ad; on load it is laid out (with a media frame when withMedia) and
     * handed to the callback, which places the view.
     */
    public static void load(Activity activity, boolean withMedia, Callback callback) {
        new AdLoader.Builder(activity, activity.getString(R.string.native_ad_unit_id))
                .forNativeAd(nativeAd -> {
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        nativeAd.destroy();
                        return;
                    }
                    callback.onNativeAdLoaded(nativeAd, bind(activity, withMedia, nativeAd));
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(AdLoadError error) {
                        callback.onNativeAdFailedToLoad();
                    }
                })
                .build()
                .loadAd(AdRequestFactory.buildAdRequest());
    }

    /** Inflates the ad layout, registers its asset views and binds the ad. */
    public static NativeAdView bind(Activity activity, boolean withMedia, NativeAdData nativeAd) {
        NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(
                withMedia ? R.layout.native_ad_view_with_media : R.layout.native_ad_view, null);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        if (mediaView != null) {
            adView.setMediaView(mediaView);
        }
        adView.setNativeAd(nativeAd);
        return adView;
    }
}
