/*
 * Process start-up: onCreate runs once per process and, in order, fills the remote-config
 * defaults, builds the image-loading stack and registers it as the y_2 singleton, and initializes
 * AstroUtils. It then creates notification channels and groups, pushes the defaults into remote
 * config, assembles the ScreenInfo holder and builds the app-open ad manager. Unless the
 * first-launch flag is set, it also syncs a pending push token and subscribes to topics.
 * attachBaseContext runs before onCreate and applies the saved language. onTerminate unregisters
 * the FcmManager from the app's SharedPreferences.
 */
package com.torbetra.core.app;

import a9.g_2;

import app.ads.AppOpenAdManager;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import app.push.prefs.FirebaseRegistrationStore;
import app.push.sync.RegistrationSyncTask;

import astro.AstroUtils;

import cd.h_2;

import channels.ChannelApi;

import com.torbetra.core.R;
import com.torbetra.core.views.settings.DpSettings;
import com.google.android.gms.internal.ads.hl;
import com.google.android.gms.internal.ads.kr0;
import com.google.firebase.messaging.FirebaseMessaging;

import compat.NotificationApi;

import de.i_2;

import device.DeviceUtils;

import ee.e_2;

import holder.ValueHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

import listeners.KundaliPreferenceChangeListener;

import app.support.CompatUtils;

import app.calendar.ChannelGroup;
import app.calendar.DeviceRegistrationRecord;
import app.calendar.FestivalChannel;
import app.calendar.RegistrationUpdateType;

import o1.c_2;

import org.json.JSONException;
import org.json.JSONObject;

import fcm.FcmManager;
import fcm.OnCompleteCallback;

import exitad.ScreenInfo;

import shared.EventMenuHost;

import we.g0_2;
import we.i0_2;
import we.k_2;
import we.x_2;
import we.y_2;

public class DpApplication extends Application {

  // Holder created at start-up with the application context.
  public ScreenInfo appServices;

  @Override
  public final void onCreate() {
    super.onCreate();
    // Setup default configuration parameters for Firebase Remote config.
    remoteConfigDefaults = new HashMap<>();
    // Defaults mix Boolean and String values in a raw map; the loop further down turns each one
    // into a string before it reaches remote config.
    remoteConfigDefaults.put("dp_update_required_renewed", /* update_required */ false);
    String initialVersion = DeviceUtils.getAppVersion(getApplicationContext());
    remoteConfigDefaults.put("dp_update_latest_version_renewed", initialVersion);
    remoteConfigDefaults.put("dp_update_whats_new_en", "");
    remoteConfigDefaults.put("dp_update_whats_new_hi", "");

    // Initialize imaging stack with appropriate configuration.
    Context srvContext = this.getApplicationContext();
    c_2 settingsStore = new c_2(this);
    // This single e_2 instance is shared by g0_2, k_2 and y_2 below, while settingsStore goes only
    // to k_2.
    e_2 webServer = new e_2(srvContext);


    // The PriorityBlockingQueue has no comparator, so any element placed in it must implement
    // Comparable, or the insert throws ClassCastException.
    we.b0_2 imager = new we.b0_2(
        3 /* core_pool_size */,
        3 /* max_pool_size */,
        0L /* keep_alive_time */,
        TimeUnit.MILLISECONDS /* time_unit */,
        new PriorityBlockingQueue<>() /* work_queue */,
        new we.i0_2());

    hl imageSize =
        x_2.w;
    // lifecycle wraps the same webServer and is then passed to both k_2 and y_2, so all three
    // objects share one e_2.
    g0_2 lifecycle = new g0_2(webServer);
    k_2 wingman = new k_2(
        srvContext,
        imager,
        y_2.l,
        settingsStore,
        webServer,
        lifecycle);
    y_2 imageLoader = new y_2(srvContext, wingman, webServer, imageSize, lifecycle);
    // Register the image loader as the process-wide singleton.
    synchronized (y_2.class) {
      if (y_2.m != null) {
        throw new IllegalStateException("Singleton instance already exists.");
      }
      y_2.m = imageLoader;
    }

    // Both AstroUtils calls finish before the channel code below, which takes channel and group
    // names from AstroUtils.
    AstroUtils.initialize(getApplicationContext());
    AstroUtils.initializeData(getApplicationContext());

    // Create the updates notification channel, if required.
    Context dpApplicationContext = this.getApplicationContext();
    NotificationManager ntManager = (NotificationManager)
        dpApplicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
    // Notification channels exist only from API 26; below that, or when getSystemService returns
    // null, the whole block is skipped.
    if (ntManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Re-using a channel ID does not create a new channel.
      String channelId = FestivalChannel.kDrikUpdates.channelSlug;
      // A channel is built only when none with this id exists, so on later launches the existing
      // channel, including any settings the user changed, is left as it is.
      NotificationChannel updatesChannel = NotificationApi.getChannel(ntManager, channelId);
      if (updatesChannel == null) {
        String channelName = dpApplicationContext.getString(R.string.fcm_drik_updates_channel_name);
        String descText = dpApplicationContext.getString(
            R.string.fcm_drik_updates_channel_description);
        NotificationChannel notificationChannel = ChannelApi.newChannel(channelId,
            channelName);
        ChannelApi.setDescription(notificationChannel, descText);
        ChannelApi.applyAlertSettings(notificationChannel);
        ChannelApi.applyDisplaySettings(notificationChannel);
        ChannelApi.createChannel(ntManager, notificationChannel);
        Log.d("CalendarApp", "Channel with id = " + channelId + " created");
      }
    }
    Context appContext = this.getApplicationContext();
    NotificationManager ntManaager = (NotificationManager)
        appContext.getSystemService(Context.NOTIFICATION_SERVICE);
    // Same API 26 gate as above, using a fresh NotificationManager lookup.
    if (ntManaager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Create notification channel groups.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        for (ChannelGroup channelGroup : ChannelGroup.values()) {
          // kUndefined is not a real group and is never created.
          if (ChannelGroup.kUndefined != channelGroup) {
            String groupId = channelGroup.channelName;
            String groupName = AstroUtils.getChannelGroupName(appContext, channelGroup);
            NotificationChannelGroup notificationChannelGroup =
                ntManaager.getNotificationChannelGroup(groupId);
            if (notificationChannelGroup == null) {
              notificationChannelGroup = NotificationApi.newChannelGroup(groupId, groupName);
              ChannelApi.createChannelGroup(ntManaager, notificationChannelGroup);
            }
          }
        }
      }
      // Create festival channels within each channel group.
      for (FestivalChannel festivalChannel : FestivalChannel.values()) {
        String channelSlug = festivalChannel.channelSlug;
        String channelName = AstroUtils.getChannelName(appContext, festivalChannel);
        String channelDesc;
        // Descriptions are keyed by the channel's position in FestivalChannel.
        switch (festivalChannel.ordinal()) {
          case 1:
            channelDesc = appContext.getString(R.string.fcm_vinayaka_chaturthi_channel_description);
            break;
          case 2:
            channelDesc = appContext.getString(R.string.fcm_ekadashi_channel_description);
            break;
          case 3:
            channelDesc = appContext.getString(R.string.fcm_sankashti_chaturthi_channel_description);
            break;
          case 4:
            channelDesc = appContext.getString(R.string.fcm_pradosha_channel_description);
            break;
          case 5:
            channelDesc = appContext.getString(R.string.fcm_purnima_vrata_channel_description);
            break;
          case 6:
            channelDesc = appContext.getString(R.string.fcm_darsha_amavasya_channel_description);
            break;
          case 7:
            channelDesc = appContext.getString(R.string.fcm_durgashtami_channel_description);
            break;
          case 8:
            channelDesc = appContext.getString(R.string.fcm_shivaratri_channel_description);
            break;
          case 9:
            channelDesc = appContext.getString(R.string.fcm_skanda_shashthi_channel_description);
            break;
          case 10:
            channelDesc = appContext.getString(R.string.fcm_rohini_vrata_channel_description);
            break;
          case 11:
            channelDesc = appContext.getString(R.string.fcm_sankranti_channel_description);
            break;
          case 12:
            channelDesc = appContext.getString(R.string.fcm_kalashtami_channel_description);
            break;
          case 13:
            channelDesc = appContext.getString(
                R.string.fcm_krishna_janmashtami_channel_description);
            break;
          case 14:
            channelDesc = appContext.getString(R.string.fcm_iskcon_ekadashi_channel_description);
            break;
          case 16:
            channelDesc = appContext.getString(R.string.fcm_top_hindu_festivals_channel_description);
            break;
          case 21:
            channelDesc = appContext.getString(R.string.fcm_daily_rashiphala_channel_description);
            break;
          case 22:
            channelDesc = appContext.getString(R.string.fcm_weekly_rashiphala_channel_description);
            break;
          case 23:
            channelDesc = appContext.getString(R.string.fcm_monthly_rashiphala_channel_description);
            break;
          case 24:
            channelDesc = appContext.getString(R.string.fcm_yearly_rashiphala_channel_description);
            break;
          case 25:
            channelDesc = appContext.getString(R.string.fcm_panchangam_channel_description);
            break;
          case 26:
            channelDesc = appContext.getString(R.string.fcm_brahma_muhurta_channel_description);
            break;
          case 27:
            channelDesc = appContext.getString(R.string.fcm_pratah_sandhya_channel_description);
            break;
          case 28:
            channelDesc = appContext.getString(R.string.fcm_madhyana_sandhya_channel_description);
            break;
          case 29:
            channelDesc = appContext.getString(R.string.fcm_sayahna_sandhya_channel_description);
            break;
          case 30:
            channelDesc = appContext.getString(R.string.fcm_rahu_kala_channel_description);
            break;
          case 31:
            channelDesc = appContext.getString(R.string.fcm_sunrise_channel_description);
            break;
          case 32:
            channelDesc = appContext.getString(R.string.fcm_sunset_channel_description);
            break;
          case 33:
            channelDesc = appContext.getString(R.string.fcm_moonrise_channel_description);
            break;
          case 34:
            channelDesc = appContext.getString(R.string.fcm_moonset_channel_description);
            break;
          case 41:
            channelDesc = appContext.getString(R.string.fcm_ekadashi_parana_channel_description);
            break;
          case 42:
            channelDesc = appContext.getString(
                R.string.fcm_sankashti_moonrise_channel_description);
            break;
          case 43:
            channelDesc = appContext.getString(R.string.fcm_purnima_vrata_moonrise_channel_description);
            break;
          case 44:
            channelDesc = appContext.getString(R.string.fcm_pradosha_vrata_sunset_channel_description);
            break;
          case 45:
            channelDesc = appContext.getString(
                R.string.fcm_iskcon_ekadashi_parana_channel_description);
            break;
          case 57:
            channelDesc = appContext.getString(R.string.fcm_sunday_fasting_channel_description);
            break;
          case 58:
            channelDesc = appContext.getString(R.string.fcm_monday_fasting_channel_description);
            break;
          case 59:
            channelDesc = appContext.getString(R.string.fcm_tuesday_fasting_channel_description);
            break;
          case 60:
            channelDesc = appContext.getString(R.string.fcm_wednesday_fasting_channel_description);
            break;
          case 61:
            channelDesc = appContext.getString(R.string.fcm_thursday_fasting_channel_description);
            break;
          case 62:
            channelDesc = appContext.getString(R.string.fcm_friday_fasting_channel_description);
            break;
          case 63:
            channelDesc = appContext.getString(R.string.fcm_saturday_fasting_channel_description);
            break;
          default:
            channelDesc = appContext.getString(R.string.dp_dummy);
            break;
        }

        // The description is computed for every constant, but a channel is created only when its
        // category is not kUndefined and no channel with its slug exists yet.
        if (ChannelGroup.kUndefined != festivalChannel.category
            && NotificationApi.getChannel(ntManaager, channelSlug) == null) {
          NotificationChannel notificationChannel = ChannelApi.newChannel(channelSlug, channelName);
          ChannelApi.setDescription(notificationChannel, channelDesc);
          ChannelApi.applyAlertSettings(notificationChannel);
          ChannelApi.applyDisplaySettings(notificationChannel);
          // Setting the group only from P matches the group creation above, so on those versions
          // each channel's group is one that was created or already existed.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ChannelApi.setGroup(notificationChannel, festivalChannel.category.channelName);
          }
          ChannelApi.createChannel(ntManaager, notificationChannel);
          Log.d("CalendarApp", "Channel with id = " + channelSlug + " created in group " +
              festivalChannel.category.channelName);
        }
      }
    }

    ValueHolder firebaseRcHolder = new ValueHolder(
        18);
    HashMap defaults = remoteConfigDefaults;
    // The holder's value is read as RemoteSettings here and again after the try block.
    app.config.RemoteSettings remoteConfig = (app.config.RemoteSettings) firebaseRcHolder.value;
    // Remote config defaults are stored as strings.
    HashMap stringDefaults = new HashMap<>();
    // Each value becomes a string: byte arrays are decoded with the platform default charset, and
    // everything else goes through toString, so Boolean false becomes "false". A null value throws
    // NullPointerException here.
    for (Map.Entry entry : (Set<Map.Entry>) defaults.entrySet()) {
      Object value = entry.getValue();
      if (value instanceof byte[]) {
        stringDefaults.put((String) entry.getKey(), new String((byte[]) value));
        continue;
      }
      stringDefaults.put((String) entry.getKey(), value.toString());
    }
    // If building the defaults fails with JSONException, the error is logged, kr0.k is called with
    // null and start-up continues past this step without handing the defaults on.
    try {
      u9.q_2 containerBuilder = he.d_2.c();
      containerBuilder.A = new JSONObject(stringDefaults);
      he.d_2 defaultsContainer = containerBuilder.a();
      remoteConfig.e.d(defaultsContainer).k(h_2.INSTANCE, new i_2(3));
    } catch (JSONException e) {
      Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
      kr0.k(null);
    }
    ((app.config.RemoteSettings) firebaseRcHolder.value).b()
        .l(new KundaliPreferenceChangeListener(firebaseRcHolder, 0, defaults));

    // ScreenInfo.initialized is static, so this reset applies to every ScreenInfo; it happens on
    // each process start, before the holder is published through appServices.
    ScreenInfo screenInfo = new ScreenInfo();
    screenInfo.application = this;
    screenInfo.lastResult = null;
    screenInfo.pendingResult = null;
    ScreenInfo.initialized = false;
    screenInfo.menuHost = new EventMenuHost(getApplicationContext());
    appServices = screenInfo;

    // The manager is built for the effects of its constructor; no reference to it is kept here.
    new AppOpenAdManager(this);

    // onTerminate reads startupHandler, so it relies on this assignment having run.
    startupHandler = new FcmManager(this);
    // Token sync and topic subscriptions run only when the first-launch flag from the FcmManager
    // settings is false.
    if (!startupHandler.settings.getFirstLaunchFlag()) {
      // Send a token that has not been registered yet.
      if (!FirebaseRegistrationStore.firebaseRegId.isEmpty() && !FirebaseRegistrationStore.webServerSynced) {
        // The record starts with update time 0 and sequence number 0, is stored in pendingMessages
        // under its update type, and then the same record is handed to RegistrationSyncTask.
        DeviceRegistrationRecord record = new DeviceRegistrationRecord();
        record.lastUpdateTime = 0L;
        RegistrationUpdateType updateType = record.updateType =
            RegistrationUpdateType.kTokenRegistration;
        record.token = FirebaseRegistrationStore.firebaseRegId;
        FestivalChannel undefinedChannel = FestivalChannel.kUndefined;
        record.sequenceNumber = 0L;
        startupHandler.pendingMessages.put(updateType, record);
        new RegistrationSyncTask(this, startupHandler).execute(record);
      }
      // The topic subscription happens only while push notifications are enabled; an
      // OnCompleteCallback built with startupHandler and 1 receives the result.
      if (FirebaseRegistrationStore.pushNotificationEnabled) {
        FirebaseMessaging messaging = FirebaseMessaging.c();
        g_2 subscribeAction = new g_2(12, "jalrovio-universal-updates");
        messaging.h.m(subscribeAction).l(new OnCompleteCallback(startupHandler, 1));
      }
      // Unlike the subscription above, this runs whenever the first-launch flag is false, whatever
      // pushNotificationEnabled holds.
      startupHandler.subscribeToAllTopic();
    }
  }

  @Override
  public final void onTerminate() {
    // Android calls onTerminate only in emulated process environments, never on production
    // devices. The preferences file is the one named by app_preference_storage_key, and the
    // listener removed is the FcmManager created in onCreate.
    Context context = startupHandler.context;
    SharedPreferences sharedPreferences =
        context.getSharedPreferences(
            context.getResources().getString(R.string.app_preference_storage_key),
            Context.MODE_PRIVATE);
    sharedPreferences.unregisterOnSharedPreferenceChangeListener(startupHandler);
    super.onTerminate();
  }

  @Override
  public final void attachBaseContext(Context context) {
    // Runs before onCreate, so the language is read through the DpSettings singleton using the raw
    // base context; the context returned by CompatUtils then becomes the application's base, and
    // later resource lookups go through it.
    String appLang = DpSettings.getSingletonInstance(context).getAppLanguage();
    context = CompatUtils.createLocaleContext(context, appLang);
    super.attachBaseContext(context);
  }

  /**
   * Assigned in onCreate and null before that.
   */
  public FcmManager startupHandler;
  /**
   * Raw map of Boolean and String defaults, filled at the start of onCreate and passed unconverted
   * to KundaliPreferenceChangeListener.
   */
  public HashMap remoteConfigDefaults;
}
