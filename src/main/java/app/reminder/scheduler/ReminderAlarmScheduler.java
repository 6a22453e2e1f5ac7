package app.reminder.scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.torbetra.core.reminders.DpReminderBroadcastReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.picasso.AppUtils;
import app.date.DateFormatter;
import app.db.DatabaseHelper;
import alarms.AlarmScheduler;
import app.storage.SavedState;

/**
 * Keeps reminder slots in the database and their AlarmManager alarms in step. A slot groups every
 * reminder due at one date-time string, and its row id is the PendingIntent request code.
 */
public final class ReminderAlarmScheduler {
  public final DatabaseHelper reminderDatabase;
  public final Context context;

  /**
   * All instances share one static DatabaseHelper, created by the first constructor call.
   */
  public ReminderAlarmScheduler(Context context) {
    this.context = context;
    if (null == DatabaseHelper.reminderSlotInstance) {
      DatabaseHelper.reminderSlotInstance =
          new DatabaseHelper(context, 3);
    }
    reminderDatabase = DatabaseHelper.reminderSlotInstance;
  }

  /**
   * The same slotId always gives an equal intent and request code, so this returns the
   * PendingIntent already registered for that slot; that is how cancel finds the alarm. The id is
   * cast to int, so ids above Integer.MAX_VALUE wrap.
   */
  public static PendingIntent createAlarmPendingIntent(Context context, long slotId) {
    Intent intent = new Intent(context, DpReminderBroadcastReceiver.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setAction("com.torbetra.intent.action.kStartForegroundServiceKey");
    Bundle extras = new Bundle();
    extras.putLong("kReminderNotificationKey", slotId);
    intent.putExtras(extras);

    // Android 12 and later require an explicit mutability flag. FLAG_UPDATE_CURRENT replaces the
    // extras of an existing match.
    final int PENDING_INTENT_FLAGS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
            : PendingIntent.FLAG_UPDATE_CURRENT;

    return PendingIntent.getBroadcast(context, (int) slotId,
        intent, PENDING_INTENT_FLAGS);
  }

  /**
   * Counts entries across all six lists. A slot with none left and no dirty flag has its alarm and
   * PendingIntent cancelled, and true tells the caller to delete the row. A dirty slot is kept
   * even when empty.
   */
  public final boolean cancelAlarmIfEmpty(SavedState state) {
    int listSizes = state.entriesA.size() + state.entriesB.size() +
            state.entriesC.size() + state.entriesD.size() +
            state.entriesE.size() + state.entriesF.size();
    boolean dirtyFlag = Boolean.valueOf(state.dirty);
    if (listSizes == 0 && !dirtyFlag) {
      long slotId = state.savedAt;

      Context appContext = context;
      AlarmManager alarmManager = (AlarmManager)
          appContext.getSystemService(Context.ALARM_SERVICE);
      PendingIntent alarmIntent = createAlarmPendingIntent(appContext, slotId);
      if (alarmManager != null) {
        alarmManager.cancel(createAlarmPendingIntent(appContext, slotId));
      }
      alarmIntent.cancel();

      return true;
    }
    return false;
  }

  /**
   * Clearing dirty before the empty check lets slots kept alive only by markSlotTriggered be
   * deleted here. Non-empty slots are written back through updateReminderSlot with the flag
   * cleared.
   */
  public final void rescheduleAllSlots() {
    final DatabaseHelper database = reminderDatabase;
    ArrayList<SavedState> reminderSlots =
        (ArrayList<SavedState>) database.getReminderSlots();

    for (SavedState state : reminderSlots) {
      // Turn all Dirty Flags to False
      state.dirty = false;

      if (cancelAlarmIfEmpty(state)) {
        database.deleteReminderSlot(state.savedAt);
      } else {
        database.updateReminderSlot(state);
      }
    }
  }

  public final void removeMuhurtaReminder(Long slotId, String dateTime) {
    final DatabaseHelper reminderDatabase = this.reminderDatabase;
    final SavedState state = reminderDatabase
        .getReminderSlotByDateTime(dateTime);
    if (state != null) {
      final ArrayList<Long> entries = state.entriesB;
      // remove gets a Long object, so it removes by value, not by index. An absent id leaves the
      // list unchanged.
      entries.remove(slotId);
      if (cancelAlarmIfEmpty(state)) {
        reminderDatabase.deleteReminderSlot(state.savedAt);
      } else {
        reminderDatabase.updateReminderSlotList(state.savedAt,
            "muhurta_reminder_list",
            DatabaseHelper.serializeLongList(entries));
      }
    }
  }

  /**
   * refreshMethod 0 is rejected by throwing NullPointerException. Entries are stored one lower
   * than the method: method 1 is stored as 0.
   */
  public final void removeWidgetRefresh(int refreshMethod) {
    if (refreshMethod == 0) {
      throw null;
    }

    Short slotId = (short) (refreshMethod - 1);
    final Context context = this.context;
    String reminderDateTime = AlarmScheduler.getWidgetRefreshDateTime(context, refreshMethod);
    final DatabaseHelper reminderDatabase = this.reminderDatabase;
    final SavedState state = reminderDatabase
            .getReminderSlotByDateTime(reminderDateTime);
    if (state != null) {
      final ArrayList<Short> entries = state.entriesF;
      // A Short object, so removal is by value, not by index.
      entries.remove(slotId);
      if (cancelAlarmIfEmpty(state)) {
        reminderDatabase.deleteReminderSlot(state.savedAt);
      } else {
        reminderDatabase.updateReminderSlotList(state.savedAt,
                "widget_refresh_list",
                DatabaseHelper.serializeShortList(entries));
      }
    }
  }

  /**
   * Folds savedState into the slot with the same date-time label. A new slot gets an alarm; an
   * existing one keeps the alarm it already has.
   */
  public final void mergeSlot(SavedState savedState) {
    String reminderDateTime = savedState.label;
    final DatabaseHelper reminderDatabase = this.reminderDatabase;
    final SavedState existingSavedState =
        reminderDatabase.getReminderSlotByDateTime(reminderDateTime);
    if (existingSavedState == null) {
      long slotId = reminderDatabase.insertNewReminderSlot(savedState);
      scheduleAlarm(reminderDateTime, slotId);
    } else {
      ArrayList<Long> savedStateEntries = savedState.entriesA;
      ArrayList<Long> existingSavedStateEntries = existingSavedState.entriesA;
      // Removing then re-adding keeps each id once and moves the incoming ids to the end of the
      // list.
      existingSavedStateEntries.removeAll(savedStateEntries);
      existingSavedStateEntries.addAll(savedStateEntries);

      savedStateEntries = savedState.entriesB;
      existingSavedStateEntries = existingSavedState.entriesB;
      existingSavedStateEntries.removeAll(savedStateEntries);
      existingSavedStateEntries.addAll(savedStateEntries);

      savedStateEntries = savedState.entriesC;
      existingSavedStateEntries = existingSavedState.entriesC;
      existingSavedStateEntries.removeAll(savedStateEntries);
      existingSavedStateEntries.addAll(savedStateEntries);

      savedStateEntries = savedState.entriesD;
      existingSavedStateEntries = existingSavedState.entriesD;
      existingSavedStateEntries.removeAll(savedStateEntries);
      existingSavedStateEntries.addAll(savedStateEntries);

      ArrayList<Short> savedStateShortEntries = savedState.entriesE;
      ArrayList<Short> existingShortSavedStateEntries =
          existingSavedState.entriesE;
      existingShortSavedStateEntries.removeAll(savedStateShortEntries);
      existingShortSavedStateEntries.addAll(savedStateShortEntries);

      savedStateShortEntries = savedState.entriesF;
      existingShortSavedStateEntries = existingSavedState.entriesF;
      existingShortSavedStateEntries.removeAll(savedStateShortEntries);
      existingShortSavedStateEntries.addAll(savedStateShortEntries);

      // dirty only spreads from the incoming state; a merge never clears it.
      if (Boolean.valueOf(savedState.dirty)) {
        existingSavedState.dirty = true;
      }

      SQLiteDatabase writeableDatabase = reminderDatabase.getWritableDatabase();
      ContentValues values = DatabaseHelper.reminderSlotValues(existingSavedState);
      String slotId = Long.toString(existingSavedState.savedAt);
      String whereClause = "_id = ?";
      String[] whereArgs = new String[]{slotId};
      writeableDatabase.update("reminder_slots",
              values, whereClause, whereArgs);
      writeableDatabase.close();
    }
  }

  /**
   * Marks the slot for this date-time as dirty, creating an empty slot with its own alarm if none
   * exists. The flag stops cancelAlarmIfEmpty removing such a slot until rescheduleAllSlots clears
   * it.
   */
  public final void markSlotTriggered(String reminderDateTime) {
    final DatabaseHelper reminderDatabase = this.reminderDatabase;
    SavedState savedState = reminderDatabase
        .getReminderSlotByDateTime(reminderDateTime);
    if (savedState != null) {
      savedState.dirty = true;
      reminderDatabase.updateReminderSlot(savedState);
    } else {
      savedState = new SavedState();
      savedState.dirty = true;
      savedState.label = reminderDateTime;
      long slotId = reminderDatabase.insertNewReminderSlot(savedState);
      scheduleAlarm(reminderDateTime, slotId);
    }
  }

  /**
   * Adds eventId to the slot's event list once; a duplicate returns without writing. A new slot is
   * inserted before scheduling so its row id can be the alarm's request code.
   */
  public final void addEventReminder(Long eventId, String reminderDateTime) {
    final DatabaseHelper reminderDatabase = this.reminderDatabase;
    SavedState savedState = reminderDatabase
        .getReminderSlotByDateTime(reminderDateTime);
    if (savedState != null) {
      final ArrayList<Long> entries = savedState.entriesA;
      if (entries.contains(eventId)) {
        return;
      }
      entries.add(eventId);
      String eventListString = DatabaseHelper.serializeLongList(entries);
      reminderDatabase.updateReminderSlotList(savedState.savedAt,
          "event_reminder_list", eventListString);
    } else {
      savedState = new SavedState();
      final ArrayList<Long> entries = new ArrayList<>();
      entries.add(eventId);
      savedState.entriesA = entries;
      savedState.label = reminderDateTime;
      long slotId = reminderDatabase.insertNewReminderSlot(savedState);
      scheduleAlarm(reminderDateTime, slotId);
    }
  }

  public final void addMuhurtaReminder(Long eventId, String reminderDateTime) {
    final DatabaseHelper reminderDatabase = this.reminderDatabase;
    SavedState savedState = reminderDatabase
        .getReminderSlotByDateTime(reminderDateTime);
    if (savedState != null) {
      final ArrayList<Long> entries = savedState.entriesB;
      if (entries.contains(eventId)) {
        return;
      }
      entries.add(eventId);
      String muhurtaListString = DatabaseHelper.serializeLongList(entries);
      reminderDatabase.updateReminderSlotList(savedState.savedAt,
          "muhurta_reminder_list", muhurtaListString);
    } else {
      savedState = new SavedState();
      final ArrayList<Long> entries = new ArrayList<>();
      entries.add(eventId);
      savedState.entriesB = entries;
      savedState.label = reminderDateTime;
      long slotId = reminderDatabase.insertNewReminderSlot(savedState);
      scheduleAlarm(reminderDateTime, slotId);
    }
  }

  public final void addNoteReminder(Long eventId, String reminderDateTime) {
    final DatabaseHelper reminderDatabase = this.reminderDatabase;
    SavedState savedState = reminderDatabase
        .getReminderSlotByDateTime(reminderDateTime);
    if (savedState != null) {
      final ArrayList<Long> entries = savedState.entriesD;
      if (entries.contains(eventId)) {
        return;
      }
      entries.add(eventId);
      String eventListString =
          DatabaseHelper.serializeLongList(entries);
      reminderDatabase.updateReminderSlotList(savedState.savedAt,
          "note_reminder_list", eventListString);
    } else {
      savedState = new SavedState();
      final ArrayList<Long> entries = new ArrayList<>();
      entries.add(eventId);
      savedState.entriesD = entries;
      savedState.label = reminderDateTime;
      long slotId = reminderDatabase.insertNewReminderSlot(savedState);
      scheduleAlarm(reminderDateTime, slotId);
    }
  }

  /**
   * Input must match yyyy-MM-dd HH:mm:ss. Parsing uses Locale.US so the digits and separators do
   * not depend on the device locale.
   */
  public final void scheduleAlarm(String reminderDateTime, long slotId) {
    Calendar currentTime = Calendar.getInstance();
    final SimpleDateFormat inputFormatter =
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    Date parsedDate = DateFormatter
        .parseDate(inputFormatter, reminderDateTime);
    final Context context = this.context;
    // A time already past gets no alarm, but the slot row inserted by the caller stays.
    if (AppUtils.isDateBeforeNow(context, parsedDate)) {
      Log.d("CalendarApp",
          "Avoided scheduling expired Alarm at " + reminderDateTime);
      return;
    }

    currentTime.setTime(parsedDate);
    long alertTime = currentTime.getTimeInMillis();
    PendingIntent pendingIntent = createAlarmPendingIntent(context, slotId);
    AlarmManager alarmManager = (AlarmManager)
            context.getSystemService(Context.ALARM_SERVICE);
    if (alarmManager != null) {
      // On Android 12 and later the exact alarm is set only when the preceding check on the
      // AlarmManager returns true; otherwise an inexact alarm is scheduled.
      if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        if (alarmManager.canScheduleExactAlarms()) {
          alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alertTime,
                  pendingIntent);
        } else {
          alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alertTime,
                  pendingIntent);
        }
      } else if (android.os.Build.VERSION.SDK_INT >=
          android.os.Build.VERSION_CODES.M) {
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alertTime,
                pendingIntent);
      } else {
        // Before Android 6, setExact with RTC_WAKEUP fires at the wall-clock time and wakes the
        // device.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                alertTime, pendingIntent);
      }
    }
    // Reached on every non-expired path, including when no alarm was set.
    Log.d("CalendarApp",
        "Successfully scheduled Alarm at " + reminderDateTime +
            ", Slot ID = " + slotId);
  }

  /**
   * The Long argument goes into the lorsanix list; duplicates are ignored as in the other add
   * methods.
   */
  public final void addLorsanixReminder(Long refreshInterval,
                              String dateTime) {
    final DatabaseHelper reminderDatabase = this.reminderDatabase;
    SavedState savedState = reminderDatabase.getReminderSlotByDateTime(dateTime);
    if (savedState != null) {
      ArrayList<Long> entries = savedState.entriesC;
      if (entries.contains(refreshInterval)) {
        return;
      }
      entries.add(refreshInterval);
      String refreshMethodsString =
          DatabaseHelper.serializeLongList(entries);
      reminderDatabase.updateReminderSlotList(savedState.savedAt,
          "lorsanix_reminder_list", refreshMethodsString);
    } else {
      savedState = new SavedState();
      ArrayList<Long> entries = new ArrayList<>();
      entries.add(refreshInterval);
      savedState.entriesC = entries;
      savedState.label = dateTime;
      long slotId = reminderDatabase.insertNewReminderSlot(savedState);
      scheduleAlarm(dateTime, slotId);
    }
  }

  public final void addWeekdayReminder(String reminderDateTime, Short weekday) {
    final DatabaseHelper reminderDatabase = this.reminderDatabase;
    SavedState savedState =
        reminderDatabase.getReminderSlotByDateTime(reminderDateTime);
    if (savedState != null) {
      final ArrayList<Short> entries = savedState.entriesE;
      if (entries.contains(weekday)) {
        return;
      }
      entries.add(weekday);
      String weekDaysString =
          DatabaseHelper.serializeShortList(entries);
      reminderDatabase.updateReminderSlotList(savedState.savedAt,
          "weekday_reminder_list", weekDaysString);
    } else {
      savedState = new SavedState();
      final ArrayList<Short> entries = new ArrayList<>();
      entries.add(weekday);
      savedState.entriesE = entries;
      savedState.label = reminderDateTime;
      long slotId = reminderDatabase.insertNewReminderSlot(savedState);
      scheduleAlarm(reminderDateTime, slotId);
    }
  }

  /**
   * Same offset as removeWidgetRefresh: method 1 is stored as 0, and method 0 throws.
   */
  public final void addWidgetRefresh(int refreshMethod) {
    if (refreshMethod == 0) {
      throw null;
    }

    Short slotId = (short) (refreshMethod - 1);
    final Context context = this.context;
    String reminderDateTime =
            AlarmScheduler.getWidgetRefreshDateTime(context, refreshMethod);
    final DatabaseHelper reminderDatabase = this.reminderDatabase;
    SavedState savedState =
            reminderDatabase.getReminderSlotByDateTime(reminderDateTime);
    if (savedState != null) {
      final ArrayList<Short> entries =
              savedState.entriesF;
      if (entries.contains(slotId)) {
        return;
      }
      entries.add(slotId);
      String weekDaysString =
              DatabaseHelper.serializeShortList(entries);
      reminderDatabase.updateReminderSlotList(savedState.savedAt,
              "widget_refresh_list", weekDaysString);
    } else {
      savedState = new SavedState();
      final ArrayList<Short> entries = new ArrayList<>();
      entries.add(slotId);
      savedState.entriesF = entries;
      savedState.label = reminderDateTime;
      long alertSlotId = reminderDatabase.insertNewReminderSlot(savedState);
      scheduleAlarm(reminderDateTime, alertSlotId);
    }
  }
}
