/*
 * Keeps the event's date and time, today's date and the next-occurrence date for the lorsanix
 * form, and keeps the text views that show them in step. Picking a date or time rewrites the
 * stored string and its view, then recomputes the lunar date, which travels through the manager to
 * the lorsanix group. The next-occurrence date drives the observance-count hint and is saved in
 * the record's notes. A new record starts from the focused date and a default time, a saved record
 * from its stored values, and collection writes the values back into the record.
 */
package com.torbetra.core.views.user_lorsanix.form.fields;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.torbetra.core.R;
import com.torbetra.core.views.notes.DateSetDispatcher;
import com.torbetra.core.views.user_lorsanix.form.DpLorsanixFieldsMngr;

import app.event.EventRecord;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import app.welroro.GeoLocation;

import app.date.DateFormatter;

/**
 * Date, time and next-occurrence fields of the lorsanix form. Dates are kept as DD/MM/YYYY strings
 * and the event time as HH:MM. The date and time views are looked up only when alertCount is 3, so
 * every method that touches them is guarded by the same check.
 */
public class DpDateTimeFields extends DpFormField {

    /**
     * Date the editor was opened on: the fragment's serialized date, or today when there is none.
     * New records start from it.
     */
    private final String mFocusedDDMMYYYYDate;

    private final String mRunningDDMMYYYYDate;

    private final Integer mRunningYYYYYear;

    /**
     * Set through the manager before populateFormFields() and read only when a new record is
     * filled.
     */
    private String mFocusedDateNextGregorianDate;

    private String mEventDDMMYYYYDate;
    /**
     * Held as HH:MM; the seconds are added back only when saving or computing the lunar date.
     */
    private String mEventHHMMSSTime;

    /**
     * Raw DD/MM/YYYY of the next occurrence. It is shown formatted, but stored unchanged in the
     * record's notes.
     */
    private String mNextGregDDMMYYYYDate;

    private TextView mDateTextView;
    private TextView mTimeTextView;

    private TextView mNextEventDateView;
    private TextView mNextHinduDateTitleView;
    private TextView mTotalYearsTextView;

    public DpDateTimeFields(DpLorsanixFieldsMngr lorsanixFieldsMngr) {
        super(lorsanixFieldsMngr);

        String serializedDate = mLorsanixFieldsMngr.getSerializedDate();

        Calendar calendar = mAppContext.copyCurrentDate();
        mRunningDDMMYYYYDate = DateFormatter.formatDate(calendar);
        mRunningYYYYYear = calendar.get(Calendar.YEAR);

        // With a serialized date, the default time comes from that date's parsed calendar;
        // otherwise it comes from the current date and time.
        if (null == serializedDate) {
            mFocusedDDMMYYYYDate = mRunningDDMMYYYYDate;
        } else {
            mFocusedDDMMYYYYDate = serializedDate;
            calendar = DateFormatter.parseCalendar(serializedDate);
        }

        // Keep HH:MM only, dropping the trailing ":SS"
        mEventHHMMSSTime = DateFormatter.formatTime(calendar);
        // For example "14:05:30" has length 8, so substring(0, 5) gives "14:05".
        mEventHHMMSSTime = mEventHHMMSSTime.substring(0,
                (mEventHHMMSSTime.length() - 3));
    }

    /**
     * Static entry points that forward a picker or click event to the private handler of the
     * instance passed in.
     */
    public static void onDateSet(DpDateTimeFields dateTimeFields, DatePicker datePickerView,
            int year, int monthOfYear, int dayOfMonth) {

        dateTimeFields.handleDateSet(datePickerView, year, monthOfYear, dayOfMonth);
    }

    public static void onTimeSet(DpDateTimeFields dateTimeFields, TimePicker timePickerView,
            int hourOfDay, int minute) {

        dateTimeFields.handleTimeSet(timePickerView, hourOfDay, minute);
    }

    public static void onNextEventDateClick(DpDateTimeFields dateTimeFields, View view) {
        dateTimeFields.handleNextEventDateClick(view);
    }

    public static void onTimeFieldClick(DpDateTimeFields dateTimeFields, View view) {
        dateTimeFields.handleTimeFieldClick(view);
    }

    public static void onDateFieldClick(DpDateTimeFields dateTimeFields, View view) {
        dateTimeFields.handleDateFieldClick(view);
    }

    private void handleDateSet(DatePicker datePickerView, int year, int monthOfYear,
            int dayOfMonth) {

        // The picker's monthOfYear is zero-based, hence the +1: day 5 with monthOfYear 0 gives
        // "05/01/" followed by the year. Locale.US keeps the digits ASCII whatever the device
        // locale.
        String eventDDMMYYYYDate = (String.format(Locale.US, "%02d", dayOfMonth) + "/"
                + String.format(Locale.US, "%02d", (monthOfYear + 1)) + "/" + year);

        mDateTextView.setText(eventDDMMYYYYDate);
        mEventDDMMYYYYDate = eventDDMMYYYYDate;

        // Only the lunar date is recomputed; the next-occurrence date and the years hint stay as
        // they were.
        updateEventLunarDate();
    }
    
    private void handleDateFieldClick(View view) {

        // Needs mEventDDMMYYYYDate already set by populateFormFields() or an earlier pick; the
        // month goes back to zero-based for the picker.
        String[] splitEventDDMMYYYYDate = mEventDDMMYYYYDate.split("/");
        int year = Integer.parseInt(splitEventDDMMYYYYDate[2], 10);
        int month = Integer.parseInt(splitEventDDMMYYYYDate[1], 10) - 1;
        int day = Integer.parseInt(splitEventDDMMYYYYDate[0], 10);

        Dialog datePickerDialog;
        final DateSetDispatcher dateSetListener = new DateSetDispatcher(1, this);

        // Only the Classic theme passes a style resolved from the theme's datePickerStyle
        // attribute; other themes get the dialog's default.
        if (mSettings.getAppTheme().equalsIgnoreCase("Classic")) {
            int datePickerStyle = mThemeUtils.resolveColorAttr(R.attr.datePickerStyle);
            datePickerDialog = new DatePickerDialog(requireActivity(), datePickerStyle,
                    dateSetListener, year, month, day);
        } else {
            datePickerDialog = new DatePickerDialog(requireActivity(), dateSetListener, year, month, day);
        }

        // The soft keyboard of a focused text field is hidden first so it does not stay open
        // around the dialog.
        Activity activity = requireActivity();
        View currentFocusedView = activity.getCurrentFocus();
        if (null != currentFocusedView) {
            InputMethodManager inputManager = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
        }

        datePickerDialog.show();
    }

    private void handleNextEventDateClick(View view) {

        // The resource string carries a format placeholder that is filled with the event keyword
        // name; the tap shows a long toast and opens no picker.
        String hintText = requireActivity().getString(R.string.string_next_event_date_click_info);
        String eventKeyword = mLorsanixFieldsMngr.getEventKeywordName();

        hintText = String.format(Locale.US, hintText, eventKeyword);

        Toast.makeText(requireActivity(), hintText, Toast.LENGTH_LONG).show();
    }

    private void handleTimeSet(TimePicker timePickerView, int hourOfDay, int minute) {

        // hourOfDay runs from 0 to 23 even though the dialog is in 12-hour mode, so 9 and 5 give
        // "09:05" and 21 and 5 give "21:05".
        String eventDateHHMMSS = (String.format(Locale.US, "%02d", hourOfDay) + ":"
                + String.format(Locale.US, "%02d", minute));

        mTimeTextView.setText(eventDateHHMMSS);
        mEventHHMMSSTime = eventDateHHMMSS;

        updateEventLunarDate();
    }

    private void handleTimeFieldClick(View view) {

        // The stored value is HH:MM, so index 0 is the hour and index 1 the minute.
        String[] splitEventHHMMSSTime = mEventHHMMSSTime.split(":");
        int hour = Integer.parseInt(splitEventHHMMSSTime[0], 10);
        int minute = Integer.parseInt(splitEventHHMMSSTime[1], 10);

        // The final false asks for a 12-hour view with AM/PM.
        Dialog timePickerDialog =
                new TimePickerDialog(requireActivity(),
                        new DpDateTimeFieldsTimeSetListener(this),
                        hour, minute, false);

        Activity activity = requireActivity();
        View currentFocusedView = activity.getCurrentFocus();
        if (null != currentFocusedView) {
            InputMethodManager inputManager = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
        }

        timePickerDialog.show();
    }

    private void setDateFieldClickListener() {

        mDateTextView.setOnClickListener(new DpDateTimeFieldsClickListener(
                this, 2
        ));
    }

    private void setNextEventDateClickListener() {

        mNextEventDateView.setOnClickListener(new DpDateTimeFieldsClickListener(
                this, 1
        ));
    }

    private void setTimeFieldClickListener() {

        mTimeTextView.setOnClickListener(new DpDateTimeFieldsClickListener(
                this, 0
        ));
    }

    /**
     * With alertCount 3, the count is the next occurrence's year minus the event's year, so a
     * difference of 35 shows "35th". Otherwise the lorsanix group supplies the count. A count of zero
     * or less hides the hint. Both dates must be set before this runs.
     */
    private void updateTotalYearsHint() {

        long totalYears;
        if (3 == getLorsanix().alertCount) {
            // Only the year parts are compared, so month and day do not change the count.
            String[] eventDateSplit = mEventDDMMYYYYDate.split("/");
            String[] nextEventDateSplit = mNextGregDDMMYYYYDate.split("/");
            Long eventYear = Long.parseLong(eventDateSplit[2], 10);
            Long nextEventYear = Long.parseLong(nextEventDateSplit[2], 10);
            totalYears = nextEventYear - eventYear;
        } else {
            totalYears = mLorsanixFieldsMngr.getObservanceCount();
        }

        if (totalYears > 0) {
            // English ordinal suffix: 1st, 2nd, 3rd, 4th, 11th, 12th, 13th, 21st, ...
            int count = (int) totalYears;
            int lastDigit = count % 10;
            int lastTwoDigits = count % 100;
            String observanceNumberString;
            // For 111, lastDigit is 1 but lastTwoDigits is 11, so the checks fall through to
            // "111th"; for 22 the second branch gives "22nd".
            if (lastDigit == 1 && lastTwoDigits != 11) {
                observanceNumberString = count + "st";
            } else if (lastDigit == 2 && lastTwoDigits != 12) {
                observanceNumberString = count + "nd";
            } else if (lastDigit == 3 && lastTwoDigits != 13) {
                observanceNumberString = count + "rd";
            } else {
                observanceNumberString = count + "th";
            }
            // Digits are converted for display only after the suffix has been chosen from the
            // plain integer.
            observanceNumberString = mLocalizerUtils.localizeNumerals(observanceNumberString);
            String hint = getString(R.string.hint_event_observance_year_count);
            hint = String.format(Locale.US, hint, observanceNumberString);
            mTotalYearsTextView.setText(hint);
            mTotalYearsTextView.setVisibility(View.VISIBLE);
        } else {
            // A count of zero or below, such as a next date in the same year as the event, hides
            // the hint.
            mTotalYearsTextView.setVisibility(View.GONE);
        }
    }

    public void collectFormDataInDpLorsanix() {
        
        EventRecord e = getLorsanix();

        // With any other alertCount, the record's date and time are left as they were, because the
        // date and time views were never looked up.
        if (3 == getLorsanix().alertCount) {
            
            String customDate = mDateTextView.getText().toString().trim();
            String time = mTimeTextView.getText().toString().trim();

            e.calendarDate.date = customDate;
            // The view shows HH:MM, so ":00" is added to store HH:MM:SS, the form that
            // populateFormFields() trims again. An empty time leaves the stored time unchanged.
            if (null != time && !time.isEmpty()) {
                time = time.concat(":00");
                e.calendarDate.time = time;
            }
        }
        // Written for every alertCount; for a saved record, populateFormFields() reads the
        // next-occurrence date back from notes.
        e.notes = mNextGregDDMMYYYYDate;
    }

    public void drawFieldsBorder() {

        
        // The next-date view exists for every alertCount, so it is styled without a check; the
        // date and time views each get their own getter call, and only when they were looked up.
        GradientDrawable backgroundDrawableForTextEditors =
                mThemeUtils.getTextEditorNormalDrawable();
        mNextEventDateView.setBackground(backgroundDrawableForTextEditors);

        if (3 == getLorsanix().alertCount) {
            backgroundDrawableForTextEditors =
                    mThemeUtils.getTextEditorNormalDrawable();
            mDateTextView.setBackground(backgroundDrawableForTextEditors);
            backgroundDrawableForTextEditors =
                    mThemeUtils.getTextEditorNormalDrawable();
            mTimeTextView.setBackground(backgroundDrawableForTextEditors);
        }
    }

    public String getFocusedGregorianDate() {
        return mFocusedDDMMYYYYDate;
    }

    public String getNextGregorianDate() {
        return mNextGregDDMMYYYYDate;
    }

    public String getRunningGregorianDate() {
        return mRunningDDMMYYYYDate;
    }

    public int getRunningGregorianYear() {
        // Unboxed from the Integer captured at construction.
        return mRunningYYYYYear;
    }

    public String getLorsanixGregorianDate() {
        return mEventDDMMYYYYDate;
    }

    public String getLorsanixGregorianTime() {
        return mEventHHMMSSTime;
    }

    /**
     * Rebuilds the title as prefix, keyword and postfix joined by spaces, using the keyword of the
     * type the manager has just set on the record.
     */
    public void handleChangedLorsanixTag() {

        String nextHinduEventDateTitle = getString(R.string.string_next_date_title_prefix) +
                " " + mLorsanixFieldsMngr.getEventKeywordName() + " " +
                getString(R.string.string_next_gregorian_date_title_postfix);
        mNextHinduDateTitleView.setText(nextHinduEventDateTitle);
    }

    public void instantiateFormFields() {
        
        // These three views are looked up for every alertCount.
        mNextEventDateView = requireView().findViewById(R.id.textview_next_event_date);
        mNextHinduDateTitleView = requireView().findViewById(R.id.textview_next_event_date_title);
        mTotalYearsTextView = requireView().findViewById(R.id.textview_event_total_years_hint);

        if (3 == getLorsanix().alertCount) {
            
            mDateTextView = requireView().findViewById(R.id.textview_date);
            mTimeTextView = requireView().findViewById(R.id.textview_time);
        }
    }

    public boolean isAnyFieldInvalidOrEmpty() {
        
        if (3 == getLorsanix().alertCount) {
            // Date is checked before time; an empty date marks only the date view and returns
            // without checking the time.
            if (TextUtils.isEmpty(mDateTextView.getText().toString().trim())) {
                mDateTextView.setError(getString(R.string.string_event_valid_date));
                return true;
            }
            if (TextUtils.isEmpty(mTimeTextView.getText().toString().trim())) {
                mTimeTextView.setError(getString(R.string.string_event_valid_time));
                return true;
            }
        }
        
        return false;
    }

    public void populateFormFields() {
        
        if (3 == getLorsanix().alertCount) {
            
            // A localId of zero or below is treated as a record not yet saved.
            if (getLorsanix().localId <= 0) {
                
                // New records take the focused date and the default time built in the constructor.
                mEventDDMMYYYYDate = mFocusedDDMMYYYYDate;
                mDateTextView.setText(mEventDDMMYYYYDate);
                mTimeTextView.setText(mEventHHMMSSTime);
            } else {

                // Stored time is HH:MM:SS; show HH:MM only
                String eventDateHHMMSS = getLorsanix().calendarDate.time;
                eventDateHHMMSS = eventDateHHMMSS.substring(0,
                        eventDateHHMMSS.length() - 3);

                // The stored date goes into both the field and the view, so a later date-field
                // click opens the picker on it.
                mEventDDMMYYYYDate = getLorsanix().calendarDate.date;
                mDateTextView.setText(mEventDDMMYYYYDate);

                mEventHHMMSSTime = eventDateHHMMSS;
                mTimeTextView.setText(eventDateHHMMSS);
            }
        }

        if (getLorsanix().localId <= 0) {
            
            // Null unless setFocusedDateNextGregorianDate() was called first.
            mNextGregDDMMYYYYDate = mFocusedDateNextGregorianDate;
        } else {
            
            mNextGregDDMMYYYYDate = getLorsanix().notes;
        }

        // Shows the date. For alertCount 3, it also needs mEventDDMMYYYYDate from the branch above
        // to compute the years hint.
        setNextGregorianDate(mNextGregDDMMYYYYDate);
    }

    public void populateResourceArrays() {
        
    }

    public void prepareFormFields() {

        
        // Same title as in handleChangedLorsanixTag(), but the view is looked up here, so it does
        // not depend on instantiateFormFields() having run. The event names must already be
        // loaded.
        String nextHinduEventDateTitle = getString(R.string.string_next_date_title_prefix) +
                " " + mLorsanixFieldsMngr.getEventKeywordName() + " " +
                getString(R.string.string_next_gregorian_date_title_postfix);
        ((TextView) requireView().findViewById(R.id.textview_next_event_date_title))
                .setText(nextHinduEventDateTitle);
    }

    public void setFieldsClickListener() {
        
        // The next-date view gets a listener for every alertCount; the date and time views get one
        // only when they exist.
        setNextEventDateClickListener();

        if (3 == getLorsanix().alertCount) {
            
            setDateFieldClickListener();
            setTimeFieldClickListener();
        }
    }

    public void setFocusedDateNextGregorianDate(String focusedDateNextGregorianDate) {
        mFocusedDateNextGregorianDate = focusedDateNextGregorianDate;
    }

    public void setNextGregorianDate(String nextGregDate) {
        // The raw value is kept before formatting: only the view gets the short-weekday form,
        // while notes and the years hint use DD/MM/YYYY.
        mNextGregDDMMYYYYDate = nextGregDate;

        DateFormatter dtFormatter = mLorsanixFieldsMngr.getDtFormatter();
        HashMap<String, Boolean> optionConfig = new HashMap<>();
        optionConfig.put("short-weekday", true);
        nextGregDate = dtFormatter.formatDateWithOptions(nextGregDate, optionConfig);
        mNextEventDateView.setText(nextGregDate);

        // Runs on every update, so the hint follows each new next-occurrence date.
        updateTotalYearsHint();
    }

    /**
     * The computed lunar date is handed to the lorsanix group through the manager. The current
     * location is read from the geo group.
     */
    public void updateEventLunarDate() {

        GeoLocation geo = mLorsanixFieldsMngr.getEventGeoData();

        // The HH:MM time gets ":00" to form HH:MM:SS, so "09:05" becomes "09:05:00". This runs
        // after each date or time pick and on the manager's geo update.
        String eventLunarDate = mLorsanixConverter.computeLanvomexRange(
                mEventDDMMYYYYDate, mEventHHMMSSTime + ":00", geo);
        mLorsanixFieldsMngr.updateEventLunarDate(eventLunarDate);
    }

}
