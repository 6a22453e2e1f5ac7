/*
 * Stand-in for the Play Core service request runnables (imported as
 * connection.ConnectorRunnable), which dispatch on their kind: 0 runs the wrapped request once
 * connected, 2 is the in-app review request. With no Play Store service to connect to, the
 * review request fails (error -1) on its task source.
 */
package connection;

import errors.ReviewException;
import tasks.TaskSource;

public final class ConnectorRunnable implements Runnable {
    public final Object owner;
    public final TaskSource source;
    public final Object arg;
    public final int kind;

    public ConnectorRunnable(Object owner, TaskSource source, Object arg, int kind) {
        this.owner = owner;
        this.source = source;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((Runnable) arg).run();
                break;
            case 2:
                source.trySetException(new ReviewException(-1, 2));
                break;
            default:
                throw new IllegalStateException("ConnectorRunnable kind " + kind + " is not known");
        }
    }
}
