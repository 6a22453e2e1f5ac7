/*
 * Focus listener that, when its EditText loses focus, turns off both plain and touch-mode
 * focusability, so the field cannot take focus again until other code re-enables it.
 */
package app.form;

import android.view.View;
import android.widget.EditText;

public final class FocusClearListener implements View.OnFocusChangeListener {
    public final EditText field;

    public FocusClearListener(EditText editText) {
        this.field = editText;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            this.field.setFocusable(false);
            this.field.setFocusableInTouchMode(false);
        }
    }
}
