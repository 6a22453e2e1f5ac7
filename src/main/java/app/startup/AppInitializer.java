package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import time.TimeUtil;

import com.torbetra.core.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds the components listed in the manifest metadata and creates each one once, always after its
 * dependencies.
 */
public final class AppInitializer {

    // Guards initialization of the {@link AppInitializer} class.
    public static final Object lock = new Object();

    // Volatile because singleton instance needs to be retrieved outside of a lock.
    public static volatile AppInitializer instance;

    // Discovered components.
    public final HashSet<Class<? extends Initializer<?>>> pendingClasses;

    // Initialized dependencies.
    public final HashMap<Class<?>, Object> instances;

    // Non-null applicationContext.
    public final Context appContext;

    public AppInitializer(Context context) {
        // Holds the application context, not the one passed in, so the singleton never keeps a
        // short-lived context alive.
        appContext = context.getApplicationContext();
        pendingClasses = new HashSet<>();
        instances = new HashMap<>();
    }

    /**
     * Obtains an instance of {@link AppInitializer}.
     *
     * @param context The context.
     * @return The instance of {@link AppInitializer}
     * class.
     */
    public static AppInitializer getInstance(Context context) {
        // Double-checked locking. After the first call the read needs no lock, and the second
        // check stops two threads from both constructing. Only the first caller's context is ever
        // used.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverComponents(Bundle metadata) {
        // An entry counts as a component only when its value equals this string resource. Its key
        // is the class name.
        String startup = appContext.getString(R.string.androidx_startup);

        if (metadata != null) {
            try {
                Set<String> keys = metadata.keySet();
                for (String key : keys) {
                    String value = metadata.getString(key, null);
                    if (startup.equals(value)) {
                        Class<?> clazz = Class.forName(key);
                        // Classes that do not implement Initializer are skipped without error. A
                        // class name that cannot be loaded ends discovery with the exception
                        // wrapped in StartupException.
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            Class<? extends Initializer<?>> component =
                                    (Class<? extends Initializer<?>>) clazz;
                            pendingClasses.add(component);
                        }
                    }
                }
                // Check for cycles, and initialize each component.
                HashSet<Class<?>> initialized = new HashSet<>();
                for (Class<? extends Initializer<?>> component : pendingClasses) {
                    initialize(component, initialized);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    /**
     * Returns the cached result if the component already exists. Otherwise it creates the
     * component's dependencies first, depth-first, and then the component. `initializing` holds
     * the chain being built, so meeting a component already in it means a cycle.
     */
    public final Object initialize(Class<? extends Initializer<?>> component,
                                   HashSet<Class<?>> initializing) {
        if (TimeUtil.isTraceEnabled()) {
            Trace.beginSection(component.getSimpleName());
        }

        try {
            if (initializing.contains(component)) {
                String message = String.format("Cannot initialize %s. Cycle detected.",
                        component.getName()
                );
                throw new IllegalStateException(message);
            }

            if (!instances.containsKey(component)) {
                // Marked before recursing so that a dependency leading back here trips the cycle
                // check.
                initializing.add(component);
                try {
                    Object instance;

                    Class<? extends Initializer<?>> cls = (Class<? extends Initializer<?>>) component;
                    Initializer initializer = cls.getDeclaredConstructor().newInstance();
                    List<Class<? extends Initializer<?>>> dependencies =
                            initializer.dependencies();

                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> clazz : dependencies) {
                            if (!instances.containsKey(clazz)) {
                                initialize(clazz, initializing);
                            }
                        }
                    }
                    instance = initializer.create(appContext);
                    initializing.remove(component);
                    instances.put(component, instance);

                } catch (Throwable throwable) {
                    // Any failure is wrapped in StartupException, including a cycle error thrown by a nested
                    // call. The component then stays in `initializing`.
                    throw new StartupException(throwable);
                }
            }
            return instances.get(component);
        } finally {
            Trace.endSection();
        }
    }
}
