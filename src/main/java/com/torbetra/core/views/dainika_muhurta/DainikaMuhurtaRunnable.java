package com.torbetra.core.views.dainika_muhurta;

/**
 * Runs refreshRunningMuhurta for the bound owner each time it is executed.
 */
public final class DainikaMuhurtaRunnable implements Runnable {
    public final DpDainikaMuhurtaRunningMngr$1 owner;

    public DainikaMuhurtaRunnable(final DpDainikaMuhurtaRunningMngr$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        DpDainikaMuhurtaRunningMngr$1.refreshRunningMuhurta(this.owner);
    }
}
