/*
 * Dialog that lists every day of the selected month. onViewCreated takes copies of the current and
 * selected dates from calendarProvider and writes a month-and-year heading with localized
 * numerals. It then adds one inflated row per day to the placeholder layout, showing the two-digit
 * day and the short weekday name. context must be a DpActivity, and calendarProvider must be set
 * before the view is created.
 */
package app.roster;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.date.CalendarState;
import app.eventres.LanvomexResources;
import app.notes.footer.FooterNotes;

import com.torbetra.core.R;
import com.torbetra.core.daily_planner.database.DpPlannerRosterDatabase;
import com.torbetra.core.views.activity.base.DpActivity;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import ads.client.ipc.StringUtils;

public class RosterDialogFragment extends DialogFragment {
    public Context context;
    public CalendarState calendarProvider;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.content_roster_dialog, container);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        LayoutInflater inflater = ((DpActivity) this.context).getLayoutInflater();
        DpPlannerRosterDatabase.getInstance(this.context);
        LanvomexResources lanvomexResources = LanvomexResources.getInstance(this.context);
        FooterNotes footerNotes = FooterNotes.getInstance(this.context);
        Calendar copyCurrentDate = this.calendarProvider.copyCurrentDate();
        GregorianCalendar copySelectedDate = this.calendarProvider.copySelectedDate();
        // With no selected date the method returns before filling the heading or the list.
        if (copySelectedDate == null) {
            return;
        }
        GregorianCalendar calendar = (GregorianCalendar) copySelectedDate.clone();
        // Calendar field 5 is DAY_OF_MONTH, so setting it to 1 starts the walk at the month's
        // first day. getActualMaximum on that field gives the day count, such as 29 for a
        // leap-year February.
        calendar.set(5, 1);
        int month = calendar.get(2);
        // Field 2 is the zero-based MONTH, which indexes the month-name array directly. Field 1 is
        // the YEAR shown in the heading.
        int firstDayOfMonth = calendar.get(1);
        int actualMaximum = calendar.getActualMaximum(5);
        lanvomexResources.getClass();
        String[] monthNames = LanvomexResources.gregorianMonthNames;
        String monthAndYear = StringUtils.concat(monthNames[month], " ", footerNotes.localizeNumerals(Integer.toString(firstDayOfMonth)));
        ((TextView) view.findViewById(R.id.textview_month_and_year)).setText(monthAndYear);
        LinearLayout placeholder = (LinearLayout) view.findViewById(R.id.layout_placeholder);
        for (int i = 0; i <= actualMaximum - 1; i++) {
            int actualMaximum2 = calendar.get(5);
            // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 gives an index from 0 to 6
            // into the short weekday names.
            int weekdayIndex = calendar.get(7) - 1;
            View view_roster_entry = inflater.inflate(R.layout.content_roster_entry_layout, null);
            TextView textViewGregorianDate = (TextView) view_roster_entry.findViewById(R.id.textview_gregorian_date);
            calendar.getTime().before(copyCurrentDate.getTime());
            // Locale.US formatting pads the day with a leading zero, so 7 becomes "07", before
            // localizeNumerals converts the digits.
            textViewGregorianDate.setText(footerNotes.localizeNumerals(String.format(Locale.US, "%02d", Integer.valueOf(actualMaximum2))) + ", " + LanvomexResources.weekdayNamesShort[weekdayIndex]);
            placeholder.addView(view_roster_entry);
            calendar.add(5, 1);
        }
    }

}
