/*
 * TextWatcher that acts only in onTextChanged. On each change it removes the field's error and, if
 * asked, keeps the soft keyboard hidden through the host activity's window. It then puts the
 * theme's focus drawable back as the field background.
 */
package app.form;

import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;

import app.base.DbTransactionManager;
import app.grid.drawables.ThemeDrawables;

/// Clears the error message that gets displayed on an invalid field.
public final class ErrorClearingWatcher implements TextWatcher {
    public final DbTransactionManager holder;
    public final EditText field;
    public final boolean adjustSoftInput;

    public ErrorClearingWatcher(
        DbTransactionManager holder, EditText field, boolean adjustSoftInput) {
      this.holder = holder;
      this.field = field;
      this.adjustSoftInput = adjustSoftInput;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      field.setError(null);
      // adjustSoftInput is fixed at construction. When it is true, every keystroke re-applies
      // SOFT_INPUT_STATE_ALWAYS_HIDDEN, so holder must have a host activity whenever the text
      // changes.
      if (adjustSoftInput) {
        holder.requireHostActivity()
            .getWindow()
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      }
      StateListDrawable textEditorFocusDrawable =
          ((ThemeDrawables) holder.themeDrawables).getTextEditorFocusDrawable();
      ((ThemeDrawables) holder.themeDrawables).getClass();
      field.setBackground(textEditorFocusDrawable);
    }

    @Override
    public void afterTextChanged(Editable editable) {}
}
