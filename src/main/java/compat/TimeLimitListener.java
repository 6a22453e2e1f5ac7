package compat;

import android.os.PowerManager;

/**
 * Battery optimisation state of a package (API 23+): an app under optimisation may have its
 * alarms delayed.
 */
public final class TimeLimitListener {
    private TimeLimitListener() {}

    public static boolean isIgnoringBatteryOptimizations(PowerManager powerManager,
                                                         String packageName) {
        return powerManager.isIgnoringBatteryOptimizations(packageName);
    }
}
