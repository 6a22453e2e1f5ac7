/*
 * Stand-in for view.ViewInsetsHelper, the AndroidX ViewCompat window insets dispatch as the AppCompat / AndroidX core library code merged into app.ui.compat names it. The
 * app never runs that code, so a call fails plainly.
 */
package view;

import android.view.View;
import android.view.WindowInsets;

public final class ViewInsetsHelper {
    private ViewInsetsHelper() {}

    public static WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        throw new UnsupportedOperationException("ViewInsetsHelper.onApplyWindowInsets");
    }
}
