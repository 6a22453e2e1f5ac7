/*
 * Binds a manager, a calendar and a slot index to a view, and passes all three with the clicked
 * view to DpDainikaMuhurtaRunningMngr.handleMuhurtaClick on each click.
 */
package com.torbetra.core.views.dainika_muhurta;

import android.view.View;

import java.util.GregorianCalendar;

public final class DainikaMuhurtaClickListener implements
        android.view.View.OnClickListener {
    public final GregorianCalendar calendar;
    public final DpDainikaMuhurtaRunningMngr runningMngr;
    public final int index;

    public DainikaMuhurtaClickListener(final DpDainikaMuhurtaRunningMngr runningMngr,
            final GregorianCalendar calendar, final int index) {
        this.runningMngr = runningMngr;
        this.calendar = calendar;
        this.index = index;
    }

    @Override
    public final void onClick(final View v) {
        // The fields are final, so every click on this view reports the same calendar object and
        // index.
        DpDainikaMuhurtaRunningMngr.handleMuhurtaClick(this.runningMngr, this.calendar, this.index, v);
    }
}
