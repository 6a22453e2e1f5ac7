/*
 * Stand-in for the Material BaseTransientBottomBar (imported as app.ui.bar.TransientBar): a bar
 * view added to a parent at the bottom of the screen and removed when dismissed.
 */
package app.ui.bar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import app.notice.NoticeCallback;
import app.notice.NoticeManager;

/**
 * Shows the bar by adding its frame at the parent's bottom and dismisses it by removing it,
 * without Material's slide animations or its dismissed callbacks.
 */
public class TransientBar {
    public final Context context;
    public final ViewGroup parent;
    public final FrameLayout view;
    public final AccessibilityManager accessibilityManager;
    public int duration;
    public final NoticeCallback callback = new NoticeCallback() {
        @Override
        public void show() {
            if (view.getParent() == null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                parent.addView(view, params);
            }
        }

        @Override
        public void dismiss(int event) {
            parent.removeView(view);
        }
    };

    public TransientBar(Context context, ViewGroup parent, View content) {
        this.context = context;
        this.parent = parent;
        this.view = new FrameLayout(context);
        this.view.addView(content);
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /** Dismisses the bar through the manager, so the next waiting bar can show. */
    public void dispatchDismiss(int event) {
        NoticeManager manager = NoticeManager.getInstance();
        synchronized (manager.lock) {
            if (manager.isCurrent(callback)) {
                manager.cancel(manager.current, event);
            } else if (manager.next != null && manager.next.callback.get() == callback) {
                manager.cancel(manager.next, event);
                manager.next = null;
            }
        }
    }
}
