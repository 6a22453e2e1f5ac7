/*
 * Checks AsyncTaskBase's thread contract with a subclass that logs, for each call, whether it ran
 * on the main looper. get() on the task returned by execute yields the background result. Each
 * test then idles the main looper before reading what the callbacks stored, since onPostExecute is
 * expected to run there.
 */
package com.torbetra.core.utils.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AsyncTaskBaseTest {

    private static class LengthTask extends AsyncTaskBase<String, Integer> {
        final List<String> calls = new ArrayList<>();
        Integer result;
        Exception error;

        @Override
        public Integer doInBackground(String text) {
            // Logs false when off the main thread, so the expected log is background:false
            // followed by post:true.
            calls.add("background:" + (Looper.myLooper() == Looper.getMainLooper()));
            return text.length();
        }

        @Override
        public void onPostExecute(Integer length) {
            calls.add("post:" + (Looper.myLooper() == Looper.getMainLooper()));
            result = length;
        }

        @Override
        public void onBackgroundError(Exception e) {
            error = e;
        }
    }

    /** The result is computed off the main thread and delivered on it. */
    @Test
    public void resultReachesOnPostExecuteOnTheMainThread() throws Exception {
        LengthTask task = new LengthTask();
        // "panchang" has 8 characters, so get() returns 8. The result field is checked only after
        // the looper is idled.
        assertEquals(Integer.valueOf(8), task.execute("panchang").get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(8), task.result);
        assertEquals("[background:false, post:true]", task.calls.toString());
    }

    /** A failing background step reports the error and skips onPostExecute. */
    @Test
    public void backgroundFailureGoesToOnBackgroundError() throws Exception {
        LengthTask task = new LengthTask();
        // The cast makes null a String argument, so text.length() throws inside doInBackground.
        task.execute((String) null);
        try {
            // get() wraps the background failure in ExecutionException. Catching it lets the test
            // go on to check the callbacks.
            task.get();
        } catch (java.util.concurrent.ExecutionException expected) {
            // The NullPointerException of text.length().
        }
        shadowOf(Looper.getMainLooper()).idle();
        // A null result shows that onPostExecute did not run after the failure.
        assertNull(task.result);
        assertTrue(task.error instanceof NullPointerException);
    }
}
