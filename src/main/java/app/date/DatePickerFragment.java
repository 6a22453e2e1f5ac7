/*
 * Shows a date-picker dialog seeded with the current date and passes the chosen date back to the
 * pager. The pager field must be set before the dialog is created, because onCreateDialog reads
 * the current date through it; onDateSet then hands the picked values to the pager.
 */
package app.date;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.settings.DpSettings;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

  public DpPagerFragment pager;

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    // Use the current date as the default date in the picker
    Calendar c = pager.getAppContext().copyCurrentDate();
    int year = c.get(Calendar.YEAR);
    // Calendar.MONTH is zero-based, as DatePickerDialog expects, so no shift is applied.
    int month = c.get(Calendar.MONTH);
    int day = c.get(Calendar.DAY_OF_MONTH);

    // Resolve the date picker style from the current theme
    Context context = getContext();
    DpSettings.getSingletonInstance(context);
    TypedValue typedValue = new TypedValue();
    context.getTheme().resolveAttribute(R.attr.datePickerStyle, typedValue, true);
    // This resolved style is applied only when the app theme is "Classic"; other themes use the
    // dialog's default.
    int theme = typedValue.data;

    // Create a new instance of DatePickerDialog and return it
    String appTheme = DpSettings.getSingletonInstance(getContext()).getAppTheme();
    if (appTheme.equalsIgnoreCase("Classic")) {
      return new DatePickerDialog(
          requireActivity(), theme, this, year, month, day);
    } else {
      return new DatePickerDialog(requireActivity(), this, year, month, day);
    }
  }

  @Override
  public final void onDateSet(DatePicker view, int year, int month, int day) {
    // The month arrives zero-based from the picker and is forwarded unchanged.
    pager.setDatePickerDate(year, month, day);
  }
}
