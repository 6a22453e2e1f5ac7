/*
 * Stand-in for widget.WindowFitListener, the AppCompat FitWindowsViewGroup.OnFitSystemWindowsListener as app.ui.compat.WindowInsetsHandler
 * names it (no member of it is named there).
 */
package widget;

public interface WindowFitListener {
}
