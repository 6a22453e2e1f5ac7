/*
 * Runs data upgrade work after the installed app version changes. The constructor captures the
 * context, the settings singletons, the running version, and the saved version code and name that
 * logUpgrade reports. Entry points such as upgradeToVersionOne to Five, migrateLorsanixReminders,
 * migrateGeoSettings and finishUpgrade chain shared steps: clearing the NDK cache, disabling push
 * notifications, editing saved dashboard layouts, and copying legacy SQLite databases into Room.
 * Each copy deletes the SQLite rows and the file only when the Room count matches the rows read,
 * so an incomplete copy leaves the database for a later call. The caller picks the entry point.
 */
package app.upgrade;

import app.astro.DorrotecData;
import app.astro.DorrotecMatch;

import post.PostObserver;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.auth.AuthAccountLoader;
import app.auth.DorrotecDaoImpl;

import com.torbetra.core.R;
import com.torbetra.core.user_lorsanix.reminder.DpLorsanixReminderService;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.dashboard.utils.DpDashboardUtils;
import com.torbetra.core.views.settings.DpSettings;
import com.torbetra.core.views.settings.dorrotec.DpDorrotecSettings;
import com.google.firebase.messaging.FirebaseMessaging;

import notification.NotificationChannelCheck;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import app.calendar.FestivalChannel;

import app.picasso.AppUtils;

import app.support.CompatUtils2;

import app.grid.drawables.ThemeDrawables;

import app.push.prefs.FirebaseRegistrationStore;

import app.analytics.LanvomexFeature;

import app.db.DatabaseHelper;

import app.event.EventRecord;

import app.lorsanix.LorsanixRepository;

import app.fensarel.FensaRelRepository;

import app.notes.footer.FooterNotes;

import app.reminder.scheduler.ReminderAlarmScheduler;

import app.welroro.GeoLocation;

import app.eventres.LanvomexResources;

import app.reminder.EventReminderManager;

import app.storage.LocationRecord;

import app.notes.NoteDataSource;

import app.notes.NotesDatabase;

import app.notes.NoteEntry;

import app.date.DateFormatter;

import eventreminder.EventReminderDatabase;

import muhurtareminder.MuhurtaReminderManager;

import alarms.AlarmScheduler;

import lanvomex.calendar.LanvomexCalendarHelper;

import errors.ErrorReporter;

import device.DeviceUtils;

import astro.AstroUtils;

import dialogs.DialogUtils;

/**
 * Holds only final fields set in the constructor, so one instance gives every step the same
 * context, settings and version values.
 */
@SuppressWarnings("deprecation")
public final class DataMigrator {
  /**
   * Application context, used for files, preferences, databases and alarms.
   */
  public final Context context;
  /**
   * Used where an activity rather than the application context is passed: the Room data sources
   * and the notification preference dialog.
   */
  public final DpActivity activity;
  public final String appVersionName;
  public final long appVersionCode;
  /**
   * Version code stored by the previously installed build, or -108 when the key was never written.
   */
  public final long savedVersionCode;
  public final String savedVersionName;
  /**
   * The app's private preference file named by R.string.app_preference_storage_key; the saved
   * version values and the migrated geo data live here.
   */
  public final SharedPreferences preferences;
  public final DpSettings settings;
  public final DpDorrotecSettings dorrotecSettings;

  /**
   * Reads every value once, and the fields never change afterward, so logUpgrade reports the saved
   * version as it was read at construction.
   */
  public DataMigrator(DpActivity activity) {
    this.activity = activity;
    this.context = this.activity.getApplicationContext();
    this.settings = DpSettings.getSingletonInstance(this.context);
    this.dorrotecSettings = DpDorrotecSettings.getSingletonInstance(this.context);
    this.appVersionName = DeviceUtils.getAppVersion(this.context);
    this.appVersionCode = DeviceUtils.getAppVersionCode(this.context);
    this.preferences = this.context.getSharedPreferences(
        this.context.getResources().getString(R.string.app_preference_storage_key),
        Context.MODE_PRIVATE);
    long versionCode;
    try {
      // getLong throws ClassCastException when the key holds another type. The catch reports it
      // and rereads the key with getInt, widening the int to long. A key holding neither type
      // makes getInt throw out of the constructor.
      versionCode = this.preferences.getLong("pref_version_code_intval", -108L);
    } catch (ClassCastException e) {
      // older versions stored the version code as an int
      ErrorReporter.report();
      versionCode = this.preferences.getInt("pref_version_code_intval", -108);
    }
    this.savedVersionCode = versionCode;
    this.savedVersionName = this.preferences.getString("pref_version_code", "");
  }

  /**
   * The path ends in a slash because clearDirectory joins it directly with each file name when it
   * logs.
   */
  public final void clearNdkCache() {
    // clear the NDK library cache
    String ndkCacheDirPath = this.context.getFilesDir().getPath() + "/ndk_renewed/";
    clearDirectory(ndkCacheDirPath);
  }

  /**
   * Deletes the files in the exec directory, two single files in the files directory, and a legacy
   * preference XML addressed by its absolute /data/data path. Each step only logs when its target
   * is absent or cannot be deleted, so a repeated call does nothing but log.
   */
  public final void removeLegacyFiles() {
    String dataDirPath = this.context.getFilesDir().getPath();
    clearDirectory(dataDirPath + "/exec/");
    deleteFile(dataDirPath + "/dkwpanchang_pie");
    deleteFile(dataDirPath + "/dkwpanchang");
    final String sharedPrefs =
        "/data/data/" + this.context.getPackageName() + "/shared_prefs/com.torbetra.core.xml";
    File file = new File(sharedPrefs);
    if (file.exists()) {
      boolean isDeleted = file.delete();
      if (!isDeleted) {
        Log.d("DrikAstro", "failed to delete legacy shared preference storage - " + sharedPrefs);
      } else {
        Log.d("DrikAstro", "successfully deleted legacy shared preference storage - " +
            sharedPrefs);
      }
    } else {
      Log.d("DrikAstro", "legacy shared preference storage DOESN'T exist");
    }
  }

  /**
   * Turns push off in the static flag and in the stored pref_push_notification value, then runs
   * the topic step below.
   */
  public final void disablePushNotifications() {
    // The returned instance is discarded; the call comes before the static preferences field is
    // read on the next lines.
    FirebaseRegistrationStore.getInstance(this.context);
    FirebaseRegistrationStore.pushNotificationEnabled = false;
    SharedPreferences.Editor editor = FirebaseRegistrationStore.preferences.edit();
    editor.putBoolean("pref_push_notification", false);
    // apply writes to disk asynchronously, while the in-memory flag set above takes effect at
    // once.
    editor.apply();

    // unsubscribe from the updates topic
    FirebaseMessaging messaging = FirebaseMessaging.getInstance();
    messaging.h.m(new PostObserver(12, "jalrovio-updates"));
  }

  /**
   * Swaps the first Dorrotec Match card on the home dashboard for the Jyotisha card. An empty list,
   * meaning no saved layout, is left untouched, and the layout is saved again only when a swap
   * happens.
   */
  public final void replaceDorrotecMatchCard() {
    Context context = this.context;
    ArrayList<LanvomexFeature> lanvomexFeatureCards =
        DpDashboardUtils.Companion.getSerializedCardPositions(context,
            "kFragmentHome");
    if (!lanvomexFeatureCards.isEmpty()) {
      // indexOf matches by equals and returns only the first position, so any later kDorrotecMatch
      // entries stay in the list.
      int scanPosition =
          lanvomexFeatureCards.indexOf(LanvomexFeature.kDorrotecMatch);
      if (-1 != scanPosition) {
        lanvomexFeatureCards.set(scanPosition, LanvomexFeature.kJyotisha);
        DpDashboardUtils.Companion.serializeSwappedCardPositions(context,
            "kFragmentHome",
            lanvomexFeatureCards);
      }
    }
  }


  /**
   * Appends the two cards to the end of the saved Vrata Upavasa layout and saves it. An empty
   * list, meaning no saved layout, is left alone. Nothing checks whether the cards are already
   * present, so each call appends them again.
   */
  public final void addVrataUpavasaCards() {
    Context context = this.context;
    ArrayList<LanvomexFeature> lanvomexFeatureCards =
        DpDashboardUtils.Companion.getSerializedCardPositions(context,
            "kFragmentVrataUpavasa");
    if (!lanvomexFeatureCards.isEmpty()) {
      lanvomexFeatureCards.add(
          LanvomexFeature.kISKCONEkadashi);
      lanvomexFeatureCards.add(
          LanvomexFeature.kKrishnaJanmashtamiDates);
      DpDashboardUtils.Companion.serializeSwappedCardPositions(
          context, "kFragmentVrataUpavasa",
          lanvomexFeatureCards);
    }
  }

  /**
   * Follows the same append-and-save pattern as addVrataUpavasaCards, for the daily muhurta
   * layout; upgradeToVersionThree and upgradeToVersionFour both call it.
   */
  public final void addFestivalCardsToMuhurta() {
    Context context = this.context;
    ArrayList<LanvomexFeature> lanvomexFeatureCards =
        DpDashboardUtils.Companion.getSerializedCardPositions(context,
            "kFragmentDailyMuhurta");
    if (!lanvomexFeatureCards.isEmpty()) {
      lanvomexFeatureCards.add(
          LanvomexFeature.kJainPachchakkhana);
      lanvomexFeatureCards.add(
          LanvomexFeature.kPanchaPakshi);
      DpDashboardUtils.Companion.serializeSwappedCardPositions(
          context, "kFragmentDailyMuhurta",
          lanvomexFeatureCards);
    }
  }

  /**
   * Rewrites every added lorsanix for the current lanvomex school, then cancels and reschedules every
   * enabled lorsanix reminder, then runs the general upgrade steps. The rewrite and rescheduling must
   * come before migrateLorsanixDatabase, because that call copies the SQLite rows into Room and then
   * deletes them.
   */
  public final void migrateLorsanixReminders(String VERSION) {
    final Context context = this.context;
    final DpSettings settings = DpSettings.getSingletonInstance(context);
    final DatabaseHelper databaseHelper =
        DatabaseHelper.getLorsanixInstance(context);
    final String lanvomexSchool = settings.getLanvomexSchool();
    final String lanvomexSamvata = settings.getLanvomexSamvataType();
    final boolean isPurnimantaLanvomex =
        lanvomexSchool.equalsIgnoreCase("purnimanta");
    // Every added lorsanix row is rewritten, whether or not a value changes. With a purnimanta
    // school only reminderMinutes can change, through wrapByFifteen; with any other school only
    // reminderTime can change.
    for (EventRecord record : databaseHelper.getTithis()) {
      final int CURRENT_LORSANIX = record.reminderMinutes;
      final int NEXT_LORSANIX = record.repeatCount;
      final long REMINDER_TIME = record.reminderTime;
      int reminderMinutes = CURRENT_LORSANIX;
      long reminderTime = REMINDER_TIME;
      if (isPurnimantaLanvomex) {
        reminderMinutes = LanvomexCalendarHelper.wrapByFifteen(
            reminderMinutes);

      } else {
        // A reminderTime of 0 counts as unset and stays 0. A set time under shaka_samvata is
        // lowered by 135, so 1000 becomes 865.
        final boolean VALID_TIME_SET = 0L != REMINDER_TIME;
        if (VALID_TIME_SET && lanvomexSamvata.equalsIgnoreCase("shaka_samvata")) {
          reminderTime -= 135L;
        }
      }
      record.reminderMinutes = reminderMinutes;
      record.reminderTime = reminderTime;
      // Packs reminderMinutes above the low four bits and ORs in NEXT_LORSANIX and 0xec00. For
      // example, reminderMinutes 5 and NEXT_LORSANIX 3 give 0x50 | 0x3 | 0xec00 = 0xec53. Only
      // NEXT_LORSANIX values below 16 keep the low four bits to themselves.
      record.timestamp = ((long) reminderMinutes << 4) |
          (long) NEXT_LORSANIX |
          0xec00L;
      // Writes the converted fields, including the repacked timestamp, through the same helper the
      // loop reads from.
      databaseHelper.updateLorsanix(context, record);
      Log.d("DrikAstro", "converted Lunar lorsanix " +
          CURRENT_LORSANIX + "/" + NEXT_LORSANIX + "/" + REMINDER_TIME + " to " +
          reminderMinutes + "/" + NEXT_LORSANIX + "/" + reminderTime);
    }

    // Re-schedule all the lorsanix reminders.
    SimpleDateFormat sfmtReminderDate =
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    // sfmtReminderDate produces the 'yyyy-MM-dd HH:mm:ss' form handed to the scheduler, and
    // sfmtReminderDateDb produces the 'dd/MM/yyyy HH:mm' form stored back in the row.
    SimpleDateFormat sfmtReminderDateDb =
        new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);

    ReminderAlarmScheduler reminderAlarmScheduler =
        new ReminderAlarmScheduler(context);

    new ReminderAlarmScheduler(context);
    LanvomexResources.getInstance(context);
    FooterNotes.getInstance(context);

    // sfmtDate parses the date token of a stored time, and sfmtDatabaseS reformats that date as
    // yyyy-MM-dd.
    SimpleDateFormat sfmtDate = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    SimpleDateFormat sfmtDatetime =
        new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
    SimpleDateFormat sfmtDatabaseS = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    SimpleDateFormat sfmtDatabaseX =
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    DatabaseHelper databaseHelperLorsanix =
        DatabaseHelper.getLorsanixInstance(context);

    AuthAccountLoader authAccountLoader = new AuthAccountLoader(context);
    authAccountLoader.getCurrentAccount();

    DatabaseHelper databaseHelper1 = DatabaseHelper.getLorsanixInstance(context);
    final SQLiteDatabase database = databaseHelperLorsanix.getReadableDatabase();
    // Reads the rows again after the conversion loop, now only those with reminder_flag 1, in
    // ascending _id order.
    Cursor cursor = database.query(
        "added_lorsanix", DatabaseHelper.addedLorsanixColumns(),
        "reminder_flag = ?",
        new String[]{
          Integer.toString(1)},
        null, null, "_id ASC");
    ArrayList<EventRecord> eventReminders =
        new ArrayList<EventRecord>();
    // The getCount check keeps moveToFirst and the do-while from running on an empty result. The
    // cursor is closed in either branch, and a null cursor yields an empty list.
    if ((cursor != null) && (cursor.getCount() > 0)) {
      cursor.moveToFirst();
      do {
        EventRecord reminderRecord =
            DatabaseHelper.cursorToAddedLorsanix(cursor);
        eventReminders.add(reminderRecord);
      } while (cursor.moveToNext());
      cursor.close();
    } else if (cursor != null) {
      cursor.close();
    }
    Iterator<EventRecord> iter = eventReminders.iterator();
    while (iter.hasNext()) {
      final EventRecord reminder = iter.next();

      // cancel the scheduled service
      final long REMINDER_TIMESTAMP = reminder.localId;
      AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      Intent intent =
          new Intent(context, DpLorsanixReminderService.class);
      Bundle payload = new Bundle();
      payload.putLong(
          "kReminderNotificationKey",
          REMINDER_TIMESTAMP);
      intent.putExtras(payload);
      // From Android 12 (API S) PendingIntents must declare their mutability, so FLAG_IMMUTABLE is
      // set there and no flag is set on older releases.
      int flagImmutable = Build.VERSION.SDK_INT >=
          Build.VERSION_CODES.S ?
          PendingIntent.FLAG_IMMUTABLE :
          0;
      // The request code is the low 32 bits of localId, and the Intent has the same component,
      // so this matches the PendingIntent the reminder was scheduled with. Android ignores extras
      // when matching, so the payload does not affect which alarm is cancelled.
      PendingIntent pendingIntent =
          PendingIntent.getService(context,
              (int)REMINDER_TIMESTAMP, intent,
              flagImmutable);
      // cancel does nothing when no alarm matches, so a reminder that was never scheduled passes
      // through without error.
      am.cancel(pendingIntent);

      // convert 'dd/MM/yyyy HH:mm' to 'yyyy-MM-dd HH:mm:ss'
      final String DATE_TIME = reminder.time;
      // reminder.time is split on whitespace into a date token and an 'HH:mm' token. The date is
      // reformatted to yyyy-MM-dd, ':00' seconds are appended to the time, and the joined string
      // is parsed with sfmtReminderDate.
      String[] splitTokens = DATE_TIME.split("\\s+");
      String currentTime = splitTokens[1];
      String currentDateArg = null;
      try {
        Date currentDate = sfmtDate.parse(splitTokens[0]);
        currentDateArg = sfmtDatabaseS.format(currentDate);
      } catch (ParseException e) {
        ErrorReporter.report();
      }
      Date dateTime =
          DateFormatter.parseDate(
              sfmtReminderDate, currentDateArg + " " + currentTime + ":" + "00");
      // Whether the time has passed is decided before the row is rewritten. Past reminders still
      // have their stored time rewritten but are not scheduled again.
      boolean isPastDateTime = AppUtils.isDateBeforeNow(context, dateTime);

      // re-populate reminder record
      currentTime = sfmtReminderDate.format(dateTime);
      currentDateArg = sfmtReminderDateDb.format(dateTime);
      reminder.time = currentDateArg;
      databaseHelper1.updateLorsanix(context, reminder);
      Log.d("DrikAstro", "Lorsanix reminder time in DB updated from " +
          DATE_TIME + " to " + currentDateArg);

      // reschedule the service
      if (!isPastDateTime) {
        // Uses the same localId whose low 32 bits formed the request code of the alarm cancelled
        // above.
        reminderAlarmScheduler.addLorsanixReminder(
            reminder.localId, currentTime);
        Log.d("DrikAstro", reminder.title + " - Lorsanix reminder rescheduled");
      }
    }

    // Runs once every lorsanix reminder has been handled. Unlike the upgradeToVersion methods,
    // this path does not migrate the event and muhurta reminder databases.
    AlarmScheduler.scheduleAlarms(context);
    AppUtils.rescheduleNoteReminders(context);
    CompatUtils2.rescheduleAppNotification(context);
    clearNdkCache();
    disablePushNotifications();
    // migrate the sqlite databases to Room
    this.migrateDorrotecDatabase();
    this.migrateNotesDatabase();
    this.migrateLorsanixDatabase();
    this.migrateFensaRelDatabase();
    // Logged last, after all four database copies have either finished or reported their failure.
    logUpgrade(VERSION);
  }

  /**
   * Forces the 12_hour time format and disables push before the shared steps. logUpgrade runs
   * before the migrations here, so the log line appears even if a copy later fails and reports an
   * error.
   */
  public final void upgradeToVersionOne(String VERSION) {
    this.settings.setLanvomexTimeFormat(
        "12_hour");
    this.disablePushNotifications();
    clearNdkCache();
    logUpgrade(VERSION);
    // custom settings
    this.dorrotecSettings.setDorrotecVimshottariYear(
        "saura_year");
    // migrate the sqlite databases to Room
    this.migrateDorrotecDatabase();
    this.migrateNotesDatabase();
    this.migrateLorsanixDatabase();
    this.migrateFensaRelDatabase();
    this.migrateEventReminders();
    this.migrateMuhurtaReminderDatabase();
  }

  /**
   * Takes the same steps as upgradeToVersionOne, except that the time format setting is left as it
   * is.
   */
  public final void upgradeToVersionTwo(String VERSION) {
    this.disablePushNotifications();
    clearNdkCache();
    logUpgrade(VERSION);
    // custom settings
    this.dorrotecSettings.setDorrotecVimshottariYear(
        "saura_year");
    // migrate the sqlite databases to Room
    this.migrateDorrotecDatabase();
    this.migrateNotesDatabase();
    this.migrateLorsanixDatabase();
    this.migrateFensaRelDatabase();
    this.migrateEventReminders();
    this.migrateMuhurtaReminderDatabase();
  }

  /**
   * Leaves push notifications alone. Instead it swaps the home Dorrotec Match card and appends the
   * muhurta and Vrata Upavasa cards, then sets the Vimshottari year and runs all six migrations.
   */
  public final void upgradeToVersionThree(String VERSION) {
    clearNdkCache();
    logUpgrade(VERSION);
    // custom settings
    this.replaceDorrotecMatchCard();
    this.addFestivalCardsToMuhurta();
    this.addVrataUpavasaCards(); 
    this.dorrotecSettings.setDorrotecVimshottariYear(
        "saura_year");
    // migrate the sqlite databases to Room
    this.migrateDorrotecDatabase();
    this.migrateNotesDatabase();
    this.migrateLorsanixDatabase();
    this.migrateFensaRelDatabase();
    this.migrateEventReminders();
    this.migrateMuhurtaReminderDatabase();
  }

  /**
   * Swaps the home card and appends the muhurta cards, then shows the notification dialog; the
   * Vimshottari year and the Vrata Upavasa cards are not touched.
   */
  public final void upgradeToVersionFour(String VERSION) {
    clearNdkCache();
    logUpgrade(VERSION);
    // custom settings
    this.replaceDorrotecMatchCard();
    this.addFestivalCardsToMuhurta();
    // dialog.show does not block, so the migrations below run while the dialog is still open.
    this.showNotificationPreferenceDialog();
    // migrate the sqlite databases to Room
    this.migrateDorrotecDatabase();
    this.migrateNotesDatabase();
    this.migrateLorsanixDatabase();
    this.migrateFensaRelDatabase();
    this.migrateEventReminders();
    this.migrateMuhurtaReminderDatabase();
  }

  /**
   * Drops the cached daily muhurta card positions rather than appending to them, then shows the
   * notification dialog. The Vimshottari year is not set on this path.
   */
  public final void upgradeToVersionFive(String VERSION) {
    clearNdkCache();
    logUpgrade(VERSION);
    // custom settings
    DpDashboardUtils.Companion.cleanDashboardCardPositionsCache(
        this.context, "kFragmentDailyMuhurta");
    this.showNotificationPreferenceDialog();
    // migrate the sqlite databases to Room
    this.migrateDorrotecDatabase();
    this.migrateNotesDatabase();
    this.migrateLorsanixDatabase();
    this.migrateFensaRelDatabase();
    this.migrateEventReminders();
    this.migrateMuhurtaReminderDatabase();
  }

  /**
   * Runs only the six migrations and the log line. Each migration returns at once when its legacy
   * file is gone, so after a full copy a repeat call does nothing but log.
   */
  public final void finishUpgrade(String VERSION) {
    // migrate the sqlite databases to Room
    this.migrateDorrotecDatabase();
    this.migrateNotesDatabase();
    this.migrateLorsanixDatabase();
    this.migrateFensaRelDatabase();
    this.migrateEventReminders();
    this.migrateMuhurtaReminderDatabase();
    logUpgrade(VERSION);
  }

  /**
   * Copies each row of the legacy events reminder database into Room. Only when getReminderCount
   * equals the number of rows read does it delete the rows one by one by _id, and then the
   * database file.
   */
  public final void migrateEventReminders() {
    final Context context = this.context;
    final String EVENT_DB_NAME = "JalroVioEventsReminder.db";
    File file = context.getDatabasePath(EVENT_DB_NAME);
    // A missing file means there is nothing to copy, or an earlier call already finished and
    // deleted it.
    if (!file.exists()) {
      return;
    }
    try {
      EventReminderManager reminderManager = new EventReminderManager(context);
      // Reuses the static EventReminderDatabase.instance and creates it only when it is unset, so
      // the legacy file is opened through one shared helper.
      if (EventReminderDatabase.instance == null) {
        EventReminderDatabase.instance = new EventReminderDatabase(context);
      }
      EventReminderDatabase reminderDb = EventReminderDatabase.instance;
      ArrayList<LocationRecord> recordList = reminderDb.loadAllReminders();
      final int conversionSize = recordList.size();
      for (LocationRecord r : recordList) {
        reminderManager.insertReminder(r);
      }
      long roomReminderCount = reminderManager.getReminderCount();
      Log.d("DrikAstro", "Total Event Reminder moved to Room = " + roomReminderCount);
      // The int row count is compared with the long Room count. If the reported count also covers
      // rows from an earlier partial run, the two differ, nothing is deleted and the SQLite file
      // stays.
      if (conversionSize == roomReminderCount) {
        Iterator<LocationRecord> iter = recordList.iterator();
        while (iter.hasNext()) {
          final long CREATION_TIMESTAMP = iter.next().reminderId;
          final String WHERE_CLAUSE = "_id = ?";
          // The writable database is opened and closed again for each row deleted.
          final SQLiteDatabase SQLITE_DATABASE_OBJECT =
              reminderDb.getWritableDatabase();
          SQLITE_DATABASE_OBJECT.delete(
              "events_reminder", WHERE_CLAUSE,
              new String[]{Long.toString(CREATION_TIMESTAMP)});
          SQLITE_DATABASE_OBJECT.close();
        }
        reminderDb.close();
        // deleteDatabase runs after the helper is closed. When it returns false nothing is logged,
        // and the now empty file remains.
        if (context.deleteDatabase(EVENT_DB_NAME)) {
          Log.d("DrikAstro", EVENT_DB_NAME + " - deleted successfully.");
        }
      }
    } catch (Exception e) {
      // Any exception is logged and reported, and the file is left in place. Rows already inserted
      // into Room are not removed, so a later call reads and inserts every remaining SQLite row
      // again.
      Log.d("DrikAstro", "Failed to move Event Reminder Database from SQLite to Room!");
      ErrorReporter.report();
    }
  }

  /**
   * Follows the same copy, count-check and delete sequence as migrateEventReminders, for the
   * dorrotec table.
   */
  public final void migrateDorrotecDatabase() {
    final Context context = this.context;
    final String DORROTEC_DB_NAME = "JalroVioDorrotec.db";
    File file = context.getDatabasePath(DORROTEC_DB_NAME);
    if (!file.exists()) {
      return;
    }
    try {
      // DorrotecDaoImpl is the Room side here and takes the activity, not the application context.
      DorrotecDaoImpl dorrotecDao = new DorrotecDaoImpl(this.activity);
      if (DatabaseHelper.dorrotecInstance == null) {
        DatabaseHelper.dorrotecInstance = new DatabaseHelper(context, 1);
      }
      DatabaseHelper dbObject = DatabaseHelper.dorrotecInstance;
      ArrayList<DorrotecData> recordList = dbObject.getKundalis();
      final int conversionSize = recordList.size();
      for (DorrotecData r : recordList) {
        dorrotecDao.insertLocal(r);
      }
      // The value from getSyncState serves as the Room row count that is compared with
      // conversionSize.
      int roomDorrotecCount = dorrotecDao.getSyncState();
      Log.d("DrikAstro", "Total Dorrotec moved to Room = " + roomDorrotecCount);
      if (conversionSize == roomDorrotecCount) {
        Iterator<DorrotecData> iter = recordList.iterator();
        while (iter.hasNext()) {
          final long CREATION_TIMESTAMP = iter.next().localId;
          final String WHERE_CLAUSE = "_id = ?";
          final SQLiteDatabase SQLITE_DATABASE_OBJECT =
              dbObject.getWritableDatabase();
          SQLITE_DATABASE_OBJECT.delete(
              "dorrotec", WHERE_CLAUSE,
              new String[]{Long.toString(CREATION_TIMESTAMP)});
          SQLITE_DATABASE_OBJECT.close();
        }
        dbObject.close();
        if (context.deleteDatabase(DORROTEC_DB_NAME)) {
          Log.d("DrikAstro", DORROTEC_DB_NAME + " - deleted successfully.");
        }
      }
    } catch (Exception e) {
      Log.d("DrikAstro", "Failed to move Dorrotec Database from SQLite to Room!");
      ErrorReporter.report();
    }
  }

  /**
   * Follows the same copy, count-check and delete sequence as migrateEventReminders, for the
   * matched_dorrotec table. The local named DORROTEC_DB_NAME holds the FensaRel file name.
   */
  public final void migrateFensaRelDatabase() {
    final Context context = this.context;
    final String DORROTEC_DB_NAME = "JalroVioFensaRel.db";
    File file = context.getDatabasePath(DORROTEC_DB_NAME);
    if (!file.exists()) {
      return;
    }
    try {
      FensaRelRepository dorrotecMatchRepo = new FensaRelRepository(this.activity);
      if (DatabaseHelper.fensaRelInstance == null) {
        DatabaseHelper.fensaRelInstance = new DatabaseHelper(context, 2);
      }
      DatabaseHelper dbObject = DatabaseHelper.fensaRelInstance;
      ArrayList<DorrotecMatch> recordList = dbObject.getMatchedKundalis();
      final int conversionSize = recordList.size();
      for (DorrotecMatch r : recordList) {
        dorrotecMatchRepo.insert(r);
      }
      int roomDorrotecMatchCount = dorrotecMatchRepo.getSyncState();
      Log.d("DrikAstro", "Total Dorrotec Pair moved to Room = " + roomDorrotecMatchCount);
      if (conversionSize == roomDorrotecMatchCount) {
        Iterator<DorrotecMatch> iter = recordList.iterator();
        while (iter.hasNext()) {
          final long CREATION_TIMESTAMP = iter.next().localId;
          final String WHERE_CLAUSE = "_id = ?";
          final SQLiteDatabase SQLITE_DATABASE_OBJECT =
              dbObject.getWritableDatabase();
          SQLITE_DATABASE_OBJECT.delete(
              "matched_dorrotec", WHERE_CLAUSE,
              new String[]{Long.toString(CREATION_TIMESTAMP)});
          SQLITE_DATABASE_OBJECT.close();
        }
        dbObject.close();
        if (context.deleteDatabase(DORROTEC_DB_NAME)) {
          Log.d("DrikAstro", DORROTEC_DB_NAME + " - deleted successfully.");
        }
      }
    } catch (Exception e) {
      Log.d("DrikAstro", "Failed to move Dorrotec Match Database from SQLite to Room!");
      ErrorReporter.report();
    }
  }

  /**
   * Follows the same copy, count-check and delete sequence, for the muhurta_reminder table, using
   * the shared DatabaseHelper.muhurtaInstance created on demand.
   */
  public final void migrateMuhurtaReminderDatabase() {
    final Context context = this.context;
    final String MUHURTA_REMINDER_DB_NAME = "JalroVioMuhurtaReminder.db";
    File file = context.getDatabasePath(MUHURTA_REMINDER_DB_NAME);
    if (!file.exists()) {
      return;
    }
    try {
      MuhurtaReminderManager muhurtaReminderManager = new MuhurtaReminderManager(context);
      if (DatabaseHelper.muhurtaInstance == null) {
        DatabaseHelper.muhurtaInstance = new DatabaseHelper(context, 4);
      }
      DatabaseHelper dbObject = DatabaseHelper.muhurtaInstance;
      ArrayList<LocationRecord> recordList = dbObject.getMuhurtaReminders();
      final int conversionSize = recordList.size();
      for (LocationRecord r : recordList) {
        muhurtaReminderManager.insertReminder(r);
      }
      long roomReminderCount = muhurtaReminderManager.getReminderCount();
      Log.d("DrikAstro", "Total Muhurta Reminder moved to Room = " + roomReminderCount);
      if (conversionSize == roomReminderCount) {
        Iterator<LocationRecord> iter = recordList.iterator();
        while (iter.hasNext()) {
          final long CREATION_TIMESTAMP = iter.next().reminderId;
          final String WHERE_CLAUSE = "_id = ?";
          final SQLiteDatabase SQLITE_DATABASE_OBJECT =
              dbObject.getWritableDatabase();
          SQLITE_DATABASE_OBJECT.delete(
              "muhurta_reminder", WHERE_CLAUSE,
              new String[]{Long.toString(CREATION_TIMESTAMP)});
          SQLITE_DATABASE_OBJECT.close();
        }
        dbObject.close();
        if (context.deleteDatabase(MUHURTA_REMINDER_DB_NAME)) {
          Log.d("DrikAstro", MUHURTA_REMINDER_DB_NAME + " - deleted successfully.");
        }
      }
    } catch (Exception e) {
      Log.d("DrikAstro", "Failed to move Muhurta Reminder Database from SQLite to Room!");
      ErrorReporter.report();
    }
  }

  /**
   * Follows the same sequence for the notes table. The shared NotesDatabase.instance is created on
   * demand with the file name and version 1, and getSyncState gives the Room count.
   */
  public final void migrateNotesDatabase() {
    final Context context = this.context;
    final String NOTES_DB_NAME = "JalroVioNotes.db";
    File file = context.getDatabasePath(NOTES_DB_NAME);
    if (!file.exists()) {
      return;
    }
    try {
      NoteDataSource noteDataSource = new NoteDataSource(this.activity);
      if (NotesDatabase.instance == null) {
        NotesDatabase notesDatabase = new NotesDatabase(context, "JalroVioNotes.db", null, 1);
        new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        NotesDatabase.instance = notesDatabase;
      }
      NotesDatabase dbObject = NotesDatabase.instance;
      ArrayList<NoteEntry> recordList = dbObject.getAllNotes();
      final int conversionSize = recordList.size();
      for (NoteEntry n : recordList) {
        noteDataSource.insertNoteRecord(n);
      }
      int roomNoteCount = noteDataSource.getSyncState();
      Log.d("DrikAstro", "Total Notes moved to Room = " + roomNoteCount);
      if (conversionSize == roomNoteCount) {
        Iterator<NoteEntry> iter = recordList.iterator();
        while (iter.hasNext()) {
          final long CREATION_TIMESTAMP = iter.next().localId;
          final String WHERE_CLAUSE = "_id = ?";
          final SQLiteDatabase SQLITE_DATABASE_OBJECT =
              dbObject.getWritableDatabase();
          SQLITE_DATABASE_OBJECT.delete(
              "notes", WHERE_CLAUSE,
              new String[]{Long.toString(CREATION_TIMESTAMP)});
          SQLITE_DATABASE_OBJECT.close();
        }
        dbObject.close();
        if (context.deleteDatabase(NOTES_DB_NAME)) {
          Log.d("DrikAstro", NOTES_DB_NAME + " - deleted successfully.");
        }
      }
    } catch (Exception e) {
      Log.d("DrikAstro", "Failed to move Notes Database from SQLite to Room!");
      ErrorReporter.report();
    }
  }

  /**
   * Follows the same copy, count-check and delete sequence for the added_lorsanix table, with one
   * extra step for each deleted row.
   */
  public final void migrateLorsanixDatabase() {
    final Context context = this.context;
    final String LORSANIX_DB_NAME = "JalroVioLorsanix.db";
    File file = context.getDatabasePath(LORSANIX_DB_NAME);
    if (!file.exists()) {
      return;
    }
    try {
      LorsanixRepository lorsanixRepository = new LorsanixRepository(this.activity);
      // Reads through the shared lorsanix helper, which is the same instance migrateLorsanixReminders
      // edits, so earlier conversions are what get copied to Room.
      DatabaseHelper lorsanixDb = DatabaseHelper.getLorsanixInstance(context);
      ArrayList<EventRecord> lorsanixRecordList = lorsanixDb.getTithis();
      final int conversionSize = lorsanixRecordList.size();
      for (EventRecord r : lorsanixRecordList) {
        lorsanixRepository.saveNewLorsanix(r);
      }
      int roomLorsanixCount = lorsanixRepository.getSyncState();
      Log.d("DrikAstro", "Total Lorsanix moved to Room = " + roomLorsanixCount);
      if (conversionSize == roomLorsanixCount) {
        Iterator<EventRecord> iter = lorsanixRecordList.iterator();
        while (iter.hasNext()) {
          final long CREATION_TIMESTAMP = iter.next().localId;
          final String WHERE_CLAUSE = "_id = ?";
          final SQLiteDatabase SQLITE_DATABASE_OBJECT =
              lorsanixDb.getWritableDatabase();
          // refreshFestivals runs only when exactly one row was deleted for that _id, so N removed
          // rows trigger N refreshes and an id that matches no row triggers none.
          if (1 == SQLITE_DATABASE_OBJECT.delete(
              "added_lorsanix", WHERE_CLAUSE,
              new String[]{Long.toString(CREATION_TIMESTAMP)})) {
            DatabaseHelper.refreshFestivals(context);
          }
          SQLITE_DATABASE_OBJECT.close();
        }
        // Closes the shared lorsanix helper before the file is deleted.
        lorsanixDb.close();
        if (context.deleteDatabase(LORSANIX_DB_NAME)) {
          Log.d("DrikAstro", LORSANIX_DB_NAME + " - deleted successfully.");
        }
      }
    } catch (Exception e) {
      Log.d("DrikAstro", "Failed to move Lorsanix Database from SQLite to Room!");
      ErrorReporter.report();
    }
  }


  /**
   * Rebuilds the location from nine separate legacy preference keys, whose names come from string
   * resources, into the GeoLocation returned by getGeoData. It then stores the toStorageString
   * form under pref_geo_data. Each key falls back on its own, so a partly stored location mixes
   * saved values with the hard-coded defaults.
   */
  public final void migrateGeoSettings(String VERSION) {
    this.clearNdkCache();
    this.disablePushNotifications();

    // load GeoData from SharedPreferences.
    Context context = this.context;
    final String DPID = context.getResources().getString(R.string.key_sp_geo_dpid);
    final String CITY = context.getResources().getString(R.string.key_sp_geo_city);
    final String STATE = context.getResources().getString(R.string.key_sp_geo_state);
    final String COUNTRY = context.getResources().getString(R.string.key_sp_geo_country);
    final String LATITUDE = context.getResources().getString(R.string.key_sp_geo_latitude);
    final String LONGITUDE = context.getResources().getString(R.string.key_sp_geo_longitude);
    final String ELEVATION = context.getResources().getString(R.string.key_sp_geo_elevation);
    final String OLSONTZ = context.getResources().getString(R.string.key_sp_geo_olsontz);
    final String TZOFFSET = context.getResources().getString(R.string.key_sp_geo_tzoffset);
    final GeoLocation data = DpSettings.getSingletonInstance(context).getGeoData();
    // A key stored under a different type makes these typed getters throw ClassCastException out
    // of this method.
    data.geoId = this.preferences.getInt(DPID, 1261481);
    data.latitude = this.preferences.getFloat(LATITUDE, 28.63576F);
    data.longitude = this.preferences.getFloat(LONGITUDE, 77.22445F);
    data.elevation = this.preferences.getFloat(ELEVATION, 212.0F);
    data.tzOffset = this.preferences.getFloat(TZOFFSET, 5.5F);
    data.olsonTz = this.preferences.getString(OLSONTZ, "Asia/Kolkata");
    data.city = this.preferences.getString(CITY, "New Delhi");
    data.state = this.preferences.getString(STATE, "NCT");
    data.country = this.preferences.getString(COUNTRY, "India");
    // The GeoLocation object from getGeoData is changed in place before it is serialized.
    final String MIGRATED_DATA_STRING = data.toStorageString();
    SharedPreferences.Editor editor = this.preferences.edit();
    editor.putString(
        "pref_geo_data", MIGRATED_DATA_STRING);
    editor.apply();
    Log.d("DrikAstro", "geo settings " + MIGRATED_DATA_STRING + " migrated successfully...");

    // apply updates the in-memory preferences at once, so the rescheduling below already sees the
    // new pref_geo_data value within this process.
    AlarmScheduler.scheduleAlarms(context);
    AppUtils.rescheduleNoteReminders(context);
    CompatUtils2.rescheduleAppNotification(context);

    // migrate the sqlite databases to Room
    this.migrateDorrotecDatabase();
    this.migrateNotesDatabase();
    // Only the Dorrotec and Notes databases have been copied on this path before the log line.
    this.logUpgrade(VERSION);
  }

  /**
   * Shows a fixed list of seven festival channels as checkboxes in a dialog that back or an
   * outside touch cannot dismiss. The OK and cancel listeners receive the shared choices map.
   */
  public final void showNotificationPreferenceDialog() {
    final Context context = this.context;
    // skip the dialog if notifications are not enabled
    final NotificationChannelCheck notificationChecker = new NotificationChannelCheck(context);
    // When notifications are off, no dialog is shown and the stored topic bitmap is set to 0
    // instead.
    if (!notificationChecker.areNotificationsEnabled()) {
      // reset the FCM topics bitmap instead
      FirebaseRegistrationStore.getInstance(context);
      FirebaseRegistrationStore.setFcmTopicsBitmap(0L);
        return;
    }

    final DpActivity parent = this.activity;
    final ThemeDrawables themeUtil = parent.getThemeUtils();
    final Dialog dialog = new Dialog(parent);
    final FestivalChannel[] TOPICS = new FestivalChannel[]{
        FestivalChannel.kEkadashi,
        FestivalChannel.kSankashtiChaturthi,
        FestivalChannel.kPurnimaVrata,
        FestivalChannel.kTopHinduFestivals,
        FestivalChannel.kEkadashiParana,
        FestivalChannel.kSankashtiMoonrise,
        FestivalChannel.kPanchangam
    };
    final ArrayList<FestivalChannel> elements =
        new ArrayList<FestivalChannel>(Arrays.asList(TOPICS));
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.content_dialog_notification_preference_layout);
    dialog.setCancelable(false);
    // In portrait the content view gets a fixed height of 500 dp converted to pixels; in landscape
    // the sizing is left to DialogUtils.adjustLandscapeDialog.
    if (parent.getResources().getConfiguration().orientation ==
        Configuration.ORIENTATION_PORTRAIT) {
      RelativeLayout rlDialogContent =
          (RelativeLayout)dialog.findViewById(
              R.id.relative_layout_notification_dialog_selector);
      rlDialogContent.getLayoutParams().height =
          DeviceUtils.dpToPx(parent, 500);
    } else {
      DialogUtils.adjustLandscapeDialog(parent, dialog);
    }

    // notification channel choice checkboxes placeholder
    LayoutInflater inflater = parent.getLayoutInflater();
    final LinearLayout parentLinearLayout =
        (LinearLayout)dialog.findViewById(
            R.id.layout_multi_choice_item_placeholder);
    // Holds one entry per channel, each starting false. Both row listeners and both button
    // listeners receive this same map.
    final HashMap<FestivalChannel, Boolean> CHOICES = new HashMap<>();
    for (FestivalChannel channel : elements) {
      // Inflating with a null parent drops the root layout params from the item XML, and addView
      // then applies the LinearLayout defaults.
      View child = inflater.inflate(
          R.layout.content_multi_choice_selector_single_item_layout, null);
      TextView choiceItemTextView = (TextView)child.findViewById(
          R.id.textview_choice_item);
      CheckBox choiceLeadIndicatorCheckBox = (CheckBox)child.findViewById(
          R.id.checkbox_choice_item);
      CHOICES.put(channel, Boolean.FALSE);
      final String CHOICE = AstroUtils.getChannelName(parent, channel);
      choiceItemTextView.setTextSize(
          TypedValue.COMPLEX_UNIT_SP, 18.0F);
      choiceItemTextView.setText(CHOICE);
      choiceLeadIndicatorCheckBox.setTag(channel.channelSlug);
      parentLinearLayout.addView(child);

      // attach click listener here...
      choiceLeadIndicatorCheckBox.setOnClickListener(
          new ChoiceClickListener(CHOICES, channel, choiceLeadIndicatorCheckBox));
      choiceItemTextView.setBackground(
          themeUtil.createPressedStateDrawable(
              R.attr.contentBackgroundColor, R.attr.navigationItemPressed));
      // The checkbox and its label each get their own ChoiceClickListener, built through different
      // constructors. Both are given the same checkbox, map and channel, so either part of the row
      // acts on the same checkbox and map entry.
      choiceItemTextView.setOnClickListener(
          new ChoiceClickListener(choiceLeadIndicatorCheckBox, CHOICES, channel));
    }
    TextView positiveButton = (TextView)dialog.findViewById(R.id.textview_ok);
    positiveButton.setBackground(themeUtil.getButtonBackground());
    // The two DialogButtonListener objects differ only in their last argument: 0 for OK and 1 for
    // cancel.
    positiveButton.setOnClickListener(
        new DialogButtonListener(parent, CHOICES, dialog,
            0));
    TextView negativeButton = (TextView)dialog.findViewById(R.id.textview_cancel);
    negativeButton.setBackground(themeUtil.getButtonBackground());
    negativeButton.setOnClickListener(
        new DialogButtonListener(parent, CHOICES, dialog,
            1));

    // show returns at once, and the calling upgrade method keeps running while the dialog is open.
    dialog.show();
  }

  /**
   * Logs the VERSION argument with the saved version code, then the running version name and code,
   * in the form 'upgraded version V/S to N/C'.
   */
  public final void logUpgrade(String VERSION) {
    Log.d("DrikAstro", "successfully upgraded version " +
        VERSION + "/" + this.savedVersionCode + " to " +
        this.appVersionName + "/" + this.appVersionCode);
  }

  /**
   * Missing files and failed deletes are only logged, never thrown, so callers can pass paths that
   * may not exist. File.delete removes a directory only when it is empty.
   */
  public static void deleteFile(String path) {
    File file = new File(path);
    if (file.exists()) {
      boolean isDeleted = file.delete();
      if (!isDeleted) {
        Log.d("DrikAstro", "failed to delete exec file - " + path);
      } else {
        Log.d("DrikAstro", "successfully deleted exec file - " + path);
      }
    } else {
      Log.d("DrikAstro", path + " doesn\'t exists.");
    }
  }

  /**
   * Deletes only the direct children of the directory and keeps the directory itself. A
   * subdirectory that still holds files fails to delete, and the failure is logged. The path must
   * end with a separator for the logged names to read correctly.
   */
  public static void clearDirectory(String directory) {
    File file = new File(directory);
    if (file.exists()) {
      for (File f : file.listFiles()) {
        final String DIR_COMPONENT =
            new StringBuilder(directory).append(f.getName()).toString();
        if (!f.delete()) {
          Log.d("DrikAstro", "failed to remove " +
              "cached file - " + DIR_COMPONENT);
        } else {
          Log.d("DrikAstro", "successfully removed " +
              "cached file - " + DIR_COMPONENT);
        }
      }
    } else {
      Log.d("DrikAstro", directory + " doesn\'t exists.");
    }
  }
}
