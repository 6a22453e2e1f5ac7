package datetimepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the slide date-time picker library (not served by Maven Central): show() opens the
 * platform date picker and/or time picker for initialDate and hands the result to listener.
 */
public final class SlideDateTimePickerBuilder {
    public final FragmentManager manager;
    public SlideDateTimeListener listener;
    public Date initialDate;
    public Date minDate;
    public Date maxDate;
    public boolean showDate = true;
    public boolean showTime = true;
    public int themeResId;
    public int themeColor;
    public int requestCode;
    /** When is24HourTimeSpecified, is24HourTime picks the 24-hour or 12-hour time picker. */
    public boolean is24HourTimeSpecified;
    public boolean is24HourTime;
    /** The page the picker opens on: 0 the date, 1 the time. */
    public int pickerType;

    public SlideDateTimePickerBuilder(FragmentManager manager) {
        this.manager = manager;
    }

    public final void show() {
        PickerDialog dialog = new PickerDialog();
        dialog.builder = this;
        dialog.show(manager, "kSlideDateTimePicker");
    }

    /** The dialog: a date picker first when the date is shown, then a time picker. */
    public static final class PickerDialog extends DialogFragment {
        public SlideDateTimePickerBuilder builder;
        public final Calendar picked = Calendar.getInstance();

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (builder.initialDate != null) {
                picked.setTime(builder.initialDate);
            }
            if (builder.showDate && 1 != builder.pickerType) {
                DatePickerDialog dialog = new DatePickerDialog(requireContext(), (view, year, month, day) -> {
                    picked.set(year, month, day);
                    if (builder.showTime) {
                        timeDialog().show();
                    } else {
                        builder.listener.onDateTimeSet(picked.getTime());
                    }
                }, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
                if (builder.minDate != null) dialog.getDatePicker().setMinDate(builder.minDate.getTime());
                if (builder.maxDate != null) dialog.getDatePicker().setMaxDate(builder.maxDate.getTime());
                return dialog;
            }
            return timeDialog();
        }

        private TimePickerDialog timeDialog() {
            return new TimePickerDialog(requireContext(), (view, hour, minute) -> {
                picked.set(Calendar.HOUR_OF_DAY, hour);
                picked.set(Calendar.MINUTE, minute);
                builder.listener.onDateTimeSet(picked.getTime());
            }, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE),
                    !builder.is24HourTimeSpecified || builder.is24HourTime);
        }
    }
}
