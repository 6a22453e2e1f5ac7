package shortcuts;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.List;

/**
 * The launcher's shortcut service: its name, the manager cast and publishing the app's dynamic
 * shortcuts.
 */
public final class ShortcutHelper {
  private ShortcutHelper() {}

  public static String shortcutServiceName() {
    return Context.SHORTCUT_SERVICE;
  }

  public static ShortcutManager asShortcutManager(Object service) {
    return (ShortcutManager) service;
  }

  /**
   * Replaces the app's dynamic shortcuts with the given ones.
   */
  public static void pushShortcuts(ShortcutManager manager, List<ShortcutInfo> shortcuts) {
    manager.setDynamicShortcuts(shortcuts);
  }
}
