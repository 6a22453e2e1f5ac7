/*
 * Handles back navigation, preference changes, and the finishing and resuming steps of the main
 * drawer activity. A back press maps the current pager fragment to a parent destination, and a
 * preference change only sets mRebuildFragment for the views it affects. When the activity
 * finishes, onPause logs each stored reminder slot, restores overdue slots and re-arms alarms that
 * are no longer registered. An overdue slot sets the battery-optimization flag that onResume reads
 * to show a warning dialog. onResume also resyncs the drawer's checked items and may start an
 * in-app review request.
 */
package com.torbetra.core.views.activity.base;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;
import android.view.MenuItem;

import com.torbetra.core.R;
import com.torbetra.core.database.rooms.DpJalroVioDB;
import com.torbetra.core.reminders.DpReminderBroadcastReceiver;
import com.torbetra.core.views.about.fragment.DpAboutJalrovio;
import com.torbetra.core.views.common.fragment.DpRecycleViewsDailyPager;
import com.torbetra.core.views.dainika_lanvomex.fragment.DpDainikaLanvomexPager;
import com.torbetra.core.views.dashboard.fragment.DpDashboardDeitiesNames;
import com.torbetra.core.views.event_list.group_events.fragment.DpGroupEventsPager;
import com.torbetra.core.views.event_list.hindu_events.fragment.DpRegionalEventsPager;
import com.torbetra.core.views.event_list.hindu_events.fragment.DpYearEventsPager;
import com.torbetra.core.views.event_list.vrata_upavasa_events.fragment.DpVrataUpavasaPager;
import com.torbetra.core.views.feedback.fragment.DpAppFeedback;
import com.torbetra.core.views.grid.fragment.DpGridPager;
import com.torbetra.core.views.dorrotec_match.fragment.DpDorrotecMatchListHolder;
import com.torbetra.core.views.lyrics.fragment.DpLyricsListPager;
import com.torbetra.core.views.planetary_positions.fragment.DpPlanetaryPositionsPager;
import com.torbetra.core.views.prediction.fragment.DpPredictionTabsHolder;
import com.torbetra.core.views.settings.DpSettings;
import com.torbetra.core.views.tutorial.fragment.DpTutorialFragment;
import com.google.android.gms.internal.ads.kr0;

import errors.ReviewException;

import tasks.Task;
import tasks.TaskSource;

import app.notes.NoteDataSource;

import listeners.TaskCompleteListener;

import app.constants.Destination;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import ads.client.ipc.StringUtils;

import time.TimeUtil;

import review.PlayReviewManager;

import connection.ConnectorRunnable;
import connection.ServiceConnector;

import app.picasso.AppUtils;

import recurrence.RecurrencePeriod;

import muhurtareminder.MuhurtaReminderDao;

import compat.TimeLimitListener;

import app.support.CompatUtils;

import codec.FlagCodec;

import app.eventres.LanvomexResources;
import app.notes.footer.FooterNotes;
import app.auth.AuthAccountLoader;
import app.reminder.scheduler.ReminderAlarmScheduler;
import app.db.DatabaseHelper;
import app.storage.SavedState;
import app.storage.LocationRecord;
import app.event.EventRecord;
import app.lorsanix.LorsanixRepository;
import eventreminder.EventReminder;
import eventreminder.EventReminderDao;
import app.notes.NoteData;
import app.notes.NoteEntry;
import app.notes.NoteDao;
import app.date.DateFormatter;
import app.anchor.AnchorMapper;
import app.settings.analytics.AnalyticsHelper;
import app.dialog.BatteryDialogListener;
import listeners.KundaliPreferenceChangeListener;
import logging.PlayLogger;
import muhurtareminder.MuhurtaReminder;
import device.DeviceUtils;

public class DpLanvomexActivity extends DpNaviDrawerActivity {

  /**
   * The fragment type is tested before viewTag, so the home check and its exit path are reached
   * only when the fragment matches none of the listed pagers. For example,
   * DpPlanetaryPositionsPager releases state and goes to kAnchorJyotisha, while
   * DpDorrotecMatchListHolder goes to the same destination without releasing.
   */
  @Override
  public void handleOnBackPressed() {
    // When the lyrics pager's own onBackPressed returns true it has consumed the press, and no
    // destination change happens.
    if (mCurrentPagerFragment instanceof DpLyricsListPager
        && ((DpLyricsListPager) mCurrentPagerFragment).onBackPressed()) {
      return;
    }
    if (mCurrentPagerFragment instanceof DpGroupEventsPager) {
      // Most branches call release before rebuilding, but the info, deities-names and match-list
      // branches keep the current state.
      mAppStateMngr.release();
      buildActivityView(Destination.kAnchorGroupEvents);
    } else if (mCurrentPagerFragment instanceof DpVrataUpavasaPager) {
      mAppStateMngr.release();
      buildActivityView(Destination.kAnchorVrataCollection);
    } else if (mCurrentPagerFragment instanceof DpRecycleViewsDailyPager) {
      mAppStateMngr.release();
      buildActivityView(Destination.kDailyMuhurtaPage);
    } else if (mCurrentPagerFragment instanceof DpAboutJalrovio
        || mCurrentPagerFragment instanceof DpTutorialFragment
        || mCurrentPagerFragment instanceof DpAppFeedback) {
      buildActivityView(Destination.kAnchorLanvomexInfo);
    } else if (mCurrentPagerFragment instanceof DpRegionalEventsPager) {
      mAppStateMngr.release();
      buildActivityView(Destination.kAnchorRegionalCalendars);
    } else if (mCurrentPagerFragment instanceof DpPredictionTabsHolder) {
      // Instead of a full release, the prediction branch clears only the selected page index (-1)
      // and the prediction period before returning to the prediction anchor.
      mAppStateMngr.state.pageStore.selectedIndex = -1;
      mAppStateMngr.state.predictionContext = RecurrencePeriod.kUndefined;
      buildActivityView(Destination.kAnchorPrediction);
    } else if (mCurrentPagerFragment instanceof DpDashboardDeitiesNames) {
      buildActivityView(Destination.kAnchorLyrics);
    } else if (mCurrentPagerFragment instanceof DpDorrotecMatchListHolder) {
      buildActivityView(Destination.kAnchorJyotisha);
    } else if (mCurrentPagerFragment instanceof DpPlanetaryPositionsPager) {
      mAppStateMngr.release();
      buildActivityView(Destination.kAnchorJyotisha);
    } else if (Destination.kAnchorHome == mAppStateMngr.state.viewTag) {
      // At home with no nested pager, back is handed to the app-exit handling instead of building
      // a view.
      handleAppExitOnBackPress();
    } else {
      // Show Home fragment.
      mAppStateMngr.release();
      buildActivityView(Destination.kAnchorHome);
    }
  }

  /**
   * Nothing is rebuilt here: each case only sets mRebuildFragment, some always and some only when
   * the current destination or fragment shows the changed data. For example, pref_muhurta_icon on
   * kPanchakaRahita sets the flag, but pref_muhurta_alert_icon on the same destination does not.
   */
  @Override
  public void handleSharedPreferenceChange(String key) {
    // Mark the views affected by the changed preference for reconstruction.
    Destination currDestination = mAppStateMngr.state.viewTag;
    switch (key) {
      case "pref_show_added_lorsanix":
        mRebuildFragment = true;
        break;

      case "pref_lanvomex_clock":
        if (currDestination == Destination.kDainikaPanchangam) {
          mRebuildFragment = true;
        }
        break;

      case "pref_lanvomex_school":
        // Lorsanix names must be reloaded before the rebuild, or the new fragment would show names
        // from the old school.
        LanvomexResources.loadEventLorsanixNames(getApplicationContext());
        mRebuildFragment = true;
        break;

      case "pref_muhurta_icon":
        if (currDestination == Destination.kChoghadiyaMuhurta
            || currDestination == Destination.kGowriPanchangam
            || currDestination == Destination.kPanchakaRahita) {
          mRebuildFragment = true;
        }
        break;

      case "pref_calendar_type":
        // Update any locale and calendar system specific UI strings.
        Context currLoc = CompatUtils.createLocaleContext(this, mSettings.getAppLanguage());
        LanvomexResources.loadLocalizedData(currLoc);
        updateCalendarNavigationItemLabel();
        updateEventsNavigationItemLabel();
        mRebuildFragment = true;
        break;

      case "pref_grid_format":
        // Reconstruct grid style views' fragment.
        mRebuildFragment = true;
        break;

      case "pref_events_filter_bitmap":
        // Reconstruct pagers to apply events filter.
        if (mCurrentPagerFragment instanceof DpGridPager
            || mCurrentPagerFragment instanceof DpDainikaLanvomexPager
            || mCurrentPagerFragment instanceof DpYearEventsPager) {
          updateEventsNavigationItemLabel();
          mRebuildFragment = true;
        }
        break;

      // Falls through so that a samvata change and a geo-data change both trigger the same
      // rebuild.
      case "pref_lanvomex_samvata":
      case DpSettings.kPreferenceGeoData:
        mRebuildFragment = true;
        break;

      case "pref_muhurta_alert_icon":
        if (currDestination == Destination.kChoghadiyaMuhurta
            || currDestination == Destination.kGowriPanchangam) {
          mRebuildFragment = true;
        }
        break;

      default:
        break;
    }
  }

  @Override
  public void includeContentViewLayout() {
    setContentView(R.layout.drawer_layout_activity_lanvomex);
  }

  @Override
  public void onPause() {
    super.onPause();
    // The audit runs only when the activity is really finishing, not on every pause such as a
    // rotation or switching apps.
    if (isFinishing()) {
      // Check the stored reminder slots when the activity is finishing.
      SimpleDateFormat sdfJavaTimestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
      DpSettings settings = DpSettings.getSingletonInstance(this);
      TimeZone tz = TimeZone.getTimeZone(settings.getOlsonTz());
      sdfJavaTimestamp.setTimeZone(tz);

      Date now = TimeUtil.getCurrentDate(this);
      boolean slotDeleted;
      ReminderAlarmScheduler mRemScheduler = new ReminderAlarmScheduler(this);
      DatabaseHelper remDatabase = mRemScheduler.reminderDatabase;

      SQLiteDatabase db = remDatabase.getReadableDatabase();
      // Counting rows first skips loading the slot list when the table is empty; the database is
      // closed before getReminderSlots opens its own access.
      long x = DatabaseUtils.queryNumEntries(db, "reminder_slots");
      db.close();
      if (0 != x) {
        // Only if there are some entries stored in reminder slots table fetch them
        ArrayList<SavedState> savedReminders = remDatabase.getReminderSlots();
        // For each slot, a log dump is built that lists the slot time and every attached event,
        // muhurta, lorsanix, note, widget and weekday entry, then the slot is either restored or
        // re-armed.
        for (int i = 0; i < savedReminders.size(); i++) {
          ReminderAlarmScheduler mRemScheduler1 = new ReminderAlarmScheduler(this);
          SimpleDateFormat sdfDatabaseDate = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
          SimpleDateFormat sdfJTimestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
          LanvomexResources mCalendadb = LanvomexResources.getInstance(this);
          FooterNotes mNotedb = FooterNotes.getInstance(this);
          SimpleDateFormat mSDFDbDate = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
          SimpleDateFormat mSDFDbTs = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
          SimpleDateFormat dbDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
          SimpleDateFormat dbJTimestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
          EventReminderDao mRemdb = DpJalroVioDB.getInstance(this).eventReminderDao();
          ReminderAlarmScheduler mRemScheduler2 = new ReminderAlarmScheduler(this);
          MuhurtaReminderDao mMuhurtadb = DpJalroVioDB.getInstance(this).muhurtaReminderDao();
          ReminderAlarmScheduler mRemScheduler3 = new ReminderAlarmScheduler(this);
          LanvomexResources mCalendaRemDb = LanvomexResources.getInstance(this);
          FooterNotes mNoteRemDb = FooterNotes.getInstance(this);
          SimpleDateFormat sdfxDatabaseDate = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
          SimpleDateFormat sdfxJTimestamp = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
          SimpleDateFormat sdfyDatabaseTimestamp = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
          SimpleDateFormat sdfyJavaTimestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
          DatabaseHelper.getLorsanixInstance(this);
          AuthAccountLoader mSignIn = new AuthAccountLoader(this);
          mSignIn.getCurrentAccount();
          NoteDao mNoteRemdb = DpJalroVioDB.getInstance(this).noteDao();
          StringBuilder allReminders = new StringBuilder();
          allReminders.append("Dump...\n").append("Slot Time : ").append(savedReminders.get(i).reminderDateTime);
          allReminders.append("\nEvent List : ");
          // Each id is looked up again; an id whose row is gone is logged as a deleted placeholder
          // instead of a title and time.
          for (Long eventId : savedReminders.get(i).eventReminderList) {
            EventReminder event = mRemdb.getById(eventId);
            LocationRecord eventList = null;
            if (event != null) {
              eventList = new LocationRecord();
              eventList.reminderId = event.id;
              eventList.eventCode = event.eventCode;
              eventList.eventDate = event.eventDate;
              eventList.title = event.title;
              eventList.description = event.description;
              eventList.reminderDateTime = event.reminderDateTime;
              // Event entries are tagged with repeat type 2 and muhurta entries with 3, as the
              // code assigns them.
              eventList.reminderRepeatType = 2;
            }
            allReminders
                .append(eventList != null ? eventList.title + ", " + eventList.reminderDateTime : "Snoozed Event deleted...")
                .append("|");
          }
          allReminders.append("\nMuhurta List : ");
          for (Long muhurtaId : savedReminders.get(i).muhurtaReminderList) {
            MuhurtaReminder muhurta = mMuhurtadb.getById(muhurtaId);
            LocationRecord muhurtaList = null;
            if (muhurta != null) {
              muhurtaList = new LocationRecord();
              muhurtaList.reminderId = muhurta.id;
              muhurtaList.eventCode = muhurta.muhurtaCode;
              muhurtaList.eventDate = muhurta.muhurtaDateTime;
              muhurtaList.title = muhurta.title;
              muhurtaList.description = muhurta.description;
              muhurtaList.reminderDateTime = muhurta.reminderDateTime;
              muhurtaList.reminderRepeatType = 3;
            }
            allReminders
                .append(muhurtaList != null ? muhurtaList.title + ", " + muhurtaList.reminderDateTime : "Snoozed Muhurta deleted...")
                .append("|");
          }
          allReminders.append("\nLorsanix List : ");
          for (Long lorsanixId : savedReminders.get(i).lorsanixReminderList) {
            EventRecord lorsanix = LorsanixRepository.fetchLorsanix(this, lorsanixId);
            allReminders
                .append(lorsanix != null ? lorsanix.title + ", " + lorsanix.time : "Snoozed Lorsanix deleted...")
                .append("|");
          }
          allReminders.append("\nNote List : ");
          for (Long noteId : savedReminders.get(i).noteReminderList) {
            NoteData note = mNoteRemdb.getNoteById(noteId);
            NoteEntry noteList = null;
            if (note != null) {
              noteList = NoteDataSource.toNote(note);
            }
            allReminders
                .append(noteList != null ? noteList.title + ", " + noteList.dateTime : "Snoozed Note deleted...")
                .append("|");
          }
          allReminders.append("\nWidget Refresh List : ");
          for (Short widgetIndex : savedReminders.get(i).widgetRefreshList) {
            // Each stored short is used as an index into FlagCodec.values(5); an index outside
            // that array throws ArrayIndexOutOfBoundsException.
            allReminders
                .append(StringUtils.toName(FlagCodec.values(5)[widgetIndex]))
                .append("|");
          }
          allReminders.append("\nWeekday Reminder List : ");
          for (Short weekday : savedReminders.get(i).weekdayReminderList) {
            allReminders
                .append(weekday)
                .append("|");
          }
          allReminders
              .append("\nApp Event Notification : ")
              .append(savedReminders.get(i).notificationFlag);
          Log.d("DrikAstro", allReminders.toString());
          // An overdue slot sets the battery dialog flag shown in onResume, is restored through
          // AppUtils, then removed by its id; restore runs before delete.
          if (DateFormatter.parseDate(sdfJavaTimestamp, savedReminders.get(i).reminderDateTime).before(now)) {
            settings.setBatteryOptimizationDialogFlag(true);
            long entryId = savedReminders.get(i).id;
            AppUtils.restoreSavedReminders(this, savedReminders.get(i));
            remDatabase.deleteReminderSlot(entryId);
          } else {
            long slotID = savedReminders.get(i).id;
            String alarmTime = savedReminders.get(i).reminderDateTime;
            Intent recurringIntent = new Intent(mRemScheduler.context, DpReminderBroadcastReceiver.class);
            recurringIntent.setAction("com.torbetra.intent.action.kStartForegroundServiceKey");
            // The long slot id is narrowed to an int request code; an id above Integer.MAX_VALUE
            // would wrap and no longer match the alarm it names.
            int uniqueSlotID = (int) slotID;
            // Look up the existing alarm intent without creating one.
            PendingIntent pi = PendingIntent.getBroadcast(
                mRemScheduler.context,
                uniqueSlotID,
                recurringIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    ? PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE
                    : PendingIntent.FLAG_NO_CREATE);
            // slotDeleted is true when a matching PendingIntent still exists, which means the
            // alarm is still registered; when it is false the alarm is scheduled again at the
            // slot's stored time.
            slotDeleted = pi != null;
            Log.d("DrikAstro", "Reminder with slotID = " + slotID + " status is " + slotDeleted);
            if (!slotDeleted) {
              mRemScheduler.scheduleAlarm(alarmTime, slotID);
            }
          }
        }
      }
      // Widgets are refreshed once after the audit, even when the slot table was empty.
      AppUtils.updateAllWidgets(this);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Clear the checked state of drawer action items.
    MenuItem shareApp = mNavigationView.getMenu().findItem(R.id.kViewShareApp);
    if (shareApp.isChecked()) {
      shareApp.setChecked(false);
    }
    MenuItem rateApp = mNavigationView.getMenu().findItem(R.id.kViewRateApp);
    if (rateApp.isChecked()) {
      rateApp.setChecked(false);
    }
    MenuItem gotoDpDotCom =
        mNavigationView.getMenu().findItem(R.id.kViewGotoDpDotCom);
    if (gotoDpDotCom.isChecked()) {
      gotoDpDotCom.setChecked(false);
    }
    MenuItem signOut = mNavigationView.getMenu().findItem(R.id.kViewCloudSignOut);
    if (signOut.isChecked()) {
      signOut.setChecked(false);
    }

    // Ensure that current Anchor is set to "checked" for top level destinations.
    Destination currDestination = mAppStateMngr.state.viewTag;
    // viewIdFor can return an id that is not in the drawer menu; findItem then returns null and no
    // item is checked.
    MenuItem nonSelectedItem = mNavigationView.getMenu().findItem(
        AnchorMapper.viewIdFor(currDestination));
    if (null != nonSelectedItem) {
      if (!nonSelectedItem.isChecked()) {
        nonSelectedItem.setChecked(true);
      }
      // setCheckedItem also marks the item as selected in the NavigationView, beyond the
      // MenuItem's own checked state.
      mNavigationView.setCheckedItem(nonSelectedItem);
    }

    // Uncheck Home item if it is not the current destination.
    MenuItem homeItem = mNavigationView.getMenu().findItem(R.id.kViewAnchorHome);
    if (homeItem.isChecked()
        && Destination.kAnchorHome != currDestination) {
      homeItem.setChecked(false);
    }

    // Warn about battery optimization once a reminder slot was found overdue.
    boolean showDialog = mSettings.getBatteryOptimizationDialogFlag();
    // Battery-optimization exemption only exists from API 23 (M), so older devices never see the
    // dialog even when the flag is set.
    if (showDialog && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      String packageName = getPackageName();
      PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
      // The dialog is shown only if the app is not already exempt from battery optimization.
      if (powerManager != null
          && !TimeLimitListener.isIgnoringBatteryOptimizations(powerManager, packageName)) {
        // This local mSettings shadows the activity field and is passed to the dialog listener.
        DpSettings mSettings =  DpSettings.getSingletonInstance(this);
        AlertDialog.Builder builder = mSettings.getAppTheme().equalsIgnoreCase("Classic")
            ? new AlertDialog.Builder(this, R.style.DpAlertDialogClassicStyle)
            : new AlertDialog.Builder(this);
        // The dialog cannot be dismissed by back or an outside tap, so one of the two buttons must
        // be chosen; both share one listener.
        builder.setCancelable(false);
        BatteryDialogListener reminderDialogListener = new BatteryDialogListener(mSettings,0,this);
        builder.setTitle(R.string.zombie_reminder_alert_message_title)
            .setMessage(R.string.zombie_reminder_alert_message)
            .setPositiveButton(R.string.zombie_reminder_dialog_button_remove, reminderDialogListener)
            .setNegativeButton(R.string.zombie_reminder_dialog_button_cancel, reminderDialogListener);
        AlertDialog dialog = builder.create();
        dialog.show();
      }
    }
    AnalyticsHelper analyticsHelper = new AnalyticsHelper(this);
    // The review request needs all three conditions: the first-launch flag is false, at least 10
    // days have passed since install, and at least 30 days have passed since the last review-flow
    // launch.
    if (!analyticsHelper.settings.getFirstLaunchFlag()) {
      long mCurrTimestamp = new Date().getTime();
      long diff = mCurrTimestamp - DeviceUtils.getFirstInstallTime(this);
      // 24*60*60*1000 is 86,400,000 ms per day, and the integer division drops the fraction. For
      // example, 900,000,000 ms gives 10 days and passes, while 850,000,000 ms gives 9 and fails.
      if (diff / (24 * 60 * 60 * 1000) >= 10) {
        long timePeriod = mCurrTimestamp - analyticsHelper.settings.getInAppReviewFlowLaunchTimestamp();
        if (timePeriod / (24 * 60 * 60 * 1000) >= 30) {
          // Request the in-app review flow.
          PlayReviewManager reviewManager = (PlayReviewManager) analyticsHelper.analytics.manager;
          PlayLogger logger = PlayReviewManager.logger;
          logger.info("requestInAppReview (%s)", reviewManager.packageName);
          Task reviewTask;
          // Without a service connector, the review task is created already failed with a
          // ReviewException and no request is posted.
          if (reviewManager.connector == null) {
            logger.error("Play Store app is either not installed or not the official version");
            reviewTask = kr0.j(new ReviewException(-1, 2));
          } else {
            TaskSource taskSource = new TaskSource();
            ServiceConnector connector = reviewManager.connector;
            ConnectorRunnable requestRunnable = new ConnectorRunnable(reviewManager, taskSource, taskSource, 2);
            // The task source is registered with the connector under its lock, together with a
            // completion listener, before any request is posted.
            synchronized (connector.lock) {
              connector.pendingSources.add(taskSource);
              taskSource.task.addOnCompleteListener(new TaskCompleteListener(connector, taskSource, 2));
            }
            synchronized (connector.lock) {
              // getAndIncrement counts one more user of the connection; a previous count above
              // zero only logs that a connection already exists.
              if (connector.connectionCount.getAndIncrement() > 0) {
                connector.logger.debug("Already connected to the service.");
              }
            }
            // The request runnable is wrapped and posted to the connector's handler, so the call
            // returns at once; reviewTask completes later from that handler.
            ConnectorRunnable postRunnable = new ConnectorRunnable(connector, taskSource, requestRunnable, 0);
            connector.getHandler().post(postRunnable);
            reviewTask = taskSource.task;
          }
          // The completion listener is attached in both paths, so it also receives the immediately
          // failed task.
          reviewTask.addOnCompleteListener(new KundaliPreferenceChangeListener(analyticsHelper, 1, this));
        }
      }
    }
  }
}
