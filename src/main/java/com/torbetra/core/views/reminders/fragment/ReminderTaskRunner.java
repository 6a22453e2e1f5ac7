/*
 * Runnable that routes a posted task back to its holder: mode 0 fills the reminder list, and any
 * other mode shows the missed-reminder dialog.
 */
package com.torbetra.core.views.reminders.fragment;

public final class ReminderTaskRunner implements Runnable {

  public final int mode;
  public final DpRemindersListHolder holder;

  public ReminderTaskRunner(DpRemindersListHolder h, int m) {
    mode = m;
    holder = h;
  }

  @Override
  public final void run() {
    switch(mode) {
      case 0:
        DpRemindersListHolder.runEventReminderPopulation(holder);
        break;
      default:
        DpRemindersListHolder.runZombieReminderPopup(holder);
        break;
    }
  }
}
