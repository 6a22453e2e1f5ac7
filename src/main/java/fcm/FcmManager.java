/*
 * Manages this device's push-messaging registration and keeps a local diary of per-topic delivery
 * and open counts in step with a web server. A token fetch started by subscribeToAllTopic comes
 * back through OnCompleteCallback into onRegistrationComplete, which hands the token to
 * registerToken. On first launch the token is only stored; otherwise a RegistrationSyncTask
 * uploads it. After setup, the manager listens to the app's shared preferences and turns each
 * recognised key change into a typed registration record, queued in pendingMessages and sent by a
 * RegistrationSyncTask. Delivery and open confirmations bump one counter in a topic's diary row,
 * write the row back through persistAndSend and send the record with a DiarySyncTask.
 */
package fcm;

import okhttp3.Response;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.calendar.DeviceRegistrationRecord;
import app.calendar.FestivalChannel;
import app.calendar.RegistrationUpdateType;
import app.push.prefs.FirebaseRegistrationStore;
import app.push.sync.DiarySyncTask;
import app.push.sync.RegistrationSyncTask;

import com.torbetra.core.R;
import com.torbetra.core.reminders.cloud_messaging.database.DpFCMDiaryDB;
import com.torbetra.core.utils.async.AsyncTaskBase;
import com.torbetra.core.views.event_muhurta.adapter.ApiCompat;
import com.torbetra.core.views.settings.DpSettings;
import com.google.firebase.messaging.FirebaseMessaging;

import eb.h_2;
import eb.i_2;

import app.ui.compat.x0_2;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.HashMap;

import astro.AstroUtils;

import daldemex.DiaryEntry;
import daldemex.DaldeMexDao;

import time.TimeUtil;

import app.widget.AnalyticsLogger;

import logging.ErrorLogger;

import notification.NotificationChannelCheck;

import shared.InsertAdapter;
import shared.PersonDao;

public final class FcmManager
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Loads the registration store and settings singletons, listens on the preference file named
     * by app_preference_storage_key, and opens the diary database held in the static
     * DpFCMDiaryDB.instance if it does not exist yet.
     */
    public FcmManager(Context context) {
        this.context = context;
        this.registering = false;
        this.state = FirebaseRegistrationStore.getInstance(this.context);
        this.settings = DpSettings.getSingletonInstance(context);
        this.pendingMessages = new HashMap<>();

        // Register for change of SharedPreferences change.
        SharedPreferences prefs = this.context.getSharedPreferences(
                this.context.getResources()
                            .getString(R.string.app_preference_storage_key),
                Context.MODE_PRIVATE);

        prefs.registerOnSharedPreferenceChangeListener(this);

        // Get a reference to the Diary object.
        if (DpFCMDiaryDB.instance == null) {
            synchronized (DpFCMDiaryDB.class) {
                if (DpFCMDiaryDB.instance == null) {
                    DpFCMDiaryDB.instance = Room.databaseBuilder(context.getApplicationContext(),
                                        DpFCMDiaryDB.class,
                                        "JalroVioFCMDiary.db")
                            .allowMainThreadQueries().build();
                }
            }
        }
        this.diary = DpFCMDiaryDB.instance.diaryDao();

    }

    public void subscribeToAllTopic() {
        String token = FirebaseRegistrationStore.firebaseRegId;

        // registering is set before the asynchronous request. A second call, for example from
        // onSharedPreferenceChanged while the token is still empty, therefore starts no second
        // fetch.
        if (!this.registering && token.isEmpty()) {
            // No registration has been done yet, or it requires registration
            // renewal.
            this.registering = true;
            FirebaseMessaging messaging = FirebaseMessaging.c();
            // Fetch the registration token on the messaging executor.
            i_2 tokenSource = new i_2();
            messaging.f.execute(new x0_2(messaging, 24, tokenSource));
            // The result reaches OnCompleteCallback with EVENT_REGISTRATION, which routes it to
            // onRegistrationComplete.
            tokenSource.a.l(
                    new OnCompleteCallback(this, EVENT_REGISTRATION));
        }
    }

    /**
     * When task.j() is true, the h() result is cast to the token string and passed to
     * registerToken. Both branches clear registering, so after a failed fetch the next
     * subscribeToAllTopic call can try again.
     */
    void onRegistrationComplete(h_2 task) {
        if (task.j()) {
            // Get the registration token.
            String token = (String) task.h();
            registerToken(token);
            Log.d(DATA_TAG, "getting registration token successed!");
            this.registering = false;
        }
        else {
            Log.d(DATA_TAG, "getting registration token failed!");
            this.registering = false;
        }
    }

    void onSubscribedToTheAll(h_2 task) {
        if (task.j()) {
            Log.d(DATA_TAG, "successful subscribed to topic registration!");
        }
        else {
            Log.d(DATA_TAG, "failed to subscribe to topic registration!!");
        }
    }

    /**
     * On success, push notifications are marked off both in the static flag and in the persisted
     * "pref_push_notification" key. apply() writes in the background. On failure nothing changes.
     */
    void onUnsubscribedFromTheAll(h_2 task) {
        if (task.j()) {
            FirebaseRegistrationStore.pushNotificationEnabled = false;
            SharedPreferences.Editor editor =
                    FirebaseRegistrationStore.preferences.edit();
            editor.putBoolean("pref_push_notification", false);
            editor.apply();
            Log.d(DATA_TAG, "successful unsubscribed from topic registration!");
        }
        else {
            Log.d(DATA_TAG, "failed to unsubscribed from topic registration!!");
        }
    }

    /**
     * Times are Unix seconds, from milliseconds divided by 1000. sequenceNumber carries the
     * current topics bitmap. During the first launch the token and timestamp are only saved
     * locally. Later, the record is queued under kTokenRegistration, replacing any pending token
     * record, and uploaded by a RegistrationSyncTask.
     */
    public void registerToken(String token) {
        long current_time = TimeUtil.getCurrentDate(this.context).getTime() / 1000L;

        DeviceRegistrationRecord registration =
                new DeviceRegistrationRecord();
        registration.updateType = RegistrationUpdateType.kTokenRegistration;
        registration.token = token;
        registration.lastUpdateTime = current_time;
        registration.sequenceNumber =
                FirebaseRegistrationStore.fcmTopicsBitmap.longValue();


        if(this.settings.getFirstLaunchFlag()) {
            // The first launch registration.
            FirebaseRegistrationStore.setFirebaseRegId(token);
            FirebaseRegistrationStore.setRegistrationTokenTimestamp(
                    current_time);
        } else {
            // This is a renewal of registration.
            this.pendingMessages.put(registration.updateType, registration);
            RegistrationSyncTask task = new RegistrationSyncTask(this.context,
                                                                 this);
            task.execute(registration);
        }
    }

    /**
     * Only the path is logged, because the host prefix is stripped, while the title lookup uses
     * the full URL and yields null if apiTitles lacks it. The topic id, which the confirmation
     * methods store in retryCount, is resolved to its channel slug.
     */
    public void reportTopicResponse(Response response,
                                    DeviceRegistrationRecord record) {
        // Log the response.
        final String API_URL =
                "https://www.calendar-service.example/dp-api/cloud-messaging/dp-fcm-diary.php";
        String page = API_URL.replace("https://www.calendar-service.example", "");
        String pageTitle = (String) AnalyticsLogger.apiTitles.get(API_URL);

        // Create an event for sending to firebase analytics service.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("api_url", page);
        params.put("api_title", pageTitle);
        params.put("fcm_diary_command", record.updateType.wireName);
        params.put("fcm_diary_topic",
                   FestivalChannel.fromId(record.retryCount).channelSlug);
        params.put("fcm_diary_response", String.valueOf(response.code()));
        AnalyticsLogger.logEvent(this.context, params);
    }


    /**
     * Same event shape as reportTopicResponse, for the registration endpoint and without a topic
     * field.
     */
    public void reportRegistrationResponse(Response response,
                                           DeviceRegistrationRecord record) {
        // Log the response.
        final String API_URL =
                "https://www.calendar-service.example/dp-api/cloud-messaging/" +
                        "dp-fcm-registration.php";
        String page = API_URL.replace("https://www.calendar-service.example", "");
        String pageTitle = (String) AnalyticsLogger.apiTitles.get(API_URL);

        // Create an event for sending to firebase analytics service.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("api_url", page);
        params.put("api_title", pageTitle);
        params.put("fcm_registration_command", record.updateType.wireName);
        params.put("fcm_registration_response",
                   String.valueOf(response.code()));
        AnalyticsLogger.logEvent(this.context, params);
    }

    /**
     * Only the first row from getByTopic is used. Example: with no row, the delivery count is 1,
     * the open fields stay unset and persistAndSend inserts. With a row holding delivery 2 and
     * open 1, the delivery count is 3, open count 1 and its timestamp are carried over, and the
     * row is updated. persistAndSend reads retryCount as the topic, pendingCount and updatedAt as
     * the delivery count and time, and failureCount and createdAt as the open count and time.
     */
    public void sendDeliveryConfirmation(int topicID, String locale_tag) {
        DeviceRegistrationRecord registration =
                new DeviceRegistrationRecord();
        ArrayList<DiaryEntry> entries =
                this.diary.getByTopic(topicID);
        boolean pending = !entries.isEmpty();
        long current_time = TimeUtil.getCurrentDate(this.context).getTime() / 1000L;
        int delivery_count = 1;

        if(pending) {
            delivery_count = entries.get(0).delivery_count + 1;
            registration.failureCount = entries.get(0).open_count;
            registration.createdAt = entries.get(0).open_timestamp;
        }

        registration.retryCount = topicID;
        registration.token = FirebaseRegistrationStore.firebaseRegId;
        registration.pendingCount = delivery_count;
        registration.updatedAt = current_time;
        registration.updateType = RegistrationUpdateType.kMessageDeliveryConfirmation;
        registration.locale = locale_tag;
        // API 26 and later use the NotificationManager-based check, and older releases use
        // NotificationChannelCheck. Either way the result lands in enabled.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Check if notification is enabled.
            NotificationManager notificationManager = (NotificationManager)
                    this.context.getSystemService(Context.NOTIFICATION_SERVICE);
            registration.enabled = ApiCompat.checkNotificationsEnabled(notificationManager);
        } else {
            registration.enabled = new NotificationChannelCheck(this.context).areNotificationsEnabled();
        }
        registration.timezone = AstroUtils.getChannelBitmap(this.context);
        registration.countryCode = AstroUtils.getGroupBitmap(this.context);
        persistAndSend(registration, !pending);
    }

    /**
     * Mirror of sendDeliveryConfirmation: it bumps the open count and stamps the open time, and
     * carries the delivery count and time over from an existing row. Example: a row with open 4
     * becomes 5. The enabled and bitmap fields are not set here.
     */
    public void sendOpenConfirmation(int topicID, String locale_tag) {
        DeviceRegistrationRecord registration =
                new DeviceRegistrationRecord();
        ArrayList<DiaryEntry> entries =
                this.diary.getByTopic(topicID);
        boolean pending = !entries.isEmpty();
        long current_time = TimeUtil.getCurrentDate(this.context).getTime() / 1000L;
        int open_count = 1;

        if(pending) {
            open_count = entries.get(0).open_count + 1;
            registration.pendingCount = entries.get(0).delivery_count;
            registration.updatedAt = entries.get(0).delivery_timestamp;
        }

        registration.retryCount = topicID;
        registration.token = FirebaseRegistrationStore.firebaseRegId;
        registration.failureCount = open_count;
        registration.createdAt = current_time;
        registration.updateType = RegistrationUpdateType.kMessageOpenConfirmation;
        registration.locale = locale_tag;
        persistAndSend(registration, !pending);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs,
                                          String key) {
        // While the first launch is unfinished, registerToken only stores the token, so preference
        // changes are not reported yet.
        if(this.settings.getFirstLaunchFlag()) {
            // Do not proceed further until initial configuration is complete.
            return;
        }

        String token = FirebaseRegistrationStore.firebaseRegId;

        // Without a token, a fetch is started instead, and this change itself is not sent.
        if(token.isEmpty()) {
            // Token were not obtained. Do not proceed.
            subscribeToAllTopic();
            return;
        }

        RegistrationUpdateType update_type = RegistrationUpdateType.kUndefined;
        boolean schedule_job = true;
        // Each recognised key maps to one update type, for example "pref_geo_data" to kGeoUpdate.
        // Any other key sends nothing.
        switch(key) {
            case "pref_rashi_prediction_default_view":
                update_type = RegistrationUpdateType.kDefaultRashiUpdate;
                break;

            case "pref_lanvomex_clock":
                update_type = RegistrationUpdateType.kClockTypeUpdate;
                break;

            case "pref_lanvomex_theme":
                update_type = RegistrationUpdateType.kThemeUpdate;
                break;

            case "pref_lanvomex_school":
                update_type = RegistrationUpdateType.kSchoolTypeUpdate;
                break;

            case "pref_localized_numerals":
                update_type = RegistrationUpdateType.kLocalizedNumeralUpdate;
                break;

            case "pref_ads_free_subscription":
                update_type = RegistrationUpdateType.kSubscriptionUpdate;
                break;

            case "pref_geo_elevation_status":
                update_type = RegistrationUpdateType.kElevationUpdate;
                break;

            case "pref_calendar_type":
                update_type = RegistrationUpdateType.kCalendarTypeUpdate;
                break;

            case "fcm-topics-bitmap":
                update_type = RegistrationUpdateType.kTopicsUpdate;
                break;

            case "pref_lanvomex_language":
                update_type = RegistrationUpdateType.kLangUpdate;
                break;

            case "pref_drikastro_clock":
                update_type = RegistrationUpdateType.kTimeFormatUpdate;
                break;

            case "pref_geo_data":
                update_type = RegistrationUpdateType.kGeoUpdate;
                break;

            case "pref_drikastro_sunrise_snapshot":
                update_type = RegistrationUpdateType.kSunriseTypeUpdate;
                break;

            case "pref_lanvomex_arithmetic":
                update_type = RegistrationUpdateType.kArithmeticTypeUpdate;
                break;

            default:
                // This is an unknown preference. Do not schedule job.
                schedule_job = false;
        }

        if(schedule_job) {
            DeviceRegistrationRecord registration =
                    new DeviceRegistrationRecord();

            // Until webServerSynced is set, any recognised change is sent as a full token
            // registration rather than its own type.
            if(FirebaseRegistrationStore.webServerSynced) {
                // Tokens were already registered. This event is for update.
                registration.updateType = update_type;
            } else {
                // Tokens were not uploaded even once. This event is for first
                // time registration.
                registration.updateType =
                        RegistrationUpdateType.kTokenRegistration;
            }

            registration.token = FirebaseRegistrationStore.firebaseRegId;
            // Unlike registerToken, this uses the stored token timestamp, not the current time.
            registration.lastUpdateTime =
                    FirebaseRegistrationStore.registrationTokenTimestamp;
            registration.sequenceNumber =
                    FirebaseRegistrationStore.fcmTopicsBitmap.longValue();

            // The map is keyed by type, so a newer record of the same type replaces an older
            // pending one.
            this.pendingMessages.put(registration.updateType, registration);

            RegistrationSyncTask task =
                    new RegistrationSyncTask(context, this);
            task.execute(registration);
        }
    }

    /**
     * The record's fields are copied into a diary row, and add picks insert for a new topic or
     * update for an existing one. Each write runs in its own transaction. If the write throws, the
     * exception reaches the caller and the DiarySyncTask is never started.
     */
    public void persistAndSend(DeviceRegistrationRecord registration,
                               boolean add) {
        // Save the entry to local DB.
        DiaryEntry entry = new DiaryEntry();
        entry.topic = registration.retryCount;
        entry.open_count = registration.failureCount;
        entry.open_timestamp = registration.createdAt;
        entry.delivery_count = registration.pendingCount;
        entry.delivery_timestamp = registration.updatedAt;

        // The finally block makes endTransaction() run whether or not the insert or update throws.
        if(add) {
            ((RoomDatabase) this.diary.timestampOrDatabase).assertNotSuspendingTransaction();
            ((RoomDatabase) this.diary.timestampOrDatabase).beginTransaction();
            try {
                ((InsertAdapter) this.diary.insertionAdapter).insert(entry);
                ((RoomDatabase) this.diary.timestampOrDatabase).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) this.diary.timestampOrDatabase).endTransaction();
            }
        } else {
            ((RoomDatabase) this.diary.timestampOrDatabase).assertNotSuspendingTransaction();
            ((RoomDatabase) this.diary.timestampOrDatabase).beginTransaction();
            try {
                ((PersonDao) this.diary.updateAdapter).handle(entry);
                ((RoomDatabase) this.diary.timestampOrDatabase).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) this.diary.timestampOrDatabase).endTransaction();
            }
        }

        // Send the data to web server.
        AsyncTaskBase task;
        // The server send starts only after the local write. Any exception from starting it is
        // passed to ErrorLogger.logError and does not reach the caller.
        task = new DiarySyncTask(this.context, this);
        try {
            task.execute(registration);
        } catch(Exception e) {
            ErrorLogger.logError(e, e);
        }
    }

    public final Context context;
    /**
     * True only while a token fetch is in flight. subscribeToAllTopic sets it and
     * onRegistrationComplete clears it.
     */
    public boolean registering;
    /**
     * persistAndSend casts this DAO's timestampOrDatabase, insertionAdapter and updateAdapter
     * members to RoomDatabase, InsertAdapter and PersonDao.
     */
    public final DaldeMexDao diary;
    public final DpSettings settings;
    public final FirebaseRegistrationStore state;
    /**
     * Holds at most one record per update type. Records are added here, and nothing in this class
     * removes them.
     */
    public final HashMap<RegistrationUpdateType, DeviceRegistrationRecord>
            pendingMessages;

    /**
     * Passed to OnCompleteCallback to choose the handler. EVENT_SUBSCRIPTION selects
     * onSubscribedToTheAll.
     */
    static final int EVENT_REGISTRATION = 0;
    static final int EVENT_SUBSCRIPTION = 1;
    private static final String DATA_TAG = "CalendarApp";
}
