/*
 * Stand-in for the Play Core in-app update component holder (imported as
 * app.update.UpdateComponentHolder): the process-wide component, built once.
 */
package app.update;

import adsession.OmidAdSessionContext;

public final class UpdateComponentHolder {
    public static OmidAdSessionContext component;

    private UpdateComponentHolder() {
    }
}
