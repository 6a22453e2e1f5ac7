/*
 * Click listener that opens the owning DateTimePickerField's picker, passing request code 0 for
 * action 0 and 1 for any other action.
 */
package app.form;

import android.view.View;

public final class PickerClickListener implements View.OnClickListener {
    public final int action;
    public final DateTimePickerField owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        DateTimePickerField dateTimeHolder = this.owner;
        switch (action) {
            case 0:
                DateTimePickerField.openPicker(dateTimeHolder, 0);
                return;
            // Every non-zero action, not only 1, reaches this branch and uses request code 1.
            default:
                DateTimePickerField.openPicker(dateTimeHolder, 1);
                return;
        }
    }

    public PickerClickListener(DateTimePickerField dateTimeHolder, int action) {
        this.action = action;
        this.owner = dateTimeHolder;
    }
}
