/*
 * Stand-in for viewcompat.ViewAccessibility, the AndroidX ViewCompat accessibility action helpers as the ViewPager2 library code merged into app.viewpager names it. The app never
 * runs that code, so a call fails plainly.
 */
package viewcompat;

import android.view.View;

import accessibility.ViewCommand;
import nodeinfo.NodeAction;

public final class ViewAccessibility {
    private ViewAccessibility() {}

    public static void removeAccessibilityAction(int actionId, View view) {
        throw new UnsupportedOperationException("ViewAccessibility.removeAccessibilityAction");
    }

    public static void notifyAccessibilityStateChanged(int changeType, View view) {
        throw new UnsupportedOperationException("ViewAccessibility.notifyAccessibilityStateChanged");
    }

    public static void replaceAccessibilityAction(View view, NodeAction action, ViewCommand command) {
        throw new UnsupportedOperationException("ViewAccessibility.replaceAccessibilityAction");
    }
}
