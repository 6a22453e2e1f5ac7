/*
 * Shows a full-screen alarm for one reminder slot passed in the launch intent, listing its
 * reminders through the list-building methods inherited from DpAlarmActivity. onCreate wakes the
 * device, shows over the lock screen, takes a short wake lock and plays the alarm sound unless
 * alarms are silent. Dismissing only finishes. Snoozing first sets mSnoozedAlarmFlag and stores
 * the slot back ten minutes later. onDestroy reads that flag: an alarm that was not snoozed has
 * its event, muhurta and lorsanix reminders deleted and its weekday and app event reminders
 * rescheduled, while a snoozed slot is left intact for its next trigger.
 */
package com.torbetra.core.views.reminders;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetra.core.R;
import com.torbetra.core.reminders.DpAlarmNotificationBuilder;
import com.torbetra.core.views.settings.reminder.DpReminderSettings;
import com.google.android.gms.internal.ads.yw;

import errors.ErrorReporter;

import app.reminder.scheduler.ReminderAlarmScheduler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.storage.SavedState;

import media.DpMediaPlayerManager;

import app.date.DateFormatter;

import app.widget.AnalyticsLogger;

import app.support.CompatUtils2;

import weekdayreminders.WeekdaysReminderManager;

import device.DeviceUtils;

public class DpAlarmNotificationActivity extends DpAlarmActivity {
  private static final String kLockTag = "Dp:DrikAstroWakelockTag";
  /**
   * 1000 * 60 * 10 = 600,000 ms, added to the slot's trigger time on snooze.
   */
  private static final long kSnoozeIntervalMillis = 1000 * 60 * 10; // 10 minutes;

  private PowerManager.WakeLock mWakeLock;
  private DpMediaPlayerManager mMediaPlayerMngr;
  private ReminderAlarmScheduler mReminderSlotManager;
  /**
   * Set only by snoozeAlarm; a true value keeps onDestroy from deleting or rescheduling the slot's
   * reminders.
   */
  private boolean mSnoozedAlarmFlag;

  private void disableKeyguard() {
    // From API 26 the system is asked to dismiss the keyguard for this activity; the callbacks
    // only defer to their defaults. Older releases use the window flag instead.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      KeyguardManager keyguardManager =
          (KeyguardManager) getApplicationContext().getSystemService(KEYGUARD_SERVICE);
      if (keyguardManager != null) {
        keyguardManager.requestDismissKeyguard(
            this,
            new KeyguardManager.KeyguardDismissCallback() {
              @Override
              public void onDismissCancelled() {
                super.onDismissCancelled();
              }

              @Override
              public void onDismissError() {
                super.onDismissError();
              }

              @Override
              public void onDismissSucceeded() {
                super.onDismissSucceeded();
              }
            });
      }
    } else {
      this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }
  }

  /**
   * Releases any held wake lock, releases the media player, then finishes. It relies on
   * mMediaPlayerMngr having been created in onCreate.
   */
  private void finishActivity() {
    if (mWakeLock != null) {
      if (mWakeLock.isHeld()) {
        mWakeLock.release();
      }
    }

    mMediaPlayerMngr.release();
    finish();
  }

  @Override
  public void onBackPressed() {
    // isHeld guards both this release and the one inside finishActivity, so a lock that was
    // already released is not released again.
    if (mWakeLock != null) {
      if (mWakeLock.isHeld()) {
        mWakeLock.release();
      }
    }
    super.onBackPressed();
    finishActivity();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Sends the stop action to DpAlarmNotificationBuilder before the alarm screen itself is set
    // up.
    Intent intent = new Intent(this, DpAlarmNotificationBuilder.class);
    intent.setAction("com.torbetra.intent.action.kStopForegroundServiceKey");
    startService(intent);
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    DeviceUtils.wakeScreen(this);
    mSnoozedAlarmFlag = false;
    mReminderSlotManager = new ReminderAlarmScheduler(this);
    mMediaPlayerMngr = new DpMediaPlayerManager(this);

    setContentView(R.layout.activity_alarm_notification);
    // show the alarm page also when the phone is locked
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
      setShowWhenLocked(true);
      setTurnScreenOn(true);
    } else {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    Bundle bundle = getIntent().getExtras();
    // With no extras nothing is built or shown, and the activity stays open without sound or
    // buttons.
    if (bundle != null) {
      mReminderSlot =
          (SavedState)
              CompatUtils2.getSerializable(bundle, "kSerializedReminderSlotKey", SavedState.class);
      // Finishing here leaves mReminderList null, so onDestroy's deletion returns early and both
      // reschedule methods return on the null slot.
      if (mReminderSlot == null) {
        Log.d("DrikAstro", "Ops...empty Reminder Slot in bundle.!!");
        finish();
        return;
      }

      // Build the reminder list
      mReminderList = new ArrayList<>();
      openReminderSlotsBundle();

      // Every stored id may point to a deleted item and be skipped, so a slot can yield no
      // entries; such an alarm closes silently.
      if (mReminderList.size() == 0) {
        Log.d("DrikAstro", "Suppressed empty reminder - as no special events for tomorrow");
        finish();
        return;
      }

      mNotificationRecyclerView = findViewById(R.id.recycler_view_alarm_notification);
      setRecyclerAdapter();

      // The lock is taken only after the list is known to be non-empty, so an empty slot never
      // wakes the device beyond wakeScreen.
      obtainDeviceWakeLock();
      disableKeyguard();

      setDismissAndSnoozeClickActions();

      DpReminderSettings reminderSettings =
          DpReminderSettings.getSingletonInstance(getApplicationContext());
      if (!reminderSettings.isAlarmSilent()) {
        mMediaPlayerMngr.start();
      }
    }
  }

  // When activity destroyed
  @Override
  public void onDestroy() {
    if (mWakeLock != null) {
      if (mWakeLock.isHeld()) {
        mWakeLock.release();
      }
    }
    // The deletion must stay behind this flag: snoozeAlarm has just merged the slot back, and
    // deleting its reminders would empty the snoozed alarm.
    if (!mSnoozedAlarmFlag) {
      deleteIndividualRemindersFromSlot();
      rescheduleExpiredWeekdayReminder();
      rescheduleExpiredAppEventNotification();
    }
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    // The wake lock is acquired with a one-second timeout, so a pause within that second only
    // releases it. A later pause finds it no longer held and closes the alarm, unless the activity
    // is already finishing.
    if (mWakeLock != null && mWakeLock.isHeld()) {
      mWakeLock.release();
    } else {
      if (!isFinishing()) {
        finishActivity();
      }
    }
  }

  @Override
  public void onRecycleViewItemClick(int position) {
    if (mWakeLock != null) {
      if (mWakeLock.isHeld()) {
        mWakeLock.release();
      }
    }
    super.onRecycleViewItemClick(position);
    finishActivity();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (!isFinishing()
        && !DpReminderSettings.getSingletonInstance(getApplicationContext()).isAlarmSilent()) {
      MediaPlayer mediaPlayer = mMediaPlayerMngr.mediaPlayer;
      // Restarts the media player when it has stopped. Otherwise it falls back to the ringtone, if
      // one was set, when that is not playing.
      if (!mediaPlayer.isPlaying()) {
        mediaPlayer.start();
      } else {
        Ringtone ringtone = mMediaPlayerMngr.ringtone;
        if (ringtone != null && !ringtone.isPlaying()) {
          mMediaPlayerMngr.ringtone.play();
        }
      }
    }
    HashMap eventParams = yw.t("screen_class", "DpAlarmNotificationActivity");
    eventParams.put("screen_name", getString(R.string.analytics_screen_alarm_notification));
    AnalyticsLogger.logScreenView(this, eventParams);
  }

  /**
   * Static entry points that forward a view click to the private dismiss and snooze handlers.
   */
  public static void onDismissClicked(DpAlarmNotificationActivity activity, View view) {
    activity.dismissAlarm(view);
  }

  public static void onSnoozeClicked(DpAlarmNotificationActivity activity, View view) {
    activity.snoozeAlarm(view);
  }

  private void dismissAlarm(View view) {
    finishActivity();
  }

  private void snoozeAlarm(View view) {
    mSnoozedAlarmFlag = true;
    Toast.makeText(this, getString(R.string.reminder_snoozed_interval_toast), Toast.LENGTH_SHORT)
        .show();
    // reminderDateTime holds the slot's trigger time in the format used below; mergeSlot stores the slot back
    // with the new time.
    String snoozedTime = getUpdatedSnoozeDateTime(mReminderSlot.reminderDateTime);
    mReminderSlot.reminderDateTime = snoozedTime;
    mReminderSlotManager.mergeSlot(mReminderSlot);
    finishActivity();
  }

  /**
   * Parses with a US-locale pattern and adds ten minutes. For example 21:55:00 becomes 22:05:00 on
   * the same date, and 23:55:00 becomes 00:05:00 on the following date.
   */
  public static String getUpdatedSnoozeDateTime(String currentDateTime) {
    String dateFormat = "yyyy-MM-dd HH:mm:ss";
    SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat, Locale.US);
    Date dateObject = DateFormatter.parseDate(dateFormatter, currentDateTime);
    long lateEventOccurrenceTime = dateObject.getTime() + kSnoozeIntervalMillis;
    return dateFormatter.format(lateEventOccurrenceTime);
  }

  private void obtainDeviceWakeLock() {
    Context appContext = getApplicationContext();
    PowerManager powerMngr = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);

    if (powerMngr != null) {
      // A full wake lock that also turns the screen on is tried first. If creating or acquiring it
      // throws, a partial lock with the same wake-up flag is used and the error is reported.
      try {
        mWakeLock =
            powerMngr.newWakeLock(
                PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, kLockTag);
        mWakeLock.acquire(1000);
      } catch (Exception exception) {
        mWakeLock =
            powerMngr.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, kLockTag);
        mWakeLock.acquire(1000);
        ErrorReporter.report();
      }

      if (mWakeLock != null) {
        // A lock that is not held right after acquiring means the device could not be kept awake,
        // so the alarm is closed.
        if (!mWakeLock.isHeld()) {
          Log.d("DrikAstro", "Failed to Acquire Wack Lock!");
          finish();
        }
      }
    }
  }

  private void rescheduleExpiredAppEventNotification() {
    if (mReminderSlot == null) {
      return;
    }

    // Same flag test as buildAppEventNotifications, so app event notifications are rescheduled
    // only for slots that listed them.
    if (Boolean.valueOf(mReminderSlot.notificationFlag)) {
      mAppEventNotificationMngr.scheduleReminder();
    }
  }

  private void rescheduleExpiredWeekdayReminder() {
    if (mReminderSlot == null) {
      return;
    }

    ArrayList<Short> reminders = mReminderSlot.weekdayReminderList;
    // Each weekday value in the slot is rescheduled, whether or not it was shown.
    WeekdaysReminderManager weekdayReminderMngr = new WeekdaysReminderManager(this);

    for (short reminderWeekday : reminders) {
      weekdayReminderMngr.rescheduleReminder(reminderWeekday);
    }
  }

  private void setDismissAndSnoozeClickActions() {
    // Each button gets its own listener, built with code 0 for dismiss and code 1 for snooze.
    ImageView dismissImageView = findViewById(R.id.imageview_dismiss_alarm_icon);
    dismissImageView.setOnClickListener(new AlarmActivityClickListener(this, 0));

    ImageView snoozeImageView = findViewById(R.id.imageview_snooze_alarm_icon);
    snoozeImageView.setOnClickListener(new AlarmActivityClickListener(this, 1));
  }
}
