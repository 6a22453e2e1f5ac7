/*
 * Stand-in for the Play Core service connection manager (imported as app.binding.ServiceBinding):
 * the handler that service calls are posted to.
 */
package app.binding;

import android.os.Handler;
import android.os.Looper;

public final class ServiceBinding {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public Handler handler() {
        return handler;
    }
}
