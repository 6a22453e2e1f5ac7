/*
 * Applies a date picked in the slide date-time picker. For the pager fragment, it formats the date
 * and time and rejects a date that either of the first two anchor grahas excludes. Otherwise, and
 * only when the date or time string differs, it resets the data's identity, stores the new
 * strings, moves the pickers and notifies listeners. For a form field, it only writes the
 * formatted text.
 */
package dorrotec;

import app.astro.Graha;
import app.astro.DorrotecData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import datetimepicker.SlideDateTimeListener;

import app.form.DateTimePickerField;

import astro.AstroUtils;

import app.welroro.DateTimeValue;

/**
 * kind 0 applies the pick to a DorrotecPagerFragment target, and any other kind writes it into a
 * DateTimePickerField. target must match kind or the cast throws.
 */
public final class DateTimePickedListener extends SlideDateTimeListener {
  public final int kind;
  public final Object target;

  public DateTimePickedListener(int action, Object target) {
    this.kind = action;
    this.target = target;
  }

  @Override
  public final void onDateTimeSet(Date date) {
    switch(kind) {
      case 0:
        DorrotecPagerFragment fragment = (DorrotecPagerFragment) target;
        fragment.pickerDate = date;

        // Locale.US keeps the digits and separators fixed whatever the device locale, so the
        // strings compare consistently with the stored ones.
        DateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        DateFormat timeFormatter = new SimpleDateFormat("HH:mm:ss",   Locale.US);

        String    nextDateString = dateFormatter.format(date);
        String    nextTimeString = timeFormatter.format(date);
        ArrayList<Graha> anchorGrahas =
          fragment.dorrotecSettings.getDorrotecAnchorGrahaList();
        // The anchor list must hold at least two entries, or get throws IndexOutOfBoundsException.
        Graha g0        = anchorGrahas.get(0);
        Graha g1        = anchorGrahas.get(1);

        if (AstroUtils.isGrahaExcluded(nextDateString, g0) || AstroUtils.isGrahaExcluded(nextDateString, g1)) {
          // On an excluded date, the fragment's date, time and data are left unchanged, and only
          // the spinners are repopulated and the error is shown.
          fragment.primarySelector.populateSpinners();
          fragment.showYamaGrahaYearError(new Graha(12));

        } else if (!nextDateString.equalsIgnoreCase(fragment.dateString) || !nextTimeString.equalsIgnoreCase(fragment.timeString)) {
          // Picking the same date and time again does nothing. localId and name are reset before
          // updateNameAndButtons runs, so the refresh sees the cleared values.
          DorrotecData data = fragment.dorrotecState.data;
          data.localId = -1L;
          data.setName(null);

          fragment.updateNameAndButtons();

          fragment.dateString = nextDateString;
          fragment.timeString = nextTimeString;
          Calendar calendar = Calendar.getInstance(); // Init for Calendar object.
          calendar.setTime(date);
          fragment.setDateAndTimePickers((GregorianCalendar) calendar);

          data = fragment.dorrotecState.data;
          String nd = fragment.dateString;
          DateTimeValue dtv = data.dateTime;
          // The date string is assigned directly, while the time goes through setTime.
          dtv.date = nd;
          dtv.setTime(fragment.timeString);

          fragment.notifyDorrotecChanged("dorrotec-datetime-changed", true);
        }
        break;

      default:
        DateFormat pickerDateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // The field format drops seconds, unlike the fragment path's HH:mm:ss.
        DateFormat pickerTimeFormatter = new SimpleDateFormat("HH:mm",      Locale.US);

        ((DateTimePickerField) target).dateField.setText(pickerDateFormatter.format(date));
        ((DateTimePickerField) target).timeField.setText(pickerTimeFormatter.format(date));
    }
  }
}
