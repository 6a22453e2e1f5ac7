/*
 * Shared single ResultCallback instance; the class declares nothing beyond INSTANCE.
 */
package app.analytics;

import callbacks.ResultCallback;

public final class NoOpCallbacks implements ResultCallback {
    public static final NoOpCallbacks INSTANCE = new NoOpCallbacks();
}
