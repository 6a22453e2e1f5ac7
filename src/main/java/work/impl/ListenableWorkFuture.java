/*
 * Wraps a TaskHandle job as a listenable future. The constructor creates a ResultFuture and
 * registers a CompletionCallback with the job, holding this wrapper. Every Future and listener
 * method then delegates to that ResultFuture, so its completion drives all results seen by
 * callers.
 */
package work.impl;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import callbacks.CompletionCallback;
import concurrent.ObservableFuture;
import futures.ResultFuture;
import jobs.TaskHandle;

public final class ListenableWorkFuture implements ObservableFuture
{
    public final ResultFuture future;
    public ListenableWorkFuture(TaskHandle job)
    {
        ResultFuture future_ = new ResultFuture();
        future = future_;
        // The callback is registered only after future is assigned, so it never sees this wrapper
        // with a null future. The two boolean flags are passed exactly as onCompletion expects.
        job.onCompletion(false, true, new CompletionCallback(1, this));
    }

    @Override
    public final void addListener(Runnable listener, Executor executor)
    {
        future.addListener(listener, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning)
    {
        return future.cancel(mayInterruptIfRunning);
    }

    @Override
    public final Object get()
            throws InterruptedException
    {
        return future.get();
    }

    /**
     * Same blocking read as get(), bounded by timeout in the given unit; it throws
     * TimeoutException when the result does not arrive in time.
     */
    @Override
    public final Object get(long timeout, TimeUnit unit)
            throws InterruptedException, TimeoutException
    {
        return future.get(timeout, unit);
    }

    @Override
    public final boolean isCancelled()
    {
        // A cancelled future holds a cancellation marker as its value
        return future.value instanceof futures.CancelledValue;
    }

    /**
     * True once the ResultFuture holds any outcome, including cancellation.
     */
    @Override
    public final boolean isDone()
    {
        return future.isDone();
    }
}
