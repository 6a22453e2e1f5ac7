/*
 * Stand-in for we.b0_2, the image loader's obfuscated executor (PicassoExecutorService).
 */
package we;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class b0_2 extends ThreadPoolExecutor {
    public b0_2(int corePoolSize, int maxPoolSize, long keepAliveTime, TimeUnit unit,
            BlockingQueue queue, ThreadFactory threadFactory) {
        super(corePoolSize, maxPoolSize, keepAliveTime, unit, queue, threadFactory);
    }

    /** Wraps tasks so that the priority queue can order them (first come, first served). */
    @Override
    public void execute(Runnable command) {
        super.execute(command instanceof Sequenced ? command : new Sequenced(command));
    }

    private static final java.util.concurrent.atomic.AtomicLong SEQUENCE =
            new java.util.concurrent.atomic.AtomicLong();

    private static final class Sequenced extends java.util.concurrent.FutureTask<Object>
            implements Comparable<Sequenced> {
        private final long order = SEQUENCE.getAndIncrement();

        Sequenced(Runnable task) {
            super(task, null);
        }

        @Override
        public int compareTo(Sequenced other) {
            // Ties are broken by arrival order alone in this stub, unlike Picasso's
            // PicassoFutureTask, which compares request priority first and only then sequence.
            return Long.compare(order, other.order);
        }
    }
}
