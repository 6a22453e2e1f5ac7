/*
 * Stand-in for the Material Snackbar (imported as app.ui.bar.MessageBar): a transient bar with a
 * message and at most one action.
 */
package app.ui.bar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class MessageBar extends TransientBar {
    /** The theme attributes that pick the Material bar layout: snackbarButtonStyle, snackbarTextViewStyle. */
    public static final int[] STYLE_ATTRS = {
            com.google.android.material.R.attr.snackbarButtonStyle,
            com.google.android.material.R.attr.snackbarTextViewStyle};

    public boolean hasAction;

    public MessageBar(Context context, ViewGroup parent, View content, Object contentViewCallback) {
        super(context, parent, content);
    }
}
