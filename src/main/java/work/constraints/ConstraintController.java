/*
 * Base for constraint checks that pairs a non-null tracker with three rules. One rule says which
 * work specs the constraint applies to, one says whether a tracked value leaves the constraint
 * unmet, and one gives a limit carried in the constrained state.
 */
package work.constraints;

import kotlin.jvm.internal.Intrinsics;

import support.WorkSpecState;

import trackers.ConstraintTracker;

public abstract class ConstraintController {
    public final ConstraintTracker tracker;

    public abstract int getSchedulerLimit();

    public abstract boolean matchesValue(Object obj);

    public abstract boolean meetsRequirement(WorkSpecState workSpecState);

    public ConstraintController(ConstraintTracker constraintTracker) {
        Intrinsics.checkNotNullParameter(constraintTracker, "tracker");
        this.tracker = constraintTracker;
    }
}
