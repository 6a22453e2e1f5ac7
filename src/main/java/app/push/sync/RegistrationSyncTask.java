/*
 * Sends the device's full push-registration profile to the web service and settles pending updates
 * once the server accepts it. buildRegistrationJson merges the record's token data with current
 * app settings, device details and a 64-character channel string in which '0' marks a channel that
 * cannot deliver. doInBackground wraps this under "dp_payload", POSTs it and passes the response
 * to the FcmManager callback. The status code it returns reaches onPostExecute, which on HTTP 200
 * stores token data through FirebaseRegistrationStore and removes the handled types from the
 * callback's pendingMessages map.
 */
package app.push.sync;

import app.analytics.FeatureSlugs;
import app.analytics.LanvomexFeature;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import astro.AstroUtils;

import com.torbetra.core.utils.async.AsyncTaskBase;
import com.torbetra.core.views.event_muhurta.adapter.ApiCompat;
import com.torbetra.core.views.settings.DpSettings;

import errors.ErrorReporter;

import device.DeviceUtils;

import fcm.FcmManager;

import app.welroro.GeoLocation;

import app.net.WebServices;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.net.HttpURLConnection;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import logging.ErrorLogger;

import notification.NotificationChannelCheck;

import org.json.JSONException;
import org.json.JSONObject;

import app.push.prefs.FirebaseRegistrationStore;

import app.calendar.ChannelGroup;
import app.calendar.DeviceRegistrationRecord;
import app.calendar.FestivalChannel;
import app.calendar.RegistrationUpdateType;

import app.constants.Destination;

public final class RegistrationSyncTask extends AsyncTaskBase {

    /**
     * Holds pendingMessages, the map of unsent updates keyed by update type that onPostExecute
     * clears after a successful sync.
     */
    public final FcmManager callback;

    /**
     * The time format and sunrise settings as the registration service spells them.
     */
    private static final HashMap<String, String> kTimeFormatMapping = new HashMap<>();
    /**
     * Keys are lowercased setting values. An unmapped value yields null, and org.json's put then
     * leaves that key out of the payload.
     */
    private static final HashMap<String, String> kSunriseSnapshotMapping = new HashMap<>();

    static {
        kTimeFormatMapping.put("12_hour", "12hour");
        kTimeFormatMapping.put("24_hour", "24hour");
        kTimeFormatMapping.put("24_plus", "24plushour");
        kSunriseSnapshotMapping.put("hindu_sunrise", "hindu-sunrise");
        kSunriseSnapshotMapping.put("astro_sunrise", "astronomical-sunrise");
    }

    public RegistrationSyncTask(Context context, FcmManager callback) {
        super(context);

        this.callback = callback;
    }

    /**
     * Reads every setting fresh from the DpSettings singleton and the device, so these fields
     * reflect current state rather than the record. Only the command, tokens, timestamps and
     * topics bitmap come from rec. Returns null if a JSONException interrupts the build.
     */
    public final JSONObject buildRegistrationJson(DeviceRegistrationRecord rec) {

        String appVersion = DeviceUtils.getAppVersion(mContext);

        String appScreenDensity = DeviceUtils.getDeviceDensity(mContext);

        int osVersion = Build.VERSION.SDK_INT;

        DpSettings settings = DpSettings.getSingletonInstance(mContext);
        String appTheme = settings.getAppTheme().toLowerCase(Locale.ROOT);
        GeoLocation geodata = settings.getGeoData();
        int geoId = geodata.geoId;
        String appLanguage = settings.getAppLanguage();
        Destination destination = Destination.fromCode(settings.getDefaultPredictionRashiTag());
        String rashi = (String)FeatureSlugs.slugs.get(LanvomexFeature.fromZodiac(destination));
        int msgMode = settings.isLocalizedNumeralsEnabled() ? 1 : 0;
        int elevationStatus = settings.isGeoElevationEnabled() ? 1 : 0;
        String calendar = settings.getLanvomexCalendarType().toLowerCase(Locale.ROOT);
        String calType = settings.getWebCalendarTypeKey();
        String school = settings.getLanvomexSchool().toLowerCase(Locale.ROOT);
        String timeFormat = settings.getLanvomexTimeFormat().toLowerCase(Locale.ROOT);
        // Lowercasing first lets "12_HOUR" map to "12hour" as well. Any value outside the three
        // keys leaves tf null, and "time-format" is then absent.
        String tf = kTimeFormatMapping.get(timeFormat);
        String clock = settings.getLanvomexClockType().toLowerCase(Locale.ROOT);
        String sunrise  = settings.getDrikAstroSunriseSnapshotType().toLowerCase(Locale.ROOT);
        String sunriseType = kSunriseSnapshotMapping.get(sunrise);
        String arithmeticType = settings.getLanvomexArithmetic().toLowerCase(Locale.ROOT);
        int hasValidAndroidSubscription = settings.getAdsFreeSubscriptionStatus() ? 1 : 0;
        boolean isNotificationBlocked = false;
        // From API 26 (Oreo) the block check goes through ApiCompat on the system
        // NotificationManager, and older versions use NotificationChannelCheck. Either way, a
        // block marks every defined channel undeliverable below.
        if (osVersion >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);

            boolean isDpNotificationAllowed =
                ApiCompat.checkNotificationsEnabled(notificationManager);

            isNotificationBlocked = !isDpNotificationAllowed;
        } else {
            NotificationChannelCheck notificationChannelCheck = new NotificationChannelCheck(mContext);
            isNotificationBlocked = !notificationChannelCheck.areNotificationsEnabled();
        }

        // Both strings are read by character, with channel c at index 64 - c and group g at index
        // 32 - g.
        String locale = AstroUtils.getChannelBitmap(mContext);
        String country = AstroUtils.getGroupBitmap(mContext);
        JSONObject jsonRegistration = null;

        StringBuilder builder = new StringBuilder();

        try {
            // Bits of channels that cannot deliver are set; those slots are written as '0'.
            BitSet channelBitmap = new BitSet(64);

            for (FestivalChannel ch: FestivalChannel.values()) {

                // Channels without a defined id or group are skipped, so their slots stay '1'.
                if ((FestivalChannel.kUndefined == ch) ||
                    (ChannelGroup.kUndefined == ch.category)) {
                    continue;
                }

                // A channel is marked when notifications are off, when its group's character is
                // '0', or when its own character is '0'.
                if (isNotificationBlocked ||
                    ('0' == country.charAt(32 - ch.category.groupId)) ||
                    ('0' == locale.charAt(64 - ch.channelId))) {

                    channelBitmap.set(ch.channelId);
                }
            }

            // Slots cover channels 1 to 64 and bit 0 is never read, so channel ids are expected in
            // 1..64.
            for (int i = 1; i <= 64; ++i) {

                String slot;
                if (channelBitmap.get(i)) {
                    slot = "0";
                } else {
                    slot = "1";
                }

                builder.append(slot);
            }

            // Reversal puts channel 64 first and channel 1 last, the same 64 - c layout as the
            // input strings. If only channel 3 is blocked, the result is 61 '1's, then '0', then
            // "11".
            builder.reverse();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("PushSync", e.toString());
            ErrorReporter.report();
        }

        String channelBitmap = builder.toString();

        try {
            jsonRegistration = new JSONObject()
                .put("fcm-command", rec.updateType.wireName)
                .put("registration-token", rec.token)
                .put("registration-token-timestamp", rec.lastUpdateTime)
                .put("topics-bitmap", rec.sequenceNumber)
                .put("geoname-id", geoId)
                .put("app-language", appLanguage)
                .put("theme", appTheme)
                .put("default-rashi", rashi)
                .put("localized-numeral", msgMode)
                .put("elevation-status", elevationStatus)
                .put("calendar-type", calType)
                .put("school-type", school)
                .put("time-format", tf)
                .put("clock-type", clock)
                .put("sunrise-type", sunriseType)
                .put("arithmetic-type", arithmeticType)
                .put("app-name", "sample-app")
                .put("app-version", appVersion)
                .put("device-density", appScreenDensity)
                .put("subscription-status", hasValidAndroidSubscription)
                .put("device-software", osVersion)
                .put("device-platform", "android")
                .put("channel-bitmap", channelBitmap);
            // With a geoname id of zero or below, the location is also sent in its serialized
            // storage form.
            if (0 >= geoId) {
                jsonRegistration.put("serialized-geo", geodata.toStorageString());
            }

            // Only a token update carries the previous token, taken from rec.deviceId.
            if (RegistrationUpdateType.kTokenUpdate == rec.updateType) {
                jsonRegistration.put("expired-registration-token", rec.deviceId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ErrorReporter.report();
        }

        return jsonRegistration;
    }

    @Override
    public final Object doInBackground(Object o) {
        DeviceRegistrationRecord rec = (DeviceRegistrationRecord)o;
        // Defaults to 500, so any thrown exception, from JSON building to the network call, still
        // returns an int that onPostExecute can cast.
        int httpResponseCode = HttpURLConnection.HTTP_INTERNAL_ERROR;

        try {
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            JSONObject jsonRegistration = buildRegistrationJson(rec);
            String runpod = new JSONObject()
                .put("dp_payload", jsonRegistration).toString();
            RequestBody body = RequestBody.create(runpod, mediaType);

            Request.Builder builder = new Request.Builder();
            builder.method("POST", body);
            builder.url(WebServices.url("https://api.example/dp-api/cloud-messaging/dp-fcm-registration.php"));
            Request request = builder.build();

            OkHttpClient.Builder requestClient = new OkHttpClient.Builder();
            requestClient.connectTimeout(30L, TimeUnit.SECONDS);
            requestClient.readTimeout(60L, TimeUnit.SECONDS);
            OkHttpClient client = requestClient.build();

            // The callback must read the response here, before try-with-resources closes it.
            try (Response response = client.newCall(request).execute()) {
            httpResponseCode = response.code();
            callback.reportRegistrationResponse(response, rec);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e, e);
        }

        return httpResponseCode;
    }

    @Override
    public final void onPostExecute(Object responseCode) {
        // Unboxes the code from doInBackground. Only 200 clears pending work, and any other status
        // leaves every entry in place.
        int statusCode = (int)responseCode;

        if (HttpURLConnection.HTTP_OK == statusCode) {
            HashMap pendingRecords = callback.pendingMessages;

            // Initial registration is the only case that marks the server as synced, both in
            // memory and under "web-server-sync-status" in preferences. It also stores the token
            // and its timestamp.
            if (pendingRecords.containsKey(RegistrationUpdateType.kTokenRegistration)) {
                DeviceRegistrationRecord record =
                    (DeviceRegistrationRecord)pendingRecords.get(RegistrationUpdateType.kTokenRegistration);
                // Throws NullPointerException if the key maps to null, which stops the remaining
                // clean-up.
                Objects.requireNonNull(record);
                FirebaseRegistrationStore.setFirebaseRegId(record.token);
                FirebaseRegistrationStore.webServerSynced = true;
                SharedPreferences.Editor editor = FirebaseRegistrationStore.preferences.edit();
                editor.putBoolean("web-server-sync-status", true);
                editor.apply();
                FirebaseRegistrationStore.setRegistrationTokenTimestamp(record.lastUpdateTime);
                // Removal uses the record's own updateType, so it relies on each record being
                // stored under its own type.
                pendingRecords.remove(record.updateType);
            }

            // Token changes also persist the new token and its timestamp.
            RegistrationUpdateType[] tokenUpdates = {
                RegistrationUpdateType.kTokenUpdate,
                RegistrationUpdateType.kTokenTimestampUpdate
            };

            // These types save the token and timestamp but leave the sync flag unchanged.
            for (RegistrationUpdateType type: tokenUpdates) {
                if (pendingRecords.containsKey(type)) {
                    DeviceRegistrationRecord record = (DeviceRegistrationRecord)pendingRecords.get(type);
                    Objects.requireNonNull(record);
                    FirebaseRegistrationStore.setFirebaseRegId(record.token);
                    FirebaseRegistrationStore.setRegistrationTokenTimestamp(record.lastUpdateTime);
                    pendingRecords.remove(record.updateType);
                }
            }

            // The remaining updates only leave the pending list once the server accepted them.
            RegistrationUpdateType[] settingUpdates = {
                RegistrationUpdateType.kTopicsUpdate,
                RegistrationUpdateType.kGeoUpdate,
                RegistrationUpdateType.kLangUpdate,
                RegistrationUpdateType.kThemeUpdate,
                RegistrationUpdateType.kDefaultRashiUpdate,
                RegistrationUpdateType.kLocalizedNumeralUpdate,
                RegistrationUpdateType.kElevationUpdate,
                RegistrationUpdateType.kCalendarTypeUpdate,
                RegistrationUpdateType.kSchoolTypeUpdate,
                RegistrationUpdateType.kTimeFormatUpdate,
                RegistrationUpdateType.kClockTypeUpdate,
                RegistrationUpdateType.kSunriseTypeUpdate,
                RegistrationUpdateType.kArithmeticTypeUpdate,
                RegistrationUpdateType.kSubscriptionUpdate
            };

            // Nothing is stored locally for these types; removal from the map is the whole effect.
            for (RegistrationUpdateType type: settingUpdates) {
                if (pendingRecords.containsKey(type)) {
                    DeviceRegistrationRecord record = (DeviceRegistrationRecord)pendingRecords.get(type);
                    Objects.requireNonNull(record);
                    pendingRecords.remove(record.updateType);
                }
            }
        }
    }
}
