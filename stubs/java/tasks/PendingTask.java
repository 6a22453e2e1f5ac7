/*
 * Stand-in for the Play services Task as its callers see it under the name PendingTask
 * (tasks., app.tasks. and async. PendingTask are this one type): implemented by tasks.Task.
 */
package tasks;

import java.util.concurrent.Executor;

public interface PendingTask {
    Task addOnCompleteListener(Executor executor, Object listener);

    Task continueWith(Executor executor, Continuation continuation);

    boolean isSuccessful();

    Object getResult();
}
