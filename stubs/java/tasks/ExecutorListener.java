/*
 * Stand-in for the Play services Tasks listener entry: a listener (CompleteListener,
 * SuccessListener, or an obfuscated eb.c_2) with the executor it runs on. onComplete hands the
 * finished task to it; a SuccessListener hears successful tasks only.
 */
package tasks;

import java.util.concurrent.Executor;

public final class ExecutorListener {
    public final Executor executor;
    public final Object listener;
    private boolean cancelled;

    public ExecutorListener(Executor executor, Object listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void cancel() {
        cancelled = true;
    }

    public void onComplete(Task task) {
        executor.execute(() -> {
            if (cancelled) {
                return;
            }
            if (listener instanceof CompleteListener) {
                ((CompleteListener) listener).onComplete(task);
            } else if (listener instanceof eb.c_2) {
                ((eb.c_2) listener).g(task);
            } else if (listener instanceof SuccessListener) {
                if (task.isSuccessful()) {
                    ((SuccessListener) listener).onSuccess(task.getResult());
                }
            } else {
                throw new IllegalArgumentException("Not a task listener: " + listener);
            }
        });
    }
}
