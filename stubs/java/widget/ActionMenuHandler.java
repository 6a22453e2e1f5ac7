/*
 * Stand-in for widget.ActionMenuHandler, the AppCompat ActionMenuPresenter as the merged library code in app.ui.compat.ActionCallbackAdapter names it. Only the members that code
 * names; the app never runs them (it uses ActionCallbackAdapter for the lyrics HTML), so a call fails plainly.
 */
package widget;

import menu.MenuModel;
import menu.PresenterCallback;

public class ActionMenuHandler {
    public PresenterCallback callback;
    public MenuModel menu;
    public int openSubMenuId;

    public boolean isOverflowMenuShowPending() {
        throw new UnsupportedOperationException("ActionMenuHandler.isOverflowMenuShowPending");
    }
}
