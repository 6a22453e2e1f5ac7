/*
 * Stand-in for the Play services Tasks listener queue of a task (imported as queues.TaskQueue):
 * the listeners waiting for it to finish; flush hands the finished task to each once.
 */
package queues;

import java.util.ArrayDeque;

import tasks.ExecutorListener;
import tasks.Task;

public final class TaskQueue {
    private final ArrayDeque<ExecutorListener> queue = new ArrayDeque<>();
    private boolean flushing;

    public synchronized void add(ExecutorListener listener) {
        queue.add(listener);
    }

    public void flush(Task task) {
        synchronized (this) {
            if (flushing) {
                return;
            }
            flushing = true;
        }
        while (true) {
            ExecutorListener next;
            synchronized (this) {
                next = queue.poll();
                if (next == null) {
                    flushing = false;
                    return;
                }
            }
            next.onComplete(task);
        }
    }
}
