/*
 * Stand-in for the Play Core AppUpdateInfo (imported as app.update.UpdateInfo): the availability,
 * install status, priority and staleness of an update, and the intents that start its flows.
 */
package app.update;

import android.app.PendingIntent;

public final class UpdateInfo {
    public int updateAvailability;
    public int installStatus;
    public int updatePriority;
    public Integer stalenessDays;
    public boolean updateFlowLaunched;
    /** The flow intents by update type: 0 flexible, 1 immediate. */
    public PendingIntent flexibleIntent;
    public PendingIntent immediateIntent;

    public PendingIntent pendingIntentFor(UpdateOptions options) {
        return options.appUpdateType == 1 ? immediateIntent : flexibleIntent;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return pendingIntentFor(new UpdateOptions(appUpdateType, false)) != null;
    }
}
