/*
 * Stand-in for actionmode.ActionModeBase, the AppCompat ActionMode as the AppCompat / AndroidX core library code merged into app.ui.compat names it. The
 * app never runs that code, so a call fails plainly.
 */
package actionmode;

public abstract class ActionModeBase {
}
