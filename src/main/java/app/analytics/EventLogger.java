/*
 * Forwards analytics events from validated origins to a MeasurementClient and registers at most
 * one listener per origin. logEvent runs three EventValidator checks, then passes an a1 built from
 * the event to the client's delegate, which it casts to g1_2. registerListener accepts only the
 * "fiam" and "clx" origins. For these it builds a registration object, links it to the client
 * through an EventCallback and records it in listeners, so a second registration for the same
 * origin returns null.
 */
package app.analytics;

import analytics.EventCallback;
import analytics.EventValidator;

import android.os.Bundle;

import api.EventHandle;
import api.EventListener;
import api.RashiCode;

import app.ads.MeasurementClient;

import com.google.android.gms.internal.measurement.a1;
import com.google.android.gms.internal.measurement.g1_2;

import extras.EventExtraMap;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import requests.RequestBodies;

final public class EventLogger implements AnalyticsConnector {

    public static volatile app.analytics.EventLogger instance = null;
    public final MeasurementClient analytics;
    /**
     * Maps an origin string to its registration object: a RashiCode for "fiam" and an
     * EventExtraMap for "clx". ConcurrentHashMap stores no null values, so a present key always
     * has a registration.
     */
    public final ConcurrentHashMap listeners;

    public EventLogger(MeasurementClient analytics) {
        RequestBodies.checkNotNull(analytics);
        this.analytics = analytics;
        this.listeners = new ConcurrentHashMap();
    }

    final public void logEvent(String origin, String name, Bundle extras) {
        if (!EventValidator.isValidOrigin(origin)) return;


        if (EventValidator.areValidParams(extras, name)) {

            if (EventValidator.isValidEvent(origin, name, extras)) {
                if ("clx".equals(origin) && "_ae".equals(name)) {
                    // Mutates the caller's Bundle, so a "clx" "_ae" event leaves with "_r" set to
                    // 1.
                    extras.putLong("_r", 1L);
                }

                // Throws ClassCastException unless the client's delegate is a g1_2.
                g1_2 eventDispatcher = (g1_2) this.analytics.delegate;

                eventDispatcher.b(new a1(eventDispatcher, origin, name, extras, true));
            }
        }
    }

    public final EventHandle registerListener(String origin, EventListener listener) {
        if (!EventValidator.isValidOrigin(origin)) return null;

        Object finalObject = null;
        // An empty origin passes this test but then matches neither origin below, so it still ends
        // with null.
        if (origin.isEmpty() || !listeners.containsKey(origin) || listeners.get(origin) == null) {
            if ("fiam".equals(origin)) {
                RashiCode fiamListener = new RashiCode();
                fiamListener.listener = listener;
                fiamListener.client = this.analytics;
                EventCallback fiamCallback = new EventCallback(0, fiamListener);
                fiamListener.callback = fiamCallback;
                this.analytics.addEventListener(fiamCallback);
                fiamListener.events = new HashSet();
                finalObject = fiamListener;
            } else if ("clx".equals(origin)) {
                EventExtraMap clxListener = new EventExtraMap();
                clxListener.listener = listener;
                clxListener.client = this.analytics;

                EventCallback clxCallback = new EventCallback(1, clxListener);
                clxListener.callback = clxCallback;
                this.analytics.addEventListener(clxCallback);
                finalObject = clxListener;
            }

            if (finalObject != null) {
                listeners.put(origin, finalObject);
                return new EventHandle(this, origin, 0);
            }
        }

        return null;
    }
}
