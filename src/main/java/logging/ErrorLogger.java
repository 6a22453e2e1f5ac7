package logging;

import android.util.Log;

import app.dial.ChartPoint;

import java.util.List;

/**
 * Logs exceptions that callers caught, and holds the point-list helper the chart views use.
 */
public final class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    /**
     * Logs a caught exception. Callers pass the exception twice: as the error and as the cause
     * whose stack trace is logged.
     */
    public static void logError(Throwable error, Throwable cause) {
        Log.e(TAG, String.valueOf(error), cause);
    }

    /**
     * Appends the point (x, y) to a chart's point list; the chart views read the lists back by
     * index, so points keep the order they are added in.
     */
    public static void addPoint(float x, float y, List<ChartPoint> points) {
        points.add(new ChartPoint(x, y));
    }
}
