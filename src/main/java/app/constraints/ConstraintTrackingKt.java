/*
 * Holds the shared log tag and the entry point that starts tracking a work spec's constraints in
 * the background. trackWorkConstraints checks its three non-spec arguments, then launches a
 * ConstraintTrackingBlock that carries the tracker, the spec and the listener.
 */
package app.constraints;

import work.impl.t_2;

import p2.h0_2;

import app.picasso.o0_2;
import app.picasso.x0_2;

import sc.h_2;

import x2.r_2;

public abstract class ConstraintTrackingKt {

    public static final String TAG;

    static {
        // Computed once at class load; WorkConstraintsTracker.areConstraintsMet uses it as its log
        // tag.
        String tag = t_2.f("WorkConstraintsTracker");
        h_2.g(tag, "tagWithPrefix(\"WorkConstraintsTracker\")");
        TAG = tag;
    }

    // Launches constraint tracking on the dispatcher under a new job and returns that job.
    public static final x0_2 trackWorkConstraints(WorkConstraintsTracker workConstraintsTracker,
                                                  r_2 workSpec,
                                                  o0_2 dispatcher,
                                                  ConstraintListener listener) {
        h_2.h(workConstraintsTracker, "<this>");
        h_2.h(dispatcher, "dispatcher");
        h_2.h(listener, "listener");
        x0_2 job = hd.g_2.b();
        // The scope is built from the dispatcher combined with the fresh job, so the launched
        // block runs under that job, and the returned handle refers to it.
        h0_2.r(hd.g_2.a(hd.g_2.F(dispatcher, job)),
                new ConstraintTrackingBlock(workConstraintsTracker, workSpec, listener, null));
        return job;
    }
}
