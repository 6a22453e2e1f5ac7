/*
 * Pairs a date EditText and a time EditText with optional bounds, and opens a slide date-time
 * picker seeded from them. openPicker joins the two texts and parses them with the "dd/MM/yyyy
 * HH:mm" pattern. It hands the builder the result, the listener in pickerConfig and the caller's
 * request code. For form type 3 only, it also passes startDate and endDate as limits.
 */
package app.form;

import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import app.base.DbTransactionManager;
import app.grid.drawables.ThemeDrawables;
import app.fensarel.FormPresenter;
import com.torbetra.core.R;
import dorrotec.DateTimePickedListener;
import dorrotec.form.DorrotecFormFragment;
import datetimepicker.SlideDateTimePickerBuilder;
import errors.ErrorReporter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateTimePickerField extends DbTransactionManager {
    public EditText dateField;
    public EditText timeField;
    public Date startDate;
    public Date endDate;
    public DateTimePickedListener pickerConfig;

    public static void openPicker(DateTimePickerField field, int requestCode) {
        int primaryColor = ((ThemeDrawables) field.themeDrawables).getPrimaryColor();
        DorrotecFormFragment fragment = (DorrotecFormFragment) ((FormPresenter) field.presenter).owner;
        FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
        String dateText = field.dateField.getText().toString();
        String timeText = field.timeField.getText().toString();
        Date parsedDate = null;
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
        try {
            // The current moment is used only when both fields are empty. If just one is empty,
            // the joined text lacks a part, parsing fails and the picker opens with no initial
            // date.
            if (dateText.equals("") && timeText.equals("")) {
                // Initialize with current date and time in the correct format
                Calendar cal = Calendar.getInstance();
                dateText = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
                timeText = new SimpleDateFormat("HH:mm", Locale.US).format(cal.getTime());
            }
            parsedDate = format.parse(dateText + " " + timeText);
        } catch (ParseException ignored) {
            ErrorReporter.report();
        }
        DateTimePickedListener listener = field.pickerConfig;
        Date startDate = null;
        Date endDate = null;
        // For any other form type both limits stay null, so the picker is unbounded even when
        // startDate and endDate are set.
        if (3 == ((DorrotecFormFragment) ((FormPresenter) field.presenter).owner).formType) {
            startDate = field.startDate;
            endDate = field.endDate;
        }
        SlideDateTimePickerBuilder slideDateTimePickerBuilder = new SlideDateTimePickerBuilder(fragmentManager);
        slideDateTimePickerBuilder.listener = listener;
        slideDateTimePickerBuilder.initialDate = parsedDate;
        slideDateTimePickerBuilder.minDate = startDate;
        slideDateTimePickerBuilder.maxDate = endDate;
        // A birth needs both pages: the date, then the time.
        slideDateTimePickerBuilder.showTime = true;
        slideDateTimePickerBuilder.showDate = true;
        slideDateTimePickerBuilder.themeResId = R.style.AppTheme;
        slideDateTimePickerBuilder.themeColor = primaryColor;
        // PickerClickListener supplies 0 or 1 here, and the builder receives it unchanged.
        slideDateTimePickerBuilder.requestCode = requestCode;
        slideDateTimePickerBuilder.show();
    }

    public DateTimePickerField(FormPresenter formPresenter) {
        super(formPresenter);
    }
}
