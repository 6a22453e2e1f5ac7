/*
 * Drives a three-state population sequence for reminder lists. The begin state prepares the
 * adapter and hides the empty message. The fetch state posts a runnable to
 * mRecyclerViewsReminderHandler, and that runnable updates the reminder collection, sets the done
 * state and re-enters beginViewPopulation. The done state builds the rows, inserts ads, queues the
 * missed-reminder dialog on the main looper, sets the empty message, refreshes the list and
 * returns to the begin state. Every step reads and writes mPopulationState, so each call to
 * beginViewPopulation acts on whatever state the previous step left behind.
 */
package com.torbetra.core.views.reminders.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.common.fragment.DpRecycleViewsHolder;
import com.torbetra.core.views.reminders.adapter.DpRemindersListAdapter;

public abstract class DpRemindersListHolder
    extends DpRecycleViewsHolder {

  public DpRemindersListHolder() {
    super();
  }

  /* Reminders stuff. */
  public Runnable mEventReminderPopulator = new ReminderTaskRunner(this, 0);
  /**
   * Mode 1 runner that shows the missed-reminder dialog; onDestroy removes it from mZombieHandler.
   */
  public Runnable mZombiePopupMngr = new ReminderTaskRunner(this, 1);
  protected Handler mZombieHandler;

  public static void runEventReminderPopulation(DpRemindersListHolder holder) {
    holder.populateEventReminders();
  }

  @Override
  public void observeLiveDataOnEventReminderDatabase() {
    // Intentionally empty.
  }

  @Override
  public void observeLiveDataOnMuhurtaReminderDatabase() {
    // Intentionally empty.
  }

  @Override
  public void setScrollChangeListener() {
    // Intentionally empty.
  }

  @Override
  public void beginViewPopulation() {

    switch (mPopulationState) {

      case kPopulationBegin:

        mRecycleViewAdapter.prepareForViewPopulation();
        mRecycleViewAdapter.resetEmptyListMessageVisibility();
        mPopulationState = DpHolderFragment.DpPopulationState.kPopulateEventReminderData;
        // Re-entering here runs the fetch state at once instead of waiting for another call.
        beginViewPopulation();
        break;

      case kPopulateEventReminderData:

        fetchRecyclerViewsRemindersAsynchronously();
        break;

      case kPopulationDone:

        mRecycleViewAdapter.processRecyclerViewsDataList();
        mRecycleViewAdapter.insertNativeAdsViews();
        mRecycleViewAdapter.setPlaceHolderRowsCount(0);
        // Only posts the dialog task to the main looper; the dialog itself is built later by the
        // adapter.
        launchZombieReminders();
        mRecycleViewAdapter.checkAndSetEmptyListMessage();
        mRecycleViewAdapter.notifyDataSetChanged();
        mPopulationState = DpHolderFragment.DpPopulationState.kPopulationBegin;
        break;
    }
  }

  private void populateEventReminders() {
    mRecycleViewAdapter.updateReminderCollection();
    mPopulationState = DpHolderFragment.DpPopulationState.kPopulationDone;
    beginViewPopulation();
  }

  @Override
  public void fetchRecyclerViewsRemindersAsynchronously() {
    mRecyclerViewsReminderHandler.post(mEventReminderPopulator);
  }

  @Override
  public void onDestroy() {
    // The handler is null when onViewCreated never ran; a dialog task still queued is dropped so
    // it cannot run after destruction.
    if (null != mZombieHandler) {
      mZombieHandler.removeCallbacks(mZombiePopupMngr);
    }
    super.onDestroy();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The handler is created here, so launchZombieReminders depends on onViewCreated having run
    // first.
    mZombieHandler = new Handler(Looper.getMainLooper());
  }

  @Override
  public void handleReminderDatabaseUpdate(String reminderType) {
    // Population restarts from the current state, so an update that arrives mid-fetch posts the
    // fetch task again.
    beginViewPopulation();
  }

  public void launchZombieReminders() {
    mZombieHandler.post(mZombiePopupMngr);
  }

  public void disableAllEventReminders() {
    // Default implementation does not do anything. Refer to derived class.
  }

  private void popupZombieReminders() {
    ((DpRemindersListAdapter) mRecycleViewAdapter).launchZombieReminders();
  }

  public static void runZombieReminderPopup(DpRemindersListHolder holder) {
    holder.popupZombieReminders();
  }
}
