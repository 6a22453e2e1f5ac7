/*
 * Stand-in for menu.MenuModel, the AppCompat MenuBuilder (androidx.appcompat.view.menu, restricted) as the merged library code in app.ui.compat.ActionCallbackAdapter names it. Only the members that code
 * names; the app never runs them (it uses ActionCallbackAdapter for the lyrics HTML), so a call fails plainly.
 */
package menu;

import android.view.Menu;

public abstract class MenuModel implements Menu {
    public MenuModel getRootMenu() {
        throw new UnsupportedOperationException("MenuModel.getRootMenu");
    }

    public void close(boolean closeAllMenus) {
        throw new UnsupportedOperationException("MenuModel.close");
    }
}
