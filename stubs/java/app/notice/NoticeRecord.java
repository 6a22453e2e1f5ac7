/*
 * Stand-in for the Material SnackbarManager.SnackbarRecord (imported as app.notice.NoticeRecord):
 * a bar waiting or showing, with its duration (-2 indefinite, -1 short, 0 long, else ms).
 */
package app.notice;

import java.lang.ref.WeakReference;

public final class NoticeRecord {
    public final WeakReference<NoticeCallback> callback;
    public int duration;

    public NoticeRecord(int duration, NoticeCallback callback) {
        this.callback = new WeakReference<>(callback);
        this.duration = duration;
    }
}
