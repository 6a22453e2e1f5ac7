/*
 * Relays window events to a DelegateHost. Menu-close and submenu-open callbacks go to the host and
 * to its window's callback, and applied insets pass through the host's status guard. When the
 * guard changes the top inset, the insets are rebuilt by a builder chosen by SDK level. They are
 * then given to the view's own inset handling, whose result replaces them only when it differs.
 */
package app.ui.compat;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.WeakHashMap;

import graphics.InsetValues;
import menu.MenuModel;
import menu.PresenterCallback;
import view.InsetsBuilder29;
import view.InsetsBuilder30;
import view.InsetsBuilderImpl;
import view.InsetsBuilderLegacy;
import view.InsetsListener;
import view.ViewInsetsHelper;
import view.ViewSupport;
import view.WindowInsetsState;
import widget.WindowFitListener;

public final class WindowInsetsHandler implements InsetsListener, WindowFitListener, PresenterCallback {

    public final DelegateHost host;

    public WindowInsetsHandler(DelegateHost host) {
        this.host = host;
    }

    @Override
    public final void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        this.host.closeActionMenu(menu);
    }

    @Override
    public final boolean onOpenSubMenu(MenuModel menu) {
        // Returns true even when the window has no callback to notify.
        Window.Callback callback = this.host.window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        }
        return true;
    }

    @Override
    public final WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState insets) {
        int top = insets.getTop();
        // Example: a top of 24 with a guard result of 0 rebuilds the insets with top 0, keeping
        // left, right and bottom unchanged.
        int newTop = host.updateStatusGuard(insets, null);
        if (top != newTop) {
            int left = insets.getLeft();
            int right = insets.getRight();
            int bottom = insets.getBottom();
            int sdk = Build.VERSION.SDK_INT;
            InsetsBuilderImpl builder;
            if (sdk >= Build.VERSION_CODES.R) {
                builder = new InsetsBuilder30(insets);
            } else if (sdk >= Build.VERSION_CODES.Q) {
                builder = new InsetsBuilder29(insets);
            } else {
                builder = new InsetsBuilderLegacy(insets);
            }
            builder.setSystemWindowInsets(InsetValues.of(left, newTop, right, bottom));
            insets = builder.build();
        }
        WeakHashMap viewMap = ViewSupport.viewMap;
        WindowInsets platformInsets = insets.toWindowInsets();
        // When no platform insets can be produced, the view's handling is skipped and the insets
        // are returned as they are.
        if (platformInsets != null) {
            WindowInsets applied = ViewInsetsHelper.onApplyWindowInsets(view, platformInsets);
            // Converting back only when the view changed the insets keeps the existing object
            // otherwise.
            if (!applied.equals(platformInsets)) {
                insets = WindowInsetsState.fromWindowInsets(view, applied);
            }
        }
        return insets;
    }
}
