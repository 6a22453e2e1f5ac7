/*
 * Reports one push-message event for a device registration to the web service. buildDiaryJson
 * turns a DeviceRegistrationRecord into a flat JSON object. doInBackground wraps that object under
 * "dp_payload", POSTs it and hands the open response to the FcmManager callback. The task's result
 * is the HTTP status code, or 500 when anything throws, and onPostExecute does nothing with it.
 */
package app.push.sync;

import android.content.Context;

import com.torbetra.core.utils.async.AsyncTaskBase;

import errors.ErrorReporter;

import fcm.FcmManager;

import app.net.WebServices;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import logging.ErrorLogger;

import org.json.JSONException;
import org.json.JSONObject;

import app.calendar.ChannelGroup;
import app.calendar.DeviceRegistrationRecord;
import app.calendar.FestivalChannel;
import app.calendar.RegistrationUpdateType;

public final class DiarySyncTask extends AsyncTaskBase {

    public final FcmManager callback;

    public DiarySyncTask(Context context, FcmManager callback) {
        super(context);

        this.callback = callback;
    }

    /**
     * Static, so it reads only the record. The channel-blocked flag is computed only for delivery
     * confirmations, and every other update type sends 0. Returns null if a JSONException stops
     * the build.
     */
    public static JSONObject buildDiaryJson(DeviceRegistrationRecord rec) {

        boolean isChannelBlocked;
        JSONObject jsonDiary = null;

        try {
            isChannelBlocked = false;

            if (RegistrationUpdateType.kMessageDeliveryConfirmation == rec.updateType) {
                // retryCount serves as the channel id here and is also sent as "topic". Its
                // channel's group decides which character of countryCode is checked.
                ChannelGroup group = FestivalChannel.fromId(rec.retryCount).category;

                // Indexing follows the registration task's layout, with channel c at index 64 - c
                // and group g at index 32 - g, so channel 1 is read at index 63 and group 1 at
                // index 31. A '0' at either place, or a disabled record, marks the channel
                // blocked.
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

        return jsonDiary;
    }

    @Override
    public final Object doInBackground(Object record) {

        DeviceRegistrationRecord rec = (DeviceRegistrationRecord)record;
        // Stays 500 unless a response arrives, so a failure while building the payload or
        // connecting still yields a status.
        int httpResponseCode = HttpURLConnection.HTTP_INTERNAL_ERROR;

        try {
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            JSONObject jsonDiary = buildDiaryJson(rec);
            // The diary object goes out nested under a single "dp_payload" key rather than at the
            // top level.
            String runpod = new JSONObject()
                .put("dp_payload", jsonDiary).toString();
            RequestBody body = RequestBody.create(runpod, mediaType);

            Request.Builder builder = new Request.Builder();
            builder.method("POST", body);
            builder.url(WebServices.url("https://api.example/dp-api/cloud-messaging/dp-fcm-diary.php"));
            Request request = builder.build();

            // A fresh client per call, allowing 30 seconds to connect and 60 seconds per read.
            OkHttpClient.Builder requestClient = new OkHttpClient.Builder();
            requestClient.connectTimeout(30L, TimeUnit.SECONDS);
            requestClient.readTimeout(60L, TimeUnit.SECONDS);
            OkHttpClient client = requestClient.build();

            // The callback runs inside try-with-resources, so it must finish reading the response
            // before the response is closed at the end of this block.
            try (Response response = client.newCall(request).execute()) {
            httpResponseCode = response.code();
            callback.reportTopicResponse(response, rec);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e, e);
        }

        return httpResponseCode;
    }

    @Override
    public final void onPostExecute(Object responseCode) {
    }
}
