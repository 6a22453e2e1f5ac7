/*
 * Shows the notes list for the date passed in the intent, or for the current date when none is
 * given. onCreate builds a DpNotesListHolder from a CalendarState and passes it to
 * takeActionOnSelectedItem. Permission results are handled too: a granted calendar read, or a
 * granted entry add, update or delete, starts a GoogleCalendarUploadTask for all notes. That task
 * is kept in getGoogleCalManager, so a second upload is not started while one is stored. A denied
 * read shows a dialog that cannot be cancelled, and the toolbar title is always built from the
 * intent date.
 */
package com.torbetra.core.views.notes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.notes.fragment.DpNotesListHolder;
import com.torbetra.core.views.settings.DpSettings;

import app.date.CalendarState;
import app.date.DateFormatter;
import app.ui.common.DialogClickListener;
import prompts.ContextClickDispatcher;
import app.constants.RequestCode;

import androidx.appcompat.app.AlertDialog;

import app.calendar.ActivityComponents;
import app.calendar.GoogleCalendarUploadTask;
import command.SyncCommand;

import java.util.GregorianCalendar;
import java.util.HashMap;

public class DpNotesListActivity extends DpActivity {
  private DateFormatter mDtFormatter;
  private String mNotesDDMMYYYYDate;
  private DpNotesListHolder mNotesListHolder;

  /**
   * Only the calendar read request and the three calendar entry requests have any effect here, and
   * every other request code falls through unhandled.
   */
  @Override public void handleRequestedPermissionUserResponse(RequestCode requestCode, boolean granted) {
    if (RequestCode.kReadGoogleCalendars == requestCode) {
      if (granted) {
        startGoogleCalendarUpload();
        return;
      }
      // Tell the user that calendar access was denied
      Context context = getGoogleCalManager().activity;
      String title = context.getString(R.string.google_calendar_note_permission_denied_dialog_title);
      String message = context.getString(R.string.google_calendar_note_permission_denied_dialog_message);
      String appTheme = DpSettings.getSingletonInstance(context).getAppTheme();
      AlertDialog.Builder builder;
      if (appTheme.equalsIgnoreCase("Classic")) {
        builder = new AlertDialog.Builder(context, R.style.DpAlertDialogClassicStyle);
      } else if (appTheme.equalsIgnoreCase("Dark")) {
        builder = new AlertDialog.Builder(context, R.style.DpAlertDialogDarkStyle);
      } else {
        builder = new AlertDialog.Builder(context);
      }
      // An empty title string leaves the dialog without a title.
      if (!title.isEmpty()) {
        builder.setTitle(title);
      }
      builder.setMessage(message);
      // The user must tap OK or Cancel, because the back button does not dismiss the dialog.
      builder.setCancelable(false);
      ContextClickDispatcher positiveListener = new ContextClickDispatcher(2, context);
      builder.setPositiveButton(R.string.string_ok, positiveListener);
      DialogClickListener negativeListener = new DialogClickListener(0);
      builder.setNegativeButton(R.string.string_cancel, negativeListener);
      builder.create().show();
    } else if (RequestCode.kDeleteEntryInGoogleCal == requestCode
        || RequestCode.kUpdateEntryInGoogleCal == requestCode
        || RequestCode.kAddEntryInGoogleCal == requestCode) {
      // The device calendar is brought up to date by the upload of the pending notes.
      if (granted) {
        // A denied add, update or delete request shows nothing and starts no upload.
        startGoogleCalendarUpload();
      }
    }
  }

  /**
   * Starts the upload of the notes not yet on the device calendar, unless one is running.
   */
  private void startGoogleCalendarUpload() {
    ActivityComponents calendarTaskLauncher = getGoogleCalManager();
    // A task already stored in calendarTask blocks a new one, so repeated grants do not start
    // uploads side by side.
    if (null == calendarTaskLauncher.calendarTask) {
      calendarTaskLauncher.calendarTask = new GoogleCalendarUploadTask(this);
      calendarTaskLauncher.calendarTask.execute(SyncCommand.kUploadAllGoogle);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mDtFormatter = new DateFormatter(this);

    // Get notes date from the intent
    Intent callingIntent = getIntent();
    // This is set before updateToolbarTitle is called, because the override builds the title from
    // this field. It may be null when the caller passes no date.
    mNotesDDMMYYYYDate =
      callingIntent.getStringExtra("kSerializedDDMMYYYYDateKey");

    setContentView(R.layout.activity_show_notes);

    CalendarState calendarState = new CalendarState(getApplicationContext());
    GregorianCalendar selectedDate;
    // With a date, the state's selected date is parsed from that string and copied; without one, a
    // copy of the current date is used.
    if (null != mNotesDDMMYYYYDate) {
      calendarState.setSelectedDateFromString(mNotesDDMMYYYYDate);
      selectedDate = calendarState.copySelectedDate();
    } else {
      selectedDate = calendarState.copyCurrentDate();
    }
    mNotesListHolder =
      DpNotesListHolder.newInstance(calendarState, selectedDate);

    // The toolbar title is built from the notes date, hence we
    // can pass null.
    updateToolbarTitle(null);
    takeActionOnSelectedItem(mNotesListHolder, "kFragmentNotesList");
  }

  @Override public void updateToolbarTitle(String titleText) {
    // We ignore incoming input titleText intentionally
    if (null == mNotesDDMMYYYYDate) {
      titleText = getString(R.string.string_notes);
    } else {
      // These options ask for abbreviated weekday and month names. The formatted date is then
      // followed by a space and the notes label.
      HashMap<String, Boolean> formatter = new HashMap<>();
      formatter.put("short-weekday", true);
      formatter.put("short-month", true);
      titleText = mDtFormatter.formatDateWithOptions(mNotesDDMMYYYYDate, formatter);
      titleText += " " + getString(R.string.string_notes);
    }
    super.updateToolbarTitle(titleText);
  }
}
