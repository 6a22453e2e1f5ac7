package com.torbetra.core.utils.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A task that runs doInBackground on a worker thread and hands its result to onPostExecute on
 * the main thread, in the manner of android.os.AsyncTask.
 *
 * execute(param) calls onPreExecute(param) on the calling thread, then doInBackground(param) on a
 * worker. Its result goes to onPostExecute on the main thread, or, when the task was cancelled
 * first, onCancelled runs instead. An exception thrown by doInBackground goes to
 * onBackgroundError on the main thread, and onPostExecute is not called. publishProgress hands
 * values to onProgress on the main thread. get() waits for the result of doInBackground.
 */
public abstract class AsyncTaskBase<Params, Result> {

    /**
     * Worker threads shared by all tasks. Tasks run side by side, so one task may wait on
     * another's get() from its own doInBackground.
     */
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    protected Context mContext;

    /**
     * The fragment that started the task, for onPostExecute to report to; null when none was set.
     */
    protected Fragment mFragment;

    private Future<Result> mFuture;

    private volatile boolean mCancelled;

    public AsyncTaskBase() {
    }

    public AsyncTaskBase(Context context) {
        mContext = context;
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    public abstract Result doInBackground(Params param);

    public void onPreExecute(Params param) {
    }

    public void onPostExecute(Result result) {
    }

    public void onProgress(Object progress) {
    }

    public void onCancelled() {
    }

    public void onBackgroundError(Exception e) {
    }

    /**
     * Starts the task once. Must be called on the main thread, as onPreExecute runs here.
     */
    public AsyncTaskBase<Params, Result> execute(final Params param) {
        if (mFuture != null) {
            throw new IllegalStateException("The task has already been executed.");
        }
        onPreExecute(param);
        mFuture = sExecutor.submit(() -> {
            try {
                final Result result = doInBackground(param);
                sMainHandler.post(() -> {
                    if (mCancelled) {
                        onCancelled();
                    } else {
                        onPostExecute(result);
                    }
                });
                return result;
            } catch (final Exception e) {
                sMainHandler.post(() -> onBackgroundError(e));
                throw e;
            }
        });
        return this;
    }

    /**
     * Starts a task that takes no parameter; doInBackground receives null.
     */
    public AsyncTaskBase<Params, Result> execute() {
        return execute(null);
    }

    /**
     * Waits for doInBackground to finish and returns its result.
     */
    public Result get() throws InterruptedException, ExecutionException {
        if (mFuture == null) {
            throw new IllegalStateException("The task has not been executed.");
        }
        return mFuture.get();
    }

    /**
     * Called from doInBackground: hands the value to onProgress on the main thread.
     */
    protected void publishProgress(final Object progress) {
        if (!mCancelled) {
            sMainHandler.post(() -> onProgress(progress));
        }
    }

    /**
     * Asks the task to stop: the worker is interrupted, and onCancelled runs in place of
     * onPostExecute.
     */
    public void cancel() {
        mCancelled = true;
        if (mFuture != null) {
            mFuture.cancel(true);
        }
    }
}
