/*
 * Sets the app-wide muted state through the shared AdsSettingManager, then passes a
 * RequestSettings with an empty list and PrivacyState.DEFAULT to MobileAds.a.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.ts;

import java.util.ArrayList;

import ads.api.PrivacyState;
import ads.api.RequestSettings;
import ads.client.ipc.AdsSettingManager;
import ads.client.ipc.AdsSettingManagerInterface;
import app.common.RequestBodies;

/**
 * Mutes ad audio and applies the default request configuration.
 */
public final class AppMuteHelper {
    public static void muteApp() {
        AdsSettingManager instance = AdsSettingManager.getInstance();
        // The manager's lock covers both the null check and the mute call. checkState fails with
        // the initialize message while settingManager is still null, so initialization has to
        // happen before muteApp.
        synchronized (instance.lock) {
            RequestBodies.checkState("MobileAds.initialize() must be called prior to setting app muted state.", ((AdsSettingManagerInterface) instance.settingManager) != null);
            try {
                ((AdsSettingManagerInterface) instance.settingManager).setAppMuted(true);
            } catch (RemoteException e) {
                // A RemoteException is only logged, so the RequestSettings step below still runs
                // even when muting failed.
                ts.e("Unable to set app mute state.", e);
            }
        }
        ArrayList arrayList = new ArrayList();
        PrivacyState privacyState = PrivacyState.DEFAULT;

        MobileAds.a(new RequestSettings(-1, -1, null, arrayList, privacyState));
    }
}
