/*
 * Bundles a scheduler, a work manager and a clock given by the caller with a map of pending
 * entries that starts empty.
 */
package app.work;

import java.util.HashMap;

import work.impl.Clock;
import work.impl.LogUtil;

import work.scheduler.Scheduler;

import work.scheduler.WorkManager;

public final class DelayedWorkTracker {

    public static final String TAG = LogUtil.createTag("DelayedWorkTracker");

    public final Scheduler scheduler;
    public final WorkManager workManager;
    public final Clock clock;
    /**
     * A raw HashMap, so nothing limits its key or value types.
     */
    public final HashMap pending;

    public DelayedWorkTracker(Scheduler scheduler, WorkManager workManager, Clock clock) {
        this.scheduler = scheduler;
        this.workManager = workManager;
        this.clock = clock;
        pending = new HashMap();
    }
}
