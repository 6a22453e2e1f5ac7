package services;

import android.content.Context;

/**
 * Looks up a system service by its name.
 */
public final class SystemServiceResolver {
  private SystemServiceResolver() {}

  public static Object getSystemServiceCompat(Context context, String name) {
    return context.getSystemService(name);
  }
}
