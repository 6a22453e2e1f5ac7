/*
 * Timer task whose run, on the Timer's background thread, posts a PostAlignmentRunnable built from
 * this task, kind 13 and the activity to that activity's UI thread.
 */
package app.ads;

import com.torbetra.core.views.activity.base.DpActivity;

import app.ui.compat.PostAlignmentRunnable;

import java.util.TimerTask;

/**
 * Timer task that hands its work over to the activity's UI thread.
 */
public final class UiTimerTask extends TimerTask {
    public final BannerAdManager manager;
    public final DpActivity activity;

    public UiTimerTask(BannerAdManager manager, DpActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void run() {
        DpActivity mainActivity = activity;
        mainActivity.runOnUiThread(new PostAlignmentRunnable(this, 13, mainActivity));
    }
}
