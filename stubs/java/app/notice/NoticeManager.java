/*
 * Stand-in for the Material SnackbarManager (imported as app.notice.NoticeManager): shows one bar
 * at a time; the current bar is dismissed when its duration runs out or another bar comes.
 */
package app.notice;

import android.os.Handler;
import android.os.Looper;

public final class NoticeManager {
    private static NoticeManager instance;

    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public NoticeRecord current;
    public NoticeRecord next;

    public static synchronized NoticeManager getInstance() {
        if (instance == null) {
            instance = new NoticeManager();
        }
        return instance;
    }

    public boolean isCurrent(NoticeCallback callback) {
        return current != null && callback != null && current.callback.get() == callback;
    }

    public void scheduleTimeout(NoticeRecord record) {
        if (record.duration == -2) {
            return;
        }
        int millis = record.duration > 0 ? record.duration : (record.duration == -1 ? 1500 : 2750);
        handler.removeCallbacksAndMessages(record);
        handler.postAtTime(() -> {
            synchronized (lock) {
                if (current == record || next == record) {
                    cancel(record, 2);
                }
            }
        }, record, android.os.SystemClock.uptimeMillis() + millis);
    }

    /** Dismisses the record's bar; false when its bar is gone. */
    public boolean cancel(NoticeRecord record, int event) {
        NoticeCallback callback = record.callback.get();
        if (callback == null) {
            return false;
        }
        handler.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        // Material clears the current bar only in onDismissed; this stub clears it here and shows
        // the next bar at once.
        if (current == record) {
            current = null;
            if (next != null) {
                showNext();
            }
        }
        return true;
    }

    public void showNext() {
        if (next == null) {
            return;
        }
        current = next;
        next = null;
        NoticeCallback callback = current.callback.get();
        if (callback != null) {
            callback.show();
            // Material starts the timeout from onShown; this stub starts it as soon as show is
            // called.
            scheduleTimeout(current);
        } else {
            current = null;
        }
    }
}
