/*
 * Stand-in for com.google.android.gms.internal.ads.mk, the Google Mobile Ads SDK's loaded
 * interstitial ad (obfuscated); c is its binder interface. show() puts up a full screen dialog
 * with the plain "Ad" placeholder; closing it (back or tap) dismisses the ad.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdPlaceholder;

import ads.client.ipc.ContentCallbackWrapper;
import ads.client.ipc.InterstitialAdInterface;
import ads.interstitial.InterstitialAdUnit;

public final class mk extends InterstitialAdUnit implements InterstitialAdInterface {
    public final String adUnitId;
    public final InterstitialAdInterface c = this;
    private ContentCallbackWrapper contentCallback;

    public mk(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void setContentCallback(ContentCallbackWrapper callback) {
        this.contentCallback = callback;
    }

    @Override
    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        android.widget.TextView label = AdPlaceholder.create(activity);
        label.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(label, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setOnDismissListener(d -> {
            if (contentCallback != null) {
                contentCallback.onAdDismissed();
            }
        });
        dialog.show();
        if (contentCallback != null) {
            contentCallback.onAdShowed();
            contentCallback.onAdImpression();
        }
    }
}
