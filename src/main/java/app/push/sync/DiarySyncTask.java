package app.push.sync;

import android.content.Context;

import com.torbetra.core.utils.async.AsyncTaskBase;

import crash.ErrorReporter;

import fcm.FcmManager;

import http.HttpClient;
import http.HttpClientBuilder;
import http.HttpResponse;
import http.MediaType;
import http.RequestBody;
import http.RequestBuilder;

import httpbody.RequestBodies;

import httpcall.HttpCall;

import httpmedia.MediaTypes;

import httprequest.HttpRequest;

import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import logging.ErrorLogger;

import org.json.JSONException;
import org.json.JSONObject;

import app.calendar2.ChannelGroup;
import app.calendar2.DeviceRegistrationRecord;
import app.calendar2.FestivalChannel;
import app.calendar2.RegistrationUpdateType;

/**
 * Posts one delivery or open record to the diary endpoint. The response goes to the FcmManager
 * callback inside doInBackground, and nothing runs after completion.
 */
public final class DiarySyncTask extends AsyncTaskBase {

    public final FcmManager callback;

    public DiarySyncTask(Context context, FcmManager callback) {
        super(context);

        this.callback = callback;
    }

    public static JSONObject buildDiaryJson(DeviceRegistrationRecord rec) {

        boolean isChannelBlocked;
        JSONObject jsonDiary = null;

        try {
            isChannelBlocked = false;

            // Only delivery confirmations can be flagged as blocked; every other update type sends
            // channel-blocked-flag 0. The bitmaps are read from the right, so retryCount 1 reads
            // timezone index 63 and groupId 1 reads countryCode index 31. An index outside the
            // string throws StringIndexOutOfBoundsException, which the JSONException handler below
            // does not catch.
            if (RegistrationUpdateType.kMessageDeliveryConfirmation == rec.updateType) {
                ChannelGroup group = FestivalChannel.fromId(rec.retryCount).category;

                if ((!rec.enabled) ||
                    ('0' == rec.timezone.charAt(64 - rec.retryCount)) ||
                    ('0' == rec.countryCode.charAt(32 - group.groupId))) {

                    isChannelBlocked = true;
                }
            }

            jsonDiary = new JSONObject()
                .put("fcm-command", rec.updateType.wireName)
                .put("registration-token", rec.token)
                .put("topic", rec.retryCount)
                .put("message-open-count", rec.failureCount)
                .put("delivery-count", rec.pendingCount)
                .put("message-open-timestamp", rec.createdAt)
                .put("delivery-timestamp", rec.updatedAt)
                .put("dispatched-yyyymmdd-date", rec.locale)
                .put("device-platform", "android")
                .put("channel-blocked-flag", (isChannelBlocked ? 1 : 0));
        } catch (JSONException e) {
            e.printStackTrace();
            ErrorReporter.report();
        }

        // This is null when a put failed. The caller then wraps null, and JSONObject.put drops a
        // null value, so dp_payload is left out of the body.
        return jsonDiary;
    }

    @Override
    public final Object doInBackground(Object record) {

        DeviceRegistrationRecord rec = (DeviceRegistrationRecord)record;
        // Stays 500 when anything before the response throws, so the task never returns without a
        // code.
        int httpResponseCode = HttpURLConnection.HTTP_INTERNAL_ERROR;

        try {
            MediaType mediaType = MediaTypes.parse("application/json; charset=utf-8");
            JSONObject jsonDiary = buildDiaryJson(rec);
            String runpod = new JSONObject()
                .put("dp_payload", jsonDiary).toString();
            RequestBody body = RequestBodies.create(runpod, mediaType);

            RequestBuilder builder = new RequestBuilder();
            builder.method("POST", body);
            builder.url("https://api.example/dp-api/cloud-messaging/dp-fcm-diary.php");
            HttpRequest request = builder.build();

            HttpClientBuilder requestClient = new HttpClientBuilder();
            requestClient.connectTimeout(30L, TimeUnit.SECONDS);
            requestClient.readTimeout(60L, TimeUnit.SECONDS);
            HttpClient client = new HttpClient(requestClient);

            HttpCall call = new HttpCall(client, request, false);
            HttpResponse response = call.execute();
            httpResponseCode = response.code;
            // The callback sees the response here, before the code is returned.
            callback.onDiarySyncResponse(response, rec);
        } catch (Exception e) {
            ErrorLogger.logError(e, e);
        }

        return httpResponseCode;
    }

    @Override
    public final void onPostExecute(Object responseCode) {
    }
}
