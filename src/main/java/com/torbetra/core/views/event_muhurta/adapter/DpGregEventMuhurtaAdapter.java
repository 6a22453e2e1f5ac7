/*
 * Fills an event muhurta page for events with a Gregorian date. prepareForViewPopulation first
 * fixes the event's date for the page year. setEventMuhurtaRows then adds the date card, card
 * title, anniversary message and countdown, and attaches the card to the container.
 * setEventHighlightsInfo turns a JSON array of HTML strings into icon-and-text rows. The data and
 * note hooks are overridden as empty, so this page does no muhurta computation. The shared
 * calendars (mPageDtCalendar and mEventDateCalendar) and the layouts come from the base adapter.
 */
package com.torbetra.core.views.event_muhurta.adapter;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.calendar.EventAnniversaryMap;
import app.calendar.Festival;
import app.date.DateFormatter;
import app.event.names.EventNames;
import app.welroro.CalendarEvent;
import app.welroro.EventRegistry;
import app.welroro.RashiCode;
import app.support.CompatUtils2;

import com.torbetra.core.R;
import com.torbetra.core.views.event_muhurta.fragment.DpEventMuhurtaHolder;

import errors.ErrorReporter;

import compat.DrawableUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import dialogs.DialogUtils;

public class DpGregEventMuhurtaAdapter extends DpEventMuhurtaAdapter {
    public DpGregEventMuhurtaAdapter(DpEventMuhurtaHolder eventMuhurtaHolder) {
        // After super, the holder is stored again in the shared field that getEvent reads
        // throughout this class.
        super(eventMuhurtaHolder);
        mEventMuhurtaHolder = eventMuhurtaHolder;
    }

    /**
     * Left empty, so no execution data is built for Gregorian events.
     */
    @Override
    public void buildEventMuhurtaExecData() {
    }

    private void includeAnniversaryLayout() {
        // populate simple anniversary message
        int year = mPageDtCalendar.get(Calendar.YEAR);
        String anniversaryMessage =
                getAnniversary(mEventMuhurtaHolder.getEvent(), year);
        // An empty string means there is no anniversary message. In that case the anniversary
        // container keeps its initial visibility.
        if (!anniversaryMessage.isEmpty()) {
            ViewGroup anniversaryLayout = (ViewGroup) mLayoutInflater.inflate(
                    R.layout.content_event_muhurta_top_slot_layout, null, false);

            TextView messageView = anniversaryLayout.findViewById(
                            R.id.textview_event_anniversary_message);
            // Only the top padding is set, at 10 pixels.
            messageView.setPaddingRelative(0, 10, 0, 0);
            messageView.setText(CompatUtils2.fromHtml(anniversaryMessage));
            messageView.setVisibility(View.VISIBLE);

            LinearLayout parentLayout = mMuhurtaCardLayout.findViewById(R.id.layout_anniversary_count);
            parentLayout.setVisibility(View.VISIBLE);
            parentLayout.addView(anniversaryLayout);
        }
    }

    private void includeEventCountdownLayout() {
        Festival event = mEventMuhurtaHolder.getEvent();
        HashMap<Festival, Integer> sMap = EventAnniversaryMap.countdownMessageArrays;
        // Only events with an entry in the countdown map get a panel. Any other event returns with
        // nothing added.
        if (!sMap.containsKey(event)) {
            return;
        }

        try {
            Date currentDate = new Date();
            // The copy is reset to the current time just below. Only its year is used, so the
            // countdown is measured against this year's occurrence of the event's day and month.
            Calendar cal = mAppContext.copyCurrentDate();
            int eventDateDay = mEventDateCalendar.get(Calendar.DAY_OF_MONTH);
            int eventDateMonth = mEventDateCalendar.get(Calendar.MONTH) + 1;

            cal.setTime(currentDate);
            int currentYear = cal.get(Calendar.YEAR);

            // Use string format option to pad single digit day and month values with zero.
            String date = String.format(Locale.US, "%02d/%02d/%04d",
                        eventDateDay, eventDateMonth, currentYear) + " 00:00:00";
            // The event day and month with the current year are formatted at midnight, for example
            // "05/03/2024 00:00:00", and parsed back into a Date.
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
            Date dateEvent = DateFormatter.parseDate(format, date);


            // Positive when the event's midnight has passed. For example, 10:00 on 5 March against
            // 1 March gives 4 days and 10 hours.
            long diff = currentDate.getTime() - dateEvent.getTime();
            // 86,400,000 ms per day. Integer division truncates toward zero, so an event 1 day and
            // 14 hours ahead gives -1, not -2.
            long days = diff / (24 * 60 * 60 * 1000);
            // The string array holds three formats: index 0 is the countdown, which takes the time
            // text; index 1 is the "today" message and index 2 the "recently passed" message, both
            // of which take the year.
            int resId_messageFormat = sMap.get(event);
            String[] messageFmtRemToday = mContext.getResources().getStringArray(resId_messageFormat);
            String messageFormat = messageFmtRemToday[0];
            String messageFormatOnToday = messageFmtRemToday[1];
            String messageFormatCloseToday = messageFmtRemToday[2];
            // True from the event's midnight until 24 hours later. For example, an event on 5
            // March seen at 10:00 that day gives 0 days.
            boolean hasPassedEventDateToday =
                    currentDate.after(dateEvent) && 0 == days;

            // Pick the message string for passed dates, today, and dates after today.
            String messageBody;
            if (hasPassedEventDateToday) {
                messageBody = String.format(Locale.US, messageFormatOnToday, currentYear);
            } else {
                boolean hasPassedEventDate = currentDate.after(dateEvent);
                // A negative day count also satisfies this check, which is why it is combined with
                // hasPassedEventDate below.
                boolean isEventDateCloseToToday = days <= 10;
                if (hasPassedEventDate && isEventDateCloseToToday) {
                    messageBody = String.format(Locale.US, messageFormatCloseToday, currentYear);
                } else {
                    // Determine the next closest event date.
                    int upcomingYear = currentYear;
                    // Once the event is more than 10 days past, the countdown targets the same day
                    // next year. For example, 1 February seen on 5 March counts down to 1 February
                    // of the next year.
                    if (hasPassedEventDate) {
                        upcomingYear += 1;
                        date = String.format(Locale.US, "%02d/%02d/%04d",
                                eventDateDay, eventDateMonth, upcomingYear) + " 00:00:00";
                        // This parse is not wrapped by DateFormatter, so a ParseException here
                        // reaches the catch below.
                        dateEvent = format.parse(date);
                    }

                    // The difference is reversed so it is positive for a future date, then split
                    // into units with successive divisions and remainders.
                    diff = dateEvent.getTime() - currentDate.getTime();
                    // Convert remainder time to days, hours, minutes and seconds.
                    days = diff / (24 * 60 * 60 * 1000);
                    // For example, 1 day 14 hours 30 minutes ahead leaves 14.5 hours here, giving
                    // 14 hours, 30 minutes and 0 seconds.
                    diff = diff % (24 * 60 * 60 * 1000);
                    long hours = diff / (60 * 60 * 1000);
                    diff = diff % (60 * 60 * 1000);
                    long minutes = diff / (60 * 1000);
                    diff = diff % (60 * 1000);
                    long seconds = diff / 1000;

                    // Only exactly 1 day uses the singular. For hours, minutes and seconds, both 0
                    // and 1 use the singular word.
                    int daysRes = (1 == days) ? R.string.string_day :
                            R.string.string_days;
                    int hoursRes = (hours <= 1) ? R.string.muhurta_hour :
                            R.string.muhurta_hours;
                    int minutesRes = (minutes <= 1) ? R.string.muhurta_minute :
                            R.string.muhurta_minutes;
                    int secondsRes = (seconds <= 1) ? R.string.muhurta_second :
                            R.string.muhurta_seconds;

                    String daysStr = mContext.getString(daysRes);
                    String context;
                    // The day part and its line break are omitted when under a day remains. Hours,
                    // minutes and seconds are always shown.
                    if (days > 0) {
                        context = (days + " " + daysStr) + "<br>";
                    } else {
                        context = "";
                    }

                    String hoursStr = mContext.getString(hoursRes);
                    context += (hours + " " + hoursStr);

                    String minutesStr = mContext.getString(minutesRes);
                    context += (" " + (minutes + " " + minutesStr));

                    String secondsStr = mContext.getString(secondsRes);
                    context += (" " + (seconds + " " + secondsStr));

                    // The time text contains a <br>, so the result is rendered through fromHtml
                    // below.
                    messageBody = String.format(Locale.US, messageFormat, context);
                }
            }

            // Construct the views that display the above message.
            int colorId = mThemeUtils.resolveColorAttr(R.attr.colorPrimary);
            TextView messageView = new TextView(mContext);
            // The 80 pixel top padding separates the countdown from the rows above it.
            messageView.setPadding(0, 80, 0, 0);
            messageView.setGravity(Gravity.CENTER);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            messageView.setTextColor(colorId);
            messageView.setText(CompatUtils2.fromHtml(messageBody));

            LinearLayout parentLinearLayout =
                    mMuhurtaCardLayout.findViewById(R.id.layout_event_countdown);
            parentLinearLayout.setVisibility(View.VISIBLE);
            parentLinearLayout.addView(messageView);

        } catch (ParseException e) {
            e.printStackTrace();
            ErrorReporter.report();
        }
    }

    /*
     * Fill the date card views with the given date.
     */
    private void includeEventDateCardView(LinearLayout dateCardLayout, GregorianCalendar calendar) {
        // The weekday is passed to the background setter together with a primary and an alternate
        // colour attribute.
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);
        setDateCardBackgroundColors((LinearLayout) dateCardLayout.findViewById(R.id.layout_muhurta_gregorian_date),
                weekday, R.attr.eventMuhurtaDateBackground, R.attr.eventMuhurtaDateBackgroundAlt);
        setDateCardBackgroundColors((LinearLayout) dateCardLayout.findViewById(R.id.layout_gregorian_weekday),
                weekday, R.attr.eventMuhurtaWeekdayBackground, R.attr.eventMuhurtaWeekdayBackgroundAlt);
        ((TextView) dateCardLayout.findViewById(R.id.textview_muhurta_date_title))
                .setText(EventNames.getEventTitle(mContext, mEventMuhurtaHolder.getEvent()));

        TextView dayView = dateCardLayout.findViewById(R.id.textview_gregorian_day);
        TextView monthYearView = dateCardLayout.findViewById(R.id.textview_gregorian_month_year);
        TextView weekdayView = dateCardLayout.findViewById(R.id.textview_gregorian_weekday);
        String formattedDay = includeFormattedDay(calendar);
        monthYearView.setText(includeFormattedMonthYear(calendar));
        weekdayView.setText(includeFormattedWeekday(calendar));
        dayView.setText(CompatUtils2.fromHtml(formattedDay));
        // The alignment is adjusted after all three text views are filled.
        adjustSingleDateCardAlignment(dateCardLayout);
    }

    @Override
    public void includeEventMuhurtaCard() {
        // Do nothing here.
    }

    /*
     * Include the event date card at the top.
     */
    @Override
    public void includeEventDateCard() {
        LinearLayout eventDateHolderLayout = getView().findViewById(
                R.id.layout_event_muhurta_primary_date);
        // Both the card and the image background use the event date computed in
        // prepareEventDateVariables, not the page date.
        includeEventDateCardView(eventDateHolderLayout, mEventDateCalendar);
        updateEventDateImageBackgroundColor(mEventDateCalendar);
    }

    /*
     * Display the empty runtime muhurta card with the not available message.
     */
    @Override
    public void includeMuhurtaPlaceholderCard() {
        includeEmptyMuhurtaCardLayout();
        adjustMuhurtaCardHeight();
    }

    @Override
    public void prepareForViewPopulation() {
        // This must run before setEventMuhurtaRows, which reads mEventDateCalendar and
        // mEventEpoch.
        prepareEventDateVariables();
    }

    @Override
    public void processEventMuhurtaData() {
        // No processing required
    }

    @Override
    public void setEventHighlightsInfo(String eventInfo) {
        // First, remove all existing rows.
        LinearLayout parentLinearView = mMuhurtaCardLayout.findViewById(R.id.layout_muhurta_slot_container);
        // Existing rows are cleared first, so repeated calls replace the list instead of appending
        // to it.
        parentLinearView.removeAllViews();
        parentLinearView.setPadding(0, 20, 0, 0);

        int colorId = mThemeUtils.resolveColorAttr(R.attr.colorPrimary);

        // Now generate one row per event info entry.
        try {
            // eventInfo must be a JSON array of strings. If parsing fails midway, rows added
            // before the bad entry stay in place.
            JSONArray eventInfoSpans = new JSONArray(eventInfo);
            for (int idx = 0; idx < eventInfoSpans.length(); ++idx) {
                // Add a layout, which will contain Image & TextView.
                LinearLayout horizontalItem = new LinearLayout(mContext);
                horizontalItem.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                horizontalItem.setLayoutParams(layoutParams);

                // Add the ImageView icon.
                ImageView iconImageView = new ImageView(mContext);
                int resourceId = R.drawable.icon_rectangle_with_round_corners;
                iconImageView.setImageDrawable(DrawableUtils.getDrawable(mContext, resourceId));
                iconImageView.setBaselineAlignBottom(true);
                iconImageView.setPadding(10, 0, 4, 4);
                // SRC_IN keeps the drawable's shape and replaces its colour with the primary
                // colour.
                PorterDuffColorFilter filterColorPrimary = new PorterDuffColorFilter(colorId, PorterDuff.Mode.SRC_IN);
                iconImageView.setColorFilter(filterColorPrimary);

                // Add the TextView containing the event description
                SpannableStringBuilder eventInfoObj = DialogUtils.buildClickableHtml(mContext,
                        eventInfoSpans.getString(idx),
                        mPageDDMMYYYYDate);

                int textViewColorId = mThemeUtils.resolveColorAttr(R.attr.contentTextColor);
                TextView eventInfoTextView = new TextView(mContext);
                eventInfoTextView.setPadding(8, 0, 0, 2);
                eventInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                // Without LinkMovementMethod, the clickable spans in the text would not respond to
                // taps.
                eventInfoTextView.setMovementMethod(LinkMovementMethod.getInstance());
                eventInfoTextView.setText(eventInfoObj);
                eventInfoTextView.setTextColor(textViewColorId);

                horizontalItem.addView(iconImageView);
                horizontalItem.addView(eventInfoTextView);
                parentLinearView.addView(horizontalItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ErrorReporter.report();
        }
    }

    /**
     * The order of the calls below sets the top-to-bottom order of the page: date card, title,
     * anniversary, countdown. The card layout is attached to the container last.
     */
    @Override
    public void setEventMuhurtaRows() {
        // Add event date card
        includeEventDateCard();

        // Add event card title
        includeCardTitleLayout();

        // Add anniversary layout (if any)
        includeAnniversaryLayout();

        // Add event countdown panel (if any)
        includeEventCountdownLayout();

        // Place Muhurta parent layout card in the container.
        mMuhurtaContainer.addView(mMuhurtaCardParentLayout);
    }

    @Override
    public void setMuhurtaNote() {
        // Do nothing.
    }

    /*
    Prepare initial variables that will be used for populating App view.  The code sets-up the
    initial parameters for the layout.
     */
    private void prepareEventDateVariables() {
        // Assume the event date in the current year first.
        int gregYear = mPageDtCalendar.get(Calendar.YEAR);
        // Events without a weekday rule take a date from their registry entry. Events with a rule
        // get the nth given weekday of a fixed month in the page year.
        Festival eventId = mEventMuhurtaHolder.getEvent();
        HashMap<Festival, CalendarEvent> eventsMap = RashiCode.weekdayEvents;
        if (!eventsMap.containsKey(eventId)) {
            // The entry's note is a format string that receives the page year, and the result is
            // parsed into a calendar.
            CalendarEvent event = EventRegistry.events.get(eventId);
            GregorianCalendar eventDate = (GregorianCalendar) DateFormatter.parseCalendar(
                    String.format(Locale.US, event.note, gregYear));
            mEventDateCalendar = eventDate;
            mEventEpoch = event.eventYear;
        } else {
            // This is the same object as mPageDtCalendar, not a copy, so the three set calls below
            // also change the page calendar.
            mEventDateCalendar = mPageDtCalendar;
            CalendarEvent eventEntry = eventsMap.get(eventId);

            // Setting the week-in-month, weekday and month together selects, for example, the
            // second chosen weekday of the given month.
            mEventDateCalendar.set(Calendar.DAY_OF_WEEK_IN_MONTH, eventEntry.eventDay);
            mEventDateCalendar.set(Calendar.DAY_OF_WEEK, eventEntry.weekdayEvent);
            mEventDateCalendar.set(Calendar.MONTH, eventEntry.eventMonth);
            mEventEpoch = eventEntry.eventYear;
        }

        // Also update year if epoch is available and selected date is less than that
        if (gregYear < mEventEpoch) {
            // Both calendars move up to the event's first year. For example, page year 1990 with
            // an epoch of 2000 shows the year 2000.
            mEventDateCalendar.set(Calendar.YEAR, mEventEpoch);
            mPageDtCalendar.set(Calendar.YEAR, mEventEpoch);
        }
    }
}
