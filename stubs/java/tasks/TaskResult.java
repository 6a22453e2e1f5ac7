/*
 * Stand-in for the Play services Task as a finished result (tasks. and app.tasks. TaskResult
 * are this one type): implemented by tasks.Task.
 */
package tasks;

public interface TaskResult {
    boolean isSuccessful();

    Object getResult();

    Exception getException();
}
