/*
 * A dialog preference that holds a time of day as "hour:minute" text. It parses the stored or
 * default value into the hour and minute fields and sets a summary formatted by TimeFormatter.
 */
package com.torbetra.core.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import shared.app.core.context.TimeFormatter;

public class DaTimePickerPreference extends DialogPreference {

    public int hour = 0;
    public int minute = 0;

    public DaTimePickerPreference(Context context, AttributeSet attrs) {

        super(context, attrs);

        S = "Set";
        T = "Cancel";

    }

    @Override
    public Object a(TypedArray a, int index) {
        return a.getString(index);
    }

    public final void setTime(int hour, int minute) {

        this.hour = hour;
        this.minute = minute;

        // The parts are not zero-padded, so setTime(8, 5) produces "8:5".
        String time = String.valueOf(hour) + ":" + String.valueOf(minute);

        b(time);
        b(z());

        q();

    }

    @Override
    public void b(Object defaultValueObject) {

        String defaultValue;
        if (A()) {
            defaultValue = a("08:00");
        } else {
            defaultValue = defaultValueObject.toString();
        }

        // The text is split at the colon and each part is parsed in base 10; "08:00" gives hour 8
        // and minute 0.
        int hour = Integer.parseInt(defaultValue.split(":")[0], 10);
        int minute = Integer.parseInt(defaultValue.split(":")[1], 10);
        setTime(hour, minute);
        a((CharSequence) TimeFormatter.getInstance(b_4)
                .formatTime(b_4, hour, minute));
    }

}
