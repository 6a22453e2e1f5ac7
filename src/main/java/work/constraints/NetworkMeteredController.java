/*
 * Blocks work on metered or missing networks. It applies to work specs whose network type code is
 * 5. A network state counts as constrained when it is disconnected or, from API 26 on, metered.
 * Below API 26 only connectivity is checked, and a log line notes the fallback on each check.
 */
package work.constraints;

import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import work.impl.LogUtil;

import states.NetworkState;

import support.WorkSpecState;

import trackers.ConstraintTracker;

public final class NetworkMeteredController extends ConstraintController {
    public final int limit;
    public static final String TAG = LogUtil.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(ConstraintTracker constraintTracker) {
        super(constraintTracker);
        Intrinsics.checkNotNullParameter(constraintTracker, "tracker");
        // The limit carried by every ConstrainedState this controller produces through
        // ConstraintStateEmitter.
        this.limit = 7;
    }

    @Override // work.constraints.ConstraintController
    public final int getSchedulerLimit() {
        return this.limit;
    }

    @Override // work.constraints.ConstraintController
    public final boolean meetsRequirement(WorkSpecState workSpecState) {
        return workSpecState.constraints.networkType == 5;
    }

    @Override // work.constraints.ConstraintController
    public final boolean matchesValue(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        Intrinsics.checkNotNullParameter(networkState, "value");
        if (Build.VERSION.SDK_INT >= 26) {
            // Example on API 26: connected and metered gives true (constrained); connected and
            // unmetered gives false.
            if (!networkState.connected || !networkState.metered) {
                return true;
            }
            return false;
        }
        // Logged on every call below API 26, not just once.
        LogUtil.get().log(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
        // Below API 26 a connected metered network counts as unconstrained.
        if (!networkState.connected) {
            return true;
        }
        return false;
    }
}
