package app.countdown;

import android.app.Dialog;

import com.torbetra.core.utils.async.AsyncTaskBase;

/**
 * A background task with the progress dialog that app.lyrics.ShowDialogTimer shows, for its kinds
 * other than 0, once the task has run longer than the timer's delay.
 */
public abstract class CountdownDialog extends AsyncTaskBase {

    public Dialog progressDialog;

    public static Dialog getDialog(CountdownDialog task) {
        return task.progressDialog;
    }
}
