/*
 * Stand-in for view.StateListener, a state listener as the merged library code in app.ui.compat.ActionCallbackAdapter names it. Only the members that code
 * names; the app never runs them (it uses ActionCallbackAdapter for the lyrics HTML), so a call fails plainly.
 */
package view;

public interface StateListener {
    void onStateChanged(int state);
}
