/*
 * Stand-in for tasks.TaskSignal, the Play services TaskCompletionSource as Firebase Crashlytics' code
 * merged into app.fensarel.DispatchingCallable names it: complete sets the task's result once.
 */
package tasks;

public class TaskSignal extends TaskSource {
    public void complete(Object result) {
        trySetResult(result);
    }
}
