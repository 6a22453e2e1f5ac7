/*
 * Stand-in for the Material SnackbarManager.Callback (imported as app.notice.NoticeCallback): how
 * the manager shows and dismisses one bar.
 */
package app.notice;

public interface NoticeCallback {
    void show();

    void dismiss(int event);
}
