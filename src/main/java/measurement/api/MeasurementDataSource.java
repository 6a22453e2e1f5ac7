/*
 * Adapts the platform MeasurementManager's callback calls into continuation-passing calls.
 * getMeasurementApiStatus, registerWebSource and registerWebTrigger each wrap the caller's
 * intercepted continuation in an EventExtraMap and enable its cancellation. They then pass a
 * ContinuationCallback over that map to MeasurementManagerApi, together with the manager held in
 * the single field. Each returns what getOrThrow yields: either the
 * CoroutineSingletons.COROUTINE_SUSPENDED marker or a result that has already arrived.
 */
package measurement.api;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import basics.Unit;

import callbacks.ContinuationCallback;

import cancellation.EventExtraMap;

import kotlin.jvm.internal.Intrinsics;

import coroutines.Continuation;

import dispatch.MediaTypes;

import executors.ArityFunction;

import platform.MeasurementManagerApi;

import requests.RequestBodies;

import services.ServiceLookup;

import suspension.CoroutineSingletons;

public final class MeasurementDataSource extends RequestBodies {
    /**
     * Set once in the constructor and passed to the platform by the status and web registration
     * calls.
     */
    public final MeasurementManager measurementManager;

    public MeasurementDataSource(Context context) {
        super();
        // Looks up the system service keyed by the class that MeasurementManagerApi supplies.
        Object systemService = ServiceLookup.getSystemService(context, MeasurementManagerApi.getMeasurementManagerClass());
        // Kotlin's Intrinsics check throws a NullPointerException when the service lookup returns
        // null, so construction fails instead of storing null.
        Intrinsics.checkNotNullExpressionValue(systemService, "context.getSystemService\u2026:class.java\n            )");
        MeasurementManager measurementManagerAsMeasurementManager = MeasurementManagerApi.asMeasurementManager(systemService);
        this.measurementManager = measurementManagerAsMeasurementManager;
    }

    public Object deleteRegistrations(SaveClickListener saveClickListener, Continuation continuation) {
        EventExtraMap eventExtraMap = new EventExtraMap(1, MediaTypes.intercepted(continuation));
        eventExtraMap.initCancellability();
        MeasurementManagerApi.deleteRegistrations();
        throw null;
    }

    @Override
    public Object getMeasurementApiStatus(Continuation continuation) {
        EventExtraMap eventExtraMap = new EventExtraMap(1, MediaTypes.intercepted(continuation));
        // Set up before the platform call, so the map is ready before any callback can reach it.
        eventExtraMap.initCancellability();
        ArityFunction arityFunction = new ArityFunction(2);
        // The callback completes eventExtraMap when the platform answers, and that completion
        // resumes the caller.
        ContinuationCallback continuationCallback = new ContinuationCallback(eventExtraMap);
        MeasurementManagerApi.getMeasurementApiStatus(this.measurementManager, arityFunction, continuationCallback);
        // Returned as is: either the suspended marker or the status value already delivered.
        return eventExtraMap.getOrThrow();
    }

    public Object registerSource(AddedLorsanix addedLorsanix, Continuation continuation) {
        EventExtraMap eventExtraMap = new EventExtraMap(1, MediaTypes.intercepted(continuation));
        eventExtraMap.initCancellability();
        MeasurementManagerApi.registerSource();
        throw null;
    }

    public Object registerTrigger(SpinnersPopulatorTask spinnersPopulatorTask, Continuation continuation) {
        EventExtraMap eventExtraMap = new EventExtraMap(1, MediaTypes.intercepted(continuation));
        eventExtraMap.initCancellability();
        MeasurementManagerApi.registerTrigger();
        throw null;
    }

    @Override
    public Object registerWebSource(Uri webSourceParams, InputEvent inputEvent, Continuation continuation) {
        EventExtraMap eventExtraMap = new EventExtraMap(1, MediaTypes.intercepted(continuation));
        eventExtraMap.initCancellability();
        ArityFunction arityFunction = new ArityFunction(6);
        ContinuationCallback continuationCallback = new ContinuationCallback(eventExtraMap);
        MeasurementManagerApi.registerWebSource(this.measurementManager, webSourceParams, inputEvent, arityFunction, continuationCallback);
        Object orThrow = eventExtraMap.getOrThrow();
        // On suspension the marker must go back unchanged so the caller waits for the callback;
        // otherwise the delivered value is dropped and Unit reports plain completion.
        if (orThrow == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return orThrow;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object registerWebTrigger(Uri webTriggerParams, Continuation continuation) {
        EventExtraMap eventExtraMap = new EventExtraMap(1, MediaTypes.intercepted(continuation));
        eventExtraMap.initCancellability();
        ArityFunction arityFunction = new ArityFunction(3);
        ContinuationCallback continuationCallback = new ContinuationCallback(eventExtraMap);
        MeasurementManagerApi.registerWebTrigger(this.measurementManager, webTriggerParams, arityFunction, continuationCallback);
        // Same as registerWebSource: the marker passes through, and any finished result becomes
        // Unit.
        Object orThrow = eventExtraMap.getOrThrow();
        if (orThrow == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return orThrow;
        }
        return Unit.INSTANCE;
    }
}
