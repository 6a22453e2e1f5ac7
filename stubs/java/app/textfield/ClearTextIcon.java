/*
 * Stand-in for the Material TextInputLayout clear-text end icon (ClearTextEndIconDelegate,
 * imported as app.textfield.ClearTextIcon): the icon is shown while the field has text.
 */
package app.textfield;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public final class ClearTextIcon {
    public EditText editText;
    public ImageView iconView;

    public void refresh() {
        if (iconView != null) {
            boolean hasText = editText != null && editText.getText() != null && editText.getText().length() > 0;
            iconView.setVisibility(hasText ? View.VISIBLE : View.GONE);
        }
    }
}
