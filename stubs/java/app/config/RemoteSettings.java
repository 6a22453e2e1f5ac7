/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (imported as
 * app.config.RemoteSettings; config.ConfigManager and the obfuscated ge.a_2 are the same). There
 * is no Remote Config server: a fetch brings no values, so after activation every key has the
 * default the app set (DpApplication's defaults map, stored through e.d()). values.getString
 * gives the active value, else the default, else "".
 */
package app.config;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import he.d_2;
import settings.FetchSettings;
import tasks.Task;

public final class RemoteSettings {
    /** The defaults cache (ConfigCacheClient): d() stores a container. */
    public final class DefaultsCache {
        public Task d(d_2 container) {
            synchronized (RemoteSettings.this) {
                defaults = container.configs;
            }
            return Task.forResult(container);
        }
    }

    /** The value reader (ConfigGetParameterHandler). */
    public final class Values {
        public String getString(String key) {
            synchronized (RemoteSettings.this) {
                if (active.has(key)) {
                    return active.optString(key);
                }
                return defaults.optString(key, "");
            }
        }
    }

    private static RemoteSettings instance;

    public final Executor executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Firebase-RemoteConfig");
        thread.setDaemon(true);
        return thread;
    });
    public final DefaultsCache e = new DefaultsCache();
    public final Values values = new Values();
    public FetchSettings configSettings = new FetchSettings();
    private JSONObject defaults = new JSONObject();
    private JSONObject active = new JSONObject();
    private JSONObject fetched;

    public static synchronized RemoteSettings getInstance() {
        if (instance == null) {
            instance = new RemoteSettings();
        }
        return instance;
    }

    public synchronized void setConfigSettings(FetchSettings settings) {
        this.configSettings = settings;
    }

    /** Fetches the server's values: none here. */
    public Task fetch() {
        Task task = new Task();
        executor.execute(() -> {
            synchronized (RemoteSettings.this) {
                fetched = new JSONObject();
            }
            task.setResult(null);
        });
        return task;
    }

    /** Makes the last fetched values active; false when there was nothing new. */
    public synchronized boolean activate() {
        if (fetched == null) {
            return false;
        }
        JSONObject merged = new JSONObject();
        Iterator<String> keys = fetched.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                merged.put(key, fetched.get(key));
            } catch (org.json.JSONException ignored) {
                // Keys come from the same object.
            }
        }
        active = merged;
        fetched = null;
        return true;
    }

    /** fetchAndActivate: the task's result tells whether new values became active. */
    public Task b() {
        Task result = new Task();
        fetch().addOnCompleteListener(executor, (tasks.CompleteListener) done -> {
            if (done.isSuccessful()) {
                result.setResult(activate());
            } else {
                result.setException(done.getException());
            }
        });
        return result;
    }
}
