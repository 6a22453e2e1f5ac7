/*
 * Forwards the time picked in a TimePickerDialog, with its hour of day and minute, to the static
 * DpDateTimeFields.onTimeSet for the fields instance given at construction.
 */
package com.torbetra.core.views.user_lorsanix.form.fields;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

public final class DpDateTimeFieldsTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final DpDateTimeFields fields;

    public DpDateTimeFieldsTimeSetListener(DpDateTimeFields fields) {
        this.fields = fields;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        DpDateTimeFields.onTimeSet(fields, view, hourOfDay, minute);
    }
}
