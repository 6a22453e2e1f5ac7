/*
 * Runs submitted tasks on one background thread that is discarded after 30 idle seconds, except
 * that a task submitted from the thread held in mainThread runs inline on the caller. The thread
 * factory receives this instance when it is built, so threads it creates can see threadCounter and
 * mainThread.
 */
package app.support;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackgroundExecutor implements Executor {
    public final AtomicInteger threadCounter;
    public final ThreadPoolExecutor executor;
    public WeakReference mainThread;

    public BackgroundExecutor() {
        int minThreads = 1;
        int maxThreads = 1;
        long keepAliveTimeSeconds = 30L;
        this.threadCounter = new AtomicInteger(1);
        this.mainThread = new WeakReference<>(null);
        ConsentThreadFactory threadFactory = new ConsentThreadFactory(this);
        this.executor = new ThreadPoolExecutor(minThreads, maxThreads, keepAliveTimeSeconds,
                TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        // Lets even the single core thread time out, so no thread stays alive while the queue is
        // empty.
        this.executor.allowCoreThreadTimeOut(true);
    }

    @Override
    public final void execute(Runnable runnable) {
        // mainThread starts out referring to nothing, so until it is set every task goes to the
        // pool; once set, tasks from that thread run at once instead of being queued behind
        // others.
        if (Thread.currentThread() == this.mainThread.get()) {
            runnable.run();
        } else {
            this.executor.execute(runnable);
        }
    }
}
