/*
 * Hosts the event muhurta screen. onCreate restores the calendar state and event code from saved
 * state, or builds them from the launching intent, sets the toolbar title, and then calls
 * buildActivityView. buildActivityView creates either one holder fragment or a date pager fragment
 * and hands it to takeActionOnSelectedItem. The menu and date-picker handling depend on which of
 * the two fragments was chosen. onSaveInstanceState writes the same two keys that the restore
 * branch of onCreate reads back.
 */
package com.torbetra.core.views.event_muhurta;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.calendar.Festival;
import app.constants.Destination;
import app.date.CalendarState;
import app.eventres.LanvomexResources;
import app.support.CompatUtils2;

import com.torbetra.core.R;
import com.torbetra.core.app.DpApplication;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.common.fragment.DpPagerFragment;
import com.torbetra.core.views.event_muhurta.fragment.DpEventMuhurtaHolder;
import com.torbetra.core.views.event_muhurta.fragment.DpEventMuhurtaPager;

public class DpEventMuhurtaActivity extends DpActivity {
    protected CalendarState mAppContext;
    protected Fragment mCurrentFragment;
    /**
     * Holds the event code from the intent or saved state. It is 0 when neither supplied one, and
     * 0 keeps the generic title in onCreate.
     */
    private int mEventCode;

    @Override
    public void buildActivityView(Destination destination) {
        // The converted event is only passed on in the pager branch. The holder branch passes the
        // raw code through the fragment arguments instead.
        Festival eventId = CompatUtils2.fromValue(mEventCode);
        // This branch is taken for event codes 12108 to 12707 inclusive, as onCreate decides. It
        // shows a single page for the selected date, with page position 0, rather than a swipeable
        // pager.
        if (Destination.kExceptionalEventMuhurta == destination){
            mCurrentFragment = DpEventMuhurtaHolder.newInstance(
                    mAppContext, mAppContext.copySelectedDate(), 0);
            // The holder receives the event as an int argument under the same "kEventCode" key the
            // activity uses, instead of a Festival.
            Bundle arguments = new Bundle();
            arguments.putInt("kEventCode", mEventCode);

            mCurrentFragment.setArguments(arguments);
        } else {
            mCurrentFragment = DpEventMuhurtaPager.newInstance(mAppContext, eventId);
        }
        // mCurrentFragment is assigned before onCreateOptionsMenu and onOptionsItemSelected read
        // it, so those checks see the fragment chosen here.
        takeActionOnSelectedItem(mCurrentFragment, "kFragmentEventMuhurta");
    }

    @Override
    public void onBackPressed() {
        // When this activity is alone in its task, a plain back press would leave the app.
        // Instead, the main activity is started in a fresh task.
        if (isTaskRoot()) {
            // Open the main activity, also clearing the activity stack.
            Intent triggerHoroscopeIntent = new Intent(
                    this, DpLanvomexActivity.class);
            // CLEAR_TASK only takes effect together with NEW_TASK. Together they drop this task's
            // existing activities before the main activity starts.
            triggerHoroscopeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(triggerHoroscopeIntent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before buildActivityView adds a fragment into it.
        setContentView(R.layout.activity_event_muhurta);

        // Saved state takes priority over the intent, so a recreated activity keeps its restored
        // date rather than the date it was first launched with.
        if (savedInstanceState != null) {
            mAppContext = CompatUtils2.getSerializable(
                    savedInstanceState,
                    "kAppContextKey",
                    CalendarState.class);
            // getInt returns 0 if the key is absent.
            mEventCode = savedInstanceState.getInt("kEventCode");
        } else if (getIntent().getExtras() != null) {
            // If there is no saved state and the intent has no extras, both fields stay at their
            // defaults (null state, code 0) before the view is built.
            String eventDateDp = getIntent().getExtras().getString("kEventDateKey");
            mEventCode = getIntent().getExtras().getInt("kEventCode");
            mAppContext = new CalendarState(getApplicationContext());
            // The date string from the intent sets the selected date that the holder branch later
            // copies with copySelectedDate.
            mAppContext.setSelectedDateFromString(eventDateDp);

            // The defaults -1 and the empty string mark the extras as absent. A confirmation is
            // sent only when both a topic value and a dispatch date arrived with the intent.
            int dispatchedIntValue = getIntent().getExtras().getInt("dp_topic_int_value", -1);
            String dispatchedYyyyMmDdDate = getIntent().getExtras().getString("dp_dispatched_yyyymmdd_date", "");
            if (-1 != dispatchedIntValue && !dispatchedYyyyMmDdDate.isEmpty()) {
                DpApplication app = (DpApplication) getApplication();
                app.startupHandler.sendOpenConfirmation(dispatchedIntValue, dispatchedYyyyMmDdDate);
            }
        }

        String title = getString(R.string.anchor_event_muhurta);
        // A non-zero code replaces the generic title with the event's name. The name is parsed as
        // HTML and converted to plain text for the toolbar.
        if (0 != mEventCode) {
            LanvomexResources resources = LanvomexResources.getInstance(this);
            title = CompatUtils2.fromHtml(resources.getEventName(mEventCode)).toString();
        }
        updateToolbarTitle(title);

        Destination destination = Destination.kEventMuhurta;
        // For example, code 12200 falls in this range and gets the single-page layout, while code
        // 12000 uses the default pager destination.
        if (mEventCode >= 12108 && mEventCode <= 12707){
            destination = Destination.kExceptionalEventMuhurta;
        }
        buildActivityView(destination);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Add the prominent options menu.
        getMenuInflater().inflate(R.menu.drik_lanvomex_prominent_options, menu);
        // Date navigation options are only added for pager fragments.
        if (mCurrentFragment instanceof DpPagerFragment) {
            // The date options are inflated only when the current fragment is a pager, so the
            // date-chooser items appear only in that case.
            getMenuInflater().inflate(R.menu.drik_lanvomex_date_options, menu);
        }

        // Then, hide the 'Add Note' and 'Show Note' items.
        MenuItem addNoteMenuItem    = menu.findItem(R.id.action_add_note);
        MenuItem showNoteMenuItem   = menu.findItem(R.id.action_show_notes);
        // The lookups can return null when the inflated menus lack these items, so each one is
        // checked before it is hidden.
        if (null != addNoteMenuItem) {
            addNoteMenuItem.setVisible(false);
        }
        if (null != showNoteMenuItem) {
            showNoteMenuItem.setVisible(false);
        }

        updateMenuProminentOptionsTitle(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The chosen date is handled by the fragment's own date picker. The item is still passed
        // to the superclass afterwards.
        int itemId = item.getItemId();

        /*
         * Pass the date selection on to the pager fragment.
         */
        if (R.id.action_choose_date == itemId ||
                R.id.action_choose_date_addon == itemId) {
            ((DpPagerFragment) mCurrentFragment).openDatePickerDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // These are the same keys the restore branch of onCreate reads, so the calendar state and
        // event code survive recreation.
        savedInstanceState.putSerializable("kAppContextKey", mAppContext);
        savedInstanceState.putInt("kEventCode", mEventCode);
    }
}
