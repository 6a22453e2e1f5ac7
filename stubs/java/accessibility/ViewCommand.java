/*
 * Stand-in for accessibility.ViewCommand, the AndroidX AccessibilityViewCommand as the merged library code in app.ui.compat.ActionCallbackAdapter names it. Only the members that code
 * names; the app never runs them (it uses ActionCallbackAdapter for the lyrics HTML), so a call fails plainly.
 */
package accessibility;

import android.view.View;

public interface ViewCommand {
    boolean onPageNavigate(View view);
}
