/*
 * Stand-in for the Play services Task (com.google.android.gms.tasks.Task and its implementation),
 * which the app imports under several names: tasks.Task is the one class, and it implements the
 * other names (tasks.PendingTask, tasks.TaskResult, the obfuscated eb.h_2). A task finishes once,
 * with a result or an exception; its listeners (CompleteListener, SuccessListener or eb.c_2) run
 * on their executors (the main thread by default) once it has finished.
 */
package tasks;

import java.util.concurrent.Executor;

import eb.h_2;
import queues.TaskQueue;

public class Task implements PendingTask, TaskResult, h_2, async.GrahaCode {
    /** Runs on the calling thread. */
    private static final Executor DIRECT = Runnable::run;

    public final TaskQueue listeners = new TaskQueue();
    private final Object lock = new Object();
    private boolean complete;
    private boolean canceled;
    private Object result;
    private Exception exception;

    public static Task forResult(Object result) {
        Task task = new Task();
        task.setResult(result);
        return task;
    }

    public static Task forException(Exception e) {
        Task task = new Task();
        task.setException(e);
        return task;
    }

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            // A canceled task throws IllegalStateException here, whereas Play services throws
            // CancellationException.
            if (canceled) {
                throw new IllegalStateException("Task is already canceled.");
            }
            // The failure is wrapped in a plain RuntimeException, whereas Play services wraps it
            // in RuntimeExecutionException.
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public void setResult(Object value) {
        if (!trySetResult(value)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public void setException(Exception e) {
        if (!trySetException(e)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(Object value) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
        }
        listeners.flush(this);
        return true;
    }

    public boolean trySetException(Exception e) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            exception = e;
        }
        listeners.flush(this);
        return true;
    }

    public boolean trySetCanceled() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            canceled = true;
        }
        listeners.flush(this);
        return true;
    }

    /** Hands the task to the listeners added since it finished, if it has. */
    public void notifyIfComplete() {
        if (isComplete()) {
            listeners.flush(this);
        }
    }

    /** Adds a listener that runs on the main thread. */
    public Task addOnCompleteListener(Object listener) {
        return addOnCompleteListener(MainThreadExecutor.instance, listener);
    }

    @Override
    public Task addOnCompleteListener(Executor executor, Object listener) {
        listeners.add(new ExecutorListener(executor, listener));
        notifyIfComplete();
        return this;
    }

    public Task addOnSuccessListener(Object listener) {
        return addOnCompleteListener(MainThreadExecutor.instance, listener);
    }

    @Override
    public Task continueWith(Executor executor, Continuation continuation) {
        Task next = new Task();
        addOnCompleteListener(executor, (CompleteListener) done -> {
            try {
                next.setResult(continuation.then(done));
            } catch (Exception e) {
                // Whatever the continuation throws is set as is, so a continuation that calls
                // getResult on a failed task fails next with that RuntimeException wrapper,
                // whereas Play services sets the wrapped cause instead.
                next.setException(e);
            }
        });
        return next;
    }

    /** The task of the continuation, run on the result once this task has succeeded. */
    public Task onSuccessTask(Executor executor, SuccessContinuation continuation) {
        Task next = new Task();
        addOnCompleteListener(executor, (CompleteListener) done -> {
            if (!done.isSuccessful()) {
                if (done.isCanceled()) {
                    next.trySetCanceled();
                } else {
                    next.setException(done.getException());
                }
                return;
            }
            try {
                Task chained = continuation.then(done.getResult());
                if (chained == null) {
                    next.setException(new NullPointerException("Continuation returned null"));
                } else {
                    chained.addOnCompleteListener(DIRECT, (CompleteListener) c -> {
                        if (c.isSuccessful()) {
                            next.setResult(c.getResult());
                        } else if (c.isCanceled()) {
                            next.trySetCanceled();
                        } else {
                            next.setException(c.getException());
                        }
                    });
                }
            } catch (Exception e) {
                // Set as thrown, with no unwrapping of a wrapped cause as Play services does.
                next.setException(e);
            }
        });
        return next;
    }

    // The obfuscated names (eb.h_2).

    @Override
    public boolean j() {
        return isSuccessful();
    }

    @Override
    public Object h() {
        return getResult();
    }

    @Override
    public Task l(Object listener) {
        return addOnCompleteListener(listener);
    }

    @Override
    public Task k(Executor executor, Object successContinuation) {
        return onSuccessTask(executor, (SuccessContinuation) successContinuation);
    }

    @Override
    public Task m(Object successContinuation) {
        return onSuccessTask(MainThreadExecutor.instance, (SuccessContinuation) successContinuation);
    }
}
