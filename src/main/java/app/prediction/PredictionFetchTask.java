/*
 * Posts a JSON description of one prediction request to the prediction service with OkHttp and
 * returns the HTTP status code. It fills the passed RecurrenceSettings in place: on a 200 response
 * it stores the body as predictionText and the response header as predictionTimestamp. The caller
 * therefore sees the fetched data in its own settings object. onPostExecute then hands the code to
 * the attached DpPredictionHolder fragment.
 */
package app.prediction;

import app.net.WebServices;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import android.content.Context;

import app.date.DateFormatter;

import device.DeviceUtils;

import errors.ErrorReporter;

import com.torbetra.core.utils.async.AsyncTaskBase;
import com.torbetra.core.views.prediction.fragment.DpPredictionHolder;
import com.torbetra.core.views.settings.DpSettings;
import com.google.android.gms.internal.ads.yw;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import recurrence.RecurrencePeriod;
import recurrence.RecurrenceSettings;

import logging.ErrorLogger;

// Background task that fetches prediction data from the network.
public final class PredictionFetchTask extends AsyncTaskBase {

    public PredictionFetchTask(Context context) {
        super(context);
    }

    @Override
    public final Object doInBackground(Object o) {
        RecurrenceSettings recurrenceSettings = (RecurrenceSettings) o;
        // Starts at 500, so any exception thrown before a response arrives is reported as 500.
        // Once a response exists, its real code is kept even if reading the body later fails.
        int responseCode = HttpURLConnection.HTTP_INTERNAL_ERROR;
        Response okHttpResponse = null;
        try {
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            JSONObject dorrotecPayload = buildRequestJson(recurrenceSettings);
            // The request fields are nested one level down, under "dp_payload", rather than sent
            // at the top level.
            JSONObject payloadObj = new JSONObject().put("dp_payload", dorrotecPayload);
            RequestBody body = RequestBody.create(payloadObj.toString(), JSON);

            Request.Builder postBuilder = new Request.Builder();
            postBuilder.method("POST", body);
            postBuilder.url(WebServices.url("https://www.prediction-service.example/dp-api/prediction/dp-prediction.php"));
            Request httpRequest = postBuilder.build();

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            // The client allows 30 seconds to connect and 60 seconds to read. A timeout throws,
            // and the catch block leaves the code at 500.
            clientBuilder.connectTimeout(30L, unit);
            clientBuilder.readTimeout(60L, unit);
            OkHttpClient okHttpClient = clientBuilder.build();
            okHttpResponse = okHttpClient.newCall(httpRequest).execute();
            responseCode = okHttpResponse.code();

            // For any status other than 200, the settings object is left untouched and only the
            // code is returned.
            if (HttpURLConnection.HTTP_OK == responseCode) {
                if (okHttpResponse.body() != null) {
                    BufferedReader bufferedReader = new BufferedReader(
                            new InputStreamReader(
                                    okHttpResponse.body().byteStream(),
                                    StandardCharsets.UTF_8), 8);
                    StringBuilder sb = new StringBuilder();
                    // Lines are appended without separators, so line breaks in the body are
                    // dropped before the text is stored and later parsed as JSON.
                    for (String line; (line = bufferedReader.readLine()) != null; ) {
                        sb.append(line);
                    }
                    recurrenceSettings.predictionText = sb.toString();

                    // A missing header becomes "", which parseLong rejects. That exception is
                    // caught, so the code stays 200 with predictionText updated but
                    // predictionTimestamp unchanged.
                    String headerResult = okHttpResponse.header("prediction-timestamp");
                    if (headerResult == null) {
                        headerResult = "";
                    }
                    recurrenceSettings.predictionTimestamp = Long.parseLong(headerResult,
                            10);
                }
            }
        } catch (Exception e) {
            // Every failure is logged here and swallowed, so the caller never sees an exception,
            // only the status code.
            ErrorLogger.logError(e, e);
        } finally {
            if (okHttpResponse != null) {
                // Closing in finally releases the connection on every path, including when a
                // failure happens after the response arrived.
                okHttpResponse.close();
            }
        }
        return responseCode;
    }

    @Override
    public final void onPostExecute(Object o) {
        Integer responseCode = (Integer) o;
        // When no fragment is attached, the code is dropped; the settings object still holds
        // whatever doInBackground stored.
        if (mFragment != null) {
            ((DpPredictionHolder) mFragment)
                    .populatePredictionFromWebServer(responseCode);
        }
    }

    public final JSONObject buildRequestJson(RecurrenceSettings recurrenceSettings) {
        String appVersion = DeviceUtils.getAppVersion(mContext);
        String deviceDensityString =
                DeviceUtils.getDeviceDensity(mContext);

        RecurrencePeriod period = recurrenceSettings.period;
        DpSettings dpSettings = DpSettings.getSingletonInstance(mContext);
        // The theme value is derived from the app settings singleton and sent through yw.c; it
        // plays no part in the response handling.
        int useTheme = yw.a(
                dpSettings.getAppTheme(),
                false);
        JSONObject obj = null;
        try {
            // prediction-type carries the period label, and the date is the ISO form of the
            // settings' calendar. These are the same keys that PredictionRepository uses for its
            // database rows.
            String date = DateFormatter.formatIsoDate(recurrenceSettings.date);
            // prediction-timestamp sends the last stored predictionTimestamp.
            obj = new JSONObject()
                    .put("rashi", recurrenceSettings.rashi)
                    .put("prediction-type", period.label)
                    .put("yyyymmdd-date", date)
                    .put("prediction-timestamp",
                            recurrenceSettings.predictionTimestamp)
                    .put("app-language", recurrenceSettings.language)
                    .put("device-timezone", recurrenceSettings.olsonTimezone)
                    .put("device-platform", "android")
                    .put("theme", yw.c(useTheme))
                    .put("app-version", appVersion)
                    .put("device-density", deviceDensityString);
        } catch (JSONException e) {
            // On a JSONException the method returns null instead of a partly built object.
            e.printStackTrace();
            ErrorReporter.report();
        }
        return obj;
    }
}
