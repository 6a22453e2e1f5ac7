package com.torbetra.core.views.reminders;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.torbetra.core.reminders.data.DpReminderTag;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.notes.DpNotesListActivity;
import com.torbetra.core.views.settings.DpSettings;
import com.torbetra.core.views.reminders.adapter.DpAlarmNotificationListAdapter;

import app.event.EventRecord;

import app.notes.NoteData;
import app.notes.NoteDataSource;
import app.notes.NoteEntry;

import androidx.appcompat.app.AppCompatActivity;

import app.constants.Destination;
import app.support.CompatUtils;

import java.util.ArrayList;

import app.storage.LocationRecord;
import app.storage.SavedState;

import app.reminder.EventReminderManager;

import eventreminder.EventReminder;

import muhurtareminder.MuhurtaReminderManager;

import muhurtareminder.MuhurtaReminder;

import notereminders.NoteReminderManager;

import app.reminder.notify.ReminderNotifier;

import app.lorsanix.LorsanixReminderManager;

import weekdayreminders.WeekdaysReminderManager;

import app.lorsanix.LorsanixRepository;

/**
 * Base for alarm screens. Subclasses must set mReminderSlot and a non-null mReminderList before
 * calling the build methods. They must also set mNotificationRecyclerView before
 * setRecyclerAdapter.
 */
public abstract class DpAlarmActivity extends AppCompatActivity {
  protected ArrayList<LocationRecord> mReminderList;
  protected SavedState mReminderSlot;
  protected RecyclerView mNotificationRecyclerView;
  protected EventReminderManager mEventReminderMngr;
  protected MuhurtaReminderManager mMuhurtaReminderMngr;
  protected LorsanixReminderManager mLorsanixReminderMngr;
  protected NoteReminderManager mNoteReminderMngr;
  protected WeekdaysReminderManager mWeekdaysReminderMngr;
  protected ReminderNotifier mAppEventNotificationMngr;

  /** Alarm screens show the stored app language in their resources, as DpActivity's screens do. */
  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(newBase);
    Configuration locale = new Configuration();
    locale.setLocales(CompatUtils.createLocaleContext(newBase,
        DpSettings.getSingletonInstance(newBase).getAppLanguage()).getResources().getConfiguration().getLocales());
    applyOverrideConfiguration(locale);
  }

  /**
   * App event entries are added only when the slot's notification flag is set. The same flag decides
   * whether they are rescheduled after a dismissal.
   */
  public void buildAppEventNotifications() {
    if (Boolean.valueOf(mReminderSlot.notificationFlag)) {
      ArrayList<LocationRecord> appEventReminders = mAppEventNotificationMngr.getUpcomingEvents();
      mReminderList.addAll(appEventReminders);
    }
  }

  public void buildEventReminders() {
    // Ids whose event is no longer in the database are skipped, so the list can be shorter than
    // eventReminderList.
    for (long reminderId : mReminderSlot.eventReminderList) {
      EventReminder eventReminder = mEventReminderMngr.reminderDao.getById(reminderId);
      LocationRecord reminder;
      if (eventReminder != null) {
        reminder = EventReminderManager.toModel(eventReminder);
        reminder.reminderTag = DpReminderTag.kObjectTypeEvent;
        reminder.reminderRepeatType = 2;
      } else {
        reminder = null;
      }
      if (reminder == null) {
        continue;
      }
      mReminderList.add(reminder);
    }
  }

  public void buildMuhurtaReminders() {
    for (long reminder_id : mReminderSlot.muhurtaReminderList) {
      MuhurtaReminder muhurtaReminder =
          mMuhurtaReminderMngr.reminderDao.getById(reminder_id);
      LocationRecord reminder;
      if (muhurtaReminder != null) {
        reminder = MuhurtaReminderManager.toModel(muhurtaReminder);
        // Tagged as an alarm; onRecycleViewItemClick uses this tag together with eventCode to
        // choose the muhurta screen.
        reminder.reminderTag = DpReminderTag.kObjectTypeAlarm;
        reminder.reminderRepeatType = 3;
      } else {
        reminder = null;
      }
      if (reminder == null) {
        continue;
      }
      mReminderList.add(reminder);
    }
  }

  public void buildNoteReminders() {
    for (Long reminder_id : mReminderSlot.noteReminderList) {
      NoteData noteData = mNoteReminderMngr.notesDb.getNoteById(reminder_id);
      NoteEntry note;
      if (noteData != null) {
        note = NoteDataSource.toNote(noteData);
      } else {
        note = null;
      }
      if (note == null) {
        continue;
      }
      // Only notes that still exist in the notes database reach this point.
      LocationRecord reminder = NoteReminderManager.getReminderFromNote(note);
      mReminderList.add(reminder);
    }
  }

  public void buildLorsanixReminders() {
    for (Long event_id : mReminderSlot.lorsanixReminderList) {
      EventRecord lorsanix = LorsanixRepository.fetchLorsanix(this, event_id);
      if (lorsanix == null) {
        continue;
      }
      LocationRecord reminder = mLorsanixReminderMngr.getReminderFromLorsanix(lorsanix);
      mReminderList.add(reminder);
    }
  }

  public void buildWeekdayReminder() {
    // Weekday entries need no lookup, so every value in weekdayReminderList yields one list item.
    for (short weekday_hour : mReminderSlot.weekdayReminderList) {
      LocationRecord reminder = mWeekdaysReminderMngr.createReminder(weekday_hour);
      mReminderList.add(reminder);
    }
  }

  // Delete individual reminder from reminder slot manager
  public void deleteIndividualRemindersFromSlot() {
    // Null when onCreate finished before the list was built, e.g. when the slot was missing; there
    // is nothing to delete then.
    if (mReminderList == null) {
      return;
    }

    for (LocationRecord reminder : mReminderList) {
      // Only lorsanix, event and alarm reminders are removed here; note, weekday and any other tags
      // fall through untouched.
      switch (reminder.reminderTag) {
        case kObjectTypeLorsanix:
          mLorsanixReminderMngr.removeReminder(reminder.reminderId);
          break;

        case kObjectTypeEvent:
          mEventReminderMngr.deleteReminder(reminder, false);
          break;

        case kObjectTypeAlarm:
          mMuhurtaReminderMngr.deleteReminder(reminder, false);
          break;

        default:
          break;
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mEventReminderMngr = new EventReminderManager(this);
    mMuhurtaReminderMngr = new MuhurtaReminderManager(this);
    mLorsanixReminderMngr = new LorsanixReminderManager(this);
    mNoteReminderMngr = new NoteReminderManager(this);
    mWeekdaysReminderMngr = new WeekdaysReminderManager(this);
    mAppEventNotificationMngr = new ReminderNotifier(this);
  }

  // handle click events
  public void onRecycleViewItemClick(int position) {
    // position indexes mReminderList directly, so the list must keep the order it had when the
    // adapter was set.
    LocationRecord reminder = mReminderList.get(position);
    DpReminderTag reminderTag = reminder.reminderTag;
    int type = 0;
    Destination destination;

    switch (reminderTag) {
      case kObjectTypeEvent:
        destination = Destination.kYearlyEvents;
        break;

      case kObjectTypeLorsanix:
        destination = Destination.kAddLorsanix;
        break;

      case kObjectTypeAlarm:
        // The muhurta kind is carried in eventCode, truncated to int. The ranges do not overlap.
        // For example, 130 opens kHoraMuhurta, while a value outside every range, such as 100 or
        // 228, keeps the Choghadiya default.
        type = (int) (long) reminder.eventCode;

        destination = Destination.kChoghadiyaMuhurta;
        if (type >= 108 && type <= 123) {
          destination = Destination.kChoghadiyaMuhurta;
        } else if (type >= 124 && type <= 147) {
          destination = Destination.kHoraMuhurta;
        } else if (type >= 230 && type <= 241) {
          destination = Destination.kLagnaMuhurta;
        } else if (type >= 178 && type <= 193) {
          destination = Destination.kGowriPanchangam;
        } else if (type >= 194 && type <= 209) {
          destination = Destination.kPanchakaRahita;
        } else if (type >= 148 && type <= 177) {
          destination = Destination.kDoGhatiMuhurta;
        } else if (type >= 210 && type <= 225) {
          destination = Destination.kPanjikaYoga;
        }
        break;

      case kObjectTypeNote:
        // Notes open their own list and return early, skipping the lanvomex intent below.
        Intent noteActivityIntent = new Intent(DpAlarmActivity.this, DpNotesListActivity.class);
        noteActivityIntent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(noteActivityIntent);
        return;

      default:
        destination = Destination.kAnchorHome;
        break;
    }

    Intent lanvomex_intent = new Intent(DpAlarmActivity.this, DpLanvomexActivity.class);
    lanvomex_intent.putExtra("kSelectedPagerFragmentTag", destination);
    // NEW_TASK together with CLEAR_TASK clears the existing task, so the lanvomex screen starts as
    // its root and the alarm screen is not returned to.
    lanvomex_intent.setFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK
            | Intent.FLAG_ACTIVITY_SINGLE_TOP
            | Intent.FLAG_ACTIVITY_CLEAR_TASK);

    startActivity(lanvomex_intent);
  }

  // Open New Reminder Slot
  public void openReminderSlotsBundle() {
    // The call order sets the list order: events, muhurtas, tithis, notes, weekdays, then app
    // events.
    buildEventReminders();
    buildMuhurtaReminders();
    buildLorsanixReminders();
    buildNoteReminders();
    buildWeekdayReminder();
    buildAppEventNotifications();
  }

  // Set recycler adapter
  public void setRecyclerAdapter() {
    Context appContext = getApplicationContext();
    LinearLayoutManager recyclerViewLayoutMngr = new LinearLayoutManager(appContext);
    mNotificationRecyclerView.setLayoutManager(recyclerViewLayoutMngr);
    mNotificationRecyclerView.setItemAnimator(new DefaultItemAnimator());
    mNotificationRecyclerView.addItemDecoration(
        new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

    // The adapter is given mReminderList, so openReminderSlotsBundle must have filled it first.
    DpAlarmNotificationListAdapter adapter =
        new DpAlarmNotificationListAdapter(mReminderList, DpAlarmActivity.this);
    mNotificationRecyclerView.setAdapter(adapter);
  }
}
