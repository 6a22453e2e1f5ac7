package app.popup;

import app.install.InstallStatusListener;

/**
 * Install status listener bound to an {@link AppUpdateController}.
 */
public final class InstallStateListener implements InstallStatusListener {
    /**
     * Controller this listener belongs to, set once at construction.
     */
    public final AppUpdateController controller;

    public InstallStateListener(AppUpdateController controller) {
        this.controller = controller;
    }
}
