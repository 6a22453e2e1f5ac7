/*
 * Stand-in for app.ui.compat.ToolbarBar, the AppCompat ToolbarActionBar (its decor toolbar and window callback) as the merged library code in app.ui.compat.ActionCallbackAdapter names it. Only the members that code
 * names; the app never runs them (it uses ActionCallbackAdapter for the lyrics HTML), so a call fails plainly.
 */
package app.ui.compat;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class ToolbarBar {
    /** The bar's ToolbarWidgetWrapper. */
    public static class Decor {
        public Toolbar toolbar;
    }

    public Decor decor;
    public Window.Callback windowCallback;
}
