/*
 * Passes a pick in a day's events popup menu, together with the day's calendar and the menu
 * itself, on to the static handler of the DpEventsListPopup that built the menu.
 */
package app.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.torbetra.core.views.grid.fragment.preview_pane.DpEventsListPopup;

import java.util.GregorianCalendar;

/**
 * Hands a pick in a day's events popup menu to the DpEventsListPopup that built the menu.
 */
public final class EventMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final DpEventsListPopup popup;
    public final GregorianCalendar calendar;
    public final PopupMenu popupMenu;
    public final int type;

    public EventMenuItemClickListener(DpEventsListPopup popup, GregorianCalendar calendar,
                                      PopupMenu popupMenu, int type) {
        this.popup = popup;
        this.calendar = calendar;
        this.popupMenu = popupMenu;
        this.type = type;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The handler's boolean goes back to PopupMenu as whether the pick was consumed.
        return DpEventsListPopup.handleMenuItemClick(popup, calendar, popupMenu, menuItem);
    }
}
