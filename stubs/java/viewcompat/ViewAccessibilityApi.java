/*
 * Stand-in for viewcompat.ViewAccessibilityApi, the AndroidX ViewCompat importantForAccessibility helpers as the ViewPager2 library code merged into app.viewpager names it. The app never
 * runs that code, so a call fails plainly.
 */
package viewcompat;

import android.view.View;

public final class ViewAccessibilityApi {
    private ViewAccessibilityApi() {}

    public static void setImportantForAccessibility(View view, int mode) {
        throw new UnsupportedOperationException("ViewAccessibilityApi.setImportantForAccessibility");
    }

    public static int getImportantForAccessibility(View view) {
        throw new UnsupportedOperationException("ViewAccessibilityApi.getImportantForAccessibility");
    }
}
