/*
 * Checkbox that can tint its button with colours derived from the theme attributes
 * colorControlActivated, colorOnSurface and colorSurface. setUseMaterialThemeColors applies or
 * clears that tint through ReminderSlot. onAttachedToWindow reapplies it when the flag is set but
 * ReminderSlot.getButtonTintList returns null.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.torbetra.core.R;
import com.google.android.gms.internal.ads.kr0;

import com.torbetra.core.utils.async.ReminderSlot;

import androidx.appcompat.widget.AppCompatCheckBox;

final public class MaterialThemeCheckBox extends AppCompatCheckBox {


    /**
     * Row order must match the colors array in getMaterialThemeColorsTintList index by index,
     * because ColorStateList uses the first row whose states all match.
     */
    final public static int[][] STATES = new int[][] {
            new int[] { android.R.attr.state_enabled,  android.R.attr.state_checked },
            new int[] { android.R.attr.state_enabled, -android.R.attr.state_checked },
            new int[] {-android.R.attr.state_enabled,  android.R.attr.state_checked },
            new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked }
    };

    public boolean useMaterialThemeColors;
    public ColorStateList tintList;

    public MaterialThemeCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached, so later theme changes do not reach a tint list that already
        // exists.
        if (this.tintList == null) {
            int[] colors = new int[4];
            int colorControlActivated = kr0.l(R.attr.colorControlActivated, this);
            int colorOnSurface = kr0.l(R.attr.colorOnSurface, this);
            int colorSurface = kr0.l(R.attr.colorSurface,this);

            // Index 0 (enabled, checked) uses colorControlActivated with 1.0f; index 1 (enabled,
            // unchecked) uses colorOnSurface with 0.54f; both disabled rows use colorOnSurface
            // with 0.38f.
            colors[0] = kr0.s(colorSurface, 1.0f, colorControlActivated);
            colors[1] = kr0.s(colorSurface, 0.54f, colorOnSurface);
            colors[2] = kr0.s(colorSurface, 0.38f, colorOnSurface);
            colors[3] = kr0.s(colorSurface, 0.38f, colorOnSurface);

            int[][] states = STATES;

            this.tintList = new ColorStateList(states, colors);
        }
        return this.tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.useMaterialThemeColors && ReminderSlot.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useColors) {
        this.useMaterialThemeColors = useColors;
        if (useColors) {
            ReminderSlot.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            ReminderSlot.setButtonTintList(this, null);
        }
    }
}
