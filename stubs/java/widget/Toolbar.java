/*
 * Stand-in for widget.Toolbar, the AppCompat Toolbar's private menu parts as the merged library code in app.ui.compat.ActionCallbackAdapter names it. Only the members that code
 * names; the app never runs them (it uses ActionCallbackAdapter for the lyrics HTML), so a call fails plainly.
 */
package widget;

import java.util.concurrent.CopyOnWriteArrayList;

import menu.MenuCallback;

public class Toolbar {
    /** The toolbar's ActionMenuView. */
    public static class MenuView {
        public ActionMenuHandler mPresenter;
    }

    /** The toolbar's MenuHostHelper. */
    public static class MenuHostHelper {
        public CopyOnWriteArrayList mMenuProviders;
    }

    public MenuCallback mMenuBuilderCallback;
    public MenuView mMenuView;
    public MenuHostHelper mMenuHostHelper;
}
