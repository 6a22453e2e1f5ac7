/*
 * Stand-in for the Google Mobile Ads settings holder (zzej, imported as
 * ads.client.ipc.AdsSettingManager): the process-wide instance whose settingManager is set once
 * MobileAds.initialize has run; it keeps the muted state and volume.
 */
package ads.client.ipc;

import ads.api.RequestSettings;

public final class AdsSettingManager {
    private static final AdsSettingManager INSTANCE = new AdsSettingManager();

    public final Object lock = new Object();
    /** An AdsSettingManagerInterface once MobileAds.initialize has run, else null. */
    public Object settingManager;
    public RequestSettings requestSettings;
    public boolean appMuted;
    public float appVolume = 1.0f;

    public static AdsSettingManager getInstance() {
        return INSTANCE;
    }

    /** Creates the settings manager (MobileAds.initialize). */
    public void initialize() {
        synchronized (lock) {
            if (settingManager == null) {
                settingManager = new AdsSettingManagerInterface() {
                    @Override
                    public void setAppMuted(boolean muted) {
                        appMuted = muted;
                    }

                    @Override
                    public void setAppVolume(float volume) {
                        appVolume = volume;
                    }
                };
            }
        }
    }
}
