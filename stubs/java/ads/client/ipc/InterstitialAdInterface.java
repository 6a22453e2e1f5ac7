/*
 * Stand-in for the Google Mobile Ads interstitial binder interface (IInterstitialAd, imported as
 * ads.client.ipc.InterstitialAdInterface).
 */
package ads.client.ipc;

import android.os.RemoteException;

public interface InterstitialAdInterface {
    void setContentCallback(ContentCallbackWrapper callback) throws RemoteException;
}
