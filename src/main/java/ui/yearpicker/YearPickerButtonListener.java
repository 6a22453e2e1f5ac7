/*
 * Handles clicks on the year dialog's two buttons; one class serves both, told apart by an action
 * code fixed at construction.
 */
package ui.yearpicker;

import android.view.View;

public final class YearPickerButtonListener implements View.OnClickListener {
    // 0 cancels the dialog, any other value reports the picked year.
    public final int action;
    public final YearPickerDialog dialog;

    public YearPickerButtonListener(YearPickerDialog yearPickerDialog, int action) {
        this.action = action;
        this.dialog = yearPickerDialog;
    }

    @Override
    public final void onClick(View view) {
        YearPickerDialog yearPickerDialog = this.dialog;
        switch (this.action) {
            case 0:
                yearPickerDialog.dismiss();
                return;
            default:
                // Reads the picker at click time, so the year reported is whatever the user
                // scrolled to. The listener is notified before the dialog closes, and it must be
                // set on the dialog before set is clicked.
                int value = yearPickerDialog.yearPicker.getValue();
                yearPickerDialog.listener.onYearSet(view, value);
                yearPickerDialog.dismiss();
                return;
        }
    }
}
