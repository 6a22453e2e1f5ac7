/*
 * Stand-in for the Play services Tasks lifecycle callback (zzu, imported as
 * tasks.TaskOnStopCallback): the task listeners bound to an activity, dropped when it stops.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;

import lifecycle.LifecycleFragment;

public final class TaskOnStopCallback implements LifecycleFragment.StopCallback {
    private final List<ExecutorListener> listeners = new ArrayList<>();

    public TaskOnStopCallback(LifecycleFragment fragment) {
        fragment.addCallback("TaskOnStopCallback", this);
    }

    public synchronized void addListener(ExecutorListener listener) {
        listeners.add(listener);
    }

    @Override
    public synchronized void onStop() {
        for (ExecutorListener listener : listeners) {
            listener.cancel();
        }
        listeners.clear();
    }
}
