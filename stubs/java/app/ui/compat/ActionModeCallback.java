/*
 * Stand-in for app.ui.compat.ActionModeCallback, the AppCompat ActionMode.Callback as the AppCompat / AndroidX core library code merged into app.ui.compat names it. The
 * app never runs that code, so a call fails plainly.
 */
package app.ui.compat;

public interface ActionModeCallback {
}
