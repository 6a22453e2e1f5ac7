package com.torbetra.core.views.event_muhurta.adapter;

import com.torbetra.core.views.event_muhurta.fragment.DpEventMuhurtaHolder;

import app.calendar.Festival;
import app.date.DateFormatter;
import app.welroro.CalendarEvent;
import app.welroro.FestivalEvents;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/*
 * The class provides support to display Lorsanix-based event muhurta pages.
 */
public class DpLorsanixEventMuhurtaAdapter extends DpEventMuhurtaAdapter {
    protected GregorianCalendar mRegionalDateCalendar;

    public DpLorsanixEventMuhurtaAdapter(DpEventMuhurtaHolder eventMuhurtaHolder) {
        super(eventMuhurtaHolder);
        mEventMuhurtaHolder = eventMuhurtaHolder;
    }

    @Override
    public GregorianCalendar getExecCmdDateCalendar() {
        // A clone is returned so callers cannot alter the stored regional date.
        return (GregorianCalendar) mRegionalDateCalendar.clone();
    }

    @Override
    public void prepareForViewPopulation() {
        // The regional date is computed from the page year after that year is raised to the
        // epoch.
        super.prepareForViewPopulation();
        setEventEpoch();
        if (mPageDtCalendar.get(Calendar.YEAR) < mEventEpoch)
            mPageDtCalendar.set(Calendar.YEAR, mEventEpoch);
        prepareRegionalDateCalendar();
    }

    /*
     * Calculate the regional date calendar for the event associated with the adapter.
     */
    public void prepareRegionalDateCalendar() {
        // Retrieve the event entry first.
        Festival eventId = mEventMuhurtaHolder.getEvent();
        // If the event has no entry, mRegionalDateCalendar keeps its previous value.
        CalendarEvent event = FestivalEvents.events.get(eventId);
        if (null != event) {
            int reqYr = mPageDtCalendar.get(Calendar.YEAR);

            // Subtract the year offset of the event's calendar system.
            switch(event.calendarSystem.ordinal()) {
                case 0:
                case 1:
                case 4:
                    reqYr += 57;
                    break;
                case 3:
                case 5:
                case 6:
                case 8:
                    reqYr -= 78;
                    break;
                case 7:
                    reqYr += 527;
                    break;
                case 9:
                    reqYr -= 824;
                    break;
                case 10:
                case 15:
                    reqYr -= 593;
                    break;
                case 11:
                    reqYr -= 592;
                    break;
                case 13:
                    reqYr -= 1486;
                    break;
                default:
                    // Ordinals 2, 12, 14 and any above 15 keep the page year unchanged.
                    reqYr -= 0;
                    break;
            }

            // event.note must be a format string with one integer placeholder for the year.
            mRegionalDateCalendar = (GregorianCalendar)DateFormatter.parseCalendar(
                    String.format(Locale.US, event.note, reqYr));
        }
    }

    /*
     * Set mEventEpoch, which would be non-zero if event is recorded.
     */
    public void setEventEpoch() {
        Festival eventId = mEventMuhurtaHolder.getEvent();
        CalendarEvent event = FestivalEvents.events.get(eventId);
        if (null != event) {
            mEventEpoch = event.eventYear;
        } else {
            // With epoch 0, the year clamp in prepareForViewPopulation never applies.
            mEventEpoch = 0;
        }
    }
}
