/*
 * Routes clicks on the date and time fields to DpDateTimeFields by the action code given at
 * construction: 0 goes to the time field handler, 1 to the next event date handler, and any other
 * value to the date field handler.
 */
package com.torbetra.core.views.user_lorsanix.form.fields;

import android.view.View;

public final class DpDateTimeFieldsClickListener implements View.OnClickListener {
    public final int action;
    public final DpDateTimeFields fields;

    public DpDateTimeFieldsClickListener(DpDateTimeFields fields, int action) {
        this.action = action;
        this.fields = fields;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                DpDateTimeFields.onTimeFieldClick(fields, v);
                break;
            case 1:
                DpDateTimeFields.onNextEventDateClick(fields, v);
                break;
            default:
                DpDateTimeFields.onDateFieldClick(fields, v);
                break;
        }
    }
}
