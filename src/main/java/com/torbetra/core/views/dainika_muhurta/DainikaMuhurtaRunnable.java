/*
 * Each run passes the stored manager to the static
 * DpDainikaMuhurtaRunningMngr.refreshRunningMuhurta, so that refresh can be queued as a task.
 */
package com.torbetra.core.views.dainika_muhurta;

public final class DainikaMuhurtaRunnable implements Runnable {
    public final DpDainikaMuhurtaRunningMngr owner;

    public DainikaMuhurtaRunnable(final DpDainikaMuhurtaRunningMngr owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        DpDainikaMuhurtaRunningMngr.refreshRunningMuhurta(this.owner);
    }
}
