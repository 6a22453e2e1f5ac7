/*
 * Stand-in for menu.HoverRunnable, the AppCompat CascadingMenuPopup's delayed submenu hover action as the merged library code in app.ui.compat.ActionCallbackAdapter names it. Only the members that code
 * names; the app never runs them (it uses ActionCallbackAdapter for the lyrics HTML), so a call fails plainly.
 */
package menu;

public class HoverRunnable implements Runnable {
    public final Object owner;
    public final ShowingMenu next;
    public final MenuItemModel item;
    public final MenuModel menu;
    public final int kind;

    public HoverRunnable(Object owner, ShowingMenu next, MenuItemModel item, MenuModel menu, int kind) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("HoverRunnable.run");
    }
}
