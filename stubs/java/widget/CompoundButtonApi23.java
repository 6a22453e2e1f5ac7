/*
 * Stand-in for AndroidX core's CompoundButtonCompat.Api23Impl (imported as
 * widget.CompoundButtonApi23), called by app.support.CompatUtils.getCompoundButtonDrawable.
 */
package widget;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

public final class CompoundButtonApi23 {
    private CompoundButtonApi23() {
    }

    public static Drawable getButtonDrawable(CompoundButton compoundButton) {
        return compoundButton.getButtonDrawable();
    }
}
