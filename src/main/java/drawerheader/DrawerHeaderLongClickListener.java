/*
 * Builds a plain-text report from the app name, DeviceUtils' version name and the platform Build
 * fields, then hands it to the system share chooser. The language is the string captured at
 * construction, while the theme and calendar type are read from the settings object at the moment
 * of the press.
 */
package drawerheader;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.torbetra.core.R;
import com.torbetra.core.views.settings.DpSettings;

import app.grid.drawables.ThemeDrawables;
import device.DeviceUtils;

/**
 * A long press on the drawer header shares the app's and the device's details (for feedback):
 * app version, Android version, device, and the app's language, theme and calendar settings.
 */
public final class DrawerHeaderLongClickListener implements View.OnLongClickListener {
  public final ThemeDrawables themeUtils;
  public final Activity activity;
  public final String appLanguage;
  public final DpSettings settings;

  public DrawerHeaderLongClickListener(ThemeDrawables themeUtils, Activity activity,
                                       String appLanguage, DpSettings settings) {
    this.themeUtils = themeUtils;
    this.activity = activity;
    this.appLanguage = appLanguage;
    this.settings = settings;
  }

  @Override
  public boolean onLongClick(View view) {
    // Each detail goes on its own line, so the receiving app shows one item per line. Example: a
    // second line reads "Android <release> (API <sdk>)".
    String details = activity.getString(R.string.app_name)
        + " " + DeviceUtils.getAppVersion(activity)
        + "\nAndroid " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
        + "\n" + Build.MANUFACTURER + " " + Build.MODEL
        + "\nLanguage: " + appLanguage
        + "\nTheme: " + settings.getAppTheme()
        + "\nCalendar: " + settings.getLanvomexCalendarType();

    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    shareIntent.setType("text/plain");
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
    shareIntent.putExtra(Intent.EXTRA_TEXT, details);
    // The chooser, titled with app_share_choice, lets the user pick the receiving app. Returning
    // true consumes the long press, so no ordinary click follows it.
    activity.startActivity(
        Intent.createChooser(shareIntent, activity.getString(R.string.app_share_choice)));
    return true;
  }
}
