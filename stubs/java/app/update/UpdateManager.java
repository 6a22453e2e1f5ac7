/*
 * Stand-in for the Play Core AppUpdateManager (imported as app.update.UpdateManager): the app's
 * context, the update service client and the registry of install state listeners.
 */
package app.update;

import android.content.Context;

import java.util.ArrayList;

public final class UpdateManager {
    public final Context context;
    public final UpdateService service;
    public final ListenerRegistry listenerRegistry = new ListenerRegistry();

    public UpdateManager(Context context) {
        this.context = context;
        this.service = new UpdateService(context);
    }

    /** The install state listeners registered with the manager. */
    public static final class ListenerRegistry {
        public final ArrayList<Object> listeners = new ArrayList<>();

        public synchronized void register(Object listener) {
            listeners.add(listener);
        }

        public synchronized void unregister(Object listener) {
            listeners.remove(listener);
        }
    }
}
