/*
 * Creates consent worker threads for its BackgroundExecutor, numbering each name from the owner's
 * counter (#0, then #1) and storing the newest thread on the owner as a weak reference.
 */
package app.support;

import java.lang.ref.WeakReference;
import java.util.concurrent.ThreadFactory;

public final class ConsentThreadFactory implements ThreadFactory {
  public final BackgroundExecutor owner;

  public ConsentThreadFactory(BackgroundExecutor owner) {
    this.owner = owner;
  }

  @Override
  public final Thread newThread(Runnable r) {
    BackgroundExecutor owner = this.owner;
    Thread result =
        new Thread(r, "Google consent worker #" + owner.threadCounter.getAndIncrement());
    owner.mainThread = new WeakReference<>(result);
    return result;
  }
}
