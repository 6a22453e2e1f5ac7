/*
 * Stand-in for the Google Mobile Ads settings manager interface (IMobileAdsSettingManager,
 * imported as ads.client.ipc.AdsSettingManagerInterface).
 */
package ads.client.ipc;

import android.os.RemoteException;

public interface AdsSettingManagerInterface {
    void setAppMuted(boolean muted) throws RemoteException;

    void setAppVolume(float volume) throws RemoteException;
}
