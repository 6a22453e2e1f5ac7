package app.ui.compat;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A dialog that shows a task is running: a spinning progress bar beside a message, or a view the
 * caller supplies in their place (a progress bar with a percentage, for example). It cannot be
 * cancelled by the user; the task that shows it dismisses it.
 */
public class ProgressDialog extends AlertDialog {

    /**
     * @param content the view to show, or null for a spinner beside the message
     */
    public ProgressDialog(Context context, CharSequence message, View content) {
        super(context);
        setCancelable(false);
        if (content == null) {
            int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(context));
            TextView messageView = new TextView(context);
            messageView.setPadding(padding, 0, 0, 0);
            messageView.setText(message);
            layout.addView(messageView);
            content = layout;
        } else {
            setMessage(message);
        }
        setView(content);
    }
}
