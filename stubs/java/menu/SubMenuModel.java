/*
 * Stand-in for menu.SubMenuModel, the AppCompat SubMenuBuilder as the merged library code in app.ui.compat.ActionCallbackAdapter names it. Only the members that code
 * names; the app never runs them (it uses ActionCallbackAdapter for the lyrics HTML), so a call fails plainly.
 */
package menu;

public abstract class SubMenuModel extends MenuModel {
    /** The item that opens this submenu. */
    public MenuItemModel item;
}
