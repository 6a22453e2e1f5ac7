/*
 * Stand-in for the Play Core in-app update service client (imported as app.update.UpdateService):
 * the connection to the Play Store's update service. No Play Store runs here, so binding stays
 * null and every request fails with the library's "API not available" error (-9).
 */
package app.update;

import android.content.Context;
import android.util.Log;

import app.binding.ServiceBinding;

public final class UpdateService {
    public static final Logger logger = new Logger("AppUpdateService");

    public final Context context;
    public final ServiceBinding binding;

    public UpdateService(Context context) {
        this.context = context;
        this.binding = null;
    }

    /** The library's tagged logger: format strings with arguments, written to android.util.Log. */
    public static final class Logger {
        public final String tag;

        public Logger(String tag) {
            this.tag = tag;
        }

        public void error(String format, Object... args) {
            Log.e(tag, String.format(format, args));
        }

        public void info(String format, Object... args) {
            Log.i(tag, String.format(format, args));
        }
    }
}
