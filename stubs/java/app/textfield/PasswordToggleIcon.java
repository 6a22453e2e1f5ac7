/*
 * Stand-in for the Material TextInputLayout password toggle end icon
 * (PasswordToggleEndIconDelegate, imported as app.textfield.PasswordToggleIcon): the icon shows
 * whether the field's text is masked.
 */
package app.textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

public final class PasswordToggleIcon {
    public EditText editText;
    public ImageView iconView;

    public void refresh() {
        if (iconView != null && editText != null) {
            iconView.setActivated(!(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
        }
    }
}
