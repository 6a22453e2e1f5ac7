/*
 * Stand-in for AndroidX core's ConnectivityManagerCompat.Api23Impl (imported as
 * network.ConnectivityHelper), called by app.support.CompatUtils.isNetworkAvailable.
 */
package network;

import android.net.ConnectivityManager;
import android.net.Network;

public final class ConnectivityHelper {
    private ConnectivityHelper() {
    }

    public static Network getActiveNetwork(ConnectivityManager connectivityManager) {
        return connectivityManager.getActiveNetwork();
    }
}
