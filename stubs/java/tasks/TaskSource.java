/*
 * Stand-in for the Play services TaskCompletionSource (tasks.TaskSource; app.tasks.TaskSource is
 * the same): the producer side of its task.
 */
package tasks;

public class TaskSource {
    public final Task task = new Task();

    public Task getTask() {
        return task;
    }

    public void setResult(Object result) {
        task.setResult(result);
    }

    public void setException(Exception e) {
        task.setException(e);
    }

    public boolean trySetResult(Object result) {
        return task.trySetResult(result);
    }

    public boolean trySetException(Exception e) {
        return task.trySetException(e);
    }
}
