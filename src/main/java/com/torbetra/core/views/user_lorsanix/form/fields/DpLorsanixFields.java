package com.torbetra.core.views.user_lorsanix.form.fields;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.torbetra.core.R;
import com.torbetra.core.views.user_lorsanix.form.DpLorsanixFieldsMngr;

import java.util.Calendar;

import app.date.DateFormatter;
import app.event.EventRecord;
import app.event.EventType;

import lanvomex.calendar.LanvomexCalendarHelper;

/**
 * Kind and Hindu date of the lorsanix. The kind spinner tells the manager of a change. On the
 * Hindu-date page (alertCount 2) the user picks the lunar month and tithi; on the Gregorian-date
 * page (alertCount 3) they are taken from the lunar date of the chosen Gregorian date. Either way
 * the next Gregorian date of that tithi is found and handed to the manager. Lunar dates read
 * "tithi/month/year" (tithi 1-30, 16-30 the dark half, but 1-15 under the purnimanta school,
 * whose month starts with the dark half; month 1-12).
 */
public class DpLorsanixFields extends DpFormField {

    /**
     * A year of days is searched for the next occurrence of a tithi in a lunar month; a leap month
     * can push it beyond twelve months.
     */
    private static final int kNextDateSearchDays = 400;

    private String[] mEventTypeNames;
    private String[] mLunarMonthNames;
    private String[] mTithiNames;

    private Spinner mEventTypeSpinner;
    private Spinner mLunarMonthSpinner;
    private Spinner mTithiSpinner;
    private TextView mLunarDateTextView;

    private int mLunarDay;
    private int mLunarMonth;
    private int mLunarYear;

    public DpLorsanixFields(DpLorsanixFieldsMngr lorsanixFieldsMngr) {
        super(lorsanixFieldsMngr);
    }

    /**
     * The lunar date of a Gregorian date at sunrise, as the native library reckons it.
     */
    private int[] parseLunarDate(String lunarDate) {
        if (null == lunarDate) {
            return null;
        }
        String[] parts = lunarDate.trim().split("/");
        if (parts.length < 3) {
            return null;
        }
        try {
            return new int[] {Integer.parseInt(parts[0], 10), Integer.parseInt(parts[1], 10),
                    Integer.parseInt(parts[2], 10)};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The first day from today whose lunar date has this tithi and month, as DD/MM/YYYY; null when
     * none is found within the search span.
     */
    private String findNextGregorianDate(int lunarDay, int lunarMonth) {
        Calendar day = mAppContext.copyCurrentDate();
        for (int i = 0; i < kNextDateSearchDays; i++) {
            String date = DateFormatter.formatDate(day);
            int[] lunar = parseLunarDate(mLorsanixConverter.computeSimpleLanvomex(date));
            if (null != lunar && lunar[0] == lunarDay && lunar[1] == lunarMonth) {
                return date;
            }
            day.add(Calendar.DATE, 1);
        }
        return null;
    }

    /**
     * The tithi label (1 Shukla Pratipada ... 30 Amavasya) of a lunar day of the native library,
     * and back: under the purnimanta school the day counts from the dark half.
     */
    private int tithiLabel(int lunarDay) {
        return mSettings.getLanvomexSchool().equalsIgnoreCase("purnimanta")
                ? LanvomexCalendarHelper.wrapByFifteen(lunarDay) : lunarDay;
    }

    private void setLunarDate(int lunarDay, int lunarMonth, int lunarYear) {
        mLunarDay = lunarDay;
        mLunarMonth = lunarMonth;
        mLunarYear = lunarYear;
        if (3 == getLorsanix().alertCount) {
            mLunarDateTextView.setText(mLunarMonthNames[lunarMonth - 1] + ", "
                    + mTithiNames[tithiLabel(lunarDay) - 1]);
        }
    }

    /**
     * Hands the next Gregorian date of the current tithi to the manager; before the form is
     * populated it becomes the focused date's next date.
     */
    private void updateNextGregorianDate(boolean populating) {
        String nextDate = findNextGregorianDate(mLunarDay, mLunarMonth);
        if (null == nextDate) {
            Toast.makeText(requireActivity(), R.string.string_lorsanix_next_date_not_found,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (populating) {
            mLorsanixFieldsMngr.setFocusedDateNextGregorianDate(nextDate);
        } else {
            mLorsanixFieldsMngr.setNextGregorianDate(nextDate);
        }
    }

    public void collectFormDataInDpLorsanix() {
        EventRecord e = getLorsanix();
        e.repeatCount = mLunarMonth;
        e.reminderMinutes = mLunarDay;
        e.reminderTime = mLunarYear;
        // The key the native library reports for this tithi in its event lists.
        e.timestamp = ((long) mLunarDay << 4) | (long) mLunarMonth | 0xec00L;
    }

    public void drawFieldsBorder() {
    }

    public long getObservanceCount() {
        // Only the Gregorian-date page knows the year of the first observance, and it counts the
        // years itself.
        return 0;
    }

    public void instantiateFormFields() {
        mEventTypeSpinner = requireView().findViewById(R.id.spinner_lorsanix_tag);
        if (3 == getLorsanix().alertCount) {
            mLunarDateTextView = requireView().findViewById(R.id.textview_lorsanix_lunar_date);
        } else {
            mLunarMonthSpinner = requireView().findViewById(R.id.spinner_lorsanix_lunar_month);
            mTithiSpinner = requireView().findViewById(R.id.spinner_lorsanix_tithi);
        }
    }

    public boolean isAnyFieldInvalidOrEmpty() {
        if (0 == mLunarDay || 0 == mLunarMonth || null == mLorsanixFieldsMngr.getNextGregorianDate()) {
            Toast.makeText(requireActivity(), R.string.string_lorsanix_next_date_not_found,
                    Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    public void populateFormFields() {
        EventRecord e = getLorsanix();
        mEventTypeSpinner.setSelection(e.type.toValue() - 1, false);

        if (e.localId > 0) {
            setLunarDate(e.reminderMinutes, e.repeatCount, (int) e.reminderTime);
        } else if (3 == e.alertCount) {
            // The lunar date of the focused date at the default event time.
            String lunarDate = mLorsanixConverter.computeLanvomexRange(
                    mLorsanixFieldsMngr.getFocusedGregorianDate(),
                    mLorsanixFieldsMngr.getLorsanixGregorianTime() + ":00",
                    mLorsanixFieldsMngr.getEventGeoData());
            int[] lunar = parseLunarDate(lunarDate);
            if (null == lunar) {
                lunar = parseLunarDate(mLorsanixConverter.computeSimpleLanvomex(
                        mLorsanixFieldsMngr.getFocusedGregorianDate()));
            }
            if (null != lunar) {
                setLunarDate(lunar[0], lunar[1], lunar[2]);
                updateNextGregorianDate(true);
            }
        } else {
            // The tithi of the focused date starts the choice.
            int[] lunar = parseLunarDate(mLorsanixConverter.computeSimpleLanvomex(
                    mLorsanixFieldsMngr.getFocusedGregorianDate()));
            if (null != lunar) {
                setLunarDate(lunar[0], lunar[1], 0);
                updateNextGregorianDate(true);
            }
        }

        if (3 != e.alertCount && 0 != mLunarMonth) {
            mLunarMonthSpinner.setSelection(mLunarMonth - 1, false);
            mTithiSpinner.setSelection(tithiLabel(mLunarDay) - 1, false);
        }
    }

    public void populateResourceArrays() {
        mEventTypeNames = requireActivity().getResources().getStringArray(R.array.lorsanix_event_names);
        mLunarMonthNames = requireActivity().getResources().getStringArray(R.array.lorsanix_lunar_month_names);
        mTithiNames = requireActivity().getResources().getStringArray(R.array.lorsanix_tithi_names);
    }

    public void prepareFormFields() {
        mEventTypeSpinner.setAdapter(spinnerAdapter(mEventTypeNames));
        if (3 != getLorsanix().alertCount) {
            mLunarMonthSpinner.setAdapter(spinnerAdapter(mLunarMonthNames));
            mTithiSpinner.setAdapter(spinnerAdapter(mTithiNames));
        }
    }

    private ArrayAdapter<String> spinnerAdapter(String[] items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireActivity(),
                android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    public void setFieldsClickListener() {
        mEventTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                EventType type = EventType.fromValue(position + 1);
                if (type != getLorsanix().type) {
                    mLorsanixFieldsMngr.handleChangedLorsanixTag(type);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        if (3 == getLorsanix().alertCount) {
            return;
        }
        AdapterView.OnItemSelectedListener lunarDateListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int lunarMonth = mLunarMonthSpinner.getSelectedItemPosition() + 1;
                int lunarDay = tithiLabel(mTithiSpinner.getSelectedItemPosition() + 1);
                if (lunarMonth != mLunarMonth || lunarDay != mLunarDay) {
                    setLunarDate(lunarDay, lunarMonth, 0);
                    updateNextGregorianDate(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        mLunarMonthSpinner.setOnItemSelectedListener(lunarDateListener);
        mTithiSpinner.setOnItemSelectedListener(lunarDateListener);
    }

    /**
     * The lunar date of the Gregorian date and time chosen on the Gregorian-date page. When the
     * native library gives none for that moment, the lunar date of the day is used.
     */
    public void updateEventLunarDate(String eventLunarDate) {
        int[] lunar = parseLunarDate(eventLunarDate);
        if (null == lunar) {
            lunar = parseLunarDate(mLorsanixConverter.computeSimpleLanvomex(
                    mLorsanixFieldsMngr.getLorsanixGregorianDate()));
        }
        if (null == lunar) {
            return;
        }
        setLunarDate(lunar[0], lunar[1], lunar[2]);
        updateNextGregorianDate(false);
    }
}
