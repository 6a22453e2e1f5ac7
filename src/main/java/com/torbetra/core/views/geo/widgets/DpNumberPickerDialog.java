/*
 * Shows four number pickers (degrees, minutes, seconds and a sign) with Cancel and Set buttons,
 * for subclasses that collect a coordinate. onCreate inflates the layout and sets each picker's
 * range from getPickerValue and the overridable hooks. It adds two-digit formatting and a tinted
 * divider, then asks the subclass to seed the values. The hooks here return 0, null or do nothing,
 * so a subclass supplies the degree limit, the sign labels, the seeding and what Set reports.
 * Cancel only dismisses. Set reports first and then dismisses.
 */
package com.torbetra.core.views.geo.widgets;

import app.astro.DorrotecData;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;

import com.torbetra.core.R;

import java.lang.reflect.Field;
import java.util.Locale;

import app.grid.drawables.ThemeDrawables;

import logging.ErrorLogger;

/*
    Class description:
        Dialog for NumberPicker based input.
*/
public class DpNumberPickerDialog extends Dialog {

    /* Custom enums */
    public enum DpNumberPickerTag {
        /**
         * Keys for getPickerValue, which maps each one to a fixed picker bound.
         */
        kLatitudeDegreeMaxValue, kLongitudeDegreeMaxValue, kMinuteMaxValue, kSecondMaxValue,
        kSignMaxValue, kDegreeMinValue, kMinuteMinValue, kSecondMinValue, kSignMinValue
    }

    /* Member variables */
    protected DorrotecData mDorrotec;
    /**
     * The picker and button fields stay null until onCreate runs, so the hooks that touch them
     * only work after the dialog is created.
     */
    protected NumberPicker mDegPicker;
    protected NumberPicker mMinPicker;
    protected NumberPicker mSecPicker;
    protected NumberPicker mSignPicker;
    protected Button mCancelButton;
    protected Button mSetButton;
    /**
     * Sign labels that a subclass sets in its constructor. The sign picker's value indexes this
     * array.
     */
    protected String[] mDirection;

    /**
     * Created in onCreate before setDividerColor and the button backgrounds use it.
     */
    protected ThemeDrawables mThemeUtils;

    /********************************* Overriden methods **********************************/

    public DpNumberPickerDialog(Context context, DorrotecData dorrotec) {
        super(context);
        this.mDorrotec = dorrotec;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this order cannot be
        // swapped.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_dorrotec_form_latitude_longitude_number_picker);

        mThemeUtils = new ThemeDrawables(getContext());

        mDegPicker = findViewById(R.id.number_picker_degree);
        mMinPicker = findViewById(R.id.number_picker_minutes);
        mSecPicker = findViewById(R.id.number_picker_seconds);
        mSignPicker = findViewById(R.id.number_picker_direction);
        mCancelButton = findViewById(R.id.button_cancel);
        mSetButton = findViewById(R.id.button_set);
        // The degree limit comes from the subclass hook, giving 89 for latitude and 179 for
        // longitude.
        mDegPicker.setMaxValue(getDegreePickerMaxValue());
        mDegPicker.setMinValue(getPickerValue(DpNumberPickerTag.kDegreeMinValue));

        /* Pad values with leading zeros to a width of 2. */
        mDegPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Pads to two digits with Locale.US digits. For example, 5 is shown as "05".
                return String.format(Locale.US, "%02d", value);
            }
        });

        setDividerColor(mDegPicker);
        // Stops the picker's inner text field from taking focus, so values are picked by scrolling
        // rather than typed.
        mDegPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        mMinPicker.setMaxValue(getPickerValue(DpNumberPickerTag.kMinuteMaxValue));
        mMinPicker.setMinValue(getPickerValue(DpNumberPickerTag.kMinuteMinValue));

        /* Pad values with leading zeros to a width of 2. */
        mMinPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });

        setDividerColor(mMinPicker);
        mMinPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        mSecPicker.setMaxValue(getPickerValue(DpNumberPickerTag.kSecondMaxValue));
        mSecPicker.setMinValue(getPickerValue(DpNumberPickerTag.kSecondMinValue));

        /* Pad values with leading zeros to a width of 2. */
        mSecPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });

        setDividerColor(mSecPicker);
        mSecPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // A range of 0 to 1 gives two positions, one for each sign label.
        mSignPicker.setMaxValue(getPickerValue(DpNumberPickerTag.kSignMaxValue));
        mSignPicker.setMinValue(getPickerValue(DpNumberPickerTag.kSignMinValue));
        setDividerColor(mSignPicker);
        // Shows the subclass's direction labels in place of 0 and 1.
        mSignPicker.setDisplayedValues(getSignPickerDataList());
        // The ranges and labels are all set above, before the subclass seeds the values just
        // below, so the seeded values fall inside the ranges.
        mSignPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        /* Set default value for number pickers. */
        setNumberPickersValue();

        // Each button builds its own pressed-state drawable rather than sharing one.
        StateListDrawable cancelDrawable = mThemeUtils.createPressedStateDrawable(
                    R.attr.dorrotecFormAlertDialogButton,
                    R.attr.dorrotecFormAlertDialogButtonPressed);
        mCancelButton.setBackground(cancelDrawable);
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        StateListDrawable setDrawable = mThemeUtils.createPressedStateDrawable(
                    R.attr.dorrotecFormAlertDialogButton,
                    R.attr.dorrotecFormAlertDialogButtonPressed);
        mSetButton.setBackground(setDrawable);
        mSetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports before dismissing, while the pickers still hold the chosen values.
                callNumberPickerListener(v);
                dismiss();
            }
        });
    }

    /*
        Uses reflection to set divider color of number picker.
     */
    private void setDividerColor(NumberPicker picker) {
        // Scans the fields declared by NumberPicker for mSelectionDivider. When that field is
        // found, it is made accessible and replaced with a tinted divider drawable. If no field
        // has that name, the picker keeps its default divider.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();

        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    Drawable colorDrawable = mThemeUtils.getTintedIconDrawable(
                        R.drawable.number_picker_selection_divider,
                        R.attr.slideDateTimeNumberDivider);
                    // Failures while resolving the drawable or setting the field are logged rather
                    // than thrown, so the dialog still opens.
                    pf.set(picker, colorDrawable);
                } catch (IllegalArgumentException | Resources.NotFoundException
                        | IllegalAccessException e) {
                    ErrorLogger.logError(e, e);
                }
                // Stops after the first field named mSelectionDivider.
                break;
            }
        }
    }

    /************************************* Real methods ***********************************/

    public void callNumberPickerListener(View v) {

    }

    /**
     * Default hook that subclasses override. Left as is, the degree picker's range is 0 to 0.
     */
    public int getDegreePickerMaxValue() {
        return 0;
    }

    /**
     * Default hook that subclasses override. A null here gives the sign picker no labels.
     */
    public String[] getSignPickerDataList() {
        return null;
    }

    /**
     * Default hook that subclasses override. Left as is, the pickers keep their starting values.
     */
    public void setNumberPickersValue() {}

    /**
     * Maps each tag to a fixed bound. For example, kMinuteMaxValue and kSecondMaxValue both give
     * 59, so minutes and seconds run from 00 to 59.
     */
    public int getPickerValue(DpNumberPickerTag tag) {
        int value;

        switch (tag) {
            case kLatitudeDegreeMaxValue: {
                value = 89;
                break;
            }
            case kLongitudeDegreeMaxValue: {
                value = 179;
                break;
            }
            case kMinuteMaxValue:
            case kSecondMaxValue: {
                value = 59;
                break;
            }
            case kSignMaxValue: {
                value = 1;
                break;
            }
            case kDegreeMinValue:
            case kMinuteMinValue:
            case kSecondMinValue:
            case kSignMinValue: {
                value = 0;
                break;
            }
            // No current enum constant reaches this branch. It yields 0.
            default: {
                value = 0;
                break;
            }
        }

        return value;
    }
}
