/*
 * Stand-in for menu.CascadingPopup, the AppCompat CascadingMenuPopup as the merged library code in app.ui.compat.ActionCallbackAdapter names it. Only the members that code
 * names; the app never runs them (it uses ActionCallbackAdapter for the lyrics HTML), so a call fails plainly.
 */
package menu;

import android.os.Handler;

import java.util.List;

public class CascadingPopup {
    public Handler handler;
    /** The ShowingMenu of each menu on screen, outermost first. */
    public List showingMenus;
}
