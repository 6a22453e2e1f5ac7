/*
 * Stand-in for widget.ItemHoverListener, the AppCompat MenuItemHoverListener as the merged library code in app.ui.compat.ActionCallbackAdapter names it. Only the members that code
 * names; the app never runs them (it uses ActionCallbackAdapter for the lyrics HTML), so a call fails plainly.
 */
package widget;

import android.view.MenuItem;

import menu.MenuItemModel;
import menu.MenuModel;

public interface ItemHoverListener {
    void onOpenSubMenuDelayed(MenuModel menu, MenuItemModel item);

    void onMenuItemActionCollapsed(MenuModel menu, MenuItem item);
}
