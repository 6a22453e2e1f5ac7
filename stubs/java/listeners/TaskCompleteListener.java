/*
 * Stand-in for the Play Core listener that drops a finished request from its connector
 * (imported as listeners.TaskCompleteListener; kind 2 is the review request's).
 */
package listeners;

import connection.ServiceConnector;
import tasks.CompleteListener;
import tasks.Task;
import tasks.TaskSource;

public final class TaskCompleteListener implements CompleteListener {
    public final ServiceConnector connector;
    public final TaskSource source;
    public final int kind;

    public TaskCompleteListener(ServiceConnector connector, TaskSource source, int kind) {
        this.connector = connector;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        synchronized (connector.lock) {
            connector.pendingSources.remove(source);
        }
    }
}
