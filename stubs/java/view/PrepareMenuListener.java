/*
 * Stand-in for view.PrepareMenuListener, the AndroidX MenuProvider as the merged library code in app.ui.compat.ActionCallbackAdapter names it. Only the members that code
 * names; the app never runs them (it uses ActionCallbackAdapter for the lyrics HTML), so a call fails plainly.
 */
package view;

import android.view.Menu;

public interface PrepareMenuListener {
    void onPrepareMenu(Menu menu);
}
