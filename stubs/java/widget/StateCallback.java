/*
 * Stand-in for widget.StateCallback, a ViewPager2 page state callback as the merged library code in app.ui.compat.ActionCallbackAdapter names it. Only the members that code
 * names; the app never runs them (it uses ActionCallbackAdapter for the lyrics HTML), so a call fails plainly.
 */
package widget;

public interface StateCallback {
    void onPageStateChanged(int state);
}
