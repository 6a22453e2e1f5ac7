/*
 * Stand-in for menu.ShowingMenu, a menu shown by the AppCompat CascadingMenuPopup (CascadingMenuInfo) as the merged library code in app.ui.compat.ActionCallbackAdapter names it. Only the members that code
 * names; the app never runs them (it uses ActionCallbackAdapter for the lyrics HTML), so a call fails plainly.
 */
package menu;

public class ShowingMenu {
    public MenuModel menu;
}
