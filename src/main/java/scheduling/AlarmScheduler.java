package scheduling;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.net.Uri;

/**
 * Builds the app's launcher shortcuts.
 */
public final class AlarmScheduler {
  private AlarmScheduler() {}

  /**
   * A shortcut that opens the main screen with the "kAppShortcutAction" action and the fragment
   * key as the data's path, which NavController.resolveLaunchView reads.
   */
  public static ShortcutInfo createShortcut(Context context, String label, Icon icon,
                                            String fragmentKey) {
    Intent intent = new Intent("kAppShortcutAction", Uri.parse(fragmentKey));
    intent.setClassName(context, "com.torbetra.core.views.activity.base.DpLanvomexActivity");
    return new ShortcutInfo.Builder(context, fragmentKey)
        .setShortLabel(label)
        .setIcon(icon)
        .setIntent(intent)
        .build();
  }
}
