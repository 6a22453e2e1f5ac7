package listutils;

import android.content.pm.ShortcutInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The shortcuts to publish, as the list the shortcut manager takes.
 */
public final class ShortcutListUtils {
  private ShortcutListUtils() {}

  public static List<ShortcutInfo> toList(ShortcutInfo[] shortcuts) {
    return new ArrayList<>(Arrays.asList(shortcuts));
  }
}
