/*
 * Stand-in for com.google.android.gms.ads.AdListener: the events of a banner or native ad load.
 */
package com.google.android.gms.ads;

import ads.api.AdLoadError;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(AdLoadError error) {}

    public void onAdOpened() {}

    public void onAdClosed() {}

    public void onAdClicked() {}

    public void onAdImpression() {}
}
