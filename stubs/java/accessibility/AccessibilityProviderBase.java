/*
 * Stand-in for accessibility.AccessibilityProviderBase, ViewPager2's AccessibilityProvider base as the ViewPager2 library code merged into app.viewpager names it. The app never
 * runs that code, so a call fails plainly.
 */
package accessibility;

import android.view.View;

public abstract class AccessibilityProviderBase {
    public final View host;

    public AccessibilityProviderBase(View host) {
        this.host = host;
    }
}
