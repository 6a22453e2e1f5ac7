/*
 * A countdown timer that ignores ticks and shows a dialog when it runs out. Kind 0 shows the
 * LyricsLoadTask progress dialog, and any other kind shows the CountdownDialog derived from the
 * target. Cancelling the timer before it expires keeps the dialog hidden.
 */
package app.lyrics;

import android.os.CountDownTimer;

import com.torbetra.core.utils.async.AsyncTaskBase;

import app.countdown.CountdownDialog;

public final class ShowDialogTimer extends CountDownTimer {
    
    public final int kind;
    public final AsyncTaskBase target;
    
    public ShowDialogTimer(final AsyncTaskBase task, final long ttl,
            final long intervalMillis, final int kind)
    {
        // ttl is the total delay and intervalMillis is the tick spacing, both in milliseconds.
        super(ttl, intervalMillis);
        this.kind = kind;
        target = task;
    }

    @Override
    public final void onFinish() {
        // Show progress dialog only if the AsyncTask isn't finished yet.
        switch (this.kind) {
            case 0:
                ((LyricsLoadTask)this.target).progressDialog.show();
                break;
            default:
                // Any kind other than 0 requires target to be a CountdownDialog, or the cast
                // fails.
                CountdownDialog.getDialog((CountdownDialog)this.target).show();
        }
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
        // Nothing to do.
    }
}
