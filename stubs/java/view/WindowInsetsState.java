/*
 * Stand-in for view.WindowInsetsState, the AndroidX WindowInsetsCompat as the AppCompat / AndroidX core library code merged into app.ui.compat names it. The
 * app never runs that code, so a call fails plainly.
 */
package view;

import android.view.View;
import android.view.WindowInsets;

public class WindowInsetsState {
    public static WindowInsetsState fromWindowInsets(View view, WindowInsets insets) {
        throw new UnsupportedOperationException("WindowInsetsState.fromWindowInsets");
    }

    public int getTop() { throw new UnsupportedOperationException("WindowInsetsState.getTop"); }

    public int getLeft() { throw new UnsupportedOperationException("WindowInsetsState.getLeft"); }

    public int getRight() { throw new UnsupportedOperationException("WindowInsetsState.getRight"); }

    public int getBottom() { throw new UnsupportedOperationException("WindowInsetsState.getBottom"); }

    public WindowInsets toWindowInsets() {
        throw new UnsupportedOperationException("WindowInsetsState.toWindowInsets");
    }
}
