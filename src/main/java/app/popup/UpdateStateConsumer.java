/*
 * Handles update info delivered to a ResultListener, in one of two modes fixed at construction.
 * Mode 0 either shows the controller's restart snackbar or starts an update flow of type 1. Any
 * other mode weighs update priority and staleness to start a type 1 or type 0 flow, or else
 * unregisters the install listener. Both paths act only through the controller's updateType,
 * settings and methods.
 */
package app.popup;

import app.tasks.ResultListener;
import app.update.UpdateInfo;

/**
 * Receives update info and decides whether the {@link AppUpdateController} shows the restart
 * snackbar or starts an update flow.
 */
public final class UpdateStateConsumer implements ResultListener {
    /**
     * 0 selects the restart-or-resume branch; any other value selects the priority branch.
     */
    public final int mode;
    public final AppUpdateController controller;

    public UpdateStateConsumer(AppUpdateController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void accept(Object updateInfo) {
        switch (this.mode) {
            case 0: {
                UpdateInfo appUpdateInfo = (UpdateInfo) updateInfo;

                // Offer a restart for an update that is ready to install.
                if (controller.updateType == 0 &&
                        appUpdateInfo.installStatus == 11) {
                    // Requires updateType still at 0, meaning no flow was started on this
                    // controller or the last one started was type 0.
                    controller.showRestartSnackbar();
                } else if (appUpdateInfo.updateAvailability == 3) {
                    // Otherwise, availability 3 starts type 1 regardless of updateType.
                    controller.startUpdate(appUpdateInfo, 1);
                }
                break;
            }
            default: {
                UpdateInfo appUpdateInfo = (UpdateInfo) updateInfo;

                // Any availability other than 2 is ignored entirely, including the listener
                // unregistration below.
                if (appUpdateInfo.updateAvailability != 2) {
                    break;
                }

                // An unset priority counts as 2.
                int priority = appUpdateInfo.updatePriority == 0 ?
                        2 : appUpdateInfo.updatePriority;

                // Null staleness counts as 0 days.
                int stalenessDays = appUpdateInfo.stalenessDays != null ? appUpdateInfo.stalenessDays : 0;

                long updateInterval = controller.settings.getPendingAppUpdateReminderCount();

                // Integer division turns staleness into whole 30-day blocks: with a count of 1, 59
                // days gives 1 >= 1 and proceeds, while 29 days gives 0 and unregisters the
                // install listener instead.
                if (stalenessDays / 30 >= updateInterval) {
                    // Priority 5 has no staleness threshold but starts type 1 only if that type is
                    // allowed; otherwise no flow starts here.
                    if (priority == 5 &&
                            appUpdateInfo.isUpdateTypeAllowed(1)) {
                        controller.startUpdate(
                                appUpdateInfo, 1);
                    } else if (priority == 4) {
                        // For priority 4, 6 days prefers type 1 if allowed. 4 days, or 6 days with
                        // type 1 disallowed, falls to type 0 if allowed. 2 days starts nothing.
                        if (stalenessDays >= 5 &&
                                appUpdateInfo.isUpdateTypeAllowed(1)) {
                            controller.startUpdate(
                                    appUpdateInfo, 1);
                        } else if (stalenessDays >= 3 &&
                                appUpdateInfo.isUpdateTypeAllowed(0)) {
                            controller.startUpdate(
                                    appUpdateInfo, 0);
                        }
                    } else if (priority == 3) {
                        if (stalenessDays >= 30 &&
                                appUpdateInfo.isUpdateTypeAllowed(1)) {
                            controller.startUpdate(
                                    appUpdateInfo, 1);
                        } else if (stalenessDays >= 15 &&
                                appUpdateInfo.isUpdateTypeAllowed(0)) {
                            controller.startUpdate(
                                    appUpdateInfo, 0);
                        }
                    } else if (priority == 2) {
                        // An unset priority lands here as 2 and needs 60 days for type 1 or 30
                        // days for type 0.
                        if (stalenessDays >= 60 &&
                                appUpdateInfo.isUpdateTypeAllowed(1)) {
                            controller.startUpdate(
                                    appUpdateInfo, 1);
                        } else if (stalenessDays >= 30 &&
                                appUpdateInfo.isUpdateTypeAllowed(0)) {
                            controller.startUpdate(
                                    appUpdateInfo, 0);
                        }
                    } else if (priority == 1 &&
                            appUpdateInfo.isUpdateTypeAllowed(0)) {
                        controller.startUpdate(
                                appUpdateInfo, 0);
                    }
                } else {
                    controller.unregisterInstallListener();
                }
                break;
            }
        }
    }
}
