/*
 * Stand-in for the Google Mobile Ads NativeAd (imported as ads.NativeAdData): the assets of a
 * loaded native ad. The stand-in's ads carry a plain "Ad" headline and no images.
 */
package ads;

public class NativeAdData {
    /** Hears a loaded native ad (NativeAd.OnNativeAdLoadedListener). */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAdData nativeAd);
    }

    private final String headline;
    private final String body;
    private final String callToAction;
    private final String advertiser;
    private boolean destroyed;

    public NativeAdData(String headline, String body, String callToAction, String advertiser) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
    }
}
