/*
 * One controller class covers several constraints, chosen by the kind code. Kind 0 is
 * battery-not-low and 1 is charging; 2 and 3 are network conditions, and any other code means
 * storage-not-low. meetsRequirement reads the matching field of the work spec's constraints.
 * matchesValue reads the tracked value as a Boolean, or as a NetworkState for kinds 2 and 3, and
 * returns true when the condition is unmet.
 */
package work.constraints;

import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import states.NetworkState;

import support.WorkSpecState;

import trackers.BatteryTracker;
import trackers.ConstraintTracker;

public final class VariantConstraintController extends ConstraintController {
    // Selects which constraint this controller checks.
    public final int kind;
    public final int limit;

    public VariantConstraintController(BatteryTracker batteryTracker) {
        super(batteryTracker);
        // This constructor always yields kind 1 with limit 5, whereas the general constructor
        // given kind 1 would set limit 6.
        this.kind = 1;
        Intrinsics.checkNotNullParameter(batteryTracker, "tracker");
        this.limit = 5;
    }

    public VariantConstraintController(ConstraintTracker constraintTracker, int i) {
        super(constraintTracker);
        this.kind = i;
        Intrinsics.checkNotNullParameter(constraintTracker, "tracker");
        // Limits by kind: 4 gives 9, 2 or 3 gives 7, and anything else gives 6, so kind 0 gets 6.
        if (i == 4) {
            this.limit = 9;
            return;
        }
        if (i != 2 && i != 3) {
            this.limit = 6;
        } else {
            this.limit = 7;
        }
    }

    @Override // work.constraints.ConstraintController
    public final int getSchedulerLimit() {
        return this.limit;
    }

    @Override // work.constraints.ConstraintController
    public final boolean meetsRequirement(WorkSpecState workSpecState) {
        switch (this.kind) {
            case 0:
                return workSpecState.constraints.batteryNotLow;
            case 1:
                return workSpecState.constraints.charging;
            case 2:
                // Kind 2 applies only to work with network type code 2.
                if (workSpecState.constraints.networkType == 2) {
                    return true;
                }
                return false;
            case 3:
                int i = workSpecState.constraints.networkType;
                // Kind 3 applies to network type code 3 and, from API 30, also to code 6.
                if (i != 3) {
                    if (Build.VERSION.SDK_INT >= 30 && i == 6) {
                        return true;
                    }
                    return false;
                }
                return true;
            default:
                // Kind 4 and every other code not handled above, including negative ones, land
                // here.
                return workSpecState.constraints.storageNotLow;
        }
    }

    @Override // work.constraints.ConstraintController
    public final boolean matchesValue(Object obj) {
        switch (this.kind) {
            case 0:
                boolean zBooleanValue = ((Boolean) obj).booleanValue();
                // The inner switch has only a default, so it always returns the negation: a true
                // tracked value means unconstrained.
                switch (this.kind) {
                    default:
                        return !zBooleanValue;
                }
            case 1:
                boolean zBooleanValue2 = ((Boolean) obj).booleanValue();
                switch (this.kind) {
                    default:
                        return !zBooleanValue2;
                }
            case 2:
                // Kinds 2 and 3 share isNetworkConstrained, which branches on kind again.
                return isNetworkConstrained((NetworkState) obj);
            case 3:
                return isNetworkConstrained((NetworkState) obj);
            default:
                boolean zBooleanValue3 = ((Boolean) obj).booleanValue();
                switch (this.kind) {
                    default:
                        return !zBooleanValue3;
                }
        }
    }

    public final boolean isNetworkConstrained(NetworkState networkState) {
        switch (this.kind) {
            case 2:
                Intrinsics.checkNotNullParameter(networkState, "value");
                // Kind 2 from API 26: a connected but unvalidated network still counts as
                // constrained; below API 26 only connectivity counts.
                if (Build.VERSION.SDK_INT >= 26) {
                    if (!networkState.connected || !networkState.validated) {
                        return true;
                    }
                    return false;
                }
                if (!networkState.connected) {
                    return true;
                }
                return false;
            default:
                Intrinsics.checkNotNullParameter(networkState, "value");
                // Any kind other than 2 reaches this check, which counts a disconnected or metered
                // network as constrained on every API level.
                if (!networkState.connected || networkState.metered) {
                    return true;
                }
                return false;
        }
    }
}
