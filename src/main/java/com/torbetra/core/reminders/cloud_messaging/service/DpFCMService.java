/*
 * Handles Firebase Cloud Messaging callbacks for incoming data messages and new registration
 * tokens. onMessageReceived copies the message data into JSON, parses its dp_fcm_payload object
 * and builds a metadata map of title, description, prefixed URL fields, date, event code, channel,
 * topic and dispatch date. It reports the delivery through the application's startupHandler, adds
 * image entries when image paths are present and hands the map to NotificationLauncher. onNewToken
 * compares the new token with the one in FirebaseRegistrationStore and either registers it, or
 * queues a token update or a timestamp refresh and sends it through RegistrationSyncTask. Both
 * methods cast getApplication() to DpApplication to reach startupHandler.
 */
package com.torbetra.core.reminders.cloud_messaging.service;

import app.calendar.DeviceRegistrationRecord;
import app.calendar.RegistrationUpdateType;
import app.push.prefs.FirebaseRegistrationStore;
import app.push.sync.RegistrationSyncTask;

import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.torbetra.core.app.DpApplication;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import hh.u;

import java.io.IOException;

import fcm.FcmManager;
import fcmlocal.NotificationLauncher;

import org.json.JSONException;
import org.json.JSONObject;

import pf.e_2;

import time.TimeUtil;

/**
 * Service interfacing the app with the Firebase Cloud Messaging API. It is responsible
 * for downloading FCM notification images and constructing the data bundle used to display
 * the notification to the user. It is also responsible for sending token updates of the
 * device to the messaging server.
 */
public class        DpFCMService
    extends         FirebaseMessagingService
{

  @Override
  public void   onMessageReceived(RemoteMessage remoteMessage)
  {
    // The data map is cast to SimpleArrayMap so it can be walked by index; a message with no data
    // entries is ignored.
    SimpleArrayMap dataObject = (SimpleArrayMap) remoteMessage.getData();
    if (dataObject.size() > 0)
    {
      // The data map's entries as one JSON object.
      JSONObject payloadObject = new JSONObject();
      // Values keep mixed types: strings for text and URL fields, and Integer for dp_event_code
      // and dp_topic_int_value.
      ArrayMap<String, Object> messageMetadata
          = new ArrayMap<>();
      try
      {
        // The data must carry dp_fcm_payload, a JSON object in text (data values are strings).
        // dp_title, dp_description, dp_channel_id, dp_topic_int_value and
        // dp_dispatched_yyyymmdd_date are required. A missing key throws JSONException, so nothing
        // is recorded or shown.
        for (int i = 0; i < dataObject.size(); i++)
        {
          payloadObject.put((String) dataObject.keyAt(i), dataObject.valueAt(i));
        }
        Log.d("AlmanacApp",
            "Push Message payload : " + payloadObject);
        // dp_fcm_payload holds JSON as text, so it is parsed a second time; a malformed string
        // throws JSONException into the outer catch.
        JSONObject notificationPayload =
            new JSONObject(payloadObject.getString("dp_fcm_payload"));

        String  dpTitle               =
            notificationPayload.getString("dp_title");
        String  dpDescription         =
            notificationPayload.getString("dp_description");
        boolean containsPriorityLink  =
            notificationPayload.has("dp_priority_web_url");
        // Each optional path is appended straight after one fixed site prefix with no separator
        // added. An absent key gives an empty string, which the image checks below treat as no
        // image.
        String  dpPriorityUrl         = (containsPriorityLink) ?
            "https://www.almanac-portal.example"
                + notificationPayload.getString(
                "dp_priority_web_url")
            : "";
        boolean containsTopicLink     =
            notificationPayload.has("dp_topic_web_url");
        String  dpTopicUrl            = (containsTopicLink) ?
            "https://www.almanac-portal.example"
                + notificationPayload.getString(
                "dp_topic_web_url")
            : "";
        boolean containsImageLink     =
            notificationPayload.has("dp_image_web_url");
        String  dpNotifImageUrl       = (containsImageLink) ?
            "https://www.almanac-portal.example"
                + notificationPayload.getString(
                "dp_image_web_url")
            : "";
        boolean containsBigImageLink  =
            notificationPayload.has("dp_big_image_web_url");
        String  dpBigNotifImageUrl    = (containsBigImageLink) ?
            "https://www.almanac-portal.example"
                + notificationPayload.getString(
                "dp_big_image_web_url")
            : "";
        boolean containsNotificationDate =
            notificationPayload.has("dp_ddmmyyyy_date");
        String  dpNotificationDate    =
            (containsNotificationDate) ? notificationPayload.getString(
                "dp_ddmmyyyy_date") : "";
        // dp_event_code is read only when dp_ddmmyyyy_date is present, otherwise the code is 0;
        // with a date present, a missing dp_event_code throws JSONException.
        int     dpEventCode           =
            (containsNotificationDate) ?
                Integer.parseInt(notificationPayload.getString(
                    "dp_event_code")) : 0;
        String  dpNotificationChannelId =
            notificationPayload.getString(
                "dp_channel_id");
        // Parsed in base 10, and this one integer goes both into the metadata and into the
        // delivery confirmation.
        int dpTopicId =
            Integer.parseInt(
                notificationPayload.getString(
                    "dp_topic_int_value"), 10);
        String dpDispatchDate =
            notificationPayload.getString(
                "dp_dispatched_yyyymmdd_date");

        // Add metadata to message bundle.
        messageMetadata.put("dp_title",
            dpTitle);
        messageMetadata.put(
            "dp_description",
            dpDescription);
        messageMetadata.put(
            "dp_image_web_url",
            dpNotifImageUrl);
        messageMetadata.put(
            "dp_big_image_web_url",
            dpBigNotifImageUrl);
        messageMetadata.put(
            "dp_topic_web_url",
            dpTopicUrl);
        messageMetadata.put(
            "dp_priority_web_url",
            dpPriorityUrl);
        messageMetadata.put(
            "dp_ddmmyyyy_date",
            dpNotificationDate);
        messageMetadata.put(
            "dp_event_code",
            dpEventCode);
        messageMetadata.put("dp_channel_id",
            dpNotificationChannelId);
        messageMetadata.put(
            "dp_topic_int_value",
            dpTopicId);
        messageMetadata.put(
            "dp_dispatched_yyyymmdd_date",
            dpDispatchDate);

        // Notify the local database that FCM API has successfully delivered a
        // notification on the topic.
        DpApplication application =
            (DpApplication) getApplication();
        // Every JSON read happens before this call, so delivery is recorded only for a fully
        // parsed payload, and image failures below cannot undo it.
        application.startupHandler.sendDeliveryConfirmation(dpTopicId,
            dpDispatchDate);

        try
        {
          // An image entry is added only for a non-empty address. An IOException from the first
          // call skips the second, but the notification is still launched without the missing
          // entries.
          if (!dpNotifImageUrl.isEmpty())
          {
            messageMetadata.put(
                "dp_image_bitmap",
                u.d()
                    .f(dpNotifImageUrl)
                    .c());
          }
          if (!dpBigNotifImageUrl.isEmpty())
          {
            messageMetadata.put(
                "dp_big_image_bitmap",
                u.d()
                    .f(dpBigNotifImageUrl)
                    .c());
          }
        }
        catch (IOException ioexp)
        {
          ioexp.printStackTrace();
          e_2.a().b(ioexp);
          if (ioexp.getMessage() != null)
          {
            Log.e("AlmanacApp",
                ioexp.getMessage());
          }
        }

        // Reached for every parsed payload, with whatever image entries were added.
        NotificationLauncher.launch(
            getApplicationContext(),
            messageMetadata);

      }
      catch (JSONException exp)
      {
        // A parse failure ends handling here, so neither a delivery confirmation nor a
        // notification follows.
        e_2.a().b(exp);
        if (exp.getMessage() != null)
        {
          Log.e("AlmanacApp",
              exp.getMessage());
        }
      }
    }
  }

  @Override
  public void    onNewToken(String s)
  {
    DpApplication application =
        (DpApplication) getApplication();
    FcmManager fCMMessenger =
        application.startupHandler;
    // The token on record; empty means none has been stored yet.
    String prefsFCMToken =
        FirebaseRegistrationStore.firebaseRegId;
    if (prefsFCMToken.isEmpty())
    {
      // No token on record yet: register the new one.
      fCMMessenger.registerToken(s);
    }
    else
    {
      if (!prefsFCMToken.equals(s))
      {
        // Update token on the server if token is different from previous one.
        DeviceRegistrationRecord tokenUpdateMessage =
            new DeviceRegistrationRecord();
        tokenUpdateMessage.updateType = (RegistrationUpdateType.kTokenUpdate);
        tokenUpdateMessage.token = (s);
        // token carries the new value and deviceId the previously stored token.
        tokenUpdateMessage.deviceId = (prefsFCMToken);
        // Seconds since the epoch: milliseconds from TimeUtil divided by 1000, so
        // 1,700,000,123,456 ms becomes 1,700,000,123.
        long timestampSeconds =
            (TimeUtil.getCurrentDate(this)
                .getTime() / 1000L);
        tokenUpdateMessage.lastUpdateTime = (timestampSeconds);
        // The stored topics bitmap is sent as it stands.
        tokenUpdateMessage.sequenceNumber = (FirebaseRegistrationStore.fcmTopicsBitmap);
        // The message is queued in pendingMessages under its update type before the task runs with
        // that same message.
        fCMMessenger.pendingMessages.put(
            tokenUpdateMessage.updateType,
            tokenUpdateMessage);
        RegistrationSyncTask fCMTransceiver =
            new RegistrationSyncTask(
                fCMMessenger.context, fCMMessenger);
        fCMTransceiver.execute(tokenUpdateMessage);
        // The stored token is set to empty once the update has been handed to the task.
        FirebaseRegistrationStore.setFirebaseRegId("");
      }
      else
      {
        // Received the same token we have on record; refresh its timestamp on the server.
        DeviceRegistrationRecord timestampUpdateMessage =
            new DeviceRegistrationRecord();
        // Unlike the token update, no deviceId is set on a timestamp refresh.
        timestampUpdateMessage.updateType =
            (RegistrationUpdateType.kTokenTimestampUpdate);
        timestampUpdateMessage.token = (s);
        long timestampSeconds =
            (TimeUtil.getCurrentDate(this)
                .getTime() / 1000L);
        timestampUpdateMessage.lastUpdateTime = (timestampSeconds);
        timestampUpdateMessage.sequenceNumber =
            (FirebaseRegistrationStore.fcmTopicsBitmap);
        fCMMessenger.pendingMessages.put(
            timestampUpdateMessage.updateType,
            timestampUpdateMessage);
        RegistrationSyncTask fCMTransceiver =
            new RegistrationSyncTask(
                fCMMessenger.context, fCMMessenger);
        fCMTransceiver.execute(timestampUpdateMessage);
      }
    }
  }
}
