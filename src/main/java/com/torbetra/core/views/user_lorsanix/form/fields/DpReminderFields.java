/*
 * Edits the reminder part of an event record through a switch, an offset spinner and a time text,
 * and turns them into a stored reminder date-time. The constructor takes the default HH:mm time
 * from the reminder settings. instantiateFormFields finds the views, populateResourceArrays loads
 * the offset names and prepareFormFields hands them to the spinner, so the other methods need
 * those three to have run. populateFormFields loads the record and the next Gregorian date from
 * the fields manager, and handleNextGregorianDateUpdate can replace that date later.
 * collectFormDataInDpLorsanix and isAnyFieldInvalidOrEmpty both derive the reminder as that date
 * minus the offset's days, at the chosen time.
 */
package com.torbetra.core.views.user_lorsanix.form.fields;

import android.app.TimePickerDialog;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.torbetra.core.R;
import com.torbetra.core.views.settings.reminder.DpReminderSettings;
import com.torbetra.core.views.user_lorsanix.form.DpLorsanixFieldsMngr;

import java.util.Calendar;
import java.util.Locale;

import app.date.DateFormatter;
import app.event.EventRecord;
import app.event.OffsetMode;
import app.picasso.AppUtils;

/**
 * Reminder of the lorsanix: on or off (kept in allDay), how many days before the next Gregorian
 * date (offset) and at what time. The reminder date-time ("dd/MM/yyyy HH:mm", kept in time) follows
 * the next Gregorian date.
 */
public class DpReminderFields extends DpFormField {

    /**
     * Spinner positions are read as indexes into OffsetMode.values() and set from OffsetMode
     * ordinals, so these names must be in OffsetMode order.
     */
    private String[] mOffsetNames;
    private SwitchCompat mReminderSwitch;
    private Spinner mOffsetSpinner;
    private TextView mReminderTimeView;
    /**
     * Must stay "HH:mm": it is appended to the date and split on ':' to seed the time picker.
     */
    private String mReminderHHMMTime;
    /**
     * Stays null until the fields manager supplies it; while null, no reminder date can be built.
     */
    private String mNextGregDDMMYYYYDate;

    public DpReminderFields(DpLorsanixFieldsMngr lorsanixFieldsMngr) {
        super(lorsanixFieldsMngr);
        mReminderHHMMTime = DpReminderSettings.getSingletonInstance(
                lorsanixFieldsMngr.requireContext()).getEventReminderTime();
    }

    /**
     * "dd/MM/yyyy HH:mm" of the reminder, or "" while the next Gregorian date is unknown.
     */
    private String getReminderDateTime() {
        // With no date, an empty string is returned and validation reports it as an expired
        // reminder.
        if (null == mNextGregDDMMYYYYDate) {
            return "";
        }
        Calendar reminderDate = DateFormatter.parseCalendar(mNextGregDDMMYYYYDate);
        // The offset's value is taken as a number of days back, and Calendar.add rolls across
        // month and year starts, so an offset of 2 turns the 1st of a month into the
        // second-to-last day of the month before.
        reminderDate.add(Calendar.DATE, -OffsetMode.values()[mOffsetSpinner.getSelectedItemPosition()].value);
        return DateFormatter.formatDate(reminderDate) + " " + mReminderHHMMTime;
    }

    public void collectFormDataInDpLorsanix() {
        EventRecord e = getLorsanix();
        e.allDay = mReminderSwitch.isChecked();
        e.offset = OffsetMode.values()[mOffsetSpinner.getSelectedItemPosition()];
        // Computed even when the switch is off, and empty when the next date is unknown.
        e.time = getReminderDateTime();
    }

    public void drawFieldsBorder() {
        mReminderTimeView.setBackground(mThemeUtils.getTextEditorNormalDrawable());
    }

    public void handleChangedLorsanixTag() {
        mReminderSwitch.setText(String.format(Locale.US,
                getString(R.string.string_lorsanix_reminder_switch),
                mLorsanixFieldsMngr.getEventKeywordName()));
    }

    public void handleNextGregorianDateUpdate(String nextGregDate) {
        mNextGregDDMMYYYYDate = nextGregDate;
    }

    public void instantiateFormFields() {
        mReminderSwitch = requireView().findViewById(R.id.switch_lorsanix_reminder);
        mOffsetSpinner = requireView().findViewById(R.id.spinner_lorsanix_reminder_offset);
        mReminderTimeView = requireView().findViewById(R.id.textview_lorsanix_reminder_time);
    }

    /**
     * A reminder that would ring before the next ten-minute mark is refused.
     */
    public boolean isAnyFieldInvalidOrEmpty() {
        // A switched-off reminder is never checked, so a missing date or past time does not block
        // saving.
        if (!mReminderSwitch.isChecked()) {
            return false;
        }
        String reminderDateTime = getReminderDateTime();
        if (reminderDateTime.isEmpty()) {
            mReminderTimeView.setError(getString(R.string.string_lanvomex_expired_reminder_message));
            return true;
        }
        // Seconds are appended because the display-to-ISO conversion is given the date-time with
        // seconds.
        String isoDateTime = mLorsanixFieldsMngr.getDtFormatter().displayToIsoDateTime(reminderDateTime + ":00");
        if (AppUtils.isTimeBeforeReminderBoundary(requireActivity(), isoDateTime)) {
            mReminderTimeView.setError(getString(R.string.string_lanvomex_expired_reminder_message));
            return true;
        }
        return false;
    }

    public void populateFormFields() {
        EventRecord e = getLorsanix();
        mNextGregDDMMYYYYDate = mLorsanixFieldsMngr.getNextGregorianDate();
        // A positive localId marks a saved record; a new record starts switched off at the
        // settings' default offset and keeps the default time.
        if (e.localId > 0) {
            mReminderSwitch.setChecked(e.allDay);
            // The false argument selects without animation.
            mOffsetSpinner.setSelection(e.offset.ordinal(), false);
            // The stored reminder is "dd/MM/yyyy HH:mm"; the time part is shown.
            if (null != e.time && e.time.length() > 11) {
                // The first 11 characters are the dd/MM/yyyy date and its space, so the rest is
                // the HH:mm time; a shorter value keeps the default time.
                mReminderHHMMTime = e.time.substring(11);
            }
        } else {
            mReminderSwitch.setChecked(false);
            mOffsetSpinner.setSelection(
                    DpReminderSettings.getSingletonInstance(requireActivity()).getEventReminderDateOffset(),
                    false);
        }
        mReminderTimeView.setText(mReminderHHMMTime);
    }

    public void populateResourceArrays() {
        mOffsetNames = requireActivity().getResources().getStringArray(
                R.array.lorsanix_reminder_offset_names);
    }

    public void prepareFormFields() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireActivity(),
                android.R.layout.simple_spinner_item, mOffsetNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mOffsetSpinner.setAdapter(adapter);
        // Sets the switch label now that the switch exists.
        handleChangedLorsanixTag();
    }

    public void setFieldsClickListener() {
        mReminderTimeView.setOnClickListener(view -> {
            String[] hhmm = mReminderHHMMTime.split(":");
            // The picker opens at the current reminder time, in 24-hour mode (the final true).
            new TimePickerDialog(requireActivity(), (picker, hourOfDay, minute) -> {
                // Zero-padding keeps the HH:mm shape, so hour 7 and minute 5 give "07:05".
                mReminderHHMMTime = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
                mReminderTimeView.setText(mReminderHHMMTime);
                // A new time clears the earlier expiry error; it is checked again only when
                // isAnyFieldInvalidOrEmpty runs.
                mReminderTimeView.setError(null);
            }, Integer.parseInt(hhmm[0], 10), Integer.parseInt(hhmm[1], 10), true).show();
        });
    }
}
