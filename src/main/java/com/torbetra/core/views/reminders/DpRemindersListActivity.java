/*
 * Hosts a single reminder-list fragment holder and shows either event reminders or muhurta
 * reminders, depending on the "kViewTag" intent extra. onCreate inflates the layout, loads the
 * banner ad and reads the tag. For a known tag it builds the matching holder from a CalendarState
 * and its current date, sets the toolbar title and shows the holder under a fixed fragment tag.
 * The options menu adds a disable-all item that forwards to the holder.
 */
package com.torbetra.core.views.reminders;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.reminders.fragment.DpEventRemindersListHolder;
import com.torbetra.core.views.reminders.fragment.DpMuhurtaRemindersListHolder;
import com.torbetra.core.views.reminders.fragment.DpRemindersListHolder;

import app.constants.Destination;

import app.date.CalendarState;

import java.util.GregorianCalendar;

import app.support.CompatUtils2;

public class DpRemindersListActivity extends DpActivity {

    /**
     * Assigned only in onCreate, and only when the view tag names the event or the muhurta list;
     * for any other tag it stays null.
     */
    protected DpRemindersListHolder mRemindersListHolder;

    /**
     * Needs mRemindersListHolder to have been set in onCreate, which happens only for the two
     * known view tags.
     */
    public void disableAllEventReminders() {
        mRemindersListHolder.disableAllEventReminders();
    }

    public void includeContentViewLayout() {
        setContentView(R.layout.activity_reminders_list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        includeContentViewLayout();
        loadBannerAd();

        /* Determine which reminders list to be pulled/displayed. */
        Destination viewTag;
        viewTag = (Destination) CompatUtils2.getSerializableExtra(
                getIntent(), "kViewTag", Destination.class);

        // A missing extra becomes kUndefined, which matches neither branch below. fragTag then
        // stays null and no holder is shown.
        if (viewTag == null) {
            viewTag = Destination.kUndefined;
        }

        String fragTag = null;
        String screenTitle = null;
        CalendarState calendarState = new CalendarState(getApplicationContext());
        GregorianCalendar currentDate = calendarState.copyCurrentDate();

        /* Prepare the reminder list holder element. */
        final String kRemindersListFragTag = "kFragmentRemindersList";

        if (Destination.kEventRemindersList == viewTag) {

            fragTag = kRemindersListFragTag;
            mRemindersListHolder = DpEventRemindersListHolder.newInstance(calendarState, currentDate);
            screenTitle = getString(R.string.anchor_event_reminders_list);

        } else if (Destination.kMuhurtaRemindersList == viewTag) {

            fragTag = kRemindersListFragTag;
            mRemindersListHolder = DpMuhurtaRemindersListHolder.newInstance(calendarState, currentDate);
            screenTitle = getString(R.string.anchor_muhurta_reminders_list);
        }

        /* Update the layout with correct fragment. */
        if (null != fragTag) {
            updateToolbarTitle(screenTitle);
            takeActionOnSelectedItem(mRemindersListHolder, fragTag);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        /* Inflate the reminder options menu. */
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.drik_lanvomex_reminder_options, menu);

        /* Show "Disable All Reminders" option. */
        MenuItem disableAllRemindersOption;
        disableAllRemindersOption = menu.findItem(R.id.action_disable_reminders);

        // findItem returns null when the inflated menu has no item with that id, and the check
        // skips the visibility change in that case.
        if (null != disableAllRemindersOption) {
            disableAllRemindersOption.setVisible(true);
        }

        // The result of the super call is ignored. Returning true always lets the menu be
        // displayed.
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        int menuItemId = menuItem.getItemId();

        // Returning true consumes the event for the disable item. Every other item goes on to
        // DpActivity's handling.
        if (R.id.action_disable_reminders == menuItemId) {
            /* Disable all the reminders. */
            disableAllEventReminders();

            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }
}
