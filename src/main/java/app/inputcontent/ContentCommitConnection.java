package app.inputcontent;

import a9.g_2;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.ui.compat.a1;

/**
 * An {@link InputConnectionWrapper} that offers content committed by an
 * input method to a listener first.  If the listener handles it, the event
 * is consumed.  Otherwise it is passed to the wrapped
 * {@link InputConnection} unchanged.
 */
public final class ContentCommitConnection extends InputConnectionWrapper {

    public final g_2 listener;

    /**
     * Creates a new wrapper.
     *
     * @param base     the real {@link InputConnection} to fall back on
     * @param listener the listener that receives committed content
     */
    public ContentCommitConnection(InputConnection base, g_2 listener) {
        // Passing false makes the wrapper immutable, so the wrapped connection cannot be swapped
        // out later through setTarget.
        super(base, false);
        this.listener = listener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo,
                                       int flags,
                                       Bundle opts) {

        a1 info = null;
        // InputContentInfo exists only from API 25, so below that, or when no info is given, the
        // listener receives null instead of a wrapper.
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            info = new a1(13, new InputContentInfoWrapper(inputContentInfo));
        }

        // A true result consumes the commit and the wrapped connection never sees it. Otherwise
        // the original arguments pass through unchanged.
        if (listener.i(info, flags, opts)) {
            return true;
        }

        return super.commitContent(inputContentInfo, flags, opts);
    }
}
