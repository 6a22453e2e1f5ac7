/*
 * Pairs a listener with a Looper in final fields; a default instance is created once, when the
 * class loads.
 */
package common.api;

import android.os.Looper;

import com.google.android.gms.internal.ads.ob0;

/**
 * A listener configuration.
 */
public final class ListenerConfig {
  /**
   * The default listener config.
   */
  public static final ListenerConfig DEFAULT_CONFIG = new x2.l_2(11).c();

  public final ob0 listener;
  public final Looper looper;

  public ListenerConfig(ob0 listener, Looper looper) {
    this.listener = listener;
    this.looper = looper;
  }
}
