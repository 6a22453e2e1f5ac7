/*
 * Stand-in for androidx.recyclerview.widget.a0_2, an obfuscated RecyclerView gesture listener (a GestureDetector listener) as the merged library code in app.ui.compat.ActionCallbackAdapter names it. Only the members that code
 * names; the app never runs them (it uses ActionCallbackAdapter for the lyrics HTML), so a call fails plainly.
 */
package androidx.recyclerview.widget;

import android.view.GestureDetector;

public class a0_2 extends GestureDetector.SimpleOnGestureListener {
}
