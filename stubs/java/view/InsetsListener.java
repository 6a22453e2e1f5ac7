/*
 * Stand-in for view.InsetsListener, the AndroidX OnApplyWindowInsetsListener as the AppCompat / AndroidX core library code merged into app.ui.compat names it. The
 * app never runs that code, so a call fails plainly.
 */
package view;

import android.view.View;

public interface InsetsListener {
    WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState insets);
}
