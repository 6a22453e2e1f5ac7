/*
 * A Runnable that carries one of five deferred actions, chosen by kind, each using the enabled
 * flag with target. Case 0 runs a z8_2 call with the event map's client name and options, timing
 * any failure. Case 1 passes the i80's views and scale type to l.i. Case 2 updates a player flag
 * and notifies its listeners. Case 3 runs a measurement runtime's deferred work, and any other
 * kind updates default data collection. target must be of the type its kind casts to, or run
 * throws ClassCastException.
 */
package app.ads;

import measurement.CollectionStateUpdater;
import measurement.MeasurementLogger;
import measurement.MeasurementRuntime;
import measurement.RuntimeTask;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import exitad.ExitAdController;

import com.google.android.gms.internal.ads.fm1;
import com.google.android.gms.internal.ads.i80;
import com.google.android.gms.internal.ads.kf0;
import com.google.android.gms.internal.ads.qj1;
import com.google.android.gms.internal.ads.tj1;
import com.google.android.gms.internal.ads.vw0;
import com.google.android.gms.internal.ads.z8_2;

import java.util.Map;

import listeners.ListenerQueue;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean enabled;

    public DeferredTask(int kind, Object target, boolean enabled) {
	this.kind = kind;
	this.target = target;
	this.enabled = enabled;
    }

    @Override public void run() {
    	switch (kind) {

    	case 0: {
	    final EventExtraMap _this = (EventExtraMap) target;
	    final boolean enabled = this.enabled;
            // getClass() throws NullPointerException here if target is null, before the timed
            // section starts.
            _this.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            // Only NullPointerException is caught, reported as code 2027 with the elapsed
            // milliseconds; any other exception leaves run.
            try {
                String name = _this.clientInfo.name;
                Context context = _this.context;
                Context applicationContext = context.getApplicationContext();
		// The application context is preferred, and the given context is used only when it is
		// null.
		z8_2.i(applicationContext != null ? applicationContext : context, name, enabled, _this.options).m();
            } catch (NullPointerException e) {
                _this.errorReporter.report(2027, System.currentTimeMillis() - currentTimeMillis, e);
            }
    	    break;
    	}

    	case 1: {
	    final i80 _this = (i80) target;
	    final boolean enable = this.enabled;
            View view = _this.u.h();
            Map viewMap = _this.u.l();
            Map extraViewMap = _this.u.p();
	    ImageView.ScaleType scaleType = _this.r();
            _this.l.i(null, view, viewMap, extraViewMap, enable, scaleType, 0);
    	    break;
    	}

    	case 2: {
	    kf0 owner = (kf0) target;
	    boolean enabled = this.enabled;
            owner.getClass();
            int indexOfExpectedHeader = vw0.a;
            tj1 player = ((qj1)((fm1)owner.B)).z;
            // Only a real change is stored and sent, so repeating the same value queues no event
            // 23.
            if (player.M != enabled) {
                player.M = enabled;
		ListenerQueue queue = player.k;
		queue.queueEvent(23, new ExitAdController(6, enabled));
                queue.flushEvents();
            }
    	    break;
    	}

    	case 3: {
            MeasurementRuntime runtime = ((RuntimeTask) target).runtime;
            runtime.runDeferred();
    	    break;
    	}

    	default: {
	    final CollectionStateUpdater updater = (CollectionStateUpdater) target;
	    final boolean enableCd = this.enabled;
            MeasurementRuntime runtime = (MeasurementRuntime) updater.owner;
	    // The effective state is read before the default changes so the check below can compare
	    // against it.
	    boolean wasEnabled = runtime.isCollectionEnabled();
	    boolean defaultEnabled = ((MeasurementRuntime) updater.owner).isDefaultCollectionEnabled();
            runtime.defaultCollectionEnabled = Boolean.valueOf(enableCd);
            // defaultEnabled was read before the assignment, so equality means the requested
            // default was already set; this is only logged, and the work goes on.
            if (defaultEnabled == enableCd) {
                MeasurementLogger logger = ((MeasurementRuntime) updater.owner).logger;
                MeasurementRuntime.checkInitialized(logger);
                logger.debugLog.logValue(Boolean.valueOf(enableCd), "Default data collection state already set to");
            }
            // Example of a warning: wasEnabled true, enableCd false, and isCollectionEnabled still
            // true, so the effective state did not change.
            if (((MeasurementRuntime) updater.owner).isCollectionEnabled() == wasEnabled || ((MeasurementRuntime) updater.owner).isCollectionEnabled() != ((MeasurementRuntime) updater.owner).isDefaultCollectionEnabled()) {
                MeasurementLogger warningLogger = ((MeasurementRuntime) updater.owner).logger;
                MeasurementRuntime.checkInitialized(warningLogger);
                warningLogger.warningLog.logValues(Boolean.valueOf(enableCd), Boolean.valueOf(wasEnabled), "Default data collection is different than actual status");
            }
            // The callback runs in every case, whether or not either message was logged.
            updater.onCollectionStateChanged();
    	}
    	}
    }
}
