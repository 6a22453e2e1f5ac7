package app.net;

import errors.ErrorReporter;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request that got a 429 response once more after a wait. Every other response passes
 * through unchanged.
 */
public final class RetryInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request req = chain.request();
        var resp = chain.proceed(req);
        int code = resp.code();
        // On 429, wait for the Retry-After seconds (default 1) and send the request once more.
        if ((200 > code || 299 < code) && 429 == code) {
            System.err.println("vendor.example : " + resp.message());
            try {
                var s = resp.header("Retry-After");
                // Retry-After in whole seconds, so "2" waits 2000 ms. A non-numeric value, such as
                // an HTTP date, waits the default.
                long secs;
                try {
                    secs = Integer.parseInt(s != null ? s : "1");
                } catch (NumberFormatException e) {
                    secs = 1;
                }
                Thread.sleep(secs * 1000L);
            } catch (InterruptedException ex) {
                Log.d("SampleApp", ex.getMessage());
                ErrorReporter.report();
            }
            // If the sleep is interrupted, the retry is sent at once. The first response is closed
            // before the second call goes out on the same chain.
            resp.close();
            resp = chain.proceed(req);
        }
        return resp;
    }
}
