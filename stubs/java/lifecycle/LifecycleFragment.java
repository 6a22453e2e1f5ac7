/*
 * Stand-in for the Play services SupportLifecycleFragmentImpl (imported as
 * lifecycle.LifecycleFragment): a headless fragment that tells the callbacks registered with it
 * when its activity stops. instances caches it per activity.
 */
package lifecycle;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class LifecycleFragment extends Fragment {
    /** A callback told of the activity stopping. */
    public interface StopCallback {
        void onStop();
    }

    public static final WeakHashMap instances = new WeakHashMap();

    private final Map<String, Object> callbacks = new HashMap<>();

    public synchronized Object getCallback(Class type, String name) {
        return type.cast(callbacks.get(name));
    }

    public synchronized void addCallback(String name, Object callback) {
        if (callbacks.containsKey(name)) {
            throw new IllegalArgumentException("LifecycleCallback with tag " + name + " already added to this fragment.");
        }
        callbacks.put(name, callback);
    }

    @Override
    public void onStop() {
        super.onStop();
        Object[] all;
        synchronized (this) {
            all = callbacks.values().toArray();
        }
        for (Object callback : all) {
            if (callback instanceof StopCallback) {
                ((StopCallback) callback).onStop();
            }
        }
    }
}
