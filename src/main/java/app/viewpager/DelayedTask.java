/*
 * Runs one deferred action against a target object and an int argument, so one Runnable type can
 * be posted to a handler or executor for several unrelated jobs. The kind chosen at construction
 * picks the action. Kinds 0 to 6 cast the target to a fixed type and act on it directly, and any
 * other kind scrolls a view held by the target. Kind 3 may sleep first, then loads a result for
 * the collector and stores it there. While that result fails its checks, kind 3 queues a fresh
 * task with the next attempt number on the collector's own executor.
 */
package app.viewpager;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.gms.internal.ads.c8_2;
import com.google.android.gms.internal.ads.eu;
import com.google.android.gms.internal.ads.kr0;
import com.google.android.gms.internal.ads.kt;
import com.google.android.gms.internal.ads.lt;
import com.google.android.gms.internal.ads.pt;
import com.google.android.gms.internal.ads.q9_2;
import com.google.android.gms.internal.ads.qi1;
import com.google.android.gms.internal.ads.si1;

import tasks.IntCallback;

import java.util.concurrent.Future;

import ads.client.ipc.StringUtils;

/**
 * Runnable that performs one of several small tasks, chosen by {@code kind},
 * on a target object with an int argument.
 */
public final class DelayedTask implements Runnable {
    /**
     * Must be of the type that the case for kind casts to, or run throws ClassCastException.
     */
    public final Object target;
    /**
     * Scroll position, notification id, callback argument, attempt number or focus change code,
     * depending on kind.
     */
    public final int value;
    public final int kind;

    /**
     * Kind 0: when run, scrolls the given RecyclerView smoothly to position.
     */
    public DelayedTask(int position, RecyclerView recyclerView) {
        kind = 0;
        this.value = position;
        target = recyclerView;
    }

    public DelayedTask(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * Kind 3 with the given attempt number: attempt 0 loads at once, and each later attempt first
     * waits that many seconds.
     */
    public DelayedTask(q9_2 collector, int attempt) {
        this.kind = 3;
        this.target = collector;
        this.value = attempt;
    }

    @Override
    public final void run() {

        c8_2 result;
        switch (kind) {
            case 0 -> ((RecyclerView) target).smoothScrollToPosition(value);
            // Kind 1: cancels the notification whose id is value.
            case 1 -> ((android.app.NotificationManager) ((SystemForegroundService) target).getSystemService(Context.NOTIFICATION_SERVICE)).cancel(value);
            case 2 -> ((IntCallback) target).call(value);
            case 3 -> {
                int attempt = value;
                q9_2 collector = (q9_2) target;
                // The wait grows linearly: attempt 2 sleeps 2000 ms and attempt 4 sleeps 4000 ms.
                // An interrupt only cuts the wait short, and the load below still runs.
                if (attempt > 0) {
                    try {
                        Thread.sleep(attempt * 1000);
                    } catch (InterruptedException ignored) {
                    }
                }
                try {
                    Context context = collector.a;
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    Context context2 = collector.a;
                    // Any failure, including a missing package entry, leaves result null, which
                    // the retry test below treats as a failed load.
                    result = kr0.Q(context2, context2.getPackageName(), Integer.toString(packageInfo.versionCode));
                } catch (Throwable ignored) {
                    result = null;
                }
                ((q9_2) target).j = result;
                // Retries only while value is below 4, so a chain started at 0 runs at most five
                // times, waiting 0, 1, 2, 3 and 4 seconds. A null result, or one that fails any of
                // the flag or field checks, counts as failed.
                if (value < 4 && (result == null || !result.f0() || result.t0().equals("0000000000000000000000000000000000000000000000000000000000000000") || !result.g0() || !result.r0().y() || result.r0().v() == -2)) {
                    q9_2 retryCollector = (q9_2) target;
                    int nextAttempt = value + 1;
                    // No further attempt is queued unless the collector's n flag is set.
                    if (retryCollector.n) {
                        Future future = retryCollector.b.submit(new DelayedTask((q9_2) target, nextAttempt));
                        if (nextAttempt == 0) {
                            retryCollector.k = future;
                        }
                    }
                }
            }
            case 4 -> {
                lt listener = ((kt) target).O;
                if (listener != null) {
                    ((pt) listener).onWindowVisibilityChanged(value);
                }
            }
            case 5 -> {
                eu owner = (eu) target;
                lt listener = owner.E;
                if (listener != null) {
                    ((pt) listener).onWindowVisibilityChanged(value);
                }
            }
            case 6 -> {
                si1 focusManager = ((qi1) target).b;
                int focusChange = value;
                // The codes match Android's AudioManager focus changes: -3 is a transient loss
                // that may duck, -2 a transient loss, -1 a permanent loss and 1 a gain.
                switch (focusChange) {
                    case -3 -> {
                        focusManager.c(3);
                    }
                    case -2 -> {
                        focusManager.b(0);
                        focusManager.c(2);
                    }
                    case -1 -> {
                        focusManager.b(-1);
                        focusManager.a();
                    }
                    case 1 -> {
                        focusManager.c(1);
                        focusManager.b(1);
                    }
                    default ->
                            StringUtils.warn("Unknown focus change type: ", focusChange, "AudioFocusManager");
                }
            }
            // Every kind outside 0 to 6 lands here, so its target must be the k_2 type from the
            // datepicker package.
            default ->
                    ((com.google.android.material.datepicker.k_2) target).G.smoothScrollToPosition(value);
        }
    }
}
