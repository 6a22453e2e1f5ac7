/*
 * Posts device and chart details as JSON to a web icon endpoint on a background thread, then hands
 * the outcome to the WebIconManager passed in. buildPayload assembles the inner object;
 * doInBackground wraps it under dp_payload, sends it and reads the reply; onPostExecute passes the
 * HTTP status to the attached fragment. A 200 reply with a body stores that body as the new icon,
 * and a 304 only refreshes the poll time. Every received response is reported through
 * trackFetchEvent.
 */
package app.web;

import app.net.WebServices;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.analytics.ChartInput;
import app.analytics.ScreenRoute;

import com.torbetra.core.utils.async.AsyncTaskBase;
import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.dashboard.fragment.DpDashboard;
import com.google.android.gms.internal.ads.yw;

import errors.ErrorReporter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import ads.client.ipc.StringUtils;

import device.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import logging.ErrorLogger;

public final class WebIconTask extends AsyncTaskBase {
    public final WebIconManager handler;

    public WebIconTask(WebIconManager handler) {
        super(handler.context);
        this.handler = handler;
    }

    /**
     * Returns null if any put throws, because the chained expression never completes its
     * assignment. The object carries either group or code, never both, depending on whether
     * ayanamsha equals kUndefined.
     */
    public final JSONObject buildPayload(ChartInput config) {
        String appVersion = DeviceUtils.getAppVersion(mContext);
        String deviceDensity = DeviceUtils.getDeviceDensity(mContext);

        String months = yw.c(config.month);
        int shortIconsId = config.day;
        String iconType = StringUtils.iconTypeName(shortIconsId);

        JSONObject payload = null;
        try {
            payload = new JSONObject()
                    .put("theme", months)
                    .put("app-version", appVersion)
                    .put("device-density", deviceDensity)
                    .put("icon-type", iconType)
                    .put("device-platform", "android")
                    .put("client-modification-timestamp", config.createdTime);
            if (ScreenRoute.kUndefined != config.ayanamsha) {
                payload.put("group", config.ayanamsha.route);
            } else {
                payload.put("code", config.chartType.value);
            }
        } catch (JSONException e) {
            e.printStackTrace();

            // This should NEVER happen!
            ErrorReporter.report();
        }

        return payload;
    }

    @Override
    public final Object doInBackground(Object param) {
        ChartInput config = (ChartInput) param;

        int serverResponse = 500;
        try {
            MediaType type = MediaType.parse("application/json; charset=utf-8");

            JSONObject payload = buildPayload(config);
            RequestBody requestBody = RequestBody.create(new JSONObject().put("dp_payload", payload).toString(), type);

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.method("POST", requestBody);
            requestBuilder.url(WebServices.url("https://www.webicons.example/api/images/web-icons/web-icon.php"));
            Request request = requestBuilder.build();

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
            clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
            OkHttpClient client = clientBuilder.build();

            try (Response response = client.newCall(request).execute()) {
            serverResponse = response.code();
            if ((200 == response.code()) && (null != response.body())) {
                InputStream stream = response.body().byteStream();
                InputStreamReader isr = new InputStreamReader(stream, StandardCharsets.UTF_8);
                int bufferSize = 8;
                BufferedReader br = new BufferedReader(isr, bufferSize);
                String line;
                StringBuilder responseData = new StringBuilder();
                // readLine drops line terminators, so a two-line body is joined into one string
                // with no separator between the lines.
                while ((line = br.readLine()) != null) {
                    responseData.append(line);
                }
                String theme = responseData.toString();
                // The time is stored in whole seconds; for example, 12,345 milliseconds since the
                // epoch become 12.
                config.modifiedTime = (new Date()).getTime() / 1000;

                // Save new web icon.
                handler.saveResponse(theme, config);
            } else if (304 == response.code()) {
                config.modifiedTime = (new Date()).getTime() / 1000;

                handler.updatePollTimestamp(config);
            }

            // Runs for every status that produced a response, not only 200 or 304, and before the
            // try-with-resources closes the response.
            handler.trackFetchEvent(response, config);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e, e);
        }

        return serverResponse;
    }

    @Override
    public final void onPostExecute(Object serverResponse) {
        // The status reaches a fragment only while it is added; other fragment types receive
        // nothing. The int cast unboxes the Integer returned by doInBackground.
        if (null != mFragment) {
            if (mFragment.isAdded()) {
                if (mFragment instanceof DpDashboard) {
                    ((DpDashboard) mFragment).handleWebServerResponse((int) serverResponse);
                } else if (mFragment instanceof DpHolderFragment) {
                    ((DpHolderFragment) mFragment).handleWebServerResponse((int) serverResponse);
                }
            }
        }
    }
}
