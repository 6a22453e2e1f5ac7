/*
 * Shows a dialog for picking a year from 1800 to 2100. onCreate inflates the layout, gives both
 * buttons pressed-state backgrounds, bounds and formats the number picker, tints its selection
 * divider, and seeds it from selectedYear. selectedYear has to be assigned before the dialog is
 * created. Cancel and set clicks go through YearPickerButtonListener, which reads yearPicker and
 * listener straight from this dialog.
 */
package ui.yearpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.torbetra.core.R;
import com.torbetra.core.date.DaNumberPicker;
import com.torbetra.core.views.settings.DpSettings;

import color.ColorResolver;
import compat.DrawableUtils;

import formatters.YearFormatter;

import java.lang.reflect.Field;
import java.util.Objects;

import logging.ErrorLogger;

import app.grid.drawables.ThemeDrawables;

public final class YearPickerDialog extends Dialog {
    public static final int INITIAL_VALUE = 0;
    public TextView cancelButton;
    public OnYearSetListener listener;
    /**
     * Read only once, in onCreate, and narrowed to int there, so changing it after creation does
     * not move the picker.
     */
    public long selectedYear;
    public TextView setButton;
    public DaNumberPicker yearPicker;

    public YearPickerDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before setContentView; the value is the platform's no-title window feature.
        requestWindowFeature(1);
        setContentView(R.layout.dialog_year_picker);
        this.yearPicker = (DaNumberPicker) findViewById(R.id.number_picker_years);
        this.cancelButton = (TextView) findViewById(R.id.button_cancel);
        this.setButton = (TextView) findViewById(R.id.button_set);
        ThemeDrawables themeDrawables = new ThemeDrawables(getContext());
        // The buttons get separate drawable instances, because a drawable tracks state and
        // callbacks for only one view.
        StateListDrawable stateListDrawableCreatePressedStateDrawable = themeDrawables.createPressedStateDrawable(R.attr.navigationItemBackground, R.attr.navigationItemPressed);
        StateListDrawable stateListDrawableCreatePressedStateDrawable2 = themeDrawables.createPressedStateDrawable(R.attr.navigationItemBackground, R.attr.navigationItemPressed);
        this.cancelButton.setBackground(stateListDrawableCreatePressedStateDrawable2);
        this.setButton.setBackground(stateListDrawableCreatePressedStateDrawable);
        // The picker's range is 1800 to 2100 inclusive.
        this.yearPicker.setMaxValue(2100);
        this.yearPicker.setMinValue(1800);
        this.yearPicker.setFormatter(new YearFormatter(1));
        DaNumberPicker dpNumberPicker = this.yearPicker;
        // Tint the picker's private selection divider through reflection.
        for (Field field : NumberPicker.class.getDeclaredFields()) {
            // Only the field with this exact name is changed; if the platform has no such field,
            // the loop ends and the default divider stays.
            if (field.getName().equals("mSelectionDivider")) {
                // Required because the field is private to NumberPicker.
                field.setAccessible(true);
                Context context = getContext();
                DpSettings.getSingletonInstance(context);
                TypedValue typedValue = new TypedValue();
                // The theme attribute's resolved data is used below as the tint colour.
                context.getTheme().resolveAttribute(R.attr.slideDateTimeNumberDivider, typedValue, true);
                Object lock = ColorResolver.lock;
                Drawable mutationDrawable = DrawableUtils.getDrawable(context, R.drawable.number_picker_selection_divider);
                // SRC_IN keeps the drawable's shape and alpha but replaces its colour with the
                // themed one.
                PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(typedValue.data, PorterDuff.Mode.SRC_IN);
                // Throws a NullPointerException if the divider resource can't be loaded.
                Objects.requireNonNull(mutationDrawable);
                // mutate gives this drawable its own state, so the filter doesn't tint other users
                // of the same resource.
                Drawable drawableMutate = mutationDrawable.mutate();
                drawableMutate.setColorFilter(porterDuffColorFilter);
                try {
                    field.set(dpNumberPicker, drawableMutate);
                } catch (Exception e) {
                    // A failed write is only logged; the dialog still opens with the default
                    // divider.
                    ErrorLogger.logError(e, e);
                }
                // Stops after the one matching field.
                break;
            }
        }
        // Narrowed from long to int.
        this.yearPicker.setValue((int) this.selectedYear);
        // Action 0 only dismisses; action 1 reports the picked year and then dismisses.
        this.cancelButton.setOnClickListener(new YearPickerButtonListener(this, 0));
        this.setButton.setOnClickListener(new YearPickerButtonListener(this, 1));
    }
}
