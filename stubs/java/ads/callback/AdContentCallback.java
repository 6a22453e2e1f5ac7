/*
 * Stand-in for the Google Mobile Ads FullScreenContentCallback (imported as
 * ads.callback.AdContentCallback): the events of a full screen ad (interstitial, app open) while
 * it is shown. The int is the SDK's merged-class kind, kept and unused.
 */
package ads.callback;

import ads.api.AdLoadError;

public abstract class AdContentCallback {
    public final int callbackKind;

    public AdContentCallback(int callbackKind) {
        this.callbackKind = callbackKind;
    }

    public void onAdClicked() {}

    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdLoadError error) {}

    public void onAdImpression() {}

    public void onAdShowedFullScreenContent() {}
}
