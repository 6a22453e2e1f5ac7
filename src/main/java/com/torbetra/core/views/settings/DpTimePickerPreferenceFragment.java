/*
 * Shows a TimePicker dialog for a DpTimePickerPreference whose minute spinner moves in fixed
 * steps. onCreateDialogView builds the picker and narrows its minutes, and onBindDialogView loads
 * the preference's hour and minute into it. On a positive close, the spinner index is scaled back
 * to minutes and offered to the change listener, and if accepted it is stored through
 * setSerializedValue.
 */
package com.torbetra.core.views.settings;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.preference.PreferenceDialogFragmentCompat;

import compat.AlarmManagerCompat;
import errors.ErrorReporter;
import app.grid.drawables.ThemeDrawables;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DpTimePickerPreferenceFragment extends PreferenceDialogFragmentCompat {

    /**
     * Step between selectable minutes. With 10, the spinner has six positions, 0 to 5.
     */
    private final int mTimePickerMinuteInterval = 10;

    private TimePicker mTimePicker = null;
    private ThemeDrawables mThemeUtils = null;

    /**
     * The minute spinner reports an index, not minutes, so index 4 becomes 40.
     */
    private int getUpdatedMinute(int minute) {
        return minute * mTimePickerMinuteInterval;
    }

    private void setTimePickerInterval(TimePicker timePicker) {
        try {
            // The minute NumberPicker is looked up through the platform id named "minute". Its
            // range becomes 0 to 5, labelled "00" to "50". Any failure is logged and reported
            // instead of stopping dialog creation.
            final int minuteSpinnerId = Resources.getSystem()
                    .getIdentifier("minute",
                                   "id",
                                   "android");

            NumberPicker minuteSpinner =
                    timePicker.findViewById(minuteSpinnerId);

            minuteSpinner.setMinValue(0);
            minuteSpinner.setMaxValue((60 / mTimePickerMinuteInterval) - 1);

            List<String> displayedValues = new ArrayList<>();
            for (int i = 0;
                 i < 60;
                 i += mTimePickerMinuteInterval) {
                displayedValues.add(String.format(Locale.US, "%02d", i));
            }

            minuteSpinner.setDisplayedValues(
                    displayedValues.toArray(new String[0]));
        } catch (Exception e) {
            Log.e("DrikAstro", "Exception: " + e);
            ErrorReporter.report();
        }
    }

    private DpTimePickerPreference getTimePickerPreference() {
        return ((DpTimePickerPreference) getPreference());
    }

    private String toTime(int hour, int minute) {
        return hour + ":" + minute;
    }

    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);

        int hour = getTimePickerPreference().getHour();
        int minute = getTimePickerPreference().getMinute();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mTimePicker.setCurrentHour(hour);
            // The stored minute is divided down to a spinner index with integer division, so 35
            // becomes index 3, labelled "30".
            mTimePicker.setCurrentMinute(minute / mTimePickerMinuteInterval);
        } else {
            AlarmManagerCompat.setPickerHour(mTimePicker, hour);
            AlarmManagerCompat.setPickerMinute(
                    mTimePicker, minute / mTimePickerMinuteInterval);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mThemeUtils = new ThemeDrawables(getContext());
    }

    @Override
    public View onCreateDialogView(Context context) {
        // The picker is created on the dialog's context, wrapped in the Holo light dialog theme.
        mTimePicker = new TimePicker(new ContextThemeWrapper(
                getContext(),
                android.R.style.Theme_Holo_Light_Dialog_MinWidth));

        setTimePickerInterval(mTimePicker);

        return (mTimePicker);
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (positiveResult)
        {
            int hour, minute;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                hour = mTimePicker.getCurrentHour();
                minute = mTimePicker.getCurrentMinute();
            } else {
                hour = mTimePicker.getHour();
                minute = mTimePicker.getMinute();
            }

            int updatedMinute = getUpdatedMinute(minute);

            // The listener receives the unpadded string, so hour 9 with index 4 gives "9:40". The
            // value is stored only if the listener returns true.
            if (getTimePickerPreference().callChangeListener(toTime(hour, updatedMinute)))
                getTimePickerPreference().setSerializedValue(hour, updatedMinute);
        }
    }

    /**
     * Creates the dialog fragment for the preference with the given key.
     *
     * @param preferenceKey key to lookup the DialogView state
     * @return Preference fragment created from provided argument
     */
    public static DpTimePickerPreferenceFragment newInstance(String preferenceKey) {
        DpTimePickerPreferenceFragment fragment =
                new DpTimePickerPreferenceFragment();

        // The key goes under "key", the argument name from which the
        // PreferenceDialogFragmentCompat base class looks up its preference.
        Bundle bundle = new Bundle(1);
        bundle.putString("key", preferenceKey);
        fragment.setArguments(bundle);

        return (fragment);
    }

}
