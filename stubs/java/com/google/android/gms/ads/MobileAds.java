/*
 * Stand-in for com.google.android.gms.ads.MobileAds: initialize sets up the settings manager (no
 * network, no adapters); a() is the obfuscated setRequestConfiguration.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import ads.api.RequestSettings;
import ads.client.ipc.AdsSettingManager;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context) {
        AdsSettingManager.getInstance().initialize();
        Log.i("Ads", "Mobile Ads stand-in initialized: ads show as placeholders.");
    }

    /** setRequestConfiguration. */
    public static void a(RequestSettings settings) {
        AdsSettingManager.getInstance().requestSettings = settings;
    }
}
