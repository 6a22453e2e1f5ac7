/*
 * Stand-in for the Play services Tasks main-thread executor (TaskExecutors.MAIN_THREAD).
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public static final MainThreadExecutor instance = new MainThreadExecutor();

    private MainThreadExecutor() {}

    @Override
    public void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
