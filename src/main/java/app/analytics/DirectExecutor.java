package app.analytics;

import java.util.concurrent.Executor;

/** Executor that runs tasks on the current thread. */
public final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public void execute(Runnable command) {
        // Runs synchronously on the caller's thread, so any exception from the task reaches the
        // caller of execute.
        command.run();
    }
}
