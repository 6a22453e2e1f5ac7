/*
 * Stand-in for com.google.android.gms.internal.ads.rb, the Google Mobile Ads SDK's loaded app
 * open ad (obfuscated). show() puts up a full screen dialog with the plain "Ad" placeholder; the
 * content callback hears it shown and dismissed.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdPlaceholder;

import ads.callback.AdContentCallback;

public final class rb {
    public final String adUnitId;
    private AdContentCallback contentCallback;

    public rb(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setFullScreenContentCallback(AdContentCallback callback) {
        this.contentCallback = callback;
    }

    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView label = AdPlaceholder.create(activity);
        label.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(label, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setOnDismissListener(d -> {
            if (contentCallback != null) {
                contentCallback.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
        if (contentCallback != null) {
            contentCallback.onAdShowedFullScreenContent();
            contentCallback.onAdImpression();
        }
    }
}
