package device;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.HashMap;

/**
 * Screen, package and window helpers. Every method is static; getInstance serves the callers
 * that keep a DeviceUtils field.
 */
public final class DeviceUtils {

    private static final DeviceUtils sInstance = new DeviceUtils();

    private DeviceUtils() {
    }

    public static DeviceUtils getInstance() {
        return sInstance;
    }

    /**
     * Density-independent pixels to pixels, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidthDp(Context context) {
        return context.getResources().getConfiguration().screenWidthDp;
    }

    /**
     * The window size in pixels under the keys "width" and "height" (Integer values).
     */
    public static HashMap<String, Integer> getScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        HashMap<String, Integer> size = new HashMap<>();
        size.put("width", metrics.widthPixels);
        size.put("height", metrics.heightPixels);
        return size;
    }

    /**
     * The density bucket of the screen ("ldpi" ... "xxxhdpi"), which picks the icon size the web
     * services send.
     */
    public static String getDeviceDensity(Context context) {
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        if (dpi <= DisplayMetrics.DENSITY_LOW) {
            return "ldpi";
        } else if (dpi <= DisplayMetrics.DENSITY_MEDIUM) {
            return "mdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_HIGH) {
            return "hdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XHIGH) {
            return "xhdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XXHIGH) {
            return "xxhdpi";
        }
        return "xxxhdpi";
    }

    private static PackageInfo getOwnPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The version name of the app, e.g. "1.0".
     */
    public static String getAppVersion(Context context) {
        return getOwnPackageInfo(context).versionName;
    }

    public static long getAppVersionCode(Context context) {
        PackageInfo info = getOwnPackageInfo(context);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? info.getLongVersionCode() : info.versionCode;
    }

    /**
     * Milliseconds since the epoch at which the app was first installed.
     */
    public static long getFirstInstallTime(Context context) {
        return getOwnPackageInfo(context).firstInstallTime;
    }

    /**
     * Milliseconds since the epoch of the last notification permission prompt; 0 when the user
     * was never prompted.
     */
    public static long getLastPromptTime(Context context) {
        return context.getSharedPreferences(
                        context.getString(com.torbetra.core.R.string.app_preference_storage_key),
                        Context.MODE_PRIVATE)
                .getLong("pref_last_notification_prompt_time", 0L);
    }

    /**
     * The package's info, or null when the package is not installed.
     */
    public static PackageInfo getInstalledPackage(Context context, String packageName, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Hides the status and navigation bars of the activity's window.
     */
    @SuppressWarnings("deprecation")
    public static void enterFullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            android.view.WindowInsetsController controller =
                    activity.getWindow().getDecorView().getWindowInsetsController();
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
            }
        } else {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Shows the activity over the lock screen, turns the screen on and keeps it on, as an alarm
     * screen needs.
     */
    @SuppressWarnings("deprecation")
    public static void wakeScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setShowWhenLocked(true);
            activity.setTurnScreenOn(true);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
