/*
 * Fetches lyrics for a LyricsRequest from a web service and passes the HTTP status back to the
 * reader activity. The constructor prepares a progress dialog and a ShowDialogTimer. onPreExecute
 * starts the timer, so the dialog appears only if the load runs past the timer's 350 ms.
 * doInBackground posts the request fields as JSON, writes the response text and the
 * "lyrics-timestamp" header back into the same LyricsRequest, and returns the status code.
 * onPostExecute cancels the timer, dismisses the dialog and calls populateLyricsFromWebServer with
 * that code, but only while the activity is still usable.
 */
package app.lyrics;

import app.net.WebServices;

import app.ui.common.ItemState;
import app.ui.compat.ProgressDialog;

import com.torbetra.core.R;
import com.torbetra.core.utils.async.AsyncTaskBase;
import com.torbetra.core.views.lyrics.DpLyricsReaderActivity;
import com.torbetra.core.views.settings.DpSettings;
import com.google.android.gms.internal.ads.yw;

import app.lyrics.model.LyricsRequest;

import errors.ErrorReporter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import device.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import dialogs.DialogUtils;
import logging.ErrorLogger;

public final class LyricsLoadTask extends AsyncTaskBase {

    /**
     * Created hidden in the constructor; it is shown later by ShowDialogTimer.onFinish.
     */
    public final ProgressDialog progressDialog;
    public final DpLyricsReaderActivity activity;
    /**
     * Delays the progress dialog so that quick loads never flash it on screen.
     */
    public final ShowDialogTimer countdownTimer;

    /**
     * Merges the request's fields with device values and settings into one flat JSON object. On a
     * JSONException it reports the error and returns null.
     */
    public final JSONObject buildRequestBody(final LyricsRequest lyricsRequest) {
        final String appVersion = DeviceUtils.getAppVersion(activity),
                deviceDensity = DeviceUtils.getDeviceDensity(activity);

        final DpSettings settings = DpSettings.getSingletonInstance(activity);
        // The app theme setting goes through yw.a here and yw.c below before it is sent as
        // "theme".
        final int no = yw.a(
                settings.getAppTheme(), false);
        // Sent to the server as 1 when enabled and 0 when not.
        final boolean isNumeralLoc = settings.isLocalizedNumeralsEnabled();

        try {
            return new JSONObject()
                    .put("lyrics-category", lyricsRequest.category)
                    .put("lyrics-subcategory", lyricsRequest.subCategory)
                    .put("lyrics-id", lyricsRequest.lyricsId)
                    .put("lyrics-timestamp", lyricsRequest.lyricsTimestamp)
                    .put("app-language", lyricsRequest.language)
                    .put("device-platform", "android")
                    .put("lyrics-localized-numeral", isNumeralLoc ? 1 : 0)
                    .put("theme", yw.c(no))
                    .put("app-version", appVersion)
                    .put("device-density", deviceDensity);
        } catch (final JSONException jsonEx) {
            jsonEx.printStackTrace();
            ErrorReporter.report();
            // With a null payload, org.json's put removes the "dp_payload" key, so the request
            // body becomes an empty JSON object.
            return null;
        }
    }

    @Override
    public final Object doInBackground(Object task) {
        final LyricsRequest lyricsRequest = (LyricsRequest) task;
        // The default is 500, so a failure before any response arrives is returned as a server
        // error.
        int serviceResponseCode = HttpsURLConnection.HTTP_INTERNAL_ERROR;

        try {
            final MediaType contentType = MediaType.parse("application/json; charset=utf-8");
            final JSONObject dpPayload = buildRequestBody(lyricsRequest);

            // The request fields are nested under "dp_payload" and sent as UTF-8 JSON.
            final RequestBody reqBody
                    = RequestBody.create(new JSONObject()
                    .put("dp_payload", dpPayload).toString(), contentType);

            final Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.method("POST", reqBody);
            requestBuilder.url(WebServices.url("https://service.example/api/lyrics/lyrics.php"));
            final Request jalroVioReq = requestBuilder.build();
            // A new client is built for every call, with a 30 s connect timeout and a 60 s read
            // timeout.
            final OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            final TimeUnit secondTimeUnit = TimeUnit.SECONDS;
            httpClientBuilder.connectTimeout(30L, secondTimeUnit);
            httpClientBuilder.readTimeout(60L, secondTimeUnit);
            final OkHttpClient httpClient = httpClientBuilder.build();
            // Try-with-resources closes the response and its body even if reading fails.
            try (final Response response = httpClient.newCall(jalroVioReq).execute()) {
            serviceResponseCode = response.code();

            // The body is read only for a 200 status. Any other status is returned unchanged, and
            // lyricsText is left as it was.
            if (HttpURLConnection.HTTP_OK == serviceResponseCode) {
                final ResponseBody responseBody = response.body();
                if (null != responseBody) {
                    final InputStream inputStream = responseBody.byteStream();
                    final Charset charSet = StandardCharsets.UTF_8;
                    final InputStreamReader inputStreamReader = new InputStreamReader(inputStream, charSet);
                    final StringBuilder dataBuffer = new StringBuilder();
                    final BufferedReader bufferedReader
                            = new BufferedReader(inputStreamReader,8);
                    String line;
                    // readLine drops line breaks, so a body of "a\nb" is stored as "ab".
                    while ((line = bufferedReader.readLine()) != null) {
                        dataBuffer.append(line);
                    }
                    lyricsRequest.lyricsText = dataBuffer.toString();

                    // A missing header becomes "", and parseLong throws on it. The exception is
                    // caught below, leaving lyricsText already set while the return code stays
                    // 200.
                    final String pollTimestampHeader = response.header("lyrics-timestamp");
                    final String numString = pollTimestampHeader != null
                            ? pollTimestampHeader : "";
                    // The header is parsed in base 10; for example, "12345" becomes 12345L.
                    lyricsRequest.lyricsTimestamp = Long.parseLong(numString, 10);
                }
            }
            }
        } catch (final Exception netEx) {
            // Network, JSON and number errors all end here. The returned code is 500 if no
            // response arrived, otherwise the response's status.
            ErrorLogger.logError(netEx, netEx);
        }
        // The code is boxed and cast back to Integer in onPostExecute.
        return serviceResponseCode;
    }

    @Override
    public final void onCancelled() {
        super.onCancelled();
        // The dialog is dismissed only inside this check, and the constructor always sets
        // countdownTimer.
        if (null != countdownTimer) {
            countdownTimer.cancel();
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public final void onPostExecute(final Object task) {
        final Integer responseCode = (Integer) task;
        // Cancelling first keeps the timer from showing the dialog after the result has arrived.
        countdownTimer.cancel();

        // The UI is not touched while the activity is finishing or being recreated for a
        // configuration change.
        if (null != activity
                && !activity.isFinishing() && !activity.isChangingConfigurations()) {
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            activity.populateLyricsFromWebServer(responseCode);
        }
    }

    @Override
    public final void onPreExecute(final Object task) {
        super.onPreExecute((LyricsRequest) task);
        // Starts the delay that ShowDialogTimer turns into showing the dialog.
        countdownTimer.start();
    }

    /**
     * Constructor.
     */
    public LyricsLoadTask(final DpLyricsReaderActivity reader) {
        this.activity = reader;

        final ItemState diagInfo = new ItemState();
        diagInfo.description = reader.getString(R.string.task_loading);
        progressDialog = DialogUtils.createProgressDialog(reader, diagInfo);
        // Kind 0 selects ShowDialogTimer's branch that shows this task's progressDialog.
        countdownTimer = new ShowDialogTimer(this, 350L, 351L, 0);
    }
}
