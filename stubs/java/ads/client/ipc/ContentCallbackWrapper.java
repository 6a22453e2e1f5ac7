/*
 * Stand-in for the Google Mobile Ads full screen content callback binder (imported as
 * ads.client.ipc.ContentCallbackWrapper): passes the ad's events on to the app's callback.
 */
package ads.client.ipc;

import ads.callback.AdContentCallback;

public final class ContentCallbackWrapper {
    public final AdContentCallback callback;

    public ContentCallbackWrapper(AdContentCallback callback) {
        this.callback = callback;
    }

    public void onAdShowed() {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
    }

    public void onAdImpression() {
        if (callback != null) {
            callback.onAdImpression();
        }
    }

    public void onAdDismissed() {
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
