/*
 * Blocks work while the device is disconnected or roaming. It applies to work specs whose network
 * type code is 4. From API 24 a state counts as constrained when it is disconnected or roaming. On
 * older versions only connectivity counts, and a log line records that fallback on every check.
 */
package work.constraints;

import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import work.impl.LogUtil;

import states.NetworkState;

import support.WorkSpecState;

import trackers.ConstraintTracker;

public final class NetworkNotRoamingController extends ConstraintController {
    public final int limit;
    public static final String TAG = LogUtil.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(ConstraintTracker constraintTracker) {
        super(constraintTracker);
        Intrinsics.checkNotNullParameter(constraintTracker, "tracker");
        // The limit carried by each ConstrainedState built from this controller.
        this.limit = 7;
    }

    @Override // work.constraints.ConstraintController
    public final int getSchedulerLimit() {
        return this.limit;
    }

    @Override // work.constraints.ConstraintController
    public final boolean meetsRequirement(WorkSpecState workSpecState) {
        return workSpecState.constraints.networkType == 4;
    }

    @Override // work.constraints.ConstraintController
    public final boolean matchesValue(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        Intrinsics.checkNotNullParameter(networkState, "value");
        if (Build.VERSION.SDK_INT >= 24) {
            // Example on API 24: connected and roaming gives true (constrained); connected and not
            // roaming gives false.
            if (!networkState.connected || networkState.roaming) {
                return true;
            }
            return false;
        }
        // Written on each check below API 24, where roaming is ignored.
        LogUtil.get().log(TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
        if (!networkState.connected) {
            return true;
        }
        return false;
    }
}
