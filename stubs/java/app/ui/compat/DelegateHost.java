/*
 * Stand-in for app.ui.compat.DelegateHost, the AppCompat AppCompatDelegateImpl as the AppCompat / AndroidX core library code merged into app.ui.compat names it. The
 * app never runs that code, so a call fails plainly.
 */
package app.ui.compat;

import android.view.Window;

import menu.MenuModel;
import view.WindowInsetsState;

public class DelegateHost {
    public Window window;

    public void closeActionMenu(MenuModel menu) {
        throw new UnsupportedOperationException("DelegateHost.closeActionMenu");
    }

    public int updateStatusGuard(WindowInsetsState insets, Object rect) {
        throw new UnsupportedOperationException("DelegateHost.updateStatusGuard");
    }
}
