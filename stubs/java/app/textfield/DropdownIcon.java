/*
 * Stand-in for the Material TextInputLayout dropdown end icon (DropdownMenuEndIconDelegate,
 * imported as app.textfield.DropdownIcon): a tap opens or closes the field's dropdown.
 */
package app.textfield;

import android.widget.AutoCompleteTextView;

public final class DropdownIcon {
    public AutoCompleteTextView editText;

    public void toggleDropdown() {
        if (editText == null) {
            return;
        }
        if (editText.isPopupShowing()) {
            editText.dismissDropDown();
        } else {
            editText.requestFocus();
            editText.showDropDown();
        }
    }
}
