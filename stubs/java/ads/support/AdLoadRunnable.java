/*
 * Stand-in for the Google Mobile Ads background load task (imported as
 * ads.support.AdLoadRunnable): run() starts the same load as the direct path.
 */
package ads.support;

import android.content.Context;

import com.google.android.gms.internal.ads.ac_2;

import ads.api.AdRequestParams;
import na.g_2;

public final class AdLoadRunnable implements Runnable {
    private final Context context;
    private final String adUnitId;
    private final AdRequestParams request;
    private final g_2 callback;
    private final int format;

    public AdLoadRunnable(Context context, String adUnitId, AdRequestParams request, g_2 callback,
            int format, int kind) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
        this.format = format;
    }

    @Override
    public void run() {
        new ac_2(context, adUnitId, request.internalRequest, format, callback).a();
    }
}
