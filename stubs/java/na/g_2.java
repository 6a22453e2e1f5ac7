/*
 * Stand-in for na.g_2, the obfuscated load callback base of the Google Mobile Ads SDK
 * (AdLoadCallback): the stand-in ads call onAdLoaded with the loaded ad, or onAdFailedToLoad.
 */
package na;

import ads.api.AdLoadError;

public abstract class g_2 {
    /** Called with the loaded ad (an InterstitialAdUnit, an app open ad ...). */
    public void onAdLoaded(Object ad) {}

    public void onAdFailedToLoad(AdLoadError error) {}
}
