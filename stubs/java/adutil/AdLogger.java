/*
 * Stand-in for adutil.AdLogger, the Google Mobile Ads SDK's debug log as app.fensarel.DispatchingCallable
 * names it: writes to android.util.Log under "Ads".
 */
package adutil;

import android.util.Log;

public final class AdLogger {
    private AdLogger() {}

    public static void log(String message) {
        Log.d("Ads", message);
    }
}
