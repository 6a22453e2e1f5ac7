/*
 * Keeps reminder slots in a database, one row per reminder date-time string, each holding six
 * value lists plus a notification flag, and ties one AlarmManager broadcast to each slot. The add
 * methods look up the slot by date-time and append a value once; only when they insert a new slot
 * do they call scheduleAlarm. The removal methods and rescheduleAllSlots pass the slot through
 * cancelAlarmIfEmpty, which cancels the alarm of an empty unflagged slot so the caller deletes the
 * row; otherwise the slot is written back. createAlarmPendingIntent builds the intent for both
 * setting and cancelling, so both match on the slot id.
 */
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

public final class ReminderAlarmScheduler {
  /**
   * Shared with every other instance through DatabaseHelper.reminderSlotInstance, which the first
   * constructor call creates with the argument 3.
   */
  public final DatabaseHelper reminderDatabase;
  public final Context context;

  public ReminderAlarmScheduler(Context context) {
    this.context = context;
    if (null == DatabaseHelper.reminderSlotInstance) {
      DatabaseHelper.reminderSlotInstance =
          new DatabaseHelper(context, 3);
    }
    reminderDatabase = DatabaseHelper.reminderSlotInstance;
  }

  /**
   * The request code is the slot id cast to int, so the same slot rebuilds an equal PendingIntent
   * for AlarmManager.cancel; ids beyond int range wrap, e.g. 4294967301 becomes 5.
   * FLAG_UPDATE_CURRENT replaces the extras of an existing matching intent with this slot id.
   */
  public static PendingIntent createAlarmPendingIntent(Context context, long slotId) {
    Intent intent = new Intent(context, DpReminderBroadcastReceiver.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setAction("com.torbetra.intent.action.kStartForegroundServiceKey");
    Bundle extras = new Bundle();
    extras.putLong("kReminderNotificationKey", slotId);
    intent.putExtras(extras);

    // From Android 12 a mutability flag must be given when creating a PendingIntent, so
    // FLAG_MUTABLE is added there; older versions take FLAG_UPDATE_CURRENT alone.
    final int PENDING_INTENT_FLAGS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
            : PendingIntent.FLAG_UPDATE_CURRENT;

    return PendingIntent.getBroadcast(context, (int) slotId,
        intent, PENDING_INTENT_FLAGS);
  }

  /**
   * Counts entries across all six lists. A slot with none left and no notification flag has its alarm and
   * PendingIntent cancelled, and true tells the caller to delete the row. A flagged slot is kept
   * even when empty.
   */
  public final boolean cancelAlarmIfEmpty(SavedState state) {
    // Example: list sizes 0, 1, 0, 0, 0 and 0 sum to 1, so the slot stays and false is returned
    // whatever the flag.
    int listSizes = state.eventReminderList.size() + state.muhurtaReminderList.size() +
            state.lorsanixReminderList.size() + state.noteReminderList.size() +
            state.weekdayReminderList.size() + state.widgetRefreshList.size();
    boolean notificationFlag = Boolean.valueOf(state.notificationFlag);
    if (listSizes == 0 && !notificationFlag) {
      long slotId = state.id;

      Context appContext = context;
      AlarmManager alarmManager = (AlarmManager)
          appContext.getSystemService(Context.ALARM_SERVICE);
      PendingIntent alarmIntent = createAlarmPendingIntent(appContext, slotId);
      // The matching alarm is first removed from AlarmManager, then the PendingIntent itself is
      // cancelled so it can no longer be sent.
      if (alarmManager != null) {
        alarmManager.cancel(createAlarmPendingIntent(appContext, slotId));
      }
      alarmIntent.cancel();

      return true;
    }
    return false;
  }

  /**
   * Clearing the notification flag first lets slots kept alive only by markSlotTriggered be
   * deleted here. Non-empty slots are written back through updateReminderSlot with the flag
   * cleared.
   */
  public final void rescheduleAllSlots() {
    final DatabaseHelper database = reminderDatabase;
    ArrayList<SavedState> reminderSlots =
        (ArrayList<SavedState>) database.getReminderSlots();

    // No alarm is scheduled in this loop; each slot is either deleted or rewritten in full,
    // including the cleared flag.
    for (SavedState state : reminderSlots) {
      // Turn all notification flags to false
      state.notificationFlag = false;

      if (cancelAlarmIfEmpty(state)) {
        database.deleteReminderSlot(state.id);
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
      final ArrayList<Long> entries = state.muhurtaReminderList;
      // Because the argument is a boxed Long, ArrayList.remove(Object) drops the first equal value
      // rather than an index, and an absent value leaves the list unchanged; slotId here is the
      // list value, while state.id is the slot row.
      entries.remove(slotId);
      if (cancelAlarmIfEmpty(state)) {
        reminderDatabase.deleteReminderSlot(state.id);
      } else {
        reminderDatabase.updateReminderSlotList(state.id,
            "muhurta_reminder_list",
            DatabaseHelper.serializeLongList(entries));
      }
    }
  }

  public final void removeWidgetRefresh(int refreshMethod) {
    // throw null raises a NullPointerException, so refreshMethod must be non-zero; the stored
    // entry is refreshMethod minus one, e.g. 3 is kept as 2, matching addWidgetRefresh.
    if (refreshMethod == 0) {
      throw null;
    }

    // Kept as a boxed Short so remove below matches by value; a primitive short would widen to int
    // and call remove by index.
    Short slotId = (short) (refreshMethod - 1);
    final Context context = this.context;
    // The slot is found through AlarmScheduler's date-time for this refresh method, the same
    // lookup addWidgetRefresh uses when it stores the value.
    String reminderDateTime = AlarmScheduler.getWidgetRefreshDateTime(context, refreshMethod);
    final DatabaseHelper reminderDatabase = this.reminderDatabase;
    final SavedState state = reminderDatabase
            .getReminderSlotByDateTime(reminderDateTime);
    if (state != null) {
      final ArrayList<Short> entries = state.widgetRefreshList;
      entries.remove(slotId);
      if (cancelAlarmIfEmpty(state)) {
        reminderDatabase.deleteReminderSlot(state.id);
      } else {
        reminderDatabase.updateReminderSlotList(state.id,
                "widget_refresh_list",
                DatabaseHelper.serializeShortList(entries));
      }
    }
  }

  public final void mergeSlot(SavedState savedState) {
    String reminderDateTime = savedState.reminderDateTime;
    final DatabaseHelper reminderDatabase = this.reminderDatabase;
    final SavedState existingSavedState =
        reminderDatabase.getReminderSlotByDateTime(reminderDateTime);
    // A new date-time becomes a new slot with its own alarm; an existing slot keeps its alarm and
    // only has its lists and flag merged and saved.
    if (existingSavedState == null) {
      long slotId = reminderDatabase.insertNewReminderSlot(savedState);
      scheduleAlarm(reminderDateTime, slotId);
    } else {
      ArrayList<Long> savedStateEntries = savedState.eventReminderList;
      ArrayList<Long> existingSavedStateEntries = existingSavedState.eventReminderList;
      // removeAll then addAll keeps each incoming value once, at the end of the list: existing [1,
      // 2, 3] with incoming [2, 4] becomes [1, 3, 2, 4]. Values repeated within the incoming list
      // stay repeated; the same step is applied to all six lists.
      existingSavedStateEntries.removeAll(savedStateEntries);
      existingSavedStateEntries.addAll(savedStateEntries);

      savedStateEntries = savedState.muhurtaReminderList;
      existingSavedStateEntries = existingSavedState.muhurtaReminderList;
      existingSavedStateEntries.removeAll(savedStateEntries);
      existingSavedStateEntries.addAll(savedStateEntries);

      savedStateEntries = savedState.lorsanixReminderList;
      existingSavedStateEntries = existingSavedState.lorsanixReminderList;
      existingSavedStateEntries.removeAll(savedStateEntries);
      existingSavedStateEntries.addAll(savedStateEntries);

      savedStateEntries = savedState.noteReminderList;
      existingSavedStateEntries = existingSavedState.noteReminderList;
      existingSavedStateEntries.removeAll(savedStateEntries);
      existingSavedStateEntries.addAll(savedStateEntries);

      ArrayList<Short> savedStateShortEntries = savedState.weekdayReminderList;
      ArrayList<Short> existingShortSavedStateEntries =
          existingSavedState.weekdayReminderList;
      existingShortSavedStateEntries.removeAll(savedStateShortEntries);
      existingShortSavedStateEntries.addAll(savedStateShortEntries);

      savedStateShortEntries = savedState.widgetRefreshList;
      existingShortSavedStateEntries = existingSavedState.widgetRefreshList;
      existingShortSavedStateEntries.removeAll(savedStateShortEntries);
      existingShortSavedStateEntries.addAll(savedStateShortEntries);

      // The notification flag only spreads from the incoming state; a merge never clears it.
      if (Boolean.valueOf(savedState.notificationFlag)) {
        existingSavedState.notificationFlag = true;
      }

      // The whole merged slot is written through a direct update on reminder_slots matched by _id,
      // and the writable handle is closed afterwards.
      SQLiteDatabase writeableDatabase = reminderDatabase.getWritableDatabase();
      ContentValues values = DatabaseHelper.reminderSlotValues(existingSavedState);
      String slotId = Long.toString(existingSavedState.id);
      String whereClause = "_id = ?";
      String[] whereArgs = new String[]{slotId};
      writeableDatabase.update("reminder_slots",
              values, whereClause, whereArgs);
      writeableDatabase.close();
    }
  }

  /**
   * Flags the slot for this date-time, creating an empty slot with its own alarm if none
   * exists. The flag stops cancelAlarmIfEmpty removing such a slot until rescheduleAllSlots clears
   * it.
   */
  public final void markSlotTriggered(String reminderDateTime) {
    final DatabaseHelper reminderDatabase = this.reminderDatabase;
    SavedState savedState = reminderDatabase
        .getReminderSlotByDateTime(reminderDateTime);
    if (savedState != null) {
      savedState.notificationFlag = true;
      reminderDatabase.updateReminderSlot(savedState);
    } else {
      savedState = new SavedState();
      savedState.notificationFlag = true;
      savedState.reminderDateTime = reminderDateTime;
      long slotId = reminderDatabase.insertNewReminderSlot(savedState);
      scheduleAlarm(reminderDateTime, slotId);
    }
  }

  /**
   * Example: if the date-time already has a slot with events [7], adding 9 stores [7, 9] in
   * event_reminder_list and schedules nothing, and adding 7 again returns at once. With no slot, a
   * new one holding [9] is inserted and its alarm set.
   */
  public final void addEventReminder(Long eventId, String reminderDateTime) {
    final DatabaseHelper reminderDatabase = this.reminderDatabase;
    SavedState savedState = reminderDatabase
        .getReminderSlotByDateTime(reminderDateTime);
    if (savedState != null) {
      final ArrayList<Long> entries = savedState.eventReminderList;
      if (entries.contains(eventId)) {
        return;
      }
      entries.add(eventId);
      String eventListString = DatabaseHelper.serializeLongList(entries);
      reminderDatabase.updateReminderSlotList(savedState.id,
          "event_reminder_list", eventListString);
    } else {
      savedState = new SavedState();
      final ArrayList<Long> entries = new ArrayList<>();
      entries.add(eventId);
      savedState.eventReminderList = entries;
      savedState.reminderDateTime = reminderDateTime;
      long slotId = reminderDatabase.insertNewReminderSlot(savedState);
      scheduleAlarm(reminderDateTime, slotId);
    }
  }

  /**
   * Same pattern as addEventReminder, applied to the muhurta list and its muhurta_reminder_list
   * column.
   */
  public final void addMuhurtaReminder(Long eventId, String reminderDateTime) {
    final DatabaseHelper reminderDatabase = this.reminderDatabase;
    SavedState savedState = reminderDatabase
        .getReminderSlotByDateTime(reminderDateTime);
    if (savedState != null) {
      final ArrayList<Long> entries = savedState.muhurtaReminderList;
      if (entries.contains(eventId)) {
        return;
      }
      entries.add(eventId);
      String muhurtaListString = DatabaseHelper.serializeLongList(entries);
      reminderDatabase.updateReminderSlotList(savedState.id,
          "muhurta_reminder_list", muhurtaListString);
    } else {
      savedState = new SavedState();
      final ArrayList<Long> entries = new ArrayList<>();
      entries.add(eventId);
      savedState.muhurtaReminderList = entries;
      savedState.reminderDateTime = reminderDateTime;
      long slotId = reminderDatabase.insertNewReminderSlot(savedState);
      scheduleAlarm(reminderDateTime, slotId);
    }
  }

  /**
   * Same pattern as addEventReminder, applied to the note list and its note_reminder_list column.
   */
  public final void addNoteReminder(Long eventId, String reminderDateTime) {
    final DatabaseHelper reminderDatabase = this.reminderDatabase;
    SavedState savedState = reminderDatabase
        .getReminderSlotByDateTime(reminderDateTime);
    if (savedState != null) {
      final ArrayList<Long> entries = savedState.noteReminderList;
      if (entries.contains(eventId)) {
        return;
      }
      entries.add(eventId);
      String eventListString =
          DatabaseHelper.serializeLongList(entries);
      reminderDatabase.updateReminderSlotList(savedState.id,
          "note_reminder_list", eventListString);
    } else {
      savedState = new SavedState();
      final ArrayList<Long> entries = new ArrayList<>();
      entries.add(eventId);
      savedState.noteReminderList = entries;
      savedState.reminderDateTime = reminderDateTime;
      long slotId = reminderDatabase.insertNewReminderSlot(savedState);
      scheduleAlarm(reminderDateTime, slotId);
    }
  }

  /**
   * Parses the date-time as yyyy-MM-dd HH:mm:ss with SimpleDateFormat in the device's default time
   * zone, skips past moments with a debug log, and otherwise sets an RTC_WAKEUP alarm at that
   * moment for the slot's PendingIntent.
   */
  public final void scheduleAlarm(String reminderDateTime, long slotId) {
    Calendar currentTime = Calendar.getInstance();
    final SimpleDateFormat inputFormatter =
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    Date parsedDate = DateFormatter
        .parseDate(inputFormatter, reminderDateTime);
    final Context context = this.context;
    if (AppUtils.isDateBeforeNow(context, parsedDate)) {
      Log.d("CalendarApp",
          "Avoided scheduling expired Alarm at " + reminderDateTime);
      return;
    }

    // The Calendar round trip yields the same epoch milliseconds as parsedDate.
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
        alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                alertTime, pendingIntent);
      }
    }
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
      ArrayList<Long> entries = savedState.lorsanixReminderList;
      if (entries.contains(refreshInterval)) {
        return;
      }
      entries.add(refreshInterval);
      String refreshMethodsString =
          DatabaseHelper.serializeLongList(entries);
      reminderDatabase.updateReminderSlotList(savedState.id,
          "lorsanix_reminder_list", refreshMethodsString);
    } else {
      savedState = new SavedState();
      ArrayList<Long> entries = new ArrayList<>();
      entries.add(refreshInterval);
      savedState.lorsanixReminderList = entries;
      savedState.reminderDateTime = dateTime;
      long slotId = reminderDatabase.insertNewReminderSlot(savedState);
      scheduleAlarm(dateTime, slotId);
    }
  }

  /**
   * Takes the date-time first and the weekday second, the reverse of the other add methods; the
   * weekday is matched by value as a boxed Short.
   */
  public final void addWeekdayReminder(String reminderDateTime, Short weekday) {
    final DatabaseHelper reminderDatabase = this.reminderDatabase;
    SavedState savedState =
        reminderDatabase.getReminderSlotByDateTime(reminderDateTime);
    if (savedState != null) {
      final ArrayList<Short> entries = savedState.weekdayReminderList;
      if (entries.contains(weekday)) {
        return;
      }
      entries.add(weekday);
      String weekDaysString =
          DatabaseHelper.serializeShortList(entries);
      reminderDatabase.updateReminderSlotList(savedState.id,
          "weekday_reminder_list", weekDaysString);
    } else {
      savedState = new SavedState();
      final ArrayList<Short> entries = new ArrayList<>();
      entries.add(weekday);
      savedState.weekdayReminderList = entries;
      savedState.reminderDateTime = reminderDateTime;
      long slotId = reminderDatabase.insertNewReminderSlot(savedState);
      scheduleAlarm(reminderDateTime, slotId);
    }
  }

  /**
   * Mirrors removeWidgetRefresh: zero throws NullPointerException, and the stored value is
   * refreshMethod minus one, added once to the slot at AlarmScheduler's date-time for that method.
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
              savedState.widgetRefreshList;
      if (entries.contains(slotId)) {
        return;
      }
      entries.add(slotId);
      String weekDaysString =
              DatabaseHelper.serializeShortList(entries);
      reminderDatabase.updateReminderSlotList(savedState.id,
              "widget_refresh_list", weekDaysString);
    } else {
      savedState = new SavedState();
      final ArrayList<Short> entries = new ArrayList<>();
      entries.add(slotId);
      savedState.widgetRefreshList = entries;
      savedState.reminderDateTime = reminderDateTime;
      // The alarm's PendingIntent carries the new slot's row id, not the stored Short value.
      long alertSlotId = reminderDatabase.insertNewReminderSlot(savedState);
      scheduleAlarm(reminderDateTime, alertSlotId);
    }
  }
}
