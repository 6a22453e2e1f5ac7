package com.torbetra.core.views.notes;

import ads.client.ipc.StringUtils;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.support.CompatUtils2;
import app.date.DateFormatter;
import app.ui.common.DialogClickListener;
import app.notes.NoteEntry;
import app.grid.drawables.ThemeDrawables;
import app.picasso.AppUtils;
import app.widget.AnalyticsLogger;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.user_lorsanix.adapter.DpHighLightArrayAdapter;
import com.google.android.gms.internal.ads.yw;

import androidx.appcompat.app.AlertDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Screen that creates or edits one NoteEntry and returns it to the caller in a result Intent. A
 * note counts as existing only when localId is above zero.
 */
public class DpNoteEditor extends DpActivity {
  // Counts time spinner selection callbacks, so that the first one,
  // which is not a user selection, does not update the note time.
  private int mBlockRedundantTimeSpinnerCalls;
  private NoteEntry mNote;
  private String mNoteDDMMYYYYDate;
  private String mNoteHHMMTime;
  private List<String> mNoteTimeList;
  private Spinner mTimeSpinner;
  private TextView mDateTextView;
  private int mNoteDay;
  private int mNoteMonth;
  private int mNoteYear;
  private DateFormatter mDtFormatter;
  EditText mNoteTitle;
  EditText mNoteDetails;

  /**
   * Method to validate the note form and update {@link NoteEntry}
   * {@code mNote} with the input form data. If any of the user input
   * validations fail it presents a validation error message and
   * returns {@code false}. Otherwise, it returns {@code true}.
   *
   * @return {@code true} if all form field validations pass, else
   *     {@code false}.
   */
  private boolean collectFormDataInDpNote() {
    // Validate title is non empty
    String title = mNoteTitle.getText().toString();
    // A title made only of whitespace counts as blank. The note is not returned and a dialog
    // explains why.
    if (title.trim().length() == 0) {
      AlertDialog.Builder builder;
      String theme = mSettings.getAppTheme();
      // Only the Classic theme passes an explicit dialog style; other themes use the builder
      // default.
      if (theme.equalsIgnoreCase("Classic")) {
        builder = new AlertDialog.Builder(this, R.style.DpAlertDialogClassicStyle);
      } else {
        builder = new AlertDialog.Builder(this);
      }
      AlertDialog dialog = builder.create();
      dialog.setTitle(R.string.string_note_alert_dialog_title);
      String message = getApplicationContext().getString(R.string.string_note_alert_blank_note);
      // setMessage sets both the stored message and, if it already exists, the message view, so
      // the text shows in either case.
      dialog.setMessage(message);
      dialog.setButton(DialogInterface.BUTTON_NEUTRAL,
        getApplicationContext().getString(R.string.string_ok),
        new DialogClickListener(3));
      dialog.show();
      return false;
    } else {
      // Update DpNote object with the input form data
      mNote.title = mNoteTitle.getText().toString();
      mNote.description = mNoteDetails.getText().toString();

      String noteDate = mDateTextView.getText().toString();
      String noteHHMMTime;
      String noteDateInYYYYMMDDFormat = mDtFormatter.displayToIsoDate(noteDate);
      // onCreate normally sets this through populateResourceArrays; the spinner's current item is
      // only a fallback.
      if (mNoteHHMMTime == null) {
        mNoteHHMMTime = mTimeSpinner.getSelectedItem().toString();
      }
      noteHHMMTime = mNoteHHMMTime;
      // Date part, a space, the "HH:MM" spinner text and ":00" seconds, e.g. "<iso date>
      // 14:30:00".
      String noteDateTime = StringUtils.concat(
        noteDateInYYYYMMDDFormat, " ", noteHHMMTime, ":00");
      mNote.setDateTime(noteDateTime);
      SwitchCompat noteTimeReminderToggle =
        findViewById(R.id.switch_note_reminder);
      if (noteTimeReminderToggle.isChecked()) {
        // A reminder earlier than the AppUtils boundary is refused: nothing is returned and
        // mNote.reminder keeps its old value.
        if (AppUtils.isTimeBeforeReminderBoundary(this, noteDateTime)) {
          AlertDialog.Builder builder;
          String theme = mSettings.getAppTheme();
          if (theme.equalsIgnoreCase("Classic")) {
            builder = new AlertDialog.Builder(this, R.style.DpAlertDialogClassicStyle);
          } else {
            builder = new AlertDialog.Builder(this);
          }
          AlertDialog dialog = builder.create();
          dialog.setTitle(R.string.string_note_alert_dialog_title);
          String message = getApplicationContext().getString(R.string.string_lanvomex_expired_reminder_message);
          dialog.setMessage(message);
          dialog.setButton(DialogInterface.BUTTON_NEUTRAL,
            getApplicationContext().getString(R.string.string_ok),
            new DialogClickListener(4));
          dialog.show();
          return false;
        } else {
          mNote.reminder = true;
        }
      } else {
        mNote.reminder = false;
      }
    }
    return true;
  }

  /**
   * Current local time as "HH:MM" in 24-hour form, rounded down to whole 10 minutes.
   */
  private String getCurrentTimeIn24Hrs() {
    Calendar currentTime = Calendar.getInstance();
    long delta = currentTime.getTime().getTime();
    // Round down to a multiple of 10 minutes
    delta -= (delta % 600000L);
    currentTime.setTimeInMillis(delta);
    return String.format(Locale.US, "%02d:%02d",
      currentTime.get(Calendar.HOUR_OF_DAY),
      currentTime.get(Calendar.MINUTE));
  }

  /**
   * Handler method for dismiss action in blank note dialog.
   *
   * @param dialog indicates the dialog.
   * @param which indicates the clicked button.
   */
  public static void dismissBlankNoteDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  /**
   * Handler method for dismiss action in switch note reminder
   * dialog.
   *
   * @param dialog indicates the dialog.
   * @param which indicates the clicked button.
   */
  public static void dismissReminderDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  // Callback method used by date picker widget to update
  // UI with user selection.
  void setDateFromPicker(DatePicker view, int year, int month, int day) {
    // Note that month ranges from 0 to 11
    String dateString = String.format(Locale.US, "%02d/%02d/%02d", day, month + 1, year);
    // The text view holds the chosen date; collectFormDataInDpNote and onSaveInstanceState read it
    // back from here.
    mDateTextView.setText(dateString);
  }

  /**
   * The picker opens at mNoteDay, mNoteMonth and mNoteYear. These are set only in onCreate, so a
   * date picked earlier is not the starting point.
   */
  void onDateButtonClick(View theView) {
    DateSetDispatcher dateSetListener = new DateSetDispatcher(0, this);
    DatePickerDialog datePickerDialog = null;
    if (mSettings.getAppTheme().equalsIgnoreCase("Classic")) {
      int themeResId = mThemeUtils.resolveColorAttr(R.attr.datePickerStyle);
      datePickerDialog = new DatePickerDialog(this,
        themeResId,
        dateSetListener,
        mNoteYear,
        mNoteMonth - 1,
        mNoteDay);
    } else {
      datePickerDialog = new DatePickerDialog(this,
        dateSetListener,
        mNoteYear,
        mNoteMonth - 1,
        mNoteDay);
    }
    datePickerDialog.show();
  }

  void onCancelClick(View aButton) {
    finish();
  }

  void onSaveClick(View aButton) {
    // Return the created or edited note to the caller
    if (collectFormDataInDpNote()) {
      int requestCode;
      // Request code 1 marks an edited note and 2 a new one; the caller reads it under
      // "kRequestCode".
      if (mNote.localId > 0) {
        requestCode = 1;
      } else {
        requestCode = 2;
      }
      Intent resultData = new Intent();
      resultData.putExtra("kRequestCode", requestCode);
      resultData.putExtra("kSerializedListItemKey", mNote);
      setResult(RESULT_OK, resultData);
      finish();
    }
  }

  /**
   * To populate form view with input {@link #mNote}.
   */
  private void populateFormWithDpNote() {
    // Populate title
    mNoteTitle.setText(mNote.title);

    // Populate details
    mNoteDetails.setText(mNote.description);

    // Populate time and date
    int index;
    // dateTime must be "<date> <time>" separated by whitespace, with the date in year, month, day
    // order and the time starting with hour and minute. Any of - / : . separates fields; missing
    // parts throw.
    String[] str_array = mNote.dateTime.split("\\s+");
    String str = str_array[0]; // Date sub-string
    StringTokenizer t = new StringTokenizer(str, "-/:.", false);
    String noteYear = t.nextToken();
    String noteMonth = t.nextToken();
    String noteDay = t.nextToken();
    // Reordered to day/month/year for display. The tokens keep whatever zero padding dateTime has.
    String noteDate = noteDay + "/" + noteMonth + "/" + noteYear;
    mDateTextView.setText(noteDate);

    str = str_array[1]; // Time sub-string
    t = new StringTokenizer(str, "-/:.", false);
    String noteHour = t.nextToken();
    String noteMin = t.nextToken();
    String noteHHMMTime = StringUtils.concat(noteHour, ":", noteMin);
    // The spinner is matched by exact text, so hour and minute must be written the same way as the
    // list items, e.g. "09:30".
    index = mNoteTimeList.indexOf(noteHHMMTime);
    mTimeSpinner.setSelection(index);
    mNoteHHMMTime = noteHHMMTime;

    SwitchCompat noteTimeReminderToggle =
      findViewById(R.id.switch_note_reminder);
    noteTimeReminderToggle.setChecked(mNote.reminder);
  }

  // Method to setup update action for time spinner.
  private void setNoteTimeSpinnerUpdateListener() {
    mTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
        DpHighLightArrayAdapter spinnerAdapter =
          (DpHighLightArrayAdapter) parent.getAdapter();
        // Lets the adapter highlight the selected row.
        spinnerAdapter.setSelection(i);

        // It is possible that this method gets invoked even when
        // there is no relevant state change (Time spinner item does
        // not change)
        mBlockRedundantTimeSpinnerCalls++;
        if (mBlockRedundantTimeSpinnerCalls > 1) {
          mNoteHHMMTime = parent.getSelectedItem().toString();
        }
      }

      @Override public void onNothingSelected(AdapterView<?> parent) {
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Reset so the first spinner callback of this instance is the one skipped.
    mBlockRedundantTimeSpinnerCalls = 0;
    mDtFormatter = new DateFormatter(this);

    // Set default mNote props or from saved activity state
    Intent callingIntent = getIntent();
    // On re-creation the date and time strings and mNote come back from the bundle.
    if (savedInstanceState != null) {
      mNoteDDMMYYYYDate =
        savedInstanceState.getString("kSerializedDDMMYYYYDateKey");
      mNoteHHMMTime = savedInstanceState.getString("kNoteHHMMTimeKey");
      mNote = (NoteEntry) savedInstanceState.getSerializable("kSerializedListItemKey");
    } else {
      if (callingIntent != null) {
        // Get note date from the intent
        mNoteDDMMYYYYDate =
          callingIntent.getStringExtra("kSerializedDDMMYYYYDateKey");

        // Get note to edit from the intent
        mNote = (NoteEntry) CompatUtils2.getSerializableExtra(callingIntent,
          "kSerializedListItemKey", NoteEntry.class);
      }
    }

    // Also reached when the intent carries no note.
    if (mNote == null) {
      // Default note params
      mNote = new NoteEntry();
    }
    // In absence of a predecessor date, set the note date as
    // current date.
    GregorianCalendar currentDate = (GregorianCalendar) Calendar.getInstance();
    if (mNoteDDMMYYYYDate == null) {
      // This string is later split on - / : . into day, month and year, so it must keep that
      // order.
      mNoteDDMMYYYYDate = DateFormatter.formatDate(currentDate);
    }

    setContentView(R.layout.activity_note_editor);
    loadBannerAd();

    int actionTitleId = R.string.string_edit_note;
    // localId of 0 means a new note.
    if (0 == mNote.localId) {
      actionTitleId = R.string.string_create_note;
    }
    String actionTitle = getString(actionTitleId);
    updateToolbarTitle(actionTitle);

    // Get handle to UI views
    mNoteTitle = findViewById(R.id.edittext_note_title);
    mNoteDetails = findViewById(R.id.edittext_note_description);
    mDateTextView = findViewById(R.id.textview_note_date);
    mTimeSpinner = findViewById(R.id.spinner_note_time);

    // Set theme styles
    GradientDrawable editTextNormalDrawable =
      mThemeUtils.getTextEditorNormalDrawable();
    mNoteTitle.setBackground(editTextNormalDrawable);
    editTextNormalDrawable = mThemeUtils.getTextEditorNormalDrawable();
    mNoteDetails.setBackground(editTextNormalDrawable);

    StateListDrawable dateTextViewDrawable = ThemeDrawables.buildStateDrawable(
      mThemeUtils.createRoundedDrawable(
        R.attr.drawableStrokeColor,
        R.attr.textEditorBackground,
        1, 2.0f),
      mThemeUtils.createRoundedDrawable(
        R.attr.drawableStrokeColorPressed,
        R.attr.drawableSolidColorPressed,
        1, 2.0f),
      null);
    mDateTextView.setBackground(dateTextViewDrawable);
    StateListDrawable timeSpinnerDrawable = ThemeDrawables.buildStateDrawable(
      mThemeUtils.createRoundedDrawable(
        R.attr.drawableStrokeColor,
        R.attr.textEditorBackground,
        1, 2.0f),
      mThemeUtils.createRoundedDrawable(
        R.attr.drawableStrokeColorPressed,
        R.attr.drawableSolidColorPressed,
        1, 2.0f),
      null);
    mTimeSpinner.setBackground(timeSpinnerDrawable);

    // Load default date and time
    if (0 < mNote.localId) {
      // There is a valid created time, so this is a user intended
      // edit use-case.
      mNoteDay = mNote.day;
      mNoteMonth = mNote.month;
      mNoteYear = mNote.year;
      // populateResourceArrays then replaces this with the spinner's selected item.
      mNoteHHMMTime = String.valueOf(mNote.hour) + ":"
        + String.valueOf(mNote.minute);
      // Populate spinner with time array
      populateResourceArrays();
      populateFormWithDpNote();
      // On re-creation the date and time chosen before it stay.
      if (savedInstanceState != null) {
        mDateTextView.setText(mNoteDDMMYYYYDate);
        mNoteHHMMTime = savedInstanceState.getString("kNoteHHMMTimeKey");
      }
    } else {
      // User intended to create a new note
      mDateTextView.setText(mNoteDDMMYYYYDate);

      // Set the day, month and year from input date string
      StringTokenizer t = new StringTokenizer(mNoteDDMMYYYYDate,
        "-/:.",
        false);
      // Tokens must be day, month, year; fewer than three tokens or non-numeric ones throw.
      mNoteDay = Integer.parseInt(t.nextToken(), 10);
      mNoteMonth = Integer.parseInt(t.nextToken(), 10);
      mNoteYear = Integer.parseInt(t.nextToken(), 10);

      if (mNoteHHMMTime == null) {
        mNoteHHMMTime = getCurrentTimeIn24Hrs();
      }

      // Populate spinner with time array
      populateResourceArrays();
    }

    // Dispatcher kinds: 0 opens the date picker, 1 cancels, 2 saves.
    mDateTextView.setOnClickListener(new ClickDispatcher(this, 0));

    // Update on time spinner changes
    setNoteTimeSpinnerUpdateListener();

    TextView cancelButton = findViewById(R.id.textview_cancel_button);
    StateListDrawable buttonBkgDrawable = mThemeUtils.getButtonBackground();
    cancelButton.setBackground(buttonBkgDrawable);
    cancelButton.setOnClickListener(new ClickDispatcher(this, 1));

    TextView saveButton = findViewById(R.id.textview_ok_button);
    buttonBkgDrawable = mThemeUtils.getButtonBackground();
    saveButton.setBackground(buttonBkgDrawable);
    saveButton.setOnClickListener(new ClickDispatcher(this, 2));
  }

  @Override
  public void onResume() {
    super.onResume();

    HashMap screenAttributes =
      yw.t("screen_class", "DpNoteEditor");
    screenAttributes.put("screen_name", getString(R.string.analytics_screen_note_editor));
    AnalyticsLogger.logScreenView(this,
      screenAttributes);
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    // Save the note date and time as key-value pairs into the bundle
    String noteDDMMYYYYDate = mDateTextView.getText().toString();
    String noteHHMMTime = mNoteHHMMTime;
    savedInstanceState.putString("kSerializedDDMMYYYYDateKey", noteDDMMYYYYDate);
    savedInstanceState.putString("kNoteHHMMTimeKey", noteHHMMTime);
    savedInstanceState.putSerializable("kSerializedListItemKey", mNote);
    super.onSaveInstanceState(savedInstanceState);
  }

  /**
   * Fills the spinner around mNoteHHMMTime, then takes the selected item so mNoteHHMMTime matches
   * the list text exactly.
   */
  public void populateResourceArrays() {
    mNoteTimeList = AppUtils.setupTimeSpinner(this, mNoteHHMMTime, mTimeSpinner);
    mNoteHHMMTime = mTimeSpinner.getSelectedItem().toString();
  }
}
