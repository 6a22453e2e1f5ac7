package shortcutsupport;

import android.content.pm.ShortcutManager;

/**
 * Whether dynamic shortcuts can be published now: the launcher limits how often an app may update
 * them.
 */
public final class ShortcutSupport {
  private ShortcutSupport() {}

  public static boolean isAvailable(ShortcutManager manager) {
    return !manager.isRateLimitingActive();
  }
}
