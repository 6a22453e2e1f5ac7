/*
 * Tracks time-limit runnables and their listeners per WorkId in two maps guarded by one lock,
 * which TimeLimitRunnable also uses.
 */
package app.work.timer;

import java.util.HashMap;

import work.impl.LogUtil;
import p2.TaskScheduler;
import x2.WorkId;

public final class WorkTimer {
  public static final String TAG = LogUtil.tagFor("WorkTimer");
  public final TaskScheduler scheduler;
  public final HashMap timeLimitRunnables = new HashMap<>();
  public final HashMap listeners = new HashMap<>();
  public final Object lock = new Object();

  public WorkTimer(TaskScheduler scheduler) {
    this.scheduler = scheduler;
  }

  public void stopTimer(WorkId workSpecId) {
    synchronized (lock) {
      // Removing the runnable decides which side wins: if the timeout already took it, this does
      // nothing and logs nothing.
      TimeLimitRunnable removed = (TimeLimitRunnable) timeLimitRunnables.remove(workSpecId);
      if (removed != null) {
        LogUtil.get().log(TAG, "Stopping timer for " + workSpecId);
        listeners.remove(workSpecId);
      }
    }
  }
}
