package errors;

import android.util.Log;

/**
 * Records an error that a caller caught and recovered from. Callers report from their catch
 * blocks and go on with a fallback, so reporting never throws.
 */
public final class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    private static final ErrorReporter sInstance = new ErrorReporter();

    private ErrorReporter() {
    }

    public static ErrorReporter getInstance() {
        return sInstance;
    }

    /**
     * Logs where the error was caught: the stack trace of the reporting call names the caller.
     */
    public static void report() {
        Log.w(TAG, "error caught and handled", new Throwable("reported here"));
    }

    /**
     * Logs a caught exception with its own stack trace.
     */
    public void logException(Throwable error) {
        Log.w(TAG, "exception caught and handled", error);
    }
}
