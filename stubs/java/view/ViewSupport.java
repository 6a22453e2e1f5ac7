/*
 * Stand-in for view.ViewSupport, the AndroidX ViewCompat's view map as the AppCompat / AndroidX core library code merged into app.ui.compat names it. The
 * app never runs that code, so a call fails plainly.
 */
package view;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static WeakHashMap viewMap;

    private ViewSupport() {}
}
