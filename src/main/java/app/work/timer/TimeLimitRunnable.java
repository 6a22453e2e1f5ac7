/*
 * Runs when a work item's time limit elapses. Under the WorkTimer lock it removes its own entry
 * and the listener for its WorkId. When both are found, it queues an ExecutionTask on the
 * handler's executor. If the entry is already gone, stopTimer ran first.
 */
package app.work.timer;

import work.impl.LogUtil;
import r2.ExecutionTask;
import r2.TimedWorkHandler;
import x2.WorkId;

public final class TimeLimitRunnable implements Runnable {
  public final WorkTimer timer;
  public final WorkId workId;

  public TimeLimitRunnable(WorkTimer timer, WorkId workId) {
    this.timer = timer;
    this.workId = workId;
  }

  @Override
  public final void run() {
    // The lock is shared with WorkTimer.stopTimer, so a timeout and a stop cannot both claim the
    // same entry.
    synchronized (timer.lock) {
      final TimeLimitRunnable removed = (TimeLimitRunnable) timer.timeLimitRunnables.remove(workId);
      if (removed != null) {
        TimeLimitListener listener = (TimeLimitListener) timer.listeners.remove(workId);
        if (listener != null) {
          // report the exceeded time limit and let the handler act on it
          TimedWorkHandler handler = (TimedWorkHandler) listener;
          LogUtil.get().log(TimedWorkHandler.TAG, "Exceeded time limits on execution for " + workId);
          handler.executor.execute(new ExecutionTask(handler, 4));
        }
      } else {
        LogUtil.get().log("WrkTimerRunnable", String.format("Timer with %s is already marked as " +
            "complete.", workId));
      }
    }
  }
}
