/*
 * Forwards a date picker's chosen year, month and day to the object in target. The kind value
 * picks the target: 0 means a DpNoteEditor, and anything else means DpDateTimeFields.
 */
package com.torbetra.core.views.notes;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.torbetra.core.views.user_lorsanix.form.fields.DpDateTimeFields;

public final class DateSetDispatcher implements DatePickerDialog.OnDateSetListener {
  public final int kind;
  /**
   * Its type must match kind, or the cast in onDateSet throws ClassCastException.
   */
  public final Object target;
  public DateSetDispatcher(int kindParam, Object targetParam) {
    kind = kindParam;
    target = targetParam;
  }

  @Override public final void onDateSet(DatePicker minView, int year, int month, int day) {
    switch (kind) {
    case 0:
      ((DpNoteEditor) target).setDateFromPicker(minView, year, month, day);
      return;
    default:
      DpDateTimeFields.onDateSet((DpDateTimeFields) target, minView, year, month, day);
      return;
    }
  }
}
