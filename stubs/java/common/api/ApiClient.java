/*
 * Stand-in for the Play services GoogleApi client base (imported as common.api.ApiClient): runs
 * a client's remote calls (here answered on the device by the subclass).
 */
package common.api;

import android.content.Context;

import lifecycle.TaskApiBuilder;
import tasks.Task;

public abstract class ApiClient {
    public final Context context;

    protected ApiClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Runs the call (kind 0 read, 1 write) and gives its task. */
    public Task execute(int kind, TaskApiBuilder.TaskApiCall call) {
        Task task = new Task();
        try {
            task.setResult(run(call.remoteCall));
        } catch (Exception e) {
            task.setException(e);
        }
        return task;
    }

    /** The result of one remote call. */
    protected abstract Object run(Object remoteCall) throws Exception;
}
