package com.torbetra.core.views.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import app.date.DateFormatter;

public class DpTimePickerPreference extends DialogPreference {

    private int mHour = 0;
    private int mMinute = 0;

    public DpTimePickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        setPositiveButtonText("Set");
        setNegativeButtonText("Cancel");
    }

    /**
     * time must be "hour:minute" in decimal. Both "08:00" and the unpadded "8:0" written by toTime
     * parse, but a missing colon throws ArrayIndexOutOfBoundsException.
     */
    private static int getHour(String time) {
        String[] pieces = time.split(":");

        return (Integer.parseInt(pieces[0], 10));
    }

    private static int getMinute(String time) {
        String[] pieces = time.split(":");

        return(Integer.parseInt(pieces[1], 10));
    }

    private void setTime(int hour, int minute) {
        mHour = hour;
        mMinute = minute;

        // The value is stored unpadded: 8 and 30 become "8:30", and 9 and 0 become "9:0".
        persistString(toTime(mHour, mMinute));

        // Data has changed, notify so UI can be refreshed!
        notifyDependencyChange(shouldDisableDependents());

        notifyChanged();
    }

    private String toTime(int hour, int minute) {
        return hour + ":" + minute;
    }

    private void updateSummary() {
        setSummary(new DateFormatter(getContext()).formatTime12Hour(
                getContext(), mHour, mMinute));
    }

    public int getHour() {
        return mHour;
    }

    public int getMinute() {
        return mMinute;
    }

    /**
     * Method that is called to set the default value for the key. You can use
     * the {@link TypedArray} parameter to retrieve the default value before it is
     * actually set to the key.
     *
     * @param a The set of attributes.
     * @param index The index of the default value attribute.
     *
     * @return The default value for this preference.
     */
    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    /**
     * Implement this to set the initial value of the Preference.
     *
     * @param defaultValue The default value for this Preference, used when the
     *                     value is not persisted.
     */
    @Override
    public void onSetInitialValue(Object defaultValue) {
        String time;

        // A persisted value wins, and "08:00" is used when nothing is stored. When not persisting,
        // defaultValue must be non-null.
        if (shouldPersist())
            time = getPersistedString("08:00");
        else
            time = defaultValue.toString();

        setTime(getHour(time), getMinute(time));

        updateSummary();
    }

    /*
     * Set the pref value.
     *
     */
    public void setSerializedValue(int h, int m){
        setTime(h, m);

        updateSummary();
    }
}
