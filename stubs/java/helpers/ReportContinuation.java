/*
 * Stand-in for helpers.ReportContinuation, Firebase Crashlytics' send-reports continuation as
 * app.fensarel.DispatchingCallable names it. The app never runs it, so a call fails plainly.
 */
package helpers;

import java.util.concurrent.Executor;

import tasks.Continuation;
import tasks.Task;

public class ReportContinuation implements Continuation {
    public final Object owner;
    public final Executor executor;
    public final int kind;

    public ReportContinuation(Object owner, Executor executor, int kind) {
        this.owner = owner;
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        throw new UnsupportedOperationException("ReportContinuation.then");
    }
}
